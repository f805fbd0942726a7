/*
 * Circle home page activity: it shows a circle's header (name, member count, description, founder,
 * blurred cover) above two tabs, a dynamics feed and an activity list, swapped inside one frame.
 * Details come from ApiRequests.getCoterieDetails on every resume and after each successful join
 * or leave. That response fills the shared fields isJoin, userRole and the coterie name, image and
 * description, which the attention button, publish button, more page and share dialog read later.
 * The publish button opens the page that publishType selects; the tab listener keeps that field
 * matched to the visible tab, and the button's visibility follows isJoin and vertical swipes. Sort
 * choices are shown in the title bar and posted as strings on the default EventBus, and a weakly
 * held Handler collapses the app bar half a second after initView.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.activity.richtext.ActivityReleaseDynamic;
import com.midezo.ft.activity.richtext.ActivityRichEditor;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.SortDataModel;
import com.midezo.ft.bean.commCoterieDetailsModel;
import com.midezo.ft.fragment.FragmentCircleActionList;
import com.midezo.ft.fragment.FragmentCircleDynamic;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.permission.PermissionRequester;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FragmentSwitcher;
import com.midezo.ft.utils.ShareCallback;
import com.midezo.ft.utils.ShareHelper;
import com.midezo.ft.utils.popup.OptionSortPopup;
import com.midezo.ft.utils.popup.OptionSortPopup2;
import com.midezo.ft.view.BlurTransformation;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.ShareDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Info: 圈子首页
 */

public class ActivityCircleHomePage extends BaseActivity implements OptionSortPopup2.SortSelectListener {

