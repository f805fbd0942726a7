/*
 * Shows one club's home screen: a collapsing header with the club image, name, member count,
 * description and a join toggle, a horizontal row of users, and a tab bar that swaps fragments in
 * a frame. The club id comes from the launching intent, or from onNewIntent. While that id is
 * non-empty, onResume calls loadClubDetail and loadInterestedUsers. loadClubDetail's callback
 * caches flags such as isJoin, isCreate, isReal and isTop in fields. The click handlers and share
 * dialogs read those fields and ignore taps while a needed flag is still null. The tab listener
 * sets currentType, which decides what the floating button opens.
 */
package com.midezo.ft.activity.club;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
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
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.activity.myself.attestation.ActivityRealNameAuthentication;
import com.midezo.ft.activity.richtext.ActivityReleaseDynamic;
import com.midezo.ft.activity.richtext.ActivityRichEditor;
import com.midezo.ft.adapter.CommPersonalInterestedAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendCommClubDetailsModel;
import com.midezo.ft.bean.sendCommClubUserInfoModel;
import com.midezo.ft.fragment.FragmentClubCommodity;
import com.midezo.ft.fragment.FragmentClubQuestions;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FragmentSwitcher;
import com.midezo.ft.utils.ShareCallback;
import com.midezo.ft.utils.ShareHelper;
import com.midezo.ft.utils.dialog.CommonDialog;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.ExpandableTextView;
import com.midezo.ft.view.ShareCircleInfoDialog;
import com.midezo.ft.view.ShareCircleInviteDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 俱乐部详情
 */
