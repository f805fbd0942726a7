/*
 * Shows SortDataModel entries as rows, each with a name and a right-hand icon whose visibility
 * follows the entry's isShow flag. A tap on a name reports its position and name to
 * OnSortClickListener. replaceItems swaps in new entries and clearItems empties the list, and both
 * redraw every row. The adapter never changes isShow itself, so the caller updates the models and
 * then rebinds.
 */
package com.midezo.ft.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.SortDataModel;

import java.util.ArrayList;
import java.util.List;

public class OptionSortAdapter extends RecyclerView.Adapter<OptionSortAdapter.MyViewHolder> {
    private final Activity activity;
    private List<SortDataModel> items;
    private OnSortClickListener clickListener = null;

    public OptionSortAdapter(Activity activity, List<SortDataModel> items) {
        this.activity = activity;
        // A non-empty list is kept as is, so replaceItems and clearItems change the caller's list.
        // A null or empty argument gets a new ArrayList.
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public MyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(activity).inflate(R.layout.option_sort_item, parent, false);
        return new MyViewHolder(mView);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getName());
        // Both branches are needed because holders are recycled. Without the GONE case, a row
        // reused from an entry with isShow set would keep showing the icon.
        if(items.get(position).isShow()){
            holder.rightIcon.setVisibility(View.VISIBLE);
        }else{
            holder.rightIcon.setVisibility(View.GONE);
        }
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the position captured at bind time and the entry's name, not the
                    // model itself. Nothing happens without a listener.
                    clickListener.onItemClick(position, items.get(position).getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * 更新数据
     *
     * @param data 数据集合
     */
    public void replaceItems(List<SortDataModel> data) {
        // Null or empty input is ignored, so the old rows stay; clearItems is the way to empty the
        // list.
        if (data != null && data.size() > 0) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置子项点击事件
     *
     * @param listener 点击监听
     */
    public void setClickListener(OnSortClickListener listener) {
        clickListener = listener;
    }

    public interface OnSortClickListener {
        void onItemClick(int position, String name);
    }

    /* 创建ViewHolder */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView rightIcon;
        TextView spareText;
        TextView nameText;

        public MyViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in option_sort_item with these view types, or the casts and
            // later calls fail.
            nameText = (TextView) itemView.findViewById(R.id.tv_sory_name);
            rightIcon = (ImageView) itemView.findViewById(R.id.iv_sory_right);
        }
    }
}
