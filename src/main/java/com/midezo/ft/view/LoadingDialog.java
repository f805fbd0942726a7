/*
 * Shows one shared loading dialog with a looping frame animation. The show methods dismiss
 * whatever dialog is showing, build a new one for an Activity context and start its animation
 * before showing it; hideLoading dismisses it and stops the animation. The dialog and the
 * animation drawable are static, so each new dialog replaces both, and the synchronized static
 * methods serialise callers on the class lock.
 */
package com.midezo.ft.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midezo.ft.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener{
    private WeakReference<Context> contextRef = new WeakReference<Context>(null);
    private static volatile LoadingDialog instance;
    /**
     * Holds the drawable of the most recently built dialog, the one that onCancel and hideLoading
     * stop.
     */
    private static AnimationDrawable animation;

    private LoadingDialog(Context context, CharSequence message) {
        super(context, R.style.MyDialog);
        contextRef = new WeakReference<Context>(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
        ImageView iv = (ImageView) view.findViewById(R.id.animation_view);

        iv.setImageResource(R.drawable.arrays);
        // 通过ImageView对象拿到显示的AnimationDrawable
        animation = (AnimationDrawable) iv.getDrawable();
        // 设置为循环播放
        animation.setOneShot(false);
        this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
       Context context = contextRef.get();
        // The animation is stopped only while the context can still be reached through the weak
        // reference.
        if ((context != null)) {
            animation.stop();
        }
    }

    /**
     * 显示默认提示信息的dialog loading
     */
    public synchronized static void displayLoading(Context context) {
        displayLoadingWithText(context, "loading...");
    }

    /**
     * 显示指定提示信息的dialog loading
     */
    public synchronized static void displayLoadingWithText(Context context, CharSequence message) {
        displayLoadingDialog(context, message, true);
    }

    public synchronized static void displayLoadingDialog(Context context, CharSequence message, boolean cancelable) {
        if ((instance != null) && (instance.isShowing())) {
            instance.dismiss();
        }

        // A null or non-Activity context shows nothing, and the dialog dismissed above is not
        // replaced.
        if ((context == null) || (!(context instanceof Activity))) {
            return;
        } 
        instance = new LoadingDialog(context, message);
        instance.setCancelable(cancelable);
        
        // When the Activity is finishing, the new dialog is left built but neither shown nor
        // animated.
        if ((instance==null)||(instance.isShowing())||((Activity)context).isFinishing()) {
            return;
        } 
        animation.start();
        instance.show();
    }


    /**
     * 隐藏dialog loading
     */
    public synchronized static void hideLoading(){
        if ((instance != null) && (instance.isShowing())) {
            instance.dismiss();
        }
        if (animation != null) animation.stop();
        instance = null;

    }

}
