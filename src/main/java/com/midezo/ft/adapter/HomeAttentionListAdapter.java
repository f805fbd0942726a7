/*
 * Lists recommended users on the home screen, showing each user's name, introduction, avatar,
 * level badge and a follow button. The list given to the constructor, or a new empty one, is kept
 * and changed in place by replaceItems and clearItems, each of which refreshes the whole list.
 * Tapping the avatar opens that user's home page. Tapping the follow button passes the position,
 * user id and follow flag to the follow listener, which decides what happens next.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.bean.sendCommRecommendUserModel;
import com.midezo.ft.net.ApiRequests;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页关注推荐的接口
 */
public class HomeAttentionListAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until setFollowListener is called; while it is null, follow taps do nothing.
     */
    private FollowListener followListener = null;

    private final Context context;
    private List<sendCommRecommendUserModel.ResdataBean> items;
    /**
     * Avatar requests show the default head image while loading and on failure, and are
     * center-cropped.
     */
    private final com.bumptech.glide.request.RequestOptions headOptions;
    /**
     * Level badge requests fall back to the level_1 image while loading and on failure, with no
     * fade animation.
     */
    private final com.bumptech.glide.request.RequestOptions levelOptions;

    public HomeAttentionListAdapter(Context context, List<sendCommRecommendUserModel.ResdataBean> items) {
        this.context = context;
        // A non-empty list is kept as the same reference, so later replaceItems and clearItems
        // calls also change the caller's list. A null or empty list is replaced by a new list.
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        headOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();

        levelOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(((MyViewHolder) holder), position);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_attention_list_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Every listener below captures the position passed to this bind, so it reads items by that
     * index when tapped.
     */
    public void bindItem(final MyViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getNickname());
        holder.introView.setText(items.get(position).getPersonaldesc());

        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityUserHomePage.class);
                intent.putExtra("userId", items.get(position).getUserId());
                context.startActivity(intent);
            }
        });

        // Tapping the avatar opens the user home page with the item's user id under the "userId"
        // extra. This second assignment replaces the identical one set just above.
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityUserHomePage.class);
                intent.putExtra("userId", items.get(position).getUserId());
                context.startActivity(intent);
            }
        });

        com.bumptech.glide.Glide.with(this.context)
                .load(items.get(position).getHeadimg())
                .apply(headOptions)
                .into(holder.headImage);
        // The badge URL is built from the user's level index; for example, index 3 requests
        // "static/xhdpi/level_3.png" resolved by ApiRequests.getUrl.
        com.bumptech.glide.Glide.with(this.context)
                .load(ApiRequests.getUrl("static/xhdpi/level_" + items.get(position).getUserIndex() + ".png"))
                .apply(levelOptions)
                .into(holder.indexImage);
        holder.indexImage.setVisibility(View.VISIBLE);

        // A flag of "0" shows the "关注" label with the theme-colour style. Any other value shows
        // "互相关注" with the fans style.
        if (items.get(position).getIsFollower().equals("0")) {
            holder.messageView.setText("关注");
            holder.messageView.setTextColor(this.context.getResources().getColor(R.color.essential_colour));
            holder.messageView.setBackground(this.context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
        } else {
            holder.messageView.setText("互相关注");
            holder.messageView.setTextColor(this.context.getResources().getColor(R.color.colorText));
            holder.messageView.setBackground(this.context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
        }

        // Reports the tap with the bound position, user id and current follow flag, and only when
        // a listener is set.
        holder.messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followListener != null) {
                    followListener.onFollowClick(position, items.get(position).getUserId(), items.get(position).getIsFollower());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * 重置数据
     */
    public void replaceItems(List<sendCommRecommendUserModel.ResdataBean> list) {
        // A null or empty list is ignored, so replaceItems never empties the adapter; clearItems
        // is the way to do that.
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 清除全部数据
     */
    public void clearItems() {
        // Empties the same list object held since construction and refreshes every row.
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 关注用户
     */
    public interface FollowListener {
        void onFollowClick(int position, String userId, String flag);
    }

    /**
     * Looks up each row's views once for each inflated row. The layout field is found but never
     * read by the code shown.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView headImage;
        TextView nameView;
        TextView messageView;
        TextView introView;
        ImageView indexImage;
        RelativeLayout layout;

        public MyViewHolder(View inflate) {
            super(inflate);
            headImage = (RoundedImageView) inflate.findViewById(R.id.iv_home_attention_head);
            nameView = (TextView) inflate.findViewById(R.id.tv_home_attention_name);
            messageView = (TextView) inflate.findViewById(R.id.tv_home_attention_message);
            introView = (TextView) inflate.findViewById(R.id.tv_home_attention_introduce);
            indexImage = (ImageView) inflate.findViewById(R.id.tv_home_attention_index);
            layout = (RelativeLayout) inflate.findViewById(R.id.rl_home_attention_layout);
        }
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }
}
