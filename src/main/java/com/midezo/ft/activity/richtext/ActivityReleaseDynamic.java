/*
 * Runs the screen for writing a post or a draft with text, up to nine images or one video, a
 * circle and a place, and for editing an existing post when articleId is not "0". Pickers answer
 * through onActivityResult, which fills selectedMedia or videoPath. refreshSaveButton, the back
 * handling and saveAndPublish all read those two. Saving runs saveAndPublish, then
 * uploadAndPublish: a video gets an upload token and goes through the short-video uploader, whose
 * success callback publishes; images are uploaded one by one, and once uploadedCount reaches the
 * list size, message 1 on ReleaseHandler publishes their URLs as JSON. saveMode "1" publishes and
 * "0" saves a draft, and both end in publishDynamic, which closes the screen on success.
 */
package com.midezo.ft.activity.richtext;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleVideoPreview;
import com.midezo.ft.activity.circle.ActivityPublishSelectionSort;
import com.midezo.ft.activity.myself.space.InputTipsActivity;
import com.midezo.ft.adapter.GridImageReleaseDynamicAdapter;
import com.midezo.ft.adapter.ReleaseDynamicLocationInfoAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.MediaUrlModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.UploadImgModel;
import com.midezo.ft.bean.qiNiuUploadTokenModel;
import com.midezo.ft.bean.sendcommReleaseDynamicShowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FullyGridLayoutManager;
import com.midezo.ft.utils.ImageUtils;
import com.midezo.ft.utils.dialog.CommonDialog;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.midezo.ft.view.picture.SelectionAlbumConfig;
import com.midezo.ft.view.touch.BookShelfTouchHelper;
import com.midezo.ft.view.touch.DragStateListener;
import com.midezo.ft.view.touch.TouchActionListener;
import com.midezo.ft.view.touch.TouchCallback;
import com.midezo.ft.view.video.SwitchVideo;
import com.midezo.ft.view.video.VideoPlayerHelper;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

