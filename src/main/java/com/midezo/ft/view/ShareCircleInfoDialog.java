/*
 * Bottom-anchored, full-width share sheet with four share targets and three moderation options.
 * Each click is reported by view id to the OnShareClickListener and then closes the sheet, and a
 * touch on the background closes it too. The no-see, neutralism and share-row views also sit in
 * static fields so the static update methods can toggle them from outside, and
 * onDetachedFromWindow releases them when the dialog that bound them leaves its window.
 */
package com.midezo.ft.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midezo.ft.R;

public class ShareCircleInfoDialog extends Dialog implements View.OnClickListener{
    private TextView shareWeixin;
    private TextView shareFriends;
    private TextView shareQq;
    private TextView shareWeibo;
    /**
     * These fields are static, so the static update methods always act on the most recently
     * constructed dialog. Calling them before any instance exists, or after its window is gone,
     * throws NullPointerException.
     */
    private static TextView shareNoSee;
    private static TextView shareNoNeutralism;
    private TextView shareReport;
    private TextView cancelView;
    private OnShareClickListener clickListener;
    private static LinearLayout layoutShare;

    private ShareCircleInfoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @SuppressLint("InflateParams")
    private ShareCircleInfoDialog(Context context, int defStyleRes) {
        super(context, defStyleRes);
        View mainView = getLayoutInflater().inflate(R.layout.dialog_share_circle_info_option, null);
        shareWeixin = (TextView) mainView.findViewById(R.id.tv_share_weixin);
        shareFriends = (TextView) mainView.findViewById(R.id.tv_share_friends);
        shareQq = (TextView) mainView.findViewById(R.id.tv_share_qq);
        shareWeibo = (TextView) mainView.findViewById(R.id.tv_share_weibo);
        shareNoSee = (TextView) mainView.findViewById(R.id.tv_share_no_see);
        shareNoNeutralism = (TextView) mainView.findViewById(R.id.tv_share_no_neutralism);
        shareReport = (TextView) mainView.findViewById(R.id.tv_share_report);
        // This is the field onDetachedFromWindow compares with its own view to tell whether this
        // dialog still owns the static views.
        layoutShare = (LinearLayout) mainView.findViewById(R.id.layout_share);

        shareWeixin.setOnClickListener(this);
        shareFriends.setOnClickListener(this);
        shareQq.setOnClickListener(this);
        shareWeibo.setOnClickListener(this);
        shareNoSee.setOnClickListener(this);
        shareNoNeutralism.setOnClickListener(this);
        shareReport.setOnClickListener(this);



        cancelView = (TextView) mainView.findViewById(R.id.tv_cancle);
        cancelView.setOnClickListener(this);
        // Requested before setContentView below, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only touches no clickable child consumes get here, so tapping the backdrop closes the
        // sheet.
        mainView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dismiss();
                return true;
            }
        });
        super.setContentView(mainView);
    }

    public static void updateNoSeeVisibility(String needHide){
        // Exactly 1 shows the neutralism option and hides no-see; any other value swaps them, and
        // null throws.
        if(needHide.equals("1")){
            shareNoNeutralism.setVisibility(View.VISIBLE);


            shareNoSee.setVisibility(View.GONE);
        }else{
            shareNoNeutralism.setVisibility(View.GONE);

            shareNoSee.setVisibility(View.VISIBLE);
        }
    }

    public static void updateShareLayoutVisibility(String commentCount){
        // Only the string 0 hides the share row; null throws.
        if(commentCount.equals("0")){
            layoutShare.setVisibility(View.GONE);
        }else{
            layoutShare.setVisibility(View.VISIBLE);
        }
    }

    public static void updateShareLayoutVisibilityInverse(String commentCount){
        // Only 1 hides the row, so this is not the exact inverse of the method above: given 2,
        // both leave the row visible.
        if(commentCount.equals("1")){
            layoutShare.setVisibility(View.GONE);
        }else{
            layoutShare.setVisibility(View.VISIBLE);
        }
    }

    public ShareCircleInfoDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        // Width becomes the display width in pixels so the sheet spans the bottom of the screen.
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p); // 设置生效
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The static views hold this dialog's screen; let them go with its window, unless a newer
        // dialog holds them.
        if (layoutShare == findViewById(R.id.layout_share)) {
            shareNoSee = null;
            shareNoNeutralism = null;
            layoutShare = null;
        }
    }

    public void setOnShareClickListener(OnShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Cancel dismisses here and still reaches the listener below with its id, like the other
        // options.
        switch (viewId) {

            case R.id.tv_cancle:
                dismiss();
                break;
        }
        if (clickListener != null) {

            clickListener.onShareClick(viewId);
        }
        // Every click closes the sheet once the listener has run.
        dismiss();

    }

    public interface OnShareClickListener {
        void onShareClick(int viewId);
    }
}
