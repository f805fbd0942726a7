/*
 * Video player for a feed whose state can be cloned into another instance, carrying over its
 * progress, text fields and avatar, and whose caption, avatar, nickname, date, back button and
 * detail button can each be shown or hidden. Hosting code sets the URL, cache flag and title,
 * calls startPlayback to attach to the shared video manager, and uses cloneVideo or copyParamsFrom
 * to move state between instances. Muting follows the isMute preference, and playback over mobile
 * data goes through the same two-flag prompt as StandardSwitchVideo.
 */
package com.midezo.ft.view.video;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.net.AppPreferences;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import moe.codeest.enviews.ENPlayView;

public class SwitchVideo extends StandardGSYVideoPlayer {

    private LinearLayout detailBtn;
    private ImageView stepImage;
    private ImageView backImage;
    private TextView contentText;
    private RoundedImageView headImage;
    private TextView nicknameText;
    private TextView urlText;
    private TextView timeText;
    private RelativeLayout videoLayout;
    private FrameLayout surfaceContainer;
    private ENPlayView playView;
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
    private RequestOptions requestOptions;
    private RequestManager requestManager;

    public SwitchVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SwitchVideo(Context context) {
        super(context);
    }

    public SwitchVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        settings = AppPreferences.getInstance();
        detailBtn = findViewById(R.id.detail_btn);
        headImage = findViewById(R.id.iv_cicle_preview_video_head);
        videoLayout = findViewById(R.id.video_layout);
        contentText = findViewById(R.id.tv_cicle_preview_video_content);
        timeText = findViewById(R.id.tv_cicle_preview_video_time);
        nicknameText = findViewById(R.id.tv_cicle_preview_video_nickname);
        urlText = findViewById(R.id.tv_cicle_preview_video_url);
        stepImage = findViewById(R.id.tv_cicle_preview_video_step);
        backImage = findViewById(R.id.picture_left_back);
        surfaceContainer = findViewById(R.id.surface_container);
        playView = findViewById(R.id.start);
        buttonBaseLayout = findViewById(R.id.rl_button_base_layout);
        commentLayout = findViewById(R.id.rl_video_comment_layout);
        collectLayout = findViewById(R.id.rl_video_collect_layout);
        shareLayout = findViewById(R.id.rl_video_share_layout);
        likeLayout = findViewById(R.id.rl_video_like_layout);

