/*
 * Shows the logged-in user's profile page: name, avatar, level and VIP badges, friend, follow and
 * fan counts, red dots for new items, and rows that open other screens. createView, initData,
 * initView and initListener are BaseFragment overrides that depend on each other in that order:
 * initView looks views up in rootView, initListener needs those views, and the lifecycle hooks use
 * userSession and imageOptions from initData. onResume and onHiddenChanged either clear the stored
 * session and the views when the session is not logged in, or call loadUserInfo, which fills the
 * views, the preferences and the club, user id and avatar fields from the server. All taps go
 * through onClick, and the permission results for the friend list and the settings screen come
 * back through onRequestPermissionsResult.
 */
package com.midezo.ft.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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
import com.midezo.ft.activity.action.ActivityMyFormTeam;
import com.midezo.ft.activity.circle.ActivityDynamicDrafts;
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.circle.ActivityMyCircleList;
import com.midezo.ft.activity.circle.ActivityMyQuestions;
import com.midezo.ft.activity.club.ActivityEstablishClub;
import com.midezo.ft.activity.index.ActivityMineCollect;
import com.midezo.ft.activity.index.ActivityShoppingMall;
import com.midezo.ft.activity.message.ActivityMessage;
import com.midezo.ft.activity.myself.ActivityMyFans;
import com.midezo.ft.activity.myself.ActivityMyInterest;
import com.midezo.ft.activity.myself.ActivityRoomTickets;
import com.midezo.ft.activity.myself.ActivitySetting;
import com.midezo.ft.activity.myself.friends.ActivityInviteFriends;
import com.midezo.ft.activity.myself.friends.ActivityMyFriend;
import com.midezo.ft.activity.myself.staysingle.ActivitySpaceStaySingle;
import com.midezo.ft.activity.order.ActivityOrderList;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.LandlordBillModel;
import com.midezo.ft.bean.sendHomeShareModel;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.permission.PermissionRequester;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.RoundedCornersTransformation;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的界面
 */
