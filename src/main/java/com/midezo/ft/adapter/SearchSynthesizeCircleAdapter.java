/*
 * Adapts the circle section of a combined search result into RecyclerView rows. Each row shows the
 * circle's image, city, name, member count and a follow button, plus a preview of its latest post
 * when there is one. RecyclerView's create and bind callbacks forward to inflateItemView, bindItem
 * and bindPartial, and a rebind carrying payloads touches only the follow button. appendData grows
 * the list and clearData empties it, each followed by a full redraw, while pageSize and endReached
 * carry paging state between them. Follow and row taps go to optional listeners registered through
 * two setters.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.sendcommSearchAllModel;
import com.midezo.ft.utils.CommonUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchSynthesizeCircleAdapter extends RecyclerView.Adapter<SearchSynthesizeCircleAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Either the caller's own non-empty list or a fresh ArrayList; appendData and clearData change
     * it in place.
     */
    private List<sendcommSearchAllModel.ResdataBean.CoterieBean> circles;
    /**
     * Shared by the circle image and the post author's avatar, with the default head image as
     * placeholder and on error, cropped to fill.
     */
    private final com.bumptech.glide.request.RequestOptions headOptions;
    private OnAttentionClickListener onAttentionClickListener = null;
    private OnCircleClickListener onCircleClickListener = null;
    int pageSize = 10;//每页多少条
    boolean endReached;//是否到达尾页
    private long lastRequestTime = 0;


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
     * A non-empty list is kept by reference rather than copied. Null or empty input gets a private
     * empty list, so appendData always has a list to add to.
     */
    public SearchSynthesizeCircleAdapter(Context context, List<sendcommSearchAllModel.ResdataBean.CoterieBean> circles) {
        this.context = context;
        if (circles != null && circles.size() > 0) {
            this.circles = circles;
        } else {
            this.circles = new ArrayList<>();
        }
        endReached = false;
        headOptions = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }

    public MyViewHolder inflateItemView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_find_ciecle_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * With no payloads this does a full bind. Any non-empty payload list, regardless of content,
     * only restyles the follow button from isJoin using the same mapping as bindItem, so a follow
     * toggle can be shown without reloading images.
     */
    public void bindPartial(MyViewHolder holder, final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            if (circles.get(position).getIsJoin().equals("0")) {
                holder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                holder.attentionButton.setText("关注");
                holder.attentionButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
            } else {
                holder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
                holder.attentionButton.setText("已关注");
                holder.attentionButton.setTextColor(context.getResources().getColor(R.color.blackText));
            }
        }
    }


    /**
     * Fills one row; getDynamic() must return an object and isJoin must be non-null, because
     * methods are called on both.
     */
    public void bindItem(MyViewHolder holder, final int position) {
        com.bumptech.glide.Glide.with(context).load(circles.get(position).getCoterieImage()).apply(headOptions).into(holder.circleImage);
        holder.locationText.setText(circles.get(position).getCityName());
        holder.circleName.setText(circles.get(position).getCoterieName());
        holder.memberCount.setText(circles.get(position).getCoteriePeopleNum());

        // The post preview appears only when the latest post's articleId is non-empty according to
        // CommonUtils.isEmpty; otherwise the whole block is hidden. The explicit GONE matters
        // because a recycled holder keeps the previous row's visibility.
        if (!CommonUtils.isEmpty(circles.get(position).getDynamic().getArticleId())) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(circles.get(position).getDynamic().getHeadimg()).apply(headOptions).into(holder.ownerHead);
            holder.ownerName.setText(circles.get(position).getDynamic().getNickname());
            holder.updateTimeText.setText(circles.get(position).getDynamic().getUpdateTime());
            holder.contentText.setText(circles.get(position).getDynamic().getContent());
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
        // isJoin "0" gives the 关注 (follow) style, and any other value gives 已关注 (followed) with
        // black text.
        if (circles.get(position).getIsJoin().equals("0")) {
            holder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.attentionButton.setText("关注");
            holder.attentionButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
            holder.attentionButton.setText("已关注");
            holder.attentionButton.setTextColor(context.getResources().getColor(R.color.blackText));
        }

        // Both handlers pass the position captured at bind time and read the circle at that index,
        // so they rely on rows being rebound after the list changes. When no listener is set, a
        // tap does nothing.
        holder.attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onAttentionClickListener!=null){
                    onAttentionClickListener.onAttentionClick(position, circles.get(position).getCoterieId(), circles.get(position).getIsJoin());
                }
            }
        });

        holder.circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCircleClickListener!=null){
                    onCircleClickListener.onCircleClick(position, circles.get(position).getCoterieId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return circles != null ? circles.size() : 0;
    }

    /**
     * Adds a non-empty batch and redraws all rows. With pageSize 10, a batch of 4 sets endReached
     * while a batch of 10 leaves it false; null or empty input changes nothing, endReached
     * included.
     */
    public void appendData(List<sendcommSearchAllModel.ResdataBean.CoterieBean> newData) {
        if (newData != null && newData.size() > 0) {
            circles.addAll(newData);
            notifyDataSetChanged();
            if (newData.size() < pageSize) {  //如果集合大小比每页大小小就会停止刷新
                endReached = true;
            }
        }
    }

    public void setOnAttentionClickListener(OnAttentionClickListener listener) {
        onAttentionClickListener = listener;
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        onCircleClickListener = listener;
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
     * Integer division by pageSize. For example, with pageSize 10, 33 circles give 3 and 5
     * circles give 0.
     */
    public int getPageCount() {
        // pageSize must be above zero, or the division here and on the next line throws
        // ArithmeticException.
        Log.i("qaz", "getPage: "+circles.size()/pageSize);
        return circles.size()/pageSize;
    }
    /**
     * Resetting endReached lets paging restart for a new search.
     */
    public void clearData() {
        circles.clear();
        endReached = false;
        notifyDataSetChanged();
    }
    /**
     * Receives the tapped row's bind-time position, the circle id and the isJoin value that was
     * current when the row was bound.
     */
    public interface OnAttentionClickListener {
        void onAttentionClick(int position, String circleId, String isJoin);
    }

    public interface OnCircleClickListener {
        void onCircleClick(int position, String circleId);
    }
    /**
     * Resolves every row view once per inflated layout; an id missing from
     * adapter_find_ciecle_list_item leaves the matching field null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout circleLayout;
        RoundedImageView circleImage;
        TextView locationText;
        TextView circleName;
        TextView memberCount;
        TextView attentionButton;
        RelativeLayout replyLayout;
        RoundedImageView ownerHead;
        TextView ownerName;
        TextView updateTimeText;
        TextView contentText;
        ImageView badgeIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            circleLayout = itemView.findViewById(R.id.rl_circle_list_layout);
            circleImage = itemView.findViewById(R.id.ri_circle_list_image);
            circleName = itemView.findViewById(R.id.tv_circle_list_nick_name);
            memberCount = itemView.findViewById(R.id.tv_circle_list_person_amount);
            attentionButton = itemView.findViewById(R.id.tv_circle_list_attention);
            replyLayout = itemView.findViewById(R.id.rl_circle_list_reply_layout);
            ownerHead = itemView.findViewById(R.id.iv_circle_list_head);
            ownerName = itemView.findViewById(R.id.tv_circle_list_name);
            updateTimeText = itemView.findViewById(R.id.tv_circle_list_time);
            contentText = itemView.findViewById(R.id.tv_circle_list_info);
            locationText = itemView.findViewById(R.id.tv_circle_details_location);
        }
    }
}
