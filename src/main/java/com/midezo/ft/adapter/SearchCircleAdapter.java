/*
 * Shows circle search results page by page. Each row has a cover image, name, member count, city,
 * an optional latest post and a follow button. Pages arrive through appendCircles, which adds to
 * the backing list and sets noMoreData once a page comes back shorter than pageSize; reset empties
 * the list and clears that flag for a new search. Full binds run bindItem, while binds carrying a
 * payload only restyle the follow button from the isJoin flag. Clicks on the follow button and on
 * the circle layout go to two separate listeners, each reading the clicked entry from the list at
 * click time.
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
import com.midezo.ft.bean.sendCommFindCoterieModel;
import com.midezo.ft.utils.CommonUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchCircleAdapter extends RecyclerView.Adapter<SearchCircleAdapter.MyViewHolder> {

    private final com.bumptech.glide.request.RequestOptions glideOptions;
    /**
     * A non-empty list from the caller is kept as is, so appendCircles and reset change that same
     * list.
     */
    private List<sendCommFindCoterieModel.ResdataBean> circles;
    private final Context context;

    private OnAttentionClickListener itemClickListener=null;
    private OnCircleClickListener circleClickListener=null;

    public interface OnAttentionClickListener{
        public void onAttentionClick(int position,String circleId,String isAttention);
    }
    public interface OnCircleClickListener{
        public void onCircleClick(int position,String circleId);
    }

    /**
     * Set to true only by appendCircles after a short page, and set to false only by the
     * constructor and reset.
     */
    boolean noMoreData;
    /**
     * Expected number of entries in a full page; appendCircles uses it to detect the last page and
     * getPageCount uses it to count pages.
     */
    int pageSize=10;
    public SearchCircleAdapter(Context context, List<sendCommFindCoterieModel.ResdataBean> circles){

        this.context=context;

        if(circles == null || circles.size() <= 0){
            this.circles=new ArrayList<>();
        }else {

            this.circles=circles;
        }
        noMoreData=false;
        glideOptions =new com.bumptech.glide.request.RequestOptions().centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);

    }

    private long lastLoadTime;
    public void appendCircles(List<sendCommFindCoterieModel.ResdataBean> addList){
        // Example with pageSize 10: a page of 10 keeps noMoreData false and a page of 7 sets it
        // true. A null or empty page is ignored and does not set the flag.
        if(addList != null&&addList.size()>0){

            this.circles.addAll(addList);
            notifyDataSetChanged();
            if(addList.size()<pageSize){
                noMoreData=true;
            }
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder,position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List payloads) {
        bindPayload(holder,position,payloads);
    }

    public void bindPayload(MyViewHolder holder,int position,List<Object> payload){
        if (payload.isEmpty()) {
            bindItem(holder, position);
        } else {

            // Only "0" counts as not joined; any other value gets the joined style.
            if(circles.get(position).getIsJoin().equals("0")){
                holder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                holder.attentionButton.setText("关注");
                holder.attentionButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
            }else {
                holder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
                holder.attentionButton.setText("已关注");
                holder.attentionButton.setTextColor(context.getResources().getColor(R.color.blackText));
            }
        }
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context)
                .inflate(R.layout.adapter_find_ciecle_list_item,parent,false);
        MyViewHolder holder=new MyViewHolder(view);

        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        RoundedImageView circleImage;
        TextView nameText;
        TextView personCountText;
        TextView attentionButton;

        RelativeLayout replyLayout;
        RoundedImageView headImage;
        TextView userNameText;
        TextView timeText;
        TextView contentText;
        RelativeLayout circleLayout;
        TextView locationText;
        ImageView iconView;
        public MyViewHolder(View itemView) {
            super(itemView);
            circleLayout=(RelativeLayout)itemView.findViewById(R.id.rl_circle_list_layout);
            circleImage=(RoundedImageView)itemView.findViewById(R.id.ri_circle_list_image);
            nameText=(TextView)itemView.findViewById(R.id.tv_circle_list_nick_name);
            personCountText=(TextView)itemView.findViewById(R.id.tv_circle_list_person_amount);
            attentionButton=(TextView)itemView.findViewById(R.id.tv_circle_list_attention);

            replyLayout=(RelativeLayout)itemView.findViewById(R.id.rl_circle_list_reply_layout);
            headImage=(RoundedImageView)itemView.findViewById(R.id.iv_circle_list_head);
            userNameText=(TextView)itemView.findViewById(R.id.tv_circle_list_name);
            timeText=(TextView)itemView.findViewById(R.id.tv_circle_list_time);
            contentText=(TextView)itemView.findViewById(R.id.tv_circle_list_info);
            locationText=(TextView)itemView.findViewById(R.id.tv_circle_details_location);
        }
    }

    public void bindItem(MyViewHolder holder, final int position) {

        // The circle image and the post author's head image share glideOptions, so both show
        // head_portrait as placeholder and on error.
        com.bumptech.glide.Glide.with(context).load(circles.get(position).getCoterieImage())
                .apply(glideOptions).into(holder.circleImage);
        holder.locationText.setText(circles.get(position).getCityName());
        holder.nameText.setText(circles.get(position).getCoterieName());
        holder.personCountText.setText(circles.get(position).getCoteriePeopleNum());

        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // previous row's visibility and post.
        if(CommonUtils.isEmpty(circles.get(position).getDynamic().getArticleId())){
            holder.replyLayout.setVisibility(View.GONE);
        }else {

            holder.replyLayout.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(circles.get(position).getDynamic().getHeadimg())
                    .apply(glideOptions).into(holder.headImage);

            holder.userNameText.setText(circles.get(position).getDynamic().getNickname());
            holder.timeText.setText(circles.get(position).getDynamic().getUpdateTime());
            holder.contentText.setText(circles.get(position).getDynamic().getContent());
        }

        // Same styling rule as in bindPayload; the two copies must stay in step.
        if(circles.get(position).getIsJoin().equals("0")){
            holder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.attentionButton.setText("关注");
            holder.attentionButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
        }else {
            holder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
            holder.attentionButton.setText("已关注");
            holder.attentionButton.setTextColor(context.getResources().getColor(R.color.blackText));
        }

        holder.attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){

                    // The join flag passed is the one stored in the list at click time, so it
                    // reflects changes made to the model since binding.
                    itemClickListener.onAttentionClick(position,circles.get(position).getCoterieId(),circles.get(position).getIsJoin());
                }
            }
        });


        holder.circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(circleClickListener != null){

                    circleClickListener.onCircleClick(position,circles.get(position).getCoterieId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return circles == null ? 0 : circles.size();

    }
    public void setItemClickListener(OnAttentionClickListener clickListener){

        this.itemClickListener=clickListener;
    }
    public void setCircleClickListener(OnCircleClickListener clickListener){

        this.circleClickListener=clickListener;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Integer division counts only full pages: 25 entries with pageSize 10 give 2. A pageSize of 0
     * throws ArithmeticException.
     */
    public int getPageCount(){
        return (circles.size()/pageSize);
    }

    /**
     * Also clears noMoreData so paging can continue for the next search.
     */
    public void reset() {
        circles.clear();
        noMoreData=false;
        notifyDataSetChanged();
    }
}
