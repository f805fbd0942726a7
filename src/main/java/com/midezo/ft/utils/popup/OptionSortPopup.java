/*
 * Small fixed-size popup that lists sort options. Tapping an option marks only that entry as
 * shown, tells the circle home page its position and name, and closes the popup. A click flags
 * sortList by the adapter position, so sortList and the adapter's items must hold the same entries
 * in the same order; setSortData keeps them paired whenever it receives a non-empty list.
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
import android.widget.PopupWindow;

import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.adapter.OptionSortAdapter;
import com.midezo.ft.bean.SortDataModel;
import com.midezo.ft.utils.CommonUtils;

import java.util.List;

public class OptionSortPopup extends PopupWindow implements View.OnClickListener {
    final View contentView;
    private final Context context;
    private final OptionSortAdapter sortAdapter;
    private final int maxHeight;
    private ActivityCircleHomePage circleHomePage;
    private List<SortDataModel> sortList;
    private RecyclerView recyclerView;

    /**
     * _list must not be null: the click handler loops over it and indexes into it.
     */
    public OptionSortPopup(List<SortDataModel> _list, Activity activity, ActivityCircleHomePage circleHomePage) {
        super(activity);
        this.context = activity;
        this.sortList = _list;
        this.circleHomePage = circleHomePage;
        // 计算最大高度
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        maxHeight = dm.heightPixels * 2 / 3;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.option_sort_layout, null);
        recyclerView = contentView.findViewById(R.id.rc_specification_info);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        sortAdapter = new OptionSortAdapter(activity, null);
        recyclerView.setAdapter(sortAdapter);


        // 设置背景色
        this.setBackgroundDrawable(new ColorDrawable(0x0000));
        sortAdapter.replaceItems(sortList);
        // 设置布局
        this.setContentView(contentView);
        // 设置宽高
        this.setWidth(CommonUtils.dpToPx(activity, 150.0F));
        // The size is fixed at 150 by 110 dp and converted to pixels for the activity's display;
        // the content is not measured.
        this.setHeight(CommonUtils.dpToPx(activity, 110.0F));
        this.setFocusable(true);

        // 设置排序项点击监听
        sortAdapter.setClickListener(new OptionSortAdapter.OnSortClickListener() {
            @Override
            public void onItemClick(int position, String name) {
                // 修改数据源
                for (SortDataModel data : sortList) {
                    data.setShow(false);
                }
                sortList.get(position).setShow(true);
                // 刷新
                sortAdapter.notifyDataSetChanged();
                // The list position is passed as sortId and name as sortName.
                notifySortSelected(circleHomePage, position, name);
                dismiss();
            }
        });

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

    @Override
    public void onClick(View v) {

    }

    /**
     * 更新排序回调给父类，并传递 sortId 和 sortName
     *
     * @param listener  排序项选择的回调
     * @param sortId    排序项的位置
     * @param sortName  排序项的名称
     */
    public void notifySortSelected(ActivityCircleHomePage listener, int sortId, String sortName) {
        if (listener != null) {
            listener.onSortSelected(sortId, sortName);  // 触发回调，传递 sortId 和 sortName
        }
    }

    /**
     * 回调接口，用于通知父类排序项被选择
     */
    public interface OnSortItemSelectedListener {
        void onSortItemSelected(int sortId, String sortName);  // 回调方法，传递 sortId 和 sortName
    }

    /**
     * This replaces the adapter items; clicks mark entries in the list given here. A null or
     * empty list keeps the current options, as the adapter does.
     */
    public void setSortData( List<SortDataModel> list) {
        if (list != null && list.size() > 0) {
            this.sortList = list;
        }
        sortAdapter.replaceItems(list);
        sortAdapter.notifyDataSetChanged();  // 通知适配器数据已经更新
    }
}
