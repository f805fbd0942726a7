/*
 * Lists province names for a location picker and reports taps to an OnItemClickListener with the
 * tag "2". Rows are added with appendData, which keeps the existing rows, and removed with
 * clearData. The highlighted row comes from selectedIndex and is drawn light grey during bind.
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

public class LocationProvinceAdapter extends RecyclerView.Adapter {

    private List<LocationModel.ResdataBean> dataList;
    private final Context context;
    private OnItemClickListener onItemClickListener = null;
    /**
     * Stays -1 until set, so no province is highlighted initially. setSelectedIndex stores the
     * value without refreshing the list.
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
     * Stores the caller's list only when it has items. Otherwise dataList starts as a new empty
     * ArrayList.
     */
    public LocationProvinceAdapter(Context context, List<LocationModel.ResdataBean> dataList) {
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

    /**
     * The background is set in both branches so a recycled row never keeps the grey of another
     * province.
     */
    public void bindViewHolder(final MyViewHolder viewHolder, final int position) {
            if (dataList != null) {
                if(position == getSelectedIndex()){
                    viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
                } else{
                    viewHolder.itemLayout.setBackgroundColor(Color.WHITE);
                }
                viewHolder.titleView.setText(dataList.get(position).getCity());
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the bound position, the province name and id, and the tag "2". The tap
                    // is ignored while no listener is registered.
                    if(onItemClickListener != null){
                        //传位置，名称，id
                        onItemClickListener.onItemClick(position, dataList.get(position).getCity(), dataList.get(position).getId(),"2");
                    }
                }
            });
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * 数据追加
     */
    public void appendData(List<LocationModel.ResdataBean> list) {
        // Adds to the end of the current rows rather than replacing them, so loading the same
        // provinces twice shows them twice. Null or empty input is ignored.
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 清楚数据
     */
    public void clearData() {
        // Call this before appendData when a fresh province list should replace the old one.
        dataList.clear();
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The type argument is "2" here, while the city and county adapters send "3".
     */
    public interface OnItemClickListener{
        void onItemClick(int position, String city, String id,String type);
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
