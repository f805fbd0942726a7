/*
 * Renders user comments in a RecyclerView: an avatar, a level badge, the nickname, the text, the
 * like count and state, the time, and a preview of the first reply with a link to all replies.
 * Each bind loads both images through Glide, sets texts and icons from the comment at that
 * position, and installs click handlers on the more-replies text, the comment body, the like text
 * and the avatar. Each handler forwards the row's position and ids to its callback interface
 * registered through the setters; when that callback is null, the click does nothing. The comment
 * list is replaced or cleared in place.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.UserCommentModel;
import com.midezo.ft.net.ApiRequests;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class OrdinaryCommentAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Never null after construction. An empty or null argument becomes a new ArrayList; otherwise
     * the caller's list is stored by reference and mutated directly.
     */
    private List<UserCommentModel.ResdataBean.CommentBean> items = null;
    /**
     * Crops the avatar to its view and shows head_portrait while loading and when the load fails.
     */
    private final RequestOptions avatarOptions;
    /**
     * level_1 is shown while loading or on failure; dontAnimate makes the badge appear without
     * Glide's transition.
     */
    private final RequestOptions levelOptions;
    private OnMoreRepliesListener moreRepliesListener = null;
    private OnCommentClickListener commentClickListener = null;
    private OnLikeClickListener likeListener = null;
    private OnHeadClickListener headClickListener = null;

    public OrdinaryCommentAdapter(Context context, List<UserCommentModel.ResdataBean.CommentBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        avatarOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
        levelOptions = new RequestOptions().placeholder(R.mipmap.level_1).error(R.mipmap.level_1).dontAnimate();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only produces MyViewHolder.
        bindItem((OrdinaryCommentAdapter.MyViewHolder) holder, position);
    }


    public OrdinaryCommentAdapter.MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_ordinary_comment_item, parent, false);
        return new OrdinaryCommentAdapter.MyViewHolder(view);
    }

    public void bindItem(final OrdinaryCommentAdapter.MyViewHolder holder, final int position) {

        // Handlers are set on every bind because holders are recycled. Each one captures this
        // bind's position and reads the item again when clicked.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreRepliesListener != null) {
                    moreRepliesListener.onMoreRepliesClick(position, items.get(position).getArticleId(), items.get(position).getCommentId());
                }
            }
        });

        Glide.with(context).load(items.get(position).getHeadimg()).apply(avatarOptions).into(holder.headView);
        // The badge path comes from the user index: index 3 gives static/xhdpi/level_3.png. That
        // path is passed to ApiRequests.getUrl, and Glide loads the result.
        Glide.with(context).load(ApiRequests.getUrl("static/xhdpi/level_" + items.get(position).getUserIndex() + ".png")).apply(levelOptions).into(holder.myselfIndexView);
        holder.nameView.setText(items.get(position).getNickname());
        holder.contentView.setText(items.get(position).getContent());
        holder.likeView.setText(items.get(position).getUserLikeNum());
        holder.timeView.setText(items.get(position).getUpdateTime());

        // equals is called on the value, so getIsUserLike must not return null. "0" selects
        // circle_like_icon; any other value selects circle_un_like_icon.
        if (items.get(position).getIsUserLike().equals("0")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.circle_like_icon);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set to its minimum size. The icon sits left of the count, 10 px from it.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeView.setCompoundDrawables(drawable, null, null, null);
            holder.likeView.setCompoundDrawablePadding(10);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.circle_un_like_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeView.setCompoundDrawables(drawable, null, null, null);
            holder.likeView.setCompoundDrawablePadding(10);
        }

        // Shown only when getUserLevel equals "1". Any other value gets GONE, so a recycled row
        // does not keep a previous row's badge. The value must be non-null.
        if (items.get(position).getUserLevel().equals("1")) {
            holder.levelView.setVisibility(View.VISIBLE);
        } else {
            holder.levelView.setVisibility(View.GONE);
        }


        // A reply count of exactly "0" hides the reply block. Any other string shows it with the
        // first reply preview and the total count.
        if (items.get(position).getReplyNum().equals("0")) {
            holder.callLayout.setVisibility(View.GONE);

        } else {
            holder.callLayout.setVisibility(View.VISIBLE);

            // The preview text is written only when the reply list has at least one entry; the
            // count text below is written either way.
            if (items.get(position).getCommentReply() != null && items.get(position).getCommentReply().size() > 0) {
                // Html.fromHtml shows the first reply's nickname in bold #333333 with a colon,
                // then its content in the default style. Nickname A with content hi displays as a
                // bold "A:" followed by "hi".
                holder.callView.setText(Html.fromHtml("<strong><font color='#333333'>" + items.get(position).getCommentReply().get(0).getNickname() + ":</font></strong>" + items.get(position).getCommentReply().get(0).getContent()));
            }

            // A reply count of "5" produces the text 查看5回复 >.
            holder.moreView.setText("查看" + items.get(position).getReplyNum() + "回复" + " >");
        }

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentClickListener != null) {
                    commentClickListener.onCommentClick(position, items.get(position).getCommentId(), items.get(position).getArticleId(), items.get(position).getNickname());
                }
            }
        });

        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (likeListener != null) {

                    // Hands over the clicked view, the current like flag string ("0" or another
                    // value), and the comment id.
                    likeListener.onLikeClick(view, position, items.get(position).getIsUserLike(), items.get(position).getCommentId());
                }
            }
        });

        holder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headClickListener != null) {
                    headClickListener.onHeadClick(view, items.get(position).getUserId());
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Null or empty input keeps the current comments. Otherwise the list is cleared and refilled,
     * so 10 old and 3 new comments leave 3 rows.
     */
    public void replaceItems(List<UserCommentModel.ResdataBean.CommentBean> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void setOnMoreRepliesListener(OnMoreRepliesListener listener) {
        this.moreRepliesListener = listener;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.commentClickListener = listener;
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) { this.likeListener = listener; }

    public void setOnHeadClickListener(OnHeadClickListener listener) { this.headClickListener = listener; }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView headView;
        RelativeLayout commentLayout;
        TextView nameView;
        TextView likeView;
        TextView contentView;
        RelativeLayout callLayout;
        TextView callView;
        TextView moreView;
        TextView timeView;
        ImageView levelView;
        ImageView myselfIndexView;

        /**
         * Child views are resolved once per inflated row. levelView is the image toggled by user
         * level, and myselfIndexView receives the badge loaded from the user index.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            this.headView = itemView.findViewById(R.id.iv_ordinary_comment_head);
            this.commentLayout = itemView.findViewById(R.id.rl_ordinary_comment_layout);
            this.nameView = itemView.findViewById(R.id.tv_ordinary_comment_name);
            this.likeView = itemView.findViewById(R.id.tv_ordinary_comment_like);
            this.contentView = itemView.findViewById(R.id.tv_ordinary_comment_info);
            this.callLayout = itemView.findViewById(R.id.rl_ordinary_comment_call);
            this.callView = itemView.findViewById(R.id.tv_ordinary_comment_call);
            this.moreView = itemView.findViewById(R.id.tv_ordinary_comment_more);
            this.timeView = itemView.findViewById(R.id.tv_ordinary_comment_time);
            this.levelView = itemView.findViewById(R.id.iv_ordinary_comment_index);
            this.myselfIndexView = itemView.findViewById(R.id.tv_myself_index);
        }
    }


    public interface OnMoreRepliesListener {
        void onMoreRepliesClick(int position, String articleId, String commentId);
    }

    /**
     * Receives commentId before articleId, the reverse of OnMoreRepliesListener's order; keep this
     * in mind when implementing either interface.
     */
    public interface OnCommentClickListener {
        void onCommentClick(int position, String commentId, String articleId, String nickName);
    }

    public interface OnLikeClickListener {
        void onLikeClick(View v, int position, String isLike, String commentId);
    }

    public interface OnHeadClickListener {
        void onHeadClick(View v, String userId);
    }


}
