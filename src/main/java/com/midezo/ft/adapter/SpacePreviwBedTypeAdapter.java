/*
 * Shows recommended rooms, each row with a title, an info line, a per-night price, a per-night
 * ticket count and a picture loaded through Glide. RecyclerView's create callback inflates the row
 * through inflateViewHolder, and its bind callback fills it through bindItem, which also sets a
 * click handler on the row's whole area. A tap reports the position and the room's space id to the
 * BedTypeClickListener registered with setClickListener. replaceItems and clear change the list in
 * place and redraw every row.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.SpaceOtherModel;

import java.util.ArrayList;
import java.util.List;

/***
 * 预览界面商家推荐房间adapter
 */
public class SpacePreviwBedTypeAdapter extends RecyclerView.Adapter {


    private final Context context;
    private List<SpaceOtherModel.ResdataBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView titleText;
        TextView infoText;
        TextView todText;
        TextView amountText;
        ImageView bedTypeImage;
        /**
         * The outer layout of the row, used as the click area for the whole item.
         */
        LinearLayout clickArea;

        public MyViewHolder(View v) {

            super(v);

            /**标题*/
            titleText = (TextView) v.findViewById(R.id.tv_recommended_space_title);
            /**房票*/
            amountText = (TextView) v.findViewById(R.id.tv_space_previe_amount);
            /**床型*/
            infoText = (TextView) v.findViewById(R.id.tv_recommended_space_info);
            /**房价*/
            todText = (TextView) v.findViewById(R.id.tv_recommended_space_tod);
            /**床型图片*/
            bedTypeImage = (ImageView) v.findViewById(R.id.img_recommended_space);
            /**整体*/
            clickArea = (LinearLayout) v.findViewById(R.id.lin_supermarket_choiceness);

        }
    }

    public SpacePreviwBedTypeAdapter(Context context,
                                     List<SpaceOtherModel.ResdataBean> items) {
        // A null or empty list becomes a new ArrayList, so items is never null; a non-empty list
        // is shared with the caller.
        this.context = context;

        // 数据源不可为 null
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }


    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_space_previw_bedtype_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    /**
     * The price and the ticket count are joined as strings: a getMinPrice of 199 shows "¥199/晚"
     * and a getTod of 2 shows "2房票/晚".
     */
    public void bindItem(final MyViewHolder holder, final int position) {


        /**房间标题*/
        holder.titleText.setText(items.get(position).getSpaceTitle());

        /**房间信息*/
        holder.infoText.setText(items.get(position).getSpaceStr());

        /**房间房价*/
        holder.todText.setText("¥" + items.get(position).getMinPrice() + "/晚");
        /**房票*/
        holder.amountText.setText(items.get(position).getTod() + "房票/晚");

        /**房间图片*/
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop();
        // into() on the holder's image view replaces any earlier Glide request for that view, so a
        // recycled row doesn't finish loading the previous item's picture. The picture is
        // center-cropped.
        com.bumptech.glide.Glide.with(this.context)
                .load(items.get(position).getImageSrcs())
                .apply(options)
                .into(holder.bedTypeImage);


        //链接页面
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            // A new handler is set on each bind and captures that bind's position.
            @Override
            public void onClick(View v) {
                // With no click listener set, a tap does nothing.
                if (clickListener != null) {


                    clickListener.onBedTypeClick(position, items.get(position).getSpaceId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return (null != items ? items.size() : 0);
    }

    public void replaceItems(List<SpaceOtherModel.ResdataBean> items) {
        // A null or empty list is ignored, so the previous rooms stay on screen.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }


    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }


    // 详情点击事件
    public interface BedTypeDetailListener {
        /**
         * Callback type held in detailListener, set through setDetailListener.
         */
        void onBedTypeDetail(int position, String infoId, String longitude);
    }

    private BedTypeDetailListener detailListener = null;

    public void setDetailListener(BedTypeDetailListener detailListener) {
        this.detailListener = detailListener;
    }

    // 点击事件
    public interface BedTypeClickListener {
        /**
         * Receives the tapped row's position and its space id.
         */
        void onBedTypeClick(int position, String spaceId);
    }

    private BedTypeClickListener clickListener = null;

    public void setClickListener(BedTypeClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
