/*
 * Bottom-anchored share and operation sheet whose layout holds a share row, an operation row and
 * moderation items; clicks go by view id to the OnShareClickListener and then close the sheet. The
 * rows and items that the static show methods toggle sit in static fields, filled by
 * bindStaticViews from each new dialog, while lastDialog weakly remembers the newest dialog. When
 * that dialog leaves its window the fields are cleared, and each static method first calls
 * ensureStaticViews, which rebinds them from the newest dialog's window if that dialog can still
 * be reached.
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

import java.lang.ref.WeakReference;

import com.midezo.ft.R;

public class ShareHomeDialog extends Dialog implements View.OnClickListener{
    private TextView shareWeixin;
    private TextView shareFriends;
    private TextView shareQq;
    private TextView shareWeibo;
    private static TextView shareNoSee;
    private static TextView shareNoNeutralism;
    private static TextView shareReport;
    private static TextView shareDelete;
    private static TextView shareCollect;
    private static TextView shareDeleteDynamic;
    private static LinearLayout layoutShare;
    private static LinearLayout layoutOperation;
    /**
     * Weak, so a closed dialog can still be collected; after that the static methods have nothing
     * to rebind from and throw NullPointerException on the cleared fields.
     */
    private static WeakReference<ShareHomeDialog> lastDialog;
    private TextView cancelView;
    private OnShareClickListener clickListener;

    private ShareHomeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @SuppressLint("InflateParams")
    private ShareHomeDialog(Context context, int defStyleRes) {
        super(context, defStyleRes);
        View mainView = getLayoutInflater().inflate(R.layout.dialog_share_home_option, null);
        shareWeixin = (TextView) mainView.findViewById(R.id.tv_share_weixin);
        shareFriends = (TextView) mainView.findViewById(R.id.tv_share_friends);
        shareQq = (TextView) mainView.findViewById(R.id.tv_share_qq);
        shareWeibo = (TextView) mainView.findViewById(R.id.tv_share_weibo);
        // Recorded before binding, so onDetachedFromWindow can later recognise this dialog as
        // owner of the static views.
        lastDialog = new WeakReference<ShareHomeDialog>(this);
        bindStaticViews(mainView);

        shareWeixin.setOnClickListener(this);
        shareFriends.setOnClickListener(this);
        shareQq.setOnClickListener(this);
        shareWeibo.setOnClickListener(this);
        // The static fields were just bound from this layout, so these listeners attach to this
        // dialog's own items.
        shareNoSee.setOnClickListener(this);
        shareNoNeutralism.setOnClickListener(this);
        shareReport.setOnClickListener(this);
        shareDelete.setOnClickListener(this);
        shareCollect.setOnClickListener(this);
        shareDeleteDynamic.setOnClickListener(this);

        cancelView = (TextView) mainView.findViewById(R.id.tv_cancle);
        cancelView.setOnClickListener(this);
        // Comes before setContentView below, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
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
        ensureStaticViews();
        shareDelete.setVisibility(View.GONE);
        shareCollect.setVisibility(View.VISIBLE);
    }

    public static void hideNeutralism(){
        ensureStaticViews();
        shareNoNeutralism.setVisibility(View.GONE);
    }

    /**
     * Shows the share row and delete, and hides the three moderation items; the operation row is
     * left as it was.
     */
    public static void showShareMode(){
        ensureStaticViews();
        layoutShare.setVisibility(View.VISIBLE);
        shareDelete.setVisibility(View.VISIBLE);
        shareNoNeutralism.setVisibility(View.GONE);
        shareReport.setVisibility(View.GONE);
        shareNoSee.setVisibility(View.GONE);
    }

    /**
     * Switches to the operation row; showShare switches back, so showOperation then showShare
     * leaves the share row visible and the operation row gone.
     */
    public static void showOperation(){
        ensureStaticViews();
        layoutShare.setVisibility(View.GONE);
        layoutOperation.setVisibility(View.VISIBLE);
    }

    public static void showShare(){
        ensureStaticViews();
        layoutShare.setVisibility(View.VISIBLE);
        layoutOperation.setVisibility(View.GONE);
    }

    /**
     * Among the views toggled here, only the operation row and the delete-dynamic item stay
     * visible.
     */
    public static void showDeleteDynamic(){
        ensureStaticViews();
        shareDeleteDynamic.setVisibility(View.VISIBLE);
        layoutOperation.setVisibility(View.VISIBLE);
        layoutShare.setVisibility(View.GONE);
        shareDelete.setVisibility(View.GONE);
        shareNoNeutralism.setVisibility(View.GONE);
        shareReport.setVisibility(View.GONE);
        shareNoSee.setVisibility(View.GONE);
        shareCollect.setVisibility(View.GONE);
    }


    public ShareHomeDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p); // 设置生效
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the newest dialog clears the fields, so an older dialog detaching leaves the views
        // a newer one bound.
        if (lastDialog != null && lastDialog.get() == this) {
            shareNoSee = null;
            shareNoNeutralism = null;
            shareReport = null;
            layoutShare = null;
            layoutOperation = null;
            shareDelete = null;
            shareCollect = null;
            shareDeleteDynamic = null;
        }
    }

    private static void bindStaticViews(View mainView) {
        shareNoSee = (TextView) mainView.findViewById(R.id.tv_share_no_see);
        shareNoNeutralism = (TextView) mainView.findViewById(R.id.tv_share_no_neutralism);
        shareReport = (TextView) mainView.findViewById(R.id.tv_share_report);
        layoutShare = (LinearLayout)  mainView.findViewById(R.id.ll_share_layout);
        layoutOperation = (LinearLayout)  mainView.findViewById(R.id.ll_operation_layout);
        shareDelete = (TextView) mainView.findViewById(R.id.tv_share_delete);
        shareCollect = (TextView) mainView.findViewById(R.id.tv_share_collect);
        shareDeleteDynamic = (TextView) mainView.findViewById(R.id.tv_share_delete_dynamic);
    }

    /**
     * shareNoSee stands in for all eight fields, because bindStaticViews sets them all and
     * onDetachedFromWindow clears them all; they are looked up again under the decor view, which
     * holds the content view set in the constructor.
     */
    private static void ensureStaticViews() {
        ShareHomeDialog dialog = lastDialog == null ? null : lastDialog.get();
        if (shareNoSee == null && dialog != null) {
            bindStaticViews(dialog.getWindow().getDecorView());
        }
    }

    public void setOnShareClickListener(OnShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Cancel also reaches the listener below with its id.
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
