/*
 * Shows a preview of one space, fetched from the server by the spaceId passed in the launching
 * intent, and lets it be submitted for publishing. The lifecycle hooks first size the banner,
 * start the map and set up the month, week and check-in-note grids, and then loadData requests the
 * space detail. The response callback fills the texts, banner, map marker, month and week
 * selections, notes and a bed-type popup. Scrolling fades in the title bar relative to the
 * measured banner height. Taps go through onClickEvent: back reopens ActivityShareTime, release
 * submits the space, and the phone dialog's buttons close it and open the dialer.
 */
package com.midezo.ft.activity.myself.space;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.adapter.SharePreviewCheckNotesAdapter;
import com.midezo.ft.adapter.SharePreviewMonthAdapter;
import com.midezo.ft.adapter.SharePreviewWeekAdapter;
import com.midezo.ft.adapter.SpacePreviwBedTypeAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.ShareTimeMonthModel;
import com.midezo.ft.bean.ShareTimeWeekModel;
import com.midezo.ft.bean.spacePreviewModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.BannerGlideLoader;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FullyGridLayoutManager;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 空间预览
 */
public class ActivitySpacePreview extends BaseActivity {
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_space_previe_release)
    TextView tvSpacePrevieRelease;
    @BindView(R.id.tv_space_previe_title)
    TextView tvSpacePrevieTitle;
    @BindView(R.id.sl_space_previe_scrollview)
    ScrollInterceptScrollView slSpacePrevieScrollview;
    @BindView(R.id.ba_space_previe_banner)
    Banner baSpacePrevieBanner;
    @BindView(R.id.tl_space_previe_label)
    TagFlowLayout tlSpacePrevieLabel;
    @BindView(R.id.tv_space_previe_amount)
    TextView tvSpacePrevieAmount;
    @BindView(R.id.tv_space_preview_title)
    TextView tvSpacePreviewTitle;
    @BindView(R.id.tv_space_preview_influence)
    TextView tvSpacePreviewInfluence;
    @BindView(R.id.tv_space_preview_attention)
    TextView tvSpacePreviewAttention;
    @BindView(R.id.tv_base_preview_uncollect)
    TextView tvBasePreviewUncollect;
    @BindView(R.id.tv_base_preview_share)
    TextView tvBasePreviewShare;
    @BindView(R.id.iv_space_preview_head)
    RoundedImageView ivSpacePreviewHead;
    @BindView(R.id.tv_space_preview_presentation)
    TextView tvSpacePreviewPresentation;
    @BindView(R.id.tv_space_preview_location)
    TextView tvSpacePreviewLocation;
    @BindView(R.id.mv_space_preview_Location)
    MapView mvSpacePreviewLocation;
    @BindView(R.id.tv_space_preview_remarks)
    TextView tvSpacePreviewRemarks;
    @BindView(R.id.tv_space_preview_parting_line)
    TextView tvSpacePreviewPartingLine;
    @BindView(R.id.tv_space_preview_place_title)
    TextView tvSpacePreviewPlaceTitle;
    @BindView(R.id.tv_space_preview_place)
    TextView tvSpacePreviewPlace;
    @BindView(R.id.tv_space_previe_price)
    TextView tvSpacePreviePrice;
    @BindView(R.id.ll_space_preview_time)
    LinearLayout llSpacePreviewTime;
    @BindView(R.id.tv_space_preview_bedroom)
    TextView tvSpacePreviewBedroom;
    @BindView(R.id.tv_space_preview_bed)
    TextView tvSpacePreviewBed;
    @BindView(R.id.tv_space_preview_roommate)
    TextView tvSpacePreviewRoommate;
    @BindView(R.id.tv_space_preview_cash_pledge)
    TextView tvSpacePreviewCashPledge;
    @BindView(R.id.tv_space_preview_sanitation_fee_title)
    TextView tvSpacePreviewSanitationFeeTitle;
    @BindView(R.id.tv_space_preview_invoice)
    TextView tvSpacePreviewInvoice;
    @BindView(R.id.tv_space_preview_check_in)
    TextView tvSpacePreviewCheckIn;
    @BindView(R.id.tv_space_preview_check_out)
    TextView tvSpacePreviewCheckOut;
    @BindView(R.id.lv_space_preview_correlation_list)
    LinearLayout lvSpacePreviewCorrelationList;
    @BindView(R.id.tv_space_preview_correlation_list)
    TextView tvSpacePreviewCorrelationList;
    @BindView(R.id.rl_space_preview_bed_type)
    RecyclerView rlSpacePreviewBedType;
    @BindView(R.id.rl_space_preview_correlation_list)
    RelativeLayout rlSpacePreviewCorrelationList;
    @BindView(R.id.rl_space_preview_recommended_space)
    RecyclerView rlSpacePreviewRecommendedSpace;
    @BindView(R.id.tv_space_previe_tickets)
    TextView tvSpacePrevieTickets;
    @BindView(R.id.rl_space_preview_title)
    RelativeLayout rlSpacePreviewTitle;
    @BindView(R.id.iv_space_preview_rule)
    ImageView ivSpacePreviewRule;
    @BindView(R.id.tv_space_preview_rule_details)
    TextView tvSpacePreviewRuleDetails;
    @BindView(R.id.tv_space_preview_rule_hint)
    TextView tvSpacePreviewRuleHint;
    @BindView(R.id.tv_space_preview_label)
    TextView tvSpacePreviewLabel;
    @BindView(R.id.rl_space_previe_menus)
    RelativeLayout rlSpacePrevieMenus;
    @BindView(R.id.tv_space_preview_sanitation_fee)
    TextView tvSpacePreviewSanitationFee;
    @BindView(R.id.tv_space_preview_bedroom_amount)
    TextView tvSpacePreviewBedroomAmount;
    @BindView(R.id.tv_space_preview_bed_amount)
    TextView tvSpacePreviewBedAmount;
    @BindView(R.id.tv_space_preview_roommate_amount)
    TextView tvSpacePreviewRoommateAmount;
    @BindView(R.id.tv_space_preview_story)
    TextView tvSpacePreviewStory;
    @BindView(R.id.ll_space_preview_story)
    LinearLayout llSpacePreviewStory;
    @BindView(R.id.rl_space_preview_story)
    RecyclerView rlSpacePreviewStory;
    @BindView(R.id.tv_space_preview_story_amount)
    TextView tvSpacePreviewStoryAmount;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.rl_space_preview_month_list)
    RecyclerView rlSpacePreviewMonthList;
    @BindView(R.id.rl_space_preview_week_list)
    RecyclerView rlSpacePreviewWeekList;
    @BindView(R.id.rl_space_preview_check_notes)
    RecyclerView rlSpacePreviewCheckNotes;
    @BindView(R.id.tv_right_date)
    TextView tvRightDate;
    @BindView(R.id.tv_left_date)
    TextView tvLeftDate;
    @BindView(R.id.tv_space_date_amount)
    TextView tvSpaceDateAmount;
    @BindView(R.id.tv_right_week)
    TextView tvRightWeek;
    @BindView(R.id.tv_left_week)
    TextView tvLeftWeek;

    /**
     * closeImage, confirmText and alertDialog are set only after showCallDialog() has run, which is why
     * the click handler checks alertDialog for null.
     */
    private ImageView closeImage;
    private TextView confirmText;
    private AlertDialog alertDialog;
    /**
     * Phone number from the latest detail response. It stays null until a response arrives, and in
     * that case the confirm button only closes the dialog.
     */
    private String mobile;
    /**
     * Fetched from the MapView on the first showLocation call and reused afterwards, so the camera
     * is positioned only once.
     */
    private AMap aMap;
    private MarkerOptions markerOptions;
    /**
     * The single marker on the map. showLocation removes it before adding a replacement, so
     * repeated calls never stack markers.
     */
    private Marker marker;
    /**
     * Built in loadData before the detail request is sent, and applied to the avatar load inside
     * the response callback.
     */
    private RequestOptions requestOptions;
    private String spaceId;
    private String status;
    /**
     * Raw "tag" extra from the intent. loadData turns it into tagValue, which is passed back when
     * leaving through the back button.
     */
    private String tag;
    /**
     * Measured banner height in pixels. It stays 0 until the first global layout pass, and the
     * scroll listener divides by it to scale the title-bar alpha.
     */
    private int bannerHeight;
    /**
     * Reused for every detail response: cleared, then refilled in picture order before being
     * handed to the banner.
     */
    private ArrayList<String> pictureUrls = new ArrayList<>();
    /**
     * True means the next tap on the correlation row will show the bed-type and related lists.
     * Each tap flips the flag and swaps the arrow icon.
     */
    private boolean expanded = true;
    private SpacePreviwBedTypeAdapter bedTypeAdapter;
    private String address;
    private String tagValue;
    private SharePreviewMonthAdapter monthAdapter;
    private SharePreviewWeekAdapter weekAdapter;
    /**
     * The same list objects are given to the grid adapters in initListener and again after the
     * response, so the adapters display whatever the callback adds here.
     */
    private ArrayList<ShareTimeMonthModel> monthModels = new ArrayList<>();
    private ArrayList<ShareTimeWeekModel> weekModels = new ArrayList<>();
    /**
     * Index order matters: position i stands for month i + 1, and the callback labels each month
     * cell with that number.
     */
    private ArrayList<String> monthNames = new ArrayList<>();
    /**
     * Single-character weekday names, Monday first, compared against the shareWeek entries from
     * the server.
     */
    private ArrayList<String> weekNames = new ArrayList<>();
    private SharePreviewCheckNotesAdapter checkNotesAdapter;
    /**
     * Null until the detail response builds it from the bed types, which is why the click handler
     * checks it.
     */
    private PopupMenu popupMenu;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView must receive each activity lifecycle event; these three overrides and the
        // onCreate call in initData forward them.
        mvSpacePreviewLocation.onDestroy();
    }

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

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_space_preview);
        ButterKnife.bind(this);

        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        // The map view is given the saved state here, matching the onResume, onPause and onDestroy
        // forwarding above.
        mvSpacePreviewLocation.onCreate(savedInstanceState);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width is read into this variable and used as the banner width, so the banner
        // always spans the display.
        int height = dm.widthPixels;

        // banner 宽高比 4:3
        ViewGroup.LayoutParams layoutParams = baSpacePrevieBanner.getLayoutParams();
        layoutParams.width = height;
        // Integer division happens before the multiply: a 1080-pixel width gives 1080 / 4 * 3 =
        // 810, and a 1082-pixel width also gives 270 * 3 = 810.
        layoutParams.height = height / 4 * 3;
        baSpacePrevieBanner.setLayoutParams(layoutParams);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        // All three extras are read as strings; spaceId drives both the detail request and the
        // publish call.
        spaceId = intent.getStringExtra("spaceId");
        status = intent.getStringExtra("status");
        tag = intent.getStringExtra("tag");

        ivBaseBack.setOnClickListener(this);
        tvSpacePrevieRelease.setOnClickListener(this);
        tvSpacePreviewRoommateAmount.setOnClickListener(this);
        lvSpacePreviewCorrelationList.setOnClickListener(this);

        // These labels are matched exactly against the shareMonth strings in the response, so the
        // server strings must use the same text.
        monthNames.add("一月");
        monthNames.add("二月");
        monthNames.add("三月");
        monthNames.add("四月");
        monthNames.add("五月");
        monthNames.add("六月");
        monthNames.add("七月");
        monthNames.add("八月");
        monthNames.add("九月");
        monthNames.add("十月");
        monthNames.add("十一月");
        monthNames.add("十二月");

        weekNames.add("一");
        weekNames.add("二");
        weekNames.add("三");
        weekNames.add("四");
        weekNames.add("五");
        weekNames.add("六");
        weekNames.add("日");
    }

    /**
     * 设置列表与监听
     */
    @Override
    public void initListener() {
        // Six columns lay the twelve month cells out in two rows; the week grid below uses seven
        // columns for one row of days.
        FullyGridLayoutManager monthLayoutManager = new FullyGridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false);
        rlSpacePreviewMonthList.setLayoutManager(monthLayoutManager);
        // The adapter starts with the empty monthModels list and is refreshed once the response
        // has filled it.
        monthAdapter = new SharePreviewMonthAdapter(this, null);
        monthAdapter.setItems(monthModels);
        rlSpacePreviewMonthList.setAdapter(monthAdapter);

        FullyGridLayoutManager weekLayoutManager = new FullyGridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false);
        rlSpacePreviewWeekList.setLayoutManager(weekLayoutManager);
        weekAdapter = new SharePreviewWeekAdapter(this, null);
        weekAdapter.setItems(weekModels);
        rlSpacePreviewWeekList.setAdapter(weekAdapter);

        // Three-column grid for check-in notes. Its items come only from setNotes in the response
        // callback.
        FullyGridLayoutManager checkNotesLayoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rlSpacePreviewCheckNotes.setLayoutManager(checkNotesLayoutManager);
        checkNotesAdapter = new SharePreviewCheckNotesAdapter(this, null);
        rlSpacePreviewCheckNotes.setAdapter(checkNotesAdapter);

        ViewTreeObserver vto = baSpacePrevieBanner.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height is captured once
                // after the banner has been laid out with the 4:3 size from initData.
                baSpacePrevieBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //这里，获取到高度之后，就可以移除监听者了，避免重复获取
                bannerHeight = baSpacePrevieBanner.getHeight();
            }
        });

        slSpacePrevieScrollview.setOnScollChangedListener(new ScrollInterceptScrollView.OnScrollChangedListener() {

            @Override
            public void onScrollChanged(ScrollInterceptScrollView scrollView, int x, int y, int oldx, int oldy) {
                // 标题栏透明度随滚动距离渐变
                if (y <= 0) {
                    // Above the banner, or at the very top, the bar is fully transparent grey.
                    rlSpacePreviewTitle.setBackgroundColor(Color.argb((int) 0, 128, 128, 128));
                } else if (y > 0 && y <= bannerHeight) {
                    // Example: with bannerHeight 810 and y 405, scale is 0.5 and alpha is 65. If
                    // bannerHeight is still 0, any positive y skips this branch and the bar jumps
                    // straight to alpha 130.
                    float scale = (float) y / bannerHeight;
                    float alpha = (130 * scale);
                    rlSpacePreviewTitle.setBackgroundColor(Color.argb((int) alpha, 128, 128, 128));
                } else {
                    // Past the banner the alpha is held at the 130 ceiling, the same value the
                    // gradient reaches at y equal to bannerHeight.
                    rlSpacePreviewTitle.setBackgroundColor(Color.argb((int) 130, 128, 128, 128));
                }

            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Avatar loads use center-crop, a placeholder while loading, and disk caching of all
        // variants.
        requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).diskCacheStrategy(DiskCacheStrategy.ALL);

        // The request is asynchronous, so tagValue below is set before any response can arrive.
        loadSpaceDetail(spaceId);

        // The literal value "tag" maps to "8"; any other value passes through unchanged into the
        // extra sent back to ActivityShareTime.
        if (tag.equals("tag")) {
            tagValue = "8";
        } else {
            tagValue = tag;
        }
    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * 点击事件
     *
     * @param view 被点击的view
     */
    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                // Back always reopens ActivityShareTime with status "6" and the derived tagValue,
                // then finishes this screen instead of just popping it.
                Intent intent1 = new Intent(this, ActivityShareTime.class);
                intent1.putExtra("spaceId", spaceId);
                intent1.putExtra("status", "6");
                intent1.putExtra("tag", tagValue);
                startActivity(intent1);
                finish();
                break;
            case R.id.tv_space_previe_release:
                // Publishing finishes this screen only when the server reports success; otherwise
                // the screen stays open with a toast.
                publishSpace(spaceId);
                break;
            case R.id.tv_confrim:
                // Both dialog buttons route here because showCallDialog() registers this activity as
                // their listener. The dialog is dismissed before the dialer opens.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (mobile != null) {
                    callPhone(mobile);
                }
                break;
            case R.id.tv_cancel:
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                break;
            case R.id.tv_space_preview_roommate_amount:
                // 菜单在数据加载完成后才创建
                if (popupMenu != null) {
                    popupMenu.show();
                }
                break;
            case R.id.lv_space_preview_correlation_list:
                // Shows or hides the bed-type list and the related-list block together, and swaps
                // the arrow drawable; setBounds is required because setCompoundDrawables uses the
                // drawable's bounds as given.
                if (expanded) {
                    expanded = false;
                    Drawable img = getResources().getDrawable(R.mipmap.down_up);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    tvSpacePreviewCorrelationList.setCompoundDrawables(null, null, img, null);
                    rlSpacePreviewBedType.setVisibility(View.VISIBLE);
                    rlSpacePreviewCorrelationList.setVisibility(View.VISIBLE);
                } else {
                    expanded = true;
                    Drawable img = getResources().getDrawable(R.mipmap.up_icon);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    tvSpacePreviewCorrelationList.setCompoundDrawables(null, null, img, null);
                    rlSpacePreviewBedType.setVisibility(View.GONE);
                    rlSpacePreviewCorrelationList.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 地图定位地址
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private void showLocation(String lat, String lng) {
        // Only the first call fetches the map, sets the map type and moves the camera to the point
        // at zoom 15; later calls leave the camera where it is and only move the marker.
        if (aMap == null) {
            aMap = mvSpacePreviewLocation.getMap();
            aMap.setMapType(1);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15.0F));
        }

        // Any earlier marker is removed first so only one marker is ever shown.
        if (marker != null) {
            marker.remove();
        }
        markerOptions = new MarkerOptions();
        markerOptions.draggable(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_t_icon)));
        marker = aMap.addMarker(markerOptions);
        // The coordinate strings are parsed with Double.parseDouble, so they must be plain decimal
        // numbers.
        marker.setPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));

        mvSpacePreviewLocation.invalidate();
    }

    /**
     * 加载空间详情
     *
     * @param spaceId 空间ID
     */
    private void loadSpaceDetail(String spaceId) {
        // The whole screen is filled in this callback; nothing is shown from the server until a
        // response with rescode 0 arrives.
        ApiRequests.getSpacePreview(spaceId, new Callback<spacePreviewModel>() {
            @Override
            public void onResponse(Call<spacePreviewModel> call, Response<spacePreviewModel> response) {
                spacePreviewModel spacePreviewModel = response.body();
                if (spacePreviewModel != null) {
                    // A null body or a non-zero rescode leaves the screen with its initial, empty
                    // content.
                    if (spacePreviewModel.getRescode() == 0) {

                        pictureUrls.clear();
                        for (int i = 0; i < spacePreviewModel.getResdata().getPictureSet().size(); i++) {
                            pictureUrls.add(spacePreviewModel.getResdata().getPictureSet().get(i).getPictureUrl());
                        }

                        // Banner images are the picture URLs in the order the server lists them,
                        // loaded through BannerGlideLoader.
                        baSpacePrevieBanner.setBannerStyle(2);
                        baSpacePrevieBanner.setImageLoader(new BannerGlideLoader());
                        baSpacePrevieBanner.setImages(pictureUrls);
                        baSpacePrevieBanner.start();

                        // Stored for showCallDialog's confirm button, which dials this number.
                        mobile = spacePreviewModel.getResdata().getMobile();
                        tvSpacePrevieTitle.setText(spacePreviewModel.getResdata().getSpaceTitle());
                        tvSpacePreviewPresentation.setText(spacePreviewModel.getResdata().getSpaceDesc());
                        tvSpacePreviewTitle.setText(spacePreviewModel.getResdata().getUserNickname());
                        Glide.with(ActivitySpacePreview.this).load(spacePreviewModel.getResdata().getUserIcon()).apply(requestOptions).into(ivSpacePreviewHead);
                        tvSpacePreviewLocation.setText(spacePreviewModel.getResdata().getSpaceLocation() + " · " + spacePreviewModel.getResdata().getCName());
                        // Places the marker for this space; the first call also centres the camera
                        // on it.
                        showLocation(spacePreviewModel.getResdata().getLat(), spacePreviewModel.getResdata().getLng());
                        tvSpacePreviewRemarks.setText(spacePreviewModel.getResdata().getLiveNotesMore());
                        tvSpacePreviePrice.setText("¥" + spacePreviewModel.getResdata().getPrice());
                        tvSpacePreviewBedroom.setText(spacePreviewModel.getResdata().getSpaceArea());
                        tvSpacePreviewBed.setText(spacePreviewModel.getResdata().getLivable());
                        tvSpacePreviewRoommate.setText(spacePreviewModel.getResdata().getBedNumber() + "张床");
                        tvSpacePreviewCashPledge.setText(spacePreviewModel.getResdata().getDeposit());
                        tvSpacePreviewSanitationFee.setText(spacePreviewModel.getResdata().getHygieneCost() + "元");
                        tvSpacePreviewInvoice.setText(spacePreviewModel.getResdata().getIsInvoice());
                        tvSpacePreviewCheckIn.setText(spacePreviewModel.getResdata().getCitime());
                        tvSpacePreviewCheckOut.setText(spacePreviewModel.getResdata().getCotime());

                        tvSpacePreviewBedroomAmount.setText(spacePreviewModel.getResdata().getHouseType());
                        tvSpacePreviewBedAmount.setText(spacePreviewModel.getResdata().getIsWholes());
                        // The label starts with the first bed type; showBedTypeMenu below builds
                        // the popup from the full list.
                        tvSpacePreviewRoommateAmount.setText(spacePreviewModel.getResdata().getBedType().get(0));
                        tvSpacePreviewRuleHint.setText("入住前" + spacePreviewModel.getResdata().getRefund_day() + "天 12：00");
                        tvSpacePreviewRuleDetails.setText("取消订单 收取房费的" + spacePreviewModel.getResdata().getRefund_per() + "%");

                        tvBasePreviewShare.setText(spacePreviewModel.getResdata().getShareNum());

                        tvRightWeek.setText(spacePreviewModel.getResdata().getCotime());
                        tvLeftWeek.setText(spacePreviewModel.getResdata().getCitime());

                        tvSpacePrevieTickets.setText(spacePreviewModel.getResdata().getTokenPrice() + "房票");

                        // Removes every literal sequence of an opening parenthesis, a newline and
                        // a closing parenthesis from the address before showing it.
                        address = spacePreviewModel.getResdata().getSpaceAddress().replaceAll("\\(\\n\\)", "");
                        tvSpacePreviewPlace.setText(address);

                        // The verification badge is chosen from isReal ("0" unverified, "1"
                        // verified) crossed with isBusiness ("0" personal, "1" business); a value
                        // of "2" in either leaves the badge background unchanged.
                        if (spacePreviewModel.getResdata().getIsReal().equals("0")) {
                            //未认证
                            if (spacePreviewModel.getResdata().getIsBusiness().equals("0")) {
                                //个人
                                tvSpacePreviewLabel.setBackground(getResources().getDrawable(R.mipmap.unverified_icon));
                            } else if (spacePreviewModel.getResdata().getIsBusiness().equals("1")) {
                                //企业
                                tvSpacePreviewLabel.setBackground(getResources().getDrawable(R.mipmap.com_unverified_icon));
                            } else if (spacePreviewModel.getResdata().getIsBusiness().equals("2")) {
                            }
                        } else if (spacePreviewModel.getResdata().getIsReal().equals("1")) {
                            //已认证
                            if (spacePreviewModel.getResdata().getIsBusiness().equals("0")) {
                                //个人
                                tvSpacePreviewLabel.setBackground(getResources().getDrawable(R.mipmap.authenticated_icon));
                            } else if (spacePreviewModel.getResdata().getIsBusiness().equals("1")) {
                                //企业
                                tvSpacePreviewLabel.setBackground(getResources().getDrawable(R.mipmap.com_authenticated_icon));
                            } else if (spacePreviewModel.getResdata().getIsBusiness().equals("2")) {
                            }
                        } else if (spacePreviewModel.getResdata().getIsReal().equals("2")) {
                        }

                        //判断是否有时间限制
                        Drawable drawable = getResources().getDrawable(R.mipmap.ischangeflag_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        // Only "0" hides the time-limit panel and the title icon; any other value
                        // shows both.
                        if (spacePreviewModel.getResdata().getIsChangeFlag().equals("0")) {
                            tvSpacePrevieTitle.setCompoundDrawables(null, null, null, null);
                            llSpacePreviewTime.setVisibility(View.GONE);
                        } else {
                            tvSpacePrevieTitle.setCompoundDrawables(drawable, null, null, null);
                            llSpacePreviewTime.setVisibility(View.VISIBLE);
                        }

                        checkNotesAdapter.setNotes(spacePreviewModel.getResdata().getLiveNotes());

                        // Builds the popup anchored on the roommate-amount text, which is why
                        // tapping that view only works after this point.
                        showBedTypeMenu(tvSpacePreviewRoommateAmount, spacePreviewModel.getResdata().getBedType());

                        checkNotesAdapter.setNotes(spacePreviewModel.getResdata().getLiveNotes());

                        // Example: if shareMonth contains "三月", the third model is checked and
                        // given data "3"; months not listed stay unchecked.
                        int month = 1;
                        for (String monthName : monthNames) {
                            ShareTimeMonthModel shareTimeMonthModel = new ShareTimeMonthModel();
                            for (String shareMonth : spacePreviewModel.getResdata().getShareMonth()) {
                                if (monthName.equals(shareMonth)) {
                                    shareTimeMonthModel.setChecked(true);
                                }
                            }
                            shareTimeMonthModel.setData(String.valueOf(month));
                            monthModels.add(shareTimeMonthModel);
                            month++;
                        }
                        monthAdapter.setItems(monthModels);

                        // Builds one model per weekday in Monday-first order, checked when any
                        // shareWeek entry matches.
                        for (int i = 0; i < weekNames.size(); i++) {
                            ShareTimeWeekModel shareTimeWeekModel = new ShareTimeWeekModel();
                            for (int j = 0; j < spacePreviewModel.getResdata().getShareWeek().size(); j++) {
                                // The first character of each shareWeek entry is dropped before
                                // comparing, so only the remaining text must equal the
                                // single-character name.
                                if (weekNames.get(i).equals(spacePreviewModel.getResdata().getShareWeek().get(j).substring(1))) {
                                    shareTimeWeekModel.setChecked(true);
                                }
                            }
                            shareTimeWeekModel.setData(weekNames.get(i));
                            weekModels.add(shareTimeWeekModel);
                        }
                        weekAdapter.setItems(weekModels);
                    }
                }
            }

            @Override
            public void onFailure(Call<spacePreviewModel> call, Throwable t) {
                // A failed request is only logged; the screen keeps its empty content and no retry
                // is made.
                Log.i("qaz", "onFailure: " + t);
            }
        });
    }


    /**
     * 显示拨打电话对话框
     */
    public void showCallDialog() {
        // Builds a new dialog on each call and overwrites the field references, so the click
        // handler always acts on the latest one.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(ActivitySpacePreview.this, R.layout.dialog_space_preview_mobile, null);
        builder.setView(view);
        builder.setCancelable(true);
        closeImage = (ImageView) view.findViewById(R.id.iv_close);
        confirmText = (TextView) view.findViewById(R.id.tv_confrim);
        confirmText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        alertDialog = builder.create();
        // The window background is made transparent so only the inflated layout's own background
        // shows.
        alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        alertDialog.show();
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
        // call, so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 发布空间
     *
     * @param spaceId 空间ID
     */
    private void publishSpace(String spaceId) {
        // The space is submitted by id alone; the result arrives asynchronously through this
        // callback.
        ApiRequests.releaseSpace(spaceId, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg != null) {
                    String code = msg.getCode();
                    // Code "0" means accepted: a toast says it was published and is under review,
                    // and the screen closes. Any other code shows the server's message and keeps
                    // the screen open.
                    if (code.equals("0")) {
                        CommonUtils.showToast("发布成功，正在审核");
                        finish();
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
     * 显示下拉筛选
     *
     * @param v    下拉按钮
     * @param data 下拉list
     */
    private void showBedTypeMenu(View v, List<String> data) {
        // A new popup replaces any earlier one each time the detail response arrives.
        popupMenu = new PopupMenu(this, v);
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < data.size(); i++) {
            String title = data.get(i);
            // Item ids start at 1 and the order follows list position, so bed type i gets id i +
            // 1.
            menu.add(0, i + 1, i, title);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Item clicks are consumed and nothing else happens; choosing an entry does not
                // change the displayed label.
                return true;
            }
        });
    }
}
