/*
 * Bottom sheet that offers one action on a post and always closes afterwards. The constructor
 * inflates the layout, sends the action, pin and cancel rows to onClick, and makes a touch on the
 * bare root close the sheet. onCreate then pins the window to the bottom. onClick passes every id
 * except cancel to the listener from setOnItemClickListener and dismisses. The pin row is also
 * kept in a static field, so hideStickOption can reach it without an instance.
 */
package com.midezo.ft.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.midezo.ft.R;

/**
 * Bottom "more" sheet of a post in the user's own lists. Its action item (delete or
 * un-favourite) has the id R.id.tv_share_stick; the pin option is a row of its own
 * (R.id.tv_more_stick). A tap reports the item's id and closes the sheet.
 */
public class MoreDialog extends Dialog implements View.OnClickListener {

    /**
     * Static, like the other sheets' option views: it belongs to the most recently constructed
     * dialog, so hideStickOption must be called after construction and before show.
     */
    private static TextView stickView;
    /**
     * Optional; while it is null, taps still close the sheet but report nothing.
     */
    private OnItemClickListener clickListener;

    public MoreDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    @SuppressLint("InflateParams")
    private MoreDialog(Context context, int defStyleRes) {
        super(context, defStyleRes);
        // Inflated without a parent because the dialog window becomes its parent once
        // setContentView runs, which is why the lint warning is suppressed.
        View mainView = getLayoutInflater().inflate(R.layout.dialog_more, null);
        mainView.findViewById(R.id.tv_share_stick).setOnClickListener(this);
        stickView = (TextView) mainView.findViewById(R.id.tv_more_stick);
        stickView.setOnClickListener(this);
        mainView.findViewById(R.id.tv_cancle).setOnClickListener(this);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only touches that no row consumes reach the root, so this closes the sheet when the area
        // around the rows is touched.
        mainView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        super.setContentView(mainView);
    }

    /**
     * Hides the pin option of the dialog constructed last; its action item stays. Nothing shows it again on that
     * instance.
     */
    public static void hideStickOption() {
        stickView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom-anchored at full display width.
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        // Only the width is overridden; the other window attributes from the style stay as they
        // were.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Cancel is never reported, and a missing listener is skipped, so dismiss always runs.
        if (v.getId() != R.id.tv_cancle && clickListener != null) {
            clickListener.onItemClick(v.getId());
        }
        dismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(int viewId);
    }
}
