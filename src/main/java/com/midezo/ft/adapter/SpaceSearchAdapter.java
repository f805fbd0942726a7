/*
 * Shows room search results page by page, each row with a name, a subtitle and a thumbnail loaded
 * through Glide. A tap reports the position, space id and tod to the SpaceClickListener.
 * appendItems adds a page and sets loadFinished once a page shorter than pageSize arrives, so
 * callers can check isLoadFinished before asking for more. getPageCount gives the next page number
 * from the rows held so far. clear empties the list and resets loadFinished for a new search.
 */
package com.midezo.ft.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.SearchSpacelistModel;

import java.util.ArrayList;
import java.util.List;

/***
 * 搜索房间
 */
public class SpaceSearchAdapter extends RecyclerView.Adapter {


    private final FragmentActivity activity;
    private List<SearchSpacelistModel.ResdataBean.ListBean> items;
    /**
     * True once a short page has been appended; only clear sets it back to false.
     */
    boolean loadFinished;
    /**
     * The expected rows per page, 15 unless setPageSize changes it; appendItems and getPageCount
     * both read it.
     */
    int pageSize = 15;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tagText;
        TextView moneyText;
        ImageView spaceImage;
        LinearLayout linkArea;
        TextView nameText;
        RelativeLayout itemLayout;
        ImageView badgeImage;
        TextView priceText;
        TextView subtitleText;


        /**
         * Only the name, subtitle, thumbnail and click-area views are looked up here, and bindItem
         * uses only these.
         */
        public MyViewHolder(View v) {

            super(v);

            /** 名称 */
            nameText = (TextView) v.findViewById(R.id.tv_supermarket_name);

            moneyText = (TextView) v.findViewById(R.id.tv_supermarket_money);
            spaceImage = (ImageView) v.findViewById(R.id.img_supermarket_choiceness);


            linkArea = (LinearLayout) v.findViewById(R.id.lin_supermarket_choiceness);

        }
    }

    public SpaceSearchAdapter(FragmentActivity activity,
                              List<SearchSpacelistModel.ResdataBean.ListBean> items) {
        // A null or empty list becomes a new ArrayList, so appendItems and clear always have a
        // list; a non-empty list is shared with the caller.
        this.activity = activity;

        // 数据源不可为 null
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

        loadFinished = false;
    }

    public SpaceSearchAdapter.MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.space_search_item, parent, false);
        SpaceSearchAdapter.MyViewHolder holder = new SpaceSearchAdapter.MyViewHolder(itemView);
        return holder;
    }

    public void bindItem(final SpaceSearchAdapter.MyViewHolder holder, final int position) {

        /**标题*/
        holder.nameText.setText(items.get(position).getSpace_name());


        /**副标题*/
        holder.moneyText.setText(items.get(position).getSubtitle());


        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop();
        // into() replaces any earlier request on this view, so a recycled row doesn't show the
        // previous item's thumbnail once loading ends.
        com.bumptech.glide.Glide.with(activity)
                .load(items.get(position).getThumb_src())
                .apply(options)
                .into(holder.spaceImage);


        holder.linkArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The handler captures the bind-time position and reads that item's space id
                    // and tod when tapped.
                    listener.onSpaceClick(position, items.get(position).getSpaceId(), items.get(position).getTod());
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        return (null != items ? items.size() : 0);
    }

    public void appendItems(List<SearchSpacelistModel.ResdataBean.ListBean> items) {
        // With pageSize 15, appending 15 rows leaves loadFinished false and appending 7 sets it
        // true. A null or empty page is ignored entirely, so it doesn't set loadFinished.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();

            // 如果加载行数少于每页行数，则说明已是所有行
            if (items.size() < pageSize)
                loadFinished = true;
        }
    }

    public void clear() {
        this.items.clear();

        // Reset so that paging starts over after a new search.
        loadFinished = false;

        notifyDataSetChanged();
    }


    // 点击事件
    public interface SpaceClickListener {
        void onSpaceClick(int position, String infoId, String tod);
    }

    private SpaceClickListener listener = null;

    public void setListener(SpaceClickListener listener) {
        this.listener = listener;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * The new size changes both the short-page test in appendItems and the result of getPageCount.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        // Integer division plus one: 30 rows with pageSize 15 gives 3, and 20 rows gives 2. A
        // pageSize of 0 makes this throw ArithmeticException.
        return items.size() / pageSize + 1;
    }
}
