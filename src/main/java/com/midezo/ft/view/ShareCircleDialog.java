/*
 * Bottom-anchored, full-width option sheet. The constructor inflates the layout, makes the dialog
 * the click listener of each option and of the cancel item, and dismisses on any touch that
 * reaches the root view. Each click is passed by view id to the OnShareClickListener, if one is
 * set, and then closes the sheet. Several views sit in static fields, so the static visibility
 * methods change whichever dialog was constructed last and throw NullPointerException if none has
 * been.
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

public class ShareCircleDialog extends Dialog implements View.OnClickListener{

    /**
     * Static and rebound by each constructor, which is how the static methods below reach the
     * newest dialog.
     */
    private static TextView shareNoSee;
    private static TextView shareNoNeutralism;
    private TextView shareReport;
    private TextView cancelView;
    private static TextView shareCollect;
    private static TextView shareDelete;
    private static TextView shareDeleteDynamic;
    private static LinearLayout layoutShare;
    private OnShareClickListener clickListener;

    private ShareCircleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @SuppressLint("InflateParams")
    private ShareCircleDialog(Context context, int defStyleRes) {
        super(context, defStyleRes);
        View mainView = getLayoutInflater().inflate(R.layout.dialog_share_circle_option, null);
        shareNoSee = (TextView) mainView.findViewById(R.id.tv_share_no_see);
        shareNoNeutralism = (TextView) mainView.findViewById(R.id.tv_share_no_neutralism);
        shareReport = (TextView) mainView.findViewById(R.id.tv_share_report);
        shareCollect = (TextView) mainView.findViewById(R.id.tv_share_collect);
        shareDelete = (TextView) mainView.findViewById(R.id.tv_share_delete);
        layoutShare = (LinearLayout)  mainView.findViewById(R.id.ll_share_layout);
        shareDeleteDynamic = (TextView) mainView.findViewById(R.id.tv_share_delete_dynamic);

        shareNoSee.setOnClickListener(this);
        shareNoNeutralism.setOnClickListener(this);
        shareReport.setOnClickListener(this);
        shareCollect.setOnClickListener(this);
        shareDelete.setOnClickListener(this);
        shareDeleteDynamic.setOnClickListener(this);



        cancelView = (TextView) mainView.findViewById(R.id.tv_cancle);
        cancelView.setOnClickListener(this);
        // Comes before setContentView below, because Android requires window features to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fires only for touches no clickable child consumes, such as those on the background
        // around the options.
        mainView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dismiss();
                return true;
            }
        });
        super.setContentView(mainView);
    }

    public static void showCollectHideDelete(){
        shareDelete.setVisibility(View.GONE);
        shareCollect.setVisibility(View.VISIBLE);
    }

    public static void hideNoNeutralism(){
        shareNoNeutralism.setVisibility(View.GONE);
    }

    public static void updateShareLayoutVisibility(String circleType){
        // Only the exact string M hides the share row; any other value shows it, and null throws.
        if(circleType.equals("M")){
            layoutShare.setVisibility(View.GONE);
        }else{
            layoutShare.setVisibility(View.VISIBLE);
        }
    }


    public ShareCircleDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is set to the display width in pixels so the sheet spans the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p); // 设置生效
    }

    public void setOnShareClickListener(OnShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Cancel dismisses here yet still reaches the listener below with its id, like every other
        // option.
        switch (viewId) {

            case R.id.tv_cancle:
                dismiss();
                break;
        }
        if (clickListener != null) {

            clickListener.onShareClick(viewId);
        }
        dismiss();

    }

    public interface OnShareClickListener {
        void onShareClick(int viewId);
    }
}
