/*
 * Shows friend entries as rows with an avatar, a nickname and a level badge. A tap on the avatar
 * or the name opens ActivityUserHomePage with a "userId" extra. A tap on the message view forwards
 * the entry's details to the optional FriendClickListener. The constructor keeps the caller's list
 * when it is non-empty, and replaceItems and clearItems change that list and then rebind every
 * row.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.bean.GetMyFriendListModel;
import com.midezo.ft.net.ApiRequests;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyFriendListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Never null after construction. It is either the caller's non-empty list, kept by reference,
     * or a fresh ArrayList.
     */
    private List<GetMyFriendListModel.ResdataBean> items;
    private FriendClickListener listener = null;

    /**
     * Built once per adapter. Avatars crop to fill and show head_portrait while loading and on
     * failure, and level badges below use level_1 the same way with no crossfade.
     */
    private final RequestOptions headOptions;
    private final RequestOptions levelOptions;

    public MyFriendListAdapter(Context context, List<GetMyFriendListModel.ResdataBean> items) {
        this.context = context;
        if (null != items && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

        this.headOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);

        this.levelOptions = new RequestOptions()
                .placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.onCreateMyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.onBindMyViewHolder((MyViewHolder) holder, position);
    }

    public MyViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_my_friend_list_item, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    /**
     * Every listener below captures position as final, so it reads the entry at the index from the
     * row's last bind when tapped.
     */
    public void onBindMyViewHolder(final MyViewHolder holder, final int position) {
        holder.messageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != listener) {
                    // The nickname fills both the nickName and desc arguments, and the avatar URL
                    // goes in as userHeadImg.
                    listener.onFriendClick(position, items.get(position).getNickname(), items.get(position).getUserId(), items.get(position).getHeadimg(), items.get(position).getNickname());
                }
            }
        });

        Glide
                .with(this.context)
                .load(this.items.get(position).getHeadimg())
                .apply(this.headOptions)
                .into(holder.headView);

        // 等级
        Glide.with(this.context)
                .load(ApiRequests.getUrl("static/xhdpi/level_" + this.items.get(position).getUserIndex() + ".png"))
                .apply(this.levelOptions)
                .into(holder.indexView);
        // The badge path is built from userIndex and resolved by ApiRequests.getUrl; for example,
        // userIndex 5 gives "static/xhdpi/level_5.png". A failed load falls back to level_1.
        holder.indexView.setVisibility(View.VISIBLE);
        holder.nameView.setText(this.items.get(position).getNickname());
        // The avatar and the name both lead to the same user home page, keyed by the entry's
        // userId.
        holder.headView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityUserHomePage.class);
                intent.putExtra("userId", items.get(position).getUserId());
                context.startActivity(intent);
            }
        });
        holder.nameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityUserHomePage.class);
                intent.putExtra("userId", items.get(position).getUserId());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    /**
     * Copies a non-empty list into the adapter's list and rebinds every row. Null or empty input
     * is ignored, so clearItems is the way to empty the rows.
     */
    public void replaceItems(List<GetMyFriendListModel.ResdataBean> items) {
        if (null != items && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Empties the adapter's list, which is the caller's own if the constructor kept it, then
     * rebinds.
     */
    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void setListener(FriendClickListener listener) {
        this.listener = listener;
    }

    public interface FriendClickListener {
        void onFriendClick(int position, String nickName, String userId, String userHeadImg, String desc);
    }

    /**
     * Holds the row views, found once in adapter_my_friend_list_item, so binding needs no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headView;
        TextView nameView;
        TextView messageView;
        TextView labelView;
        ImageView indexView;

        public MyViewHolder(View v) {
            super(v);

            this.headView = v.findViewById(R.id.iv_my_friend_head);
            this.nameView = v.findViewById(R.id.tv_my_friend_name);
            this.messageView = v.findViewById(R.id.tv_my_friend_send_message);
            this.labelView = v.findViewById(R.id.tv_my_friend_label);
            this.indexView = v.findViewById(R.id.tv_my_index);

        }
    }

}
