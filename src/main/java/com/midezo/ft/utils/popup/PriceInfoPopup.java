/*
 * Displays a read-only, full-width bottom sheet listing the price info entries passed in at
 * construction. The list is bound once to the adapter, and the class offers no selection callback.
 * Any touch that reaches the content view rather than a child closes the sheet.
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
import com.midezo.ft.adapter.CommodityPriceInfoAdapter;
import com.midezo.ft.bean.sendCalculateThePriceModel;

import java.util.List;

public class PriceInfoPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    View contentView;

    private RecyclerView infoList;

    private RelativeLayout typeLayout;


    private CommodityPriceInfoAdapter adapter;

    private int popupHeight;

    /**
     * Kept as given, and the adapter receives the same list.
     */
    private List<sendCalculateThePriceModel.ResdataBean.InfoBean> priceInfos;

    public PriceInfoPopup(List<sendCalculateThePriceModel.ResdataBean.InfoBean> priceInfos,Activity activity) {
        super(activity);
        this.context = activity;
        this.priceInfos = priceInfos;

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        popupHeight = dm.heightPixels *2/3;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.commodity_prices_layout, null);

        infoList = (RecyclerView) contentView.findViewById(R.id.rl_city_list);
        typeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_type);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        infoList.setLayoutManager(manager);
        adapter = new CommodityPriceInfoAdapter(activity,priceInfos);
        infoList.setAdapter(adapter);

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Dismisses on any touch action delivered to the content view, including the first
        // ACTION_DOWN, so the sheet closes as soon as a finger lands on a part no child consumes.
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

}
