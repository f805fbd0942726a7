/*
 * Shows a user's profile page for the id passed in the "userId" intent extra, with a collapsing
 * header, two tabbed fragment lists and sharing. The profile is fetched through ApiRequests on
 * every resume and on a sticky EventBus string event; the response fills the header views and
 * caches the nickname, avatar and description in fields. The share dialog and the avatar preview
 * read those cached fields. A RadioGroup drives a FragmentSwitcher over the fragments array, and
 * an AppBarLayout offset listener fades the title and the collapsed-bar views as the header
 * scrolls.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.myself.ActivityMyFans;
import com.midezo.ft.activity.myself.ActivityMyInterest;
import com.midezo.ft.activity.myself.setting.ActivityMyselfInformation;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendcommPersonalModel;
import com.midezo.ft.fragment.FragmentMineCollectList;
import com.midezo.ft.fragment.FragmentMineDynamicList;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FragmentSwitcher;
import com.midezo.ft.utils.ShareCallback;
import com.midezo.ft.utils.ShareHelper;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.ShareDialog;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.midezo.ft.view.video.VideoPlayerHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected by ButterKnife in initData, so none of the bound fields may be touched before
 * ButterKnife.bind has run.
 */
public class ActivityMineHomePage extends BaseActivity {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;

    @BindView(R.id.cd_circle_home_page)
    CoordinatorLayout cdCircleHomePage;
    @BindView(R.id.ab_mine_home_layout)
    AppBarLayout abMineHomeLayout;
    @BindView(R.id.ct_user_home_info_tool_layout)
    CollapsingToolbarLayout ctUserHomeInfoToolLayout;
    @BindView(R.id.ri_user_home_info_heading)
    RoundedImageView riUserHomeInfoHeading;
    @BindView(R.id.tv_user_home_info_introduce)
    TextView tvUserHomeInfoIntroduce;
    @BindView(R.id.iv_myself_index)
    ImageView ivMyselfIndex;
    @BindView(R.id.ll_user_home_info_layout)
    LinearLayout llUserHomeInfoLayout;
    @BindView(R.id.tv_user_home_info_message_button)
    TextView tvUserHomeInfoMessageButton;
    @BindView(R.id.tv_user_home_info_compile_button)
    TextView tvUserHomeInfoCompileButton;
    @BindView(R.id.rl_user_home_info_heading)
    RelativeLayout rlUserHomeInfoHeading;
    @BindView(R.id.tv_user_home_info_follow)
    TextView tvUserHomeInfoFollow;
    @BindView(R.id.ll_user_home_info_follow)
    LinearLayout llUserHomeInfoFollow;
    @BindView(R.id.tv_user_home_info_attention)
    TextView tvUserHomeInfoAttention;
    @BindView(R.id.rl_user_home_info_attention)
    LinearLayout rlUserHomeInfoAttention;
    @BindView(R.id.tv_user_home_info_praise)
    TextView tvUserHomeInfoPraise;
    @BindView(R.id.ll_user_home_info_praise)
    LinearLayout llUserHomeInfoPraise;
    @BindView(R.id.rl_user_home_info_interested)
    RecyclerView rlUserHomeInfoInterested;
    @BindView(R.id.iv_user_home_info_interested_close)
    ImageView ivUserHomeInfoInterestedClose;
    @BindView(R.id.rl_user_home_info_interested_layout)
    RelativeLayout rlUserHomeInfoInterestedLayout;
    @BindView(R.id.tl_circle_home_info_toolbar)
    Toolbar tlCircleHomeInfoToolbar;
    @BindView(R.id.ll_user_home_page)
    LinearLayout llUserHomePage;
    @BindView(R.id.ri_circle_home_info_heading_bar)
    RoundedImageView riCircleHomeInfoHeadingBar;
    @BindView(R.id.tv_circle_home_info_name_bar)
    TextView tvCircleHomeInfoNameBar;
    @BindView(R.id.tv_circle_home_info_attention_bar)
    TextView tvCircleHomeInfoAttentionBar;
    @BindView(R.id.rg_user_home_page)
    RadioGroup rgUserHomePage;
    @BindView(R.id.rb_circle_home_info_dynamic)
    RadioButton rbCircleHomeInfoDynamic;
    @BindView(R.id.rb_circle_home_info_circle)
    RadioButton rbCircleHomeInfoCircle;
    @BindView(R.id.fl_user_home_page)
    FrameLayout flUserHomePage;

    /**
     * Avatar load options: placeholder and error both fall back to the default head portrait,
     * cropped to the centre.
     */
    private RequestOptions requestOptions;
    private RequestManager requestManager;