public class ActivityClubHomePage extends BaseActivity  {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.ri_circle_home_info_heanding)
    RoundedImageView riCircleHomeInfoHeanding;
    @BindView(R.id.tv_circle_home_info_name)
    TextView tvCircleHomeInfoName;
    @BindView(R.id.tv_circle_home_info_attention)
    TextView tvCircleHomeInfoAttention;
    @BindView(R.id.tv_circle_home_info_person)
    TextView tvCircleHomeInfoPerson;
    @BindView(R.id.tv_circle_home_info_introduce)
    ExpandableTextView tvCircleHomeInfoIntroduce;
    @BindView(R.id.tv_circle_home_info_stick)
    TextView tvCircleHomeInfoStick;
    @BindView(R.id.rl_circle_home_info_interested)
    RecyclerView rlCircleHomeInfoInterested;
    @BindView(R.id.rl_circle_home_info_interested_layout)
    RelativeLayout rlCircleHomeInfoInterestedLayout;
    @BindView(R.id.tv_base_share)
    ImageView tvBaseShare;
    @BindView(R.id.tl_circle_home_info_toolbar)
    Toolbar tlCircleHomeInfoToolbar;
    @BindView(R.id.ct_circle_home_tool_layout)
    CollapsingToolbarLayout ctCircleHomeToolLayout;
    @BindView(R.id.ab_circle_home_layout)
    AppBarLayout abCircleHomeLayout;
    /**
     * Collapsed-toolbar copy of the club image. Its alpha follows the app bar's scroll in
     * initAppBarListener, as do the name and join-button copies bound below.
     */
    @BindView(R.id.ri_circle_home_info_heanding_bar)
    RoundedImageView riCircleHomeInfoHeandingBar;
    @BindView(R.id.tv_circle_home_info_name_bar)
    TextView tvCircleHomeInfoNameBar;
    @BindView(R.id.tv_circle_home_info_attention_bar)
    TextView tvCircleHomeInfoAttentionBar;
    @BindView(R.id.rb_circle_home_info_dynamic)
    RadioButton rbCircleHomeInfoDynamic;
    @BindView(R.id.rb_circle_home_info_circle)
    RadioButton rbCircleHomeInfoCircle;
    @BindView(R.id.rb_circle_home_info_shop)
    RadioButton rbCircleHomeInfoShop;
    @BindView(R.id.rb_circle_home_info_commodity)
    RadioButton rbCircleHomeInfoCommodity;
    @BindView(R.id.rg_user_home_page)
    RadioGroup rgUserHomePage;
    @BindView(R.id.fl_user_home_page)
    FrameLayout flUserHomePage;
    @BindView(R.id.cd_circle_home_page)
    CoordinatorLayout cdCircleHomePage;
    @BindView(R.id.ll_circle_home_info_title)
    LinearLayout llCircleHomeInfoTitle;
    @BindView(R.id.ll_circle_home_info_layout)
    LinearLayout llCircleHomeInfoLayout;

    /**
     * Shared Glide options: the same head-portrait image is shown while loading and on error, and
     * images are center-cropped. Both header images use them.
     */
    private RequestOptions requestOptions;
    private RequestManager imageLoader;
    /**
     * clubId comes from the intent. The other values are copied from the detail response in
     * loadClubDetail and stay null until the first successful load, which is why the click
     * handlers check isJoin and isCreate for null before using them.
     */
    private String clubId, clubImage, clubName, clubDesc, isTop, isCreate, isJoin, shareUrl, shareContent;
    private AppPreferences userSession;
    /**
     * Assigned in showRealNameHint and read back by that dialog's own button handlers to dismiss
     * it.
     */
    public CommonDialog dialog;
    private ShareHelper shareManager;
    /**
     * Chosen in shareToPlatform from the numeric platform code just before sharing. It keeps its
     * previous value if the code is not 1 to 4.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Real-name flag from the club detail. "0" makes the post button show showRealNameHint instead
     * of the editor; null makes that tap do nothing.
     */
    private String isReal;
    private TextView cancelButton, yesButton, contentText;
    /**
     * Replaced by a new dialog on every showLoginDialog call. Its button handlers dismiss
     * whichever instance this field holds at click time.
     */
    private AlertDialog loginDialog;
    /**
     * Default tab fragments. initData may swap them in the fragments array for instances the
     * fragment manager restored from saved state.
     */
    private FragmentClubQuestions questionsFragment = new FragmentClubQuestions();
    private FragmentClubCommodity commodityFragment = new FragmentClubCommodity();

    @BindView(R.id.fab_circle_home_page)
    FloatingActionButton fabCircleHomePage;

    /**
     * Captures the two default instances when the field is initialized. initData overwrites slots
     * 0 and 1 on restore, and initTabs hands the array to FragmentSwitcher, so any replacement has
     * to happen before initTabs runs.
     */
    private Fragment[] fragments = {questionsFragment, commodityFragment};
    private FragmentSwitcher fragmentSwitcher;

    /**
     * Tab to show first. It is 0 unless read back from saved state, and initTabs checks the circle
     * radio for 0 and the shop radio for 1.
     */
    private int selectedIndex = 0;
    private CommPersonalInterestedAdapter interestedAdapter;
    /**
     * Selects the floating button's action in onClickEvent: 1 opens ActivityReleaseDynamic, 2
     * opens ActivityAskQuestion, and 3 opens ActivityRichEditor after the real-name check. It
     * starts at 2, the value the circle tab sets.
     */
    private int currentType = 2;

    /**
     * Runs every time the screen returns to the foreground, so joining, posting or asking
     * elsewhere shows up here. Nothing is requested while clubId is null or empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!CommonUtils.isEmpty(clubId)) {
            loadClubDetail(clubId);
            loadInterestedUsers(clubId);
        }
    }

    /**
     * Pauses this activity's pending Glide image requests while the screen is not visible.
     */
    @Override
    public void onStop() {
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    /**
     * Releases the share helper created in initView, passing this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        shareManager.release(ActivityClubHomePage.this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_club_home_page);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");
        // On recreation, getFragment looks up fragments stored under these keys. Only non-null
        // results replace the defaults, so the array points at the instances the fragment manager
        // brought back rather than the fresh ones.
        if (null != savedInstanceState) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentClubQuestions questionsFragment = (FragmentClubQuestions) fm.getFragment(savedInstanceState, "FragmentClubQuestions");
            FragmentClubCommodity commodityFragment = (FragmentClubCommodity) fm.getFragment(savedInstanceState, "FragmentClubCommodity");
            if (questionsFragment != null) {
                fragments[0] = questionsFragment;
            }
            if (commodityFragment != null) {
                fragments[1] = commodityFragment;
            }
            // getInt returns 0 when the key is absent, which falls back to the first tab.
            selectedIndex = savedInstanceState.getInt("selectedindex");
        }
    }

    @Override
    public void initView() {
        // Creates the share helper, session access and Glide loader, registers this activity as
        // click listener for the back, join, member-count, share and floating buttons, and reads
        // the club id from the intent.
        shareManager = new ShareHelper(this);
        userSession = AppPreferences.getInstance();
        requestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        imageLoader = Glide.with(this);
        ivBaseBack.setOnClickListener(this);
        tvCircleHomeInfoAttention.setOnClickListener(this);
        tvCircleHomeInfoAttentionBar.setOnClickListener(this);
        tvCircleHomeInfoPerson.setOnClickListener(this);
        tvBaseShare.setOnClickListener(this);
        fabCircleHomePage.setOnClickListener(this);
        // May be null if the launcher passed no "clubId". onResume then loads nothing and the
        // cached flags stay null.
        clubId = getIntent().getStringExtra("clubId");
        initAppBarListener();
    }

    @Override
    public void initListener() {
        // Sets up the tabs and the horizontal interested-users list. The adapter starts with a
        // null list, and loadInterestedUsers fills it later through replaceUsers.
        initTabs();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlCircleHomeInfoInterested.setLayoutManager(layoutManager);
        interestedAdapter = new CommPersonalInterestedAdapter(this, null); //可感兴趣的人
        rlCircleHomeInfoInterested.setAdapter(interestedAdapter);
    }

    @Override
    public void loadData() {
        // Routes a tap on an interested user. If the uid equals the logged-in user's id, it opens
        // the user's own home page; otherwise it opens the other user's page. Both screens receive
        // the uid as "userId".
        interestedAdapter.setOnUserClickListener(new CommPersonalInterestedAdapter.OnUserClickListener() {
            @Override
            public void onItemClick(int position, String uid) {
                if (uid.equals(userSession.getUserId())) {
                    Intent intent = new Intent(ActivityClubHomePage.this, ActivityMineHomePage.class);
                    intent.putExtra("userId", uid);
                    startActivity(intent);
                    return;
                } else {
                    Intent intent = new Intent(ActivityClubHomePage.this, ActivityUserHomePage.class);
                    intent.putExtra("userId", uid);
                    startActivity(intent);
                    return;
                }
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * Handles every view registered in initView. The floating, join and share buttons first
     * require a logged-in session and show showLoginDialog otherwise.
     */
    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                // When the session marks the app as opened from a browser, back goes to
                // MainActivityTabHost with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance is
                // brought forward and activities above it are cleared, rather than just closing
                // this screen.
                if (userSession.isFromBrowser()) {
                    Intent intent = new Intent(ActivityClubHomePage.this, MainActivityTabHost.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.fab_circle_home_page:
                if (!userSession.isLoginSuccess()) {
                    showLoginDialog(); //是否登录
                    return;
                }
                // The posting action runs only when CommonUtils.isClickAllowed returns true.
                // Otherwise the tap is dropped.
                if (CommonUtils.isClickAllowed()) {
                    if (currentType == 1) {
                        Intent intent = new Intent(ActivityClubHomePage.this, ActivityReleaseDynamic.class);
                        // A dynamic released from here carries article id "0" and an empty coterie
                        // id and name, not this club.
                        intent.putExtra("articleId", "0");
                        intent.putExtra("coterieId", "");
                        intent.putExtra("coterieName", "");
                        startActivity(intent);
                    } else if (currentType == 2) {
                        Intent intent = new Intent(ActivityClubHomePage.this, ActivityAskQuestion.class); //提问
                        intent.putExtra("clubId", clubId);
                        startActivity(intent);
                    } else if (currentType == 3) {
                        // isReal is null until loadClubDetail succeeds, so an early tap on the
                        // third-tab action is ignored.
                        if (isReal == null) {
                            return;
                        }
                        if (isReal.equals("0")) {
                            showRealNameHint();
                        } else {
                            Intent intent = new Intent(ActivityClubHomePage.this, ActivityRichEditor.class);
                            intent.putExtra("coterieId", clubId);  //俱乐部id
                            startActivity(intent);
                        }
                        break;
                    }
                    break;
                }
                break;
            case R.id.tv_circle_home_info_person:
                // Opens the member list for the current club. This branch needs no login.
                Intent intent = new Intent(ActivityClubHomePage.this, ActivityClubPerson.class);
                intent.putExtra("clubId", clubId);
                startActivity(intent);
                break;
            case R.id.tv_circle_home_info_attention:
            case R.id.tv_circle_home_info_attention_bar:
                if (!userSession.isLoginSuccess()) {
                    showLoginDialog(); //是否登录
                    return;
                }
                // Before the detail has loaded the join state is unknown, so the tap is ignored
                // rather than sending a guessed state.
                if (isJoin == null) {
                    return;
                }
                // Sends the opposite of the cached state. For example, isJoin "0" calls
                // changeAttention("1", clubId), and any other value sends "0". The UI changes only
                // after changeAttention reloads the details.
                if (isJoin.equals("0")) {
                    changeAttention("1", clubId);
                } else {
                    changeAttention("0", clubId);
                }
                break;
            case R.id.tv_base_share:
                if (!userSession.isLoginSuccess()) {
                    showLoginDialog(); //是否登录
                    return;
                }
                if (isCreate == null) {
                    return;
                }
                // A creator ("1") gets the invitation menu, which leads to showShareOptions with
                // type "1". Everyone else goes straight to showShareOptions with type "2" and an
                // empty role.
                if (isCreate.equals("1")) {
                    showShareMenu(clubId, clubImage, clubName, clubDesc, isTop, clubName, isJoin, "1"); //圈主
                } else {
                    showShareOptions(clubId, clubImage, clubName, clubDesc, isTop, clubName, isJoin, "2", ""); //普通用户
                }
                break;
        }
    }

    /**
     * 监听滑动的位置
     */
    private void initAppBarListener() {
        // Fades the collapsed-bar copies in as the header scrolls away. For example, with a total
        // scroll range of 300 and an offset of -150, alpha is 0.5; at -300 it is 1. The base title
        // is fully opaque only at offset 0 and hidden at any other offset.
        abCircleHomeLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                if (verticalOffset == 0) {
                    tvBaseTitle.setAlpha(1f);
                } else {
                    tvBaseTitle.setAlpha(0f);
                }
                tvCircleHomeInfoAttentionBar.setAlpha(alpha);
                riCircleHomeInfoHeandingBar.setAlpha(alpha);
                tvCircleHomeInfoNameBar.setAlpha(alpha);
            }
        });
    }

    /**
     * 加载俱乐部详情
     *
     * @param clubId
     */
    private void loadClubDetail(String clubId) {
        // Fetches the club detail. On a non-null body with rescode 0, it fills both header images,
        // caches the flags used by the click handlers, and restyles the join buttons. A failure,
        // null body or other rescode leaves the screen and cached fields as they were.
        ApiRequests.getClubDetails(clubId, new Callback<sendCommClubDetailsModel>() {
            @Override
            public void onResponse(Call<sendCommClubDetailsModel> call, Response<sendCommClubDetailsModel> response) {
                sendCommClubDetailsModel clubDetailsModel = response.body();
                if (clubDetailsModel != null && clubDetailsModel.getRescode() == 0) {
                    // Image loading is skipped once the activity is destroyed, because a late
                    // response could otherwise try to load into a dead screen. The text fields
                    // below are still updated.
                    if (!CommonUtils.isActivityDestroyed(ActivityClubHomePage.this)) {
                        imageLoader.load(clubDetailsModel.getResdata().getClubImage()).apply(requestOptions).into(riCircleHomeInfoHeanding);
                        imageLoader.load(clubDetailsModel.getResdata().getClubImage()).apply(requestOptions).into(riCircleHomeInfoHeandingBar);
                    }
                    // These cached values feed the share dialogs and the floating-button checks,
                    // and are refreshed on each successful reload.
                    isReal = clubDetailsModel.getResdata().getIsReal();
                    clubImage = clubDetailsModel.getResdata().getClubImage();
                    isTop = clubDetailsModel.getResdata().getIsTop();
                    isCreate = clubDetailsModel.getResdata().getIsCreat();
                    clubName = clubDetailsModel.getResdata().getClubName();
                    clubDesc = clubDetailsModel.getResdata().getClubDesc();
                    tvCircleHomeInfoName.setText(clubDetailsModel.getResdata().getClubName());
                    tvCircleHomeInfoNameBar.setText(clubDetailsModel.getResdata().getClubName());
                    tvCircleHomeInfoPerson.setText(clubDetailsModel.getResdata().getClubPeopleNum());
                    // An empty description clears the text, so a previous club's description is
                    // not left behind after onNewIntent.
                    if (CommonUtils.isEmpty(clubDetailsModel.getResdata().getClubDesc())) {
                        tvCircleHomeInfoIntroduce.setText("");
                    } else {
                        tvCircleHomeInfoIntroduce.setText("" + clubDetailsModel.getResdata().getClubDesc()); //俱乐部描述
                    }
                    // Join state drives the layout. "0" hides the floating button and uses the
                    // "true" background and essential colour; any other value shows the button and
                    // uses the "false" background and black text, on both header and bar copies.
                    isJoin = clubDetailsModel.getResdata().getIsJoin();
                    if (clubDetailsModel.getResdata().getIsJoin().equals("0")) {//没关注
                        fabCircleHomePage.setVisibility(View.GONE);
                        tvCircleHomeInfoAttention.setBackground(getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                        tvCircleHomeInfoAttentionBar.setBackground(getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                        tvCircleHomeInfoAttention.setText("");
                        tvCircleHomeInfoAttentionBar.setText("");
                        tvCircleHomeInfoAttention.setTextColor(getResources().getColor(R.color.essential_colour));
                        tvCircleHomeInfoAttentionBar.setTextColor(getResources().getColor(R.color.essential_colour));
                    } else {  //关注
                        fabCircleHomePage.setVisibility(View.VISIBLE);
                        tvCircleHomeInfoAttention.setBackground(getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
                        tvCircleHomeInfoAttentionBar.setBackground(getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
                        tvCircleHomeInfoAttention.setText("");
                        tvCircleHomeInfoAttentionBar.setText("");
                        tvCircleHomeInfoAttention.setTextColor(getResources().getColor(R.color.blackText));
                        tvCircleHomeInfoAttentionBar.setTextColor(getResources().getColor(R.color.blackText));
                    }

                    // isTop "1" shows the stick label; any other value hides it.
                    if (clubDetailsModel.getResdata().getIsTop().equals("1")) {
                        tvCircleHomeInfoStick.setVisibility(View.VISIBLE);
                    } else {
                        tvCircleHomeInfoStick.setVisibility(View.GONE);
                    }

                    // For the creator ("1"), both join buttons are hidden, so the join toggle in
                    // onClickEvent cannot be reached from them.
                    if (clubDetailsModel.getResdata().getIsCreat().equals("1")) {
                        tvCircleHomeInfoAttention.setVisibility(View.GONE);
                        tvCircleHomeInfoAttentionBar.setVisibility(View.GONE);
                    } else {
                        tvCircleHomeInfoAttention.setVisibility(View.VISIBLE);
                        tvCircleHomeInfoAttentionBar.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(Call<sendCommClubDetailsModel> call, Throwable t) {

            }
        });
    }

    /**
     * 关注俱乐部
     *
     * @param state clubId
     */
    private void changeAttention(String state, final String clubId) {
        // Sends the new join state ("1" or "0") for the club. When the body's code is "0", it
        // reloads the details, which updates isJoin, the button styling and the floating button.
        // Failures are ignored.
        ApiRequests.joinClub(clubId, state, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg != null && msg.getCode().equals("0")) {
                    if (msg.getCode().equals("0")) {
                        loadClubDetail(clubId);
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
     * Reuses this activity for a club id carried by a new intent and reloads its details. An empty
     * id leaves the previous club's data showing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        clubId = intent.getStringExtra("clubId");
        if (!CommonUtils.isEmpty(clubId)) {
            loadClubDetail(clubId);
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the toolbar back button: coming from a browser returns to the main tab host with
        // the top cleared, and otherwise the screen just finishes.
        if (userSession.isFromBrowser()) {
            Intent intent = new Intent(ActivityClubHomePage.this, MainActivityTabHost.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
        super.onBackPressed();
    }

    /**
     * 圈主分享俱乐部
     */
    private void showShareMenu(final String clubId, final String clubImage, final String clubName,
                               final String clubDesc, final String isTop, final String titleName, final String isJoin, final String type) {
        // Creator-only menu with three choices. Each opens showShareOptions with type "1" and a
        // role of "1", "3" or "4". It takes the name and description from the activity fields
        // rather than the parameters.
        final ShareCircleInviteDialog dialog = new ShareCircleInviteDialog(ActivityClubHomePage.this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShareClickListener(new ShareCircleInviteDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int bid) {
                switch (bid) {
                    case R.id.tv_share_weixin:  //微信
                        showShareOptions(clubId, clubImage, ActivityClubHomePage.this.clubName, ActivityClubHomePage.this.clubDesc, isTop, ActivityClubHomePage.this.clubName, isJoin, "1", "1");
                        break;
                    case R.id.tv_share_friends: //领队
                        showShareOptions(clubId, clubImage, ActivityClubHomePage.this.clubName, ActivityClubHomePage.this.clubDesc, isTop, ActivityClubHomePage.this.clubName, isJoin, "1", "3");
                        break;
                    case R.id.tv_share_qq:   //教练
                        showShareOptions(clubId, clubImage, ActivityClubHomePage.this.clubName, ActivityClubHomePage.this.clubDesc, isTop, ActivityClubHomePage.this.clubName, isJoin, "1", "4");
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 分享俱乐部
     */
    private void showShareOptions(final String clubId, final String clubImage, final String clubName, final String clubDesc,
                                  final String isTop, final String titleName, final String isJoin, final String type, final String role) {
        // Builds the share dialog. Type "1" makes an invitation link carrying the current user id,
        // club id and role, with text chosen by role. Any other type makes a plain club link, and
        // sets the dialog's join and hide rows from isJoin and isTop before it is shown.
        ShareCircleInfoDialog dialog = new ShareCircleInfoDialog(ActivityClubHomePage.this);
        if (type.equals("1")) {
            ShareCircleInfoDialog.updateShareLayoutVisibilityInverse(type);
            // shareUrl and shareContent are stored in fields, and the click listener below reads
            // them when a platform is picked. For example, role "3" gives the leader invitation
            // text and role "4" the coach one.
            shareUrl = "http://m.clubshare.example/appShare/clubInvitation.html?uId=" + userSession.getUserId() + "&clubId=" + clubId + "&role=" + role;
            if (role.equals("3")) {
                shareContent = "" + clubName + "】,想邀请你加入成为领队!";
            } else if (role.equals("4")) {
                shareContent = "" + clubName + "】,想邀请你加入成为教练!";
            } else {
                shareContent = "" + clubName + "】,赶紧来加入吧！";
            }
        } else {
            // These ShareCircleInfoDialog calls are made on the class, not on the dialog instance,
            // and run before show.
            ShareCircleInfoDialog.updateShareLayoutVisibility(isJoin);
            ShareCircleInfoDialog.updateNoSeeVisibility(isTop);
            shareUrl = "http://m.clubshare.example/quanzi/quanzi.html?coterieId=" + clubId;
            shareContent = "这个俱乐部大咖云集，只等一个你！-- " + titleName;
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShareClickListener(new ShareCircleInfoDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int bid) {
                // Each platform button first asks UMShareAPI whether the target app is installed,
                // and shows a toast if it is not. WeChat chat, WeChat moments, QQ and Weibo map to
                // codes 1 to 4 for shareToPlatform.
                switch (bid) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(ActivityClubHomePage.this).isInstall(ActivityClubHomePage.this, SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(clubId, 1, clubImage, clubName, clubDesc, "1", titleName, shareUrl, shareContent);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(ActivityClubHomePage.this).isInstall(ActivityClubHomePage.this, SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(clubId, 2, clubImage, clubName, clubDesc, "2", titleName, shareUrl, shareContent);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(ActivityClubHomePage.this).isInstall(ActivityClubHomePage.this, SHARE_MEDIA.QQ)) {
                            shareToPlatform(clubId, 3, clubImage, clubName, clubDesc, "3", titleName, shareUrl, shareContent);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(ActivityClubHomePage.this).isInstall(ActivityClubHomePage.this, SHARE_MEDIA.SINA)) {
                            shareToPlatform(clubId, 4, clubImage, clubName, clubDesc, "4", titleName, shareUrl, shareContent);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_no_see: //不看此俱乐部
                        hideClub(clubId, "1");
                        break;
                    // Sends hide flag "0", the counterpart of the "1" sent by the option above.
                    case R.id.tv_share_no_neutralism:
                        hideClub(clubId, "0");
                        break;
                }
            }
        });
        dialog.show();
    }

    //不看此俱乐部
    private void hideClub(String clubId, String isHide) {
        // Sends the hide flag for the club. Code "0" reloads the details; any other code shows the
        // server's message; a null body or a network failure does nothing.
        ApiRequests.setClubHidden(clubId, isHide, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        loadClubDetail(clubId); //俱乐部详情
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
     * 分享到各个平台
     */
    private void shareToPlatform(String clubId, int type, String clubImage, String clubName, String clubDesc, final String type1,
                                 String titleName, String shareUrl, String shareContent) {
        // The share title is the composed share text, and the description is the club description.
        // The code picks the platform: 1 is WEIXIN, 2 is WEIXIN_CIRCLE, 3 is QQ and 4 is SINA.
        // Only success shows a toast; failure and cancel are only logged.
        String shareTitle = shareContent;
        String shareDesc = clubDesc;
        String shareUrl1 = shareUrl;
        String shareImage = clubImage;
        if  (type  ==  1)  {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else  if  (type  ==  2)  {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else  if  (type  ==  3)  {
            shareMedia = SHARE_MEDIA.QQ;
        } else  if  (type  ==  4)  {
            shareMedia = SHARE_MEDIA.SINA;
        }
        shareManager.share(this, shareTitle, shareDesc, shareUrl1, shareImage, shareMedia, new ShareCallback() {
            @Override
            public void onSuccess() {
                Log.i("", "onSuccess: ");
                CustomToast.show(ActivityClubHomePage.this, "", 0, true);
            }

            @Override
            public void onFailure() {
                Log.i("", "onFaild: ");
            }

            @Override
            public void onCancel() {
                Log.i("", "onCancel: ");
            }
        });
    }

    /**
     * Returns the club id currently shown, which onNewIntent may have replaced since launch.
     */
    public String getClubId() {
        return clubId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps the fragments array in a FragmentSwitcher that fills the fl_user_home_page frame, then
     * wires the radio group so each tab shows a fragment and sets currentType for the floating
     * button.
     */
    private void initTabs() {
        fragmentSwitcher = new FragmentSwitcher(fragments, getSupportFragmentManager(), R.id.fl_user_home_page);
        rgUserHomePage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rgUserHomePage.setSelected(false);
                // Resets the floating button from the join state on every tab change. "0" hides
                // it, and a null state (details not loaded) leaves it visible. The shop tab then
                // hides it again.
                fabCircleHomePage.setVisibility("0".equals(isJoin) ? View.GONE : View.VISIBLE);
                switch (checkedId) {
                    case R.id.rb_circle_home_info_dynamic:
                        fragmentSwitcher.showFragment(0);
                        currentType = 1;
                        break;
                    // The circle tab shows the same fragment as the dynamic tab but sets
                    // currentType to 2, so the floating button asks a question instead of
                    // releasing a dynamic.
                    case R.id.rb_circle_home_info_circle:
                        currentType = 2;
                        fragmentSwitcher.showFragment(0);
                        rbCircleHomeInfoDynamic.setChecked(false);
                        break;
                    // The shop tab leaves currentType at its previous value, since the floating
                    // button is hidden there.
                    case R.id.rb_circle_home_info_shop:
                        fabCircleHomePage.setVisibility(View.GONE);
                        fragmentSwitcher.showFragment(1);
                        // The dynamic button is unchecked explicitly whenever another tab is
                        // chosen.
                        rbCircleHomeInfoDynamic.setChecked(false);
                        break;
                    case R.id.rb_circle_home_info_commodity:
                        currentType = 3;
                        fragmentSwitcher.showFragment(2);
                        rbCircleHomeInfoDynamic.setChecked(false);
                        break;
                    default:
                        break;
                }
            }
        });

        // Shows the starting fragment, then checks the matching radio button. Checking a button in
        // the group also fires the listener above. For example, with selectedIndex 1 the shop tab
        // is checked, fragment 1 is shown and the floating button is hidden.
        fragmentSwitcher.showFragment(selectedIndex);
        switch (selectedIndex) {
            case 0:
                rbCircleHomeInfoCircle.setChecked(true);
                break;
            case 1:
                rbCircleHomeInfoShop.setChecked(true);
                break;
        }
    }

    /**
     * Returns the same club id as getClubId.
     */
    public String getClubIdForCommodities() {
        return clubId;
    }

    /**
     * 实名认证提示
     */
    public void showRealNameHint() {
        // Builds a non-cancelable dialog from dialog_real_name_hint. Cancel only dismisses it.
        // Confirm opens ActivityRealNameAuthentication with type "2" and then dismisses it through
        // the dialog field.
        dialog = new CommonDialog.Builder(ActivityClubHomePage.this)
                .setLayout(R.layout.dialog_real_name_hint)
                .setCancelable(false)
                .setText(R.id.tv_content, "")
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ActivityClubHomePage.this,ActivityRealNameAuthentication.class);
                        intent.putExtra("title","");
                        intent.putExtra("type","2");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).show();
    }

    //登录提示
    public void showLoginDialog() {
        // Builds a new login prompt from the dialog_commoditydetails layout on each call and keeps
        // its views in fields. Confirm dismisses the dialog and navigates to login through
        // CommonUtils; cancel only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityClubHomePage.this);
        View view = View.inflate(this, R.layout.dialog_commoditydetails, null);
        builder.setView(view);
        builder.setCancelable(true);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        yesButton = (TextView) view.findViewById(R.id.yes);
        cancelButton = (TextView) view.findViewById(R.id.cancel);
        contentText.setText("是否去登陆？");

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                    CommonUtils.navigateToLogin(ActivityClubHomePage.this);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }
        });
        loginDialog = builder.create();
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        loginDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        loginDialog.show();
    }

    /**
     * 加载可感兴趣的人
     *
     * @param clubId
     */
    private void loadInterestedUsers(String clubId) {
        // Fetches the interested users. Here the rescode is compared as the string "0", unlike the
        // numeric check in loadClubDetail. A non-empty list shows the section and replaces the
        // adapter's users; a null or empty list hides the section. Failures leave it unchanged.
        ApiRequests.getClubUserInfo(clubId, new Callback<sendCommClubUserInfoModel>() { //可感兴趣的人
            @Override
            public void onResponse(Call<sendCommClubUserInfoModel> call, Response<sendCommClubUserInfoModel> response) {
                sendCommClubUserInfoModel userInfoModel = response.body();
                if (userInfoModel != null && userInfoModel.getRescode().equals("0")) {
                    if (userInfoModel.getResdata() != null && userInfoModel.getResdata().size() > 0) {
                        rlCircleHomeInfoInterestedLayout.setVisibility(View.VISIBLE);
                        interestedAdapter.replaceUsers(userInfoModel.getResdata());
                    } else {
                        rlCircleHomeInfoInterestedLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<sendCommClubUserInfoModel> call, Throwable t) {

            }
        });
    }

}
