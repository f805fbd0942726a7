/*
 * Bottom popup for picking a province, then a city, then a county from three lists. The province
 * list is filled from the constructor's data; the city and county lists start empty and are filled
 * through updateLevel after each row click is reported to the listener with type 1. Choosing a
 * level clears the selections below it, so Submit, which reports type 2 with all three ids joined,
 * only passes after the chain is chosen again from that level down. The host activity is stored as
 * the listener and must implement OnAddressSelectedListener.
 */
package com.midezo.ft.utils.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.midezo.ft.R;
import com.midezo.ft.activity.myself.space.ActivityNewAddress;
import com.midezo.ft.adapter.LocationCityAdapter;
import com.midezo.ft.adapter.LocationCountyAdapter;
import com.midezo.ft.adapter.LocationProvinceAdapter;
import com.midezo.ft.bean.LocationModel;
import com.midezo.ft.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.List;

public class LocationPickerPopup extends PopupWindow implements View.OnClickListener {
    private OnAddressSelectedListener callback;
    private final Context context;
    private final List<LocationModel.ResdataBean> resData;
    private final Gson gson;
    private final int maxHeight;

    private RecyclerView provinceList;
    private RecyclerView cityList;
    private RecyclerView countyList;

    private LocationProvinceAdapter provinceAdapter;
    private LocationCityAdapter cityAdapter;
    private LocationCountyAdapter countyAdapter;

    private Button cancelButton;
    private Button submitButton;
    private String provinceId;
    private String cityId;
    private String countyId;
    private String provinceName;
    private String cityName;
    private String countyName;

    private View contentView;

    // Interface for address selection callback
    public interface OnAddressSelectedListener {
        /**
         * type is 1 for a row click and 2 for submit. text is empty on clicks and holds the three
         * joined ids on submit; cityId and countyId are filled only on submit, while first and
         * second carry the clicked row's values.
         */
        void onAddressSelected(int type, String text, String first, String second, String cityId, String countyId);
    }

    /**
     * When resData is null no adapters are built, so a later updateLevel call cannot be served.
     */
    public LocationPickerPopup(Activity activity, List<LocationModel.ResdataBean> resData, ActivityNewAddress callback) {
        super(activity);
        this.context = activity;
        this.resData = resData;
        this.callback = callback;
        this.gson = new Gson();

        // Calculate maximum height
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        maxHeight = dm.heightPixels * 2 / 3;

        // Initialize the content view
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.add_location_layout, null);

        cancelButton = (Button) contentView.findViewById(R.id.btnCancel);
        submitButton = (Button) contentView.findViewById(R.id.btnSubmit);

        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Initialize RecyclerViews
        provinceList = (RecyclerView) contentView.findViewById(R.id.rl_add_Location_province);
        cityList = (RecyclerView) contentView.findViewById(R.id.rl_add_Location_city);
        countyList = (RecyclerView) contentView.findViewById(R.id.rl_add_Location_county);

        // Set up cancel button listener
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Set up RecyclerViews with data
        if (resData != null) {
            setupRecyclerViews(resData);
        }

        // Configure pop-up window
        setBackgroundDrawable(new ColorDrawable(0x0000));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Overrides the WRAP_CONTENT from the previous line, so the height is fixed at half the
        // display height: 960 px on a 1920 px display.
        setHeight(dm.heightPixels / 2);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);

        // Handle outside touch to dismiss popup
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = contentView.findViewById(R.id.rl_type).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    // Update levels based on selection
    public void updateLevel(String level, List<LocationModel.ResdataBean> data) {
        if (level.equals("2")) {
            cityAdapter.replaceData(data);
            countyAdapter.clearData();
        } else if (level.equals("3")) {
            countyAdapter.replaceData(data);
        } else if (level.equals("3")) {
        }
    }

    // Initialize RecyclerViews with adapters and listeners
    private void setupRecyclerViews(List<LocationModel.ResdataBean> data) {
        // Setup Province RecyclerView
        LinearLayoutManager provinceLayoutManager = new LinearLayoutManager(context);
        provinceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceList.setLayoutManager(provinceLayoutManager);
        provinceAdapter =  new LocationProvinceAdapter(context, data);
        provinceList.setAdapter(provinceAdapter);
        // Setup City RecyclerView
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(context);
        cityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cityList.setLayoutManager(cityLayoutManager);
        cityAdapter =  new LocationCityAdapter(context, null);
        cityList.setAdapter(cityAdapter);
        // Setup County RecyclerView
        LinearLayoutManager countyLayoutManager = new LinearLayoutManager(context);
        countyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        countyList.setLayoutManager(countyLayoutManager);
        countyAdapter =  new LocationCountyAdapter(context, null);
        countyList.setAdapter(countyAdapter);

        // Listener for province selection

        provinceAdapter.setOnItemClickListener(new LocationProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String city, String id, String type) {
                provinceName = id;
                provinceId = city;
                provinceAdapter.setSelectedIndex(position);

                // Clear selections for lower levels
                cityAdapter.setSelectedIndex(-1);
                countyAdapter.setSelectedIndex(-1);
                cityId = "";
                countyId = "";

                provinceAdapter.notifyDataSetChanged();

                // Notify callback with the selected province
                notifyCallback(callback, 1, "", id, type, "", "");
            }
        });

        // Listener for city selection
        cityAdapter.setOnItemClickListener(new LocationCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String city, String id, String type) {
                cityName = id;
                cityId = city;
                cityAdapter.setSelectedIndex(position);
                countyAdapter.setSelectedIndex(-1);
                countyId = "";
                cityAdapter.notifyDataSetChanged();
                // Notify callback with the selected city
                notifyCallback(callback, 1, "", id, type, "", "");
            }
        });
        // Listener for county selection

        countyAdapter.setOnItemClickListener(new LocationCountyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String city, String id, String type) {
                countyName = id;
                countyId = city;
                countyAdapter.setSelectedIndex(position);
                countyAdapter.notifyDataSetChanged();
                // Notify callback with the selected county
                notifyCallback(callback, 1, "", id, type, "", "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                // All three ids must be non-empty as judged by CommonUtils.isEmpty. They are
                // joined with no separator, so "44", "03" and "05" give "440305", and cityId and
                // countyId are also passed separately.
                if (!CommonUtils.isEmpty(provinceId) && !CommonUtils.isEmpty(cityId) && !CommonUtils.isEmpty(countyId)) {
                    String fullAddress = provinceId + cityId + countyId;
                    notifyCallback(callback, 2, fullAddress, "", "", cityId, countyId);
                    dismiss();
                } else {
                    CommonUtils.showToast("地区选择未完成");
                }
                break;
        }
    }

    // Helper method to notify the callback
    private void notifyCallback(OnAddressSelectedListener callback, int type, String text, String name, String code, String cityId, String countyId) {
        // With a null callback every report does nothing.
        if (callback != null) {
            callback.onAddressSelected(type, text, name, code, cityId, countyId);
        }
    }
}
