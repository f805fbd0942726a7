/*
 * Shows another user's profile page, chosen by the "userId" intent extra, with tabs for two
 * fragments and follow, chat, share and report actions. initView restores the fragment array and
 * tab index after recreation, initData reads the id and requests the profile, and initLayout hands
 * the fragments to a FragmentSwitcher bound to the radio group. The profile response fills the
 * header and toolbar and caches headImg, nickName, personalDesc and followState, which the click
 * handlers in onClickEvent later read. Follow calls go to the server and then reload the profile,
 * so the button state always comes from the server's answer. An AppBarLayout offset listener fades
 * the toolbar views in and out as the header collapses.
 */
package com.midezo.ft.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.adapter.CommPersonalInterestedAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.bean.sendcommPersonalInterestedModel;
import com.midezo.ft.bean.sendcommPersonalModel;
import com.midezo.ft.fragment.FragmentUserCircle;
import com.midezo.ft.fragment.FragmentUserDynamic;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FragmentSwitcher;
import com.midezo.ft.utils.ShareCallback;
import com.midezo.ft.utils.ShareHelper;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.ShareHomeDialog;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on the header views are registered with this activity as listener in initData and are
 * dispatched by view id in onClickEvent.
 */
public class ActivityUserHomePage extends BaseActivity {

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;//基本标题
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;//基本按钮
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;//基本按钮返回
    @BindView(R.id.rg_user_home_page)
    RadioGroup rgUserHomePage;//底下的左右切换的动态或者是万友圈
    @BindView(R.id.fl_user_home_page)
    FrameLayout flUserHomePage;//fragment容器
    @BindView(R.id.rb_circle_home_info_dynamic)
    RadioButton rbCircleHomeInfoDynamic;//切换动态
    @BindView(R.id.rb_circle_home_info_circle)
    RadioButton rbCircleHomeInfoCircle;//切换万有圈
    @BindView(R.id.tl_circle_home_info_toolbar)
    Toolbar tlCircleHomeInfoToolbar;//toolbar布局
    @BindView(R.id.ri_circle_home_info_heading_bar)
    RoundedImageView riCircleHomeInfoHeadingBar;//toolBar下的头像
    @BindView(R.id.tv_circle_home_info_name_bar)
    TextView tvCircleHomeInfoNameBar;//toolBar下的用户昵称
    @BindView(R.id.tv_circle_home_info_attention_bar)
    TextView tvCircleHomeInfoAttentionBar;//toolBar下的关注
    @BindView(R.id.cd_circle_home_page)
    CoordinatorLayout cdCircleHomePage;//最大的布局
    @BindView(R.id.ab_user_home_page_layout)
    AppBarLayout abUserHomePageLayout;//整个上面的头部布局
    @BindView(R.id.tv_user_home_info_compile_button)
    TextView tvUserHomeInfoCompileButton;//编辑资料按钮的文字
    @BindView(R.id.tv_user_home_info_attention_button)
    TextView tvUserHomeInfoAttentionButton;//关注按钮的文字
    @BindView(R.id.tv_user_home_info_message_button)
    TextView tvUserHomeInfoMessageButton;//发送信息按钮的文字
    @BindView(R.id.ll_user_home_info_layout)
    LinearLayout llUserHomeInfoLayout;//空间头部背景
    @BindView(R.id.rl_user_home_info_heading)
    RelativeLayout rlUserHomeInfoHeading;//头像主体布局
    @BindView(R.id.ri_user_home_info_heading)
    RoundedImageView riUserHomeInfoHeading;//头像
    @BindView(R.id.ct_user_home_info_tool_layout)
    CollapsingToolbarLayout ctUserHomeInfoToolLayout;//头部布局的最外层
    @BindView(R.id.tv_user_home_info_introduce)
    TextView tvUserHomeInfoIntroduce;//个性签名
    @BindView(R.id.tv_user_home_info_attention)
    TextView tvUserHomeInfoAttention;//粉丝数
    @BindView(R.id.tv_user_home_info_praise)
    TextView tvUserHomeInfoPraise;//获赞数
    @BindView(R.id.tv_user_home_info_follow)
    TextView tvUserHomeInfoFollow;
    @BindView(R.id.ll_user_home_page)
    LinearLayout llUserHomePage;//关注发赞的一个布局，这里没用到
    @BindView(R.id.ll_user_home_info_praise)
    LinearLayout llUserHomeInfoPraise;//赞整个布局
    @BindView(R.id.ll_user_home_info_follow)
    LinearLayout llUserHomeInfoFollow;//粉丝的整体布局
    @BindView(R.id.rl_user_home_info_attention)
    LinearLayout rlUserHomeInfoAttention;//你关注别人的整体布局
    @BindView(R.id.iv_myself_index)
    ImageView ivMyselfIndex;//用户等级为1时显示的标记
    @BindView(R.id.rl_user_home_info_interested_layout)
    RelativeLayout rlUserHomeInfoInterestedLayout;//可能感兴趣的用户布局
    @BindView(R.id.rl_user_home_info_interested)
    RecyclerView rlUserHomeInfoInterested;//可能感兴趣的用户列表
    @BindView(R.id.iv_user_home_info_interested_close)
    ImageView ivUserHomeInfoInterestedClose;//可能感兴趣布局的关闭按钮
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;

