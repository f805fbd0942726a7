/*
 * Shows recommended spaces as a RecyclerView list, each with title, description, a price followed
 * by "房票", an image loaded through Glide, and a collect icon chosen from the isCollection flag.
 * Tapping the collect icon reports the position, space id and current collection flag. Tapping the
 * row reports the position, space id and price. Data arrives through addSpaces, which appends and
 * tracks the last page with noMoreData, or through setData, which replaces the list. clearSpaces
 * resets both the list and the flag.
 */
package com.midezo.ft.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.homeSpaceDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendedSpaceAdapter extends RecyclerView.Adapter {


    /**
     * Used both to inflate rows and as the Glide context for image loads.
     */
    private final FragmentActivity activity;
    /**
     * A non-empty list passed to the constructor is kept as-is, so all later changes are made to
     * the caller's list.
     */
    private List<homeSpaceDetailsModel.ResdataBean.RecommendSpaceBean> spaces;
    boolean noMoreData;
    /**
     * Fixed at 15 with no setter. Only addSpaces reads it, to decide when the last page has
     * arrived.
     */
    int pageSize = 15;

    public RecommendedSpaceAdapter(FragmentActivity activity, List<homeSpaceDetailsModel.ResdataBean.RecommendSpaceBean> spaces) {
        this.activity = activity;
        if (spaces != null && spaces.size() > 0) {
            this.spaces = spaces;
        } else {
            this.spaces = new ArrayList<>();
        }
        this.noMoreData = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_recommended_space_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void bindViewHolder(final MyViewHolder holder, final int position) {

        holder.titleText.setText(spaces.get(position).getSpaceTitle());
        holder.infoText.setText(spaces.get(position).getRecommendSpaceDesc());
        // For example, a tokenPrice of "20" shows as "20房票".
        holder.priceText.setText(spaces.get(position).getTokenPrice() + "房票");

        // "0" shows recommended_space_con_icon and any other value shows
        // isrecommended_space_con_icon. Setting the icon in both branches keeps recycled rows
        // correct.
        if (spaces.get(position).getIsCollection().equals("0")) {
            holder.collectIcon.setImageResource(R.mipmap.recommended_space_con_icon);
        } else {
            holder.collectIcon.setImageResource(R.mipmap.isrecommended_space_con_icon);
        }

        // Unlike the other adapters, these options are built on every bind and set only
        // centerCrop, with no placeholder or error image.
        RequestOptions options = new RequestOptions().centerCrop();
        com.bumptech.glide.Glide.with(activity)
                .load(spaces.get(position).getImageSrc())
                .apply(options)
                .into(holder.image);

        holder.collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectClickListener != null) {
                    // Both the space id and the collection flag come from the position captured at
                    // bind time.
                    collectClickListener.onCollectClick(position, spaces.get(position).getSpaceId(), spaces.get(position).getIsCollection());
                }
            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, spaces.get(position).getSpaceId(), spaces.get(position).getTokenPrice());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return spaces != null ? spaces.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView titleText, infoText, priceText;
        ImageView image, collectIcon;

        public MyViewHolder(final View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_recommended_space_title);
            infoText = (TextView) itemView.findViewById(R.id.tv_recommended_space_info);
            priceText = (TextView) itemView.findViewById(R.id.tv_recommended_space_tod);
            image = (ImageView) itemView.findViewById(R.id.img_recommended_space);
            collectIcon = (ImageView) itemView.findViewById(R.id.iv_recommended_space_collect);
            layout = (LinearLayout) itemView.findViewById(R.id.lin_supermarket_choiceness);
        }
    }

    /**
     * With pageSize 15, a page of 15 leaves noMoreData false and a page of 9 sets it true. A null
     * or empty page is ignored.
     */
    public void addSpaces(List<homeSpaceDetailsModel.ResdataBean.RecommendSpaceBean> list) {
        if (list != null && list.size() > 0) {
            spaces.addAll(list);
            notifyDataSetChanged();
            if (list.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    /**
     * Replaces the whole list, so a reloaded page shows each space once. A null or empty list is
     * ignored.
     */
    public void setData(List<homeSpaceDetailsModel.ResdataBean.RecommendSpaceBean> list) {
        if (list != null && list.size() > 0) {
            spaces.clear();
            // setData does not touch noMoreData, so a flag set by an earlier short page stays set
            // after a replace.
            spaces.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 清除所有数据
     */
    public void clearSpaces() {
        spaces.clear();
        // Resets noMoreData so that paging can start over.
        noMoreData = false;
        notifyDataSetChanged();
    }

    /**
     * 收藏空间
     */
    public interface CollectClickListener {
        void onCollectClick(int position, String spaceId, String isCollection);
    }

    /**
     * Stays null until it is set, and collect taps do nothing while it is null.
     */
    private CollectClickListener collectClickListener = null;

    public void setCollectClickListener(CollectClickListener collectClickListener) {
        this.collectClickListener = collectClickListener;
    }

    /**
     * 列表item点击监听
     */
    public interface ItemClickListener {
        void onItemClick(int position, String id, String price);
    }

    private ItemClickListener itemClickListener = null;

    public void setItemClickListener(RecommendedSpaceAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