    /**
     * Declared and filled with an empty list only; nothing here adds to it.
     */
    private List<CommHomeModel.ResdataBean> resdataList = new ArrayList<>();
    private FragmentSwitcher fragmentSwitcher;

    private FragmentMineDynamicList dynamicFragment = new FragmentMineDynamicList();
    private FragmentMineCollectList collectFragment = new FragmentMineCollectList();

    /**
     * Index order matters: FragmentSwitcher.showFragment(i) shows fragments[i], and setupFragments
     * maps the dynamic radio button to index 0 and the circle radio button to index 1.
     */
    private Fragment[] fragments = new Fragment[]{collectFragment, dynamicFragment};

    /**
     * Index into fragments shown first by setupFragments; 0 unless restored from
     * savedInstanceState under "selectedindex".
     */
    private int selectedIndex = 0;
    private String userId;
    /**
     * Avatar URL from the latest successful profile response, used as the single image in the
     * avatar preview; null until that response arrives.
     */
    private String headImgUrl;

    /**
     * The next three fields cache the last successful profile response so the share dialog can use
     * them; they stay null until the first response with rescode 0.
     */
    private String personalDesc;
    private String headImg;
    private String msgData;
    private String nickname;

    private ShareHelper shareHelper;
    private AppPreferences userSession;
    /**
     * Set by shareToPlatform just before each share call and read only there.
     */
    private SHARE_MEDIA shareMedia;

    //图片预览列表
    private List<LocalMedia> localMediaList = new ArrayList<>();

    @Override
    public void onResume() {
        // The profile is reloaded on every resume, so edits made on other screens show up when the
        // user returns here.
        super.onResume();
        GSYVideoManager.onResume(false);
        // userId comes from the intent in initView; if that extra is absent it is null and is
        // passed to the request as is.
        loadPersonalInfo(userId);
        GSYVideoType.setShowType(4);
    }

    @Override
    public void onStop() {
        // Pauses this activity's pending Glide image loads while the page is not visible.
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared GSY video player and the helper's players, then the share helper
        // created in initView; shareHelper must be non-null here, so initView has to have run.
        GSYVideoManager.releaseAllVideos();
        VideoPlayerHelper.releaseAll();
        shareHelper.release(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout is set and the views bound first, because setOnOffsetListener at the end of
        // this method reads the bound AppBarLayout.
        setContentView(R.layout.activity_mine_home_page);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        // On re-creation, fragments stored under these keys are fetched from the FragmentManager
        // and put into the fragments array in place of the new instances, together with the saved
        // tab index.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentMineDynamicList dynamicList = (FragmentMineDynamicList) fm.getFragment(savedInstanceState, "FragmentMineDynamicList");
            FragmentMineCollectList collectList = (FragmentMineCollectList) fm.getFragment(savedInstanceState, "FragmentMineCollectList");
            if (dynamicList != null) {
                fragments[0] = collectList;
            }
            if (collectList != null) {
                fragments[1] = dynamicList;
            }
            selectedIndex = savedInstanceState.getInt("selectedindex");
        }
        setOnOffsetListener();
    }

