// Stand-in for cn.qzb RichEditor's EditorController (made by its Factory): bold/italic/underline, HTML font size 1-7,
// text colour and images for the selection or for what is typed next, and the editor's content as HTML.
package cn.qzb.richeditor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

public class EditorController {
    public static class Factory {
        public static EditorController create(RichEditor editor) {
            return new EditorController(editor);
        }
    }

    /** Text sizes in sp for the HTML font sizes 1 to 7. */
    private static final int[] FONT_SIZES = {10, 13, 16, 18, 24, 32, 48};

    private final RichEditor mEditor;
    private boolean mBold, mItalic, mUnderline;
    private int mFontSize = 3;
    private Integer mTextColor;
    private int mInsertStart, mInsertEnd;
    private boolean mInsertingImage;

    private EditorController(RichEditor editor) {
        mEditor = editor;
        mEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mInsertStart = start;
                mInsertEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mInsertEnd > mInsertStart && !mInsertingImage) {
                    applyTypingStyle(s, mInsertStart, mInsertEnd);
                }
                mInsertEnd = mInsertStart;
            }
        });
    }

    public void setPlaceholder(String placeholder) {
        mEditor.setHint(placeholder);
    }

    /** The padding is given in CSS pixels, which are dp. */
    public void setPadding(int left, int top, int right, int bottom) {
        float density = mEditor.getResources().getDisplayMetrics().density;
        mEditor.setPadding((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
    }

    public void setEditorBackgroundColor(int color) {
        mEditor.setBackgroundColor(color);
    }

    /** The library waited this long for its web page to load; this EditText is ready at once, so there is nothing to wait for. */
    public void setInitDelay(long ms) {
    }

    public void focusEditor() {
        mEditor.requestFocus();
    }

    public String getHtml() {
        return Html.toHtml(mEditor.getText());
    }

    public boolean isBold() {
        return mBold;
    }

    public boolean isItalic() {
        return mItalic;
    }

    public boolean isUnderline() {
        return mUnderline;
    }

    public void toggleBold() {
        mBold = !mBold;
        toggleOnSelection(new StyleSpan(Typeface.BOLD), mBold);
    }

    public void toggleItalic() {
        mItalic = !mItalic;
        toggleOnSelection(new StyleSpan(Typeface.ITALIC), mItalic);
    }

    public void toggleUnderline() {
        mUnderline = !mUnderline;
        toggleOnSelection(new UnderlineSpan(), mUnderline);
    }

    public void setFontSize(int fontSize) {
        mFontSize = Math.max(1, Math.min(7, fontSize));
        replaceOnSelection(new AbsoluteSizeSpan(FONT_SIZES[mFontSize - 1], true));
    }

    public void setTextColor(int color) {
        mTextColor = color;
        replaceOnSelection(new ForegroundColorSpan(color));
    }

    /** Inserts the image (as HTML &lt;img src=url&gt;, shown as a grey box of width dp) at the cursor. */
    public void insertImage(String url, String alt, int width) {
        Editable text = mEditor.getText();
        int start = Math.max(0, Math.min(mEditor.getSelectionStart(), mEditor.getSelectionEnd()));
        int end = Math.max(0, Math.max(mEditor.getSelectionStart(), mEditor.getSelectionEnd()));
        int size = (int) (width * mEditor.getResources().getDisplayMetrics().density);
        Drawable drawable = new ColorDrawable(Color.LTGRAY);
        drawable.setBounds(0, 0, size, size);
        SpannableString image = new SpannableString("\uFFFC");
        image.setSpan(new ImageSpan(drawable, url), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInsertingImage = true;
        text.replace(start, end, image);
        mInsertingImage = false;
    }

    private void applyTypingStyle(Editable text, int start, int end) {
        if (mBold) {
            addSpan(text, new StyleSpan(Typeface.BOLD), start, end);
        }
        if (mItalic) {
            addSpan(text, new StyleSpan(Typeface.ITALIC), start, end);
        }
        if (mUnderline) {
            addSpan(text, new UnderlineSpan(), start, end);
        }
        addSpan(text, new AbsoluteSizeSpan(FONT_SIZES[mFontSize - 1], true), start, end);
        if (mTextColor != null) {
            addSpan(text, new ForegroundColorSpan(mTextColor), start, end);
        }
    }

    private void toggleOnSelection(Object span, boolean on) {
        int start = mEditor.getSelectionStart(), end = mEditor.getSelectionEnd();
        if (start < 0 || start == end) {
            return;
        }
        removeSpans(mEditor.getText(), span, Math.min(start, end), Math.max(start, end), false);
        if (on) {
            addSpan(mEditor.getText(), span, Math.min(start, end), Math.max(start, end));
        }
    }

    private void replaceOnSelection(Object span) {
        int start = mEditor.getSelectionStart(), end = mEditor.getSelectionEnd();
        if (start < 0 || start == end) {
            return;
        }
        removeSpans(mEditor.getText(), span, Math.min(start, end), Math.max(start, end), true);
        addSpan(mEditor.getText(), span, Math.min(start, end), Math.max(start, end));
    }

    /** Sets span on start..end, joining it with a like span that ends at start (so typed text makes one span). */
    private static void addSpan(Editable text, Object span, int start, int end) {
        for (Object old : text.getSpans(start, start, span.getClass())) {
            if (text.getSpanEnd(old) == start && same(old, span)) {
                start = text.getSpanStart(old);
                text.removeSpan(old);
            }
        }
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Takes like spans (or, with anyValue, every span of that class) off start..end, keeping their parts outside it. */
    private static void removeSpans(Editable text, Object like, int start, int end, boolean anyValue) {
        for (Object old : text.getSpans(start, end, like.getClass())) {
            if (!anyValue && !same(old, like)) {
                continue;
            }
            int oldStart = text.getSpanStart(old), oldEnd = text.getSpanEnd(old);
            text.removeSpan(old);
            if (oldStart < start) {
                text.setSpan(copy(old), oldStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (oldEnd > end) {
                text.setSpan(copy(old), end, oldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static boolean same(Object a, Object b) {
        if (a.getClass() != b.getClass()) {
            return false;
        }
        if (a instanceof StyleSpan) {
            return ((StyleSpan) a).getStyle() == ((StyleSpan) b).getStyle();
        }
        if (a instanceof AbsoluteSizeSpan) {
            return ((AbsoluteSizeSpan) a).getSize() == ((AbsoluteSizeSpan) b).getSize();
        }
        if (a instanceof ForegroundColorSpan) {
            return ((ForegroundColorSpan) a).getForegroundColor() == ((ForegroundColorSpan) b).getForegroundColor();
        }
        return true;
    }

    private static Object copy(Object span) {
        if (span instanceof StyleSpan) {
            return new StyleSpan(((StyleSpan) span).getStyle());
        }
        if (span instanceof AbsoluteSizeSpan) {
            return new AbsoluteSizeSpan(((AbsoluteSizeSpan) span).getSize(), ((AbsoluteSizeSpan) span).getDip());
        }
        if (span instanceof ForegroundColorSpan) {
            return new ForegroundColorSpan(((ForegroundColorSpan) span).getForegroundColor());
        }
        return new UnderlineSpan();
    }
}
