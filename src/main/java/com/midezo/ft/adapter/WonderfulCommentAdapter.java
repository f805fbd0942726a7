/*
 * Shows the highlighted comments in a RecyclerView, one WonderfulBean per row, with avatar, level
 * badge, name, text, time, like state and a preview of the first reply. Taps on the reply link,
 * the row, the like count and the avatar go to listeners the host sets, each with the position
 * captured at bind. The list starts as the caller's own list or a new one, and replaceItems and
 * clearItems change it in place and redraw every row.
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

/**
 * 精彩评论
 */

public class WonderfulCommentAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * The constructor replaces a null or empty argument with a new ArrayList, so dataList is never
     * null.
     */
    private List<UserCommentModel.ResdataBean.WonderfulBean> dataList;
    private final RequestOptions headOptions;
    private final RequestOptions levelOptions;
    private WonderfulReplyListener replyListener = null;
    private WonderfulItemListener itemListener = null;
    private WonderfulLikeListener likeListener = null;
    private WonderfulHeadListener headListener = null;


    /**
     * A non-empty list is kept by reference, so replaceItems and clearItems also change the
     * caller's list.
     */
    public WonderfulCommentAdapter(Context context, List<UserCommentModel.ResdataBean.WonderfulBean> dataList) {
        this.context = context;
        //如果为空则创建一个空列表,避免空指针
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        headOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
        // dontAnimate draws the badge without a fade; level_1 is shown while it loads and when the
        // load fails.
        levelOptions = new RequestOptions().placeholder(R.mipmap.level_1).error(R.mipmap.level_1).dontAnimate();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public MyViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_wonderful_comment_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Every bind reattaches all listeners, so the position they capture matches the row's latest
     * bind.
     */
    public void bindItem(MyViewHolder holder, int position) {
        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null) {
                    replyListener.onReplyClick(position, dataList.get(position).getArticleId(), dataList.get(position).getCommentId());
                }
            }
        });

        Glide.with(context).load(dataList.get(position).getHeadimg()).apply(headOptions).into(holder.headImage);
        // The badge path is built from userIndex before it goes to ApiRequests.getUrl; for
        // example, userIndex "3" gives static/xhdpi/level_3.png.
        Glide.with(context).load(ApiRequests.getUrl("static/xhdpi/level_" + dataList.get(position).getUserIndex() + ".png")).apply(levelOptions).into(holder.myIndexIcon);
        holder.nameText.setText(dataList.get(position).getNickname());
        holder.infoText.setText(dataList.get(position).getContent());
        holder.likeText.setText(dataList.get(position).getUserLikeNum());
        holder.timeText.setText(dataList.get(position).getUpdateTime());
        // An isUserLike of "0" picks circle_like_icon and any other value circle_un_like_icon.
        if (dataList.get(position).getIsUserLike().equals("0")) {
            // setCompoundDrawables draws a drawable at its own bounds, so without setBounds the
            // icon would have no size and not show; the padding of 10 is in pixels.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.circle_like_icon);
            //这一步必须要做
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
            holder.likeText.setCompoundDrawables(drawable, null, null, null);//设置位置
            holder.likeText.setCompoundDrawablePadding(10); //设置图片和text之间的间距
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.circle_un_like_icon);
            //这一步必须要做
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
            holder.likeText.setCompoundDrawables(drawable, null, null, null);//设置位置
            holder.likeText.setCompoundDrawablePadding(10); //设置图片和text之间的间距
        }

        // Only a userLevel of exactly "1" shows the badge; any other value hides it, so a recycled
        // row doesn't keep a badge from an earlier bind.
        if (dataList.get(position).getUserLevel().equals("1")) {
            holder.levelIcon.setVisibility(View.VISIBLE);
        } else {
            holder.levelIcon.setVisibility(View.GONE);
        }

        // A replyNum of "0" hides the reply area. Otherwise the first reply shows with its
        // nickname in bold dark grey before its text, and moreText reads 查看5回复 > for a replyNum of
        // "5". replyText is written only when commentReply holds at least one entry.
        if (dataList.get(position).getReplyNum().equals("0")) {
            holder.replyLayout.setVisibility(View.GONE);
        } else {
            holder.replyLayout.setVisibility(View.VISIBLE);
            if (dataList.get(position).getCommentReply() != null && dataList.get(position).getCommentReply().size() > 0) {
                holder.replyText.setText(Html.fromHtml("<strong><font color='#333333'>" + dataList.get(position).getCommentReply().get(0).getNickname() + ":" + "</font></strong>" + dataList.get(position).getCommentReply().get(0).getContent()));
            }

            holder.moreText.setText("查看" + dataList.get(position).getReplyNum() + "回复 >");
        }

        // Row, like and avatar taps pass the position captured at this bind, with ids read from
        // dataList at tap time.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(position, dataList.get(position).getCommentId(), dataList.get(position).getArticleId(), dataList.get(position).getNickname());

                }
            }
        });
        holder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (likeListener != null) {
                    likeListener.onLikeClick(view, position, dataList.get(position).getIsUserLike(), dataList.get(position).getCommentId());
                }
            }
        });
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headListener != null) {
                    headListener.onHeadClick(v, dataList.get(position).getUserId());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void replaceItems(List<UserCommentModel.ResdataBean.WonderfulBean> list) {

        // Copying the input before clearing means that passing the adapter's own list doesn't wipe
        // the source before addAll reads it. A null or empty list leaves the current rows in
        // place.
        if (list != null && list.size() > 0) {
            List<UserCommentModel.ResdataBean.WonderfulBean> items = new ArrayList<>(list);
            dataList.clear();
            dataList.addAll(items);
            notifyDataSetChanged();
        }

    }

    /**
     * Empties the list in place; replaceItems ignores empty input, so this is the way to show no
     * rows.
     */
    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Views are looked up once by id on inflation; myIndexIcon shows the user level image and
     * levelIcon the badge for a userLevel of "1".
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headImage;//头像
        TextView nameText;//名称
        TextView infoText;//展示信息
        TextView timeText;//评论时间
        TextView likeText;//点赞
        RelativeLayout itemLayout;//回复整个控件
        RelativeLayout replyLayout;//回复
        TextView replyText;
        TextView moreText;//查看更多
        ImageView levelIcon;//等级大V
        ImageView myIndexIcon;//用户等级

        public MyViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_wonderful_comment_head);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_wonderful_comment_layout);
            nameText = (TextView) itemView.findViewById(R.id.tv_wonderful_comment_name);
            likeText = (TextView) itemView.findViewById(R.id.tv_wonderful_comment_like);
            infoText = (TextView) itemView.findViewById(R.id.tv_wonderful_comment_info);
            replyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_wonderful_comment_call);
            replyText = (TextView) itemView.findViewById(R.id.tv_wonderful_comment_call);
            moreText = (TextView) itemView.findViewById(R.id.tv_wonderful_comment_more);
            timeText = (TextView) itemView.findViewById(R.id.tv_wonderful_comment_time);
            levelIcon = (ImageView) itemView.findViewById(R.id.iv_wonderful_comment_index);
            myIndexIcon = (ImageView) itemView.findViewById(R.id.tv_my_index);

        }
    }

    /**
     * Each setter replaces the earlier listener, and with null the matching tap does nothing.
     */
    public void setOnReplyClickListener(WonderfulReplyListener listener) {
        this.replyListener = listener;
    }

    public interface WonderfulReplyListener {
        void onReplyClick(int position, String articleId, String id);
    }

    public void setOnItemClickListener(WonderfulItemListener listener) {
        this.itemListener = listener;
    }

    public interface WonderfulItemListener {
        void onItemClick(int position, String id, String articleId, String nickname);
    }

    public void setOnLikeClickListener(WonderfulLikeListener listener) {
        this.likeListener = listener;
    }

    public interface WonderfulLikeListener {
        void onLikeClick(View view, int position, String status, String id);
    }

    public void setOnHeadClickListener(WonderfulHeadListener listener) {
        this.headListener = listener;
    }

    public interface WonderfulHeadListener {
        void onHeadClick(View v, String id);
    }

}
