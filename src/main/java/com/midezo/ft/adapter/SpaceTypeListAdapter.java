/*
 * Shows bed-type entries as single text rows and reports a tap on a row's text, by row position,
 * to an optional listener. Rows come from the constructor list or setData. removeItem removes them
 * one at a time and clear removes them all.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.BedTypeInfoModel;

import java.util.ArrayList;
import java.util.List;

public class SpaceTypeListAdapter extends RecyclerView.Adapter<SpaceTypeListAdapter.MyViewHolder> {
    /**
     * Keeps the caller's list object when it is non-empty, otherwise a new empty list, so it is
     * never null.
     */
    private List<BedTypeInfoModel> items;
    private final Context context;
    private final RequestOptions requestOptions;
    private OnBedTypeClickListener itemListener = null;

    public SpaceTypeListAdapter(Context context, List<BedTypeInfoModel> items) {
        this.context = context;

        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

        this.requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_new_bed_class_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The row shows only the getBed text of its entry.
        holder.bedText.setText(items.get(position).getBed());

        holder.bedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener supplies a listener. The reported
                // position is the index captured when the row was bound.
                if (itemListener != null) {
                    itemListener.onBedTypeClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView bedText;

        public MyViewHolder(View itemView) {
            super(itemView);
            bedText  = (TextView)itemView.findViewById(R.id.tv_space_bed_type);
        }
    }

    /**
     * Replaces all rows only when list has entries. Null or empty input leaves the rows as they
     * are.
     */
    public void setData(List<BedTypeInfoModel> list) {
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * position must be from 0 to size minus 1, or List.remove throws. notifyItemRemoved reports
     * the removed slot. The full notifyDataSetChanged after it rebinds every row so click handlers
     * capture their shifted positions. For example, removing row 1 of 3 makes the old row 2 report
     * position 1.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        //items数目改变
        notifyDataSetChanged();
    }

    public interface OnBedTypeClickListener {
        void onBedTypeClick(int position);
    }

    public void setOnItemClickListener(OnBedTypeClickListener listener) {
        itemListener = listener;
    }
}