public class FragmentMyself extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated only once and kept across view recreations. createView detaches it from any old
     * parent before returning it.
     */
    private View rootView;
    /**
     * Preferences singleton that holds the token, login flag, user id and names. onClick and the
     * lifecycle hooks read it, and loadUserInfo and the logged-out branches write it.
     */
    private AppPreferences userSession;
    private TextView nameView;
    private RoundedImageView headView;
    private ImageView settingIcon;
    private TextView homePageView;
    private RelativeLayout spaceLayout;
    private RelativeLayout staySingleLayout;
    private RelativeLayout spaceOccupancyLayout;
    private RelativeLayout collectLayout;
    private RelativeLayout invitationLayout;
    private RelativeLayout questionsLayout;
    private TextView attentionCountView;
    private RelativeLayout attentionLayout;
    private TextView friendCountView;
    private RelativeLayout friendLayout;
    private TextView fansCountView;
    private RelativeLayout fansLayout;
    private ImageView vipIcon;
    private ImageView levelImage;
    /**
     * Glide options used for every avatar and level-image load: center crop, rounded corners, and
     * the default portrait as both placeholder and error image.
     */
    private RequestOptions imageOptions;
    private RelativeLayout draftLayout;
    private RelativeLayout circleLayout;
    private RelativeLayout messageListLayout;
    private RelativeLayout orderListLayout;
    private RelativeLayout teamListLayout;
    private RelativeLayout systemMessageLayout;
    private RelativeLayout switchIdentityLayout;
    private TextView switchIdentityText; // 切换身份
    private RelativeLayout shoppingListLayout;
    private TextView pendingText;
    private TextView feidianRedDot;
    private TextView messageRedDot;
    private TextView friendRedDot;
    private TextView fansRedDot;
    private TextView attentionRedDot;

    private SHARE_MEDIA shareMedia;
    /**
     * Set by the last successful loadUserInfo and passed as the "isReal" extra when the club
     * creation screen is opened.
     */
    private String isReal;
    /**
     * Set by loadUserInfo. "0" means the switch row opens club creation, "1" means it switches to
     * club mode, and any other value means verification is pending. It stays null until the first
     * successful load.
     */
    private String clubStatus;
    /**
     * Avatar URL from the last load, cleared to an empty string on logout. The preview opened by
     * tapping the head or name uses it as its path.
     */
    private String headImageUrl;
    private String nickname;
    private String cachedNickname;
    private String cachedAvatarPath;
    private String cachedPhone;
    private String cachedNicknameValue;
    private String cachedUserCode;
    /**
     * User id from the last load. The invite-friends row sends it under the key "UserId", unlike
     * the "userId" key that other rows fill from userSession.
     */
    private String userId;

    /**
     * 头像预览
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Starts analytics page timing, which is paired with onPageEnd in onPause. It then either
     * resets the logged-out state or refreshes from the server. Unlike onHiddenChanged, this
     * logged-out branch keeps the chat user id and the user id and does not log out of the chat
     * client.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FragmentMyself");
        if (!userSession.isLoginSuccess()) {
            userSession.setToken("");
            userSession.setFirstInto(0);
            userSession.setUserName("");
            userSession.setLoginSuccess(false);
            userSession.setIsReal("");
            friendCountView.setText("");
            attentionCountView.setText("");
            fansCountView.setText("");
            nameView.setText("");
            headImageUrl = "";
            // Reloads the avatar view with the cleared URL through imageOptions, so the old user's
            // picture is replaced.
            Glide.with(getContext()).load(headImageUrl).apply(imageOptions).into(headView);
        } else {
            // While logged in, the profile is fetched again on each resume, so counts and red dots
            // reflect changes made in other screens.
            loadUserInfo();
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentMyself");
    }

    @Override
    public void onStop() {

        // Pauses this fragment's pending Glide loads before the fragment stops.
        Glide.with(this).pauseRequests();
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the reference watcher from BaseApplication.
        BaseApplication.getRefWatcher(getActivity()).watch(this);


    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflating only once means a recreated view reuses the same view tree, so the views found
        // in initView stay the same objects.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_myself, null);
        }

        // A reused rootView can still be attached to the previous container. Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // removed first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        // Must run before onResume and onClick, which both read userSession without a null check.
        userSession = AppPreferences.getInstance();
        userSession.setMute(true);
        // 头像圆角
        imageOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait)
                .transform(new RoundedCornersTransformation());
    }


    @Override
    public void initView() {
        // Depends on createView having set rootView. Every later method assumes that each id here
        // exists in fragment_myself.
        headView = (RoundedImageView) rootView.findViewById(R.id.iv_myself_head);
        nameView = (TextView) rootView.findViewById(R.id.tv_myself_name);
        settingIcon = (ImageView) rootView.findViewById(R.id.iv_myself_step);
        homePageView = (TextView) rootView.findViewById(R.id.tv_myself_center);
        spaceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_space);
        staySingleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_stay_single);
        spaceOccupancyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_space_occupancy);
        collectLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_collect_layout);
        invitationLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_invitation);
        switchIdentityLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_switch_identity);
        attentionCountView = (TextView) rootView.findViewById(R.id.tv_myself_attention);
        attentionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_attention);
        friendCountView = (TextView) rootView.findViewById(R.id.tv_myself_friend);
        friendLayout = (RelativeLayout) rootView.findViewById(R.id.ll_myself_friend);
        fansCountView = (TextView) rootView.findViewById(R.id.tv_myself_fans);
        vipIcon = (ImageView) rootView.findViewById(R.id.iv_myself_index);
        levelImage = (ImageView) rootView.findViewById(R.id.tv_myself_index);
        fansLayout = (RelativeLayout) rootView.findViewById(R.id.ll_myself_fans);
        draftLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_draft);
        circleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_circle_layout);
        systemMessageLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_system_message);
        messageListLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_message_list);
        switchIdentityText = (TextView) rootView.findViewById(R.id.tv_myself_switch_identity);
        friendRedDot = (TextView) rootView.findViewById(R.id.tv_myself_friend_red); // tv_myself_friend_red
        fansRedDot = (TextView) rootView.findViewById(R.id.tv_myself_fans_red);// tv_myself_fans_red
        attentionRedDot = (TextView) rootView.findViewById(R.id.tv_myself_attention_red); // tv_myself_attention_red
        orderListLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_order_list);
        questionsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_questions_list);
        teamListLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_team_list);
        feidianRedDot = (TextView) rootView.findViewById(R.id.tv_myself_feidian_red);
        messageRedDot = (TextView) rootView.findViewById(R.id.tv_myself_message_red);
        shoppingListLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_shopping_list);


    }


    /**
     * Left empty; profile data is fetched from onResume and onHiddenChanged through loadUserInfo
     * instead.
     */
    @Override
    public void loadNetworkData() {
    }

    @Override
    public void initListener() {
        // Every clickable view uses this fragment as its listener, so all taps are handled by
        // onClick and dispatched by view id.
        headView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        homePageView.setOnClickListener(this);
        spaceLayout.setOnClickListener(this);
        staySingleLayout.setOnClickListener(this);
        spaceOccupancyLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        invitationLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        switchIdentityLayout.setOnClickListener(this);
        draftLayout.setOnClickListener(this);
        circleLayout.setOnClickListener(this);
        messageListLayout.setOnClickListener(this);
        orderListLayout.setOnClickListener(this);
        questionsLayout.setOnClickListener(this);
        teamListLayout.setOnClickListener(this);
        systemMessageLayout.setOnClickListener(this);
        shoppingListLayout.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {

        // While logged out, any tap opens the login screen instead of its own target.
        if (!userSession.isLoginSuccess()) {
            CommonUtils.navigateToLogin(getContext());
        } else {
            // When CommonUtils.isClickAllowed returns false, the tap is dropped before any screen
            // opens.
            if (!CommonUtils.isClickAllowed()) {
                return;
            }
            switch (view.getId()) {
                case R.id.rl_myself_stay_single:    // 房券
                    Intent roomTickets = new Intent(getContext(), ActivityRoomTickets.class);
                    // Unlike the invite row, this takes the user id from userSession rather than
                    // from the userId field.
                    roomTickets.putExtra("userId", userSession.getUserId());
                    startActivity(roomTickets);
                    break;
                case R.id.iv_myself_step:
                    // On API 23 and above PermissionRequester decides the result. If it reports
                    // that not all permissions are granted, settings opens later from
                    // onRequestPermissionsResult under PermissionRequester.REQUEST_CODE.
                    boolean isAllGranted = checkPermissionForSetting();
                    if (isAllGranted) {
                        startActivity(new Intent(getContext(), ActivitySetting.class));
                    }
                    break;
                case R.id.iv_myself_head:
                case R.id.tv_myself_name:
                    // Clearing first keeps exactly one item, the current avatar, in the list, so
                    // preview index 0 always points to it.
                    selectedMedia.clear();
                    // 预览图片
                    LocalMedia item = new LocalMedia();
                    item.setPath(headImageUrl);
                    item.setPictureType("image/jpeg");
                    item.setCompressed(false);
                    selectedMedia.add(item);
                    PicturePreviewHelper.create(getActivity()).preview(0, selectedMedia);
                    break;
                case R.id.tv_myself_center:
                    Intent intentMy = new Intent(getContext(), ActivityMineHomePage.class);
                    intentMy.putExtra("userId", userSession.getUserId());
                    startActivity(intentMy);
                    break;
                case R.id.rl_myself_space_occupancy:
                    startActivity(new Intent(getContext(), ActivitySpaceStaySingle.class));
                    break;
                case R.id.rl_myself_collect_layout: // 收藏
                    startActivity(new Intent(getContext(), ActivityMineCollect.class));
                    break;
                case R.id.rl_myself_switch_identity:  // 切换身份或俱乐部认证中
                    // Nothing happens before the first successful load sets clubStatus. For
                    // example, with "0" the club creation screen opens, with "1" the identity mode
                    // is switched, and with "2" a toast says verification is pending.
                    if (!CommonUtils.isEmpty(clubStatus)) {
                        if (clubStatus.equals("0")) {
                            Intent intent1 = new Intent(getContext(), ActivityEstablishClub.class);
                            intent1.putExtra("isReal", isReal);
                            startActivity(intent1);
                        } else if (clubStatus.equals("1")) {
                            userSession.setIdentityMode(1);
                            // Stores identity mode 1 and posts a sticky empty-string event on the
                            // default EventBus. Because the event is sticky, subscribers that
                            // register later still receive it.
                            EventBus.getDefault().postSticky("");
                        } else {
                            CommonUtils.showToast("俱乐部人认证中");
                        }
                    }

                    break;
                case R.id.rl_myself_draft: // 草稿箱
                    startActivity(new Intent(getContext(), ActivityDynamicDrafts.class));
                    break;
                case R.id.rl_myself_circle_layout:  // 我的动态
                    Intent intentDynamic = new Intent(getContext(), ActivityMyCircleList.class);
                    intentDynamic.putExtra("type", "2");
                    startActivity(intentDynamic);
                    break;
                case R.id.rl_myself_system_message: // 邀请好友
                    Intent intent = new Intent(getContext(), ActivityInviteFriends.class);
                    // userId is the field from the last load, so it is null if the profile has not
                    // loaded yet.
                    intent.putExtra("UserId", userId);
                    startActivity(intent);
                    break;
                case R.id.rl_myself_message_list:  // 消息列表
                    // Hides the message dot at once; the next loadUserInfo shows it again if
                    // getNewMessageNum is not "0".
                    messageRedDot.setVisibility(View.GONE);
                    startActivity(new Intent(getContext(), ActivityMessage.class));
                    break;
                case R.id.rl_myself_order_list:  // 订单列表
                    startActivity(new Intent(getContext(), ActivityOrderList.class));
                    break;
                case R.id.rl_myself_questions_list:
                    startActivity(new Intent(getContext(), ActivityMyQuestions.class));
                    break;
                case R.id.rl_myself_team_list:
                    startActivity(new Intent(getContext(), ActivityMyFormTeam.class));
                    break;
                case R.id.ll_myself_friend:  // 好友
                    // The friend list is opened only through the audio and camera permission
                    // check.
                    requestRecordPermission();

                    break;
                case R.id.ll_myself_fans: // 粉丝
                    startActivity(new Intent(getContext(), ActivityMyFans.class));
                    break;
                case R.id.rl_myself_attention: // 我的关注
                    startActivity(new Intent(getContext(), ActivityMyInterest.class));
                    break;
                case R.id.rl_myself_shopping_list:  // 商城
                    startActivity(new Intent(getContext(), ActivityShoppingMall.class));

                    break;


            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fragments switched with hide and show do not get onResume, so the login check and refresh
     * run again here each time the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // This logged-out reset goes further than the one in onResume: it also clears the chat
            // user id and the user id and logs out of the chat client.
            if (!userSession.isLoginSuccess()) {
                userSession.setToken("");
                userSession.setFirstInto(0);
                userSession.setUserName("");
                userSession.setLoginSuccess(false);
                userSession.setIsReal("");
                userSession.setHxUserId("");
                userSession.setUserId("");
                friendCountView.setText("");
                attentionCountView.setText("");
                fansCountView.setText("");
                nameView.setText("");
                headImageUrl = "";
                // 退出环信
                EMClient.getInstance().logout(true);

                // Uses Glide.with(this), which ties the load to the fragment, while the other
                // avatar loads use the context.
                Glide.with(this).load(headImageUrl).apply(imageOptions).into(headView);

            } else {
                loadUserInfo();
            }
        }
    }


    /**
     * Fetches the profile asynchronously. Response code 0 fills the preferences, fields and views,
     * and 2007 shows the server message and clears the session the same way onHiddenChanged does.
     * Any other code, a null body or a network failure leaves everything unchanged.
     */
    private void loadUserInfo() {
        ApiRequests.getMyProductInfo(new Callback<LandlordBillModel>() {
            @Override
            public void onResponse(Call<LandlordBillModel> call, Response<LandlordBillModel> response) {
                // The body is null for unsuccessful HTTP responses, and then nothing is updated.
                LandlordBillModel model = response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        userSession.setUserHead(model.getResdata().getHeadimg());
                        userSession.setUserId(model.getResdata().getUserId());

                        userSession.setUserName(model.getResdata().getNickname());
                        nameView.setText(model.getResdata().getNickname());
                        headImageUrl = model.getResdata().getHeadimg();
                        userSession.setUserHead(headImageUrl);
                        userSession.setIsReal(model.getResdata().getIsReal());
                        cachedNicknameValue = model.getResdata().getNickname();
                        userSession.setUserName(cachedNicknameValue);
                        // These fields feed onClick: userId goes to the invite row, and isReal and
                        // clubStatus drive the switch identity row.
                        userId = model.getResdata().getUserId();
                        isReal = model.getResdata().getIsReal();
                        friendCountView.setText(model.getResdata().getFriend_number());
                        attentionCountView.setText(model.getResdata().getFollower_number());
                        fansCountView.setText(model.getResdata().getFans_number());
                        // Also drives the switch identity row in onClick: "0" clears the label,
                        // "1" shows the club-mode prompt, and any other value shows that
                        // verification is pending.
                        clubStatus = model.getResdata().getIsCreatClub();// 是否创建俱乐部
                        if (clubStatus.equals("0")) {
                            switchIdentityText.setText("");
                        } else if(clubStatus.equals("1")){
                            switchIdentityText.setText("切换到俱乐部模式");
                        } else {
                            // 其他情况都是俱乐部认证中
                            switchIdentityText.setText("俱乐部认证中");
                        }

                        levelImage.setVisibility(View.VISIBLE);

                        // The response can arrive after the activity is gone, and Glide throws
                        // when a load starts for a destroyed activity. Every load in this callback
                        // is guarded the same way.
                        if (!CommonUtils.isActivityDestroyed(getActivity())) {
                            // The image path is built from the user index. For example, index 3
                            // gives "static/xhdpi/level_3.png", which ApiRequests.getUrl resolves.
                            Glide.with(getContext()).load(ApiRequests.getUrl("static/xhdpi/level_" + model.getResdata().getUserIndex() + ".png"))
                                    .apply(imageOptions).into(levelImage);
                        }

                        // Only a user level of exactly "1" shows the VIP icon; every other value
                        // hides it.
                        if (model.getResdata().getUserLevel().equals("1")) {
                            vipIcon.setVisibility(View.VISIBLE);
                        } else {
                            vipIcon.setVisibility(View.GONE);
                        }
                        // Each red-dot flag follows the same rule: "0" hides the dot and any other
                        // string shows it.
                        if (model.getResdata().getFd_new().equals("0")) {
                            feidianRedDot.setVisibility(View.GONE);
                        } else {
                            feidianRedDot.setVisibility(View.VISIBLE);
                        }

                        // The null check skips the load when the server sends no avatar, and the
                        // view keeps its current image.
                        if (headImageUrl != null && !CommonUtils.isActivityDestroyed(getActivity())) {
                            Glide.with(getContext()).load(headImageUrl).apply(imageOptions).into(headView);

                        }

                        if (model.getResdata().getFans_new().equals("0")) {
                            fansRedDot.setVisibility(View.GONE);
                        } else {
                            fansRedDot.setVisibility(View.VISIBLE);
                        }

                        // This dot reappears after onClick hides it whenever the server still
                        // reports new messages.
                        if (model.getResdata().getNewMessageNum().equals("0")) {
                            messageRedDot.setVisibility(View.GONE);
                        } else {
                            messageRedDot.setVisibility(View.VISIBLE);
                        }

                    } else if (model.getRescode() == 2007) {
                        // Code 2007 ends the local session: the server message is shown, then the
                        // preferences, counts, chat login and avatar are reset just as in the
                        // logged-out branch of onHiddenChanged.
                        CommonUtils.showToast(model.getResmsg());
                        userSession.setToken("");
                        userSession.setFirstInto(0);
                        userSession.setUserName("");
                        userSession.setLoginSuccess(false);
                        userSession.setIsReal("");
                        userSession.setHxUserId("");
                        userSession.setUserId("");
                        friendCountView.setText("");
                        attentionCountView.setText("");
                        fansCountView.setText("");
                        nameView.setText("");
                        EMClient.getInstance().logout(true);
                        headImageUrl = "";
                        if (!CommonUtils.isActivityDestroyed(getActivity())) {
                            Glide.with(getContext()).load(headImageUrl).apply(imageOptions).into(headView);
                        }

                    }
                }


            }

            // Network failures are ignored, and the views keep whatever they showed before.
            @Override
            public void onFailure(Call<LandlordBillModel> call, Throwable t) {

            }
        });

    }

    /**
     * Uses request code 1, which onRequestPermissionsResult matches to open the friend list once
     * both permissions are granted. The else branch opens the list directly.
     */
    private void requestRecordPermission() {

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1);
        } else {
            openFriendList();
        }
    }


    private void openFriendList() {
        startActivity(new Intent(getContext(), ActivityMyFriend.class));
    }


    /**
     * Both request codes that this fragment uses are handled here; any other code falls through
     * with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // The result order follows the request array, so index 0 is RECORD_AUDIO and index
                // 1 is CAMERA; both must be granted to open the list.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openFriendList();
                } else {
                    Toast.makeText(getContext(), "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case PermissionRequester.REQUEST_CODE: // 设置页所需权限全部通过后打开设置
                // Starting from length > 0 makes an empty result array count as not granted. For
                // example, [GRANTED, DENIED] ends as false and settings stays closed.
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    allGranted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (allGranted) {
                    startActivity(new Intent(getContext(), ActivitySetting.class));
                }
                break;
            default:
        }
    }

    /**
     * 是否已获得设置页所需的全部权限
     */
    private boolean checkPermissionForSetting() {
        // The requester is built on the hosting activity each time the settings icon is tapped.
        PermissionRequester smsRequester = new PermissionRequester(getActivity());
        boolean isAllGranted = true;
        // Below API 23 permissions are granted at install time, so the result stays true and
        // settings opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isAllGranted = smsRequester.requestRequiredPermissions();// 是否全部通过
        }
        return isAllGranted;
    }


    // 自己主页分享
    private void sendHomeShare(String point) {
        // Sends the given share point to the server. Code 0 shows a CustomToast with empty text,
        // any other code shows the server's message, and a null body or a network failure shows
        // nothing.
        ApiRequests.addShareCount(point, new Callback<sendHomeShareModel>() {
            @Override
            public void onResponse(Call<sendHomeShareModel> call, Response<sendHomeShareModel> response) {
                sendHomeShareModel model = response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        CustomToast.show(getContext(), "", 0, true);
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<sendHomeShareModel> call, Throwable t) {

            }
        });
    }
}
