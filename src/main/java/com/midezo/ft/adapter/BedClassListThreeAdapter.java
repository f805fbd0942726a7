/*
 * Shows a single-choice list of titles in which the selected title is green and the others grey. A
 * tap moves the selection, redraws all rows, and then calls every OnThirdClassSelectListener with
 * the tapped position. Unlike a tap, the public setSelectedIndex lets calling code move the
 * highlight without notifying listeners. Listeners are kept in a list and called in the order they
 * were added.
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

public class BedClassListThreeAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Kept by reference when the constructor argument is non-empty, so clearing here also empties
     * the caller's list.
     */
    private ArrayList<String> titles;
    private List<OnThirdClassSelectListener> listeners;
    private int selectedIndex;

    public BedClassListThreeAdapter(Context context, ArrayList<String> titles) {
        this.context = context;
        if (titles != null && titles.size() > 0) {
            this.titles = titles;
        } else {
            this.titles = new ArrayList<>();
        }
        this.listeners = new ArrayList<>();
        // The first row starts highlighted. Any later change comes from setSelectedIndex.
        this.selectedIndex = 0;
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
                // The selection is set before listeners are called. The position is the one
                // captured at the row's last bind.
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
            // The copy lets a caller pass this adapter's own list: without it, clear would empty
            // the source before addAll read from it. A null or empty argument leaves the current
            // titles in place.
            ArrayList<String> copy = new ArrayList<>(newTitles);
            titles.clear();
            titles.addAll(copy);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        titles.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置选中索引
     * @param index 要选中的项位置
     */
    public void setSelectedIndex(int index) {
        // Indexes outside 0 to size minus 1 are ignored. For example, with 4 titles, 4 and -1 do
        // nothing, while 2 highlights the third row and redraws everything.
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
            for (OnThirdClassSelectListener listener : listeners) {
                listener.onThirdClassSelected(position);
            }
        }
    }

    /**
     * 添加监听器
     */
    public void addListener(OnThirdClassSelectListener listener) {
        // listeners is set in the constructor, so this guard does not return. A listener added
        // twice is called twice per tap.
        if (listeners == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 移除监听器
     */
    public void removeListener(OnThirdClassSelectListener listener) {
        // Removes only the first matching registration.
        if (listeners != null && !listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    public interface OnThirdClassSelectListener {
        void onThirdClassSelected(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_bed_class_title);
        }
    }
}