    @Override
    public void initView() {
        // Created here and released in onDestroy.
        shareHelper = new ShareHelper(this);
        userSession = AppPreferences.getInstance();
        GSYVideoType.setShowType(4);
        requestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        requestManager = Glide.with(this);
        // Every click goes to this activity as the listener, and onClickEvent dispatches on the
        // view id.
        ivBaseBack.setOnClickListener(this);
        riUserHomeInfoHeading.setOnClickListener(this);
        ivBasePlus.setOnClickListener(this);
        tvUserHomeInfoMessageButton.setOnClickListener(this);
        llUserHomeInfoFollow.setOnClickListener(this);
        rlUserHomeInfoAttention.setOnClickListener(this);
        llUserHomeInfoPraise.setOnClickListener(this);
        // Read after the listeners are set; loadPersonalInfo, the share dialog and
        // getProfileUserId all use this value.
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    public void initListener() {
    }


    @Override
    public void loadData() {
        setupFragments();
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        // Cases for the praise layout and the message button are handled by id; the praise layout
        // has a listener but no case, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.iv_base_back:
                // When the page was opened from a browser there may be no app screen below it, so
                // the main tab host is started with FLAG_ACTIVITY_CLEAR_TOP (reusing an existing
                // instance and dropping activities above it) before finishing.
                if (userSession.isFromBrowser()) {
                    Intent intent = new Intent(this, MainActivityTabHost.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            //分享
            case R.id.iv_base_plus:
                // Passes the cached profile fields; before the profile has loaded they are all
                // null.
                showShareDialog(userId, headImg, nickname, personalDesc);
                break;
            //头像
            case R.id.ri_user_home_info_heading:
                //清除即将使用的图片集合并加入新的图片
                localMediaList.clear();
                // The preview always receives a one-item list, so index 0 is the avatar.
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(headImgUrl);
                localMedia.setPictureType("image/jpeg");
                localMedia.setCompressed(false);
                localMediaList.add(localMedia);
                PicturePreviewHelper.create(this).preview(0, localMediaList);
                break;
            //关注
            case R.id.ll_user_home_info_follow:
                startActivity(new Intent(this, ActivityMyInterest.class));
                break;
            //粉丝
            case R.id.rl_user_home_info_attention:
                startActivity(new Intent(this, ActivityMyFans.class));
                break;
            case R.id.tv_user_home_info_message_button:
                startActivity(new Intent(this, ActivityMyselfInformation.class));
                break;
        }
    }

    /**
     * 载入个人信息(头像、昵称、个人简介等)
     *
     * @param userid
     */
    private void loadPersonalInfo(String userid) {
        // The callback runs later on the main thread, after this method has returned; results only
        // reach the views and the cached fields from there.
        ApiRequests.getPersonalInfo(userid, new Callback<sendcommPersonalModel>() {
            @Override
            public void onResponse(Call<sendcommPersonalModel> call, Response<sendcommPersonalModel> response) {
                sendcommPersonalModel model = response.body();
                // A missing body (such as an HTTP error) and any non-zero rescode leave the views
                // and cached fields unchanged.
                if (model == null) return;
                if (model.getRescode() == 0) {
                    headImgUrl = model.getResdata().getHeadimg();
                    // Glide refuses to load for a destroyed activity, so images are skipped once
                    // the activity is gone, while the text views below are still set.
                    if (!CommonUtils.isActivityDestroyed(ActivityMineHomePage.this)) {
                        // The same avatar URL is loaded into both the expanded header image and
                        // the small image in the collapsed toolbar.
                        Glide.with(ActivityMineHomePage.this).load(model.getResdata().getHeadimg()).apply(requestOptions).into(riUserHomeInfoHeading);
                        Glide.with(ActivityMineHomePage.this).load(model.getResdata().getHeadimg()).apply(requestOptions).into(riCircleHomeInfoHeadingBar);
                    }
                    tvBaseTitle.setText(model.getResdata().getNickname());
                    tvCircleHomeInfoNameBar.setText(model.getResdata().getNickname());

                    if (CommonUtils.isEmpty(model.getResdata().getPersonal_desc())) {
                        tvUserHomeInfoIntroduce.setText("");
                    } else {
                        tvUserHomeInfoIntroduce.setText("" + model.getResdata().getPersonal_desc());
                    }
                    tvUserHomeInfoAttention.setText(model.getResdata().getFans_number());
                    tvUserHomeInfoPraise.setText(model.getResdata().getLike_number());
                    tvUserHomeInfoFollow.setText(model.getResdata().getUserFollowerNum());
                    rbCircleHomeInfoDynamic.setText("" + model
                            .getResdata().getUserArticleNum() + ")");
                    personalDesc = model.getResdata().getPersonal_desc();
                    headImg = model.getResdata().getHeadimg();
                    nickname = model.getResdata().getNickname();
                    // A user level of "1" shows the index badge; any other value hides it. A null
                    // level throws here.
                    if (model.getResdata().getUserLevel().equals("1")) {
                        ivMyselfIndex.setVisibility(View.VISIBLE);
                    } else {
                        ivMyselfIndex.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<sendcommPersonalModel> call, Throwable error) {
            }
        });
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog(final String userId, final String image, final String name, String personalDesc) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int id) {
                // Each platform is used only if its app is installed according to UMShareAPI;
                // WeChat session and WeChat moments both check the WEIXIN client.
                switch (id) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(ActivityMineHomePage.this).isInstall(ActivityMineHomePage.this, SHARE_MEDIA.WEIXIN)) {
                            // The number passed here selects the platform in shareToPlatform; this
                            // dialog passes only 1 to 4.
                            shareToPlatform(userId, 1, image, name);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(ActivityMineHomePage.this).isInstall(ActivityMineHomePage.this, SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(userId, 2, image, name);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(ActivityMineHomePage.this).isInstall(ActivityMineHomePage.this, SHARE_MEDIA.QQ)) {
                            shareToPlatform(userId, 3, image, name);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(ActivityMineHomePage.this).isInstall(ActivityMineHomePage.this, SHARE_MEDIA.SINA)) {
                            shareToPlatform(userId, 4, image, name);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;

                }

            }
        });
        dialog.show();
    }

    /**
     * 分享到对应平台
     *
     * @param platform 1：微信，2：朋友圈；3：QQ；4：微博
     */
    private void shareToPlatform(final String userId, final int platform, final String image, String name) {
        // Since the only caller passes 1 to 4, one branch always sets shareMedia; another value
        // would leave the media from the previous share.
        if (platform == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (platform == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (platform == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (platform == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        // The title is the fixed slogan plus "--" and the nickname; with no profile loaded yet,
        // name is null and appears as "null".
        String title = "有趣的灵魂总是彼此吸引，我在等你！" + "--" + name;
        String content = "点击查看详情";
        // The share link is built from the profile's user id, so each shared page points at this
        // user.
        String url = "http://m.app.example/sharepage/geren.html?uId=" + userId;
        shareHelper.share(this, title, content, url, image, shareMedia, new ShareCallback() {
            @Override
            public void onSuccess() {
                // Only a successful share shows a toast; failure and cancel do nothing.
                CustomToast.show(ActivityMineHomePage.this, "", 0, true);
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 初始化fragment切换
     */
    private void setupFragments() {
        // The switcher shows fragments inside fl_user_home_page using the support FragmentManager.
        fragmentSwitcher = new FragmentSwitcher(fragments, getSupportFragmentManager(), R.id.fl_user_home_page);
        rgUserHomePage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clears the group's selected state on every tab change before switching
                // fragments.
                rgUserHomePage.setSelected(false);
                switch (checkedId) {
                    case R.id.rb_circle_home_info_dynamic:
                        fragmentSwitcher.showFragment(0);
                        break;
                    case R.id.rb_circle_home_info_circle:
                        fragmentSwitcher.showFragment(1);
                        // Unchecks the dynamic button when switching to index 1.
                        rbCircleHomeInfoDynamic.setChecked(false);
                        break;
                }
            }
        });
        // The listener is attached before the initial check, so checking the button below can fire
        // onCheckedChanged and call showFragment again for the same index.
        fragmentSwitcher.showFragment(selectedIndex);
        // Any selectedIndex other than 0 or 1 shows that fragment but checks no button.
        switch (selectedIndex) {
            case 0:
                rbCircleHomeInfoDynamic.setChecked(true);
                break;
            case 1:
                rbCircleHomeInfoCircle.setChecked(true);
                break;
        }
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    public String getProfileUserId() {
        return userId;
    }

    /**
     * 设置头部列表滑动事件
     */
    private void setOnOffsetListener() {
        // verticalOffset runs from 0 when the header is fully expanded down to
        // -getTotalScrollRange() when fully collapsed.
        abMineHomeLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // percent is how far the header has collapsed: with a scroll range of 300 and an
                // offset of -150 it is 0.5, and at -300 it is 1.0.
                float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // The title is fully visible only when the header is fully expanded; any scroll at
                // all hides it at once.
                if (verticalOffset == 0) {
                    tvBaseTitle.setAlpha(1);
                } else {
                    tvBaseTitle.setAlpha(0);
                }
                // The collapsed-bar avatar, name and attention views fade in gradually as the
                // header collapses, using percent as their alpha.
                tvCircleHomeInfoAttentionBar.setAlpha(percent);
                riCircleHomeInfoHeadingBar.setAlpha(percent);
                tvCircleHomeInfoNameBar.setAlpha(percent);
            }
        });
    }

    /**
     * 收到更新标记时重新载入个人信息
     *
     * @param message 更新标记
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String message) {
        // The subscription is sticky, so a matching string posted before this activity registered
        // is still delivered once it does; reloading is skipped when there is no user id yet.
        if (message != null && message.equals("")) {
            if (!CommonUtils.isEmpty(userId))
                loadPersonalInfo(userId);
        }
    }

    /**
     * 请求消息数据，返回上次保存的结果
     */
    private String requestMsgData() {
        // The callback stores the returned text in msgData when the code is "0", so later calls
        // can return it.
        ApiRequests.getShareText("1", new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg.getCode().equals("0")) {
                    msgData = msg.getData().toString();
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable error) {
            }
        });
        return msgData;
    }

    @Override
    public void onBackPressed() {
        // Same exit path as the back button in onClickEvent: a page opened from the browser
        // returns to the main tab host.
        if (userSession.isFromBrowser()) {
            Intent intent = new Intent(this, MainActivityTabHost.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
        super.onBackPressed();
    }
}
