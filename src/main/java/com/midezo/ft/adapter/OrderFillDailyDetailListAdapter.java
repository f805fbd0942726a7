/*
 * Shows the daily fee list of an order's cost detail in a RecyclerView, with the entry's date as
 * each row's title and its fee detail as the price. Rows use the order_fill_daily_detail_item
 * layout, inflated in onCreateViewHolder and filled in onBindViewHolder through bindItem. The list
 * is changed in place by replaceItems, clearItems and removeItem, and each change triggers a
 * RecyclerView notification so the display follows the data.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.OrderFillModel;

import java.util.ArrayList;
import java.util.List;

public class OrderFillDailyDetailListAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Never null once constructed. A null or empty argument is swapped for a new ArrayList;
     * otherwise the passed list is kept by reference, and later mutations here also change it.
     */
    private List<OrderFillModel.ResdataBean.CostDetailBean.DailyFeeListBean> items = null;
    private final RequestOptions requestOptions;
    private OnItemDeleteListener listener = null;

    public OrderFillDailyDetailListAdapter (Context context, List<OrderFillModel.ResdataBean.CostDetailBean.DailyFeeListBean> items) {
        this.context = context;
        if (items != null && items.size() > 0){
            this.items = items;
        }else {
            this.items = new ArrayList<>();
        }
        requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast is valid because inflateViewHolder is the only source of holders.
        bindItem((OrderFillDailyDetailListAdapter.MyViewHolder)holder, position);
    }


    public OrderFillDailyDetailListAdapter.MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_fill_daily_detail_item, parent, false);
        return new OrderFillDailyDetailListAdapter.MyViewHolder(view);
    }

    public void bindItem(final OrderFillDailyDetailListAdapter.MyViewHolder holder, final int position) {

        holder.priceView.setText(items.get(position).getFeeDetail());
        // The title shows the entry's date and the price text its fee detail; both are rewritten
        // on each bind, so recycled rows never show stale values.
        holder.titleView.setText(items.get(position).getDate());
    }


    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Null or empty input leaves the current rows untouched. Otherwise the list is cleared and
     * refilled: 4 old rows and 7 new items give 7 rows.
     */
    public void replaceItems(List<OrderFillModel.ResdataBean.CostDetailBean.DailyFeeListBean> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }
    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView priceView;
        TextView titleView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.priceView = itemView.findViewById(R.id.tv_order_fill_price);
            this.titleView = itemView.findViewById(R.id.tv_order_fill_title);
        }
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    /**
     * Needs 0 <= position < size, or List.remove throws. The following full refresh rebinds every
     * row against the shortened list.
     */
    public void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
