/*
 * Loading dialog that starts a looping frame animation when its window gains focus. display builds
 * a new themed instance with the loading layout, keeps it in a static field and returns it without
 * showing it, so the caller must call show.
 */
package com.midezo.ft.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.midezo.ft.R;

/**
 * Dialog for displaying a loading animation
 *
 */

public class SimpleLoadingDialog extends Dialog
{
    private Context context;
    private static SimpleLoadingDialog instance;
    private AnimationDrawable animation;
    public SimpleLoadingDialog(Context context)
    {
        super(context);
        this.context = context;
    }


    private SimpleLoadingDialog(Context context, int theme)
    {
        super(context, theme);
        this.context = context;
    }
    

    public static SimpleLoadingDialog display(Context context)
    {
        instance = new SimpleLoadingDialog(context, R.style.MyDialog);
        instance.setContentView(R.layout.dialog_layout);
        instance.setCanceledOnTouchOutside(false);
        return instance;
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // The test is on the static instance, so a dialog from the public constructor animates
        // only after display has run at least once; each focus gain loads the drawable again and
        // restarts it from the first frame.
        if (hasFocus && instance!=null)
        {
            // 获取xml中的ImageView
            ImageView iv = (ImageView) this.findViewById(R.id.animation_view);

            iv.setImageResource(R.drawable.arrays);
            // 通过ImageView对象拿到显示的AnimationDrawable
            animation = (AnimationDrawable) iv.getDrawable();
            // 设置为循环播放
            animation.setOneShot(false);
            // 启动动画
            animation.start();
        }
    }
}
