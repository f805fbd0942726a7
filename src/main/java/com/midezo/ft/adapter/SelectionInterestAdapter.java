/*
 * Shows selectable interest categories as RecyclerView rows with an image, a name and a check
 * icon, and lets the user toggle each one. The selected state lives on each model item, so it
 * survives recycling and bindItem reapplies it on every bind. A row tap flips that state, updates
 * the icon at once and reports the new state to the selection listener. appendData and clearData
 * manage a paged list, with pageSize and endReached tracking whether the last batch came back
 * short.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendCommClubClassModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectionInterestAdapter extends RecyclerView.Adapter<SelectionInterestAdapter.MyViewHolder> {


    private final Context context;
    /**
     * Holds the caller's non-empty list by reference, or a fresh ArrayList; selection flags are
     * written directly into these model objects.
     */
    private List<sendCommClubClassModel.ResdataBean> classes;
    private OnSelectionChangeListener selectionListener = null;
    private com.bumptech.glide.request.RequestOptions iconOptions;
    private RequestManager glideManager;
    private boolean selectionEnabled = true;

    int pageSize = 10;//每页多少条
    boolean endReached;//是否到达尾页


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    /**
     * Null or empty input yields a private empty list; the Glide options use the add-image icon as
     * placeholder and error image.
     */
    public SelectionInterestAdapter(Context context, List<sendCommClubClassModel.ResdataBean> classes) {
        this.context = context;
        if (classes != null && classes.size() > 0) {
            this.classes = classes;
        } else {
            this.classes = new ArrayList<>();
        }
        endReached = false;
        iconOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.addimg_icon)
                .error(R.mipmap.addimg_icon)
                .centerCrop();
        glideManager = com.bumptech.glide.Glide.with(context);
    }

    public MyViewHolder inflateItemView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.selection_sort_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public void bindItem(MyViewHolder holder, final int position) {
        holder.classNameText.setText(classes.get(position).getClassName());
        com.bumptech.glide.Glide.with(context).load(classes.get(position).getClassImage()).apply(iconOptions).into(holder.classImage);
        Log.i("qaz", "onBindViewHolder: "+ classes.get(position).getClassName());

        // Visibility is set in both branches because a recycled holder keeps the icon state of its
        // previous row.
        if (classes.get(position).isIsshow()) {
            holder.selectorIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectorIcon.setVisibility(View.GONE);
        }

        // Flips isIsshow on the model and the icon together without notifying the adapter. It then
        // reports the holder's current position, the class id, the name and the new state;
        // selectionListener must be set before any tap.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classes.get(position).isIsshow()) {
                    classes.get(position).setIsshow(false);
                    holder.selectorIcon.setVisibility(View.GONE);
                } else {
                    classes.get(position).setIsshow(true);
                    holder.selectorIcon.setVisibility(View.VISIBLE);
                }
                selectionListener.onSelectionChanged(holder.getAdapterPosition(), classes.get(position).getCoterieClassId(), classes.get(position).getClassName(), classes.get(position).isIsshow());
            }
        });
    }



    @Override
    public int getItemCount() {
        return classes != null ? classes.size() : 0;
    }

    /**
     * Adds a non-empty batch and redraws everything. With pageSize 10, a batch of 6 sets
     * endReached and a batch of 10 does not; null or empty input changes nothing.
     */
    public void appendData(List<sendCommClubClassModel.ResdataBean> newData) {
        if (newData != null && newData.size() > 0) {
            classes.addAll(newData);
            notifyDataSetChanged();
            if(newData.size() < pageSize) {  //如果集合大小比每页大小小就会停止刷新
                endReached = true;
            }
        }
    }

    public void setOnSelectionListener(OnSelectionChangeListener listener) {
        selectionListener = listener;
    }

    //是否已到达尾页
    public boolean isEndReached() {
        return endReached;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Integer division by pageSize. For example, with pageSize 10, 22 classes give 2 and 10
     * classes give 1.
     */
    public int getPageCount() {
        // pageSize must be above zero, otherwise this division throws ArithmeticException.
        return classes.size()/pageSize;
    }
    /**
     * Clears the list and endReached together so a reload starts from the first page.
     */
    public void clearData() {
        classes.clear();
        endReached = false;
        notifyDataSetChanged();
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged(int position, String id,String className, boolean isSelect);
    }

    /**
     * Each row's views are looked up once per inflated selection_sort_item layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView classImage;
        TextView classNameText;
        ImageView selectorIcon;
        LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            classImage = itemView.findViewById(R.id.rd_selection_sort_head);
            selectorIcon = itemView.findViewById(R.id.iv_selection_sort_selector);
            classNameText = itemView.findViewById(R.id.tv_selection_sort_name);
            itemLayout = itemView.findViewById(R.id.ll_selection_sort_layout);
        }
    }
}
