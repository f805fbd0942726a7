// Stand-in for PictureSelector 2.2's StringUtils: text helpers of the album screens.
package com.luck.picture.lib.tools;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

public class StringUtils {

    /** Puts the drawable at the side given by index (0 left, 1 top, 2 right, 3 bottom) of the text. */
    public static void modifyTextViewDrawable(TextView v, Drawable drawable, int index) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        v.setCompoundDrawables(index == 0 ? drawable : null, index == 1 ? drawable : null,
                index == 2 ? drawable : null, index == 3 ? drawable : null);
    }

    /** Whether an album title names the album of all media (the one that offers the camera). */
    public static boolean isCamera(String title) {
        return title != null && (title.startsWith("相机胶卷") || title.startsWith("CameraRoll")
                || title.startsWith("所有音频") || title.startsWith("All audio"));
    }

    /** Shows the empty-album text with its lines after the first in a smaller font. */
    public static void tempTextFont(TextView tv, int mimeType) {
        String text = tv.getText().toString().trim();
        int lineEnd = text.indexOf('\n');
        if (lineEnd < 0) {
            return;
        }
        Spannable span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(0.8f), lineEnd, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }
}