        // The global mute state and the speaker icon both come from the isMute preference, so they
        // agree when each player is created.
        if (settings.isMute()){
            GSYVideoManager.instance().setNeedMute(true);
            stepImage.setImageResource(R.mipmap.silence_true_icon);
        }else {
            GSYVideoManager.instance().setNeedMute(false);
            stepImage.setImageResource(R.mipmap.silence_false_icon);
        }
        requestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        requestManager = Glide.with(this);
        // Unlike StandardSwitchVideo, fullscreen hides only the detail button here, and the button
        // bar keeps its visibility.
        if (mIfCurrentIsFullscreen) {
            detailBtn.setVisibility(View.GONE);
        }
    }

    @Override

    protected void showWifiDialog() {
        // Same rule as StandardSwitchVideo: prompt when playVideo is true and cancelVideo is
        // false, do nothing when both are true, and start at once when playVideo is false.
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
        return R.layout.switch_video;
    }

    /**
     * These getters hand out the bound views so the hosting code can wire taps and set text.
     */
    public ImageView getVideoStep() {
        return stepImage;
    }

    public LinearLayout getButtonbaselayout() {
        return buttonBaseLayout;
    }

    public LinearLayout getdetailBtn() {
        return detailBtn;
    }

    public LinearLayout getButtoncommentlayout() {
        return commentLayout;
    }

    public TextView getVideocontent() {
        return contentText;
    }

    //把视频地址传递进来
    public void setSwitchUrl(String mUrl) {
        // mOriginUrl is set together with mUrl so both base-player fields hold the same address
        // before startPlayback or cloning.
        this.mUrl = mUrl;
        this.mOriginUrl=mUrl;
    }

    //传递视频是否缓存的标识
    public void setSwitchCache(boolean cache) {
        this.mCache=cache;
    }

    //传递视频标题进来
    public void setSwitchTitle(String name) {
        this.mTitle=name;
    }

    //初始化
    public void startPlayback() {
        // This attaches the player to playback held by the shared manager without calling
        // startPlayLogic: a texture view is added, this player becomes the manager's listener, and
        // then checkoutState runs.
        addTextureView();
        getGSYVideoManager().setListener(this);
        checkoutState();
    }

    public SwitchVideo cloneVideo() {
        // The new player is made from this one's context and filled by cloneParams, with this
        // player as the source.
        SwitchVideo sampleControlVideo = new SwitchVideo(getContext());
        cloneParams(this, sampleControlVideo);
        return sampleControlVideo;
    }

    public void copyParamsFrom(SwitchVideo from) {
        // This is the reverse of cloneVideo: from is the source and this player is the target.
        cloneParams(from, this);
    }

   //控制是否显示详情按钮
    public void setSwitchVideo(boolean switchVideo) {
        if (switchVideo) {
            detailBtn.setVisibility(View.GONE);
        }else {
            detailBtn.setVisibility(View.VISIBLE);
        }
    }

    //控制是否显示用户头像
    public void setHeadOrUrl(boolean headOrUrl,String Url) {
        // urlText is hidden in both branches, but with headOrUrl false its text is still set to
        // Url, which cloneParams later loads as the avatar image on a copy.
        urlText.setVisibility(View.GONE);
        if (headOrUrl) {
            //头像
            headImage.setVisibility(View.VISIBLE);
        }else {
            //地址
            urlText.setText(Url);
            headImage.setVisibility(View.GONE);
        }
    }

    //控制是否显示内容及按钮栏
    public void setContent(boolean content,String currentTime) {
        // The currentTime argument becomes the caption text in both branches, and the flag
        // controls the visibility of the caption and button bar together.
        contentText.setText(currentTime);
        if (content) {
            //显示
            contentText.setVisibility(View.VISIBLE);
            buttonBaseLayout.setVisibility(View.VISIBLE);
        }else {
            //隐藏
            contentText.setVisibility(View.GONE);
            buttonBaseLayout.setVisibility(View.GONE);
        }
    }

    //控制是否显示用户昵称
    public void setNickname(boolean nickname,String time) {
        // The time argument becomes the nickname text and is set even when the nickname is hidden.
        nicknameText.setText(time);
        if (nickname) {
            //显示
            nicknameText.setVisibility(View.VISIBLE);
        }else {
            //隐藏
            nicknameText.setVisibility(View.GONE);
        }
    }

    //控制是否显示日期
    public void setTime(boolean time,String time1) {
        // Only visibility changes here, and the date text reaches a copy through cloneParams.
        if (time) {
            //显示
            timeText.setVisibility(View.VISIBLE);
        }else {
            //隐藏
            timeText.setVisibility(View.GONE);
        }
    }

    public void setBack(boolean backImage) {
        if (backImage){
            this.backImage.setVisibility(View.VISIBLE);
        }else {
            this.backImage.setVisibility(View.GONE);
        }
    }

    public ImageView getPictureleftback() {
        return backImage;
    }

    /**
     * 将控件的参数传递给下一个播放页面
     *
     * @param originVideo 起始
     * @param targetVideo 目标
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer originVideo, GSYBaseVideoPlayer targetVideo) {
        // Base state is copied first, and each field below is copied only when its view exists on
        // both players, so a missing view skips that field.
        super.cloneParams(originVideo, targetVideo);
        SwitchVideo sf = (SwitchVideo) originVideo;
        SwitchVideo tf = (SwitchVideo) targetVideo;
        // Both the primary and secondary progress values are copied as they stand.
        if (tf.mProgressBar != null && sf.mProgressBar != null) {
            tf.mProgressBar.setProgress(sf.mProgressBar.getProgress());
            tf.mProgressBar.setSecondaryProgress(sf.mProgressBar.getSecondaryProgress());
        }
        if (tf.mTotalTimeTextView != null && sf.mTotalTimeTextView != null) {
            tf.mTotalTimeTextView.setText(sf.mTotalTimeTextView.getText());
        }
        if (tf.mCurrentTimeTextView != null && sf.mCurrentTimeTextView != null) {
            tf.mCurrentTimeTextView.setText(sf.mCurrentTimeTextView.getText());
        }
        if (tf.timeText != null && sf.timeText != null) {
            tf.timeText.setText(sf.timeText.getText());
        }
        if (tf.contentText != null && sf.contentText != null) {
            tf.contentText.setText(sf.contentText.getText());
        }
        if (tf.nicknameText != null && sf.nicknameText != null) {
            tf.nicknameText.setText(sf.nicknameText.getText());
        }
        if (tf.stepImage != null && sf.stepImage != null) {
            // The speaker icon is not copied from the source view but recomputed from the isMute
            // preference, using this instance's settings.
            if (settings.isMute()){
                tf.stepImage.setImageResource(R.mipmap.silence_true_icon);
            }else {
                tf.stepImage.setImageResource(R.mipmap.silence_false_icon);
            }
        }
        if (tf.urlText != null && sf.urlText != null) {
            // The URL text is copied and then loaded by Glide into the target's headImage, using
            // this instance's requestManager and the head_portrait placeholder and error image.
            tf.urlText.setText(sf.urlText.getText());
            //传递头像图片
            requestManager.load(tf.urlText.getText())
                    .apply(requestOptions)
                    .into(tf.headImage);

        }

    }

    public void showMobileDataDialog() {
        // This works like StandardSwitchVideo.showMobileDataDialog: each call builds a new
        // cancelable dialog whose buttons write the flags that showWifiDialog reads.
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
                if (dialog != null) {
                    dialog.dismiss();
                    // Yes sets playVideo false and cancelVideo true, so later calls skip the
                    // prompt and play, and it also starts playback now.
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
                    // Cancel sets both flags true, so later showWifiDialog calls neither prompt
                    // nor play, and nothing starts here.
                    settings.setPlayVideo(true);
                    settings.setCancelVideo(true);

                }
            }
        });
        dialog = builder.create();
        // The transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        dialog.show();
    }
}
