/*
 * Full-screen dialog with three option rows (publish, recycle, equip) that animate in one after
 * another and animate out before the dialog closes. The constructor inflates and binds every view,
 * so the click-listener setters can be chained before show. show() plays the staggered entry
 * animation. dismissAnimated runs the exit animations and closes the window 500 ms later. Tapping
 * the root or button area closes the dialog, and so does a key press while it is showing.
 */
package com.midezo.ft.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midezo.ft.R;

public class PublishDialog extends Dialog {
    /**
     * Holds the instance whose onCreate ran most recently.
     */
    public static Dialog current;
   
    private RelativeLayout rootLayout;
    private LinearLayout buttonLayout;
    private ImageView menuIcon;
    private LinearLayout recycleLayout;//回收
    private LinearLayout publishLayout;//发布
    private LinearLayout equipLayout;
    private Handler handler;
    private Context context;

    public PublishDialog(Context context) {
        this(context, R.style.main_publishdialog_style);
    }

    public PublishDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Views are bound here rather than in onCreate, so the setters work on a dialog that has
        // not been shown yet.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // FILL_PARENT is the older name for MATCH_PARENT, so the window covers the whole screen.
        p.height = WindowManager.LayoutParams.FILL_PARENT;
        p.width = WindowManager.LayoutParams.FILL_PARENT;
        getWindow().setAttributes(p);

        PublishDialog.current = this;
    }

    private void initViews() {
        setContentView(R.layout.mian_dialog_publish);
        rootLayout = (RelativeLayout) findViewById(R.id.publish_main_rlmian);
        publishLayout = (LinearLayout) findViewById(R.id.Publish_dialog_fabu);
        recycleLayout = (LinearLayout) findViewById(R.id.publish_dialog_huishou);
        equipLayout = (LinearLayout)findViewById(R.id.publish_dialog_equip);
        buttonLayout = (LinearLayout) findViewById(R.id.publish_dialog_llBt);
        menuIcon = (ImageView) findViewById(R.id.publish_dialog_ivMenu);
        handler = new Handler();

        // The button area and the backdrop both close with the exit animation instead of a plain
        // dismiss.
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublishDialog.this.dismissAnimated();
            }
        });

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublishDialog.this.dismissAnimated();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        playShowAnimation();
    }

    private void playShowAnimation() {
        // Hides the rows first so each one appears only when its own animation starts.
        publishLayout.setVisibility(View.INVISIBLE);
        recycleLayout.setVisibility(View.INVISIBLE);

        rootLayout.setAnimation(AnimationUtils.loadAnimation(context,R.anim.main_go_in));
        menuIcon.setAnimation(AnimationUtils.loadAnimation(context,R.anim.main_rotate_right));
        publishLayout.setVisibility(View.VISIBLE);
        publishLayout.setAnimation(AnimationUtils.loadAnimation(context,R.anim.mian_shoot_in));
        // Staggered entry: publish animates at once, recycle after 100 ms, equip after 200 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recycleLayout.setVisibility(View.VISIBLE);
                recycleLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.mian_shoot_in));
            }
        }, 100L);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                equipLayout.setVisibility(View.VISIBLE);
                equipLayout.setAnimation(AnimationUtils.loadAnimation(context,R.anim.mian_shoot_in));
            }
        }, 200L);
    }

    public void dismissAnimated() {
        rootLayout.setAnimation(AnimationUtils.loadAnimation(context,R.anim.main_go_out));
        menuIcon.setAnimation(AnimationUtils.loadAnimation(context,R.anim.main_rotate_left));

        // Dismissal is deferred 500 ms so the exit animations play while the window is still
        // visible.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PublishDialog.this.dismiss();
            }
        }, 500L);
        publishLayout.setAnimation(AnimationUtils.loadAnimation(context,R.anim.mian_shoot_out));
        publishLayout.setVisibility(View.INVISIBLE);
        // Recycle and equip both leave 100 ms after publish.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recycleLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.mian_shoot_out));
                recycleLayout.setVisibility(View.INVISIBLE);
            }
        }, 100L);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                equipLayout.setAnimation(AnimationUtils.loadAnimation(context,R.anim.mian_shoot_out));
                equipLayout.setVisibility(View.INVISIBLE);
            }
        }, 100L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Any key pressed while showing, not only back, is consumed and starts the animated close.
        if (this.isShowing()) {
            dismissAnimated();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
    
    /**
     * Returns this so listener setters can be chained.
     */
    public PublishDialog setPublishClickListener(View.OnClickListener listener) {
    	publishLayout.setOnClickListener(listener);
        return this;
    }
    
    public PublishDialog setRecycleClickListener(View.OnClickListener listener) {
    	recycleLayout.setOnClickListener(listener);
        return this;
    }

    public PublishDialog setEquipClickListener(View.OnClickListener listener){
        equipLayout.setOnClickListener(listener);
        return this;
    }
}
