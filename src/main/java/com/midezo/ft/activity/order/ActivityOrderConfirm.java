/*
 * Presents one lodger order for confirmation, filling the screen from requestLodgerOrderDetails
 * for the requestNo in the Intent. A code-0 reply fills the header, daily cost list, fees,
 * message, refund rules, total and a static map preview with one marker. The MapView is driven by
 * the activity's lifecycle callbacks, and aMap, built in initListener, must exist before loadData
 * registers the map-click handler. Tapping the map toggles a bottom popup of map apps whose
 * buttons report back to onClickEvent, which launches navigation to the stored coordinates. The
 * refund fields cached from the reply are forwarded to the cancel-order screen.
 */
package com.midezo.ft.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Marker;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.adapter.OrderConfirmDailyDetailListAdapter;
import com.midezo.ft.adapter.OrderConfrimPersonListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.lodgerOrderDetailsModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.MapNavigator;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.utils.popup.MapChooserPopup;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Call;

import java.text.ParseException;

public class ActivityOrderConfirm extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.rv_order_confirm_image)
    RoundedImageView rvOrderConfirmImage;
    @BindView(R.id.tv_order_confirm_title)
    TextView tvOrderConfirmTitle;
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.tv_order_confirm_info)
    TextView tvOrderConfirmInfo;
    @BindView(R.id.tv_order_confirm_price)
    TextView tvOrderConfirmPrice;
    @BindView(R.id.tv_order_confirm_info_more)
    TextView tvOrderConfirmInfoMore;
    @BindView(R.id.rl_order_confirm_info)
    RelativeLayout rlOrderConfirmInfo;
    @BindView(R.id.ll_order_confirm_info)
    LinearLayout llOrderConfirmInfo;
    @BindView(R.id.rl_order_confirm_people_info)
    RecyclerView rlOrderConfirmPeopleInfo;
    @BindView(R.id.rl_order_confirm_check_notes)
    RecyclerView rlOrderConfirmCheckNotes;
    @BindView(R.id.tv_order_confirm_room_cash_pledge)
    TextView tvOrderConfirmRoomCashPledge;
    @BindView(R.id.tv_order_confirm_room_invoice)
    TextView tvOrderConfirmRoomInvoice;
    @BindView(R.id.tv_order_confirm_text)
    TextView tvOrderConfirmText;
    @BindView(R.id.tv_order_confirm_ticket)
    TextView tvOrderConfirmTicket;
    @BindView(R.id.tv_order_confirm_place)
    TextView tvOrderConfirmPlace;
    @BindView(R.id.mv_order_confirm_Location)
    MapView mvOrderConfirmLocation;
    @BindView(R.id.tv_order_confirm_refund_day)
    TextView tvOrderConfirmRefundDay;
    @BindView(R.id.tv_order_confirm_refund_per)
    TextView tvOrderConfirmRefundPer;
    @BindView(R.id.ll_order_confirm_refund)
    LinearLayout llOrderConfirmRefund;
    @BindView(R.id.tv_order_confirm_price_amount)
    TextView tvOrderConfirmPriceAmount;
    @BindView(R.id.ll_order_confirm_layout)
    LinearLayout llOrderConfirmLayout;
    @BindView(R.id.sl_order_confirm_layout)
    ScrollInterceptScrollView slOrderConfirmLayout;
    @BindView(R.id.rl_order_confirm_menus)
    RelativeLayout rlOrderConfirmMenus;
    @BindView(R.id.tv_order_confirm_release)
    TextView tvOrderConfirmRelease;
    @BindView(R.id.tv_order_confirm_place_title)
    TextView tvOrderConfirmPlaceTitle;
    @BindView(R.id.tv_order_confirm_line)
    TextView tvOrderConfirmLine;
    /**
     * Null until initListener fetches it from the MapView; the click handler and moveMarker rely
     * on it.
     */
    private AMap aMap;
    private MarkerOptions markerOptions;
    /**
     * The location marker; moveMarker removes the old one before adding a new one.
     */
    private Marker marker;
    /**
     * Destination for navigation; both coordinates stay 0 and spaceAddress stays null until an
     * order reply has been parsed.
     */
    private double latitude, longitude;
    private String spaceAddress;
    private String requestNo;
    /**
     * Copied from the order reply for the cancel screen, and null before it arrives.
     */
    private String refundDay, refundPer, totalPrice;
    private RequestOptions glideOptions;
    private UiSettings uiSettings;
    private MapChooserPopup popup;
    /**
     * isDown is true while no map-chooser popup is open; State is true while the extra order info
     * block is collapsed.
     */
    private boolean isDown = true, State = true;
    private OrderConfrimPersonListAdapter personAdapter;
    private OrderConfirmDailyDetailListAdapter dailyAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AMap's MapView must receive the host's lifecycle events; onCreate is forwarded in
        // initData and the others in these overrides.
        mvOrderConfirmLocation.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mvOrderConfirmLocation.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mvOrderConfirmLocation.onPause();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
        // Must run after ButterKnife.bind has filled the field and before initListener asks the
        // view for its map.
        mvOrderConfirmLocation.onCreate(savedInstanceState);
        tvBaseTitle.setText("确认订单");

    }

    @Override
    public void initView() {
        requestNo = getIntent().getStringExtra("requestNo");
        ivBaseBack.setOnClickListener(this);
        rlOrderConfirmInfo.setOnClickListener(this);
        tvOrderConfirmRelease.setOnClickListener(this);
        // The head portrait image shows while the order image loads and stays if the load fails.
        glideOptions = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }

    @Override
    public void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlOrderConfirmPeopleInfo.setLayoutManager(layoutManager);
        personAdapter = new OrderConfrimPersonListAdapter(this, null);
        rlOrderConfirmPeopleInfo.setAdapter(personAdapter);

        LinearLayoutManager layoutCheckNotes = new LinearLayoutManager(this);
        layoutCheckNotes.setOrientation(LinearLayoutManager.VERTICAL);
        rlOrderConfirmCheckNotes.setLayoutManager(layoutCheckNotes);
        dailyAdapter = new OrderConfirmDailyDetailListAdapter(this, null);
        rlOrderConfirmCheckNotes.setAdapter(dailyAdapter);

        // The null check keeps a repeated initListener call from fetching the map and redoing its
        // settings.
        if (aMap == null) {
            aMap = mvOrderConfirmLocation.getMap();
            aMap.setMapType(1);
            uiSettings = aMap.getUiSettings();
            // With zoom and scroll gestures off, the map acts as a fixed preview, and a tap only
            // toggles the popup.
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
        }
    }

    @Override
    public void loadData() {
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The first tap opens the popup and dims the window; a tap while it is open closes
                // it and marks it closed.
                if (isDown) {
                    popup = showPopup(ActivityOrderConfirm.this, ActivityOrderConfirm.this, slOrderConfirmLayout);
                } else {
                    popup.dismiss();
                    isDown = true;
                }
                // The dismiss listener is reattached on every tap so the window returns to full
                // opacity when the popup closes.
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1.0f);
                    }
                });
            }
        });
        loadOrderDetail(requestNo);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            // These ids come from the popup: the activity is handed to MapChooserPopup as its
            // listener in the map-click handler.
            case R.id.tv_finish:
                if (popup != null) {
                    popup.dismiss();
                    isDown = true;
                }
                break;
            case R.id.btn_take_photo:
                // Before the order reply arrives, the coordinates passed are 0,0 and the address
                // is null.
                if (MapNavigator.isGaodeInstalled()) {
                    MapNavigator.openGaodeNavigation(this, latitude, longitude, spaceAddress);
                } else {
                    CommonUtils.showToast("尚未安装高德地图");
                }
                break;
            case R.id.baidu_map:
                if (MapNavigator.isBaiduInstalled()) {
                    // Here and in the Tencent call, the first three arguments are zeros and null;
                    // only the destination comes from the order.
                    MapNavigator.openBaiduNavigation(this, 0D, 0D, null, latitude, longitude, spaceAddress);
                } else {
                    CommonUtils.showToast("尚未安装百度地图");
                }
                break;
            case R.id.tencent_map:
                if (MapNavigator.isTencentInstalled()) {
                    MapNavigator.openTencentNavigation(this, 0D, 0D, null, latitude, longitude, spaceAddress);
                } else {
                    CommonUtils.showToast("尚未安装腾讯地图");
                }
                break;
            case R.id.rl_order_confirm_info:
                // Toggles the extra order info block and swaps the arrow icon to match.
                if (State) {
                    State = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.down_up);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so each
                    // icon is first given its intrinsic minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvOrderConfirmInfoMore.setCompoundDrawables(null,null, drawable, null);
                    llOrderConfirmInfo.setVisibility(View.VISIBLE);
                } else {
                    State = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.up_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvOrderConfirmInfoMore.setCompoundDrawables(null,null, drawable, null);
                    llOrderConfirmInfo.setVisibility(View.GONE);
                }
                break;
            // 取消订单：退订页读取本页所示的订单号、退订天数、比例与总价
            case R.id.tv_order_confirm_release:
                // These extras are null if the button is tapped before loadOrderDetail succeeds.
                Intent intent = new Intent(this, ActivityRemoveOrder.class);
                intent.putExtra("requestNo", requestNo);
                intent.putExtra("Refund_day", refundDay);
                intent.putExtra("Refund_per", refundPer);
                intent.putExtra("TotalPrice", totalPrice);
                startActivity(intent);
                break;
        }
    }

    /**
     * A non-zero rescode, a null body or a network failure leaves the page as laid out, with no
     * message shown.
     */
    private void loadOrderDetail(String requestNo) {
        ApiRequests.requestLodgerOrderDetails(requestNo, new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                lodgerOrderDetailsModel model = (lodgerOrderDetailsModel) response.body();
                if (model != null) {
                    int code = model.getRescode();
                    if (code == 0) {
                        // Glide rejects loads for a destroyed activity, which a late reply could
                        // hit; the text fields below are still set.
                        if (!CommonUtils.isActivityDestroyed(ActivityOrderConfirm.this)) {
                            com.bumptech.glide.Glide.with(ActivityOrderConfirm.this).load(model.getResdata().getImageSrc()).apply(glideOptions).into(rvOrderConfirmImage);
                        }
                        tvOrderConfirmTitle.setText(model.getResdata().getSpaceTitle());
                        // The night count is appended directly after the checkout value with no
                        // separator, so the text reads checkin, " - ", checkout, then the count.
                        tvOrderConfirmInfo.setText(model.getResdata().getCheckin() + " - " + model.getResdata().getCheckout() + model.getResdata().getNightNum());
                        tvOrderConfirmPrice.setText(model.getResdata().getRoomNumber());
                        dailyAdapter.replaceItems(model.getResdata().getRequestCostDetail());
                        tvOrderConfirmRoomCashPledge.setText(model.getResdata().getDeposit());
                        tvOrderConfirmRoomInvoice.setText(model.getResdata().getTotalCleaningFee());
                        // An empty message shows "无" instead of a blank line.
                        if (CommonUtils.isEmpty(model.getResdata().getMessage())) {
                            tvOrderConfirmText.setText("无");
                        } else {
                            tvOrderConfirmText.setText(model.getResdata().getMessage());
                        }
                        tvOrderConfirmPlace.setText(model.getResdata().getSpaceAddress());
                        tvOrderConfirmRefundDay.setText("入住前" + model.getResdata().getRefund_day() + "天12点前取消订单，房费、房票、卫生费可全额退还；");
                        tvOrderConfirmRefundPer.setText("之后取消订单，将收取未住房费的" + model.getResdata().getRefund_per() + "%；所有间夜的卫生费，作为违约金支付给房东。（包含未入住和提前离店）");
                        tvOrderConfirmPriceAmount.setText(model.getResdata().getTotalPrice());
                        // Kept for the cancel-order screen launched from tv_order_confirm_release.
                        refundDay = model.getResdata().getRefund_day();
                        refundPer = model.getResdata().getRefund_per();
                        totalPrice = model.getResdata().getTotalPrice();
                        // Lat and Lng must be numeric strings; parseDouble throws
                        // NumberFormatException otherwise, and the rest of this handler is
                        // skipped.
                        latitude = Double.parseDouble(model.getResdata().getLat());
                        longitude = Double.parseDouble(model.getResdata().getLng());
                        // The regex removes each "(" + line break + ")" sequence, so "Road(" +
                        // newline + ")5" becomes "Road5" for the navigation label; the displayed
                        // address keeps its original text.
                        spaceAddress = model.getResdata().getSpaceAddress().replaceAll("\\(\\n\\)", "");
                        // The strings are parsed to doubles again inside moveMarker.
                        moveMarker(model.getResdata().getLat(), model.getResdata().getLng());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    //移动标记
    private void moveMarker(String lat, String lng) {
        // Centres on the point first, then zooms to level 12, so the marker ends up in view.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12.0F));
        // Removing the old marker keeps only one marker from this screen on the map when a reply
        // arrives more than once.
        if (marker != null) {
            marker.remove();
        }
        markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.icon(com.amap.api.maps2d.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.location_space_icon)));
        // The marker is added without a position and placed by setPosition right after.
        marker = aMap.addMarker(markerOptions);
        marker.setPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        // Asks the map view to redraw with the new marker.
        mvOrderConfirmLocation.invalidate();
    }

    private MapChooserPopup showPopup(Context context, View.OnClickListener listener, View bind) {
        // isDown is cleared before showing, so the next map tap dismisses this popup instead of
        // opening a second one.
        isDown = false;
        setWindowAlpha(0.5f);
        // show the popup menu.
        MapChooserPopup popup = new MapChooserPopup(context, listener);
        // Anchored at the bottom centre of the scroll view's window with zero x and y offsets.
        popup.showAtLocation(bind, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popup;
    }

    /**
     * 设置窗口透明度
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        // Changes to getAttributes take effect only once written back with setAttributes; 0.5 dims
        // the screen behind the popup and 1.0 restores it.
        getWindow().setAttributes(layoutParams);
    }

}