    /**
     * One set of options serves both avatar loads, so the header and the toolbar show the same
     * default head while loading and on error, cropped to fill the round image.
     */
    private RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();//这是给图片设置占位  默认头像
    private FragmentUserDynamic dynamicFragment = new FragmentUserDynamic();//动态界面
    private FragmentUserCircle circleFragment = new FragmentUserCircle();//万友圈界面
    /**
     * The array order fixes the tab indices used everywhere: 0 is the dynamic fragment and 1 the
     * circle fragment, for both FragmentSwitcher and the radio buttons. initView may swap these
     * entries for restored instances.
     */
    private Fragment[] fragments = {dynamicFragment, circleFragment};//Fragment数组
    private FragmentSwitcher fragmentSwitcher;//fragment切换
    /**
     * Defaults to 0 and is changed only by restoring the "selectedindex" key; initFragmentSwitcher
     * shows this index and checks the matching radio button.
     */
    private int selectedIndex = 0;//选中的index
    private AppPreferences userSession;//本地保存的用户数据
    private RequestManager requestManager;//glide请求
    /**
     * headImage and headImg both receive the same head image URL from the profile response;
     * headImage is handed to sharing, headImg to the picture preview and the chat screen. Until
     * the profile arrives all these cached strings are null.
     */
    private String headImage;//用户分享的时候给他们显示的头像
    private String headImg;//用户的头像
    private String personalDesc;//用户分享时的个人签名
    private String nickName;//用户分享时的姓名
    private String userId;//用户的ID
    /**
     * Holds the server's follow flag as a string: "0" means not followed, any other non-empty
     * value means followed. While it is empty the follow button does nothing.
     */
    private String followState;//用户的关注状态
    private CommPersonalInterestedAdapter interestedAdapter;//可能感兴趣的适配器
    /**
     * Replaced wholesale by the list from loadInterestedUsers; followInterested indexes into it by
     * adapter position.
     */
    private List<sendcommPersonalInterestedModel.ResdataBean> interestedList = new ArrayList<>();//可能感兴趣了适配器的列表
    private ShareHelper shareHelper;// 分享的
    /**
     * Set by shareToPlatform from the platform code 1 to 4 just before each share call.
     */
    private SHARE_MEDIA shareMedia;// 分享平台
    private List<LocalMedia> selectedMedia = new ArrayList<>();//保存图片列表
    /**
     * These three views and confirmDialog are overwritten on every showLoginDialog call, so the
     * button handlers always act on the most recently created dialog.
     */
    private TextView contentText;//弹窗
    private TextView yesButton;//弹窗
    private TextView cancelButton;//弹窗
    private AlertDialog confirmDialog;//弹窗

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the annotated ids
        // up in the content view.
        setContentView(R.layout.activity_user_home_page);
        //绑定butterkinfe
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        super.setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        // 当系统配置发生改变或app被系统回收时数据的保存
        if (savedInstanceState != null) {
            // 获取Fragment管理器
            FragmentManager fm = getSupportFragmentManager();
            // 重新获取系统销毁时缓存下来的Fragment
            FragmentUserDynamic showFragment = (FragmentUserDynamic) fm.getFragment(savedInstanceState, "FragmentUserDynamic");
            FragmentUserCircle hideFragment = (FragmentUserCircle) fm.getFragment(savedInstanceState, "FragmentUserCircle");
            // 只有在系统回收的时候缓存下来的Fragment不为空的情况下才重新赋值
            if (showFragment != null) {
                // Each slot is replaced only when a fragment was found, so a missing one falls
                // back to the newly created instance.
                fragments[0] = showFragment;
            }
            if (hideFragment != null) {
                fragments[1] = hideFragment;
            }
            // 重新获取当前的下标
            selectedIndex = savedInstanceState.getInt("selectedindex");
        }


    }

    @Override
    public void initData() {
        // Created here and released in onDestroy; every share goes through this helper.
        shareHelper = new ShareHelper(this);
        userSession = AppPreferences.getInstance();
        //Glide
        requestManager = Glide.with(this);
        // Each of these views routes its click to onClickEvent through this activity as listener.
        ivBaseBack.setOnClickListener(this);
        ivBasePlus.setOnClickListener(this);
        ivUserHomeInfoInterestedClose.setOnClickListener(this);
        tvUserHomeInfoMessageButton.setOnClickListener(this);//发送消息
        tvUserHomeInfoAttentionButton.setOnClickListener(this);//关注他
        riUserHomeInfoHeading.setOnClickListener(this);
        //上个页面传过来的用户数据
        userId = getIntent().getStringExtra("userId");
        // With an empty or null id no request is made, the header keeps its layout defaults and
        // the cached profile fields stay null.
        if (!CommonUtils.isEmpty(userId)) {
            //加载用户的个人信息
            loadUserInfo(userId);
        }
        //使用appbar的位移来告诉你是否划到头部了
        setupAppBarListener();
    }

    @Override
    public void initAdapter() {
        //可能感兴趣的用户列表，横向排列
        LinearLayoutManager managerIn = new LinearLayoutManager(this);
        managerIn.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlUserHomeInfoInterested.setLayoutManager(managerIn);
        interestedAdapter = new CommPersonalInterestedAdapter(this, null);
        rlUserHomeInfoInterested.setAdapter(interestedAdapter);
    }

    @Override
    public void initLayout() {
        // Relies on initView having already restored fragments and selectedIndex, since the
        // switcher takes the array and index as they stand when it is built.
        initFragmentSwitcher();
    }

    @Override
    public void initEvent() {

    }


    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
            {//返回
                // When the session says the page was opened from a browser, the main tab host is
                // started with FLAG_ACTIVITY_CLEAR_TOP so the activities above an existing
                // instance are cleared, then this page finishes; otherwise it only finishes.
                if (userSession.isFromBrowser()) {
                    Intent intent = new Intent(this, MainActivityTabHost.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            }

            case R.id.iv_base_plus:
            {//分享
                //判断是否登录
                if (!userSession.isLoginSuccess()) {
                    showLoginDialog();
                    return;
                }
                //弹窗分享
                showShareDialog(userId, headImage, nickName, personalDesc);
                break;
            }

            case R.id.ri_user_home_info_heading:
            {//查看大图
                // Clearing first keeps exactly one item in the list, so preview index 0 is always
                // the current head image.
                selectedMedia.clear();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(headImg);
                // The type is fixed as JPEG whatever format the head image URL points to.
                localMedia.setPictureType("image/jpeg");
                localMedia.setCompressed(false);
                selectedMedia.add(localMedia);
                PicturePreviewHelper.create(this).preview(0, selectedMedia);
                break;
            }

            case R.id.tv_user_home_info_message_button:
            {//私信
                //判断是否登录
                if (!userSession.isLoginSuccess()) {
                    showLoginDialog();
                    return;
                }
                // The emptiness check comes before equals so a missing id ends the case instead of
                // throwing on null.
                if (CommonUtils.isEmpty(userId)) {
                    break;
                }
                // Comparing with the logged-in user's id keeps a user from opening a chat with
                // themselves; that case only shows a toast.
                if (!userId.equals(userSession.getUserId())) {
                    //进入私聊
                    Intent intent = new Intent(ActivityUserHomePage.this, ChatActivity.class);
                    // The chat peer id is the profile id with a "midezo_" prefix, so "42" becomes
                    // "midezo_42". The sender id comes from getHxUserId() rather than the plain
                    // session user id.
                    intent.putExtra("to_userId", "midezo_" + userId);
                    intent.putExtra("to_userIcon", headImg);
                    intent.putExtra("to_nickName", nickName);
                    intent.putExtra("from_userIcon", userSession.getUserHead());
                    intent.putExtra("from_nickName", userSession.getUserName());
                    intent.putExtra("from_userId", userSession.getHxUserId());
                    intent.putExtra("chatType", 1);
                    startActivity(intent);

                } else {
                    CommonUtils.showToast("请勿和自己聊天");
                }
                break;
            }

            case R.id.iv_user_home_info_interested_close:
            {//关闭可能感兴趣布局
                closeInterested();
                break;
            }

            // Toggles the follow state based on followState: "0" sends followUser("1", id) to
            // follow, and any other non-empty value, for example "1", sends followUser("0", id) to
            // unfollow. An empty followState, before the profile has loaded, sends nothing.
            case R.id.tv_user_home_info_attention_button:
            {//关注

                //判断是否登录
                if (!userSession.isLoginSuccess()) {
                    showLoginDialog();
                    return;
                }

                //判断是否是自己
                if (CommonUtils.isEmpty(userId)) {
                    break;
                }
                // Following one's own profile is refused with a toast instead of a server call.
                if (!userId.equals(userSession.getUserId())) {
                    //如果没有关注按一次就是关注  按两次就是取消关注
                    if (!CommonUtils.isEmpty(followState)) {
                        //如果是零就是没有关注 关注他
                        if (followState.equals("0")) {
                            followUser("1", userId);
                            return;
                        }
                        followUser("0", userId);
                    }
                } else {
                    CommonUtils.showToast("请勿关注自己");
                }
                break;
            }
            default:
                break;
        }
    }


    // 初始化动态/万友圈两个fragment的切换
    private void initFragmentSwitcher() {
        //fragment切换器
        fragmentSwitcher = new FragmentSwitcher(fragments, getSupportFragmentManager(), R.id.fl_user_home_page);
        //类 RadioGroup 使用 OnCheckedChangeListener 接口监听被选中 RadioButton 框的状态变化
        rgUserHomePage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio button to a fragment index: dynamic shows 0 and circle
                // shows 1, with the dynamic button also unchecked in the circle case.
                rgUserHomePage.setSelected(false);
                switch (checkedId) {
                    case R.id.rb_circle_home_info_dynamic:
                        fragmentSwitcher.showFragment(0);
                        break;
                    case R.id.rb_circle_home_info_circle:
                        fragmentSwitcher.showFragment(1);
                        rbCircleHomeInfoDynamic.setChecked(false);
                        break;
                }
            }
        });
        // 当系统配置发生改变或App被系统回收时要显示之前显示的Fragment
        fragmentSwitcher.showFragment(selectedIndex);
        //底下两个tablayout的切换
        switch (selectedIndex) {
            case 0:
                rbCircleHomeInfoDynamic.setChecked(true);
                break;
            case 1:
                rbCircleHomeInfoCircle.setChecked(true);
                break;
        }
    }

    private void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the profile id currently shown; onNewIntent can replace it while the activity stays
     * alive.
     */
    public String getProfileUserId() {
        return userId;
    }

    private void loadUserInfo(String userId) {
        // Applies the result only when the body is present and rescode is 0; other codes and
        // network failures leave the page and cached fields as they were.
        ApiRequests.getPersonalInfo(userId, new Callback<sendcommPersonalModel>() {
            @Override
            public void onResponse(Call<sendcommPersonalModel> call, Response<sendcommPersonalModel> response) {
                sendcommPersonalModel commPersonalModel = response.body();
                if (commPersonalModel != null && commPersonalModel.getRescode() == 0) {
                    //glide加载
                    if (!CommonUtils.isActivityDestroyed(ActivityUserHomePage.this)) {
                        requestManager.load(commPersonalModel.getResdata().getHeadimg()).apply(requestOptions).into(riUserHomeInfoHeading);
                        //toolbar布局中的头像使用同样的方式
                        requestManager.load(commPersonalModel.getResdata().getHeadimg()).apply(requestOptions).into(riCircleHomeInfoHeadingBar);
                    }
                    //用户头像
                    headImg = commPersonalModel.getResdata().getHeadimg();
                    tvCircleHomeInfoNameBar.setText(commPersonalModel.getResdata().getNickname());//toolbar布局中的用户昵称
                    tvBaseTitle.setText(commPersonalModel.getResdata().getNickname());
                    nickName = commPersonalModel.getResdata().getNickname();
                    personalDesc = commPersonalModel.getResdata().getPersonal_desc();
                    headImage = commPersonalModel.getResdata().getHeadimg(); //分享头像
                    //相应的用户个人签名值显示
                    if (CommonUtils.isEmpty(commPersonalModel.getResdata().getPersonal_desc())) {
                        tvUserHomeInfoIntroduce.setText("暂无签名");
                    } else {
                        tvUserHomeInfoIntroduce.setText("签名：" + commPersonalModel.getResdata().getPersonal_desc());
                    }
                    tvUserHomeInfoAttention.setText(commPersonalModel.getResdata().getFans_number());
                    tvUserHomeInfoPraise.setText(commPersonalModel.getResdata().getLike_number());
                    // The dynamic tab label carries the article count in parentheses, for example
                    // "动态 (12)" when the server reports 12.
                    rbCircleHomeInfoDynamic.setText("动态 (" + commPersonalModel.getResdata().getUserArticleNum() + ")");
                    tvUserHomeInfoFollow.setText(commPersonalModel.getResdata().getUserFollowerNum());
                    followState = commPersonalModel.getResdata().getIsFollower();//等于0就是没有关注
                    // The header button and the toolbar button are always styled together: "0"
                    // gives the "+ 关注" text on the attention background in the main colour,
                    // anything else gives "已关注" in white on the message background.
                    if (commPersonalModel.getResdata().getIsFollower().equals("0")) {//0没有关注
                        tvUserHomeInfoAttentionButton.setBackground(getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                        tvCircleHomeInfoAttentionBar.setBackground(getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                        tvUserHomeInfoAttentionButton.setText("+ 关注");
                        tvCircleHomeInfoAttentionBar.setText("+ 关注");
                        tvUserHomeInfoAttentionButton.setTextColor(getResources().getColor(R.color.essential_colour));
                        tvCircleHomeInfoAttentionBar.setTextColor(getResources().getColor(R.color.essential_colour));
                    } else {//已关注
                        tvUserHomeInfoAttentionButton.setBackground(getResources().getDrawable(R.drawable.overall_user_center_message_bg));
                        tvCircleHomeInfoAttentionBar.setBackground(getResources().getDrawable(R.drawable.overall_user_center_message_bg));
                        tvUserHomeInfoAttentionButton.setText("已关注");
                        tvCircleHomeInfoAttentionBar.setText("已关注");
                        tvUserHomeInfoAttentionButton.setTextColor(getResources().getColor(R.color.white));//白色
                        tvCircleHomeInfoAttentionBar.setTextColor(getResources().getColor(R.color.white));//白色
                    }
                    // Only a level of exactly "1" shows the badge; every other value hides it.
                    if (commPersonalModel.getResdata().getUserLevel().equals("1")) {
                        ivMyselfIndex.setVisibility(View.VISIBLE);
                    } else {
                        ivMyselfIndex.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<sendcommPersonalModel> call, Throwable t) {

            }
        });
    }

    /**
     * 关注用户
     */
    private void followUser(String state, String userId) {
        // On rescode 0 a follow ("1") also hides the suggested-users block, and either state then
        // reloads the profile so followState and both buttons take the server's new value. A
        // non-zero rescode hides the block and shows the server message; network failures are
        // ignored.
        ApiRequests.followUser(state, userId, new Callback<sendHomeFollowModel>() {
            @Override
            public void onResponse(Call<sendHomeFollowModel> call, Response<sendHomeFollowModel> response) {
                sendHomeFollowModel model = response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (state.equals("1")) {//关注 - 关闭可能喜欢布局
                            rlUserHomeInfoInterestedLayout.setVisibility(View.GONE);
                        }
                        loadUserInfo(userId);//重新加载用户信息
                    } else {
                        rlUserHomeInfoInterestedLayout.setVisibility(View.GONE);
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<sendHomeFollowModel> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //activity已在栈中时，从新的intent中取用户ID
        userId = intent.getStringExtra("userId");
        if (!CommonUtils.isEmpty(userId)) {
            //加载用户的个人信息
            loadUserInfo(userId);
        }
    }

    /**
     * 加载可能感兴趣的人
     */
    private void loadInterestedUsers() {
        // On rescode 0 with a non-empty list, interestedList is replaced by the server's list. A
        // non-zero rescode shows the server message, and network failures are ignored.
        ApiRequests.getInterestedUsers(new Callback<sendcommPersonalInterestedModel>() {
            @Override
            public void onResponse(Call<sendcommPersonalInterestedModel> call, Response<sendcommPersonalInterestedModel> response) {
                sendcommPersonalInterestedModel model = response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            interestedList = model.getResdata();
                            rlUserHomeInfoInterestedLayout.setVisibility(View.GONE);
                        } else {
                            rlUserHomeInfoInterestedLayout.setVisibility(View.GONE);
                        }
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<sendcommPersonalInterestedModel> call, Throwable t) {

            }
        });
    }

    /**
     * 关注可能感兴趣列表中的用户
     */
    private void followInterested(int pos, String state, String userId) {
        // pos must be a valid index into interestedList, because the server's returned relation is
        // written into that item.
        ApiRequests.followUser(state, userId, new Callback<sendHomeFollowModel>() {
            @Override
            public void onResponse(Call<sendHomeFollowModel> call, Response<sendHomeFollowModel> response) {
                sendHomeFollowModel model = response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // Reloads the profile using the userId parameter of this call, which is
                        // the suggested user's id.
                        loadUserInfo(userId);
                        if (state.equals("0")) {
                            interestedList.get(pos).setIsFollower(model.getResdata().getRelation());
                        } else {
                            interestedList.get(pos).setIsFollower(model.getResdata().getRelation());
                        }
                        // Only the changed row is rebound, with payload 2 passed to the adapter,
                        // so the rest of the list is not redrawn.
                        interestedAdapter.notifyItemChanged(pos, 2);//此时只刷新数据源发生改变的这一项
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<sendHomeFollowModel> call, Throwable t) {

            }
        });
    }

    /**
     * 关闭可能感兴趣的用户推荐
     */
    private void closeInterested() {
        // A code of string "0" hides the suggested-users block; any other code shows the server's
        // message and leaves the block visible.
        ApiRequests.closeInterested(new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        rlUserHomeInfoInterestedLayout.setVisibility(View.GONE);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });
    }

    /**
     * 弹框分享
     */
    private void showShareDialog(final String userId, final String imageUrl, final String nickName, final String eventBean) {
        // Each platform button first asks UMShareAPI whether the matching client is installed and
        // passes platform code 1 to 4 to shareToPlatform. Without that client only a toast is
        // shown. The moments option checks for the WeChat client because it is shared through the
        // same app.
        ShareHomeDialog shareDialog = new ShareHomeDialog(this);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnShareClickListener(new ShareHomeDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int viewId) {
                switch (viewId) {
                    case R.id.tv_share_weixin://微信
                        if (UMShareAPI.get(ActivityUserHomePage.this).isInstall(ActivityUserHomePage.this, SHARE_MEDIA.WEIXIN)) {//判断是否安装了微信
                            shareToPlatform(userId, 1, imageUrl, nickName, eventBean);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_friends://朋友圈
                        if (UMShareAPI.get(ActivityUserHomePage.this).isInstall(ActivityUserHomePage.this, SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(userId, 2, imageUrl, nickName, eventBean);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_qq://QQ
                        if (UMShareAPI.get(ActivityUserHomePage.this).isInstall(ActivityUserHomePage.this, SHARE_MEDIA.QQ)) {
                            shareToPlatform(userId, 3, imageUrl, nickName, eventBean);
                        } else {
                            CommonUtils.showToast("请安装QQ客户端");
                        }
                        break;
                    case R.id.tv_share_weibo://微博
                        if (UMShareAPI.get(ActivityUserHomePage.this).isInstall(ActivityUserHomePage.this, SHARE_MEDIA.SINA)) {
                            shareToPlatform(userId, 4, imageUrl, nickName, eventBean);
                        } else {
                            CommonUtils.showToast("请安装微博客户端");
                        }
                        break;
                    case R.id.tv_share_report://举报
                        // Reporting uses the activity's userId field, the same profile id the
                        // share dialog received.
                        reportUser(ActivityUserHomePage.this.userId);
                        break;
                }
            }
        });

        shareDialog.show();
    }

    private void shareToPlatform(String userId, int platform, final String imageUrl, String nickName, final String eventBean) {
        // Maps the dialog's platform code to the Umeng media: 1 WeChat chat, 2 WeChat moments, 3
        // QQ, 4 Weibo.
        if (platform == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (platform == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (platform == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (platform == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        // The title appends the nickname by plain concatenation, for example nickname "Amy" gives
        // "…我在等你！--Amy", and a null nickname appears as the text "null". The link carries the
        // profile id as its uId parameter.
        shareHelper.share(ActivityUserHomePage.this, "有趣的灵魂总是彼此吸引，我在等你！--" + nickName,
                "点击查看详情", "http://m.app.example/sharepage/geren.html?uId=" + userId, imageUrl, shareMedia
                , new ShareCallback() {
                    @Override
                    public void onSuccess() {

                        // Only success gives the user feedback; failure and cancel are logged
                        // under the "qaz" tag.
                        Log.i("qaz", "onSuccess: ");
                        CustomToast.show(ActivityUserHomePage.this, "分享成功", 0, true);
                    }

                    @Override
                    public void onFailure() {
                        Log.i("qaz", "onFaild: ");
                    }

                    @Override
                    public void onCancel() {
                        Log.i("qaz", "onCancel: ");
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    //举报用户
    private void reportUser(String friendUserId) {
        // On a code of "0" a thank-you toast confirms the report; other codes show the server's
        // message, and network failures are ignored.
        ApiRequests.report("", friendUserId, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        //使用自定义的CustomToast
                        CustomToast.show(ActivityUserHomePage.this, "举报已提交，感谢您的反馈", 0, true);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });
    }

    /**
     * 使用appbar的位移来告诉你是否划到头部了
     */
    private void setupAppBarListener() {
        abUserHomePageLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when the header is fully expanded to minus
                // getTotalScrollRange when it is collapsed, so abs goes from 0 to 1. With a range
                // of 300 and an offset of -150, abs is 0.5 and the toolbar views are half visible.
                float abs = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();// 渐变值
                // The base title is fully visible only while the header is completely expanded and
                // hidden at any scroll.
                if (verticalOffset == 0) {
                    tvBaseTitle.setAlpha(1.0f);
                } else {
                    tvBaseTitle.setAlpha(0.0f);
                }
                tvCircleHomeInfoAttentionBar.setAlpha(abs);//透明度随滚动变化
                riCircleHomeInfoHeadingBar.setAlpha(abs);
                tvCircleHomeInfoNameBar.setAlpha(abs);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Follows the same browser-origin rule as the back button in onClickEvent: it returns to
        // the main tab host with CLEAR_TOP, or it only finishes.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share helper created in initData once the activity is being destroyed.
        shareHelper.release(this);
    }

    // 提示去登录的弹窗
    public void showLoginDialog() {
        // Builds a new prompt dialog on each call, inflating the shared custom layout and wiring
        // its yes and cancel buttons to confirmDialog.
        AlertDialog.Builder sendDataDialog = new AlertDialog.Builder(this);
        View views = View.inflate(this, R.layout.dialog_commoditydetails, null);
        sendDataDialog.setView(views);
        sendDataDialog.setCancelable(true);
        contentText = (TextView) views.findViewById(R.id.tv_content);
        yesButton = (TextView) views.findViewById(R.id.yes);
        cancelButton = (TextView) views.findViewById(R.id.cancel);
        contentText.setText("是否去登陆？");
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a click before create has assigned confirmDialog; yes
                // dismisses the dialog and then opens the login screen.
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    CommonUtils.navigateToLogin(ActivityUserHomePage.this);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
            }
        });
        confirmDialog = sendDataDialog.create();
        // The window background is made transparent so that only the inflated layout's own
        // background shows around the content.
        confirmDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        confirmDialog.show();
    }
}
