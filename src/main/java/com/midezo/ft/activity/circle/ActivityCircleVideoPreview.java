/*
 * Plays one video inside a shared-element transition, with mute, fullscreen and back controls
 * wired onto a SwitchVideo player. A caller opens the screen through start, which passes the URL
 * and a view whose transition name matches the one initView gives the player. initView configures
 * the player and an OrientationUtils bound to it, attaches the playback callbacks, and then starts
 * playback. onResume, onPause and onDestroy forward lifecycle events to the current player and
 * release the shared GSY manager. A tap on the comment layout posts a delayed layout transition
 * that shrinks the player to a fixed band near the top.
 */
package com.midezo.ft.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.view.video.SwitchVideo;
import com.midezo.ft.view.video.VideoPlayerHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.text.ParseException;

public class ActivityCircleVideoPreview extends BaseActivity {

    /**
     * Assigned in initView; onResume, onPause and onDestroy dereference it without a null check,
     * so they depend on initView having run first.
     */
    private SwitchVideo videoPlayer;
    private OrientationUtils orientationUtils;
    private String videoTitle = "";
    private ImageView backImage;
    public static final String URL_KEY = "url";
    public static final String HEAD_KEY = "head";
    public static final String CONTENT_KEY = "content";
    public static final String TIME_KEY = "time";
    public static final String NICKNAME_KEY = "nicknime";
    /**
     * Shared-element name used both by start and by setTransitionName at the end of initView; the
     * two must stay equal for the transition to pair the views.
     */
    private static final String VIEW_KEY = "view";

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // getCurrentPlayer is used so that the fullscreen copy of the player, when one is showing,
        // is the one resumed or paused, not the hidden inline player.
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // Hands the shared manager's listener back to the one stored as lastListener and clears
        // that slot, so the manager no longer refers to this player once everything is released
        // below.
        videoPlayer.getGSYVideoManager().setListener(videoPlayer.getGSYVideoManager().lastListener());
        videoPlayer.getGSYVideoManager().setLastListener(null);
        // Static call that stops and frees every player held by the process-wide GSYVideoManager,
        // not only this screen's player.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();

