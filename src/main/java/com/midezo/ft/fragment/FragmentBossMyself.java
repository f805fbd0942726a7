/*
 * Shows the landlord's profile page: name, avatar, level badges, follow, fan and friend counts,
 * and settled and pending income. Taps go to settings, income details, the homepage and the
 * follow, fan and friend screens. The data comes from one asynchronous request, loadUserInfo,
 * whose callback writes both the views and the shared AppPreferences session. It runs from
 * loadNetworkData, on every resume and whenever the fragment becomes visible again. When the
 * session reports the user is logged out, one reset clears the stored token, name and real-name
 * flag, logs out of the chat client and blanks the avatar. initData must run before these paths,
 * because they use userSession and glideOptions.
 */
package com.midezo.ft.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.myself.ActivityMyFans;
import com.midezo.ft.activity.myself.ActivityMyInterest;
import com.midezo.ft.activity.myself.ActivitySetting;
import com.midezo.ft.activity.myself.friends.ActivityMyFriend;
import com.midezo.ft.activity.myself.space.ActivityPaymentTerm;
import com.midezo.ft.activity.order.ActivityDetailIncome;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.LandlordBillModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.RoundedCornersTransformation;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * 房东端 个人信息页面
 */

public class FragmentBossMyself extends BaseFragment implements View.OnClickListener {
    private RoundedImageView ivHead;
    private ImageView ivStep;
    private ImageView ivUserLevel;
    private ImageView ivUserIndex;
    private TextView tvName;
    private TextView tvCompany;
    private TextView tvAttention;
    private TextView tvFans;
    private TextView tvFriend;
    private RelativeLayout rlAttention;
    private RelativeLayout llFriend;
    private RelativeLayout llFans;
    private TextView tvAttentionRed;
    private TextView tvFansRed;
    private TextView tvFriendRed;
    private RelativeLayout rlHeadLayout;
    private TextView tvCenter;
    private TextView tvTickets;
    private TextView tvTicketsInfo;
    private TextView tvAmountSettled;
    private TextView tvTicketsHint;
    private RelativeLayout rlAmountSettled;
    private RelativeLayout rlDetailEarnings;
    private RelativeLayout rlSwitchIdentity;
    private String user_id;
    private String gender;
    private String birthday;
    private String email;
    private String address;
    private String phone;
    private String sign;
    /**
     * Shared session store, read for the login state and user id and written by loadUserInfo and
     * the logout reset; it is null until initData assigns it.
     */
    AppPreferences userSession;
    private String realNameStatus;
    private String nickname;
    /**
     * Inflated once and reused across createView calls, so the views found in initView stay tied
     * to this one hierarchy.
     */
    private View rootView;
    /**
     * The last avatar URL from the server, or empty after a logout reset, and null before the
     * first successful load; the head preview in onClick uses whatever it holds.
     */
    private String avatarPath;
    /**
     * Shared by the avatar and level-badge loads: centre crop, rounded corners, and the default
     * head image as both placeholder and error image.
     */
    private RequestOptions glideOptions;
    /**
     * Reused for the avatar preview; onClick clears it before adding, so it holds exactly one item
     * when passed on.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        //页面统计
        MobclickAgent.onPageStart("FragmentBossMyself");
        //---判断用户是否登录更新头像
        if (!userSession.isLoginSuccess()) {
            // The same logged-out reset is repeated in onHiddenChanged and in the 2007 branch of
            // loadUserInfo. Keep all three in step.
            userSession.setToken("");
            userSession.setFirstInto(0);
            userSession.setUserName("");
            userSession.setLoginSuccess(false);
            userSession.setIsReal("");

            tvName.setText("去登录");
            //退出登录 清除环信用户信息
            EMClient.getInstance().logout(true);
            avatarPath = "";

            // Reloads ivHead with the blanked path so the previous user's picture is no longer
            // shown.
            Glide.with(getContext())
                    .load(avatarPath)
                    .apply(glideOptions)
                    .into(ivHead);
        } else {
            // While logged in, the data is refreshed on every resume, so counts and income reflect
            // changes made on other screens.
            loadUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume to time this page for analytics.
        MobclickAgent.onPageEnd("FragmentBossMyself");
    }

    @Override
    public void onStop() {
        // Pauses the image loads attached to this fragment's Glide request manager before the stop
        // is passed to the superclass.
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the application's reference watcher, so it can be
        // checked for still being held in memory.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated only on the first call; later calls return the same view, which keeps the
        // references found by initView valid.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_boss_myself, null);
        }
        ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
        // The cached view can still be attached to a container from an earlier display, and
        // Android refuses to add a view that already has a parent, so it is detached first.
        if (parentViewGroup != null) {
            parentViewGroup.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        userSession = AppPreferences.getInstance();
        // Built once here and reused by every avatar and badge load.
        glideOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .transform(new RoundedCornersTransformation());
    }

    @Override
    public void initView() {
        // Looks up views in the cached rootView, so createView must have run first; a missing id
        // leaves its field null.
        ivStep = rootView.findViewById(R.id.iv_boss_myself_step);
        ivHead = rootView.findViewById(R.id.iv_boss_myself_head);
        rlHeadLayout = rootView.findViewById(R.id.rl_boss_myself_head_layout);
        ivUserLevel = rootView.findViewById(R.id.iv_boss_myself_index);
        tvName = rootView.findViewById(R.id.tv_boss_myself_name);
        ivUserIndex = rootView.findViewById(R.id.tv_boss_myself_index);
        tvCompany = rootView.findViewById(R.id.tv_boss_myself_company);
        tvAttention = rootView.findViewById(R.id.tv_boss_myself_attention);
        tvFans = rootView.findViewById(R.id.tv_boss_myself_fans);
        tvFriend = rootView.findViewById(R.id.tv_boss_myself_friend);
        tvAttentionRed = rootView.findViewById(R.id.tv_boss_myself_attention_red);
        tvFansRed = rootView.findViewById(R.id.tv_boss_myself_fans_red);
        tvFriendRed = rootView.findViewById(R.id.tv_boss_myself_friend_red);
        rlAttention = rootView.findViewById(R.id.rl_boss_myself_attention);
        llFans = rootView.findViewById(R.id.ll_boss_myself_fans);
        llFriend = rootView.findViewById(R.id.ll_boss_myself_friend);
        tvCenter = rootView.findViewById(R.id.tv_boss_myself_center);
        tvTickets = rootView.findViewById(R.id.tv_boss_myself_tickets);
        tvTicketsInfo = rootView.findViewById(R.id.tv_boss_myself_tickets_info);
        tvAmountSettled = rootView.findViewById(R.id.tv_boss_myself_amount_settled);
        tvTicketsHint = rootView.findViewById(R.id.tv_boss_myself_tickets_hint);
        rlAmountSettled = rootView.findViewById(R.id.rl_boss_myself_amount_settled);
        rlDetailEarnings = rootView.findViewById(R.id.rl_boss_myself_detail_earnings);
        rlSwitchIdentity = rootView.findViewById(R.id.rl_boss_myself_switch_identity);
    }

    @Override
    public void loadNetworkData() {
        // Uses the same request that runs on resume and on becoming visible.
        loadUserInfo();
    }

    @Override
    public void initListener() {
        // Every listener is this fragment, so onClick dispatches on the view id.
        ivStep.setOnClickListener(this);
        rlAmountSettled.setOnClickListener(this);
        rlDetailEarnings.setOnClickListener(this);
        rlSwitchIdentity.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        tvCenter.setOnClickListener(this);
        tvTicketsInfo.setOnClickListener(this);
        tvTicketsHint.setOnClickListener(this);
        llFriend.setOnClickListener(this);
        llFans.setOnClickListener(this);
        rlAttention.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //判断用户是否登录
        if (!userSession.isLoginSuccess()) {
            // While logged out, any tap goes to the login screen instead of its own action.
            CommonUtils.navigateToLogin(getContext());
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_boss_myself_step:
                startActivity(new Intent(getContext(), ActivitySetting.class));
                break;
            case R.id.rl_boss_myself_switch_identity:
                //切换身份
                userSession.setIdentityMode(0);
                // The mode is stored before the event is posted, so a receiver that reads it sees
                // the new value. The event is a plain String on the default EventBus, and that
                // exact text is the payload.
                EventBus.getDefault().post("切换房客身份");
                break;
            case R.id.rl_boss_myself_detail_earnings:
                //打开收入明细
                intent = new Intent(getContext(), ActivityDetailIncome.class);
                intent.putExtra("title", "收入明细");
                intent.putExtra("type", "all");//type:all,settlement,settled
                startActivity(intent);
                break;
            case R.id.rl_boss_myself_amount_settled:
                //打开待结算收入明细
                intent = new Intent(getContext(), ActivityDetailIncome.class);
                intent.putExtra("title", "待结算收入明细");
                intent.putExtra("type", "settlement");
                startActivity(intent);
                break;
            case R.id.tv_boss_myself_tickets_hint:
                intent = new Intent(getContext(), ActivityPaymentTerm.class);
                // For this entry point the spaceId extra carries the value show.
                intent.putExtra("spaceId", "show");
                startActivity(intent);
                break;
            case R.id.tv_boss_myself_tickets_info:
                //打开已结算收入明细
                intent = new Intent(getContext(), ActivityDetailIncome.class);
                intent.putExtra("title", "已结算收入明细");
                intent.putExtra("type", "settled");
                startActivity(intent);
                break;
            case R.id.tv_boss_myself_center:
                //打开自己的个人主页
                intent = new Intent(getContext(), ActivityMineHomePage.class);
                // Passes the session's user id so the homepage opens for the current user.
                intent.putExtra("userId", userSession.getUserId());
                startActivity(intent);
                break;
            case R.id.rl_boss_myself_attention:
                //打开我的关注列表
                intent = new Intent(getContext(), ActivityMyInterest.class);
                startActivity(intent);
                break;
            case R.id.ll_boss_myself_fans:
                //打开我的粉丝列表
                intent = new Intent(getContext(), ActivityMyFans.class);
                startActivity(intent);
                break;
            case R.id.ll_boss_myself_friend:
                //打开我的好友列表
                requestFriendsPermission();
                break;
            case R.id.iv_boss_myself_head:
                //预览头像
                selectedMedia.clear();
                LocalMedia media = new LocalMedia();
                media.setPath(avatarPath);
                media.setPictureType("image/jpeg");
                media.setCompressed(false);
                selectedMedia.add(media);
                PicturePreviewHelper.create(getActivity())
                        .preview(0, selectedMedia);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 检查网络并加载数据
     */
    private void loadUserInfo() {
        // The callback runs later, after the request returns, and writes to views; that is why the
        // Glide loads below check the activity first.
        ApiRequests.getMyProductInfo(new Callback<LandlordBillModel>() {
            @Override
            public void onResponse(Call<LandlordBillModel> call, Response<LandlordBillModel> response) {
                LandlordBillModel baseModel = response.body();
                // A missing body, which Retrofit returns for an unsuccessful HTTP status, is
                // dropped without touching the views or the session.
                if (baseModel == null) {
                    return;
                }
                // rescode 0 means success, 2007 runs the logged-out reset, and any other code only
                // shows the server message.
                if (baseModel.getRescode() == 0) {
                    userSession.setUserHead(baseModel.getResdata().getHeadimg());
                    userSession.setUserName(baseModel.getResdata().getNickname());
                    tvName.setText(baseModel.getResdata().getNickname());
                    avatarPath = baseModel.getResdata().getHeadimg();
                    userSession.setUserHead(avatarPath);

                    realNameStatus = baseModel.getResdata().getIsReal();
                    userSession.setIsReal(realNameStatus);

                    nickname = baseModel.getResdata().getNickname();
                    userSession.setUserName(nickname);
                    //房东等级
                    if (baseModel.getResdata().getUserLevel().equals("0")) {
                        ivUserLevel.setVisibility(View.GONE);
                    } else {
                        ivUserLevel.setVisibility(View.VISIBLE);
                    }
                    //用户等级
                    ivUserIndex.setVisibility(View.VISIBLE);
                    // Glide rejects loads for a destroyed activity, and this response can arrive
                    // after the page is gone.
                    if (!CommonUtils.isActivityDestroyed(getActivity())) {
                        // The badge URL is built from the user index and resolved by
                        // ApiRequests.getUrl; for example, index 3 gives static/xhdpi/level_3.png.
                        Glide.with(getContext()).load(ApiRequests.getUrl("static/xhdpi/level_" + baseModel.getResdata().getUserIndex() + ".png"))
                                .apply(glideOptions)
                                .into(ivUserIndex);
                    }

                    //赋值数量
                    tvAttention.setText(baseModel.getResdata().getFollower_number());
                    // The counts are displayed as the server sends them, with no formatting.
                    tvFans.setText(baseModel.getResdata().getFans_number());
                    tvFriend.setText(baseModel.getResdata().getFriend_number());

                    // Fans is the only red new-item marker set in this file; an exact "0" hides
                    // it.
                    if (baseModel.getResdata().getFans_new().equals("0")) {
                        tvFansRed.setVisibility(View.GONE);
                    } else {
                        tvFansRed.setVisibility(View.VISIBLE);
                    }

                    //已结算金额
                    tvTickets.setText("¥" + baseModel.getResdata().getSettled());
                    //待结算金额
                    tvAmountSettled.setText("¥" + baseModel.getResdata().getSettlement());
                    //企业主
                    if (baseModel.getResdata().getIs_business().equals("0")) {
                        tvCompany.setVisibility(View.GONE);
                    } else {
                        tvCompany.setVisibility(View.VISIBLE);
                    }
                    //是否支付授权，"0"为否
                    if (baseModel.getResdata().getIsPayAuth().equals("0")) {
                        // The payment authorization hint is visible only while the flag is exactly
                        // "0"; tapping it opens ActivityPaymentTerm.
                        tvTicketsHint.setVisibility(View.VISIBLE);
                    } else {
                        tvTicketsHint.setVisibility(View.GONE);
                    }

                    // A null headimg skips the load, so ivHead keeps its current image.
                    if (null != avatarPath && !CommonUtils.isActivityDestroyed(getActivity())) {
                        Glide.with(getContext())
                                .load(avatarPath)
                                .apply(glideOptions)
                                .into(ivHead);
                    }
                } else if (baseModel.getRescode() == 2007) {
                    // Code 2007 ends the session from the server side: the message is shown, then
                    // the same reset as for a logged-out session runs.
                    CommonUtils.showToast(baseModel.getResmsg());
                    userSession.setToken("");
                    userSession.setFirstInto(0);
                    userSession.setUserName("");
                    userSession.setLoginSuccess(false);
                    userSession.setIsReal("");

                    tvName.setText("去登录");
                    //退出登录 清除环信用户信息
                    EMClient.getInstance().logout(true);
                    avatarPath = "";
                    // Guarded because this callback can arrive after the activity has been
                    // destroyed.
                    if (!CommonUtils.isActivityDestroyed(getActivity())) {
                        Glide.with(getContext())
                                .load(avatarPath)
                                .apply(glideOptions)
                                .into(ivHead);
                    }
                } else {
                    CommonUtils.showToast(baseModel.getResmsg());
                }
            }

            @Override
            public void onFailure(Call<LandlordBillModel> call, Throwable t) {
            }
        });
    }

