/*
 * Video player for a switchable item that exposes its like, comment, collect and share views to
 * the hosting code and asks before playing over mobile data. init binds the layout's views and
 * turns muting off on the shared video manager, and a fullscreen instance hides the detail button
 * and button bar. showWifiDialog and showMobileDataDialog share two AppPreferences flags that
 * decide whether to prompt, stay stopped or start playback.
 */
package com.midezo.ft.view.video;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.net.AppPreferences;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class StandardSwitchVideo extends StandardGSYVideoPlayer {

    private LinearLayout detailBtn;
    private ImageView stepImage;
    private ImageView backImage;
    private TextView contentText;
    private LinearLayout bottomLayout;
    private TextView shareText;
    private ImageView likeIcon;
    private TextView likeText;
    private ImageView commentIcon;
    private TextView commentText;
    private ImageView collectIcon;
    private TextView collectText;
    private LinearLayout buttonBaseLayout;
    private LinearLayout commentLayout;
    private LinearLayout collectLayout;
    private LinearLayout shareLayout;
    private LinearLayout likeLayout;
    private AppPreferences settings;
    private TextView dialogContent;
    private TextView yesButton;
    private TextView cancelButton;
    private AlertDialog dialog;
    private RequestManager requestManager;
    private RequestOptions requestOptions;

    public StandardSwitchVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardSwitchVideo(Context context) {
        super(context);
    }

    public StandardSwitchVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        settings = AppPreferences.getInstance();
        detailBtn = findViewById(R.id.detail_btn);
        bottomLayout = findViewById(R.id.layout_bottom);
        contentText = findViewById(R.id.tv_cicle_preview_video_content);
        stepImage = findViewById(R.id.tv_cicle_preview_video_step);
        backImage = findViewById(R.id.picture_left_back);
        commentLayout = findViewById(R.id.rl_video_comment_layout);
        collectLayout = findViewById(R.id.rl_video_collect_layout);
        shareLayout = findViewById(R.id.rl_video_share_layout);
        likeLayout = findViewById(R.id.rl_video_like_layout);
        buttonBaseLayout = findViewById(R.id.rl_button_base_layout);
        likeIcon = (ImageView) findViewById(R.id.iv_video_like);
        likeText = findViewById(R.id.tv_video_like);
        commentIcon = (ImageView) findViewById(R.id.iv_video_comment);
        commentText = findViewById(R.id.tv_video_comment);
        collectIcon = (ImageView) findViewById(R.id.iv_video_collect);
        collectText = findViewById(R.id.tv_video_collect);
        shareText = findViewById(R.id.tv_video_share);

        // Muting is set on the GSYVideoManager instance, so it applies to whichever player uses
        // that manager, not just this view.
        GSYVideoManager.instance().setNeedMute(false);

        // Placeholder and error both use the head_portrait image, cropped to fill.
        requestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        requestManager = Glide.with(this);
        if (mIfCurrentIsFullscreen) {
            detailBtn.setVisibility(View.GONE);
            buttonBaseLayout.setVisibility(View.GONE);
        }
    }

    @Override

    protected void showWifiDialog() {
        // Cases: playVideo true with cancelVideo false shows the prompt; playVideo true with
        // cancelVideo true does nothing, so playback is not started; playVideo false starts
        // playback at once.
        if (settings.isPlayVideo()) {
            if (!settings.isCancelVideo()){
                showMobileDataDialog();
            }
        }else {
            startPlayLogic();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.standard_switch_video;
    }

    /**
     * These getters hand the bound views to the hosting code for wiring taps and setting counts
     * and text, and they hold null before init assigns them.
     */
    public LinearLayout getButtonBaselayout() {
        return buttonBaseLayout;
    }

    public LinearLayout getButtonCommentlayout() {
        return commentLayout;
    }

    public LinearLayout getButtonCollectlayout() {
        return collectLayout;
    }

    public LinearLayout getButtonSharelayout() {
        return shareLayout;
    }

    public LinearLayout getButtonLikelayout() {
        return likeLayout;
    }

    public ImageView getIvVideolikelayout() {
        return likeIcon;
    }

    public ImageView getIvVideoCollectlayout() {
        return collectIcon;
    }

    public TextView getTvVideoLikelayout() {
        return likeText;
    }

    public TextView getTvVideoCommentlayout() {
        return commentText;
    }

    public TextView getTvVideoCollectlayout() {
        return collectText;
    }

    public TextView getTvVideoSharelayout() {
        return shareText;
    }

    public TextView getTvVideoContentlayout() {
        return contentText;
    }

    public void showMobileDataDialog() {
        // A fresh dialog is built on each call from the dialog_commoditydetails layout. Because it
        // is cancelable, dismissing it with back writes no flags, so the next showWifiDialog call
        // prompts again.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_commoditydetails, null);
        builder.setView(view);
        builder.setCancelable(true);
        dialogContent = view.findViewById(R.id.tv_content);
        yesButton = view.findViewById(R.id.yes);
        cancelButton = view.findViewById(R.id.cancel);
        dialogContent.setText("您当前正在使用移动网络，继续播放将消耗流量。");
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned after the listeners are set but before show, so it is
                // non-null by the time a button can be clicked.
                if (dialog != null) {
                    dialog.dismiss();
                    // Yes stores playVideo false and cancelVideo true, the pair that sends
                    // showWifiDialog straight to startPlayLogic, and it also starts playback now.
                    settings.setPlayVideo(false);
                    settings.setCancelVideo(true);
                    startPlayLogic();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    // Cancel stores playVideo true and cancelVideo true, the pair that makes
                    // showWifiDialog neither prompt nor play, and no playback starts here.
                    settings.setPlayVideo(true);
                    settings.setCancelVideo(true);

                }
            }
        });
        dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        dialog.show();
    }
}
