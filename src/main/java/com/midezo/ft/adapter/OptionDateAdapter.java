/*
 * Shows a list of strings, one per row, and reports which row's text was tapped through
 * OnDateClickListener. The list is filled by the constructor or addItems and emptied by
 * clearItems, and each change redraws all rows.
 */
package com.midezo.ft.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.R;

import java.util.ArrayList;
import java.util.List;

public class OptionDateAdapter extends RecyclerView.Adapter<OptionDateAdapter.MyViewHolder> {

    private final Activity activity;
    private List<String> dates;
    private OnDateClickListener clickListener = null;

    public OptionDateAdapter(Activity activity, List<String> dates) {
        this.activity = activity;
        // A non-empty list is kept as is, and addItems and clearItems later change it. A null or
        // empty argument gets a new ArrayList, so dates is never null.
        if (dates != null && dates.size() > 0) {
            this.dates = dates;
        } else {
            this.dates = new ArrayList<>();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(activity).inflate(R.layout.option_date_item, parent, false);
        return new MyViewHolder(mView);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        holder.nameText.setText(dates.get(position));
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the bound position and its string. Taps are ignored until
                    // setClickListener is called.
                    clickListener.onItemClick(position, dates.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates != null ? dates.size() : 0;
    }

    /**
     * 增加数据
     *
     * @param data 数据
     */
    public void addItems(List<String> data) {
        // Appends after the existing rows rather than replacing them; null or empty input is
        // ignored.
        if (data != null && data.size() > 0) {
            dates.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void clearItems() {
        dates.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置子项点击事件
     *
     * @param listener 点击监听
     */
    public void setClickListener(OnDateClickListener listener) {
        clickListener = listener;
    }

    public interface OnDateClickListener {
        void onItemClick(int position, String name);
    }

    /* 创建ViewHolder */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView spareText;
        TextView nameText;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Only nameText is looked up, and the click target is this text view rather than the
            // whole row.
            nameText = (TextView) itemView.findViewById(R.id.tx_specification_name);
        }
    }
}
