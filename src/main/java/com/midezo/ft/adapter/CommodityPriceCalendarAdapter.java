/*
 * Shows a list of dated prices, one row per CalendarModel.ResdataBean, and highlights the row at
 * selectedPosition. A row with status 1 shows its date and a "¥"-prefixed price, and a tap on it
 * goes to the price listener; a row with any other status is hidden. Binding and getSelectedDate
 * both read selectedPosition. setSelectedPosition, replaceItems and clear call
 * notifyDataSetChanged, so every visible row is bound again. A non-empty list passed to the
 * constructor is kept by reference, so replaceItems and clear change the caller's list too.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.CalendarModel;

import java.util.ArrayList;
import java.util.List;

public class CommodityPriceCalendarAdapter extends RecyclerView.Adapter<CommodityPriceCalendarAdapter.MyViewHolder> {
    private final Context context;
    private List<CalendarModel.ResdataBean> items;
    private OnPriceClickListener priceClickListener = null;
    private OnDateSelectedListener dateSelectedListener = null;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     * getSelectedDate reads the row at this index.
     */
    private int selectedPosition = 0;

    public interface OnPriceClickListener {
        void onPriceClick(int position, String date,String price);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int position, String date);
    }

    /**
     * @Description: 构造函数
     */
    public CommodityPriceCalendarAdapter(Context context, List<CalendarModel.ResdataBean> itemsData) {
        this.context = context;

        // A null or empty list is replaced by a new ArrayList, so items is never null and clear or
        // replaceItems always have a list to work on.
        if (itemsData == null || itemsData.size() <= 0) {
            items = new ArrayList<>();
        } else {
            items = itemsData;
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Rebinds every row, not only the old and new selections, because each row's colors depend on
     * this value.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_commodity_calendar_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(@NonNull MyViewHolder holder, final int position) {

        // -1 means no date is selected; nothing is bound then
        if (selectedPosition != -1) {

            // Only rows with status 1 are filled in and get a tap handler. Any other status sets
            // the container to GONE, so the row takes no space.
            if (items.get(position).getStatus() == 1) {
                holder.container.setVisibility(View.VISIBLE);

                holder.timeText.setText(items.get(position).getDate());
                holder.priceText.setText("¥" + items.get(position).getPrice());

                // A new listener is made on each bind and captures that bind's position. It
                // reports the row as it was when last bound.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored until setPriceClickListener has been called.
                        if (priceClickListener != null) {
                            priceClickListener.onPriceClick(position, items.get(position).getDate(), items.get(position).getPrice());
                        }
                    }
                });
            }else{
                holder.container.setVisibility(View.GONE);
            }

            // Both branches set the background and both text colors. A recycled view that was
            // highlighted before is reset when it is bound to an unselected row.
            if (selectedPosition == position) {
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.overall_calendar_clickable_true_bg));
                holder.timeText.setTextColor(context.getResources().getColor(R.color.essential_colour));
                holder.priceText.setTextColor(context.getResources().getColor(R.color.essential_colour));
            } else {
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.overall_calendar_clickable_false_bg));
                holder.timeText.setTextColor(context.getResources().getColor(R.color.unified_gray));
                holder.priceText.setTextColor(context.getResources().getColor(R.color.unified_black));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView priceText;
        RelativeLayout container;


        public MyViewHolder(View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.tv_commodity_calendar_time);
            priceText = itemView.findViewById(R.id.tv_tv_commodity_calendar_price);
            container = itemView.findViewById(R.id.rl_commodity_calendar_layout);
        }
    }

    /**
     * A null or empty replacement is ignored and the current rows stay; use clear to empty the
     * list.
     */
    public void replaceItems(List<CalendarModel.ResdataBean> replacementLingerList) {
        if (replacementLingerList == null || replacementLingerList.size() <= 0) {
            return;
        }

        items.clear();
        items.addAll(replacementLingerList);

        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the selected row's date only when its status is 1. For example, with
     * selectedPosition 2 and row 2 having status 0, the result is "".
     */
    public String getSelectedDate(){
        return items.get(selectedPosition).getStatus()==1?items.get(selectedPosition).getDate():"";
    }

    public void setPriceClickListener(OnPriceClickListener priceClickListener) {
        this.priceClickListener = priceClickListener;
    }

    public void setDateSelectedListener(OnDateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }
}
