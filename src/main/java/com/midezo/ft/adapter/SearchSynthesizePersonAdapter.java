/*
 * Adapts the user section of a combined search result into RecyclerView rows with an avatar,
 * nickname, level name, optional badge and follow button. RecyclerView's create and bind callbacks
 * forward to inflateItemView and bindItem. There is no paging state: replaceData swaps the whole
 * contents and clearData empties them, both redrawing every row. Taps on the row and on the follow
 * button go to optional listeners set through two setters.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.sendcommSearchAllModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchSynthesizePersonAdapter extends RecyclerView.Adapter<SearchSynthesizePersonAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Either the caller's non-empty list, kept by reference, or a fresh ArrayList. replaceData and
     * clearData clear it in place, so a shared caller list is emptied too.
     */
    private List<sendcommSearchAllModel.ResdataBean.UserBean> users;
    private final com.bumptech.glide.request.RequestOptions headOptions;
    private OnPersonClickListener onPersonClickListener = null;
    private OnFollowClickListener onFollowClickListener = null;

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        bindItem(holder, position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    public SearchSynthesizePersonAdapter(Context context, List<sendcommSearchAllModel.ResdataBean.UserBean> users) {
        this.context = context;
        if (users != null && users.size() > 0) {
            this.users = users;
        } else {
            this.users = new ArrayList<>();
        }
        headOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
    }

    public MyViewHolder inflateItemView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_circle_interested_item, parent, false);
        return new MyViewHolder(itemView);
    }


    /**
     * Fills one row; isFollower and userLevel must be non-null because equals is called on them.
     */
    public void bindItem(MyViewHolder holder, final int position) {
        holder.levelNameText.setText(users.get(position).getUserLevelName());
        holder.nameText.setText(users.get(position).getNickname());

        // The follow button is set to GONE on every bind, while its style below is still chosen
        // from isFollower.
        holder.followButton.setVisibility(View.GONE);
        // "1" gives the 已关注 (followed) style and "0" the 关注 (follow) style; any other value leaves
        // whatever style the recycled view last had.
        if (users.get(position).getIsFollower().equals("1")) {
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(context.getResources().getColor(R.color.blackText));
        } else if (users.get(position).getIsFollower().equals("0")) {
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.followButton.setText("关注");
            holder.followButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
        }

        // The badge shows only for userLevel "1" and is hidden for any other value. It is reset on
        // each bind because holders are reused.
        if (users.get(position).getUserLevel().equals("1")) {
            holder.levelBadge.setVisibility(View.VISIBLE);
        } else {
            holder.levelBadge.setVisibility(View.GONE);
        }

        com.bumptech.glide.request.RequestOptions itemOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        com.bumptech.glide.Glide.with(context).load(users.get(position).getHeadimg()).apply(itemOptions).into(holder.headImage);
        // Both handlers read the user at the position captured at bind time and pass its id, plus
        // its isFollower value for a follow tap; nothing happens when the listener is unset.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onPersonClickListener!=null){
                    onPersonClickListener.onPersonClick(position, users.get(position).getUserId());
                }
            }
        });
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFollowClickListener != null) {
                    onFollowClickListener.onFollowClick(position, users.get(position).getUserId(), users.get(position).getIsFollower());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    /**
     * Replaces the contents only when the batch is non-empty; null or an empty list leaves the
     * current rows in place, so clearData is the only way to empty the adapter.
     */
    public void replaceData(List<sendcommSearchAllModel.ResdataBean.UserBean> newData) {
        if (newData != null && newData.size() > 0) {
            users.clear();
            users.addAll(newData);
            notifyDataSetChanged();
        }
    }
    public void clearData() {
        users.clear();
        notifyDataSetChanged();
    }

    public void setOnPersonClickListener(OnPersonClickListener listener) {
        onPersonClickListener = listener;
    }
    public interface OnPersonClickListener {
        void onPersonClick(int position, String userId);
    }
    public void setOnFollowClickListener(OnFollowClickListener listener) {
        onFollowClickListener = listener;
    }
    public interface OnFollowClickListener {
        void onFollowClick(int position, String userId, String isFollower);
    }
    /**
     * Finds each view once per inflated adapter_circle_interested_item layout for reuse across
     * binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView levelBadge;
        RoundedImageView headImage;
        TextView nameText;
        TextView followButton;
        TextView levelNameText;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_circle_interested_name);
            levelNameText = itemView.findViewById(R.id.tv_circle_interested_line);
            followButton = itemView.findViewById(R.id.tv_circle_interested_message);
            levelBadge = itemView.findViewById(R.id.iv_circle_interested_title);
            headImage = itemView.findViewById(R.id.iv_circle_interested_head);
            itemLayout = itemView.findViewById(R.id.rl_circle_interested_layout);
        }
    }
}