// 发布动态页面
public class ActivityReleaseDynamic extends BaseActivity implements AMapLocationListener, DragStateListener,
        TouchActionListener, PLUploadProgressListener, PLUploadResultListener {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_picture)
    TextView tvBasePicture;
    @BindView(R.id.et_release_dynamic_content)
    EditText etReleaseDynamicContent;
    @BindView(R.id.rl_release_dynamic_picture)
    RecyclerView rlReleaseDynamicPicture;
    @BindView(R.id.ll_release_dynamic_video_del)
    LinearLayout llReleaseDynamicVideoDel;
    @BindView(R.id.rl_release_dynamic_info)
    RelativeLayout rlReleaseDynamicInfo;
    @BindView(R.id.tv_release_dynamic_circle)
    TextView tvReleaseDynamicCircle;
    @BindView(R.id.tv_release_dynamic_hint)
    TextView tvReleaseDynamicHint;
    @BindView(R.id.ll_release_dynamic_location)
    LinearLayout llReleaseDynamicLocation;
    @BindView(R.id.rl_release_dynamic_location)
    RelativeLayout rlReleaseDynamicLocation;
    @BindView(R.id.tv_release_dynamic_location)
    TextView tvReleaseDynamicLocation;
    @BindView(R.id.rl_release_dynamic_location_info)
    RecyclerView rlReleaseDynamicLocationInfo;
    @BindView(R.id.rl_activity_main)
    LinearLayout rlActivityMain;
    @BindView(R.id.tv_release_dynamic_location_present)
    TextView tvReleaseDynamicLocationPresent;
    @BindView(R.id.rl_release_dynamic)
    RelativeLayout rlReleaseDynamic;
    @BindView(R.id.iv_circle_cover_video_cover)
    ImageView ivCircleCoverVideoCover;
    /**
     * Inline player for the chosen video; its view id is also the rl_release_dynamic_video case in
     * onClickEvent, which opens the full preview screen.
     */
    @BindView(R.id.rl_release_dynamic_video)
    SwitchVideo qsVideoView;
    /**
     * 视频地址
     **/
    private String videoPath;
    /**
     * 视频封面地址
     **/
    private String coverPath;
    /**
     * 播放地址
     **/
    private String videoUrl;
    /**
     * 保存模式
     **/
    private String saveMode = "0";
    /**
     * 相册
     **/
    private SelectionAlbumConfig albumConfig;
    /**
     * 主题
     **/
    private int themeStyle;
    /**
     * 最终选择的媒体资源数组
     **/
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Result codes sent back by the picker screens. Every launch here uses REQUEST_CODE, so
     * resultCode alone tells onActivityResult which screen answered: 2 video, 3 album, 4 camera, 5
     * circle, 6 location.
     */
    private int RESULT_VIDEO = 2;
    private int RESULT_PICTURE = 3;
    private int RESULT_CAMERA = 4;
    /**
     * Place name sent with the post; it stays empty until the user picks a place from the
     * suggestions or the search screen.
     */
    private String address = "";

    private int RESULT_CIRCLE = 5;
    private int RESULT_LOCATION = 6;
    /**
     * Cover image options: home_portrait is shown while loading and on error, and the picture is
     * center-cropped.
     */
    private RequestOptions requestOptions;
    private RequestManager glideManager;
    /**
     * 数据存储
     **/
    private AppPreferences userSession;
    /**
     * 发表的内容
     **/
    private String content;
    /**
     * 媒体类型
     **/
    private String mediaType = "1";
    /**
     * 上传后的图片地址数组
     **/
    private List<MediaUrlModel> mediaUrls = new ArrayList<>();
    /**
     * 当前图片地址
     **/
    private MediaUrlModel currentMediaUrl;
    /**
     * Circle name returned by the circle picker, kept apart from coterieName, which comes from the
     * launching intent.
     */
    private String newCoterieName;
    private String coterieName;
    /**
     * 定位
     **/
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Coordinates stay 0 until a place is picked and are sent as strings, so a post with no chosen
     * place goes out with "0.0" for both.
     */
    private double latitude = 0;
    private double longitude = 0;

    /**
     * Number of images whose final URL is known for the current save; reaching
     * selectedMedia.size() is what queues the publish message.
     */
    private int uploadedCount = 0;
    /**
     * Carries the delayed message 1 that publishes an image post; it holds the activity only
     * weakly.
     */
    private ReleaseHandler handler = new ReleaseHandler(this);

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Tears down what this screen started: the location listener, any pending publish message and
     * all players.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the location client so a late fix is not delivered after the
        // screen is gone.
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient = null;
        }

        // Drops a publish that may still be waiting out its one-second delay; without this it
        // could still run after the screen closed.
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);

        //释放所有
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 获取传递过来的数据
     **/
    private String articleId;
    /**
     * Circle id from the intent, the circle picker or the loaded post; it is passed straight into
     * every publish call.
     */
    private String coterieId;
    private OrientationUtils orientationUtils;

    /**
     * The only request code used, for the camera, circle and location screens alike.
     */
    private static final int REQUEST_CODE = 1;
    private int unusedFlag;
    private static final String EMPTY = "";
    private String pendingKey;
    private static final String VIDEO_PATH_EXTRA = "MP4_PATH";
    private static final String ORIENTATION_EXTRA = "PREVIOUS_ORIENTATION";
    private PLShortVideoTrimmer shortVideoTool;
    private static final String CAMERA_RESULT_EXTRA = "CAMERA_RESULT";
    /**
     * Created in initView and reports progress and results back to this activity's PLUpload
     * callbacks.
     */
    private PLShortVideoUploader uploader;
    /**
     * Token from the API for the current video upload, refreshed on every uploadVideo call.
     */
    private String uploadToken;
    /**
     * Grid adapter; it is given the same list object as selectedMedia, so every replacement of
     * that list must be passed to it again.
     */
    private GridImageReleaseDynamicAdapter pictureAdapter;
    private ReleaseDynamicLocationInfoAdapter locationNameAdapter;
    /**
     * Drag helper for the image grid; long-press drag and swipe are off, so drags start only from
     * onItemSelected.
     */
    private BookShelfTouchHelper touchHelper;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private CommonDialog draftDialog;

    /**
     * Sets the layout, binds the views and sets up the shared album config: nine items at most,
     * camera enabled, no crop and no compression.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_release_dynamic);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        // 主题
        themeStyle = R.style.picture_default_style;
        /** 相册初始化 **/
        albumConfig = SelectionAlbumConfig.getInstance();
        albumConfig.maxSelectNum = 9;
        // The config holds selectedMedia by reference, so the picker sees the current choices;
        // onActivityResult and loadDynamicDetail reassign it whenever the list changes.
        albumConfig.selectionMedias = selectedMedia;
        albumConfig.enableCrop = false;
        albumConfig.enableCompress = false;
        albumConfig.isCamera = true;
        albumConfig.mimeType = 0;
        albumConfig.cropWidth = 0;
        albumConfig.cropHeight = 0;
    }

    /**
     * Starts locating first so nearby places can arrive while the user types, then reads the
     * launch extras. articleId "0" marks a new post; any other value loads that post for editing.
     */
    @Override
    public void initView() {

        startLocation();
        /**获取传递过来的数据**/
        Intent intent = getIntent();
        //数据存储
        userSession = AppPreferences.getInstance();
        articleId = intent.getStringExtra("articleId");
        coterieId = intent.getStringExtra("coterieId");
        coterieName = intent.getStringExtra("coterieName");

        ivBaseBack.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
        tvBasePicture.setOnClickListener(this);
        llReleaseDynamicVideoDel.setOnClickListener(this);
        rlReleaseDynamicInfo.setOnClickListener(this);
        rlReleaseDynamicLocation.setOnClickListener(this);
        tvReleaseDynamicLocation.setOnClickListener(this);


        // Glide初始化
        glideManager = Glide.with(this);
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();

        // The uploader reports to this activity, which implements both listener interfaces;
        // onUploadVideoSuccess is where a video post is published.
        PLUploadSetting config = new PLUploadSetting();
        uploader = new PLShortVideoUploader(this, config);
        uploader.setUploadProgressListener((PLUploadProgressListener) this);
        uploader.setUploadResultListener((PLUploadResultListener) this);

        tvBaseSave.setText("");
        // articleId is compared without a null check, so the launching intent must supply it.
        if (!articleId.equals("0")) {
            loadDynamicDetail(articleId); //数据请求
        }

        // A circle given at launch is fixed: its name is shown and the row is disabled so the
        // picker cannot be opened.
        if (!CommonUtils.isEmpty(coterieId)) {
            tvReleaseDynamicCircle.setText(coterieName);
            tvReleaseDynamicHint.setText("");
            rlReleaseDynamicInfo.setEnabled(false);
        } else {
            rlReleaseDynamicInfo.setEnabled(true);
        }

        rlReleaseDynamicInfo.setVisibility(View.VISIBLE);
        tvBaseTitle.setText("");

    }

    // 启动本地视频
    private void loadCoverAndVideo(String coverPath, String videoPath) {
        // Shows the cover and sets up the inline player for one video. It is called after a cover
        // upload, after a missing first frame with an empty cover, and when an edited video post
        // is loaded.
        glideManager.load(coverPath)
                .apply(requestOptions)
                .into(ivCircleCoverVideoCover);

        // A View can have only one parent, so the cover view is detached before the player takes
        // it as its thumbnail.
        if (ivCircleCoverVideoCover.getParent() != null) {
            ((ViewGroup) ivCircleCoverVideoCover.getParent()).removeView(ivCircleCoverVideoCover);
        }

        if (articleId.equals("0")) {

            videoUrl = "file://" + videoPath;
        } else {
            videoUrl = videoPath;
        }
        // The helper sets up the player with the user's name and avatar; the lines after it hide
        // the title, back, full-screen and mute controls.
        VideoPlayerHelper.setupVideo(qsVideoView, videoUrl, true, "", false,
                userSession.getUserHead(), "", "", userSession.getUserName());
        // 标题
        qsVideoView.getTitleTextView().setVisibility(View.GONE);
        // 返回按钮
        qsVideoView.getBackButton().setVisibility(View.GONE);
        // 全屏按钮
        qsVideoView.getFullscreenButton().setVisibility(View.GONE);
        // 静音按钮
        qsVideoView.getVideoStep().setVisibility(View.GONE);

        // Sound is on at setup; the stored mute choice is applied in onPrepared once the player is
        // ready.
        GSYVideoManager.instance().setNeedMute(false);

        // 封面和视频播放
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Cover as thumbnail, looping playback, tapping the thumbnail plays, no caching while
        // playing, and no automatic rotation or full screen.
        gsyVideoOption.setThumbImageView(ivCircleCoverVideoCover)
                .setUrl(videoUrl)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setShowFullAnimation(false)
                .setIsTouchWiget(true)
                .setLooping(true)
                .setLockLand(false)
                .setThumbPlay(true)
                .setAutoFullWithSize(false)
                .setNeedLockFull(false)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);

                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);

                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        // Applies the user's saved mute setting and sets the mute icon to match
                        // each time the video is prepared.
                        if (userSession.isMute()) {
                            GSYVideoManager.instance().setNeedMute(true);
                            qsVideoView.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
                        } else {
                            GSYVideoManager.instance().setNeedMute(false);
                            qsVideoView.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);

                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                    }
                })
                .build(qsVideoView);
    }

    /**
     * Wires the three-column image grid, its drag helper and the horizontal list of nearby places.
     */
    @Override
    public void initListener() {

        // 图片适配器
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rlReleaseDynamicPicture.setLayoutManager(manager);
        pictureAdapter = new GridImageReleaseDynamicAdapter(this, this);
        pictureAdapter.setMediaList(selectedMedia);
        rlReleaseDynamicPicture.setAdapter(pictureAdapter);
        // TouchCallback sends drag events back here: onItemSelected starts a drag and onItemMoved
        // reorders selectedMedia.
        touchHelper = new BookShelfTouchHelper(new TouchCallback(this));
        touchHelper.setLongPressDragEnabled(false);
        touchHelper.setSwipeEnabled(false);
        touchHelper.attachToRecyclerView(rlReleaseDynamicPicture);

        pictureAdapter.setItemChildClickListener(new GridImageReleaseDynamicAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(int allPosition, View view) {
                // allPosition is an index into selectedMedia and is passed to the preview as is.
                previewMedia(allPosition);

            }
        });

        pictureAdapter.setAddClickListener(new GridImageReleaseDynamicAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                // The add tile opens the photo screen; its answer arrives in onActivityResult
                // under REQUEST_CODE.
                openCamera();

            }
        });

        pictureAdapter.setRemoveListener(new GridImageReleaseDynamicAdapter.RemoveListener() {
            @Override
            public void onRemove(int position) {

                // After a removal the save button is checked again, since an emptied list with no
                // text disables it.
                if (selectedMedia.size() >= position) {
                    selectedMedia.remove(position);
                    refreshSaveButton();
                }

            }
        });

        LinearLayoutManager managerH = new LinearLayoutManager(this); //创建布局管理
        managerH.setOrientation(LinearLayoutManager.HORIZONTAL); //设置为横向布局
        rlReleaseDynamicLocationInfo.setLayoutManager(managerH);
        // Starts with no items; reverseGeocode fills it with the places found near the device.
        locationNameAdapter = new ReleaseDynamicLocationInfoAdapter(this, null);
        rlReleaseDynamicLocationInfo.setAdapter(locationNameAdapter);

        locationNameAdapter.setItemClickListener(new ReleaseDynamicLocationInfoAdapter.OnLocationClickListener() {
            @Override
            public void onLocationClick(int p, String Address, LatLonPoint latLonPoint) {
                // A tapped place becomes the post's coordinates and name, and the suggestion row
                // is hidden.
                latitude = latLonPoint.getLatitude();
                longitude = latLonPoint.getLongitude();
                address = Address;
                tvReleaseDynamicLocation.setText(Address);
                llReleaseDynamicLocation.setVisibility(View.GONE);
            }


        });
    }


    /**
     * Keeps the save button in step with the text as the user types.
     */
    @Override
    public void loadData() {
        // 输入框监听
        etReleaseDynamicContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // The button is turned off at the start of each edit, and afterTextChanged then
                // decides again from text, video and images together.
                tvBaseSave.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                refreshSaveButton();

            }
        });

    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * Routes taps on the bound views; publishing and saving a draft share one pipeline and differ
     * only in saveMode.
     */
    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                //退出当前页面
                content = etReleaseDynamicContent.getText().toString();
                // Leaving is silent only when text, video and images are all empty; otherwise the
                // dialog offers to keep a draft.
                if (CommonUtils.isEmpty(content) && CommonUtils.isEmpty(videoPath) && selectedMedia.size() <= 0) {
                    finish();
                } else {
                    showSaveDraftDialog();
                }

                break;
            case R.id.tv_base_save:  //保存并发表

                // isClickAllowed gates quick repeat taps, so one tap starts only one upload run.
                if (CommonUtils.isClickAllowed()) {

                    // "1" publishes the post; the draft case below sets "0" and runs the same
                    // steps.
                    saveMode = "1";
                    content = etReleaseDynamicContent.getText().toString();
                    saveAndPublish();
                }

                break;
            case R.id.tv_base_picture:  // 保存草稿

                if (CommonUtils.isClickAllowed()) {

                    //保存草稿
                    saveMode = "0";
                    content = etReleaseDynamicContent.getText().toString();
                    saveAndPublish();
                }

                break;
            case R.id.rl_release_dynamic_info:// 选择圈子

                Intent intentChooseCircle = new Intent(ActivityReleaseDynamic.this, ActivityPublishSelectionSort.class);
                // The circle picker answers with RESULT_CIRCLE, handled in onActivityResult.
                startActivityForResult(intentChooseCircle, REQUEST_CODE);

                break;
            case R.id.rl_release_dynamic_video: //播放地址

                // Opens the full preview with the video path and its cover; type is sent as "1".
                Intent intent = new Intent(ActivityReleaseDynamic.this, ActivityCircleVideoPreview.class);
                intent.putExtra(ActivityCircleVideoPreview.URL_KEY, videoPath);
                intent.putExtra("cover", coverPath);
                intent.putExtra("type", "1");
                startActivity(intent);
                overridePendingTransition(R.anim.fading_in, R.anim.fading_out);

                break;
            case R.id.ll_release_dynamic_video_del:

                //清空视频地址
                videoPath = null;
                coverPath = null;
                rlReleaseDynamicPicture.setVisibility(View.VISIBLE);
                rlReleaseDynamic.setVisibility(View.GONE);
                qsVideoView.release();

                break;
            case R.id.rl_release_dynamic_location:

                // The place search screen answers with RESULT_LOCATION and the chosen coordinates
                // and name.
                Intent intent2 = new Intent(ActivityReleaseDynamic.this, InputTipsActivity.class);
                startActivityForResult(intent2, REQUEST_CODE);

                break;
        }
    }

    /**
     * 查看图片
     **/
    private void previewMedia(int position) {

        // pictureToVideo gives 1 for an image, which opens the gallery preview over the whole list
        // at that position, and 2 for a video, which plays that file.
        if (selectedMedia.size() > 0) {
            LocalMedia media = selectedMedia.get(position);
            int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
            switch (mediaType) {
                case 1:
                    // 预览图片
                    PicturePreviewHelper.create(ActivityReleaseDynamic.this).preview(position, selectedMedia);
                    break;
                case 2:
                    // 预览视频

                    PicturePreviewHelper.create(ActivityReleaseDynamic.this).previewVideo(media.getPath());
                    break;

            }
        }
    }

    /**
     * 相机
     **/
    private void openCamera() {

        // The photo screen's answer comes back to onActivityResult.
        startActivityForResult(new Intent(ActivityReleaseDynamic.this, ActivityPhotoGraph.class), REQUEST_CODE);
    }

    /**
     * Applies what a picker sent back. Only one request code exists, so each branch is chosen by
     * resultCode and each requires non-null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            // 圈子视频
            if (resultCode == RESULT_VIDEO) {

                // A recorded video replaces any images: the view switches to the player, a cover
                // is made, and selectedMedia and mediaUrls are emptied so the post holds only the
                // video.
                if (data != null) {
                    videoPath = null;
                    mediaType = "2";

                    videoPath = data.getStringExtra(VIDEO_PATH_EXTRA);
                    if (videoPath != null) {
                        rlReleaseDynamicPicture.setVisibility(View.GONE);
                        rlReleaseDynamic.setVisibility(View.VISIBLE);
                        processVideoCover(videoPath);
                        selectedMedia.clear();
                        mediaUrls.clear();
                    }

                    refreshSaveButton();
                }

            } else if (resultCode == RESULT_PICTURE) {

                if (data != null) {

                    videoPath = null;
                    // The first album item decides the type. If it is a video, only that video is
                    // kept and all other picks are dropped.
                    List<LocalMedia> mediaList = PicturePreviewHelper.obtainMultipleResult(data);

                    //判断是否是视频
                    if (PictureMimeType.pictureToVideo(mediaList.get(0).getPictureType()) == 2) {
                        mediaType = "2";
                        rlReleaseDynamicPicture.setVisibility(View.GONE);
                        rlReleaseDynamic.setVisibility(View.VISIBLE);
                        //获取视频封面
                        videoPath = mediaList.get(0).getPath();
                        processVideoCover(mediaList.get(0).getPath());
                        mediaList.clear();
                        selectedMedia.clear();
                        mediaUrls.clear();

                    } else {

                        mediaType = "1";
                        // The album returns a new list, so the album config and adapter are
                        // pointed at it as well; otherwise they would keep the old list.
                        selectedMedia = mediaList;
                        albumConfig.maxSelectNum = 9;
                        albumConfig.selectionMedias = selectedMedia;
                        pictureAdapter.setMediaList(selectedMedia);
                        pictureAdapter.notifyDataSetChanged();
                    }

                    refreshSaveButton();
                }

            } else if (resultCode == RESULT_CAMERA) {

                // One camera photo is appended as a JPEG. Its path is used as the compress path
                // too, because the image upload reads getCompressPath.
                if (data != null) {
                    mediaType = "1";
                    videoPath = null;
                    rlReleaseDynamicPicture.setVisibility(View.VISIBLE);
                    rlReleaseDynamic.setVisibility(View.GONE);
                    String CameraPath = data.getStringExtra(CAMERA_RESULT_EXTRA);

                    LocalMedia media = new LocalMedia();
                    media.setCompressPath(CameraPath);
                    media.setPath(CameraPath);
                    media.setPictureType("image/jpeg");
                    media.setCompressed(false);
                    selectedMedia.add(media);
                    pictureAdapter.setMediaList(selectedMedia);
                    pictureAdapter.notifyDataSetChanged();
                    refreshSaveButton();
                }
            } else if (resultCode == RESULT_CIRCLE) {  // 圈子名称

                if (data != null) {

                    // coterieId is overwritten even when the labels are left unchanged because
                    // both values came back empty.
                    newCoterieName = data.getStringExtra("coterieName");
                    coterieId = data.getStringExtra("coterieId");
                    if (!CommonUtils.isEmpty(newCoterieName) || !CommonUtils.isEmpty(coterieId)) {
                        tvReleaseDynamicHint.setText("");
                        tvReleaseDynamicCircle.setText(newCoterieName);
                    }
                }

            } else if (resultCode == RESULT_LOCATION) { //动态地址

                if (null != data) {
                    // Missing coordinates fall back to 0.
                    latitude = data.getDoubleExtra("latitude", 0);
                    longitude = data.getDoubleExtra("longitude", 0);
                    address = data.getStringExtra("Address");


                    // The place label changes only when a non-empty name came back.
                    if (!CommonUtils.isEmpty(address)) {

                        tvReleaseDynamicLocation.setText("" + address);
                        llReleaseDynamicLocation.setVisibility(View.GONE);

                        if (address.equals("")) {
                            address = "";
                        }

                    }
                }
            }
        }
    }

    // 上传图片
    private void uploadImage(String base64K1Data, int index) {

        // Uploads one base64 image. index is its 1-based position in selectedMedia and becomes
        // orderId, so the order holds even if responses return out of order. Each success raises
        // uploadedCount, and the success that brings it to selectedMedia.size() queues message 1
        // one second later.
        ApiRequests.uploadImage(base64K1Data, new Callback<UploadImgModel>() {
            @Override
            public void onResponse(Call<UploadImgModel> call, Response<UploadImgModel> response) {
                UploadImgModel model = response.body();
                if (model != null) {
                    // rescode 0 means success; any other code re-enables the button, closes the
                    // loading dialog and shows the server message.
                    if (model.getRescode() == 0) {
                        String url = model.getResdata().getUrl();
                        uploadedCount++;
                        currentMediaUrl = new MediaUrlModel();
                        currentMediaUrl.setImage(url);
                        currentMediaUrl.setOrderId(String.valueOf(index));
                        mediaUrls.add(currentMediaUrl);
                        if (selectedMedia.size() == uploadedCount) {
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                    } else {
                        tvBaseSave.setEnabled(true);
                        LoadingDialog.hideLoading();
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadImgModel> call, Throwable t) {
                tvBaseSave.setEnabled(true);
                LoadingDialog.hideLoading();
            }
        });
    }

    @Override
    public void onUploadProgress(String key, double percent) {

    }

    /**
     * The video is uploaded; the post is published with the upload key as its video and the
     * uploaded cover URL.
     */
    @Override
    public void onUploadVideoSuccess(JSONObject responseJson) {
        //视频上传完成后发布

        try {
            // This local videoUrl holds the upload key and hides the field of the same name, which
            // holds the play address.
            String videoUrl = responseJson.getString("key");//获取key

            // Publishing needs both the key and a cover URL. A new post sends an empty articleId
            // in place of "0".
            if (!CommonUtils.isEmpty(videoUrl) && !CommonUtils.isEmpty(coverPath)) {
                //发布
                publishDynamic(content, address, String.valueOf(latitude),
                        String.valueOf(longitude), "2", coverPath, "",

                        videoUrl, saveMode, articleId.equals("0") ? "" : articleId, coterieId);

            } else {
                LoadingDialog.hideLoading();
                CommonUtils.showToast("封面制作未完成，请重试");
                // The button reset and cover retry touch views, so they are posted to the UI
                // thread. Making the cover again lets the next save pass the check above.
                ActivityReleaseDynamic.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvBaseSave.setEnabled(true);
                        tvBaseSave.setText("");
                        processVideoCover(videoPath);
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUploadVideoFailed(int code, String msg) {
        // Ends the run: the dialog closes and the button is reset on the UI thread so the user can
        // save again.
        LoadingDialog.hideLoading();
        CommonUtils.showToast("视频上传失败");
        ActivityReleaseDynamic.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvBaseSave.setText("");
                tvBaseSave.setEnabled(true);
            }
        });
    }

    // 获取视频封面
    private void processVideoCover(final String path) {

        // The loading dialog shown here is closed in uploadCover's callbacks.
        LoadingDialog.displayLoading(this);

        // 提取视频首帧作为封面
        Bitmap bitmap = new PLMediaFile(path).getVideoFrameByTime(0, false).toBitmap();
        if (null != bitmap) {
            // The bitmap is sent as a PNG data URL through the same upload API used for post
            // images.
            final String coverUrl64 = "data:image/png;base64," + ImageUtils.imageToBase64(bitmap);

            uploadCover(coverUrl64, path);
        } else {
            // With no frame the cover stays empty. The video is still shown, but
            // onUploadVideoSuccess will not publish until a cover URL exists.
            coverPath = "";
            loadCoverAndVideo(coverPath, path);
        }
    }

    // 复制到剪切板
    public void copyToClipboard(String videoPath) {

        // Puts the given path on the system clipboard as plain text labelled VideoFilePath.
        ClipData clip = ClipData.newPlainText("VideoFilePath", videoPath);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clip);
    }


    /**
     * Two steps: fetch an upload token, then hand videoPath and the token to the uploader, whose
     * outcome arrives in onUploadVideoSuccess or onUploadVideoFailed. A non-zero rescode or an
     * empty token ends the run with the button enabled again.
     */
    private void uploadVideo() {
        ApiRequests.getQiNiuUploadToken(new Callback<qiNiuUploadTokenModel>() {
            @Override
            public void onResponse(Call<qiNiuUploadTokenModel> call, Response<qiNiuUploadTokenModel> response) {
                qiNiuUploadTokenModel model = response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        uploadToken = model.getResdata().getUploadToken();

                        if (CommonUtils.isEmpty(uploadToken)) {
                            tvBaseSave.setEnabled(true);
                            LoadingDialog.hideLoading();
                            CommonUtils.showToast("上传凭证为空");
                        } else {
                            uploader.startUpload(videoPath, uploadToken);
                        }

                    } else {
                        tvBaseSave.setEnabled(true);
                        LoadingDialog.hideLoading();
                        CommonUtils.showToast(model.getResmsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<qiNiuUploadTokenModel> call, Throwable t) {
                tvBaseSave.setEnabled(true);
                LoadingDialog.hideLoading();
            }
        });
    }

    /**
     * Final request for every kind of post. Image carries the JSON list of image URLs or "", Video
     * carries the video key or URL or "", and saveMode tells publish from draft.
     */
    private void publishDynamic(String Cont, String LocationName, String Latitude,
                                String Longitude, String TypeId, String Cover,
                                String Image, String Video, String saveMode, String articleId,
                                String coterieId) {
        ApiRequests.releaseDynamic(Cont, LocationName, Latitude, Longitude, TypeId, Cover,
                Image, Video, saveMode, articleId, coterieId, new Callback<Msg>() {
                    @Override
                    public void onResponse(Call<Msg> call, Response<Msg> response) {
                        Msg msg = response.body();
                        LoadingDialog.hideLoading();
                        if (msg != null) {
                            // Code "0" is success: a toast is shown, a sticky event asks the home
                            // feed to switch, the keyboard is hidden and the screen closes. Sticky
                            // delivery still reaches a subscriber that registers later.
                            if (msg.getCode().equals("0")) {

                                //保存草稿
                                if (saveMode.equals("0")) {
                                    CustomToast.show(ActivityReleaseDynamic.this, "", 0, true);
                                } else {
                                    CustomToast.show(ActivityReleaseDynamic.this, "", 0, true);
                                }

                                //切换至首页
                                EventBus.getDefault().postSticky("切换动态首页");
                                CommonUtils.hideKeyboard(ActivityReleaseDynamic.this);
                                finish();

                            } else {
                                // On a server refusal the button comes back so the user can retry;
                                // the server message explains why.
                                tvBaseSave.setEnabled(true);
                                CommonUtils.showToast(msg.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<Msg> call, Throwable t) {
                        tvBaseSave.setEnabled(true);
                        LoadingDialog.hideLoading();
                    }
                });
    }


    private void uploadCover(String coverUrl, String path) {
        // Uploads the first-frame cover. On success the returned URL becomes coverPath and the
        // player is set up with it; any other outcome only closes the loading dialog.
        ApiRequests.uploadImage(coverUrl, new Callback<UploadImgModel>() {
            @Override
            public void onResponse(Call<UploadImgModel> call, Response<UploadImgModel> response) {
                UploadImgModel model = response.body();
                LoadingDialog.hideLoading();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        coverPath = model.getResdata().getUrl();
                        loadCoverAndVideo(coverPath, path);
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadImgModel> call, Throwable t) {
                LoadingDialog.hideLoading();
            }
        });
    }


    // 保存草稿弹窗
    private void showSaveDraftDialog() {

        // The dialog cannot be dismissed without a choice. Cancel discards everything and closes
        // the screen; yes saves a draft through the normal pipeline, which closes the screen when
        // it succeeds.
        draftDialog = new CommonDialog.Builder(ActivityReleaseDynamic.this)
                .setLayout(R.layout.dialog_save_to_draft)
                .setCancelable(false)
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        draftDialog.dismiss();
                        finish();
                    }
                })
                .setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        saveMode = "0";
                        saveAndPublish();

                        draftDialog.dismiss();

                    }
                })
                .show();

    }

    /**
     * Back follows the same rule as the on-screen back arrow. Returning true consumes the key, so
     * the system never closes the screen on its own and only the finish calls here do.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出当前页面
            content = etReleaseDynamicContent.getText().toString();
            if (CommonUtils.isEmpty(content) && CommonUtils.isEmpty(videoPath) && selectedMedia.size() <= 0) {
                finish();
            } else {
                showSaveDraftDialog();
            }
        }

        return true;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // Only the coordinates are used; the fix is reverse-geocoded within 500 metres. Longitude
        // is passed before latitude to match reverseGeocode's parameters.
        if (aMapLocation != null) {
            double geoLat = aMapLocation.getLatitude();
            double geoLng = aMapLocation.getLongitude();
            aMapLocation.getCity();
            aMapLocation.getDistrict();
            reverseGeocode(geoLng, geoLat, 500);

        }

    }


    /**
     * 初始化定位
     **/
    private void startLocation() {
        //初始化定位
        if (locationClient == null) {

            // The client is created once and reused if this method runs again.
            locationClient = new AMapLocationClient(this);
        }
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // High-accuracy mode with address data requested; the listener is this activity's
        // onLocationChanged.
        locationOption.setInterval(2000L);
        locationOption.setNeedAddress(true);
        // A one-shot request: the client delivers a single fix instead of repeating.
        locationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * 逆地理编码
     **/
    private void reverseGeocode(double geoLng, double geoLat, int size) {

        // LatLonPoint takes latitude first, the reverse of this method's parameter order.
        LatLonPoint latlonPoint = new LatLonPoint(geoLat, geoLng);

        GeocodeSearch mGeocoderSearch = new GeocodeSearch(this);

        // A new search object is made on each call; its result goes to the listener set on the
        // next lines.
        RegeocodeQuery query = new RegeocodeQuery(latlonPoint, size, "autonavi");// 第一个参数表示经纬度，第二个参数表示范围多少米，第三个表示坐标系
        // 发起异步请求
        mGeocoderSearch.getFromLocationAsyn(query);
        // 设置异步逆地理编码监听
        mGeocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Only rCode 1000 is handled; the places found then replace the whole suggestion
                // list.
                if (1000 == rCode) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    StringBuffer regeoCode = new StringBuffer();
                    regeocodeAddress.getProvince();
                    regeocodeAddress.getCity();
                    regeocodeAddress.getDistrict();
                    List<PoiItem> poiItem = regeocodeAddress.getPois();
                    locationNameAdapter.replaceItems(poiItem);

                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                Log.i("", "===2===: : " + rCode);
            }
        });
    }


    /**
     * 请求动态详情
     **/
    private void loadDynamicDetail(String Id) {

        // Loads an existing post into the form: text, circle, type and its images or video.
        // Loading is shown until the answer arrives.
        LoadingDialog.displayLoading(this);
        ApiRequests.getDynamicEditShow(Id, new Callback<sendcommReleaseDynamicShowModel>() {
                    @Override
                    public void onResponse(Call<sendcommReleaseDynamicShowModel> call, Response<sendcommReleaseDynamicShowModel> response) {
                        sendcommReleaseDynamicShowModel model = response.body();
                        LoadingDialog.hideLoading();
                        if (model != null) {
                            if (model.getRescode() == 0) {
                                //"发布内容"
                                etReleaseDynamicContent.setText(model.getResdata().getContent());

                                // The stored type is kept so that editing republishes the post
                                // with the same type.
                                mediaType = model.getResdata().getTypeId();
                                //发布圈子
                                rlReleaseDynamicInfo.setVisibility(View.VISIBLE);
                                tvBaseTitle.setText("");
                                // A circle from the post replaces the label and becomes the circle
                                // sent on save.
                                if (!CommonUtils.isEmpty(model.getResdata().getCoterieName())) {
                                    tvReleaseDynamicCircle.setText(model.getResdata().getCoterieName());
                                    tvReleaseDynamicHint.setText("");
                                    coterieId = model.getResdata().getCoterieId();
                                }


                                // Type "1" holds images. Each URL goes into selectedMedia for
                                // display and into mediaUrls as already uploaded, so two images
                                // get orderId "1" and "2".
                                if (model.getResdata().getTypeId().equals("1")) { //发布类型（1图片2视频）
                                    videoPath = null;
                                    rlReleaseDynamicPicture.setVisibility(View.VISIBLE);
                                    rlReleaseDynamic.setVisibility(View.GONE);

                                    if (model.getResdata().getImage() != null && model.getResdata().getImage().size() > 0) {
                                        for (int i = 0; i < model.getResdata().getImage().size(); i++) {

                                            LocalMedia media = new LocalMedia();
                                            media.setCompressPath(model.getResdata().getImage().get(i));
                                            media.setPath(model.getResdata().getImage().get(i));
                                            media.setPictureType("image/jpeg");
                                            media.setCompressed(false);
                                            selectedMedia.add(media);

                                            currentMediaUrl = new MediaUrlModel();
                                            currentMediaUrl.setImage(model.getResdata().getImage().get(i));
                                            currentMediaUrl.setOrderId(String.valueOf(i + 1));
                                            mediaUrls.add(currentMediaUrl);

                                        }

                                        albumConfig.maxSelectNum = 9;
                                        albumConfig.selectionMedias = selectedMedia;
                                        pictureAdapter.setMediaList(selectedMedia);
                                        pictureAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A stored video and cover are shown directly. On save,
                                    // uploadAndPublish sees the http prefix and publishes them
                                    // without uploading again.
                                    if (!CommonUtils.isEmpty(model.getResdata().getVideo())) {

                                        videoPath = model.getResdata().getVideo();
                                        //获取视频封面并显示
                                        coverPath = model.getResdata().getCover();
                                        rlReleaseDynamicPicture.setVisibility(View.GONE);
                                        rlReleaseDynamic.setVisibility(View.VISIBLE);
                                        loadCoverAndVideo(coverPath, videoPath);
                                    }
                                }

                                // Rechecks the save button now that text and media are filled in.
                                refreshSaveButton();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<sendcommReleaseDynamicShowModel> call, Throwable t) {
                        LoadingDialog.hideLoading();
                    }
                }
        );
    }


    /**
     * 保存并发布
     **/
    private void saveAndPublish() {
        // The button is turned off and the loading dialog shown before the check. Every later path
        // either re-enables the button or closes the screen.
        tvBaseSave.setEnabled(false);
        LoadingDialog.displayLoading(this);
        CommonUtils.hideKeyboard(this);
        // Text alone cannot be published: at least one image or a video is required, even though
        // text alone enables the button.
        if (CommonUtils.isEmpty(videoPath) && selectedMedia.size() == 0) {

            //没有图片或者视频不能发布
            tvBaseSave.setEnabled(true);
            LoadingDialog.hideLoading();
            CommonUtils.showToast("图片或视频不能为空");

        } else {

            uploadAndPublish();
        }


    }

    /**
     * Chooses the upload path: when editing, remote media is reused and only new local media is
     * uploaded; for a new post mediaType decides between video and images.
     */
    private void uploadAndPublish() {
        //判断是视频还是图片，视频调用七牛，图片就调用api

        if (!articleId.equals("0")) {
            // An edited post whose video is still a remote URL is published at once with its
            // stored cover and the current type.
            if (!CommonUtils.isEmpty(videoPath) && videoPath.startsWith("http")) {
                //编辑
                publishDynamic(content, address, String.valueOf(latitude), String.valueOf(longitude), mediaType,
                        coverPath, "", videoPath, saveMode, articleId, coterieId);
            } else if (!CommonUtils.isEmpty(videoPath)) {
                // A video picked while editing is on the device: it is uploaded first.
                uploadVideo();
            } else {
                // Remote images (paths starting with http, https, /http or /https) are counted and
                // reused with their position as orderId; local ones are base64-uploaded. For
                // [remote, local, local] the count starts at 1, and the second successful upload
                // brings it to 3, which queues the publish.
                uploadedCount = 0;
                mediaUrls.clear();

                for (int i = 0; i < selectedMedia.size(); i++) {
                    if (selectedMedia.get(i).getPath().startsWith("http") || selectedMedia.get(i).getPath().startsWith("https") || selectedMedia.get(i).getPath().startsWith("/https") ||
                            selectedMedia.get(i).getPath().startsWith("/http")) {
                        uploadedCount++;
                        currentMediaUrl = new MediaUrlModel();
                        currentMediaUrl.setImage(selectedMedia.get(i).getPath());
                        currentMediaUrl.setOrderId(String.valueOf(i + 1));
                        mediaUrls.add(currentMediaUrl);
                        // When every image is remote, the last one queues the publish here, with
                        // no upload at all.
                        if (selectedMedia.size() == uploadedCount) {
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                    } else {
                        String base64Data = "data:image/jpeg;base64," + ImageUtils.imageToBase64(selectedMedia.get(i).getCompressPath());
                        uploadImage(base64Data, i + 1);
                    }
                }
            }
        } else {
            //新发布,判断是否有视频

            if (mediaType.equals("2")) {
                // A new post is treated as video by mediaType alone; the pickers set it to "2"
                // whenever they supply a video.
                uploadVideo();

            } else {

                // The count and URL list are reset so a second save attempt starts from zero.
                uploadedCount = 0;
                mediaUrls.clear();

                for (int i = 0; i < selectedMedia.size(); i++) {
                    if (selectedMedia.get(i).getPath().startsWith("http") || selectedMedia.get(i).getPath().startsWith("https") || selectedMedia.get(i).getPath().startsWith("/http")
                            || selectedMedia.get(i).getPath().startsWith("/https")) {
                        uploadedCount++;
                        if (selectedMedia.size() == uploadedCount) {
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                    } else {
                        String base64Data = "data:image/jpeg;base64," + ImageUtils.imageToBase64(selectedMedia.get(i).getCompressPath());
                        uploadImage(base64Data, i + 1);
                    }
                }

            }

        }
    }

    /**
     * Only articleId is read again from a reused screen; a value other than "0" loads that post
     * into the form.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        articleId = intent.getStringExtra("articleId");
        rlReleaseDynamicInfo.setVisibility(View.VISIBLE);
        tvBaseTitle.setText("");
        if (!articleId.equals("0")) {
            loadDynamicDetail(articleId); //数据请求
        }

    }

    /**
     * Runs on the main thread through ReleaseHandler. Message 1 publishes an image post only when
     * mediaUrls has at least as many entries as selectedMedia.
     */
    public void handleMessageInternal(Message msg) {
        switch (msg.what) {
            case 1:
                //发布
                if (!(selectedMedia.size() > mediaUrls.size())) {
                    // Gson turns the list of image and orderId entries into the JSON string sent
                    // as the post's images.
                    Gson gson = new Gson();
                    String Images = gson.toJson(mediaUrls);
                    publishDynamic(content, address, String.valueOf(latitude), String.valueOf(longitude), mediaType,
                            "", Images, "", saveMode, articleId,
                            coterieId);

                } else {
                    // Fewer URLs than images, e.g. 3 images and 2 URLs, means an upload is still
                    // missing, so the run ends with the button restored.
                    LoadingDialog.hideLoading();
                    tvBaseSave.setEnabled(true);
                    tvBaseSave.setText("");
                    CommonUtils.showToast("图片上传未完成");
                }
                break;
        }
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        // A 70 ms vibration marks the start of a drag, which the helper then tracks.
        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(70);
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onFirstClassSelected(int position) {
    }

    /**
     * Moves one image from srcPosition to desPosition by swapping neighbours. From 0 to 2 the
     * swaps are (0,1) then (1,2), so [A,B,C] becomes [B,C,A]. Out-of-range positions change
     * nothing and return false.
     */
    @Override
    public boolean onItemMoved(int srcPosition, int desPosition) {
        boolean swiped = false;
        if (selectedMedia != null && selectedMedia.size() != 0
                && srcPosition >= 0 && srcPosition < selectedMedia.size()
                && desPosition >= 0 && desPosition < selectedMedia.size()) {
            swiped = true;
            if (srcPosition < desPosition) {
                for (int i = srcPosition; i < desPosition; i++) {
                    Collections.swap(selectedMedia, i, i + 1);
                }
            } else {
                for (int i = srcPosition; i > desPosition; i--) {
                    Collections.swap(selectedMedia, i, i - 1);
                }
            }
            // One move notice to the adapter, because the item went from src to des and everything
            // in between shifted by one place.
            pictureAdapter.notifyItemMoved(srcPosition, desPosition);

        } else {
            swiped = false;
        }
        return swiped;
    }


    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a closed
     * screen in memory; if the activity is gone, the message is dropped.
     */
    private static class ReleaseHandler extends Handler {
        private final WeakReference<ActivityReleaseDynamic> activityRef;

        private ReleaseHandler(ActivityReleaseDynamic activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityReleaseDynamic activity = activityRef.get();
            if (activity != null) {
                activity.handleMessageInternal(msg);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * The button is enabled when any of text, a video or an image is present; with all three empty
     * it stays off.
     */
    private void refreshSaveButton() {
        if (CommonUtils.isEmpty(etReleaseDynamicContent.getText().toString()) && CommonUtils.isEmpty(videoPath) && selectedMedia.size() <= 0) {
            tvBaseSave.setEnabled(false);
        } else {
            tvBaseSave.setEnabled(true);
        }
    }

}
