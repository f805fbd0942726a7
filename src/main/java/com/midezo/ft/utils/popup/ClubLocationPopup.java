/*
 * Bottom popup for picking a province and then a city from two lists. The province list is filled
 * from the constructor's data and the city list starts empty. Each row click stores the chosen id,
 * marks the row and reports to the listener with type 1, so the host can supply the next level
 * through updateLevel. Submit reports type 2 with the joined ids once both levels are chosen, then
 * closes. The host activity is stored as the listener, so it must implement
 * OnClubLocationSelectedListener.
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
import com.midezo.ft.activity.club.ActivityClubInformation;
import com.midezo.ft.adapter.LocationCityAdapter;
import com.midezo.ft.adapter.LocationProvinceAdapter;
import com.midezo.ft.bean.LocationModel;
import com.midezo.ft.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.List;

public class ClubLocationPopup extends PopupWindow implements View.OnClickListener {
    final View contentView;
    private final Context context;
    private final List<LocationModel.ResdataBean> resData;
    private final Gson gson;
    private final int maxHeight;
    private RecyclerView provinceList;
    private RecyclerView cityList;

    private LocationProvinceAdapter provinceAdapter;
    private LocationCityAdapter cityAdapter;
    private Button cancelButton;
    private Button submitButton;
    private String provinceId;
    private String cityId;
    private String provinceName;
    private String cityName;
    private OnClubLocationSelectedListener callback;

    // 接口定义：用于回调传递数据
    public interface OnClubLocationSelectedListener {
        /**
         * at is 1 for a row click and 2 for submit; area is empty on clicks and holds the joined
         * province and city ids on submit.
         */
        void onLocationSelected(int at, String area, String provinceName, String provinceId, String cityId);
    }


    /**
     * When List is null no adapters are built, so updateLevel must not be called on that popup.
     */
    public ClubLocationPopup(Activity activity, List<LocationModel.ResdataBean> List, ActivityClubInformation callback) {
        super(activity);
        this.context = activity;
        this.resData = List;
        this.callback = callback;
        gson = new Gson();
        // 计算最大高度
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        maxHeight = dm.heightPixels * 2 / 3;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.myself_location_layout, null);

        cancelButton = contentView.findViewById(R.id.btnCancel);
        submitButton = contentView.findViewById(R.id.btnSubmit);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // 找到recyclerview
        provinceList = contentView.findViewById(R.id.rl_add_Location_province);
        cityList = contentView.findViewById(R.id.rl_add_Location_city);

        // This replaces the listener set a few lines above; either way, Cancel only dismisses.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (List != null) {
            setupRecyclerViews(List);
        }

        // 设置背景色
        this.setBackgroundDrawable(new ColorDrawable(0x0000));
        // 设置布局
        this.setContentView(contentView);
        // 设置宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Overrides the WRAP_CONTENT from the previous line, so the height is fixed at half the
        // display height: 960 px on a 1920 px display.
        this.setHeight(dm.heightPixels / 2);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);

        // 设置外部点击事件
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取弹窗内容区域的顶部位置
                int height = contentView.findViewById(R.id.rl_type).getTop();
                int y = (int) event.getY();
                // 如果点击外部的位置，关闭弹窗
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Only level "2" is handled, and it replaces the city rows; any other value is ignored. at
     * must not be null.
     */
    public void updateLevel(String at, List<LocationModel.ResdataBean> List) {
        if (at.equals("2")) {
            cityAdapter.replaceData(List);
        }
    }

    /**
     * 初始化省份和城市的 RecyclerView
     */
    private void setupRecyclerViews(List<LocationModel.ResdataBean> List) {
        // 省份 RecyclerView 配置
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceList.setLayoutManager(layoutManager);
        provinceAdapter = new LocationProvinceAdapter(context, List);
        provinceList.setAdapter(provinceAdapter);

        // 城市 RecyclerView 配置
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(context);
        cityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cityList.setLayoutManager(cityLayoutManager);
        cityAdapter = new LocationCityAdapter(context, null);
        cityList.setAdapter(cityAdapter);

        // 监听省份选择事件
        provinceAdapter.setOnItemClickListener(new LocationProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String city, String id, String type) {
                // 更新省份和城市的对应关系
                provinceName = id;
                provinceId = city;
                // 设置选中状态
                provinceAdapter.setSelectedIndex(position);
                // 取消城市选中
                cityAdapter.setSelectedIndex(-1);
                cityId ="";
                // 刷新适配器
                provinceAdapter.notifyDataSetChanged();
                notifyCallback(callback, 1, "", id, type, "");
            }
        });

        cityAdapter.setOnItemClickListener(new LocationCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String city, String id, String type) {
                // 更新当前选中的城市
                ClubLocationPopup.this.cityName = id;
                ClubLocationPopup.this.cityId = city;
                // 设置选中状态
                cityAdapter.setSelectedIndex(position);
                cityAdapter.notifyDataSetChanged();
                // 回调传递城市信息
                notifyCallback(callback, 1, "", id, type, "");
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
                // Both ids must be non-empty as judged by CommonUtils.isEmpty. They are joined
                // with no separator, so province "44" and city "03" give "4403"; cityId is also
                // passed on its own.
                if (!(CommonUtils.isEmpty(provinceId) || CommonUtils.isEmpty(cityId))) {
                    String addressIds = provinceId + cityId + "";
                    notifyCallback(callback, 2, addressIds, "", "", cityId);
                    dismiss();
                } else {
                    CommonUtils.showToast("地区选择未完成");
                }
                break;
        }
    }

    /**
     * 更新回调给父类，并传递省市id、省市名
     *
     * @param listener  选择结果的回调
     * @param type      类型 1.列表点击 2.提交
     * @param addressId 提交时拼接的省市id
     */
    public void notifyCallback(OnClubLocationSelectedListener listener, int type, String addressId, String provinceName, String provinceId, String cityId) {
        // With a null listener every report does nothing.
        if (listener != null) {
            listener.onLocationSelected(type, addressId, provinceName, provinceId, cityId);  // 触发回调，传递 选择的数据
        }
    }
}