    /**
     * 页面切换是否显示
     *
     * @param hidden true:隐藏 ; false:显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible matters; hiding does nothing beyond the superclass call.
        if (!hidden) {

            //---判断用户是否登录更新头像
            if (!userSession.isLoginSuccess()) {
                userSession.setToken("");
                userSession.setFirstInto(0);
                userSession.setUserName("");
                userSession.setLoginSuccess(false);
                userSession.setIsReal("");

                tvName.setText("去登录");
                //退出登录 清除环信用户信息
                EMClient.getInstance().logout(true);
                avatarPath = "";
                Glide.with(getContext())
                        .load(avatarPath)
                        .apply(glideOptions)
                        .into(ivHead);
            } else {
                loadUserInfo();
            }
        }
    }

    /**
     * 请求我的好友列表
     * 获取音频和摄像头权限
     */
    private void requestFriendsPermission() {
        //checkSelfPermission() 判断是否已经被授权，已授权返回值为0
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are requested together even if one is already granted; request code
            // 1 is the code onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1);
        } else {
            openFriendList();
        }
    }

    /**
     * 打开我的好友列表
     */
    private void openFriendList() {
        startActivity(new Intent(getContext(), ActivityMyFriend.class));
    }

    /**
     * 请求我的好友列表 获取音频和摄像头权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Results follow the order requested, audio then camera, and both must be granted
                // to open the list; otherwise a short toast reports the denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openFriendList();
                } else {
                    Toast.makeText(getContext(), "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
