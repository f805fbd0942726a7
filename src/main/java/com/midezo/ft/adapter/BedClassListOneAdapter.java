/*
 * Shows a single-choice list of titles in which the selected title is green and the others grey. A
 * tap first moves the selection and redraws every row. It then calls each registered
 * OnFirstClassSelectListener with the tapped position, in the order the listeners were added.
 * Keeping listeners in a list lets several observers follow the same selection, which starts at
 * the first row.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.R;

import java.util.ArrayList;
import java.util.List;

public class BedClassListOneAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * A non-empty constructor argument is kept by reference, so setData and clearData also change
     * the caller's list.
     */
    private ArrayList<String> titles;
    private List<OnFirstClassSelectListener> listeners;
    /**
     * Index of the highlighted row. Only a tap changes it, and setData and clearData leave it as
     * it is.
     */
    private int selectedIndex;

    public BedClassListOneAdapter(Context context, ArrayList<String> titles) {
        this.context = context;
        if (titles != null && titles.size() > 0) {
            this.titles = titles;
        } else {
            this.titles = new ArrayList<>();
        }
        this.listeners = new ArrayList<>();
        this.selectedIndex = 0; // 默认选中第一个
    }

    public MyViewHolder createHolder(ViewGroup holder, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bed_class_list_item, holder, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(final MyViewHolder holder, final int position) {
        holder.titleText.setText(titles.get(position));

        // 根据选中状态设置颜色
        if (selectedIndex != position) {
            holder.titleText.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.titleText.setTextColor(Color.parseColor("#64A531"));
        }

        // 点击事件
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before listeners run. The position passed is the one
                // captured when this row was last bound.
                setSelectedIndex(position);
                notifyListeners(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles != null ? titles.size() : 0;
    }

    // 类型转换方法
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setData(ArrayList<String> newTitles) {
        if (newTitles != null && newTitles.size() > 0) {
            titles.clear();
            titles.addAll(newTitles);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        titles.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置选中索引
     */
    private void setSelectedIndex(int index) {
        // Out-of-range indexes are ignored. A valid index redraws every row, so the old highlight
        // turns grey and the new one turns green.
        if (index < 0 || index >= getItemCount()) {
            return;
        }
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * 通知所有监听器
     */
    private void notifyListeners(int position) {
        if (listeners != null && !listeners.isEmpty()) {
            for (OnFirstClassSelectListener listener : listeners) {
                listener.onFirstClassSelected(position);
            }
        }
    }

    /**
     * 添加监听器
     */
    public void addListener(OnFirstClassSelectListener listener) {
        // listeners is created in the constructor, so this guard does not return. Adding the same
        // listener twice makes it fire twice per tap.
        if (listeners == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 移除监听器
     */
    public void removeListener(OnFirstClassSelectListener listener) {
        if (listeners != null && !listeners.isEmpty()) {
            // List.remove drops only the first matching entry, so a listener added twice remains
            // registered once.
            listeners.remove(listener);
        }
    }

    public interface OnFirstClassSelectListener {
        void onFirstClassSelected(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_bed_class_title);
        }
    }
}
