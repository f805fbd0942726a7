/*
 * Shows week options for repeating a schedule entry, each row a name with a selection mark that is
 * visible while the item's show flag is true. Tapping a row's layout flips that flag, shows or
 * hides the mark directly without a notify call, and then reports the position to the registered
 * WeekItemListener. The selection therefore lives in the model items' show flags, not in the
 * views. setData replaces the rows, clearData empties them and resets loadedAll, and pageSize with
 * getCurrentPage give a page count.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.CalendarRepetitionWeekModel;

import java.util.ArrayList;
import java.util.List;

/*
    场地预约 -日程编辑-周单选数据适配器
 */

public class CalendarRepetitionWeekAdapter extends RecyclerView.Adapter<CalendarRepetitionWeekAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Backing list; a non-empty constructor argument is kept as the same object, so flag changes
     * made on tap are visible in the caller's list.
     */
    private List<CalendarRepetitionWeekModel> items;
    private RequestManager requestManager;
    private RequestOptions options;
    private WeekItemListener itemListener = null;
    /**
     * Must be positive, since getCurrentPage divides the item count by it.
     */
    int pageSize = 10;
    boolean loadedAll;

    public CalendarRepetitionWeekAdapter(Context context, List<CalendarRepetitionWeekModel> itemlist) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_report_week_list_item, parent, false);
        return new MyViewHolder(view);

    }

    /**
     * Visibility of the mark is set in both branches on every bind, because a recycled holder
     * keeps the mark of the row it last showed.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //设置字体
        holder.nameText.setText(items.get(position).getName());
        //判断是否选择
        if (items.get(position).getShow()) {
            holder.selectText.setVisibility(View.VISIBLE);
        } else {
            holder.selectText.setVisibility(View.GONE);
        }
        //选择按钮
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and the mark together, updating only this holder and not
                // notifying the adapter, so no rebind happens: a selected row becomes unselected
                // with its mark hidden, and the reverse for an unselected row.
                if (items.get(position).getShow()){
                    holder.selectText.setVisibility(View.GONE);
                    items.get(position).setShow(false);
                }else {
                    holder.selectText.setVisibility(View.VISIBLE);
                    items.get(position).setShow(true);
                }
                // Called after the flip, so the listener reads the new flag for this position.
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


    public class MyViewHolder extends RecyclerView.ViewHolder {
        //名称
        TextView nameText;
        //选择按钮
        TextView selectText;
        //点击选择的布局
        RelativeLayout selectLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_report_name);
            // The selection mark is a TextView that is shown or hidden, not a checkable view.
            selectText = (TextView) itemView.findViewById(R.id.cb_report_select);
            selectLayout = (RelativeLayout) itemView.findViewById(R.id.rl_report_select);
        }
    }

    /*
       添加新数据
     */
    public void setData(List<CalendarRepetitionWeekModel> list) {
        // A null or empty list is ignored and the current rows stay; otherwise clearing before
        // addAll makes the new list replace the old one.
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public interface WeekItemListener {
        void onItemClick(int position);
    }

    public void setWeekItemListener(WeekItemListener listener) {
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

        // This uses pageSize: with pageSize 10, 33 items give 3 and 10 items give 1.
        return items.size() / pageSize;
    }

    /*
        清空列表
     */
    public void clearData() {
        this.items.clear();
        // Resetting loadedAll together with the rows returns the paging state to its constructed
        // values.
        loadedAll = false;
        notifyDataSetChanged();
    }

}
