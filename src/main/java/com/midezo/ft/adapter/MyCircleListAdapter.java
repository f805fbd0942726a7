/*
 * Binds the user's circles to rows showing a cover image, name, member count, the latest post's
 * author, time and text, an admin badge and a pinned background. Paging works by appending:
 * addItems adds each batch and sets noMoreData when a batch is shorter than pageSize. clearItems
 * empties the list and resets that flag, and getPageCount counts full pages. Tapping a row or its
 * pin control sends the position captured at bind time and the circle's id to the matching
 * listener. The pin listener also gets the circle's current isTop value.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendCommMyCoterieModel;
import com.midezo.ft.utils.CommonUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyCircleListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * A non-empty list passed in is kept by reference, so addItems, removeItem and clearItems
     * change the caller's list too.
     */
    private List<sendCommMyCoterieModel.ResdataBean> dataList;
    private long lastRefreshTime;

    private OnCircleTopListener topListener = null;
    private OnCircleItemClickListener itemClickListener = null;

    /**
     * Each batch given to addItems is compared with this length, and getPageCount divides by it,
     * so a pageSize of 0 makes getPageCount throw.
     */
    int pageSize = 10; //每页10个
    boolean noMoreData;

    private final RequestOptions avatarOptions;

    public MyCircleListAdapter(Context context, List<sendCommMyCoterieModel.ResdataBean> dataList) {
        this.context = context;
        if (dataList == null || dataList.size() <= 0) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList = dataList;
        }

        noMoreData = false;

        // These options serve both the cover and the post author's avatar, so either image falls
        // back to head_portrait while it loads and when the load fails.
        avatarOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    /**
     * 创建view in item，并进行绑定
     * */
    public MyViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_ciecle_list_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        bindItemPayloads((MyViewHolder)viewHolder, position, payloads);
    }

    public void bindItemPayloads(MyViewHolder viewHolder, int position, List<Object> payloads) {
        // No partial update is defined here, so a bind that carries payloads leaves the row as it
        // was.
        if(payloads.isEmpty()){
            bindItem(viewHolder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((MyViewHolder) viewHolder, position);
    }

    /**
     * 绑定条目数据
     * */
    public void bindItem(final MyViewHolder holder, final int position) {
        // The cover is loaded again on every bind, so a recycled row's Glide target is given the
        // new circle's image.
        Glide.with(context)
                .load(dataList.get(position).getCoterieImage())
                .apply(avatarOptions)
                .into(holder.coverImage);

        holder.nameText.setText(dataList.get(position).getCoterieName());
        holder.personCountText.setText(dataList.get(position).getCoteriePeopleNum());

        // The latest post is shown only when its articleId is non-empty, and getDynamic must not
        // return null. Time and content text are cleared when there is no post.
        if (!CommonUtils.isEmpty(dataList.get(position).getDynamic().getArticleId())) {
            holder.headImage.setVisibility(View.VISIBLE);
            holder.ownerNameText.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(dataList.get(position).getDynamic().getHeadimg())
                    .apply(avatarOptions)
                    .into(holder.headImage);
            holder.ownerNameText.setText(dataList.get(position).getDynamic().getNickname());
            holder.timeText.setText(dataList.get(position).getDynamic().getUpdateTime());
            holder.infoText.setText(dataList.get(position).getDynamic().getContent());
        } else {
            // timeText and infoText stay visible but are emptied, so a recycled row cannot show an
            // earlier circle's post.
            holder.headImage.setVisibility(View.GONE);
            holder.ownerNameText.setVisibility(View.GONE);
            holder.timeText.setText("");
            holder.infoText.setText("");
        }

        // Only an isCreat of "1" shows the admin badge. Both branches set visibility because
        // holders are recycled.
        if (dataList.get(position).getIsCreat().equals("1")) {
            holder.administratorText.setVisibility(View.VISIBLE);
        } else {
            holder.administratorText.setVisibility(View.GONE);
        }

        holder.attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topListener != null) {
                    // The listener gets the circle's current isTop, for example "1" for a pinned
                    // row, along with the position captured when the row was bound.
                    topListener.onTopToggle(position, dataList.get(position).getCoterieId(), dataList.get(position).getIsTop());
                }
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, dataList.get(position).getCoterieId(), dataList.get(position).getCoterieName());
                }
            }
        });

        // A pinned row, with isTop "1", gets the gray search background and every other row gets
        // white. Both colors are set explicitly so a recycled row does not keep the previous row's
        // color.
        if (dataList.get(position).getIsTop().equals("1")) {
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.unified_search_gray));
        } else {
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }


    }

    @Override
    public int getItemCount() {
        return dataList != null? dataList.size() : 0;
    }

    /**
     * A null or empty batch is ignored. With pageSize 10, a batch of 4 appends four rows and sets
     * noMoreData.
     */
    public void addItems(List<sendCommMyCoterieModel.ResdataBean> items){
        if (items != null && items.size() > 0) {
            dataList.addAll(items);
            notifyDataSetChanged();

            if (items.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public void setTopListener(OnCircleTopListener topListener) {
        this.topListener = topListener;
    }

    /**
     * The full redraw after notifyItemRemoved rebinds the visible rows, so their listeners capture
     * positions that match the list after the removal.
     */
    public void removeItem(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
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
     * Logs the page count before returning it. With pageSize 10, 25 circles give 2 and 9 give 0.
     */
    public int getPageCount() {
        Log.i("qaz", "getPage: " + dataList.size() / pageSize);
        return dataList.size() / pageSize;
    }

    /**
     * Resetting noMoreData lets paging start over after the list is emptied.
     */
    public void clearItems(){
        dataList.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnCircleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up every child view once, when the holder is created, so bindItem only sets content
     * and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        RoundedImageView coverImage;
        TextView nameText;
        TextView personCountText;
        TextView attentionText;
        RelativeLayout replyLayout;
        RoundedImageView headImage;
        TextView ownerNameText;
        TextView timeText;
        TextView infoText;
        LinearLayout popLayout;
        TextView hintOneText;
        TextView hintTwoText;
        TextView administratorText;
        ImageView nickIcon;

        public MyViewHolder(View itemView) {
            super(itemView);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.rl_circle_list_layout);
            coverImage = (RoundedImageView) itemView.findViewById(R.id.ri_circle_list_image);
            nameText = (TextView) itemView.findViewById(R.id.tv_circle_list_nick_name);
            personCountText = (TextView) itemView.findViewById(R.id.tv_circle_list_person_amount);
            attentionText = (TextView) itemView.findViewById(R.id.tv_circle_list_attention);
            replyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_list_reply_layout);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_circle_list_head);
            ownerNameText = (TextView) itemView.findViewById(R.id.tv_circle_list_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_circle_list_time);
            infoText = (TextView) itemView.findViewById(R.id.tv_circle_list_info);
            popLayout = (LinearLayout) itemView.findViewById(R.id.pl_pop);
            hintOneText = (TextView) itemView.findViewById(R.id.tv_hint_one);
            hintTwoText = (TextView) itemView.findViewById(R.id.tv_hint_two);
            administratorText = (TextView) itemView.findViewById(R.id.iv_circle_list_administrator);
            nickIcon = (ImageView) itemView.findViewById(R.id.iv_circle_list_nick_can);
        }
    }

    /**
     * isTop is the value held before the toggle, so the listener works out the new pin state from
     * it.
     */
    public interface OnCircleTopListener {
        void onTopToggle(int position, String coterieId, String isTop);
    }

    /**
     * Receives the bind-time position and the circle's id and name.
     */
    public interface OnCircleItemClickListener {
        void onItemClick(int pos, String coterieId, String coterieName);
    }
}