    @BindView(R.id.rv_circle_founder_head)
    RoundedImageView rvCircleFounderHead;
    @BindView(R.id.tv_circle_founder_name)
    TextView tvCircleFounderName;
    @BindView(R.id.tv_circle_founder_role)
    TextView tvCircleFounderRole;
    @BindView(R.id.tv_circle_founder_index)
    ImageView tvCircleFounderIndex;
    @BindView(R.id.tv_circle_home_page_name)
    TextView tvCircleHomePageName;
    @BindView(R.id.tv_circle_home_page_amount)
    TextView tvCircleHomePageAmount;
    @BindView(R.id.tv_circle_home_page_person)
    TextView tvCircleHomePagePerson;
    @BindView(R.id.tv_circle_home_page_attention)
    TextView tvCircleHomePageAttention;
    @BindView(R.id.rb_circle_home_page_dynamic)
    RadioButton rbCircleHomePageDynamic;
    @BindView(R.id.rb_circle_home_page_action)
    RadioButton rbCircleHomePageAction;
    @BindView(R.id.rg_circle_home_page_layout)
    RadioGroup rgCircleHomePageLayout;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_time)
    TextView tvBaseTime;
    @BindView(R.id.tv_base_more)
    ImageView tvBaseMore;
    @BindView(R.id.fab_circle_home_page)
    ImageView fabCircleHomePage;
    @BindView(R.id.ll_circle_home_page_layout)
    LinearLayout llCircleHomePageLayout;
    @BindView(R.id.app_circle_home_page_layout)
    AppBarLayout appCircleHomePageLayout;
    @BindView(R.id.ri_circle_home_page_heading)
    RoundedImageView riCircleHomePageHeading;
    @BindView(R.id.col_circle_home_page_layout)
    CollapsingToolbarLayout colCircleHomePageLayout;
    @BindView(R.id.coo_circle_home_page_layout)
    CoordinatorLayout cooCircleHomePageLayout;
    @BindView(R.id.fl_circle_home_page_info)
    FrameLayout flCircleHomePageInfo;
    @BindView(R.id.iv_circle_home_page_bg)
    ImageView ivCircleHomePageBg;
    @BindView(R.id.iv_base_share)
    ImageView ivBaseShare;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;

    /**
     * Created once in initListener and dismissed and cleared in onDestroy; showSortPopup assumes
     * initListener has already run.
     */
    private OptionSortPopup sortPopup;

    /**
     * Default tab fragments; initData may replace them in the fragments array with instances
     * restored from the saved state.
     */
    private FragmentCircleDynamic dynamicFragment = new FragmentCircleDynamic();
    private FragmentCircleActionList actionFragment = new FragmentCircleActionList();

    private FragmentSwitcher tabSwitcher;

    /**
     * Tab to show first: 0 is the dynamics tab and 1 the activity list. It is restored from the
     * "selectedindex" key when the page is recreated.
     */
    private int selectedIndex = 0;

    /**
     * Java runs field initializers in textual order, so the two fragment fields must stay declared
     * above this array or its entries would be null.
     */
    private Fragment[] fragments = new Fragment[]{dynamicFragment, actionFragment};
    /**
     * "1" while the dynamics tab is shown and "2" for the activity tab; the publish button's click
     * checks it to choose which editor to open.
     */
    private String publishType = "1";
    private List<SortDataModel> sortModels = new ArrayList<>();

    private AppPreferences userManager;

    private String coterieId;

    private String userRole;//1是自己, 0是其他人

    /**
     * Join flag copied from the last detail response: "0" means not joined. It stays null until
     * the first response succeeds, and the attention click does nothing while it is null.
     */
    private String isJoin;

    private ShareHelper shareHelper;

    /**
     * Share target chosen by shareTo from its type code and then passed to ShareHelper.
     */
    private SHARE_MEDIA mShareMedia;

    private String coterieImage;
    private String coterieName;
    private String coterieDesc;
    /**
     * Set by showSortDialog after its item listeners are built; the listeners read the field only
     * when clicked, so they see the created dialog.
     */
    private AlertDialog sortDialog;
    private RequestManager glideManager;
    private RequestOptions blurOptions;
    private RequestOptions headOptions;

    /**
     * Created when the activity is constructed, so it uses the main thread's looper; it holds the
     * page only through a WeakReference.
     */
    private PageHandler handler = new PageHandler(this);

    @Override
    public void onResume() {
        super.onResume();
        if (!CommonUtils.isEmpty(coterieId)) {

            loadCoterieDetail(coterieId);
        }

        //通知刷新圈子页面
        org.greenrobot.eventbus.EventBus.getDefault().post("刷新圈子页面");

    }

    @Override
    public void onStop() {
        // Glide requests tied to this activity are paused while it is not visible.
        com.bumptech.glide.Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed before the activity goes away, and the field is cleared so the
        // activity is not reached through it.
        if (sortPopup != null) {
            if (sortPopup != null) {
                sortPopup.dismiss();
                sortPopup = null;
            }
        }
        shareHelper.release(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The layout must be set and bound before the restore step and initTitleFade, which uses
        // the bound app bar.
        setContentView(R.layout.activity_circle_home_page);
        ButterKnife.bind(this);

        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        // After recreation, fragments the manager saved under these keys replace the fresh
        // instances, so FragmentSwitcher works on the restored fragments rather than adding second
        // copies.
        if (savedInstanceState != null) {

            FragmentManager fm = getSupportFragmentManager();
            FragmentCircleDynamic dynamicFragment0 = (FragmentCircleDynamic) fm.getFragment(savedInstanceState, "FragmentCircleDynamic");

            FragmentCircleActionList actionFragment0 = (FragmentCircleActionList) fm.getFragment(savedInstanceState, "FragmentCircleActionList");

            if (dynamicFragment0 != null) {
                fragments[0] = dynamicFragment0;
            }
            if (actionFragment0 != null) {
                fragments[1] = actionFragment0;
            }
            selectedIndex = savedInstanceState.getInt("selectedindex");
        }

        initTitleFade();

    }

    @Override
    protected void initView() {
        shareHelper = new ShareHelper(this);

        userManager = AppPreferences.getInstance();

        // Cover background: the circle image blurred with radius 25. dontTransform clears default
        // transforms so only the blur is applied, and the same drawable stands in while loading
        // and on error.
        blurOptions = new RequestOptions()
                .placeholder(R.mipmap.myself_layout_bg)
                .error(R.mipmap.myself_layout_bg)
                .dontTransform()
                .transforms(new com.bumptech.glide.load.Transformation[]{new BlurTransformation(this, 25.0F)});

        // Shared by the founder avatar, the circle avatar and the level icon, all center-cropped
        // with the default head image as placeholder and error image.
        headOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();

        glideManager = com.bumptech.glide.Glide.with(this);

        ivBaseBack.setOnClickListener(this);
        tvBaseMore.setOnClickListener(this);
        ivBaseShare.setOnClickListener(this);
        fabCircleHomePage.setOnClickListener(this);
        tvBaseTime.setOnClickListener(this);
        tvCircleHomePageAttention.setOnClickListener(this);
        // The circle id arrives as the "coterieId" intent extra; loadCoterieDetail may later
        // replace it with the id the server returns.
        coterieId = getIntent().getStringExtra("coterieId");

        // Message code 1 is handled by handleDelayedMessage, which collapses the app bar 500 ms
        // later.
        handler.sendEmptyMessageDelayed(1, 500);
    }


    @Override
    protected void initListener() {
        SortDataModel sortDataModel = null;

        // Builds exactly two sort entries: the first starts flagged as shown and the second not,
        // and both go to OptionSortPopup with this activity as its listener.
        for (int i = 0; i < 2; i++) {
            sortDataModel = new SortDataModel();
            if (i == 0) {
                sortDataModel.setName("");
                sortDataModel.setShow(true);
            } else {
                sortDataModel.setName("");
                sortDataModel.setShow(false);
            }
            sortModels.add(sortDataModel);
        }

        sortPopup = new OptionSortPopup(sortModels, this, this);
    }

    /**
     * Coordinates of the last ACTION_DOWN and ACTION_MOVE; ACTION_UP compares them to find the
     * swipe direction.
     */
    private float touchDownX;
    private float touchMoveX;
    private float touchDownY;
    private float touchMoveY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //根据纵向滑动方向显示或隐藏发布按钮
        switch (ev.getAction()) {
            //捕获手指触摸按下动作
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();

                break;

            //捕获手指移动动作
            case MotionEvent.ACTION_MOVE:
                touchMoveX = ev.getX();
                touchMoveY = ev.getY();

                break;

            case MotionEvent.ACTION_UP:

                // A downward swipe of more than 25 px shows the publish button, but only for
                // joined members. For example, down at y=100 and last move at y=140 gives +40,
                // which shows it; a last move at y=60 gives -40, which hides it whatever the join
                // state.
                if (touchMoveY - touchDownY > 0 && (Math.abs(touchMoveY - touchDownY) > 25)) {
                    if (!CommonUtils.isEmpty(isJoin) && isJoin.equals("1")) {

                        fabCircleHomePage.setVisibility(View.VISIBLE);
                    }

                } else if (touchMoveY - touchDownY < 0 && (Math.abs(touchMoveY - touchDownY) > 25)) {

                    fabCircleHomePage.setVisibility(View.GONE);

                }

                break;


        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);

    }

    @Override
    protected void loadData() {
        // Tabs are built here rather than in initView, using selectedIndex as restored by
        // initData.
        initTabs();

    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View v) throws ParseException {

        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;

            case R.id.tv_base_time:
                showSortPopup();
                break;

            case R.id.tv_circle_home_page_attention:
                // Joining needs a signed-in user; otherwise the click only shows a toast and sends
                // no request.
                if (!userManager.isLoginSuccess()) {
                    CommonUtils.showToast("");
                    return;
                }
                // isJoin is still null before the first detail response, so the click is ignored
                // rather than sending a request with an unknown state.
                if (isJoin == null) {
                    return;
                }
                // Sends "1" when the user has not joined and "0" when they have; requestAttention
                // reloads the details on success, which refreshes isJoin and the button.
                if (isJoin.equals("0")) {
                    requestAttention("1", coterieId);
                } else {
                    requestAttention("0", coterieId);
                }


                break;


            case R.id.iv_base_share:
                // The share dialog uses the circle fields saved by the last successful detail
                // load; before that load they are still null.
                showShareDialog(coterieId, coterieImage, coterieName, coterieDesc);
                break;

            case R.id.tv_base_more:
                Intent intent_1 = new Intent(ActivityCircleHomePage.this, ActivityCircleSeeMore.class);
                intent_1.putExtra("coterieId", coterieId);

                // Passes the role set by loadCoterieDetail: "1" when the current user is the
                // founder, "0" otherwise.
                intent_1.putExtra("isRole", userRole);

                startActivity(intent_1);

                break;

            case R.id.fab_circle_home_page:

                // publishType "1" (dynamics tab) opens the release page only when checkPermissions
                // returns true; any other value opens the rich editor with just the circle id.
                if (publishType.equals("1")) {
                    //检查权限，有些平台的权限是默认开启的，需要在应用设置里面开启。
                    if (checkPermissions()) {

                        Intent intent1 = new Intent(ActivityCircleHomePage.this, ActivityReleaseDynamic.class);
                        // articleId "0" is sent with the circle id and name when the release page
                        // is opened from this button.
                        intent1.putExtra("articleId", "0");
                        intent1.putExtra("coterieId", coterieId);
                        intent1.putExtra("coterieName", coterieName);
                        startActivity(intent1);
                    }

                } else {

                    Intent intent2 = new Intent(ActivityCircleHomePage.this, ActivityRichEditor.class);
                    intent2.putExtra("coterieId", coterieId);
                    startActivity(intent2);
                }

                break;
        }

    }

    @Override
    public void onSortSelected(int position, String sortText) {
        // The chosen sort label replaces the title-bar text and is posted as a plain string on the
        // default EventBus for any subscriber.
        tvBaseTime.setText(sortText);
        org.greenrobot.eventbus.EventBus.getDefault().post(sortText);
    }

    private void showSortPopup() {


        final RotateAnimation rotateAnim = new RotateAnimation(0,
                90,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnim.setDuration(300);
        rotateAnim.setFillAfter(true);


        // Drops the popup below the sort label, shifted 80 dp left and 10 dp down, converted to
        // pixels for the screen density.
        sortPopup.showAsDropDown(tvBaseTime, CommonUtils.dpToPx(ActivityCircleHomePage.this, -80), CommonUtils.dpToPx(ActivityCircleHomePage.this, 10));

        // Dims the whole window to half opacity while the popup is open; the dismiss listener
        // below restores full opacity however the popup closes.
        setWindowAlpha(0.5f);

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

    }

    /**
     * 设置窗口透明度
     */
    private void setWindowAlpha(float alpha) {
        // The alpha applies to the whole activity window and takes effect only when the changed
        // attributes are set back on the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;

        getWindow().setAttributes(lp);
    }

    //根据折叠程度渐变标题和头像透明度
    private void initTitleFade() {

        appCircleHomePageLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //折叠比例 0~1
                float scaleHeight = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                if (verticalOffset == 0) {//完全展开
                    tvBaseTitle.setAlpha(1.0f);
                } else {
                    tvBaseTitle.setAlpha(0);
                }
                // The final alpha comes from the ratio: with a range of 300 and an offset of -150,
                // the title is drawn at 0.5 and the circle name and avatar fade to 0.5, so the
                // title takes over as the header leaves view.
                tvBaseTitle.setAlpha(scaleHeight);
                tvCircleHomePageName.setAlpha(1.0f - scaleHeight);
                riCircleHomePageHeading.setAlpha(1.0f - scaleHeight);

            }
        });

    }

    //初始化动态与活动标签页
    private void initTabs() {

        // The switcher swaps the two fragments from the shared array inside the info frame; index
        // 0 is dynamics and 1 is the activity list.
        tabSwitcher = new FragmentSwitcher(fragments, getSupportFragmentManager(), R.id.fl_circle_home_page_info);
        //绑定RadioGroup的状态改变的监听
        rgCircleHomePageLayout.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        rgCircleHomePageLayout.setSelected(false);

                        switch (checkedId) {
                            case R.id.rb_circle_home_page_dynamic:
                                tabSwitcher.showFragment(0);
                                // publishType and the button icon change together with the tab, so
                                // the publish button always opens the editor for the visible tab.
                                publishType = "1";
                                fabCircleHomePage.setImageResource(R.mipmap.publish_dynamic_icon);
                                break;
                            case R.id.rb_circle_home_page_action:
                                fabCircleHomePage.setImageResource(R.mipmap.publish_action_icon);
                                tabSwitcher.showFragment(1);
                                rbCircleHomePageDynamic.setChecked(false);
                                publishType = "2";
                                break;

                        }
                    }
                });

        // The saved tab is shown first, and checking its radio button then runs the listener
        // above, which sets publishType and the button icon to match.
        tabSwitcher.showFragment(selectedIndex);
        switch (selectedIndex) {
            case 0:
                (rbCircleHomePageDynamic).setChecked(true);
                break;
            case 1:
                (rbCircleHomePageAction).setChecked(true);
                break;
        }
    }

    private void loadCoterieDetail(final String coterieId) {

        ApiRequests.getCoterieDetails(coterieId, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {

                // Both the Retrofit call and its response body are untyped, so the body is cast; a
                // null body (for example an HTTP error) leaves the page as it was.
                commCoterieDetailsModel coterieDetailsModel = (commCoterieDetailsModel) response.body();

                if (coterieDetailsModel != null) {
                    if (coterieDetailsModel.getRescode() == 0) {

                        // Stores the server's copy of the id so the attention, share, more and
                        // publish actions use it.
                        ActivityCircleHomePage.this.coterieId = coterieDetailsModel.getResdata().getCoterieId();
                        coterieImage = coterieDetailsModel.getResdata().getCoterieImage();
                        coterieName = coterieDetailsModel.getResdata().getCoterieName();
                        coterieDesc = coterieDetailsModel.getResdata().getCoterieDesc();
                        tvCircleHomePageName.setText(coterieDetailsModel.getResdata().getCoterieName());
                        tvBaseTitle.setText(coterieDetailsModel.getResdata().getCoterieName());
                        tvCircleHomePageAmount.setText(coterieDetailsModel.getResdata().getCoteriePeopleNum());
                        tvCircleFounderName.setText(coterieDetailsModel.getResdata().getUser().getNickname());

                        // The callback can arrive after the page has closed, so image loads are
                        // skipped for a destroyed activity.
                        if (!CommonUtils.isActivityDestroyed(ActivityCircleHomePage.this)) {

                            // The founder's level icon path is built from the user index, e.g.
                            // index 3 gives "static/xhdpi/level_3.png", which ApiRequests.getUrl
                            // turns into a full address.
                            glideManager.load(ApiRequests.getUrl("static/xhdpi/level_" + coterieDetailsModel.getResdata().getUser().getUserIndex() + ".png"))
                                    .apply(headOptions)
                                    .into(tvCircleFounderIndex);
                            glideManager.load(coterieDetailsModel.getResdata().getCoterieImage()).apply(headOptions).into(riCircleHomePageHeading);
                            glideManager.load(coterieDetailsModel.getResdata().getUser().getHeadimg()).apply(headOptions).into(rvCircleFounderHead);
                            glideManager.load(coterieDetailsModel.getResdata().getCoterieImage()).apply(blurOptions).into(ivCircleHomePageBg);

                        }

                        isJoin = coterieDetailsModel.getResdata().getIsJoin();
                        if (CommonUtils.isEmpty(coterieDetailsModel.getResdata().getCoterieDesc())) {
                            tvCircleHomePagePerson.setText("");
                        } else {
                            tvCircleHomePagePerson.setText(coterieDetailsModel.getResdata().getCoterieDesc());
                        }
                        tvCircleFounderRole.setVisibility(View.VISIBLE);

                        // The founder sees no attention button and gets role "1"; every other user
                        // gets the button and role "0".
                        if (coterieDetailsModel.getResdata().getUser().getUserId().equals(userManager.getUserId())) {

                            userRole = "1";
                            tvCircleHomePageAttention.setVisibility(View.GONE);

                        } else {
                            tvCircleHomePageAttention.setVisibility(View.VISIBLE);
                            userRole = "0";
                        }

                        isJoin = coterieDetailsModel.getResdata().getIsJoin();
                        //已加入圈子才显示发布按钮
                        fabCircleHomePage.setVisibility(!isJoin.equals("0") ? View.VISIBLE : View.GONE);

                        // Only the background drawable differs between the two join states; the
                        // text and its color are set the same way in both branches.
                        if (coterieDetailsModel.getResdata().getIsJoin().equals("0")) {//0未关注，1关注
                            tvCircleHomePageAttention.setBackground(getResources().getDrawable(R.drawable.overall_circle_attention_true_bg));
                            tvCircleHomePageAttention.setText("");
                            tvCircleHomePageAttention.setTextColor(getResources().getColor(R.color.unified_black));

                        } else {
                            tvCircleHomePageAttention.setBackground(getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
                            tvCircleHomePageAttention.setText("");
                            tvCircleHomePageAttention.setTextColor(getResources().getColor(R.color.unified_black));
                        }

                    } else {

                        // A non-zero result code shows the server's message; network failures in
                        // onFailure are ignored, so the page keeps its last loaded state.
                        CommonUtils.showToast(coterieDetailsModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }

    /**
     * Returns the current circle id, which may be the intent value or the one from the last detail
     * response.
     */
    public String getCoterieId() {
        return coterieId;
    }

    //关注或取消关注圈子，成功后刷新圈子信息
    private void requestAttention(final String isCancel, final String coterieId) {

        // The isCancel value is passed through unchanged as the second argument of
        // ApiRequests.joinCoterie.
        ApiRequests.joinCoterie(coterieId, isCancel, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {

                    // A result code of "0" triggers a full detail reload instead of changing the
                    // button locally, so the join state, publish button and member count all come
                    // from the server.
                    if (msg.getCode().equals("0")) {
                        loadCoterieDetail(coterieId);

                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }


            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }


    private void showShareDialog(final String coterieId, final String coterieImage, final String coterieName, final String coterieDesc) {

        // Closes on back or on a touch outside; each share item first checks that the target app
        // is installed and shows a toast instead of sharing if it is not.
        ShareDialog dialog = new ShareDialog(ActivityCircleHomePage.this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int itemId) {
                switch (itemId) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(ActivityCircleHomePage.this).isInstall(ActivityCircleHomePage.this, SHARE_MEDIA.WEIXIN)) {
                            shareTo(coterieId, 1, coterieImage, coterieName);
                        } else {
                            CommonUtils.showToast("");
                        }

                        break;
                    case R.id.tv_share_friends:

                        // The second item uses the same installed-app check as the first
                        // (SHARE_MEDIA.WEIXIN) but shares with type 2.
                        if (UMShareAPI.get(ActivityCircleHomePage.this).isInstall(ActivityCircleHomePage.this, SHARE_MEDIA.WEIXIN)) {
                            shareTo(coterieId, 2, coterieImage, coterieName);
                        } else {
                            CommonUtils.showToast("");
                        }

                        break;
                    case R.id.tv_share_qq:

                        if (UMShareAPI.get(ActivityCircleHomePage.this).isInstall(ActivityCircleHomePage.this, SHARE_MEDIA.QQ)) {
                            shareTo(coterieId, 3, coterieImage, coterieName);
                        } else {
                            CommonUtils.showToast("");
                        }

                        break;
                    case R.id.tv_share_weibo:

                        if (UMShareAPI.get(ActivityCircleHomePage.this).isInstall(ActivityCircleHomePage.this, SHARE_MEDIA.SINA)) {
                            shareTo(coterieId, 4, coterieImage, coterieName);
                        } else {
                            CommonUtils.showToast("");
                        }

                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    private void shareTo(String coterieId, int type, String coterieImage, String coterieName) {

        // Maps type codes 1 to 4 to SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE, QQ and SINA; any other code
        // leaves mShareMedia unchanged, which is null before the first share.
        if (type == 1) {

            mShareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            mShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;

        } else if (type == 3) {
            mShareMedia = SHARE_MEDIA.QQ;
        } else if (type == 4) {
            mShareMedia = SHARE_MEDIA.SINA;
        }

        // The share title is a fixed prefix followed by the circle name, the link carries the
        // circle id as its coterieId query parameter, and the circle image is the thumbnail.
        shareHelper.share(
                ActivityCircleHomePage.this,
                "\u6709\u8da3\u7684\u7075\u9b42\u603b\u662f\u5f7c\u6b64\u5438\u5f15\uff0c\u6211\u5728\u7b49\u4f60\uff01--" + coterieName,
                "\u70b9\u51fb\u67e5\u770b\u8be6\u60c5",
                "http://m.sample-app.example/appShare/circleDetails.html?coterieId=" + coterieId,
                coterieImage,
                mShareMedia,

                new ShareCallback() {
                    @Override
                    public void onSuccess() {

                        // Only success shows a toast; failure and cancel have no visible effect.
                        CustomToast.show(ActivityCircleHomePage.this, "", 0, true);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );

    }

    /**
     * Receives messages forwarded by PageHandler; code 1, sent from initView, collapses the app
     * bar, and other codes are ignored.
     */
    public void handleDelayedMessage(Message msg) {
        switch (msg.what) {
            case 1:

                appCircleHomePageLayout.setExpanded(false);
                break;
            default:
                break;
        }
    }

    /**
     * A new PermissionRequester is made for each publish click.
     */
    private boolean checkPermissions() {

        //检查权限，有些平台的权限是默认开启的，需要在应用设置里面开启。
        PermissionRequester requester = new PermissionRequester(this);

        //6.0以下默认开启权限，不需要在应用设置里面开启
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            return true;
        } else {
            return requester.requestRequiredPermissions();
        }
    }

    /**
     * Builds a two-option sort dialog from its own layout; the sortType argument decides which of
     * the two check icons starts visible.
     */
    public void showSortDialog(final String sortType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_circle_sort, null);
        builder.setView(dialogView);
        //设置点击外部可以取消
        builder.setCancelable(true);
        final TextView tvHotSort = (TextView) dialogView.findViewById(R.id.tv_hot_sort);
        final TextView tvTimeSort = (TextView) dialogView.findViewById(R.id.tv_time_sort);
        final TextView tvHotSortIcon = (TextView) dialogView.findViewById(R.id.tv_hot_sort_icon);
        final TextView tvTimeSortIcon = (TextView) dialogView.findViewById(R.id.tv_time_sort_icon);
        if (sortType.equals("")) {
            tvHotSortIcon.setVisibility(View.VISIBLE);
            tvTimeSortIcon.setVisibility(View.GONE);
        } else {
            tvHotSortIcon.setVisibility(View.GONE);
            tvTimeSortIcon.setVisibility(View.VISIBLE);
        }

        //给条目配置一个点击监听
        tvHotSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both options close the stored dialog, move the check icon to the tapped row,
                // update the title-bar label and post a string on the default EventBus.
                if (sortDialog != null && sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
                tvBaseTime.setText("");
                tvHotSortIcon.setVisibility(View.VISIBLE);
                tvTimeSortIcon.setVisibility(View.GONE);
                org.greenrobot.eventbus.EventBus.getDefault().post("");
            }
        });

        tvTimeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortDialog != null && sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
                tvBaseTime.setText("");
                tvHotSortIcon.setVisibility(View.GONE);
                tvTimeSortIcon.setVisibility(View.VISIBLE);
                org.greenrobot.eventbus.EventBus.getDefault().post("");
            }
        });
        sortDialog = builder.create();
        //去除内部背景色
        sortDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        sortDialog.show();
    }

    /**
     * Handler that holds the page weakly so a queued delayed message does not keep a finished
     * activity reachable; if the page has already been collected, the message is dropped.
     */
    private static class PageHandler extends Handler {
        private final WeakReference<ActivityCircleHomePage> pageRef;

        private PageHandler(ActivityCircleHomePage activity) {
            this.pageRef = new WeakReference<ActivityCircleHomePage>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityCircleHomePage page = pageRef.get();
            if (page != null) {
                page.handleDelayedMessage(msg);
            }
            super.handleMessage(msg);
        }
    }
}
