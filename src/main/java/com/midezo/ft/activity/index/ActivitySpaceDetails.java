/*
 * Shows one rental space's details and leads the user on to booking, swap requests, chat, calls,
 * sharing and map navigation. The space id comes from the launching intent or from a link's query.
 * setData starts two requests. getSpaceDetails fills nearly every view and stores the host id,
 * follow, collection and swap flags in fields; getOtherSpaces fills the host's other-spaces list.
 * onClickEvent reads those fields, so several taps do nothing until the details response has
 * arrived. A date range picked in RangeActivity returns through onActivityResult, which reloads
 * the details, and a tap on the map opens a popup whose choice comes back through onMapSelected.
 */
package com.midezo.ft.activity.index;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Marker;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.midezo.ft.R;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.activity.myself.range.RangeActivity;
import com.midezo.ft.activity.order.ActivityOrderFill;
import com.midezo.ft.adapter.PageDetailsStoryAdapter;
import com.midezo.ft.adapter.RecommendedSpaceAdapter;
import com.midezo.ft.adapter.SharePreviewMonthAdapter;
import com.midezo.ft.adapter.SharePreviewWeekAdapter;
import com.midezo.ft.adapter.SpaceDetailsCheckNotesAdapter;
import com.midezo.ft.adapter.SpacePreviwBedTypeAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.ShareTimeMonthModel;
import com.midezo.ft.bean.ShareTimeWeekModel;
import com.midezo.ft.bean.SpaceOtherModel;
import com.midezo.ft.bean.homeSpaceDetailsModel;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.BannerGlideLoader;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.DateUtils2;
import com.midezo.ft.utils.FullyGridLayoutManager;
import com.midezo.ft.utils.MapNavigator;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.utils.ShareCallback;
import com.midezo.ft.utils.ShareHelper;
import com.midezo.ft.utils.popup.MapNavigationPopup;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.ShareDialog;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zhy.com.highlight.HighLight;

/**
 * Implements MapSelectListener so the navigation popup created in setData can report the chosen
 * map app back through onMapSelected.
 */
public class ActivitySpaceDetails extends BaseActivity implements MapNavigationPopup.MapSelectListener {

