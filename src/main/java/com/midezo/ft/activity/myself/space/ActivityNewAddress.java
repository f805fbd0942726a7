/*
 * Lets a user enter or edit a space's address from three inputs: a city picked in a two-level
 * province/city popup or taken from a one-shot AMap location fix, a place name with coordinates
 * chosen in InputTipsActivity, and a typed door number. The shared fields regionName, cityName,
 * latitude and longitude hold whatever the most recent of these sources wrote. The confirm tap
 * sends them through ApiRequests.updateSpaceAddress. Unless status is "show", the update carries
 * spaceId, and a non-empty status of that kind also preloads the saved address into the form. On
 * success the activity opens ActivitySpaceInfo and finishes.
 */
package com.midezo.ft.activity.myself.space;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.LocationModel;
import com.midezo.ft.bean.SpaceAddressModel;
import com.midezo.ft.bean.spaceShowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.popup.LocationPickerPopup;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.List;

/**
 * Acts as its own location listener and as the popup's selection callback, so both routes write
 * into the same fields.
 */
public class ActivityNewAddress extends BaseActivity implements AMapLocationListener, LocationPickerPopup.OnAddressSelectedListener {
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
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tv_myself_newaddress_phone)
    TextView tvMyselfNewaddressPhone;
    @BindView(R.id.et_myself_newaddress_phone)
    TextView etMyselfNewaddressPhone;
    @BindView(R.id.rl_myself_newaddress_phone)
    RelativeLayout rlMyselfNewaddressPhone;
    @BindView(R.id.tv_myself_newaddress_location)
    TextView tvMyselfNewaddressLocation;
    @BindView(R.id.et_myself_newaddress_location)
    TextView etMyselfNewaddressLocation;
    @BindView(R.id.tv_myself_manual_location)
    TextView tvMyselfManualLocation;
    @BindView(R.id.rl_myself_newaddress_location)
    RelativeLayout rlMyselfNewaddressLocation;
    @BindView(R.id.tv_myself_newaddress_name)
    TextView tvMyselfNewaddressName;
    @BindView(R.id.et_myself_newaddress_name)
    TextView etMyselfNewaddressName;
    @BindView(R.id.rl_myself_newaddress_name)
    RelativeLayout rlMyselfNewaddressName;
    @BindView(R.id.tv_myself_newaddress_particularlocation)
    TextView tvMyselfNewaddressParticularlocation;
    @BindView(R.id.et_myself_newaddress_particularlocation)
    EditText etMyselfNewaddressParticularlocation;
    @BindView(R.id.rl_myself_newaddress_particularlocation)
    RelativeLayout rlMyselfNewaddressParticularlocation;
    @BindView(R.id.tx_new_address_cnfrim)
    TextView txNewAddressCnfrim;
    /**
     * Created anew on each tap of the manual-location control, and cleared only in onDestroy.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Both stay 0.0 until a location fix, an InputTipsActivity result or the loaded space info
     * sets them. submitAddress receives them as text, so an unset pair is sent as "0.0".
     */
    private double latitude;
    private double longitude;
    /**
     * Read from the launching intent, and sent with the update only when status is not "show".
     */
    private String spaceId;
    /**
     * Also from the intent. After a successful edit, a tag of "1" gives ActivitySpaceInfo the
     * extras status "show" and tag "tag", while any other tag, say "3", is passed on as tag "3"
     * with status "2".
     */
    private String tag;
    private static final int REQUEST_INPUT_TIPS = 1; // 输入提示请求码
    private String status;
    private AppPreferences userManager;
    /**
     * Overwritten by each list response, whether top level or child level.
     */
    private List<LocationModel.ResdataBean> cityList;
    /**
     * Null until the first city list arrives, and openLocationPicker does nothing while it is
     * null.
     */
    private LocationPickerPopup locationPopup;
    private String locationText;

    @Override
    protected void onDestroy() {
        // Unregistering the listener keeps a late fix from writing into this destroyed activity's
        // views, and dismissing the popup keeps its window from outliving the activity.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient = null;
        }
        if (locationPopup != null) {
            locationPopup.dismiss();
            locationPopup = null;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        setContentView(R.layout.activity_new_address);
        // Binding has to come after setContentView, because the lookups search the layout it
        // inflates; every @BindView field is null before this call.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        // spaceId, status and tag are read from the intent only here. loadData, the confirm branch
        // and submitAddress's callback all use these stored values.
        userManager = AppPreferences.getInstance();
        Intent intent = getIntent();
        tvBaseTitle.setText("房源地址");
        spaceId = intent.getStringExtra("spaceId");
        status = intent.getStringExtra("status");
        tag = intent.getStringExtra("tag");
        // Every tap goes through the activity's own listener to onClickEvent. The city row and its
        // label both open the picker.
        ivBaseBack.setOnClickListener(this);
        txNewAddressCnfrim.setOnClickListener(this);
        tvMyselfNewaddressLocation.setOnClickListener(this);
        etMyselfNewaddressLocation.setOnClickListener(this);
        tvMyselfManualLocation.setOnClickListener(this);
        etMyselfNewaddressName.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }


    private String regionName;
    private String cityName;

    @Override
    public void loadData() {
        // Only a non-empty status other than "show" fetches the saved address to prefill the form.
        if (!CommonUtils.isEmpty(status)){
            if (!status.equals("show")){
                loadSpaceInfo(spaceId, status);
            }
        }

        // Asks for the top level list with type "0" and parent "1". The popup is built only when
        // the response arrives.
        loadCityList("0", "1");
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_myself_newaddress_location:
            case R.id.et_myself_newaddress_location:
                openLocationPicker();
                break;
            // Starts a location fix whose callback overwrites the city text, region, city and
            // coordinates.
            case R.id.tv_myself_manual_location:
                startLocating();
                break;
            case R.id.et_myself_newaddress_name:
                startActivityForResult(new Intent(ActivityNewAddress.this, InputTipsActivity.class), REQUEST_INPUT_TIPS);
                break;
            case R.id.tx_new_address_cnfrim:
               // The checks run in the order city, place name, door number. The first empty one
               // shows a toast and ends the branch without sending anything.
               String address=etMyselfNewaddressName.getText().toString();
               String location=etMyselfNewaddressLocation.getText().toString();
               String doorNumber=etMyselfNewaddressParticularlocation.getText().toString();
               String phone=tvMyselfNewaddressLocation.getText().toString();
              if (CommonUtils.isEmpty(location)){
                  showToast("请选择城市");
                  break;
              }
              if (CommonUtils.isEmpty(address)){
                  showToast("请输入详细地址");
                  break;
              }
              if (CommonUtils.isEmpty(doorNumber)) {
                  showToast("请输入门牌号");
                  break;
              }
                // With status "show" the update is sent with an empty space id; any other status
                // passes on the id received from the intent.
                if (!status.equals("show")){
                    submitAddress(regionName,cityName,address,String.valueOf(latitude),String.valueOf(longitude),doorNumber,spaceId);

                }else {
                    submitAddress(regionName,cityName,address,String.valueOf(latitude),String.valueOf(longitude),doorNumber,"");

                }

                break;
        }
    }

    private void loadCityList(String type, String parentId) {
        // The response is used only when the body is present and rescode equals "0". A failure or
        // any other code leaves the picker unbuilt, so tapping the city row does nothing.
        ApiRequests.requestLocationList(type, parentId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LocationModel body = (LocationModel) response.body();
                if (body != null) {
                    if (body.getRescode().equals("0")) {
                        cityList = body.getResdata();
                        showLocationPopup(cityList);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * Constructing the popup does not show it; openLocationPicker() does that on tap. A later call replaces
     * the earlier popup.
     */
    private void showLocationPopup(List<LocationModel.ResdataBean> cityList) {
        locationPopup = new LocationPickerPopup(this, cityList, this);
    }

    private void openLocationPicker() {
        // 城市列表尚未加载
        if (locationPopup == null) {
            return;
        }
        RotateAnimation rotateAnimation = new RotateAnimation(0, 90,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        // Shows the current popup at the bottom of the window. Its content is whatever the last
        // list response built or updated.
        locationPopup.showAtLocation(rlMyselfNewaddressLocation, Gravity.BOTTOM, 0, 0);
        // 设置背景为半透明
        setBackgroundAlpha(0.5f);

        // 添加消失监听器
        locationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    private void setBackgroundAlpha(float val) {
        // Changes the alpha of the activity's whole window: 0.5 dims it while the popup is up and
        // 1 restores it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = val;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onAddressSelected(int level, String selectedName, String selectedParentId, String selectedId,
                                  String regionName, String cityName) {
        // Level 1 fetches the chosen province's children, passing selectedParentId as the type
        // argument and selectedId as the parent, then refreshes the popup in place. Level 2 fills
        // in the city text and records regionName and cityName for submit. Any other level changes
        // nothing.
        switch (level) {
            case 1://选择省份
                ApiRequests.requestLocationList(selectedParentId, selectedId, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        LocationModel body = (LocationModel) response.body();
                        if (body != null) {
                            if (body.getRescode().equals("0")) {
                                cityList = body.getResdata();
                                locationPopup.updateLevel(selectedId, cityList);
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call call, Throwable t) {
                    }
                });
                break;
            case 2://选择城市
                // Picking a city overwrites any region and city set earlier by a location fix or
                // the loaded address, but leaves latitude and longitude as they were.
                etMyselfNewaddressLocation.setText(selectedName);
                locationText = selectedName;
                this.regionName =regionName;
                this.cityName =cityName;
                break;
        }
    }
    private void submitAddress(String regionName, String cityName, String address, String lat,String lng,String door,String spaceId) {
        // Success means a body with rescode "0": the code shows a toast, opens ActivitySpaceInfo
        // with the spaceId the server returned, and finishes. A body with any other code shows its
        // resmsg. A null body or a network failure does nothing.
        ApiRequests.updateSpaceAddress(regionName, cityName, address, lat,lng, door, spaceId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SpaceAddressModel body = (SpaceAddressModel) response.body();
                if (body != null) {
                    if (body.getRescode().equals("0")) {
                        if (!status.equals("show")){
                            CommonUtils.showToast("房源地址修改成功");
                            Intent intent = new Intent(ActivityNewAddress.this, ActivitySpaceInfo.class);
                            if (tag.equals("1")) {
                                intent.putExtra("status", "show");
                                intent.putExtra("tag", "tag");

                            } else {
                                intent.putExtra("status", "2");
                                intent.putExtra("tag", tag);

                            }
                            intent.putExtra("type", "type");
                            intent.putExtra("spaceId", body.getResdata().getSpaceId());
                            startActivity(intent);
                            finish();
                        } else {
                            // A newly added address always reaches ActivitySpaceInfo in "show"
                            // mode, whatever tag holds.
                            CommonUtils.showToast("房源地址上传成功");
                            Intent intent = new Intent(ActivityNewAddress.this, ActivitySpaceInfo.class);
                            intent.putExtra("spaceId", body.getResdata().getSpaceId());
                            intent.putExtra("status", "show");
                            intent.putExtra("tag", "tag");
                            intent.putExtra("type", "type");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        CommonUtils.showToast(body.getResmsg());

                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A non-null fix replaces the coordinates and fills the location text with the city
        // followed by the district, so city "X" and district "Y" become "XY". The city is stored
        // as regionName and the district as cityName.
        if (aMapLocation != null) {
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();

            String province = aMapLocation.getProvince();
            String city = aMapLocation.getCity();
            String area = aMapLocation.getDistrict();
            etMyselfNewaddressLocation.setText(city + area);
            regionName = city;
            cityName = area;
        }
    }

    private void startLocating() {
        // Each call builds a fresh client with single-shot, high-accuracy options, so
        // onLocationChanged receives one fix. setNeedAddress(true) is what fills the province,
        // city and district fields that onLocationChanged reads.
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(2000L);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the InputTipsActivity request is used, and only when it returns result code 6 with
        // data; any other result leaves the name and coordinates unchanged. A missing coordinate
        // extra defaults to 0.
        if (requestCode == REQUEST_INPUT_TIPS && resultCode == 6 && data != null) {
            // InputTipsActivity answers with the place's name and coordinates (it refuses a tip
            // without a point itself).
            etMyselfNewaddressName.setText(data.getStringExtra("Address"));
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
        }
    }

    private void loadSpaceInfo(String spaceId, String resType) {
        // Here rescode is compared as the number 0, not as the string "0" used by the other
        // responses. Lat and lng arrive as text and are parsed to doubles, so the saved
        // coordinates are sent back unchanged unless another source replaces them.
        ApiRequests.requestSpaceShow(spaceId, resType, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                spaceShowModel body = (spaceShowModel) response.body();
                if (body != null) {
                    if (body.getRescode() == 0) {
                        regionName = body.getResdata().getRegionName();
                        cityName = body.getResdata().getCityName();
                        latitude = Double.parseDouble(body.getResdata().getLat());
                        longitude = Double.parseDouble(body.getResdata().getLng());
                        etMyselfNewaddressLocation.setText(body.getResdata().getCityStr());
                        etMyselfNewaddressName.setText(body.getResdata().getAddress());
                        etMyselfNewaddressParticularlocation.setText(body.getResdata().getDoor());
                    } else {
                        CommonUtils.showToast(body.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
