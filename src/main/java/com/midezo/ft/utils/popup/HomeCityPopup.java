/*
 * Presents a full-width bottom sheet with a vertical list of cities built from the list given at
 * construction. Tapping a city forwards its position, name and id to the CitySelectListener
 * through dispatchSelection and then closes the window. The sheet's height depends on how many
 * cities there are, and any touch that reaches the content view itself also dismisses it.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.midezo.ft.R;
import com.midezo.ft.adapter.SpaceCityAdapter;
import com.midezo.ft.bean.HomeCity;

import java.util.List;

public class HomeCityPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    View contentView;

    private RecyclerView cityList;

    private RelativeLayout typeLayout;
    private CitySelectListener listener;

    private SpaceCityAdapter cityAdapter;


    private int popupHeight;

    private List<HomeCity.ResdataBean> cities;
    /**
     * The city click fills type with the city name and data with the city id as a decimal string.
     */
    public interface CitySelectListener{
        void onCitySelected(int position,String type,String data);

    }

    public HomeCityPopup(List<HomeCity.ResdataBean> receiverData, Activity context, CitySelectListener listener) {
        super(context);
        this.context = context;
        this.cities = receiverData;
        this.listener = listener;

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Two-thirds of the display height, applied only when the list holds more than eight
        // cities.
        popupHeight = dm.heightPixels *2/3;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_del, null);

        cityList = (RecyclerView) contentView.findViewById(R.id.rl_city_list);
        typeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_type);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        cityList.setLayoutManager(manager);
        cityAdapter = new SpaceCityAdapter(context,receiverData);
        cityList.setAdapter(cityAdapter);

        // The selection is reported before dismiss, so the listener runs while the window is still
        // showing.
        cityAdapter.setListener(new SpaceCityAdapter.CityClickListener() {
        @Override
        public void onCityClick(int position, int cityId, String cityName) {
            dispatchSelection(listener, position, cityName,String.valueOf(cityId));
            dismiss();
        }

    });

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        if (receiverData != null) {
            // More than eight cities get two-thirds of the screen and up to eight get half; on a
            // 1920 px display that is 1280 px versus 960 px. A null list leaves the height unset.
            if (receiverData.size() > 8){
                this.setHeight(popupHeight);
            }else {
                this.setHeight(dm.heightPixels /2);
            }
        }

        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Any touch delivered to the content view itself, rather than consumed by a child such as
        // the list, closes the sheet; returning true ends further handling of that event.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });


    }

    @Override
    public void onClick(View view) {
    }


    /**
     * Public null-safe dispatch whose argument order is position, type, data; the city click fills
     * type with the name and data with the id.
     */
    public void dispatchSelection(CitySelectListener listener,int position,String type,String data){
        if (listener!=null){
            listener.onCitySelected(position,type,data);
        }
    }
}
