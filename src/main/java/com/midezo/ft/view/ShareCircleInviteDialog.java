/*
 * Bottom-anchored, full-width sheet offering four share targets and a cancel item. The constructor
 * inflates the layout and wires each item to onClick, which reports the tapped view id to the
 * OnShareClickListener and then dismisses. Unlike the sibling sheets it keeps no static views, so
 * several instances can coexist without touching each other.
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
import android.widget.TextView;

import com.midezo.ft.R;

public class ShareCircleInviteDialog extends Dialog implements View.OnClickListener{


    private TextView shareWeixin;
    private TextView shareFriends;
    private TextView shareQq;
    private TextView shareWeibo;
    private TextView cancelView;
    private OnShareClickListener clickListener;


    private ShareCircleInviteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @SuppressLint("InflateParams")
    private ShareCircleInviteDialog(Context context, int defStyleRes) {
        super(context, defStyleRes);
        View mainView = getLayoutInflater().inflate(R.layout.dialog_share_circle_invite_option, null);
        shareWeixin = (TextView) mainView.findViewById(R.id.tv_share_weixin);
        shareFriends = (TextView) mainView.findViewById(R.id.tv_share_friends);
        shareQq = (TextView) mainView.findViewById(R.id.tv_share_qq);
        shareWeibo = (TextView) mainView.findViewById(R.id.tv_share_weibo);

        shareWeixin.setOnClickListener(this);
        shareFriends.setOnClickListener(this);
        shareQq.setOnClickListener(this);
        shareWeibo.setOnClickListener(this);

        cancelView = (TextView) mainView.findViewById(R.id.tv_cancle);
        cancelView.setOnClickListener(this);
        // Must come before setContentView below; Android requires window features to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches that no clickable child consumes reach the root and close the sheet.
        mainView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dismiss();
                return true;
            }
        });
        super.setContentView(mainView);
    }

    public ShareCircleInviteDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width is set to the display width in pixels so the sheet spans the screen; height is
        // left unchanged.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p); // 设置生效
    }

    public void setOnShareClickListener(OnShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {

            // Cancel still falls through to the listener, which gets its id like any share target.
            case R.id.tv_cancle:
                dismiss();
                break;
        }
        // Without a listener, clicks only close the sheet.
        if (clickListener != null) {

            clickListener.onShareClick(viewId);
        }
        dismiss();

    }

    public interface OnShareClickListener {
        void onShareClick(int viewId);
    }
}
