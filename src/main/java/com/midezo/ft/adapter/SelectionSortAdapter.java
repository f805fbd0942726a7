/*
 * Shows a list of class entries as rows with a name and a checkbox, and reports each checkbox
 * change to one registered listener. The listener gets the row position, class id, new checked
 * state and class name. Each box starts from the entry's isIsshow flag when the row is bound.
 * Entries arrive page by page through addItems, which appends them and marks the end once a page
 * is shorter than pageSize. clear empties the list and resets that end mark so loading can start
 * over.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendCommClubClassModel;

import java.util.ArrayList;
import java.util.List;

public class SelectionSortAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<sendCommClubClassModel.ResdataBean> items;
    private RequestManager requestManager;
    private com.bumptech.glide.request.RequestOptions options;

    /**
     * Set by addItems when a page comes back short and reset by clear; callers read it through
     * isEndReached to decide whether to request more.
     */
    boolean endReached;
    /**
     * Used by addItems to detect a short page and by getPageCount as its divisor, so it must stay
     * above zero; setPageSize changes both uses at once.
     */
    int pageSize = 10;
    private  OnCheckChangeListener listener = null;

    public SelectionSortAdapter(Context context, List<sendCommClubClassModel.ResdataBean> list) {
        this.context = context;
        // A non-empty list is kept as the same object, so later appends and clear also change the
        // caller's list; null or empty input gets a fresh ArrayList, so items is never null
        // afterwards.
        if (list != null && list.size() > 0) {
            this.items = list;
        } else {
            this.items = new ArrayList<>();
        }

        this.endReached = false;
        options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.addimg_icon).error(R.mipmap.addimg_icon).centerCrop();
        requestManager = com.bumptech.glide.Glide.with(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((MyViewHolder)holder, position);
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_circle_report_list_item, parent, false);
        return new MyViewHolder(v);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getClassName());
        // The old listener is removed before setting the check state because the holder may be
        // recycled, and setChecked would otherwise fire the listener left from the row this holder
        // showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (items.get(position).isIsshow()){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The reported position is the holder's current adapter position, while the id and
                // name are read with the position captured when the row was bound.
                listener.onSelectionChanged(holder.getAdapterPosition(),items.get(position).getCoterieClassId(),isChecked,items.get(position).getClassName());
            }
        });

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
     * Appends one page and redraws every row. A null or empty page changes nothing, including
     * endReached. With pageSize 10, a page of 7 items sets endReached, while a full page of 10
     * leaves it false.
     */
    public void addItems(List<sendCommClubClassModel.ResdataBean> replayDetBeanList){
        if (replayDetBeanList != null && replayDetBeanList.size() > 0) {
            items.addAll(replayDetBeanList);
            notifyDataSetChanged();
            if (replayDetBeanList.size() < pageSize){
                this.endReached = true;
            }
        }
    }

    public void setListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    public boolean isEndReached() {
        return endReached;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount(){
        // Integer division by pageSize, so with pageSize 10, 21 items give 2 and 22 give 2.
        return items.size()/pageSize;
    }
    /**
     * Empties the list and clears endReached so paging can begin again from the first page.
     */
    public void clear(){
        items.clear();
        this.endReached = false;
        notifyDataSetChanged();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView nameView;
        CheckBox checkBox;
        public MyViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.tv_report_name);
            checkBox = (CheckBox) v.findViewById(R.id.cb_report_select);
        }
    }


    /**
     * Receives one call per checkbox toggle with the row position, the class id, the new checked
     * state and the class name.
     */
    public interface OnCheckChangeListener{
        void onSelectionChanged(int position, String classId, boolean isChecked,String className);

    }
}