        VideoPlayerHelper.releaseAll();
        super.onDestroy();
    }

    /**
     * The given view becomes the shared element under VIEW_KEY, and initView gives the player the
     * same name so the two match. This entry point puts only the URL, so the other getStringExtra
     * calls below return null when opened through here.
     */
    public static void start(Activity activity, View view, String url) {
        Intent intent = new Intent(activity, ActivityCircleVideoPreview.class);
        intent.putExtra(URL_KEY, url);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, VIEW_KEY).toBundle());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up views in it;
        // this class finds its own views with findViewById in initView.
        setContentView(R.layout.activity_cicle_preview_video);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.album_colorPrimary));
    }

    private AppPreferences userConfig;

    @Override
    protected void initView() {
        userConfig = AppPreferences.getInstance();
        videoPlayer = (SwitchVideo) findViewById(R.id.dq_cicle_preview_video);
        nestedScrollLayout = (FrameLayout) findViewById(R.id.rl_detail_nested_scroll);
        backImage = (ImageView) findViewById(R.id.picture_left_back);
        // GSYVideoType holds this setting statically, so it also applies to any player created
        // later in the process.
        GSYVideoType.setShowType(0);
        // The activity's own back image stays hidden; closing is done through the player's
        // picture-left-back button wired just below.
        backImage.setVisibility(View.GONE);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The later setIsTouchWiget(true) call overrides this one, so gesture adjustment ends up
        // enabled.
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getPictureleftback().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The icon mirrors the mute preference saved in AppPreferences; the click handler flips
        // the preference, the shared manager's mute flag and the icon together so that all three
        // stay in step.
        if (userConfig.isMute()) {
            videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
        } else {
            videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
        }
        videoPlayer.getVideoStep().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userConfig.isMute()) {
                    userConfig.setMute(false);
                    GSYVideoManager.instance().setNeedMute(false);
                    videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
                } else {
                    userConfig.setMute(true);
                    GSYVideoManager.instance().setNeedMute(true);
                    videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
                }
            }
        });
        videoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        videoPlayer.setShowFullAnimation(true);//打开动画
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);

        //设置旋转
        videoPlayer.setRotateViewAuto(false);

        //设置全屏锁定屏幕
        videoPlayer.setLockLand(false);

        videoPlayer.setShowFullAnimation(true);
        videoPlayer.setNeedLockFull(true);

        videoPlayer.setSeekRatio(1);

        //创建旋转工具类
        orientationUtils = new OrientationUtils(this, videoPlayer);

        orientationUtils.setRotateWithSystem(true);

        //是否开启自动旋转
        orientationUtils.setEnable(false);


        VideoPlayerHelper.setupVideo(videoPlayer,
                getIntent().getStringExtra(URL_KEY),
                true, "",
                true,
                getIntent().getStringExtra(HEAD_KEY),
                getIntent().getStringExtra(CONTENT_KEY),
                getIntent().getStringExtra(TIME_KEY),
                getIntent().getStringExtra(NICKNAME_KEY));
        VideoPlayerHelper.initPlayer(videoPlayer);

        videoPlayer.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Leaving fullscreen returns the screen to portrait; the null check covers a
                // callback arriving before orientationUtils is assigned or after it is gone.
                if (orientationUtils != null)
                    orientationUtils.backToProtVideo();
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // The button and caption layouts are hidden both here and in the fullscreen
                // button's click handler, so they are gone whichever way fullscreen is entered.
                videoPlayer.getButtonbaselayout().setVisibility(View.GONE);
                videoPlayer.getVideocontent().setVisibility(View.GONE);
            }

        });

        videoPlayer.getButtoncommentlayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts showPlayerSmall to run 300 ms later.
                setStatusBarDarkMode(true);
            }
        });
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick flips the orientation between portrait and landscape; the overlay
                // layouts are then hidden so only the video shows.
                orientationUtils.resolveByClick();
                videoPlayer.getButtonbaselayout().setVisibility(View.GONE);
                videoPlayer.getVideocontent().setVisibility(View.GONE);
            }
        });
        videoPlayer.startPlayback();
        ViewCompat.setTransitionName(videoPlayer, VIEW_KEY);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View v) throws ParseException {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that a request for AUDIO_SERVICE is answered by the
        // application context; the AudioManager returned is then tied to the application rather
        // than to this activity. All other services come from the normal base context.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Back first returns to portrait. If GSY was showing a fullscreen window,
            // backFromWindowFull closes it and consumes the press; only otherwise does the
            // activity finish.
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Root that beginDelayedTransition watches; assigned in initView, so it is null until then.
     */
    private FrameLayout nestedScrollLayout;
    /**
     * Created while the activity is being constructed, so it posts to the main thread's looper and
     * its runnables may touch views.
     */
    private Handler handler = new Handler();

    // Switches the player between its small and full layouts after a short delay
    private void setStatusBarDarkMode(final boolean playerSmall) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The transition has to begin before the layout params change so that the change
                // is animated instead of jumping.
                TransitionManager.beginDelayedTransition(nestedScrollLayout);
                if (playerSmall) {
                    showPlayerSmall(videoPlayer);
                } else {
                    showPlayerFull(videoPlayer);
                }
            }
        }, 300L);
    }

    private void showPlayerSmall(GSYBaseVideoPlayer mVideoPlayer) {
        videoPlayer.getButtonbaselayout().setVisibility(View.GONE);
        videoPlayer.getVideocontent().setVisibility(View.GONE);
        // The cast requires the player's parent to be a FrameLayout; any other parent throws
        // ClassCastException. topMargin 100 and height 500 are raw pixels, so the band's physical
        // size varies with screen density.
        FrameLayout.LayoutParams mFlNormalParams = (FrameLayout.LayoutParams) mVideoPlayer.getLayoutParams();
        mFlNormalParams.setMargins(0, 0, 0, 0);
        mFlNormalParams.gravity = Gravity.TOP;
        mFlNormalParams.topMargin = 100;
        mFlNormalParams.height = (int) 500;
        mFlNormalParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mVideoPlayer.setLayoutParams(mFlNormalParams);
        // Clears the player's fullscreen flag so that later back handling treats it as inline.
        mVideoPlayer.setIfCurrentIsFullscreen(false);
    }

    private void showPlayerFull(GSYBaseVideoPlayer mVideoPlayer) {
        // Reverses showPlayerSmall: the overlays come back and the player fills its parent again,
        // centred, with no margins.
        videoPlayer.getButtonbaselayout().setVisibility(View.VISIBLE);
        videoPlayer.getVideocontent().setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams mFlNormalParams = (FrameLayout.LayoutParams) mVideoPlayer.getLayoutParams();
        mFlNormalParams.setMargins(0, 0, 0, 0);
        mFlNormalParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        mFlNormalParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mFlNormalParams.gravity = Gravity.CENTER;
        mVideoPlayer.setLayoutParams(mFlNormalParams);
    }
}
