/*
 * Shows the user's products in a RecyclerView whose rows carry swipe menus and action buttons
 * chosen per status, and supports paged loading. bindItem fills a row from the item at its
 * position, picks the visible action buttons from the status and product class codes, and wires
 * each button to its own optional listener. bindPartial refreshes only the status part of a row
 * when a payload is given. appendItems adds a page and sets noMoreData once a page comes back
 * shorter than pageSize; clearItems resets that flag, so callers check isNoMoreData before asking
 * for another page.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.bean.sendMyProductIndexModel;
import com.midezo.ft.utils.SwipeMenuLayout.SwipeMenuLayout;
import com.midezo.ft.utils.listener.ClickEventListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MySpaceListAdapter extends RecyclerView.Adapter<MySpaceListAdapter.MyViewHolder> {

    /**
     * Each action listener is optional, and its button does nothing until the matching setter is
     * called.
     */
    private OnCompileListener compileListener = null;
    private OnOutListener outListener = null;
    private OnPutListener putListener = null;
    private OnTimeListener timeListener = null;
    private OnDelListener delListener = null;
    private OnPriceListener priceListener = null;

    /**
     * Compared against the size of each appended batch and used as the divisor in getPageCount, so
     * it must be positive.
     */
    private int pageSize = 10; //分页条数
    /**
     * Becomes true in appendItems after a short page and returns to false only through clearItems.
     */
    private boolean noMoreData; //是否没有更多数据

    private ClickEventListener swipeDeleteListener;

    private final Context context;
    /**
     * A non-empty list passed to the constructor is kept as is, so appendItems, clearItems and
     * removeItem also change the caller's list. A null or empty argument gets a fresh ArrayList.
     */
    private List<sendMyProductIndexModel.ResdataBean> items;
    private final com.bumptech.glide.request.RequestOptions imageOptions;

    public MySpaceListAdapter(Context context, List<sendMyProductIndexModel.ResdataBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        // 初始化没有更多数据标识
        this.noMoreData = false;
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

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payload) {
        // Payload-aware rebinds go to bindPartial, which falls back to a full bindItem when the
        // payload list is empty.
        bindPartial(holder, position, payload);
    }

    public MyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.adapter_item_my_space, parent, false);
        return new MyViewHolder(mView);
    }

    /**
     * Only the first payload is read, and it must be an Integer because it is cast to int. Payload
     * 0 refreshes the status label and action buttons; any other value leaves the row unchanged.
     */
    public void bindPartial(final MyViewHolder holder,final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            int o = (int) payloads.get(0);
            switch (o) {
                case 0:
                    // Unlike bindItem, this refresh tells status "9" apart from all other statuses
                    // and nothing more. Any other status gets the else layout here; for example,
                    // "-2" shows edit, delete and put but hides the failure reason.
                    holder.typeText.setText(items.get(position).getStatusName());
                    if (items.get(position).getStatus().equals("9")) {
                        holder.compileText.setVisibility(View.GONE);
                        holder.deleteText.setVisibility(View.GONE);
                        holder.timeText.setVisibility(View.GONE);
                        holder.putText.setVisibility(View.GONE);
                        holder.outText.setVisibility(View.VISIBLE);
                        // In both branches, price editing is offered only for product class "1",
                        // matching the class check near the end of bindItem.
                        if (items.get(position).getProductClassId().equals("1")){
                            holder.priceText.setVisibility(View.VISIBLE);
                        }else{
                            holder.priceText.setVisibility(View.GONE);
                        }
                        holder.reasonLayout.setVisibility(View.GONE);
                    }else{
                        holder.compileText.setVisibility(View.VISIBLE);
                        holder.deleteText.setVisibility(View.VISIBLE);
                        holder.timeText.setVisibility(View.GONE);
                        holder.putText.setVisibility(View.VISIBLE);
                        holder.outText.setVisibility(View.GONE);
                        if (items.get(position).getProductClassId().equals("1")){
                            holder.priceText.setVisibility(View.VISIBLE);
                        }else{
                            holder.priceText.setVisibility(View.GONE);
                        }
                        holder.reasonLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        // 侧滑菜单设置
        ((SwipeMenuLayout) holder.itemView)
                .setIos(false
                ).setLeftSwipe(true);

        // The price gets a yuan sign in front and no formatting, so it shows exactly as the model
        // returns it.
        holder.labelText.setText("¥"+items.get(position).getPrice());
        holder.typeNameText.setText(items.get(position).getProductClassName());
        holder.typeText.setText(items.get(position).getStatusName());
        // Status and product class are compared with equals on the returned strings, so both must
        // be non-null. Holders are recycled, so each of the five known codes sets all seven action
        // views explicitly. A status other than "1", "2", "-2", "9" or "-9" keeps the visibilities
        // from the row's previous binding.
        if (items.get(position).getStatus().equals("1")) {
            holder.compileText.setVisibility(View.GONE);
            holder.deleteText.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.GONE);
            holder.putText.setVisibility(View.VISIBLE);
            holder.outText.setVisibility(View.VISIBLE);

            holder.priceText.setVisibility(View.GONE);
            holder.reasonLayout.setVisibility(View.GONE);
        } else if (items.get(position).getStatus().equals("2")) {
            holder.compileText.setVisibility(View.GONE);
            holder.deleteText.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.GONE);
            holder.putText.setVisibility(View.GONE);
            holder.outText.setVisibility(View.GONE);

            holder.priceText.setVisibility(View.VISIBLE);
            holder.reasonLayout.setVisibility(View.GONE);
        } else if (items.get(position).getStatus().equals("-2")) {
            //显示失败原因
            holder.compileText.setVisibility(View.VISIBLE);
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.GONE);
            holder.putText.setVisibility(View.GONE);
            holder.outText.setVisibility(View.GONE);

            holder.priceText.setVisibility(View.GONE);
            holder.reasonLayout.setVisibility(View.VISIBLE);
            // The failure reason text is set only in the "-2" branch. Every other branch hides its
            // layout, so old text from a recycled row is not shown.
            holder.reasonText.setText("失败原因：" + items.get(position).getFailDesc());
        } else if (items.get(position).getStatus().equals("9")) {
            holder.compileText.setVisibility(View.GONE);
            holder.deleteText.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.GONE);
            holder.putText.setVisibility(View.GONE);
            holder.outText.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);

            holder.reasonLayout.setVisibility(View.GONE);
        } else if (items.get(position).getStatus().equals("-9")) {
            holder.compileText.setVisibility(View.VISIBLE);
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.GONE);
            holder.putText.setVisibility(View.VISIBLE);
            holder.outText.setVisibility(View.GONE);

            holder.priceText.setVisibility(View.VISIBLE);
            holder.reasonLayout.setVisibility(View.GONE);
        }
        holder.titleText.setText(items.get(position).getproductName());
        // This runs after the status branches and can override priceText. The net rule is that
        // price editing shows only for class "1" with status "2", "9" or "-9". For example, class
        // "2" with status "9" first gets priceText made visible above, then hidden here. Class "1"
        // with status "1" keeps it hidden, because this if has no else.
        if (items.get(position).getProductClassId().equals("1")) {
            holder.typeIcon.setImageResource(R.mipmap.list_path_icon);
            if (items.get(position).getStatus().equals("9") || items.get(position).getStatus().equals("-9") || items.get(position).getStatus().equals("2")){
                holder.priceText.setVisibility(View.VISIBLE);
            }
        } else if (items.get(position).getProductClassId().equals("2")) {
            holder.typeIcon.setImageResource(R.mipmap.list_course_icon);
            holder.priceText.setVisibility(View.GONE);
        } else {
            holder.priceText.setVisibility(View.GONE);
            holder.typeIcon.setImageResource(R.mipmap.list_equip_icon);
        }
        // Loads the cover through Glide with the shared options, so a missing or failing URL shows
        // the portrait placeholder.
        com.bumptech.glide.Glide.with(this.context).load(items.get(position).getCoverUrl()).apply(imageOptions).into(holder.image);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product is passed to the details screen as the "productId" string extra.
                Intent intent = new Intent(context, ActivityCircleCommodityDetails.class);
                intent.putExtra("productId", items.get(position).getProductId());
                context.startActivity(intent);
            }
        });
        holder.compileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (compileListener != null) {
                    // Each action callback reports the holder's current adapter position. The
                    // product id and status come from the item at the position captured when this
                    // row was bound.
                    compileListener.onCompileClick(holder.getAdapterPosition(), items.get(position).getProductId(), items.get(position).getStatus());
                }
            }
        });
        holder.putText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (putListener != null) {
                    putListener.onPutClick(holder.getAdapterPosition(), items.get(position).getProductId(), items.get(position).getStatus());
                }
            }
        });
        holder.outText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (outListener != null) {
                    outListener.onOutClick(holder.getAdapterPosition(), items.get(position).getProductId(), items.get(position).getStatus());
                }
            }
        });
        holder.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timeListener != null) {
                    timeListener.onTimeClick(holder.getAdapterPosition(), items.get(position).getProductId(), items.get(position).getStatus());
                }
            }
        });
        holder.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (priceListener != null) {
                    priceListener.onPriceClick(holder.getAdapterPosition(), items.get(position).getProductId(), items.get(position).getStatus());
                }
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SwipeMenuLayout) holder.itemView).quickClose();
                // swipeDeleteListener must be set before rows are shown, because it is called
                // directly. This callback reports the layout position, not the adapter position.
                swipeDeleteListener.onItemClick(holder.getLayoutPosition(),items.get(position).getProductId());
            }
        });

        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delListener != null) {
                    // Reports the layout position and the product id; unlike the other actions it
                    // carries no status.
                    delListener.onDelClick(holder.getLayoutPosition(), items.get(position).getProductId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * 添加数据
     *
     * @param data 数据集合
     */
    public void appendItems(List<sendMyProductIndexModel.ResdataBean> data) {
        // A null or empty batch changes nothing, including noMoreData. With pageSize 10, a batch
        // of 7 sets noMoreData to true. A batch of exactly 10 leaves it false, so the next request
        // may return an empty page.
        if (data != null && data.size() > 0) {
            items.addAll(data);
            notifyDataSetChanged();
            //返回条数少于分页条数时标记没有更多数据
            if (data.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    /**
     * 清空数据
     */
    public void clearItems() {
        items.clear();
        // 清除已加载数据时需要重新初始化没有更多数据标识
        noMoreData = false;
        notifyDataSetChanged();
    }

    /* 编辑 */
    public void setCompileListener(OnCompileListener listener) {
        compileListener = listener;
    }

    public interface OnCompileListener {
        void onCompileClick(int position, String tid, String status);
    }

    /* 下架 */
    public void setOutListener(OnOutListener listener) {
        outListener = listener;
    }

    public interface OnOutListener {
        void onOutClick(int position, String tid, String status);
    }

    /* 上架 */
    public void setPutListener(OnPutListener listener) {
        putListener = listener;
    }

    public interface OnPutListener {
        void onPutClick(int position, String tid, String status);
    }

    /* 时间 */
    public void setTimeListener(OnTimeListener listener) {
        timeListener = listener;
    }

    public interface OnTimeListener {
        void onTimeClick(int position, String tid, String status);
    }

    /* 修改价格 */
    public void setPriceListener(OnPriceListener listener) {
        priceListener = listener;
    }

    public interface OnPriceListener {
        void onPriceClick(int position, String tid, String status);
    }

    /* 删除 */
    public void setDelListener(OnDelListener listener) {
        delListener = listener;
    }

    public interface OnDelListener {
        void onDelClick(int position, String tid);
    }


    public void removeItem(int position) {
        // Removes from the backing list, which is the caller's list when one was passed in.
        // position must lie in 0..getItemCount()-1, or List.remove throws.
        items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
    public void setSwipeDeleteListener(ClickEventListener listener) {
        swipeDeleteListener=listener;
    }


    //是否没有更多数据
    public boolean isNoMoreData() {
        return noMoreData;
    }

    //获取分页数目
    public int getPageSize() {
        return pageSize;
    }

    //设置分页数目
    public void setPageSize(int pageSize) {
        // Only later appendItems calls and getPageCount use the new value; noMoreData is not
        // recomputed.
        this.pageSize = pageSize;
    }

    //获取页数
    public int getPageCount() {
        // Integer division truncates: 25 items give 2, and fewer than pageSize give 0.
        int pageCount = items.size() / pageSize ;
        return pageCount;
    }

    /* 创建ViewHolder */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        //封面
        RoundedImageView image;
        //标题
        TextView titleText;
        //标签
        TextView labelText;
        //数量
        TextView amountText;
        //失败原因
        TextView reasonText;
        TextView spareText;
        // 时间
        TextView timeText;
        // 删除
        TextView deleteText;
        //编辑
        TextView compileText;
        //上架
        TextView putText;
        //下架
        TextView outText;
        //修改价格
        TextView priceText;
        // 类型
        TextView typeText;
        // 类型名称
        TextView typeNameText;
        // 删除按钮
        Button deleteButton;
        //类型图标
        ImageView typeIcon;
        // 子项
        LinearLayout itemLayout;
        //失败原因
        RelativeLayout reasonLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Each child view is looked up once per holder, so binding does not search the tree
            // again. These ids must exist in adapter_item_my_space with the view types cast here.
            image = (RoundedImageView) itemView.findViewById(R.id.img_space_list_image);
            titleText = (TextView) itemView.findViewById(R.id.tv_space_share_title);
            labelText = (TextView) itemView.findViewById(R.id.tv_space_share_label);
            reasonText = (TextView) itemView.findViewById(R.id.tv_space_share_reason);
            timeText = (TextView) itemView.findViewById(R.id.tv_space_list_time);
            deleteText = (TextView) itemView.findViewById(R.id.tv_space_list_del);
            compileText = (TextView) itemView.findViewById(R.id.tv_space_list_compile);
            putText = (TextView) itemView.findViewById(R.id.tv_space_list_put);
            outText = (TextView) itemView.findViewById(R.id.tv_space_list_out);
            priceText = (TextView) itemView.findViewById(R.id.tv_space_list_price);
            typeText = (TextView) itemView.findViewById(R.id.tv_space_share_type);
            deleteButton = (Button) itemView.findViewById(R.id.btnDelete);
            amountText = (TextView) itemView.findViewById(R.id.tv_space_share_amount);
            typeIcon = (ImageView) itemView.findViewById(R.id.iv_commodity_type_icon);
            typeNameText = (TextView) itemView.findViewById(R.id.tv_commodity_type_name);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_commodity_layout);
            reasonLayout = (RelativeLayout) itemView.findViewById(R.id.ll_space_share_reason);
        }
    }
}
