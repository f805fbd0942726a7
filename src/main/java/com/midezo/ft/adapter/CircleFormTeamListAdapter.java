/*
 * Shows team-group entries with a cover, the organizer's avatar, title, category, start date,
 * nickname, status, a price label and a level badge. The badge path is "static/xhdpi/level_" plus
 * the user index plus ".png", so index 3 gives level_3.png. Tapping a row's container opens
 * ActivityCircleActionDetails directly from the adapter, with the entry's teamGroupId as an extra.
 * Pages are added through addItems; a page shorter than pageSize sets endReached until clear
 * resets it. One Glide RequestManager, made from the constructor's context, serves the cover and
 * avatar loads.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.action.ActivityCircleActionDetails;
import com.midezo.ft.bean.sendteamGroupIndexModel;
import com.midezo.ft.net.ApiRequests;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleFormTeamListAdapter extends RecyclerView.Adapter<CircleFormTeamListAdapter.MyViewHolder> {

    private OnItemClickListener itemClickListener = null;
    private OnSubmitListener submitListener = null;
    private OnJoinListener joinListener = null;

    /**
     * Holds the child views found once per inflated row, so binding only assigns their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView coverImage;        //封面图
        LinearLayout container;    //整体区域
        RelativeLayout personLayout;        //人员区域
        TextView subtitleText;
        TextView titleText;               //标题
        TextView descriptionText;
        TextView countText;
        TextView footerText;

        TextView dateText;        //时间
        RoundedImageView headImage;   //头像
        TextView nicknameText;           //名称
        ImageView levelIcon;
        TextView statusText;            //状态
        TextView priceText;             //价格
        TextView classNameText;         //分类标签


        public MyViewHolder(View itemView) {
            super(itemView);
            coverImage = (RoundedImageView) itemView.findViewById(R.id.iv_circle_action_image);
            container = (LinearLayout) itemView.findViewById(R.id.ll_circle_form_team_layout);
            personLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_action_person);
            titleText = (TextView) itemView.findViewById(R.id.tv_circle_action_title);
            dateText = (TextView) itemView.findViewById(R.id.tv_circle_action_time);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_circle_action_head);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_circle_action_name);
            statusText = (TextView) itemView.findViewById(R.id.tv_circle_action_state);
            priceText = (TextView) itemView.findViewById(R.id.tv_circle_action_cost);
            levelIcon = (ImageView) itemView.findViewById(R.id.tv_my_index);
            classNameText = (TextView) itemView.findViewById(R.id.tv_circle_action_tag);
        }
    }

    private Context context;
    /**
     * Holds either the caller's non-empty list or a new one; addItems, removeItem and clear change
     * it in place.
     */
    private List<sendteamGroupIndexModel.ResdataBean> items;
    private RequestOptions requestOptions;
    /**
     * Options for the level badge: level_1 as both placeholder and error image, with animation
     * turned off so a recycled row swaps badges without a transition.
     */
    private final RequestOptions levelRequestOptions;
    /**
     * Created once from the constructor's context and reused for the cover and avatar loads on
     * every bind.
     */
    private RequestManager requestManager;
    boolean endReached;
    int pageSize = 10;
    private long lastRefreshTime;

    public CircleFormTeamListAdapter(Context context, List<sendteamGroupIndexModel.ResdataBean> items) {
        this.context = context;
        // A null or empty argument falls back to a new list, so items is never null.
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        endReached = false;
        // Shared by the cover and avatar loads: center-crop, with the same drawable shown while
        // loading and on failure.
        requestOptions = new RequestOptions()
                .centerCrop()
                //占位符
                .placeholder(R.mipmap.addimg_icon)
                //错误占位符
                .error(R.mipmap.addimg_icon);
        requestManager = Glide.with(context);
        levelRequestOptions = new RequestOptions()
                //占位符
                .placeholder(R.mipmap.level_1)
                //错误占位符
                .error(R.mipmap.level_1)
                .dontAnimate();
    }

    @Override
    public CircleFormTeamListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_form_team_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CircleFormTeamListAdapter.MyViewHolder holder, final int position) {
        // Every bind issues both loads, so the new requests replace a recycled row's old images.
        requestManager.load(items.get(position).getCoverUrl()).apply(requestOptions).into(holder.coverImage);   //封面
        requestManager.load(items.get(position).getHeadimg()).apply(requestOptions).into(holder.headImage);   //头像

        holder.titleText.setText(items.get(position).getTitle());                            //名称
        holder.classNameText.setText(items.get(position).getClassName());                    //分类标签
        // Appends "开始" to the date with no separator.
        holder.dateText.setText(items.get(position).getDate()+"开始");                        //时间
        holder.nicknameText.setText(items.get(position).getNickname());                      //昵称
        holder.statusText.setText(items.get(position).getStatusName());                      //状态

        // Price type "3" shows a yen sign before the price, so price "50" becomes "¥50"; "2" shows
        // "AA"; any other value shows "免费". A null price type throws here, because equals is
        // called on it.
        if(items.get(position).getPriceType().equals("3")){         //收费
            holder.priceText.setText("\u00a5"+items.get(position).getPrice());
        }else if(items.get(position).getPriceType().equals("2")){   //AA
            holder.priceText.setText("AA");
        }else{
            holder.priceText.setText("免费");
        }

        //等级
        Glide.with(context)
                .load(ApiRequests.getUrl("static/xhdpi/level_" + items.get(position).getUserIndex() + ".png"))
                .apply(levelRequestOptions)
                .into(holder.levelIcon);


        //点击事件
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the details intent at click time from the bind-time position and starts
                // it with the adapter's context.
                Intent intent = new Intent(context, ActivityCircleActionDetails.class);
                intent.putExtra("teamGroupId",items.get(position).getTeamGroupId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void addItems(List<sendteamGroupIndexModel.ResdataBean> list){
        // Null or empty pages are ignored. With pageSize 10, a page of 4 rows sets endReached,
        // while a full page of 10 leaves it false.
        if(list != null && list.size() > 0){
            items.addAll(list);
            notifyDataSetChanged();
            if(list.size() < pageSize){
                endReached = true;
            }
        }
    }

    public void clear(){
        // Empties the list in place and clears endReached so paging can restart.
        items.clear();
        endReached = false;
        notifyDataSetChanged();
    }

    public boolean isEndReached(){
        return endReached;
    }

    public int getPageSize(){
        return pageSize;
    }

    public void setPageSize(int pageSize){
        // Changes both the threshold used by addItems and the divisor in getPageCount; a value of
        // zero makes getPageCount throw ArithmeticException.
        this.pageSize = pageSize;
    }

    public int getPageCount(){
        // Integer division plus one: with pageSize 10, 0 items give 1, 10 items give 2 and 22
        // items give 3.
        return items.size() / pageSize + 1;
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public void setSubmitListener(OnSubmitListener listener){
        this.submitListener = listener;
    }

    public void setJoinListener(OnJoinListener listener){
        this.joinListener = listener;
    }


    //删除
    public void removeItem(int position) {
        // Removes the row, then does a full refresh so the remaining rows rebind with click
        // handlers that capture their new positions.
        items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClick(int position, String teamGroupId);
    }

    public interface OnSubmitListener {
        void onSubmit(int position, String teamGroupId,String status,String type,String index);
    }

    public interface OnJoinListener {
        void onJoin(int position, String teamGroupId, String userId);
    }


}
