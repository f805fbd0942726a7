/*
 * Lets the user pick a province and then a city from two vertical lists in a full-width bottom
 * sheet half the screen high. A province tap records the province code, clears any chosen city and
 * reports a step-1 event to the listener. The city list is filled only through updateCities, and a
 * city tap records the city code and also reports step 1. Submit joins both codes and reports a
 * step-2 event before closing, or shows a toast if either code is missing. Lifting a finger above
 * rl_type closes the sheet.
 */
package com.midezo.ft.utils.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.midezo.ft.activity.myself.setting.ActivityMyselfInformation;
import com.midezo.ft.adapter.LocationCityAdapter;
import com.midezo.ft.adapter.LocationProvinceAdapter;
import com.midezo.ft.bean.LocationModel;
import com.midezo.ft.utils.CommonUtils;

import java.util.List;

public class MyselfLocationPopup extends PopupWindow implements View.OnClickListener {

    private final com.google.gson.Gson gson;
    View contentView;
    private final Context context;
    private RecyclerView provinceList;
    private RecyclerView cityList;

    private final List<LocationModel.ResdataBean> locations;
    private Button cancelButton;
    private Button submitButton;

    private LocationProvinceAdapter provinceAdapter;
    private LocationCityAdapter cityAdapter;

    /**
     * The name fields receive the adapters' id argument, and the code fields receive their city
     * argument. The two codes are what gate submit and form its result.
     */
    private String provinceName;
    private String cityName;
    private String provinceCode;
    private String cityCode;


    private final int popupHeight;

    private LocationSelectListener listener;




    /**
     * The listener parameter is an ActivityMyselfInformation stored in a LocationSelectListener
     * field, so that activity has to implement the interface for this to compile.
     */
    public MyselfLocationPopup(Activity activity, List<LocationModel.ResdataBean> data,
                               ActivityMyselfInformation listener) {
        super(activity);
        this.context = activity;
        this.locations = data;
        this.listener = listener;
        gson = new com.google.gson.Gson();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        popupHeight = dm.heightPixels * 2 / 3;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.myself_location_layout, null);

        cancelButton = (Button) contentView.findViewById(R.id.btnCancel);
        submitButton = (Button) contentView.findViewById(R.id.btnSubmit);
        // The anonymous listener set on the cancel button below replaces this one, and it also
        // only dismisses.
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);


        provinceList = (RecyclerView) contentView.findViewById(R.id.rl_add_Location_province);
        cityList = (RecyclerView) contentView.findViewById(R.id.rl_add_Location_city);

        // 取消按钮
        cancelButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });


        // Both lists and adapters are created only for non-null data. With null data cityAdapter
        // stays null, so updateCities must not be called.
        if (data != null) {
            setupLists(data);
        }

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // This overrides the WRAP_CONTENT just above, so the sheet is half the display height, for
        // example 960 px on a 1920 px screen.
        this.setHeight(dm.heightPixels / 2);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 在rl_type上方的空白处松手时关闭弹窗
                View rl_type = contentView.findViewById(R.id.rl_type);
                // The lift point's y in content-view coordinates is compared with rl_type's top.
                // With a top of 400, lifting at y 250 dismisses and lifting at 600 does not. Every
                // touch that reaches here is consumed.
                int heightOfPopupWindow = rl_type.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < heightOfPopupWindow) {
                        dismiss();
                    }
                }
                return true;
            }
        });


    }

    /**
     * Replaces the city data only when pid equals "2"; any other value is ignored. pid must be
     * non-null.
     */
    public void updateCities(String pid, List<LocationModel.ResdataBean> data) {
        if (pid.equals("2")) {
            cityAdapter.replaceData(data);
        }

    }

    private void setupLists(List<LocationModel.ResdataBean> locations) {
        LinearLayoutManager provinceManager = new LinearLayoutManager(context);
        provinceManager.setOrientation(OrientationHelper.VERTICAL);
        provinceList.setLayoutManager(provinceManager);
        provinceAdapter = new LocationProvinceAdapter(context, locations);
        provinceList.setAdapter(provinceAdapter);

        LinearLayoutManager cityManager = new LinearLayoutManager(context);
        cityManager.setOrientation(OrientationHelper.VERTICAL);
        cityList.setLayoutManager(cityManager);
        cityAdapter = new LocationCityAdapter(context, null);
        cityList.setAdapter(cityAdapter);

        // Picking a province resets the city highlight to -1 and empties cityCode, so submit stays
        // blocked until a city is tapped again.
        provinceAdapter.setOnItemClickListener(new LocationProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String city, String id, String type) {
                provinceName = id;
                provinceCode = city;

                provinceAdapter.setSelectedIndex(position);
                cityAdapter.setSelectedIndex(-1);
                cityCode = "";

                provinceAdapter.notifyDataSetChanged();

                // id goes in the provinceName slot and type in the cityId slot.
                notifySelection(listener, 1, "", id, type, "");

            }
        });

        cityAdapter.setOnItemClickListener(new LocationCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String city, String id, String type) {
                cityName = id;
                cityCode = city;
                cityAdapter.setSelectedIndex(position);

                // The province code is kept, so after this tap submit can join both codes. The
                // event uses the same slot layout as a province tap.
                cityAdapter.notifyDataSetChanged();
                notifySelection(listener, 1, "", id, type, "");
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
                // If CommonUtils.isEmpty is true for either code, a toast is shown and the popup
                // stays open.
                if (CommonUtils.isEmpty(provinceCode) || CommonUtils.isEmpty(cityCode)) {
                    CommonUtils.showToast("地区选择未完成");
                } else {
                    // The codes are joined as strings, so province 12 and city 34 give pid 1234.
                    // It goes in the provinceId slot with step 2, and cityCode goes in the
                    // cityName slot.
                    String pid = provinceCode + cityCode;

                    notifySelection(listener, 2, pid, "", "", cityCode);
                    dismiss();
                }


                break;
        }
    }


    /**
     * position works as a step flag: 1 for a tap in either list and 2 for a completed submit.
     */
    public interface LocationSelectListener {
        void onLocationSelected(int position, String provinceId, String provinceName, String cityId, String cityName);
    }

    /**
     * Null-safe dispatch to the listener passed in.
     */
    public void notifySelection(LocationSelectListener listener, int position, String provinceId, String provinceName, String cityId, String cityName) {
        if (listener != null) {
            listener.onLocationSelected(position, provinceId, provinceName, cityId, cityName);
        }

    }

}
