/*
 * Lists the people on an order in a RecyclerView, with each row showing the name and ID card
 * number of the order item at that position. Rows are inflated from
 * adapter_order_confirm_person_item into a MyViewHolder, whose constructor looks up its child
 * views once so that binding only has to set text. The item list is changed in place by
 * replaceItems, clearItems and removeItem, and each call is followed by a RecyclerView
 * notification. Action and delete listeners can be registered through their setters and are kept
 * in fields.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendOrderDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class OrderConfrimPersonListAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Never null after construction. An empty or null argument becomes a new ArrayList; otherwise
     * the caller's list object itself is stored, so changes made here show up in that list.
     */
    private List<sendOrderDetailsModel.ResdataBean.OrderItemBean> items = null;
    private final RequestOptions requestOptions;
    private OnActionListener actionListener = null;

    private OnDeleteListener deleteListener = null;

    public OrderConfrimPersonListAdapter(Context context, List<sendOrderDetailsModel.ResdataBean.OrderItemBean>items) {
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
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        bindItem((OrderConfrimPersonListAdapter.MyViewHolder)holder, position);
    }


    public OrderConfrimPersonListAdapter.MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_confirm_person_item, parent, false);
        return new OrderConfrimPersonListAdapter.MyViewHolder(view);
    }

    public void bindItem(final OrderConfrimPersonListAdapter.MyViewHolder holder, final int position) {

        // Both texts are set on every bind, so a recycled holder never keeps the previous person's
        // name or ID.
        holder.nameView.setText(items.get(position).getName());
        holder.identityView.setText(items.get(position).getIdCard());
    }


    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Does nothing for null or empty input, so the old rows remain. Otherwise the old rows are
     * cleared and the new items copied in, giving a list exactly as long as the argument.
     */
    public void replaceItems(List<sendOrderDetailsModel.ResdataBean.OrderItemBean> items) {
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

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }
    public void setOnDeleteListener(OnDeleteListener listener){
        this.deleteListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout personBgLayout;
        TextView nameView;
        TextView identityView;
        TextView mobileView;
        TextView priceView;
        TextView titleView;
        TextView deleteView;

        /**
         * Child views are found by id once per inflated row, so later binds reuse them when the
         * row is recycled.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            this.personBgLayout = itemView.findViewById(R.id.ll_order_fill_person_bg);
            this.nameView = itemView.findViewById(R.id.tv_order_fill_person_name);
            this.identityView = itemView.findViewById(R.id.tv_order_fill_person_identity);
            this.mobileView = itemView.findViewById(R.id.tv_order_fill_person_mobile);
            this.deleteView = itemView.findViewById(R.id.tv_order_fill_person_delete);
        }
    }


    public interface OnActionListener {
        void onAction(int position);
    }
    public interface OnDeleteListener{
        void onDelete(int position);
    }
    /**
     * position must be a valid index (0..size-1), or List.remove throws. notifyDataSetChanged then
     * rebinds all rows so that each row's index matches the shortened list.
     */
    public void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
