/*
 * Shows posts as cards with the author's avatar, nickname and level icon, plus the post's content,
 * type and cover image. Items are held as Object, and binding casts each one to
 * FindCircleDynamicInfo. The level icon URL is built from the user's level through
 * ApiRequests.getUrl. A tap on a card sends the post's article id to articleClickListener when one
 * is set. A non-empty list passed to the constructor is kept by reference, and replaceItems and
 * clear change it and refresh every row.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.FindCircleDynamicInfo;
import com.midezo.ft.net.ApiRequests;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FindCircleDynamicListAdapter extends RecyclerView.Adapter<FindCircleDynamicListAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Elements are typed Object, but bindItem casts every one to FindCircleDynamicInfo. An element
     * of any other type throws ClassCastException when its row is bound.
     */
    private List<Object> items;
    private OnArticleClickListener articleClickListener = null;
    private OnItemActionListener itemActionListener = null;
    private final com.bumptech.glide.request.RequestOptions headOptions;
    private final com.bumptech.glide.request.RequestOptions levelOptions;

    public interface OnArticleClickListener {
        void onArticleClick(String articleId);
    }

    public interface OnItemActionListener {
        void onItemAction(int position, String action, String id);
    }

    /**
     * @Description: 构造函数
     */
    public FindCircleDynamicListAdapter(Context context, List<Object> itemsData) {
        this.context = context;

        // A null or empty list becomes a new ArrayList, so replaceItems and clear always have a
        // list to modify.
        if (itemsData == null || itemsData.size() <= 0) {
            items = new ArrayList<>();
        } else {
            items = itemsData;
        }

        // Used for both the avatar and the cover, so a cover that fails to load also shows
        // home_portrait, center-cropped.
        headOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop();
        // The level icon falls back to level_1 while loading or on failure. dontAnimate stops the
        // icon from fading in again each time a row is rebound.
        levelOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.level_1).error(R.mipmap.level_1).dontAnimate();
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
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_find_circle_dynamic_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(@NonNull MyViewHolder holder, final int position) {
        // info is final so the click handler can read it. A tap reports the post that was bound
        // here, even if the list changes later.
        final FindCircleDynamicInfo info = (FindCircleDynamicInfo) items.get(position);
        holder.contentText.setText(info.getContent());
        holder.nameText.setText(info.getNickname());
        holder.typeText.setText(info.getTypeId());
        com.bumptech.glide.Glide.with(context).load(info.getHeadimg()).apply(headOptions).into(holder.headImage);
        com.bumptech.glide.Glide.with(context).load(info.getCover()).apply(headOptions).into(holder.coverImage);
        // Example: a user level of 3 gives the path "static/xhdpi/level_3.png", which
        // ApiRequests.getUrl turns into the address Glide loads.
        com.bumptech.glide.Glide.with(context).load(ApiRequests.getUrl("static/xhdpi/level_"+info.getUserLevel()+".png")).apply(levelOptions).into(holder.indexIcon);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setArticleClickListener has been called.
                if(articleClickListener != null){
                    articleClickListener.onArticleClick(info.getArticleId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, contentText, typeText;
        ImageView indexIcon;
        RoundedImageView headImage,coverImage;
        LinearLayout container;

        /**
         * Looks up every view once per holder, so binding only sets content.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_find_circle_name);
            contentText = itemView.findViewById(R.id.tv_find_circle_content);
            typeText = itemView.findViewById(R.id.tv_find_circle_type);
            indexIcon = itemView.findViewById(R.id.tv_find_circle_index);
            headImage = itemView.findViewById(R.id.iv_find_circle_head);
            coverImage = itemView.findViewById(R.id.rv_find_circle_cover);
            container = itemView.findViewById(R.id.rl_find_circle_layout);

        }
    }

    /**
     * A null or empty replacement is ignored and the current cards stay; use clear to empty the
     * list.
     */
    public void replaceItems(List<Object> replacementLingerList) {
        if (replacementLingerList == null || replacementLingerList.size() <= 0) {
            return;
        }

        items.clear();
        items.addAll(replacementLingerList);

        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setArticleClickListener(OnArticleClickListener articleClickListener) {
        this.articleClickListener = articleClickListener;
    }

    public void setItemActionListener(OnItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }
}