    /**
     * Request code of the CALL_PHONE request in checkCallPermission, matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL_PHONE = 1;
    /**
     * Destination coordinates for navigation, parsed from the details response and passed on in
     * onMapSelected. Both stay 0.0 until the first response arrives.
     */
    private double latitude;
    private double longitude;
    /**
     * Space address with every parenthesised newline removed. It is shown under the map and sent
     * as the destination name for navigation.
     */
    private String address;
    private TextView leftTextView;
    private TextView rightTextView;
    private PageDetailsStoryAdapter storyAdapter;
    /**
     * Collection count and state as strings from the server. collectSpace parses collectionNum
     * with Integer.parseInt. isCollection is "0" when the space is not collected, so a tap then
     * sends "1".
     */
    private String collectionNum;
    private String isCollection;
    /**
     * Title and description of the space, reused as the share card text by share.
     */
    private String shareTitle;
    private String shareContent;
    private HighLight highLight;
    /**
     * Share target set by share; it keeps its previous value if share gets a type other than 1 or
     * 2.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Built by initBedTypeMenu from the response's bed types. It is null until the first details
     * response, which is why its click case checks for null.
     */
    private PopupMenu roommatePopupMenu;
    private List<SpaceOtherModel.ResdataBean> otherSpaces;
    /**
     * Swap flags from the response: changeFlag for the host, userChangeFlag for the current user
     * and dateChangeFlag for the chosen dates. A "0" in any of them stops the swap request in
     * onClickEvent.
     */
    private String changeFlag;
    private com.zhy.view.flowlayout.TagAdapter tagAdapter;
    private String calendars;
    private int calendarCount;
    private String minPrice;
    /**
     * Host id from the details response; ownerId gets the same value. While it is null, no
     * response has arrived yet, and the call, message, swap and booking taps return early.
     */
    private String hostUserId;
    private String hostNickname;
    private String userChangeFlag;
    private String dateChangeFlag;
    /**
     * Stay dates in yyyy-MM-dd, sent both to the details request and to the order form. setData
     * sets them to today and tomorrow, and RangeActivity results replace them.
     */
    private String checkinDate;
    private String checkoutDate;
    /**
     * Created at the end of setData, then dismissed and cleared in onDestroy.
     */
    private MapNavigationPopup mapPopup;
    /**
     * URL of the space's first picture, passed to share as the card image.
     */
    private String coverUrl;
    private LayoutInflater inflater;
    private Marker marker;
    private UiSettings uiSettings;
    private ImageView ivClose;
    private TextView tvConfirm;
    private AlertDialog mobileDialog;
    private ShareHelper shareHelper;
    private String checkinTime;
    private String checkoutTime;
    private String checkinText;
    private String checkoutText;
    @BindView(R.id.ba_space_previe_banner)
    Banner baSpacePrevieBanner;
    private SharePreviewMonthAdapter monthAdapter;
    private SharePreviewWeekAdapter weekAdapter;
    private String spaceId;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_space_preview_head)
    RoundedImageView ivSpacePreviewHead;
    @BindView(R.id.iv_space_preview_message)
    ImageView ivSpacePreviewMessage;
    @BindView(R.id.iv_space_preview_rule)
    ImageView ivSpacePreviewRule;
    private SpaceDetailsCheckNotesAdapter checkNotesAdapter;
    private com.amap.api.maps2d.AMap aMap;
    private MarkerOptions markerOptions;
    @BindView(R.id.ll_space_date_select)
    LinearLayout llSpaceDateSelect;
    @BindView(R.id.ll_space_preview_story)
    LinearLayout llSpacePreviewStory;
    @BindView(R.id.ll_space_preview_time)
    LinearLayout llSpacePreviewTime;
    @BindView(R.id.lv_space_preview_correlation_list)
    LinearLayout lvSpacePrevieCorrelationlist;
    @BindView(R.id.mv_space_preview_Location)
    MapView mvSpacePreviewLocation;
    private RequestOptions requestOptions;
    /**
     * Banner height, captured on the first layout pass. It stays 0 until then, and while it is 0
     * the scroll listener uses the full title-bar alpha for any positive scroll.
     */
    private int bannerHeight;
    private SpacePreviwBedTypeAdapter bedTypeAdapter;
    private String mobile;
    private String tod;
    @BindView(R.id.rl_space_previe_menus)
    RelativeLayout rlSpacePrevieMenus;
    @BindView(R.id.rl_space_previe_release)
    RelativeLayout rlSpacePrevieRelease;
    @BindView(R.id.rl_space_previe_reserve)
    RelativeLayout rlSpacePrevieReserve;
    @BindView(R.id.rl_space_preview_bed_type)
    RecyclerView rlSpacePreviewBedType;
    @BindView(R.id.rl_space_preview_check_notes)
    RecyclerView rlSpacePreviewCheckNotes;
    @BindView(R.id.rl_space_preview_correlation_list)
    RelativeLayout rlSpacePreviewCorrelationList;
    @BindView(R.id.rl_space_preview_month_list)
    RecyclerView rlSpacePreviewMonthList;
    @BindView(R.id.rl_space_preview_recommended_space)
    RecyclerView rlSpacePreviewRecommendedSpace;
    @BindView(R.id.rl_space_preview_story)
    RecyclerView rlSpacePreviewStory;
    @BindView(R.id.rl_space_preview_title)
    RelativeLayout rlSpacePreviewTitle;
    @BindView(R.id.rl_space_preview_week_list)
    RecyclerView rlSpacePreviewWeekList;
    private String ownerId;
    @BindView(R.id.shoping_selector)
    LinearLayout shopingSelector;
    @BindView(R.id.sl_space_previe_scrollview)
    ScrollInterceptScrollView slSpacePrevieScrollview;
    private RecommendedSpaceAdapter recommendedAdapter;
    @BindView(R.id.tl_space_previe_label)
    TagFlowLayout tlSpacePrevieLabel;
    @BindView(R.id.tv_base_preview_share)
    TextView tvBasePreviewShare;
    @BindView(R.id.tv_base_preview_uncollect)
    TextView tvBasePreviewUncollect;
    @BindView(R.id.tv_left_date)
    TextView tvLeftDate;
    @BindView(R.id.tv_left_week)
    TextView tvLeftWeek;
    @BindView(R.id.tv_right_date)
    TextView tvRightDate;
    @BindView(R.id.tv_right_week)
    TextView tvRightWeek;
    @BindView(R.id.tv_space_date_amount)
    TextView tvSpaceDateAmount;
    @BindView(R.id.tv_space_previe_amount)
    TextView tvSpacePrevieAmount;
    @BindView(R.id.tv_space_previe_old)
    TextView tvSpacePrevieOld;
    @BindView(R.id.tv_space_previe_price)
    TextView tvSpacePreviePrice;
    @BindView(R.id.tv_space_previe_tickets)
    TextView tvSpacePrevieTickets;
    @BindView(R.id.tv_space_previe_title)
    TextView tvSpacePrevieTitle;
    @BindView(R.id.tv_space_preview_attention)
    TextView tvSpacePreviewAttention;
    @BindView(R.id.tv_space_preview_bed)
    TextView tvSpacePreviewBed;
    @BindView(R.id.tv_space_preview_bed_amount)
    TextView tvSpacePreviewBedAmount;
    @BindView(R.id.tv_space_preview_bedroom)
    TextView tvSpacePreviewBedroom;
    @BindView(R.id.tv_space_preview_bedroom_amount)
    TextView tvSpacePreviewBedroomAmount;
    @BindView(R.id.tv_space_preview_cash_pledge)
    TextView tvSpacePreviewCashPledge;
    @BindView(R.id.tv_space_preview_check_in)
    TextView tvSpacePreviewCheckIn;
    @BindView(R.id.tv_space_preview_check_out)
    TextView tvSpacePreviewCheckOut;
    @BindView(R.id.tv_space_preview_correlation_list)
    TextView tvSpacePreviewCorrelationList;
    @BindView(R.id.tv_space_preview_friend)
    TextView tvSpacePreviewFriend;
    @BindView(R.id.tv_space_preview_influence)
    TextView tvSpacePreviewInfluence;
    @BindView(R.id.tv_space_preview_invoice)
    TextView tvSpacePreviewInvoice;
    @BindView(R.id.tv_space_preview_label)
    TextView tvSpacePreviewLabel;
    @BindView(R.id.tv_space_preview_location)
    TextView tvSpacePreviewLocation;
    @BindView(R.id.iv_space_preview_mobile)
    ImageView tvSpacePreviewMobile;
    @BindView(R.id.tv_space_preview_parting_line)
    TextView tvSpacePreviewPartingLine;
    @BindView(R.id.tv_space_preview_place)
    TextView tvSpacePreviewPlace;
    @BindView(R.id.tv_space_preview_place_title)
    TextView tvSpacePreviewPlaceTitle;
    @BindView(R.id.tv_space_preview_presentation)
    TextView tvSpacePreviewPresentation;
    @BindView(R.id.tv_space_preview_remarks)
    TextView tvSpacePreviewRemarks;
    @BindView(R.id.tv_space_preview_roommate)
    TextView tvSpacePreviewRoommate;
    @BindView(R.id.tv_space_preview_roommate_amount)
    TextView tvSpacePreviewRoommateAmount;
    @BindView(R.id.tv_space_preview_rule_details)
    TextView tvSpacePreviewRuleDetails;
    @BindView(R.id.tv_space_preview_rule_hint)
    TextView tvSpacePreviewRuleHint;
    @BindView(R.id.tv_space_preview_sanitation_fee)
    TextView tvSpacePreviewSanitationFee;
    @BindView(R.id.tv_space_preview_sanitation_fee_title)
    TextView tvSpacePreviewSanitationFeeTitle;
    @BindView(R.id.tv_space_preview_story)
    TextView tvSpacePreviewStory;
    @BindView(R.id.tv_space_preview_story_amount)
    TextView tvSpacePreviewStoryAmount;
    @BindView(R.id.tv_space_previe_tickets_day)
    TextView tvSpacePreviewTicketsDay;
    @BindView(R.id.tv_space_previe_tickets_comfrim)
    TextView tvSpacePreviewTicketscomfrim;
    @BindView(R.id.tv_space_preview_title)
    TextView tvSpacePreviewTitle;
    @BindView(R.id.tv_left_week_info)
    TextView tvTvLeftWeekInfo;
    @BindView(R.id.tv_right_week_info)
    TextView tvTvRightWeekInfo;
    /**
     * Recommended spaces from the last response. collectRecommendSpace updates one entry's
     * collected flag by its adapter position.
     */
    private List<homeSpaceDetailsModel.ResdataBean.RecommendSpaceBean> recommendSpaces;
    private AppPreferences preferences;
    private String isFollow;
    private String hygieneCost;
    private String deposit;
    private String tokenPrice;
    /**
     * Rebuilt on every details response: the lists are cleared, then get one entry per month label
     * and one per weekday label.
     */
    private ArrayList<ShareTimeMonthModel> monthModels = new ArrayList<>();
    private ArrayList<ShareTimeWeekModel> weekModels = new ArrayList<>();
    /**
     * Twelve month labels and seven weekday labels, filled once in initData and compared as text
     * with the share months and weeks from the server.
     */
    private ArrayList<String> monthNames = new ArrayList<>();
    private ArrayList<String> weekNames = new ArrayList<>();
    /**
     * Parallel lists of the space's pictures at matching indexes. The URLs feed the banner, and
     * the LocalMedia entries feed the full-screen preview opened by a banner tap.
     */
    private ArrayList<String> pictureUrls = new ArrayList<>();
    private List<LocalMedia> localMedias = new ArrayList<>();
    /**
     * True while the other-spaces list is open; each tap on its header flips it.
     */
    private boolean bedTypeExpanded = true;
    private List<String> spaceTags = new ArrayList<>();
    /**
     * Nights in the chosen range, 1 for the default stay from today to tomorrow. It is passed to
     * the order form under the key timeamout.
     */
    private int nightCount = 1;

    /**
     * Releases the share helper, destroys the map view and dismisses the navigation popup, so the
     * popup's window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        shareHelper.release(this);
        mvSpacePreviewLocation.onDestroy();
        if (mapPopup != null && mapPopup != null) {
            mapPopup.dismiss();
            mapPopup = null;
        }
    }

    /**
     * The map view only works when it gets the activity's lifecycle calls. This method, onPause,
     * setRootView and onDestroy forward them.
     */
    @Override
    public void onResume() {
        super.onResume();
        mvSpacePreviewLocation.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mvSpacePreviewLocation.onPause();
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_space_detailes);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        // savedInstanceState is handed to the map view so it can restore its own state.
        mvSpacePreviewLocation.onCreate(savedInstanceState);
        //轮播图按屏幕宽度保持4:3
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = baSpacePrevieBanner.getLayoutParams();
        layoutParams.width = widthPixels;
        // Integer division runs before the multiplication, so the height is rounded down to a
        // multiple of 3. A 1080-pixel-wide screen gives 1080 / 4 * 3 = 810, and a 1081-pixel
        // screen also gives 810.
        layoutParams.height = widthPixels / 4 * 3;
        baSpacePrevieBanner.setLayoutParams(layoutParams);
    }

    /**
     * Reads the space id, registers the click handlers and fills the month and weekday labels.
     * setData later relies on spaceId being set here.
     */
    @Override
    public void initData() {
        preferences = AppPreferences.getInstance();
        // The guide overlay is built only while the stored guide count is 0. The count is set to 1
        // a few lines below, so the guide appears on the first visit only.
        if (preferences.getSpaceGuideCount() == 0) {
            initHighLight();
        }
        shareHelper = new ShareHelper(this);
        preferences.setSpaceGuideCount(1);
        Intent intent = getIntent();
        spaceId = intent.getStringExtra("spaceId");
        tod = intent.getStringExtra("tod");
        // When the screen is opened from a link, the link's spaceId query parameter replaces the
        // extra. A link without that parameter leaves spaceId null.
        Uri data = intent.getData();
        if (data != null) {
            data.toString();
            spaceId = data.getQueryParameter("spaceId");
        }
        // Each view registered here has a matching id case in onClickEvent.
        ivBaseBack.setOnClickListener(this);
        tvSpacePreviewMobile.setOnClickListener(this);
        tvSpacePreviewAttention.setOnClickListener(this);
        ivSpacePreviewHead.setOnClickListener(this);
        tvSpacePreviewTitle.setOnClickListener(this);
        ivSpacePreviewMessage.setOnClickListener(this);
        tvBasePreviewUncollect.setOnClickListener(this);
        tvBasePreviewShare.setOnClickListener(this);
        rlSpacePrevieRelease.setOnClickListener(this);
        rlSpacePrevieReserve.setOnClickListener(this);
        tvSpacePreviewRoommateAmount.setOnClickListener(this);
        lvSpacePrevieCorrelationlist.setOnClickListener(this);
        tvSpacePreviewStoryAmount.setOnClickListener(this);
        llSpaceDateSelect.setOnClickListener(this);
        inflater = LayoutInflater.from(this);
        // Month labels in calendar order. Each label's index plus one becomes the month number
        // stored in its ShareTimeMonthModel.
        monthNames.add("\u4e00\u6708");
        monthNames.add("\u4e8c\u6708");
        monthNames.add("\u4e09\u6708");
        monthNames.add("\u56db\u6708");
        monthNames.add("\u4e94\u6708");
        monthNames.add("\u516d\u6708");
        monthNames.add("\u4e03\u6708");
        monthNames.add("\u516b\u6708");
        monthNames.add("\u4e5d\u6708");
        monthNames.add("\u5341\u6708");
        monthNames.add("\u5341\u4e00\u6708");
        monthNames.add("\u5341\u4e8c\u6708");
        // Weekday labels. They are compared with the server's share-week entries after the first
        // character of each entry is dropped.
        weekNames.add("\u4e00");
        weekNames.add("\u4e8c");
        weekNames.add("\u4e09");
        weekNames.add("\u56db");
        weekNames.add("\u4e94");
        weekNames.add("\u516d");
        weekNames.add("\u65e5");
    }

    /**
     * Sets up the layout managers and adapters for every list, the title bar that changes with
     * scrolling, and a static map. The adapters start empty and the details response fills them.
     */
    @Override
    public void initView() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 6, 1, false);
        rlSpacePreviewMonthList.setLayoutManager(manager);
        monthAdapter = new SharePreviewMonthAdapter(this, null);
        rlSpacePreviewMonthList.setAdapter(monthAdapter);
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 7, 1, false);
        rlSpacePreviewWeekList.setLayoutManager(manager1);
        weekAdapter = new SharePreviewWeekAdapter(this, null);
        // weekAdapter gets the weekModels list now, while monthAdapter gets its list only when the
        // details arrive.
        weekAdapter.setItems(weekModels);
        rlSpacePreviewWeekList.setAdapter(weekAdapter);
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 3, 1, false);
        rlSpacePreviewCheckNotes.setLayoutManager(manager2);
        checkNotesAdapter = new SpaceDetailsCheckNotesAdapter(this, null);
        rlSpacePreviewCheckNotes.setAdapter(checkNotesAdapter);
        // The banner's height is unknown until its first layout pass, so a one-shot listener reads
        // it there and then removes itself.
        baSpacePrevieBanner.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ActivitySpaceDetails.this.baSpacePrevieBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ActivitySpaceDetails.this.bannerHeight = ActivitySpaceDetails.this.baSpacePrevieBanner.getHeight();
            }
        });
        //标题栏随滚动在轮播图高度内逐渐变深
        slSpacePrevieScrollview.setOnScollChangedListener(new ScrollInterceptScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollInterceptScrollView view, int x, int y, int oldX, int oldY) {
                if (y <= 0) {
                    ActivitySpaceDetails.this.rlSpacePreviewTitle.setBackgroundColor(Color.argb(0, 128, 128, 128));
                } else if (y > 0 && y <= ActivitySpaceDetails.this.bannerHeight) {
                    // Alpha grows linearly from 0 to 130 over the banner's height; with
                    // bannerHeight 600, y = 300 gives 300 / 600 * 130 = 65. While bannerHeight is
                    // still 0, no y reaches this branch, so any positive scroll goes straight to
                    // 130.
                    float alpha = (float) y / ActivitySpaceDetails.this.bannerHeight * 130.0F;
                    ActivitySpaceDetails.this.rlSpacePreviewTitle.setBackgroundColor(Color.argb((int) alpha, 128, 128, 128));
                } else {
                    // Past the banner, the bar keeps the maximum alpha of 130 in the same grey.
                    ActivitySpaceDetails.this.rlSpacePreviewTitle.setBackgroundColor(Color.argb(130, 128, 128, 128));
                }
            }
        });
        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpacePreviewBedType.setLayoutManager(manager3);
        bedTypeAdapter = new SpacePreviwBedTypeAdapter(this, null);
        rlSpacePreviewBedType.setAdapter(bedTypeAdapter);
        // Nested scrolling is off so this list moves with the outer ScrollInterceptScrollView
        // rather than scrolling on its own.
        rlSpacePreviewBedType.setNestedScrollingEnabled(false);
        LinearLayoutManager manager4 = new LinearLayoutManager(this);
        manager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlSpacePreviewRecommendedSpace.setLayoutManager(manager4);
        recommendedAdapter = new RecommendedSpaceAdapter(this, null);
        rlSpacePreviewRecommendedSpace.setAdapter(recommendedAdapter);
        LinearLayoutManager manager5 = new LinearLayoutManager(this);
        manager5.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpacePreviewStory.setLayoutManager(manager5);
        storyAdapter = new PageDetailsStoryAdapter(this, null);
        rlSpacePreviewStory.setAdapter(storyAdapter);
        // The map is set up only once. Zoom controls and zoom and pan gestures are off, so the map
        // stays a fixed preview, and a tap on it opens the navigation popup.
        if (aMap == null) {
            aMap = mvSpacePreviewLocation.getMap();
            aMap.setMapType(1);
            uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
        }
    }

    /**
     * Wires the list, map and banner listeners, sets a default one-night stay from today to
     * tomorrow and starts the two requests. It relies on aMap from initView and spaceId from
     * initData.
     */
    @Override
    public void setData() {
        // Avatar requests crop to the view, show a placeholder and cache on disk; getSpaceDetails
        // uses these options for the host avatar.
        requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).diskCacheStrategy(DiskCacheStrategy.ALL);
        recommendedAdapter.setCollectClickListener(new RecommendedSpaceAdapter.CollectClickListener() {
            @Override
            public void onCollectClick(int position, String spaceId, String state) {
                // state is the item's current collected flag. "0" sends "1" to collect it, and any
                // other value sends "0".
                if (state.equals("0")) {
                    ActivitySpaceDetails.this.collectRecommendSpace(position, spaceId, "1");
                } else {
                    ActivitySpaceDetails.this.collectRecommendSpace(position, spaceId, "0");
                }
            }
        });
        // Any tap on the map opens the navigation popup; the tapped point itself is ignored.
        aMap.setOnMapClickListener(new com.amap.api.maps2d.AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                ActivitySpaceDetails.this.showMapPopup();
            }
        });
        recommendedAdapter.setItemClickListener(new RecommendedSpaceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, String spaceId, String state) {
                // A tapped recommended space opens a new details screen for that space's id.
                Intent intent = new Intent(ActivitySpaceDetails.this, ActivitySpaceDetails.class);
                intent.putExtra("spaceId", spaceId);
                ActivitySpaceDetails.this.startActivity(intent);
            }
        });
        baSpacePrevieBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes localMedias, which holds the banner's pictures in the same
                // order as its URLs.
                PicturePreviewHelper.create(ActivitySpaceDetails.this).preview(position, ActivitySpaceDetails.this.localMedias);
            }
        });
        storyAdapter.setOnFollowClickListener(new PageDetailsStoryAdapter.FollowClickListener() {
            @Override
            public void onFollowClick(int position, String userId, String state) {
                // Toggles the follow state of a story author: "0" means not followed, so "1" is
                // sent. followUser changes the header button only when this author is the host.
                if (state.equals("0")) {
                    ActivitySpaceDetails.this.followUser("1", userId);
                } else {
                    ActivitySpaceDetails.this.followUser("0", userId);
                }
            }
        });
        bedTypeAdapter.setClickListener(new SpacePreviwBedTypeAdapter.BedTypeClickListener() {
            @Override
            public void onBedTypeClick(int position, String spaceId) {
                // Like a recommended item, a tapped other space opens a new details screen for its
                // id.
                Intent intent = new Intent(ActivitySpaceDetails.this, ActivitySpaceDetails.class);
                intent.putExtra("spaceId", spaceId);
                ActivitySpaceDetails.this.startActivity(intent);
            }
        });
        // The labels get month-day text, while checkinDate and checkoutDate keep yyyy-MM-dd for
        // the requests.
        tvLeftDate.setText(DateUtils2.getChineseDate());
        tvRightDate.setText(DateUtils2.getTomorrowFormatted("MM\u6708dd\u65e5"));
        checkinDate = DateUtils2.getTodayDate();
        checkoutDate = DateUtils2.getTomorrowFormatted("yyyy-MM-dd");
        tvTvRightWeekInfo.setText(DateUtils2.getWeekdayName(checkoutDate));
        tvTvLeftWeekInfo.setText(DateUtils2.getWeekdayName(checkinDate));
        // Both requests run at once and fill different parts of the screen, so the order in which
        // they arrive does not matter.
        getSpaceDetails(spaceId, checkinDate, checkoutDate);
        getOtherSpaces(spaceId);
        // Text for the default one-night stay. onActivityResult writes the same pattern with the
        // chosen nightCount once a range is picked.
        tvSpaceDateAmount.setText("\u5171 1 \u665a");
        // The popup reports the user's map choice to this activity through onMapSelected.
        mapPopup = new MapNavigationPopup(this, this);
    }

    @Override
    public void onLoadArrives() {}

    /**
     * Dispatches taps by view id. Several cases return early until the details response has set
     * the fields they read.
     */
    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            // Confirm button of the phone dialog. The dialog closes first, then the dialer opens
            // with the host's number, or a toast shows when the response gave no number.
            case R.id.tv_confrim:
                if (mobileDialog != null && mobileDialog.isShowing()) {
                    mobileDialog.dismiss();
                }
                if (CommonUtils.isEmpty(mobile)) {
                    CommonUtils.showToast("\u7535\u8bdd\u53f7\u7801\u4e3a\u7a7a");
                } else {
                    callPhone(mobile);
                }
                break;
            case R.id.tv_space_preview_roommate_amount:
                if (roommatePopupMenu != null) {
                    roommatePopupMenu.show();
                }
                break;
            case R.id.iv_space_preview_head:
            case R.id.tv_space_preview_title:
                {
                    // Avatar and nickname taps both open the host's profile, with ownerId from the
                    // details response as the userId extra.
                    Intent intent = new Intent(this, ActivityUserHomePage.class);
                    intent.putExtra("userId", ownerId);
                    startActivity(intent);
                    break;
                }
            case R.id.tv_space_preview_attention:
                // isFollow holds "0" for not following, and the tap sends the opposite state.
                // Nothing happens before the response has set the field.
                if (isFollow == null) {
                    break;
                }
                if (isFollow.equals("0")) {
                    followUser("1", ownerId);
                    break;
                }
                followUser("0", ownerId);
                break;
            case R.id.lv_space_preview_correlation_list:
                {
                    // Collapsing hides both the list and its container and swaps the header arrow;
                    // the next tap reverses all three.
                    if (bedTypeExpanded) {
                        bedTypeExpanded = false;
                        Drawable drawable = getResources().getDrawable(R.mipmap.up_icon);
                        // setCompoundDrawables draws with the bounds already on the drawable, so
                        // they are first set to its intrinsic size; with zero bounds the icon
                        // would not show.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvSpacePreviewCorrelationList.setCompoundDrawables(null, null, drawable, null);
                        rlSpacePreviewBedType.setVisibility(View.GONE);
                        rlSpacePreviewCorrelationList.setVisibility(View.GONE);
                        break;
                    }
                    bedTypeExpanded = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.down_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSpacePreviewCorrelationList.setCompoundDrawables(null, null, drawable, null);
                    rlSpacePreviewBedType.setVisibility(View.VISIBLE);
                    rlSpacePreviewCorrelationList.setVisibility(View.VISIBLE);
                    break;
                }
            case R.id.ll_space_date_select:
                {
                    Intent intent = new Intent(this, RangeActivity.class);
                    intent.putExtra("spaceId", spaceId);
                    // onActivityResult matches request code 1 and also requires result code 1
                    // before it reads the new range.
                    startActivityForResult(intent, 1);
                    break;
                }
            case R.id.tv_space_preview_story_amount:
                {
                    Intent intent = new Intent(this, ActivitySeeStory.class);
                    intent.putExtra("spaceId", spaceId);
                    startActivity(intent);
                    break;
                }
            case R.id.iv_space_preview_mobile:
                // The call button needs the host id and refuses the user's own space. Otherwise
                // the permission check leads to the phone dialog.
                if (hostUserId == null) {
                    break;
                }
                if (hostUserId.equals(preferences.getUserId())) {
                    CommonUtils.showToast("\u4e0d\u80fd\u548c\u81ea\u5df1\u6c9f\u901a");
                    break;
                }
                checkCallPermission();
                break;
            case R.id.iv_space_preview_message:
                {
                    if (hostUserId == null) {
                        break;
                    }
                    if (hostUserId.equals(preferences.getUserId())) {
                        CommonUtils.showToast("\u4e0d\u80fd\u548c\u81ea\u5df1\u804a\u5929");
                        break;
                    }
                    Intent intent = new Intent(this, ChatActivity.class);
                    // The chat screen gets the host id with a "midezo_" prefix, both as userId
                    // and as to_userId.
                    intent.putExtra("userId", "midezo_" + hostUserId);
                    intent.putExtra("to_nickName", hostNickname);
                    intent.putExtra("to_userId", "midezo_" + hostUserId);
                    startActivity(intent);
                    break;
                }
            case R.id.rl_space_previe_release:
                if (hostUserId == null) {
                    break;
                }
                if (hostUserId.equals(preferences.getUserId())) {
                    CommonUtils.showToast("\u4e0d\u80fd\u548c\u81ea\u5df1\u6c9f\u901a");
                    break;
                }
                // Swap requests need a logged-in user. After the login and click checks, each swap
                // flag must differ from "0", checked for the host, then the user, then the dates,
                // and the first "0" decides which toast shows.
                if (!preferences.isLoginSuccess()) {
                    CommonUtils.navigateToLogin(this);
                    break;
                }
                if (CommonUtils.isClickAllowed()) {
                    if (changeFlag.equals("0")) {
                        CommonUtils.showToast("\u623f\u4e1c\u5c1a\u672a\u83b7\u5f97\u6362\u4f4f\u8d44\u683c");
                        break;
                    }
                    if (userChangeFlag.equals("0")) {
                        CommonUtils.showToast("\u60a8\u5c1a\u672a\u83b7\u5f97\u6362\u4f4f\u8d44\u683c");
                        break;
                    }
                    if (dateChangeFlag.equals("0")) {
                        CommonUtils.showToast("\u6240\u9009\u65f6\u95f4\u65e0\u6cd5\u6362\u4f4f");
                        break;
                    }
                    if (hostUserId.equals(preferences.getUserId())) {
                        CommonUtils.showToast("\u4e0d\u80fd\u7533\u8bf7\u81ea\u5df1\u7684\u623f\u6e90");
                        break;
                    }
                    // The order form gets the same extras for a swap and for a booking: the space
                    // id, both dates in yyyy-MM-dd and the night count under the key timeamout.
                    Intent intent = new Intent(this, ActivityOrderFill.class);
                    intent.putExtra("spaceId", spaceId);
                    intent.putExtra("checkin", checkinDate);
                    intent.putExtra("checkout", checkoutDate);
                    intent.putExtra("timeamout", nightCount);
                    startActivity(intent);
                }
                break;
            case R.id.rl_space_previe_reserve:
                if (hostUserId == null) {
                    break;
                }
                // Booking checks only the host id and the user's own space. Unlike the swap path,
                // it reads neither the login state nor any swap flag.
                if (CommonUtils.isClickAllowed()) {
                    if (hostUserId.equals(preferences.getUserId())) {
                        CommonUtils.showToast("\u4e0d\u80fd\u9884\u8ba2\u81ea\u5df1\u7684\u623f\u6e90");
                        break;
                    }
                    Intent intent = new Intent(this, ActivityOrderFill.class);
                    intent.putExtra("spaceId", spaceId);
                    intent.putExtra("checkin", checkinDate);
                    intent.putExtra("checkout", checkoutDate);
                    intent.putExtra("timeamout", nightCount);
                    startActivity(intent);
                }
                break;
            case R.id.tv_base_preview_uncollect:
                // isCollection "0" means not collected, so the tap collects; any other value
                // uncollects. collectSpace updates the count and icon only after the server
                // answers.
                if (isCollection == null) {
                    break;
                }
                if (isCollection.equals("0")) {
                    collectSpace("1", spaceId);
                    break;
                }
                collectSpace("0", spaceId);
                break;
            case R.id.tv_base_preview_share:
                // The dialog opens without waiting for data, but the share card uses the title,
                // text and cover stored by the last details response.
                showShareDialog(spaceId);
                break;
            default:
                break;
        }
    }

    /**
     * Centres the map on the space at zoom level 12 with a single marker. The previous marker is
     * removed first, so reloads after a date change or a new intent do not stack markers.
     */
    private void showLocation(String lat, String lng) {
        aMap.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));
        aMap.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.zoomTo(12.0F));
        if (marker != null) {
            marker.remove();
        }
        // The marker is added without a position and placed right after with setPosition; dragging
        // is off, so it stays on the space.
        markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.icon(com.amap.api.maps2d.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.location_space_icon)));
        marker = aMap.addMarker(markerOptions);
        marker.setPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        // invalidate asks the map view to redraw with the new camera and marker.
        mvSpacePreviewLocation.invalidate();
    }

    /**
     * Loads one space for the given yyyy-MM-dd dates. It writes the result into the views and into
     * the fields that the click handlers, sharing, navigation and collection code read later.
     */
    private void getSpaceDetails(String spaceId, String checkin, String checkout) {
        // The loading dialog is dismissed when a response arrives or when the request fails.
        LoadingDialog.displayLoading(this);
        ApiRequests.getSpaceDetails(spaceId, checkin, checkout, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                homeSpaceDetailsModel model = (homeSpaceDetailsModel) response.body();
                LoadingDialog.hideLoading();
                // A null body leaves the screen as it was. A non-zero rescode shows the server
                // message and closes the screen.
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // Both picture lists are cleared before refilling, so a reload replaces
                        // the banner pictures instead of adding to them.
                        ActivitySpaceDetails.this.pictureUrls.clear();
                        ActivitySpaceDetails.this.localMedias.clear();
                        // Each picture URL goes into both lists at the same index: as a plain URL
                        // for the banner, and as a LocalMedia marked as an uncompressed JPEG for
                        // the full-screen preview.
                        for (int i = 0; i < model.getResdata().getPictureSet().size(); i++) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(((homeSpaceDetailsModel.ResdataBean.PictureSetBean) model.getResdata()
                                    .getPictureSet().get(i)).getPictureUrl());
                            media.setPictureType("image/jpeg");
                            media.setCompressed(false);
                            ActivitySpaceDetails.this.pictureUrls.add(((homeSpaceDetailsModel.ResdataBean.PictureSetBean) model.getResdata()
                                    .getPictureSet().get(i)).getPictureUrl());
                            ActivitySpaceDetails.this.localMedias.add(media);
                        }
                        // The first picture becomes coverUrl, the image on the share card.
                        ActivitySpaceDetails.this.coverUrl = ((homeSpaceDetailsModel.ResdataBean.PictureSetBean) model.getResdata()
                                .getPictureSet().get(0)).getPictureUrl();
                        // The banner is set up again and restarted with the new URL list on every
                        // response.
                        ActivitySpaceDetails.this.baSpacePrevieBanner.setBannerStyle(2);
                        ActivitySpaceDetails.this.baSpacePrevieBanner.setImageLoader(new BannerGlideLoader());
                        ActivitySpaceDetails.this.baSpacePrevieBanner.setImages(ActivitySpaceDetails.this.pictureUrls);
                        ActivitySpaceDetails.this.baSpacePrevieBanner.start();
                        ActivitySpaceDetails.this.mobile = model.getResdata().getMobile();
                        ActivitySpaceDetails.this.isFollow = model.getResdata().getIsFollow();
                        // showFollow reads isFollow, so it is called only after the field has been
                        // set.
                        ActivitySpaceDetails.this.showFollow();
                        ActivitySpaceDetails.this.tokenPrice = model.getResdata().getTokenPrice();
                        ActivitySpaceDetails.this.tvSpacePrevieTitle.setText(model.getResdata().getSpaceTitle());
                        ActivitySpaceDetails.this.tvSpacePreviewPresentation.setText(model.getResdata().getSpaceDesc());
                        ActivitySpaceDetails.this.shareTitle = model.getResdata().getSpaceTitle();
                        ActivitySpaceDetails.this.shareContent = model.getResdata().getSpaceDesc();
                        ActivitySpaceDetails.this.tvSpacePreviewTitle.setText(model.getResdata().getUserNickname());
                        ActivitySpaceDetails.this.tvSpacePreviewTitle.setText(model.getResdata().getUserNickname());
                        ActivitySpaceDetails.this.hostUserId = model.getResdata().getUserId();
                        ActivitySpaceDetails.this.hostNickname = model.getResdata().getUserNickname();
                        com.bumptech.glide.Glide.with(ActivitySpaceDetails.this).load(model.getResdata().getUserIcon())
                                .apply(ActivitySpaceDetails.this.requestOptions).into(ActivitySpaceDetails.this.ivSpacePreviewHead);
                        ActivitySpaceDetails.this.tvSpacePreviewLocation.setText(model.getResdata().getSpaceAddress());
                        ActivitySpaceDetails.this.showLocation(model.getResdata().getLat(), model.getResdata().getLng());
                        // The coordinates are stored as doubles for navigation; showLocation
                        // parses the same strings for the map.
                        ActivitySpaceDetails.this.latitude = Double.parseDouble(model.getResdata().getLat());
                        ActivitySpaceDetails.this.longitude = Double.parseDouble(model.getResdata().getLng());
                        ActivitySpaceDetails.this.tvSpacePreviewRemarks.setText(model.getResdata().getLiveNotesMore());
                        ActivitySpaceDetails.this.tvSpacePrevieTickets.setText(model.getResdata().getTokenPrice()
                                + "\u623f\u7968");
                        // The current price shows with a currency sign. Below it, minPrice is
                        // struck through by adding STRIKE_THRU_TEXT_FLAG to that view's text
                        // paint.
                        ActivitySpaceDetails.this.tvSpacePreviePrice.setText("\u00a5" + model.getResdata().getPrice());
                        ActivitySpaceDetails.this.minPrice = model.getResdata().getMinPrice();
                        ActivitySpaceDetails.this.tvSpacePrevieOld.setText("\u00a5" + model.getResdata().getMinPrice()
                                + "/\u665a");
                        ActivitySpaceDetails.this.tvSpacePrevieOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        ActivitySpaceDetails.this.tvSpacePreviewBedroom.setText(model.getResdata().getSpaceArea());
                        ActivitySpaceDetails.this.tvSpacePreviewBed.setText(model.getResdata().getLivable());
                        ActivitySpaceDetails.this.tvSpacePreviewRoommate.setText(model.getResdata().getBedNumber()
                                + "\u5f20\u5e8a");
                        ActivitySpaceDetails.this.tvSpacePreviewCashPledge.setText(model.getResdata().getDeposit());
                        ActivitySpaceDetails.this.tvSpacePreviewSanitationFee.setText(model.getResdata()
                                .getHygieneCost() + "\u5143");
                        ActivitySpaceDetails.this.collectionNum = model.getResdata().getCollectionNum();
                        ActivitySpaceDetails.this.tvSpacePreviewInvoice.setText(model.getResdata().getIsInvoice());
                        ActivitySpaceDetails.this.tvSpacePreviewCheckIn.setText(model.getResdata().getCitime());
                        ActivitySpaceDetails.this.tvSpacePreviewCheckOut.setText(model.getResdata().getCotime());
                        ActivitySpaceDetails.this.tvSpacePreviewStoryAmount.setText(model.getResdata()
                                .getSpaceStoryArrNum() + "\u4e2a\u5165\u4f4f\u6545\u4e8b");
                        ActivitySpaceDetails.this.tvSpacePreviewBedroomAmount.setText(model.getResdata().getHouseType());
                        ActivitySpaceDetails.this.tvSpacePreviewBedAmount.setText(model.getResdata().getIsWholes());
                        // This text shows the first entry of getBedType; the full list goes into
                        // the popup menu built further down.
                        ActivitySpaceDetails.this.tvSpacePreviewRoommateAmount.setText((CharSequence) model.getResdata()
                                .getBedType().get(0));
                        // The two refund texts combine the server's refund day count and refund
                        // percentage with fixed wording.
                        ActivitySpaceDetails.this.tvSpacePreviewRuleHint.setText("\u5165\u4f4f\u524d"
                                + model.getResdata().getRefund_day() + "\u5929 12\uff1a00");
                        ActivitySpaceDetails.this.tvSpacePreviewRuleDetails.setText("\u53d6\u6d88\u8ba2\u5355 \u6536\u53d6\u623f\u8d39\u7684"
                                + model.getResdata().getRefund_per() + "%");
                        ActivitySpaceDetails.this.tvBasePreviewShare.setText(model.getResdata().getShareNum());
                        ActivitySpaceDetails.this.tvRightWeek.setText(model.getResdata().getCotime());
                        ActivitySpaceDetails.this.tvLeftWeek.setText(model.getResdata().getCitime());
                        // When the host has no other space ("0"), the other-spaces header and list
                        // are hidden; otherwise the header text includes the count.
                        if (model.getResdata().getOtherSpaceNum().equals("0")) {
                            ActivitySpaceDetails.this.lvSpacePrevieCorrelationlist.setVisibility(View.GONE);
                            ActivitySpaceDetails.this.rlSpacePreviewCorrelationList.setVisibility(View.GONE);
                        } else {
                            ActivitySpaceDetails.this.lvSpacePrevieCorrelationlist.setVisibility(View.VISIBLE);
                            ActivitySpaceDetails.this.rlSpacePreviewCorrelationList.setVisibility(View.VISIBLE);
                            ActivitySpaceDetails.this.tvSpacePreviewCorrelationList.setText("TA\u7684\u5176\u4ed6"
                                    + model.getResdata().getOtherSpaceNum() + "\u5957\u623f\u6e90");
                        }
                        // friendChain values "1", "2" and "3" each pick their own label text and
                        // background; any other value hides the label.
                        if (model.getResdata().getFriendChain().equals("1")) {
                            ActivitySpaceDetails.this.tvSpacePreviewFriend.setVisibility(View.VISIBLE);
                            ActivitySpaceDetails.this.tvSpacePreviewFriend.setText("\u597d\u53cb");
                            ActivitySpaceDetails.this.tvSpacePreviewFriend.setBackground(ActivitySpaceDetails.this.getResources()
                                    .getDrawable(R.drawable.my_friend_item));
                        } else if (model.getResdata().getFriendChain().equals("2")) {
                            ActivitySpaceDetails.this.tvSpacePreviewFriend.setVisibility(View.VISIBLE);
                            ActivitySpaceDetails.this.tvSpacePreviewFriend.setText("\u62e5\u6709\u5171\u540c\u597d\u53cb");
                            ActivitySpaceDetails.this.tvSpacePreviewFriend.setBackground(ActivitySpaceDetails.this.getResources()
                                    .getDrawable(R.drawable.yaoqing_friend_item));
                        } else if (model.getResdata().getFriendChain().equals("3")) {
                            ActivitySpaceDetails.this.tvSpacePreviewFriend.setVisibility(View.VISIBLE);
                            ActivitySpaceDetails.this.tvSpacePreviewFriend.setText("\u7a7a\u95f4\u597d\u53cb");
                            ActivitySpaceDetails.this.tvSpacePreviewFriend.setBackground(ActivitySpaceDetails.this.getResources()
                                    .getDrawable(R.drawable.space_friend_item));
                        } else {
                            ActivitySpaceDetails.this.tvSpacePreviewFriend.setVisibility(View.GONE);
                        }
                        ActivitySpaceDetails.this.ownerId = model.getResdata().getUserId();
                        ActivitySpaceDetails.this.deposit = model.getResdata().getDeposit();
                        ActivitySpaceDetails.this.isCollection = model.getResdata().getIsCollection();
                        ActivitySpaceDetails.this.hygieneCost = model.getResdata().getHygieneCost();
                        // The regex removes each literal "(", newline, ")" sequence, so an address
                        // "A(\n)B" becomes "AB".
                        ActivitySpaceDetails.this.address = model.getResdata().getSpaceAddress().replaceAll("\\(\\n\\)", "");
                        ActivitySpaceDetails.this.tvSpacePreviewPlace.setText(ActivitySpaceDetails.this.address);
                        // isReal and isBusiness together pick one of four label icons, using "0"
                        // or "1" for each. A "2" in either, or any other value, leaves the label's
                        // background as it was.
                        if (model.getResdata().getIsReal().equals("0")) {
                            if (model.getResdata().getIsBusiness().equals("0")) {
                                ActivitySpaceDetails.this.tvSpacePreviewLabel.setBackground(ActivitySpaceDetails.this.getResources()
                                        .getDrawable(R.mipmap.unverified_icon));
                            } else if (model.getResdata().getIsBusiness().equals("1")) {
                                ActivitySpaceDetails.this.tvSpacePreviewLabel.setBackground(ActivitySpaceDetails.this.getResources()
                                        .getDrawable(R.mipmap.com_unverified_icon));
                            } else if (model.getResdata().getIsBusiness().equals("2")) {}
                        } else if (model.getResdata().getIsReal().equals("1")) {
                            if (model.getResdata().getIsBusiness().equals("0")) {
                                ActivitySpaceDetails.this.tvSpacePreviewLabel.setBackground(ActivitySpaceDetails.this.getResources()
                                        .getDrawable(R.mipmap.authenticated_icon));
                            } else if (model.getResdata().getIsBusiness().equals("1")) {
                                ActivitySpaceDetails.this.tvSpacePreviewLabel.setBackground(ActivitySpaceDetails.this.getResources()
                                        .getDrawable(R.mipmap.com_authenticated_icon));
                            } else if (model.getResdata().getIsBusiness().equals("2")) {}
                        } else if (model.getResdata().getIsReal().equals("2")) {}
                        // The swap icon gets its bounds here and is put beside the title only when
                        // the host's swap flag is not "0".
                        Drawable drawable = ActivitySpaceDetails.this.getResources()
                                .getDrawable(R.mipmap.ischangeflag_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        // The swap flags are kept for the checks in the swap case of onClickEvent.
                        ActivitySpaceDetails.this.changeFlag = model.getResdata().getIsChangeFlag();
                        ActivitySpaceDetails.this.userChangeFlag = model.getResdata().getIsUserChangeFlag();
                        ActivitySpaceDetails.this.dateChangeFlag = model.getResdata().getIsDateChangeFlag();
                        //房东和用户都可换住时高亮换住按钮
                        if (!model.getResdata().getIsChangeFlag().equals("0")
                                && !model.getResdata().getIsUserChangeFlag().equals("0")) {
                            ActivitySpaceDetails.this.rlSpacePrevieRelease.setBackground(ActivitySpaceDetails.this.getResources()
                                    .getDrawable(R.color.check_out_bg));
                            ActivitySpaceDetails.this.tvSpacePreviewTicketsDay.setTextColor(ActivitySpaceDetails.this.getResources()
                                    .getColor(R.color.white));
                            ActivitySpaceDetails.this.tvSpacePreviewTicketscomfrim.setTextColor(ActivitySpaceDetails.this.getResources()
                                    .getColor(R.color.white));
                            ActivitySpaceDetails.this.tvSpacePrevieTickets.setTextColor(ActivitySpaceDetails.this.getResources()
                                    .getColor(R.color.white));
                        } else {
                            // Otherwise the swap button gets the plain background and grey text,
                            // so a reload with changed flags also resets the colours.
                            ActivitySpaceDetails.this.rlSpacePrevieRelease.setBackground(ActivitySpaceDetails.this.getResources()
                                    .getDrawable(R.color.check_in_bg));
                            ActivitySpaceDetails.this.tvSpacePreviewTicketsDay.setTextColor(ActivitySpaceDetails.this.getResources()
                                    .getColor(R.color.address_edit_font));
                            ActivitySpaceDetails.this.tvSpacePreviewTicketscomfrim.setTextColor(ActivitySpaceDetails.this.getResources()
                                    .getColor(R.color.address_edit_font));
                            ActivitySpaceDetails.this.tvSpacePrevieTickets.setTextColor(ActivitySpaceDetails.this.getResources()
                                    .getColor(R.color.address_edit_font));
                        }
                        // A host swap flag of "0" removes the title icon and hides the share-time
                        // section with its month and week grids.
                        if (model.getResdata().getIsChangeFlag().equals("0")) {
                            ActivitySpaceDetails.this.tvSpacePrevieTitle.setCompoundDrawables(null, null, null, null);
                            ActivitySpaceDetails.this.llSpacePreviewTime.setVisibility(View.GONE);
                        } else {
                            ActivitySpaceDetails.this.tvSpacePrevieTitle.setCompoundDrawables(drawable, null, null,
                                    null);
                            ActivitySpaceDetails.this.llSpacePreviewTime.setVisibility(View.VISIBLE);
                        }
                        ActivitySpaceDetails.this.spaceTags = model.getResdata().getSpaceTags();
                        // Each tag view is inflated with attachToRoot false because TagFlowLayout
                        // adds the returned view itself; its text comes from spaceTags by
                        // position.
                        ActivitySpaceDetails.this.tagAdapter = new com.zhy.view.flowlayout.TagAdapter(ActivitySpaceDetails.this.spaceTags) {
                            @Override
                            public View getView(FlowLayout layout, int position, Object item) {
                                TextView view = (TextView) ActivitySpaceDetails.this.inflater.inflate(R.layout.space_details_tags,
                                        ActivitySpaceDetails.this.tlSpacePrevieLabel, false);
                                view.setText((CharSequence) ActivitySpaceDetails.this.spaceTags.get(position));
                                return view;
                            }
                        };
                        ActivitySpaceDetails.this.tlSpacePrevieLabel.setAdapter(ActivitySpaceDetails.this.tagAdapter);
                        ActivitySpaceDetails.this.checkNotesAdapter.replaceItems(model.getResdata().getLiveNotes());
                        // recommendSpaces is kept so collectRecommendSpace can update one entry's
                        // collected flag by position.
                        ActivitySpaceDetails.this.recommendSpaces = (ArrayList) model.getResdata().getRecommendSpace();
                        ActivitySpaceDetails.this.recommendedAdapter.setData(model.getResdata().getRecommendSpace());
                        // A new popup menu is built on every response, so a reload replaces the
                        // bed-type menu rather than extending it.
                        ActivitySpaceDetails.this.initBedTypeMenu(ActivitySpaceDetails.this.tvSpacePreviewRoommateAmount,
                                model.getResdata().getBedType());
                        ActivitySpaceDetails.this.tvBasePreviewUncollect.setText(model.getResdata().getCollectionNum());
                        // The collection icon follows isCollection: "0" shows the uncollected icon
                        // and any other value the collected one, each with 6 pixels of padding.
                        if (ActivitySpaceDetails.this.isCollection.equals("0")) {
                            Drawable drawable1 = ActivitySpaceDetails.this.getResources()
                                    .getDrawable(R.mipmap.preview_uncollect_icon);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            ActivitySpaceDetails.this.tvBasePreviewUncollect.setCompoundDrawables(drawable1, null, null,
                                    null);
                            ActivitySpaceDetails.this.tvBasePreviewUncollect.setCompoundDrawablePadding(6);
                        } else {
                            Drawable drawable1 = ActivitySpaceDetails.this.getResources()
                                    .getDrawable(R.mipmap.preview_collect_icon);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            ActivitySpaceDetails.this.tvBasePreviewUncollect.setCompoundDrawables(drawable1, null, null,
                                    null);
                            ActivitySpaceDetails.this.tvBasePreviewUncollect.setCompoundDrawablePadding(6);
                        }
                        ActivitySpaceDetails.this.monthModels.clear();
                        ActivitySpaceDetails.this.weekModels.clear();
                        //标记房东开放共享的月份
                        int monthIndex = 1;
                        for (Iterator iterator = ActivitySpaceDetails.this.monthNames.iterator(); iterator.hasNext();) {
                            String monthName = (String) iterator.next();
                            ShareTimeMonthModel monthModel = new ShareTimeMonthModel();
                            for (String shareMonth : model.getResdata().getShareMonth()) {
                                if (monthName.equals(shareMonth)) {
                                    monthModel.setChecked(true);
                                }
                            }
                            monthModel.setData(String.valueOf(monthIndex));
                            ActivitySpaceDetails.this.monthModels.add(monthModel);
                            monthIndex++;
                        }
                        ActivitySpaceDetails.this.monthAdapter.setItems(ActivitySpaceDetails.this.monthModels);
                        //标记房东开放共享的星期，去掉星期前缀后比较
                        for (int i = 0; i < ActivitySpaceDetails.this.weekNames.size(); i++) {
                            ShareTimeWeekModel weekModel = new ShareTimeWeekModel();
                            for (int j = 0; j < model.getResdata().getShareWeek().size(); j++) {
                                if (ActivitySpaceDetails.this.weekNames.get(i)
                                        .equals(model.getResdata().getShareWeek().get(j).substring(1))) {
                                    weekModel.setChecked(true);
                                }
                            }
                            // Each weekday model stores its own label as data, while the month
                            // models store numbers.
                            weekModel.setData(ActivitySpaceDetails.this.weekNames.get(i));
                            ActivitySpaceDetails.this.weekModels.add(weekModel);
                        }
                        ActivitySpaceDetails.this.weekAdapter.setItems(ActivitySpaceDetails.this.weekModels);
                        // The story section shows only for a story list that is non-null and
                        // non-empty.
                        if (model.getResdata().getSpaceStoryArr() != null
                                && model.getResdata().getSpaceStoryArr().size() > 0) {
                            ActivitySpaceDetails.this.llSpacePreviewStory.setVisibility(View.VISIBLE);
                            ActivitySpaceDetails.this.storyAdapter.setStories(model.getResdata().getSpaceStoryArr());
                        } else {
                            ActivitySpaceDetails.this.llSpacePreviewStory.setVisibility(View.GONE);
                        }
                        if (model.getResdata().getIsBusiness().equals("1")) {}
                    } else {
                        // A failed lookup shows the server message and then closes the screen.
                        CommonUtils.showToast(model.getResmsg());
                        ActivitySpaceDetails.this.finish();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // A network failure only logs and hides the loading dialog; the screen keeps
                // whatever the last response showed.
                Log.i("qaz", "onFailure: " + t);
                LoadingDialog.hideLoading();
            }
        });
    }

    /**
     * Builds and shows a new confirmation dialog on each call. mobileDialog points at the newest
     * one, so the confirm and close handlers dismiss the dialog that is showing.
     */
    private void showMobileDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_space_preview_mobile, null);
        builder.setView(view);
        builder.setCancelable(true);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confrim);
        // The confirm view uses this activity as its listener; onClickEvent handles its id
        // tv_confrim by dismissing the dialog and dialling.
        tvConfirm.setOnClickListener(this);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActivitySpaceDetails.this.mobileDialog != null) {
                    ActivitySpaceDetails.this.mobileDialog.dismiss();
                }
            }
        });
        mobileDialog = builder.create();
        mobileDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        mobileDialog.show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in through a tel: URI; the user still
     * places the call.
     */
    private void callPhone(String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobile));
        startActivity(intent);
    }

    /**
     * Collects or uncollects a recommended space. state is the value sent: "1" to collect, "0" to
     * uncollect.
     */
    private void collectRecommendSpace(int position, String spaceId, String state) {
        ApiRequests.collectSpace(spaceId, state, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        // On success the host's other-spaces list is reloaded as well, the entry's
                        // flag is set to match the sent state and the list is redrawn. Server
                        // errors show a toast, and network failures are ignored.
                        ActivitySpaceDetails.this.getOtherSpaces(ActivitySpaceDetails.this.spaceId);
                        if (state.equals("0")) {
                            ((homeSpaceDetailsModel.ResdataBean.RecommendSpaceBean) ActivitySpaceDetails.this.recommendSpaces.get(position))
                                    .setIsCollection("0");
                            CommonUtils.showToast("\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                        } else {
                            ((homeSpaceDetailsModel.ResdataBean.RecommendSpaceBean) ActivitySpaceDetails.this.recommendSpaces.get(position))
                                    .setIsCollection("1");
                            CommonUtils.showToast("\u6536\u85cf\u6210\u529f");
                        }
                        ActivitySpaceDetails.this.recommendedAdapter.notifyDataSetChanged();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {}
        });
    }

    /**
     * Sends follow state "1" or "0" for userId. Follows started from the story list go through
     * here too but leave the header button alone.
     */
    private void followUser(String state, String userId) {
        ApiRequests.followUser(state, userId, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                sendHomeFollowModel model = (sendHomeFollowModel) response.body();
                if (model != null) {
                    // A successful follow or unfollow of the host flips isFollow and the follow
                    // button; failures show a toast.
                    if (model.getRescode() == 0) {
                        // Comparing with ownerId limits the change to the host. Other users'
                        // follow states live in the story list, which this method does not touch.
                        if (userId.equals(ownerId)) {
                            isFollow = state;
                            showFollow();
                        }
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {}
        });
    }

    /** "0": not following the host yet. */
    private void showFollow() {
        tvSpacePreviewAttention.setText(isFollow.equals("0") ? "\u5173\u6ce8" : "\u5df2\u5173\u6ce8");
    }

    /**
     * Reloads the screen for a new spaceId when the activity receives a new intent, keeping the
     * dates chosen so far. An empty id only shows a toast and starts no request.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        spaceId = intent.getStringExtra("spaceId");
        if (CommonUtils.isEmpty(spaceId)) {
            CommonUtils.showToast("\u623f\u6e90\u5f02\u5e38");
        } else {
            getSpaceDetails(spaceId, checkinDate, checkoutDate);
            getOtherSpaces(spaceId);
            // The scroll to the top is posted so it runs after the current layout pass.
            slSpacePrevieScrollview.post(new Runnable() {
                @Override
                public void run() {
                    ActivitySpaceDetails.this.slSpacePrevieScrollview.fullScroll(View.FOCUS_UP);
                }
            });
        }
    }

    private void checkCallPermission() {
        // The phone dialog is shown now if CALL_PHONE is granted, else from
        // onRequestPermissionsResult once the user answers, granted or not.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, REQUEST_CALL_PHONE);
        } else {
            showMobileDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PHONE:
                // An empty grantResults array, as when the request is interrupted, takes the
                // denied path.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showMobileDialog();
                    break;
                }
                Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                // callPhone starts ACTION_DIAL, which needs no permission
                showMobileDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Collects ("1") or uncollects ("0") this space. Once the server confirms, it updates
     * collectionNum, isCollection, the counter text and the icon. Server errors show a toast, and
     * network failures are ignored.
     */
    private void collectSpace(String state, String spaceId) {
        ApiRequests.collectSpace(spaceId, state, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (state.equals("0")) {
                            // When uncollecting, the count never drops below 0: collectionNum "5"
                            // shows and stores "4", while "0" shows and stores "0".
                            if (Integer.parseInt(ActivitySpaceDetails.this.collectionNum) == 0) {
                                ActivitySpaceDetails.this.tvBasePreviewUncollect.setText(ActivitySpaceDetails.this.collectionNum);
                            } else {
                                ActivitySpaceDetails.this.tvBasePreviewUncollect.setText(String.valueOf(Integer.parseInt(ActivitySpaceDetails.this.collectionNum)
                                        - 1));
                            }
                            //收藏数不低于0
                            ActivitySpaceDetails.this.collectionNum = String.valueOf(Math.max(0,
                                    Integer.parseInt(ActivitySpaceDetails.this.collectionNum) - 1));
                            ActivitySpaceDetails.this.isCollection = "0";
                            Drawable drawable = ActivitySpaceDetails.this.getResources()
                                    .getDrawable(R.mipmap.preview_uncollect_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ActivitySpaceDetails.this.tvBasePreviewUncollect.setCompoundDrawables(drawable, null, null,
                                    null);
                            ActivitySpaceDetails.this.tvBasePreviewUncollect.setCompoundDrawablePadding(6);
                            CommonUtils.showToast("\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                        } else {
                            // Collecting adds one, so collectionNum "4" shows and stores "5".
                            ActivitySpaceDetails.this.isCollection = "1";
                            CommonUtils.showToast("\u6536\u85cf\u6210\u529f");
                            Drawable drawable = ActivitySpaceDetails.this.getResources()
                                    .getDrawable(R.mipmap.preview_collect_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ActivitySpaceDetails.this.tvBasePreviewUncollect.setCompoundDrawables(drawable, null, null,
                                    null);
                            ActivitySpaceDetails.this.tvBasePreviewUncollect.setCompoundDrawablePadding(6);
                            ActivitySpaceDetails.this.tvBasePreviewUncollect.setText(String.valueOf(Integer.parseInt(ActivitySpaceDetails.this.collectionNum)
                                    + 1));
                            ActivitySpaceDetails.this.collectionNum = String.valueOf(Integer.parseInt(ActivitySpaceDetails.this.collectionNum)
                                    + 1);
                        }
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {}
        });
    }

    /**
     * Opens the share sheet. Both share items first check with UMShareAPI that the
     * SHARE_MEDIA.WEIXIN client is installed and show a toast when it is not.
     */
    private void showShareDialog(String spaceId) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int viewId) {
                switch (viewId) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(ActivitySpaceDetails.this)
                                .isInstall(ActivitySpaceDetails.this, SHARE_MEDIA.WEIXIN)) {
                            ActivitySpaceDetails.this.share(spaceId, 1);
                            break;
                        }
                        CommonUtils.showToast("\u8bf7\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(ActivitySpaceDetails.this)
                                .isInstall(ActivitySpaceDetails.this, SHARE_MEDIA.WEIXIN)) {
                            ActivitySpaceDetails.this.share(spaceId, 2);
                            break;
                        }
                        CommonUtils.showToast("\u8bf7\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    //1 分享给微信好友，2 分享到朋友圈
    private void share(String spaceId, int type) {
        if (type == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        // The link is the space page URL with spaceId appended as a query value. Title, text and
        // cover come from the last details response and are null if none has arrived. The
        // callbacks only log.
        shareHelper.share(this, shareTitle, shareContent, "http://www.spaces.example/shareSpaceDetail/Template/html/spaceDetail.html?spaceId=" + spaceId, coverUrl, shareMedia,
                new ShareCallback() {
            @Override
            public void onSuccess() {
                Log.i("qaz", "onSuccess: ");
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

    /**
     * Builds the first-visit guide: five highlights shown one at a time, where each tap moves to
     * the next and the tap on the last one removes the overlay.
     */
    private void initHighLight() {
        // autoRemove(false) and intercept(true) keep the overlay up and send taps to the click
        // callback, which chooses between next and remove.
        highLight = new HighLight(this).autoRemove(false).enableNext().intercept(true).setClickCallback(new zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback() {
            @Override
            public void onClick() {
                if (ActivitySpaceDetails.this.highLight.isShowing() && ActivitySpaceDetails.this.highLight.isNext()) {
                    ActivitySpaceDetails.this.highLight.next();
                } else {
                    ActivitySpaceDetails.this.highLight.remove();
                }
            }
        }).setOnLayoutCallback(new zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback() {
            @Override
            public void onLayouted() {
                // The highlights are added in onLayouted, once the target views have their
                // rectangles. They appear in the order added: banner, avatar, call button, swap
                // button, booking button.
                ActivitySpaceDetails.this.highLight.addHighLight(R.id.ba_space_previe_banner,
                        R.layout.info_details_banner_down, new zhy.com.highlight.position.OnBottomPosCallback(45.0F),
                        new zhy.com.highlight.shape.RectLightShape())
                        .addHighLight(R.id.iv_space_preview_head, R.layout.info_details_head_down,
                        new zhy.com.highlight.position.OnBaseCallback() {
                    @Override
                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        // rectF.right minus rectF.width() is the left edge, so the tip lines up
                        // with the target's left side; a target spanning 40 to 120 gives 40. The
                        // bottom margin adds the target's height to the given margin and offset.
                        marginInfo.leftMargin = rectF.right - rectF.width();
                        marginInfo.bottomMargin = rectF.height() + bottomMargin + offset;
                    }
                }, new zhy.com.highlight.shape.CircleLightShape())
                        .addHighLight(R.id.iv_space_preview_mobile,
                        R.layout.info_details_mobile_confrim_down, new zhy.com.highlight.position.OnBaseCallback() {
                    @Override
                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        // Places the call button's tip the same way as the avatar's.
                        marginInfo.leftMargin = rectF.right - rectF.width();
                        marginInfo.bottomMargin = rectF.height() + bottomMargin + offset;
                    }
                }, new zhy.com.highlight.shape.CircleLightShape())
                        .addHighLight(R.id.rl_space_previe_release,
                        R.layout.info_details_tickets_confrim_down, new zhy.com.highlight.position.OnTopPosCallback(10.0F),
                        new zhy.com.highlight.shape.RectLightShape())
                        .addHighLight(R.id.rl_space_previe_reserve,
                        R.layout.info_details_confrim_down, new zhy.com.highlight.position.OnTopPosCallback(10.0F),
                        new zhy.com.highlight.shape.RectLightShape());
                ActivitySpaceDetails.this.highLight.show();
            }
        });
    }

    /**
     * Fills a popup menu anchored to view with one item per bed type. Item ids start at 1 and the
     * order follows the list, so the third entry gets id 3 and order 2. Item clicks are consumed
     * and do nothing more.
     */
    private void initBedTypeMenu(View view, List<String> bedTypes) {
        roommatePopupMenu = new PopupMenu(this, view);
        Menu menu = roommatePopupMenu.getMenu();
        for (int i = 0; i < bedTypes.size(); i++) {
            menu.add(0, i + 1, i, bedTypes.get(i));
        }
        roommatePopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return true;
            }
        });
    }

    /**
     * Loads the host's other spaces into the list under the other-spaces header. A null body, a
     * non-zero rescode or a network failure leaves the list unchanged.
     */
    private void getOtherSpaces(String spaceId) {
        ApiRequests.getOtherSpaces(spaceId, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                SpaceOtherModel model = (SpaceOtherModel) response.body();
                if (model != null && model.getRescode() == 0) {
                    ActivitySpaceDetails.this.otherSpaces = (ArrayList) model.getResdata();
                    ActivitySpaceDetails.this.bedTypeAdapter.replaceItems(model.getResdata());
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {}
        });
    }

    /**
     * Passes every result to the share helper first. Then it handles only the date range from
     * RangeActivity, which needs request code 1, result code 1 and non-null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareHelper.handleActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && requestCode == 1 && data != null) {
            checkinTime = data.getStringExtra("checkintime");
            checkoutTime = data.getStringExtra("checkouttime");
            calendars = data.getStringExtra("calendars");
            // timeamout falls back to 1 when the extra is missing.
            nightCount = data.getIntExtra("timeamout", 1);
            // The picker returns yyyyMMdd. Each date becomes month-day text for the labels and
            // yyyy-MM-dd for the requests. A ParseException stops the conversions where it occurs,
            // and the values not yet converted keep their previous contents.
            try {
                checkinText = DateUtils2.convertDateFormat(checkinTime, "yyyyMMdd", "MM\u6708dd\u65e5");
                checkoutText = DateUtils2.convertDateFormat(checkoutTime, "yyyyMMdd", "MM\u6708dd\u65e5");
                checkinDate = DateUtils2.convertDateFormat(checkinTime, "yyyyMMdd", "yyyy-MM-dd");
                checkoutDate = DateUtils2.convertDateFormat(checkoutTime, "yyyyMMdd", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvTvRightWeekInfo.setText(DateUtils2.getWeekdayName(checkoutDate));
            tvTvLeftWeekInfo.setText(DateUtils2.getWeekdayName(checkinDate));
            tvLeftDate.setText(checkinText);
            tvRightDate.setText(checkoutText);
            tvSpaceDateAmount.setText("\u5171 " + nightCount + " \u665a");
            // The details are reloaded for the new dates. The other-spaces list is not, since it
            // depends only on spaceId.
            getSpaceDetails(spaceId, checkinDate, checkoutDate);
        }
    }

    /**
     * Shows the navigation popup at the bottom of the window and dims the activity to half opacity
     * until the popup is dismissed.
     */
    private void showMapPopup() {
        RotateAnimation animation = new RotateAnimation(0.0F, 90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(300L);
        animation.setFillAfter(true);
        mapPopup.showAtLocation(rlSpacePrevieMenus, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5F);
        // The dismiss listener restores full opacity and is set again on every show.
        mapPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ActivitySpaceDetails.this.setBackgroundAlpha(1.0F);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while the popup is open, 1.0 after it
     * closes.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    //1 高德地图，2 百度地图，3 腾讯地图
    @Override
    public void onMapSelected(String mapType) {
        Log.i("qaz", "onWork: " + mapType);
        // Each choice checks that its app is installed and shows a toast when it is not. All three
        // pass the stored latitude, longitude and address as the destination, and values other
        // than "1", "2" and "3" do nothing.
        if (mapType.equals("1")) {
            if (MapNavigator.isGaodeInstalled()) {
                MapNavigator.openGaodeNavigation(this, latitude, longitude, address);
            } else {
                CommonUtils.showToast("\u5c1a\u672a\u5b89\u88c5\u9ad8\u5fb7\u5730\u56fe");
            }
        } else if (mapType.equals("2")) {
            if (MapNavigator.isBaiduInstalled()) {
                // The second and third navigators take 0.0, 0.0 and null ahead of the destination
                // values.
                MapNavigator.openBaiduNavigation(this, 0.0, 0.0, null, latitude, longitude, address);
            } else {
                CommonUtils.showToast("\u5c1a\u672a\u5b89\u88c5\u767e\u5ea6\u5730\u56fe");
            }
        } else if (mapType.equals("3")) {
            if (MapNavigator.isTencentInstalled()) {
                MapNavigator.openTencentNavigation(this, 0.0, 0.0, null, latitude, longitude, address);
            } else {
                CommonUtils.showToast("\u5c1a\u672a\u5b89\u88c5\u817e\u8baf\u5730\u56fe");
            }
        }
    }
}
