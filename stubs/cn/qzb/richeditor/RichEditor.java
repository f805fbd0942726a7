// Stand-in for cn.qzb RichEditor: the editable rich-text view (an EditText here); EditorController formats it and
// reads its HTML.
package cn.qzb.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

public class RichEditor extends EditText {
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
    }
}
