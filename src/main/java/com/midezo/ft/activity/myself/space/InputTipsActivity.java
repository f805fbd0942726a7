/*
 * Lets the user pick a location and returns it to the calling screen as an activity result. On
 * start it asks the AMap location client for one high-accuracy fix. onLocationChanged passes that
 * fix to reverseGeocode, whose asynchronous callback fills the nearby-place RecyclerView. Typing
 * in the search view swaps that list for the tips list and sends an asynchronous input-tips query,
 * whose answer arrives in onGetInputtips; clearing the text swaps the lists back. Every choice,
 * whether a nearby place, a tip that has a point, or the "hide location" label, goes through
 * returnResult, which sets RESULT_LOCATION with latitude, longitude and Address extras and
 * finishes.
 */
package com.midezo.ft.activity.myself.space;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.midezo.ft.R;
import com.midezo.ft.adapter.ReleaseDynamicLocationInfoAdapter;
import com.midezo.ft.adapter.InputTipAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.utils.CommonUtils;

import java.text.ParseException;
import java.util.List;

/**
 * 输入提示activity界面
 */
public class InputTipsActivity extends BaseActivity implements SearchView.OnQueryTextListener,
        AdapterView.OnItemClickListener, AMapLocationListener, Inputtips.InputtipsListener {
    /**
     * Both the input-tips callback and the reverse-geocode callback compare against this code; any
     * other value counts as failure.
     */
    public static final int AMAP_RCODE_SUCCESS = 1000;//成功响应码
    /**
     * returnResult passes this code to setResult, so the caller must check for 6 rather than
     * RESULT_OK.
     */
    public static final int RESULT_LOCATION = 6;//结果
    public static String DEFAULT_CITY = "北京";

    @BindView(R.id.lin_seach)
    RelativeLayout linSeach;
    @BindView(R.id.tv_circle_search_close)
    TextView tvClose;                                // 关闭按钮
    @BindView(R.id.inputtip_list)
    ListView mInputListView;                         // 搜索提示List
    @BindView(R.id.keyWord)
    SearchView keyWord;                             // 搜索内容
    @BindView(R.id.rl_release_dynamic_location_info)
    RecyclerView rlReleaseDynamicLocationInfo;      // 定位列表信息
    @BindView(R.id.ll_release_dynamic_location)
    LinearLayout llReleaseDynamicLocation;          // 定位布局
    @BindView(R.id.tv_release_dynamic_location_info)
    TextView tvReleaseDynamicLocation;              // 不显示定位

    /**
     * Holds the list last delivered by a successful onGetInputtips and stays null until then; it
     * is cleared in place when the query text becomes empty.
     */
    private List<Tip> tipList;                              // 根据输入搜索到的数据
    /**
     * Rebuilt on every successful tips answer, so it always wraps the latest list.
     */
    private InputTipAdapter tipAdapter;                     // 搜索列表adapter
    private ReleaseDynamicLocationInfoAdapter locationAdapter;           // 定位列表

    /**
     * Created lazily in startLocating; onDestroy unregisters this listener and drops it.
     */
    private AMapLocationClient locationClient = null;//定位发起端
    private AMapLocationClientOption locationOption = null;//定位参数

    private double selectedLatitude = 0;                       //纬度
    private double selectedLongitude = 0;                      //经度

    /**
     * 初始化布局
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_input_tips);
        // The @BindView fields stay null until this bind runs, so it must come before any code
        // that touches them.
        ButterKnife.bind(InputTipsActivity.this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        initSearchView();
    }

    /**
     * 销毁时释放定位客户端
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps a late location callback from reaching this activity after it is
        // destroyed.
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient = null;
        }
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        // Only requests the fix here; the result comes back later through onLocationChanged.
        startLocating();
        mInputListView.setOnItemClickListener(InputTipsActivity.this);
        // Both views use this activity as their listener, and onClickEvent tells them apart by
        // view id.
        tvReleaseDynamicLocation.setOnClickListener(this);           // 不显示定位
        tvClose.setOnClickListener(this);                        // 关闭
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {

    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // 初始化定位列表信息
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlReleaseDynamicLocationInfo.setLayoutManager(linearLayoutManager);
        // The adapter starts empty. The reverse-geocode callback fills it through replaceItems, so
        // it must exist before a geocode result arrives.
        locationAdapter = new ReleaseDynamicLocationInfoAdapter(InputTipsActivity.this, null);
        rlReleaseDynamicLocationInfo.setAdapter(locationAdapter);
        locationAdapter.setItemClickListener(new ReleaseDynamicLocationInfoAdapter.OnLocationClickListener() {

            @Override
            public void onLocationClick(int position, String address, LatLonPoint latLonPoint) {
                // address:定位的地址；latLonPoint:定位点
                returnResult(latLonPoint.getLatitude(),
                        latLonPoint.getLongitude(), address);
            }
        });
    }

    /**
     * 网络
     */
    @Override
    public void onNetworkRestored() {

    }

    /**
     * 按钮
     *
     * @throws ParseException
     */
    @Override
    public void onClickEvent(View v) throws ParseException {
        // "Hide location" still returns a normal result, with coordinates 0, 0 and a fixed label,
        // while close finishes without setting any result.
        switch (v.getId()) {
            // 不显示定位
            case R.id.tv_release_dynamic_location_info:
                returnResult(0, 0, "不显示位置");
                break;
            case R.id.tv_circle_search_close:
                finish();
                break;
        }
    }

    /**
     * 初始化SeachView控件
     */
    private void initSearchView() {
        // This local view has the same id as the bound keyWord field, so it configures the same
        // search view.
        SearchView keyWord = (SearchView) findViewById(R.id.keyWord);   // 搜索的内容
        keyWord.setOnQueryTextListener(this);
        // Leaving the icon state and expanding the action view opens the text field at once, so
        // the user can type without tapping first.
        keyWord.setIconified(false);
        keyWord.onActionViewExpanded();
        keyWord.setIconifiedByDefault(true);
        keyWord.setSubmitButtonEnabled(false);
    }

    /**
     * 解析返回信息
     *
     * @param tipList
     * @param rCode
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // On failure the old tips stay on screen and only the numeric code is shown in a toast.
        if (rCode == AMAP_RCODE_SUCCESS) {
            this.tipList = tipList;
            tipAdapter = new InputTipAdapter(
                    getApplicationContext(), this.tipList);
            mInputListView.setAdapter(tipAdapter);
            tipAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, "错误码 :" + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 点击搜索提示项
     *
     * @param adapterView
     * @param view
     * @param i
     * @param l
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Clicks are ignored until the first successful tips answer has set tipList.
        if (tipList != null) {
            // The tip is read from the adapter at the clicked row, which wraps the same list that
            // tipList holds.
            Tip tip = (Tip) adapterView.getItemAtPosition(i);
            // A tip without a point has no coordinates to return, so the user is asked to choose
            // again.
            if (tip.getPoint() == null) {
                CommonUtils.showToast("该地址无效，请重新选择");
            } else {
                // 经纬度；地址
                returnResult(tip.getPoint().getLatitude(),
                        tip.getPoint().getLongitude(), tip.getName());
            }
        }
    }

    /**
     * 提交
     *
     * @param s
     * @return
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submission to the SearchView's default handling; the submit
        // button is also turned off in initSearchView.
        return false;
    }

    /**
     * @param s
     */
    @Override
    public boolean onQueryTextChange(String s) {
        // 搜索框中输入空时的显示
        if (!TextUtils.isEmpty(s)) {
            // While any text is present, only the tips list is visible.
            llReleaseDynamicLocation.setVisibility(View.GONE);
            mInputListView.setVisibility(View.VISIBLE);
            // Each change in the text sends a new asynchronous query, and every answer comes back
            // to onGetInputtips.
            InputtipsQuery newInputQuery = new InputtipsQuery(s, null);
            Inputtips inputTips = new Inputtips(this, newInputQuery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } else {
            llReleaseDynamicLocation.setVisibility(View.VISIBLE);
            mInputListView.setVisibility(View.GONE);
            // Both checks are needed because the adapter and the list exist only after one
            // successful answer; clearing the list and notifying the adapter empties the hidden
            // tips list.
            if (null != tipAdapter && null != tipList) {
                tipList.clear();
                tipAdapter.notifyDataSetChanged();
            }
        }
        // Returning true marks the text change as handled.
        return true;
    }

    /**
     * 初始化并开始定位
     */
    private void startLocating() {
        // An existing client is reused, so calling this again only replaces its options and
        // restarts it.
        if (null == locationClient) {
            //初始化定位
            locationClient = new AMapLocationClient(this);
        }
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(2000L);
        locationOption.setNeedAddress(true);
        // One-shot mode reports a single fix, which is enough to seed the nearby-place list.
        locationOption.setOnceLocation(true);

        // The options must be applied before startLocation for them to take effect on this
        // request.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 响应逆地理编码
     *
     * @param lon
     * @param lat
     */
    private void reverseGeocode(double lon, double lat, int range) {
        // The parameters arrive longitude first, but LatLonPoint takes latitude first, so the
        // order is swapped here; onLocationChanged calls this as (longitude, latitude, 2000).
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        // The second argument is the search radius in meters, and the third names the coordinate
        // system of the point.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, range, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A failed search leaves the nearby list unchanged and shows nothing to the user.
                if (AMAP_RCODE_SUCCESS == rCode) {
                    final RegeocodeAddress address = result.getRegeocodeAddress();
                    StringBuffer formatAddress = new StringBuffer();
                    address.getProvince();
                    address.getCity();
                    address.getDistrict();

                    // Only the nearby places reach the screen, and they replace whatever the
                    // adapter held before.
                    List<PoiItem> pois = address.getPois();
                    locationAdapter.replaceItems(pois);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }
        });
    }

    /**
     * 获取当前的位置信息
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix is skipped, so the nearby list then stays empty.
        if (aMapLocation != null) {

            double latitude = aMapLocation.getLatitude();//获取纬度
            double longitude = aMapLocation.getLongitude();//获取经度

            aMapLocation.getCity();
            aMapLocation.getDistrict();
            // Searches for places within 2000 meters of the fix.
            reverseGeocode(longitude, latitude, 2000);
        }
    }

    /**
     * 点击提示的位置回到原来界面
     *
     * @param latitude
     * @param longitude
     * @param address
     */
    private void returnResult(double latitude, double longitude, String address) {

        Intent intent = new Intent();
        // The caller must read these exact keys, including the capitalized "Address".
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("Address", address);
        setResult(RESULT_LOCATION, intent);
        // Finishing straight after setResult sends the chosen location back to the caller at once.
        finish();

    }

}
