/*
 * Binds each reply of a comment into a row: avatar and level icon through Glide, then name, text,
 * time, a level badge and the like count with its icon. The adapter only reports taps and never
 * changes a reply's like state itself. After a like, the caller updates the bean in the shared
 * list and notifies the row. A notify with any payload takes the short path that redraws only the
 * like count and icon. Listeners are read at tap time, so they may be set before or after the list
 * is shown.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.UserCommentInfoModel;
import com.midezo.ft.net.ApiRequests;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Replies of one comment, in the comment row layout without its reply preview. A tap on a row asks
 * to reply to it, a tap on the like count asks to like or unlike it.
 */
public class CircleCommentDetailsAdapter extends RecyclerView.Adapter<CircleCommentDetailsAdapter.MyViewHolder> {

    private final Context context;
    /**
     * The caller's list itself, not a copy. Only setData replaces it, and it is never null.
     */
    private List<UserCommentInfoModel.ResdataBean.CommentReplyBean> replies;
    /**
     * Built once and reused for every row, so binding never rebuilds Glide options.
     */
    private final RequestOptions avatarOptions;
    private final RequestOptions levelOptions;
    private OnReplyClickListener replyClickListener = null;
    private OnLikeClickListener likeClickListener = null;

    public CircleCommentDetailsAdapter(Context context, List<UserCommentInfoModel.ResdataBean.CommentReplyBean> replies) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.replies = replies != null ? replies : new ArrayList<UserCommentInfoModel.ResdataBean.CommentReplyBean>();
        avatarOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
        levelOptions = new RequestOptions().placeholder(R.mipmap.level_1).error(R.mipmap.level_1).dontAnimate();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_ordinary_comment_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // Any payload means only the like state changed.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Skips the Glide loads and text setting, so a like toggle does not reload the row's
            // avatar and level images.
            bindLike(holder, replies.get(position));
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        UserCommentInfoModel.ResdataBean.CommentReplyBean reply = replies.get(position);
        Glide.with(context).load(reply.getHeadimg()).apply(avatarOptions).into(holder.headView);
        // The level icon path is built from the user index: index 3 gives
        // static/xhdpi/level_3.png, which is handed to ApiRequests.getUrl. A failed load shows
        // level_1.
        Glide.with(context).load(ApiRequests.getUrl("static/xhdpi/level_" + reply.getUserIndex() + ".png")).apply(levelOptions).into(holder.indexView);
        holder.nameView.setText(reply.getNickname());
        holder.contentView.setText(reply.getContent());
        holder.timeView.setText(reply.getUpdateTime());
        // The badge shows only for a userLevel of exactly "1". Null or any other value hides it,
        // which also resets recycled rows.
        holder.levelView.setVisibility("1".equals(reply.getUserLevel()) ? View.VISIBLE : View.GONE);
        holder.callLayout.setVisibility(View.GONE);
        bindLike(holder, reply);

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, so a row shifted by
                // inserts or removals still reports its current reply. NO_POSITION during a
                // pending removal drops the tap.
                int position = holder.getAdapterPosition();
                if (replyClickListener != null && position != RecyclerView.NO_POSITION) {
                    replyClickListener.onReply(position, replies.get(position).getCommentId(), replies.get(position).getNickname());
                }
            }
        });
        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (likeClickListener != null && position != RecyclerView.NO_POSITION) {
                    // Passes the current isUserLike so the listener can choose like or unlike; v
                    // is the like count view.
                    likeClickListener.onLike(v, position, replies.get(position).getIsUserLike(), replies.get(position).getCommentId());
                }
            }
        });
    }

    /** Like count, and the like icon: "0" is not liked yet. */
    private void bindLike(MyViewHolder holder, UserCommentInfoModel.ResdataBean.CommentReplyBean reply) {
        holder.likeView.setText(reply.getUserLikeNum());
        // Anything other than "0", null included, counts as liked and gets circle_un_like_icon.
        Drawable drawable = context.getResources().getDrawable("0".equals(reply.getIsUserLike()) ? R.mipmap.circle_like_icon : R.mipmap.circle_un_like_icon);
        // setCompoundDrawables draws with the bounds exactly as set, so without this the icon
        // would have zero size. Here it is sized to its minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.likeView.setCompoundDrawables(drawable, null, null, null);
        // The padding is in pixels, not dp.
        holder.likeView.setCompoundDrawablePadding(10);
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    /** Shows this list itself, so changes the caller makes to its items show on the next bind. */
    public void setData(List<UserCommentInfoModel.ResdataBean.CommentReplyBean> list) {
        this.replies = list != null ? list : new ArrayList<UserCommentInfoModel.ResdataBean.CommentReplyBean>();
        // A full refresh, since the new list may differ from the old one in size and order.
        notifyDataSetChanged();
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.replyClickListener = listener;
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.likeClickListener = listener;
    }

    public interface OnReplyClickListener {
        void onReply(int position, String replyId, String userName);
    }

    public interface OnLikeClickListener {
        void onLike(View view, int position, String isUserLike, String id);
    }

    /**
     * Row views of the comment item layout. levelView is the level badge and indexView the level
     * icon, whatever their ids say.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headView;
        RelativeLayout commentLayout;
        TextView nameView;
        TextView likeView;
        TextView contentView;
        RelativeLayout callLayout;
        TextView timeView;
        ImageView levelView;
        ImageView indexView;

        public MyViewHolder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.iv_ordinary_comment_head);
            commentLayout = itemView.findViewById(R.id.rl_ordinary_comment_layout);
            nameView = itemView.findViewById(R.id.tv_ordinary_comment_name);
            likeView = itemView.findViewById(R.id.tv_ordinary_comment_like);
            contentView = itemView.findViewById(R.id.tv_ordinary_comment_info);
            callLayout = itemView.findViewById(R.id.rl_ordinary_comment_call);
            timeView = itemView.findViewById(R.id.tv_ordinary_comment_time);
            levelView = itemView.findViewById(R.id.iv_ordinary_comment_index);
            indexView = itemView.findViewById(R.id.tv_myself_index);
        }
    }
}
