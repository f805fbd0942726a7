/*
 * Shows month entries as read-only text rows whose look follows each entry's checked flag. A
 * checked row uses the essential color and hides its second text view, while an unchecked row is
 * gray with that view shown. setItems replaces the content and clear empties it. getSelectedData
 * returns the texts of the checked entries in list order. No row sets a click handler, so the
 * checked flags are only read here, never changed.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.ShareTimeMonthModel;

import java.util.ArrayList;
import java.util.List;

public class SharePreviewMonthAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<ShareTimeMonthModel> items;
    protected SharePreviewMonthAdapter.OnMonthSelectListener listener;

    public SharePreviewMonthAdapter(Context context, List<ShareTimeMonthModel> list) {
        this.context = context;
        // Keeps a non-empty list as the same object, so setItems and clear also change the
        // caller's list; null or empty input starts from a new list.
        if (list != null && list.size() > 0) {
            this.items = list;
        } else {
            this.items = new ArrayList<>();
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((SharePreviewMonthAdapter.MyViewHolder) holder, position);
    }

    public SharePreviewMonthAdapter.MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_share_priview_month_item, parent, false);
        return new SharePreviewMonthAdapter.MyViewHolder(v);
    }

    public void bindItem(final SharePreviewMonthAdapter.MyViewHolder holder, final int position) {
        holder.timeView.setText(items.get(position).getData());

        // Both branches set the color and the visibility because a recycled holder keeps whatever
        // state the row it showed before left behind.
        if (items.get(position).isChecked()) {
            holder.timeView.setTextColor(context.getResources().getColor(R.color.essential_colour));
            holder.pitchOnView.setVisibility(View.GONE);
        } else {
            holder.timeView.setTextColor(context.getResources().getColor(R.color.unified_gray));
            holder.pitchOnView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }

    }

    /**
     * Null or empty input does nothing and the previous months stay. Otherwise the list is
     * cleared, refilled in the given order and every row redrawn.
     */
    public void setItems(List<ShareTimeMonthModel> items) {
        if (items != null && items.size() > 0){
            this.items.clear();
            this.items.addAll(items);

            notifyDataSetChanged();
        }

    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(SharePreviewMonthAdapter.OnMonthSelectListener listener) {
        this.listener = listener;
    }
    /**
     * Walks the list in order and collects getData of each checked entry. With nothing checked it
     * returns an empty list rather than null.
     */
    public ArrayList<String> getSelectedData() {
        ArrayList<String> temp = new ArrayList<>();
        for (int j = 0; j < items.size(); j++) {
            if (items.get(j).isChecked()){
                temp.add(items.get(j).getData());
            }
        }

        return temp;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView pitchOnView;
        public MyViewHolder(View v) {
            super(v);
            timeView = v.findViewById(R.id.tv_share_time);
            pitchOnView = v.findViewById(R.id.tv_share_pitch_on);

        }
    }

    /**
     * Declares a callback with only a row position; setListener stores it in the protected field.
     */
    public interface OnMonthSelectListener{
        void onSelect(int position);

    }
}
