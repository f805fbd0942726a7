/*
 * Shows month options for repeating a schedule entry as checkboxes, where each item's show flag
 * holds its selected state. Binding copies the flag into the checkbox. A tap flips the flag
 * through toggleSelection and then reports the position to the registered listener, so the
 * selection lives in the model items rather than in the views. The first row hides its checkbox.
 * pageSize and loadedAll are exposed through getters, and getCurrentPage derives a page count from
 * the item total.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.CalendarRepetitionMonthModel;

import java.util.ArrayList;
import java.util.List;

/*
    场地预约 -日程编辑-月单选数据适配器
 */

public class CalendarRepetitionMonthAdapter extends RecyclerView.Adapter<CalendarRepetitionMonthAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Backing list; a non-empty constructor argument is kept as the same object, so flag changes
     * and setData or clearData calls are visible to the caller.
     */
    private List<CalendarRepetitionMonthModel> items;
    private RequestManager requestManager;
    private RequestOptions options;
    private MonthItemListener itemListener = null;
    /**
     * Must be positive, since getCurrentPage divides the item count by it.
     */
    int pageSize = 10;
    boolean loadedAll;

    public CalendarRepetitionMonthAdapter(Context context, List<CalendarRepetitionMonthModel> itemlist) {
        this.context = context;
        // A null or empty argument gets a fresh ArrayList, so setData and clearData always have a
        // list to change.
        if (itemlist != null && itemlist.size() > 0) {
            this.items = itemlist;
        } else {
            this.items = new ArrayList<>();
        }
        loadedAll = false;
        options = new RequestOptions()
                .placeholder(R.mipmap.addimg_icon)
                .error(R.mipmap.addimg_icon)
                .centerCrop();
        requestManager = Glide.with(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_calendar_repetition_month_item, parent, false);
        return new MyViewHolder(view);

    }

    /**
     * Visibility and checked state are set on every bind, in both branches, because a recycled
     * holder keeps the values of the row it last showed.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //第一项不显示复选框
        holder.checkBox.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        //设置字体
        holder.checkBox.setText(items.get(position).getName());
        //判断是够选择
        if (items.get(position).getShow()) {
            // The checked state follows the item's show flag; the row at position 0 also gets its
            // checked state set, even though its checkbox is hidden.
            holder.checkBox.setChecked(true);
            items.get(position).setShow(true);
        } else {
            holder.checkBox.setChecked(false);
            items.get(position).setShow(false);
        }
        //选中
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag for this position and sets the tapped box to match before the
                // listener runs, so the listener already sees the updated flag.
                toggleSelection(holder.checkBox,position,items);
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * A null or empty list is ignored and the old rows stay; otherwise the old rows are cleared
     * and replaced, then the list is redrawn.
     */
    public void setData(List<CalendarRepetitionMonthModel> list) {
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.tv_report_name);
        }
    }


    public interface MonthItemListener {
        void onItemClick(int position);
    }

    public void setMonthItemListener(MonthItemListener listener) {
        this.itemListener = listener;
    }
    /*
    是否到底
 */
    public boolean isLoadedAll() {
        return loadedAll;
    }

    /*
       获取pageSize
       */
    public int getPageSize() {
        return pageSize;
    }

    /*
           设置pageSize
        */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /*
          获取当前页
       */
    public int getCurrentPage() {
        // This uses pageSize: with pageSize 10, 22 items give 2 and 10 items give 1.
        return items.size()/pageSize;
    }

    /*
        清空列表
     */
    public void clearData(){
        this.items.clear();
        // Resetting loadedAll together with the rows returns the paging state to its constructed
        // values.
        loadedAll = false;
        notifyDataSetChanged();
    }
    /*
        切换选中状态
     */
    private void toggleSelection(CheckBox checkBox, int position, List<CalendarRepetitionMonthModel> items) {
        // Walks every index but acts only where i equals position, so exactly one item flips: an
        // item whose show flag is true becomes false and the passed-in box is unchecked, and the
        // reverse happens for false.
        for (int i=0;i<items.size();i++){
            if(position == i){
                if (items.get(position).getShow()) {
                    checkBox.setChecked(false);
                    items.get(position).setShow(false);
                } else {
                    checkBox.setChecked(true);
                    items.get(position).setShow(true);
                }
            }

        }

    }
}
