/*
 * Shows the people being entered on an order form in a RecyclerView, one row per person, with the
 * name, ID card number and a title. Rows are inflated from adapter_order_fill_person_item into a
 * MyViewHolder, and bindItem fills them and attaches a click handler to the mobile view. That
 * handler forwards the row's position to the registered OnDeleteListener, if one is set, so the
 * screen holding the adapter decides what happens next, for example by calling removeItem. The
 * list is held by reference and changed in place by replaceItems, clearItems and removeItem, each
 * followed by a notification.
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
import com.midezo.ft.bean.OrderFillPersonListModel;
import com.midezo.ft.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderFillPersonListAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Never null after construction. A null or empty argument becomes a new ArrayList; otherwise
     * the caller's list itself is stored, so mutations here change that list too.
     */
    private List<OrderFillPersonListModel> items = null;
    private final RequestOptions requestOptions;
    private OnActionListener actionListener = null;

    private OnDeleteListener deleteListener = null;

    public OrderFillPersonListAdapter(Context context, List<OrderFillPersonListModel>items) {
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
        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        bindItem((OrderFillPersonListAdapter.MyViewHolder)holder, position);
    }


    public OrderFillPersonListAdapter.MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_fill_person_item, parent, false);
        return new OrderFillPersonListAdapter.MyViewHolder(view);
    }

    public void bindItem(final OrderFillPersonListAdapter.MyViewHolder holder, final int position) {

        // Name and ID card are written when non-empty. Otherwise the view is cleared.
        if(!CommonUtils.isEmpty(items.get(position).getName())){
            holder.nameView.setText(items.get(position).getName());
        }else {
            // The empty string is needed because holders are recycled: without it, a row whose
            // person has no name would keep the previous person's name.
            holder.nameView.setText("");
        }

        if(!CommonUtils.isEmpty(items.get(position).getIdCard())){
            holder.identityView.setText(items.get(position).getIdCard());
        }else {
            holder.identityView.setText("");
        }

        // The title is set without an emptiness check, so it is rewritten on every bind.
        holder.titleView.setText(items.get(position).getTitle());
        // The listener is attached again on each bind, because the holder may now show a different
        // person. It captures this bind's position, so it is only correct until the list changes
        // and the row is rebound.
        holder.mobileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(deleteListener!=null){
                    deleteListener.onDelete(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Null or empty input is ignored and the old rows stay, so use clearItems to empty the list.
     * Otherwise the list is cleared and refilled with exactly the given items.
     */
    public void replaceItems(List<OrderFillPersonListModel> items) {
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
        TextView titleView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.personBgLayout = itemView.findViewById(R.id.ll_order_fill_person_bg);
            this.nameView = itemView.findViewById(R.id.tv_order_fill_person_name);
            this.identityView = itemView.findViewById(R.id.tv_order_fill_person_identity);
            this.mobileView = itemView.findViewById(R.id.tv_order_fill_person_mobile);
            this.titleView = itemView.findViewById(R.id.tv_order_fill_person_title);
        }
    }


    public interface OnActionListener {
        void onAction(int position);
    }
    public interface OnDeleteListener{
        void onDelete(int position);
    }
    /**
     * position must be in 0..size-1, or List.remove throws. notifyDataSetChanged rebinds every
     * row, which refreshes the positions captured by the delete click handlers, so the next delete
     * click passes the shifted index.
     */
    public void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
