/*
 * Shows first-level names as a single-choice list and, on a tap, reports that row's entries from
 * three parallel lists. The three lists are read at the same index. So that every tapped row has
 * matching entries, the second and third lists must be at least as long as the first. A tap
 * highlights the row in green, redraws all rows, and then calls every OnSecondClassSelectListener
 * in the order they were added.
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

public class BedClassListTwoAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Sets the row count and supplies the text of each row.
     */
    private ArrayList<String> firstLevelNames;
    /**
     * Parallel to firstLevelNames: the entry at index i belongs to the first-level name at index
     * i, and it is only passed to listeners, never displayed.
     */
    private ArrayList<String> secondLevelNames;
    /**
     * Parallel to firstLevelNames in the same way, and also only passed to listeners.
     */
    private ArrayList<String> thirdLevelNames;
    private List<OnSecondClassSelectListener> listeners;
    private int selectedIndex;

    public BedClassListTwoAdapter(Context context,
                                  ArrayList<String> firstLevelNames,
                                  ArrayList<String> secondLevelNames,
                                  ArrayList<String> thirdLevelNames) {
        this.context = context;
        if (firstLevelNames != null && firstLevelNames.size() > 0) {
            this.firstLevelNames = firstLevelNames;
        } else {
            this.firstLevelNames = new ArrayList<>();
        }
        if (secondLevelNames != null && secondLevelNames.size() > 0) {
            this.secondLevelNames = secondLevelNames;
        } else {
            this.secondLevelNames = new ArrayList<>();
        }
        if (thirdLevelNames != null && thirdLevelNames.size() > 0) {
            this.thirdLevelNames = thirdLevelNames;
        } else {
            this.thirdLevelNames = new ArrayList<>();
        }
        this.listeners = new ArrayList<>();
        this.selectedIndex = 0;
    }

    public MyViewHolder createHolder(ViewGroup holder, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bed_class_list_item, holder, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(final MyViewHolder holder, final int position) {
        // Only the first-level name is displayed; the other two lists are read only when the row
        // is tapped.
        holder.titleText.setText(firstLevelNames.get(position));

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
                setSelectedIndex(position);
                // All three values are read at tap time. For example, tapping row 2 passes index 2
                // of each list, so a list shorter than 3 entries makes get throw
                // IndexOutOfBoundsException.
                notifyListeners(position,
                        firstLevelNames.get(position),
                        secondLevelNames.get(position),
                        thirdLevelNames.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the first list only; the other two lists have no effect on it.
        return firstLevelNames != null ? firstLevelNames.size() : 0;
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

    public void setData(ArrayList<String> newFirstLevelNames,
                        ArrayList<String> newSecondLevelNames,
                        ArrayList<String> newThirdLevelNames) {
        // Each list is replaced on its own, and a null or empty argument leaves that list
        // unchanged. Passing only a new first list therefore keeps the old second and third lists,
        // which must still line up with it. Each copy lets a caller pass this adapter's own list.
        if (newFirstLevelNames != null && newFirstLevelNames.size() > 0) {
            ArrayList<String> firstCopy = new ArrayList<>(newFirstLevelNames);
            firstLevelNames.clear();
            firstLevelNames.addAll(firstCopy);
            notifyDataSetChanged();
        }
        if (newSecondLevelNames != null && newSecondLevelNames.size() > 0) {
            ArrayList<String> secondCopy = new ArrayList<>(newSecondLevelNames);
            secondLevelNames.clear();
            secondLevelNames.addAll(secondCopy);
            notifyDataSetChanged();
        }
        if (newThirdLevelNames != null && newThirdLevelNames.size() > 0) {
            ArrayList<String> thirdCopy = new ArrayList<>(newThirdLevelNames);
            thirdLevelNames.clear();
            thirdLevelNames.addAll(thirdCopy);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the first and second lists; thirdLevelNames keeps its entries until setData receives
     * a non-empty third list. With the first list empty, the row count is 0.
     */
    public void clearData() {
        firstLevelNames.clear();
        secondLevelNames.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置选中索引
     */
    public void setSelectedIndex(int index) {
        // Public, so calling code can move the highlight without notifying listeners. Indexes
        // outside the first list's range are ignored.
        if (index < 0 || index >= getItemCount()) {
            return;
        }
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * 通知所有监听器
     */
    private void notifyListeners(int position, String firstLevel, String secondLevel, String thirdLevel) {
        // Every listener receives the same four values, in the order the listeners were added.
        if (listeners != null && !listeners.isEmpty()) {
            for (OnSecondClassSelectListener listener : listeners) {
                listener.onSecondClassSelected(position, firstLevel, secondLevel, thirdLevel);
            }
        }
    }

    /**
     * 添加监听器
     */
    public void addListener(OnSecondClassSelectListener listener) {
        // listeners is created in the constructor, so this guard does not return. Adding the same
        // listener twice makes it fire twice.
        if (listeners == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 移除监听器
     */
    public void removeListener(OnSecondClassSelectListener listener) {
        // Removes only the first matching registration.
        if (listeners != null && !listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    public interface OnSecondClassSelectListener {
        void onSecondClassSelected(int position, String firstLevel, String secondLevel, String thirdLevel);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_bed_class_title);
        }
    }
}
