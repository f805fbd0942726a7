/*
 * Shows a list of suggested users as RecyclerView rows, each with avatar, nickname, level name, an
 * icon for one user level and a follow button. The RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to createHolder and bindItem. bindItem reads the row from
 * interestedList and wires two taps that report the row's user id and follow flag to whichever
 * listener the host has set. setData and clearData replace the shared list and redraw every row,
 * so the button only changes look when the host updates the data.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.CommHomeModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeCircleInterestedAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<CommHomeModel.ResdataBean.InterestedBean> interestedList;
    private HomeCircleInterestedAdapter.ItemClickListener itemClickListener = null;
    private HomeCircleInterestedAdapter.FollowClickListener followClickListener = null;

    /**
     * A non-empty list is kept by reference, so later setData and clearData calls also change the
     * caller's list. A null or empty one is swapped for a new ArrayList, so interestedList is
     * never null after construction.
     */
    public HomeCircleInterestedAdapter(Context context, List<CommHomeModel.ResdataBean.InterestedBean> interestedList){
        this.context = context;
        if(interestedList != null && interestedList.size() > 0 ){
            this.interestedList = interestedList;
        }else{
            this.interestedList = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((MyViewHolder)holder, position);
    }

    /**
     * The viewType is ignored, so every row uses the same layout. Inflating with attachToRoot
     * false leaves adding the view to the RecyclerView.
     */
    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_interested_item, parent, false);
        return new HomeCircleInterestedAdapter.MyViewHolder(view);
    }

    public void bindItem(final MyViewHolder holder, final int position){
        holder.levelView.setText(interestedList.get(position).getUserLevelName());
        holder.nameView.setText(interestedList.get(position).getNickname());
        // The follow flag is compared as a string: "1" gives the followed style and "0" the follow
        // style. Any other value sets nothing, so the button keeps whatever a recycled view last
        // showed.
        if(interestedList.get(position).getIsFollower().equals("1")){
            holder.messageView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
            holder.messageView.setText("已关注");
            holder.messageView.setTextColor(context.getResources().getColor(R.color.blackText));
        }else if(interestedList.get(position).getIsFollower().equals("0")){
            holder.messageView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.messageView.setText("关注");
            holder.messageView.setTextColor(context.getResources().getColor(R.color.essential_colour));
        }
        // Only a user level of "1" shows the title icon. The else branch hides it so that a
        // recycled view does not keep it.
        if(interestedList.get(position).getUserLevel().equals("1")){
            holder.titleIcon.setVisibility(View.VISIBLE);
        }else{
            holder.titleIcon.setVisibility(View.GONE);
        }
        // The default avatar covers both loading and a failed load, and centerCrop fills the
        // rounded view.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        Glide.with(context)
                .load(interestedList.get(position).getHeadimg()).apply(options)
                .into(holder.headView);


        // position is captured when the row is bound, so the callback reports that index and reads
        // the entry there at click time. The tap does nothing while no listener is set.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position, interestedList.get(position).getUserId(), interestedList.get(position).getIsFollower());
                }
            }
        });


        // Passes the current follow flag instead of toggling it; the host decides what to do and
        // then refreshes the data.
        holder.messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if(followClickListener != null){
                     followClickListener.onFollowClick(position, interestedList.get(position).getUserId(),interestedList.get(position).getIsFollower());
                 }
            }
        });
    }

    @Override
    public int getItemCount() {
        return interestedList != null ? interestedList.size() : 0;
    }

    /**
     * A null or empty list is ignored and leaves the rows as they were; only clearData empties the
     * adapter. A non-empty list is copied into the existing list, and notifyDataSetChanged rebinds
     * every row.
     */
    public void setData(List<CommHomeModel.ResdataBean.InterestedBean> list){
        if(list != null && list.size() > 0){
            interestedList.clear();
            interestedList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData(){
        interestedList.clear();
        notifyDataSetChanged();
    }

    // 视图
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, levelView, messageView;
        RoundedImageView headView;
        ImageView titleIcon;
        RelativeLayout layoutView;
        public MyViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_circle_interested_name);
            levelView = view.findViewById(R.id.tv_circle_interested_line);
            messageView = view.findViewById(R.id.tv_circle_interested_message);
            titleIcon= view.findViewById(R.id.iv_circle_interested_title);
            headView= view.findViewById(R.id.iv_circle_interested_head);
            layoutView= view.findViewById(R.id.rl_circle_interested_layout);
        }
    }

    // 回调接口
    public interface ItemClickListener {
        void onItemClick(int position, String userId, String isFollower);
    }

    public void setItemClickListener(HomeCircleInterestedAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 回调接口
    public interface FollowClickListener {
        void onFollowClick(int position, String userId, String isFollower);
    }

    public void setFollowClickListener(HomeCircleInterestedAdapter.FollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }
}
