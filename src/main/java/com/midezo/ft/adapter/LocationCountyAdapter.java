/*
 * Lists county names for a location picker, using the same item layout and view ids as the city
 * list. New data arrives through replaceData, the chosen row is marked with setSelectedIndex and
 * drawn on a light grey background during bind, and a tap sends the row's name and id to the
 * registered OnItemClickListener. Changing the selected index alone redraws nothing, so the caller
 * must notify the adapter to see the new highlight.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.LocationModel;

import java.util.ArrayList;
import java.util.List;

public class LocationCountyAdapter extends RecyclerView.Adapter {

    private List<LocationModel.ResdataBean> dataList;
    private final Context context;
    private OnItemClickListener onItemClickListener = null;
    /**
     * Starts at -1, which no row position equals, so nothing is highlighted until setSelectedIndex
     * is called.
     */
    private int selectedIndex = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((MyViewHolder) viewHolder, i);
    }

    /**
     * A non-empty list is kept by reference, while a null or empty one is replaced by a fresh
     * ArrayList.
     */
    public LocationCountyAdapter(Context context, List<LocationModel.ResdataBean> dataList) {
        this.context = context;
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
    }

    public MyViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        inflate = LayoutInflater.from(context).inflate(R.layout.add_location_item, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    public void bindViewHolder(final MyViewHolder viewHolder, final int position) {
        //区县名称
        viewHolder.titleView.setText(dataList.get(position).getCity());
        // Both branches set a background so that reused views drop the grey of an earlier
        // selection.
        if (position == getSelectedIndex()) {
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
        } else {
            viewHolder.itemLayout.setBackgroundColor(Color.WHITE);
        }

        //选择区县
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Uses the position captured when the row was bound and sends the fixed tag
                    // "3". With no listener the tap does nothing.
                    onItemClickListener.onItemClick(position, dataList.get(position).getCity(), dataList.get(position).getId(), "3");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * 数据替换
     *
     * @param list
     */
    public void replaceData(List<LocationModel.ResdataBean> list) {
        // Replaces all rows only when list has items. Passing null or an empty list leaves the
        // current rows in place.
        if (list != null && list.size() > 0) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 清楚数据
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Does not call notifyDataSetChanged, so the new highlight shows only after the next bind.
        this.selectedIndex = selectedIndex;
    }


    public interface OnItemClickListener {
        void onItemClick(int position,  String city, String id,String type);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * 标题
         */
        TextView titleView;
        RelativeLayout itemLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_Location_title);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_Location_title);
        }
    }
}
