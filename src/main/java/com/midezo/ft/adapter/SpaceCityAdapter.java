package com.midezo.ft.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.HomeCity;

import java.util.ArrayList;
import java.util.List;

/***
 * 选择城市
 */
public class SpaceCityAdapter extends RecyclerView.Adapter {


    private final Activity activity;
    private List<HomeCity.ResdataBean> items;



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView cityImage;
        TextView unusedText;
        RelativeLayout titleText;
        TextView unusedLabel;
        TextView cityLayout;
        TextView subtitleText;


        /**
         * Only the name view, the price view and the row's RelativeLayout are looked up; bindItem
         * uses the name view and the layout as the click area.
         */
        public MyViewHolder(View v) {

            super(v);

            /** 标题 */
            subtitleText = (TextView) v.findViewById(R.id.tv_supermarket_name);

            /**价格*/
            unusedLabel = (TextView) v.findViewById(R.id.tv_supermarket_price);

            /**整体点击区域*/
            titleText = (RelativeLayout) v.findViewById(R.id.lin_supermarket_choiceness);

        }
    }

    public SpaceCityAdapter(Activity activity,
                            List<HomeCity.ResdataBean> items) {
        // A null or empty list becomes a new ArrayList, so appendItems and clear always have a
        // list to work on; a non-empty list is shared with the caller.
        this.activity = activity;

        // 数据源不可为 null
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }


    }

    public SpaceCityAdapter.MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.space_city_search_item, parent, false);
        SpaceCityAdapter.MyViewHolder holder = new SpaceCityAdapter.MyViewHolder(itemView);
        return holder;
    }

    public void bindItem(final SpaceCityAdapter.MyViewHolder holder, final int position) {

        holder.subtitleText.setText(items.get(position).getCityName());
        // A new click handler replaces the previous item's handler on every bind. It captures the
        // position at bind time and reads that item's id and name when tapped.
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    listener.onCityClick(position,items.get(position).getCityId(),items.get(position).getCityName());
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        return (null != items ? items.size() : 0);
    }

    public void appendItems(List<HomeCity.ResdataBean> items) {
        // A null or empty batch is ignored. Otherwise the batch is added after the current rows
        // (10 rows plus 5 gives 15), and notifyDataSetChanged redraws all of them, not just the
        // new ones.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }


    // 点击事件
    public interface CityClickListener {
        /**
         * Receives the tapped row's position with the city id as an int and the city name.
         */
        void onCityClick(int position, int cityId, String cityName);
    }

    private SpaceCityAdapter.CityClickListener listener = null;

    public void setListener(CityClickListener listener) {
        this.listener = listener;
    }
}
