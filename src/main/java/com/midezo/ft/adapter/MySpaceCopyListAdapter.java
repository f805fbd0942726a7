/*
 * Shows space entries in a RecyclerView, each row with a title, a label built from two fields of
 * the entry and a cover image loaded by Glide. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to inflateHolder and bindItem. bindItem reads the entry at the
 * bound position from items and wires a tap on the row to the OnSpaceClickListener when one is
 * set. replaceItems and clearItems change items and redraw every row with notifyDataSetChanged.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.GetspaceListModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MySpaceCopyListAdapter extends RecyclerView.Adapter<MySpaceCopyListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * When the constructor gets a non-empty list it keeps that list itself, so replaceItems and
     * clearItems also change the caller's list. A null or empty argument gets a fresh ArrayList,
     * so items is never null after construction.
     */
    private List<GetspaceListModel.ResdataBean> items;
    private OnSpaceClickListener clickListener = null;
    /**
     * Built once and reused for every row. Images are center-cropped, and the same portrait
     * drawable shows while loading and when loading fails.
     */
    private final com.bumptech.glide.request.RequestOptions imageOptions;

    public MySpaceCopyListAdapter(Context context, List<GetspaceListModel.ResdataBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.imageOptions = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.adapter_item_my_space_copy, parent, false);
        return new MyViewHolder(mView);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        holder.titleText.setText(items.get(position).getSpaceTitle());
        // Joins the two values with two spaces. String concatenation renders a null value as the
        // text "null".
        holder.labelText.setText(items.get(position).getIsWhole() +"  "+items.get(position).getHouseType());
        com.bumptech.glide.Glide.with(this.context).load(items.get(position).getImage()).apply(imageOptions).into(holder.image);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Reports the position captured at bind time together with that entry's space
                    // id. Taps do nothing until setClickListener has been called.
                    clickListener.onItemClick(position, items.get(position).getSpaceId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    /**
     * 更新数据
     *
     * @param data 数据集合
     */
    public void replaceItems(List<GetspaceListModel.ResdataBean> data) {
        // A null or empty argument is ignored and the current rows stay in place; use clearItems
        // to empty the list.
        if (data != null && data.size() > 0) {
            // Copying first keeps this working when data is the very list held in items. Without
            // the copy, items.clear() would also empty data and addAll would add nothing.
            List<GetspaceListModel.ResdataBean> copy = new ArrayList<>(data);
            items.clear();
            items.addAll(copy);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置item点击事件
     *
     * @param listener 点击监听
     */
    public void setClickListener(OnSpaceClickListener listener) {
        clickListener = listener;
    }

    public interface OnSpaceClickListener {
        void onItemClick(int position, String spaceId);

    }

    /* 创建ViewHolder */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        //封面
        RoundedImageView image;
        //标题
        TextView titleText;
        //标签
        TextView labelText;
        TextView reasonText;
        // 子项
        RelativeLayout itemLayout;

        TextView spareTextA;
        TextView spareTextE;
        TextView spareTextF;
        TextView spareTextG;

        TextView spareTextH;
        TextView spareTextI;
        TextView spareTextJ;
        TextView spareTextK;
        public MyViewHolder(View itemView) {
            super(itemView);
            image = (RoundedImageView) itemView.findViewById(R.id.img_space_list_image);
            titleText = (TextView) itemView.findViewById(R.id.tv_space_share_title);
            labelText = (TextView) itemView.findViewById(R.id.tv_space_share_label);
            reasonText = (TextView) itemView.findViewById(R.id.tv_space_share_reason);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_layout_item);
        }
    }
}
