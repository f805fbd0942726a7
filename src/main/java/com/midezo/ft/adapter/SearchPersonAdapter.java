/*
 * Adapts a paged list of user search results into RecyclerView rows showing a nickname, avatar,
 * level icon and follow button. RecyclerView's create and bind callbacks forward to
 * inflateItemView, bindItem and bindPartial, and a rebind that carries payloads refreshes only the
 * follow button. appendData grows the backing list, removeItem shrinks it and clearData empties
 * it, and each of them notifies the view. Paging state is pageSize plus the endReached flag, which
 * appendData sets when a batch comes back shorter than a page and clearData resets. Taps on the
 * avatar and the follow button go to listeners registered through the two setters.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.sendcommSearchUserModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonAdapter extends RecyclerView.Adapter<SearchPersonAdapter.MyViewHolder> {
    private final Context context;
    /**
     * After construction this is either the caller's own non-empty list or a fresh empty
     * ArrayList, and the mutating methods change it in place.
     */
    private List<sendcommSearchUserModel.ResdataBean> items;
    /**
     * Avatar loading shows the default head image as placeholder and on error, cropped to fill.
     */
    private final com.bumptech.glide.request.RequestOptions headOptions;
    private final com.bumptech.glide.request.RequestOptions levelOptions;
    private OnFollowClickListener followListener = null;
    private OnHeadClickListener headClickListener = null;
    /**
     * Supplies the signed-in user's id, which bindItem compares against to hide the follow button
     * on the user's own row.
     */
    private final AppPreferences userManager;
    int pageSize = 10;//每页多少条
    boolean endReached;//是否到达尾页


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, List<Object> payloads) {
        bindPartial(holder, position, payloads);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    /**
     * A non-empty list is kept by reference, so appendData, removeItem and clearData also change
     * the caller's list; null or empty input gets a private empty list instead.
     */
    public SearchPersonAdapter(Context context, List<sendcommSearchUserModel.ResdataBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        endReached = false;
        headOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        levelOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();
        userManager = AppPreferences.getInstance();
    }

    public MyViewHolder inflateItemView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_my_interest_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * With no payloads this does a full bind. Any non-empty payload list, whatever it holds, only
     * restyles the follow button: isFollower "0" gives the 关注 (follow) style and every other value
     * the 已关注 (followed) style, while images and text are left as they are. Notifying an item
     * change with a payload after a follow toggle therefore avoids reloading the avatar.
     */
    public void bindPartial(MyViewHolder holder, final int position, List<Object> payloads) {

        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            if (items.get(position).getIsFollower().equals("0")) {
                holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                holder.followButton.setText("关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
            } else {
                holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
                holder.followButton.setText("已关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
            }
        }
    }



    /**
     * Fills one row from the item at the given position; isFollower and userId must be non-null
     * because equals is called on them.
     */
    public void bindItem(MyViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getNickname());
        // The click handler reads the item at the position captured at bind time, so rows must be
        // rebound whenever the list shifts.
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(headClickListener!=null){
                    headClickListener.onHeadClick(v, items.get(position).getUserId());
                }
            }
        });
        com.bumptech.glide.Glide.with(context).load(items.get(position).getHeadimg()).apply(headOptions).into(holder.headImage);
        // The level image path is built from userIndex; for example, userIndex 3 requests
        // getUrl("static/xhdpi/level_3.png"), and a failed load shows the level_1 image.
        com.bumptech.glide.Glide.with(context).load(ApiRequests.getUrl("static/xhdpi/level_" + items.get(position).getUserIndex() + ".png")).apply(levelOptions).into(holder.levelIcon);
        holder.levelIcon.setVisibility(View.VISIBLE);

        // The button is hidden only on the row whose userId equals the stored user id. Both
        // branches set visibility because a recycled holder keeps the visibility of its previous
        // row.
        if (items.get(position).getUserId().equals(userManager.getUserId())) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }

        // There are three states: "1" is followed and "0" is not followed. Any other value is
        // shown as 互相关注 (mutual follow) with the followed styling.
        if (items.get(position).getIsFollower().equals("1")) {
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
        } else if (items.get(position).getIsFollower().equals("0")) {
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.followButton.setText("关注");
            holder.followButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
            holder.followButton.setText("互相关注");
            holder.followButton.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
        }
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the holder's current adapter position together with the user id and
                // follow state read at the bound position; followListener must be registered
                // before any row is tapped.
                followListener.onFollowClick(holder.getAdapterPosition(), items.get(position).getUserId(), items.get(position).getIsFollower());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Appends a non-empty batch and redraws every row. With pageSize 10, a batch of 7 sets
     * endReached while a batch of 10 leaves it false; null or empty input changes nothing,
     * endReached included.
     */
    public void appendData(List<sendcommSearchUserModel.ResdataBean> newData) {
        if (newData != null && newData.size() > 0) {
            items.addAll(newData);
            notifyDataSetChanged();
            if (newData.size() < pageSize) {  //如果集合大小比每页大小小就会停止刷新
                endReached = true;
            }
        }
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        followListener = listener;
    }
    /**
     * The full data-change notice follows the removal so that every visible row is rebound, and
     * the positions captured by click handlers then match the shortened list.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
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
     * Integer division by pageSize. For example, with pageSize 10, 21 items give 2 and 10 items
     * give 1.
     */
    public int getPageCount() {
        // pageSize must be above zero or the division throws ArithmeticException.
        return items.size()/pageSize;
    }

    /**
     * Resetting endReached lets a fresh search page from the start.
     */
    public void clearData() {
        items.clear();
        endReached = false;
        notifyDataSetChanged();
    }
    public void setOnHeadClickListener(OnHeadClickListener listener) {
        headClickListener = listener;
    }
    public interface OnHeadClickListener {
        void onHeadClick(View v, String userId);
    }
    public interface OnFollowClickListener {
        void onFollowClick(int position, String userId, String isFollower);
    }

    /**
     * Looks up each row's views once per inflated layout; an id missing from
     * adapter_my_interest_list_item leaves its field null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView followButton;
        TextView labelText;
        TextView nameText;
        RoundedImageView headImage;
        ImageView levelIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_my_friend_head);
            nameText = itemView.findViewById(R.id.tv_my_friend_name);
            followButton = itemView.findViewById(R.id.tv_my_friend_send_message);
            labelText = itemView.findViewById(R.id.tv_my_friend_label);
            levelIcon = itemView.findViewById(R.id.tv_my_index);
        }
    }
}
