/*
 * Shows a paged list of income records. Each row shows an order number, a time, a product name, a
 * settlement time, and an amount whose colour and sign depend on the settlement status. addData
 * appends rows page by page and marks the end of the data once a page comes back shorter than
 * pageSize. clearData resets both the list and that end flag for a fresh load. A tap on a row's
 * button reports that row's order number and status through OnOrderItemClickListener.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendincomeDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class BossOptionDateListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference when the constructor argument is non-empty, so addData, removeItem and
     * clearData also change the caller's list.
     */
    private List<sendincomeDetailsModel.ResdataBean> orders;
    private OnOrderChangeListener orderChangeListener = null;
    private OnDateSelectListener dateSelectListener = null;
    private OnSettlementListener settlementListener = null;
    private OnOrderDetailListener orderDetailListener = null;
    private OnDateActionListener dateActionListener = null;
    private OnOrderItemClickListener orderItemClickListener = null;
    private RequestManager requestManager;
    private com.bumptech.glide.request.RequestOptions requestOptions;
    /**
     * Must be positive, because getPageCount divides by it. It also sets the threshold at which
     * addData treats a page as the last one.
     */
    int pageSize = 10;
    /**
     * Becomes true when a short page arrives, and only clearData turns it back to false.
     */
    boolean noMoreData;
    private long lastLoadTime;

    public BossOptionDateListAdapter(Context context, List<sendincomeDetailsModel.ResdataBean> orders) {
        this.context = context;
        if (orders != null && orders.size() > 0) {
            this.orders = orders;
        } else {
            this.orders = new ArrayList<>();
        }
        this.noMoreData = false;
    }

    public MyViewHolder createHolder(ViewGroup holder, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_boss_option_date_item, holder, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(final MyViewHolder holder, final int position) {
        // Every text field is set on each bind so that a recycled holder shows nothing from the
        // row it held before.
        holder.orderIdText.setText(orders.get(position).getOrderNo());
        holder.timeText.setText(orders.get(position).getAddTime());
        // The product name goes into shopNameText and the settlement time into productNameText,
        // matching the view ids tv_boss_option_shop_name and tv_boss_option_date_name.
        holder.shopNameText.setText(orders.get(position).getProductName());
        holder.productNameText.setText(orders.get(position).getSettlementTime());
        // Status "0" shows the plain amount in black. Any other status shows it in the price
        // colour with a leading "+", so "12.50" becomes "+12.50". Both branches set the colour
        // because holders are recycled.
        if (orders.get(position).getSettlementStatus().equals("0")) {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.unified_black));
            holder.priceText.setText(orders.get(position).getAmount());
        } else {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.price));
            holder.priceText.setText("+" + orders.get(position).getAmount());
        }

        holder.againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderItemClickListener != null) {
                    // The order number and status are read at tap time from the position captured
                    // at the last bind.
                    orderItemClickListener.onOrderItemClicked(position,
                            orders.get(position).getOrderNo(),
                            orders.get(position).getStatus());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    // 类型转换方法
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void addData(List<sendincomeDetailsModel.ResdataBean> newOrders) {
        // A null or empty page returns early and leaves noMoreData unchanged, so an empty final
        // page does not mark the end.
        if (newOrders != null && newOrders.size() > 0) {
            orders.addAll(newOrders);
            notifyDataSetChanged();

            // A short page marks the end of the data. With pageSize 10, a page of 7 sets
            // noMoreData, while a page of exactly 10 does not.
            if (newOrders.size() < pageSize) {
                this.noMoreData = true;
            }
        }
    }

    public void setOrderItemClickListener(OnOrderItemClickListener orderItemClickListener) {
        this.orderItemClickListener = orderItemClickListener;
    }

    public void setOrderChangeListener(OnOrderChangeListener orderChangeListener) {
        this.orderChangeListener = orderChangeListener;
    }

    public void setDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public void setSettlementListener(OnSettlementListener settlementListener) {
        this.settlementListener = settlementListener;
    }

    public void setOrderDetailListener(OnOrderDetailListener orderDetailListener) {
        this.orderDetailListener = orderDetailListener;
    }

    public void setDateActionListener(OnDateActionListener dateActionListener) {
        this.dateActionListener = dateActionListener;
    }

    /**
     * position must be from 0 to size minus 1, otherwise List.remove throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        orders.remove(position);
        notifyItemRemoved(position);
        // The full refresh rebinds the remaining rows, so their click handlers capture their new,
        // shifted positions.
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
     * Counts the orders currently held, including those added through the constructor and not just
     * pages loaded through addData.
     */
    public int getPageCount() {
        // Divides by pageSize, rounding up so a partial page counts. For example, with pageSize 10,
        // 25 orders gives 3 and 10 orders gives 1.
        return (orders.size() + pageSize - 1) / pageSize;
    }

    /**
     * Resetting noMoreData lets the next addData start paging from scratch.
     */
    public void clearData() {
        orders.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public interface OnOrderChangeListener {
        void onOrderChanged(int position, String orderId, String newStatus);
    }

    public interface OnDateSelectListener {
        void onDateSelected(int position, String newDate);
    }

    public interface OnSettlementListener {
        void onSettled(int position, String date, String status);
    }

    public interface OnOrderDetailListener {
        void onOrderDetail(int position, String orderId, String orderStatus);
    }

    public interface OnDateActionListener {
        void onDateAction(int position, String date);
    }

    /**
     * The only listener type that bindHolder connects to a view.
     */
    public interface OnOrderItemClickListener {
        void onOrderItemClicked(int position, String orderId, String status);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView orderIdText;
        TextView timeText;
        TextView productNameText;
        TextView shopNameText;
        TextView priceText;
        LinearLayout container;
        TextView againButton;

        /**
         * Looks up the row's child views once, so bindHolder only sets text and colours.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            orderIdText = (TextView) itemView.findViewById(R.id.tv_boss_option_date_id);
            timeText = (TextView) itemView.findViewById(R.id.tv_boss_option_date_time);
            productNameText = (TextView) itemView.findViewById(R.id.tv_boss_option_date_name);
            shopNameText = (TextView) itemView.findViewById(R.id.tv_boss_option_shop_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_boss_option_price);
            againButton = (TextView) itemView.findViewById(R.id.tv_boss_option_date_again);
        }
    }
}
