/*
 * Bottom sheet for choosing a share target. The constructor inflates the layout and sends the four
 * platform rows and cancel to onClick, and onCreate anchors the window at the bottom at full
 * display width. onClick hands the tapped id to the listener from setOnShareItemClickListener and
 * then dismisses. The sheet does no sharing itself; the caller maps the reported id to a share
 * action.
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

import com.midezo.ft.R;

/**
 * Bottom share sheet with WeChat, Moments, QQ and Weibo. A tap reports the tapped view's id
 * (R.id.tv_share_weixin, tv_share_friends, tv_share_qq or tv_share_weibo) and closes the sheet.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional; while none is set, a platform tap only closes the sheet.
     */
    private OnShareItemClickListener clickListener;

    public ShareDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    @SuppressLint("InflateParams")
    private ShareDialog(Context context, int defStyleRes) {
        super(context, defStyleRes);
        // Inflated without a parent; the dialog window becomes the parent once setContentView
        // runs.
        View mainView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        mainView.findViewById(R.id.tv_share_weixin).setOnClickListener(this);
        mainView.findViewById(R.id.tv_share_friends).setOnClickListener(this);
        mainView.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        mainView.findViewById(R.id.tv_share_weibo).setOnClickListener(this);
        mainView.findViewById(R.id.tv_cancle).setOnClickListener(this);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches on the root that no child consumes close the sheet.
        mainView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                // Dismiss runs on the first event of the gesture, the touch down, not when the
                // finger lifts; returning true claims the rest of the gesture.
                return true;
            }
        });
        super.setContentView(mainView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom-anchored at full display width.
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        // Only the width is overridden; the height stays as the window attributes already had it.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    public void setOnShareItemClickListener(OnShareItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the sheet; every platform id is reported first.
        if (v.getId() != R.id.tv_cancle && clickListener != null) {
            clickListener.onShareItemClick(v.getId());
        }
        dismiss();
    }

    public interface OnShareItemClickListener {
        void onShareItemClick(int viewId);
    }
}
