/*
 * Lists groups as tappable rows that show a name and a rounded image loaded with Glide. A tap
 * passes the row's position, id and name to an optional listener. All rows share one
 * RequestManager bound to the adapter's context and one set of request options, so they get the
 * same placeholder, error image and crop. addItems appends a page and sets an end flag when that
 * page is shorter than pageSize. clear resets both the list and the flag.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendCommReleaseDynamicCoterieModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectionSortPublishAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<sendCommReleaseDynamicCoterieModel.ResdataBean> items;
    private RequestManager requestManager;
    private com.bumptech.glide.request.RequestOptions options;

    /**
     * Becomes true in addItems after a short page and false again in clear; exposed through
     * isEndReached.
     */
    boolean endReached;
    int pageSize = 10;
    private OnCoterieClickListener listener = null;

    public SelectionSortPublishAdapter(Context context, List<sendCommReleaseDynamicCoterieModel.ResdataBean> list) {
        this.context = context;
        // Non-empty input is used as is, so appending and clearing alter that same list; otherwise
        // a new empty list keeps later calls from meeting null.
        if (list != null && list.size() > 0) {
            this.items = list;
        } else {
            this.items = new ArrayList<>();
        }

        this.endReached = false;
        // The same icon is shown while an image loads and when loading fails, and centerCrop fills
        // the rounded view without distorting the picture.
        options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.addimg_icon).error(R.mipmap.addimg_icon).centerCrop();
        // Glide.with(context) ties every request made here to that context's lifecycle.
        requestManager = com.bumptech.glide.Glide.with(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((MyViewHolder) holder, position);
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.publish_selection_sort_item, parent, false);
        return new MyViewHolder(v);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getCoterieName());
        // Glide cancels any earlier request aimed at this image view before starting the new one,
        // so a recycled row does not end up showing the previous row's image.
        requestManager.load(items.get(position).getCoterieImage()).apply(options).into(holder.headImage);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setListener has been given a listener.
                if (listener != null) {
                    listener.onCoterieClick(position, items.get(position).getCoterieId(),items.get(position).getCoterieName());
                }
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
     * A null or empty page is ignored and leaves endReached untouched. With pageSize 10, a page of
     * 4 items marks the end.
     */
    public void addItems(List<sendCommReleaseDynamicCoterieModel.ResdataBean> replayDetBeanList) {
        if (replayDetBeanList != null && replayDetBeanList.size() > 0) {
            items.addAll(replayDetBeanList);
            notifyDataSetChanged();
            if (replayDetBeanList.size() < pageSize) {
                this.endReached = true;
            }
        }
    }

    public void setListener(OnCoterieClickListener listener) {
        this.listener = listener;
    }

    public boolean isEndReached() {
        return endReached;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Keep this above zero, because getPageCount divides by it.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        // Integer division by pageSize, so with pageSize 10, 21 items give 2 and 22 give 2. The result
        // is also logged
        // under the tag "qaz".
        Log.i("qaz","getPage: "+items.size() / pageSize);
        return items.size() / pageSize;
    }

    /**
     * Also resets endReached so a new load can fetch pages from the start.
     */
    public void clear() {
        items.clear();
        this.endReached = false;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RoundedImageView headImage;
        LinearLayout layout;

        public MyViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.tv_selection_sort_name);
            headImage = (RoundedImageView) v.findViewById(R.id.rd_selection_sort_head);
            layout = (LinearLayout) v.findViewById(R.id.ll_selection_sort_layout);
        }
    }


    /**
     * Called once per row tap with the bound position and that row's group id and name.
     */
    public interface OnCoterieClickListener {
        void onCoterieClick(int position, String coterieId,String coterieName);

    }
}
