/*
 * Shows messages as rows with the user's avatar, nickname and time, and keeps paging state for
 * loading more. appendItems adds one page and sets reachedEnd when that page is shorter than
 * pageSize. clear empties the list and resets reachedEnd, and getPageCount gives the number of
 * full pages held. A tap on a row sends that row's user id to userClickListener. A non-empty list
 * passed to the constructor is kept by reference.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.MessageModel;
import com.midezo.ft.net.AppPreferences;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FansMessageListAdapter extends RecyclerView.Adapter<FansMessageListAdapter.MyViewHolder> {
    private final AppPreferences apiClient;
    private final com.bumptech.glide.request.RequestOptions avatarOptions;
    private final Context context;
    private List<MessageModel.ResdataBean> items;
    private OnUserClickListener userClickListener = null;
    private com.bumptech.glide.request.RequestOptions levelOptions;
    private OnItemClickListener itemClickListener = null;
    /**
     * Becomes true once a short page is appended. Only clear sets it back to false.
     */
    boolean reachedEnd;
    /**
     * The expected size of a full page, 10 by default. appendItems and getPageCount both use it.
     */
    int pageSize = 10;

    public interface OnUserClickListener {
        void onUserClick(int position, String userId);
    }

    /**
     * @Description: 构造函数
     */
    public FansMessageListAdapter(Context context, List<MessageModel.ResdataBean> itemsData) {
        this.context = context;

        // A null or empty list becomes a new ArrayList, so appendItems, removeItem and clear
        // always have a list to work on.
        if (itemsData == null || itemsData.size() <= 0) {
            items = new ArrayList<MessageModel.ResdataBean>();
        } else {
            items = itemsData;
        }

        reachedEnd = false;

        // The avatar shows head_portrait while loading and on failure, center-cropped.
        avatarOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();

        levelOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.level_1).error(R.mipmap.level_1).dontAnimate();
        apiClient = AppPreferences.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_like_message_list_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(@NonNull final MyViewHolder holder, final int position) {

        holder.nameText.setText(items.get(position).getNickname());
        holder.timeText.setText(items.get(position).getTime());
        // Loading into the same view replaces any earlier request, so a recycled row does not show
        // the previous user's avatar.
        com.bumptech.glide.Glide.with(context).load(items.get(position).getHeadimg()).apply(avatarOptions).into(holder.avatar);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from getAdapterPosition at the moment of the tap. The user id
                // is read with the position captured when the row was last bound.
                userClickListener.onUserClick(holder.getAdapterPosition(),items.get(position).getUserId());
            }
        });
    }

    public void setUserClickListener(OnUserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        TextView nameText;
        TextView timeText;
        RelativeLayout container;


        public MyViewHolder(View itemView) {
            super(itemView);

            avatar = (RoundedImageView) itemView.findViewById(R.id.iv_like_message_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_like_message_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_like_message_time);
            container = itemView.findViewById(R.id.rl_like_message_layout);
        }
    }

    /**
     * Example with pageSize 10: appending 7 items sets reachedEnd, while appending 10 leaves it
     * false. An empty page returns here, before the end check, so an empty page never sets
     * reachedEnd.
     */
    public void appendItems(List<MessageModel.ResdataBean> appendList) {
        if (appendList == null || appendList.size() <= 0) {
            return;
        }
        items.addAll(appendList);
        notifyDataSetChanged();

        // a page shorter than the page size means there is no more data
        if(appendList.size() < pageSize){
            reachedEnd = true;
        }
    }

    /**
     * Later items move up by one. The full refresh that follows rebinds every row, so each click
     * handler captures its new position again.
     */
    public void removeItem(int position){
        items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        // Resetting reachedEnd lets paging start again from the first page after the list is
        // emptied.
        reachedEnd = false;
        notifyDataSetChanged();
    }

    public boolean isReachedEnd() {
        return reachedEnd;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * A new size affects later end checks in appendItems and every later getPageCount result.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Integer division by pageSize. For example, with a page size of 10, 21 items give 2 and 10
     * items give 1.
     */
    public int getPageCount() {
        return items.size() / pageSize;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, String url);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
