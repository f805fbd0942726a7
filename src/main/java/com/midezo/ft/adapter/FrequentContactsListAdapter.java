/*
 * Lists frequent contacts, showing each contact's name, ID card text and a checkbox. A checkbox
 * tap is reported to the registered OnContactClickListener together with the row position and the
 * contact. The list can be replaced, cleared or shortened by index, and a selected position is
 * kept for callers through its getter and setter.
 */
package com.midezo.ft.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.GuestListModel;

import java.util.ArrayList;
import java.util.List;

public class FrequentContactsListAdapter extends RecyclerView.Adapter {

    /**
     * When the constructor gets a non-empty list, this is the caller's own list, so replaceItems,
     * clearItems and removeItem change it too.
     */
    private List<GuestListModel.ResdataBean> items;
    private Context context;

    private OnContactClickListener contactClickListener = null;

    /**
     * Starts at -1, which is not a valid row index, and only setSelectedPosition changes it.
     */
    private int selectedPosition = -1;


    public FrequentContactsListAdapter(final Activity context, List<GuestListModel.ResdataBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<GuestListModel.ResdataBean>();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        TextView nameView;
        TextView identityView;
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_frequent_contacts_name);
            identityView = (TextView) itemView.findViewById(R.id.tv_frequent_contacts_identity);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_frequent_contacts_select);
        }
    }

    public MyViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_frequent_contacts_item, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        final GuestListModel.ResdataBean contact = items.get(position);
        holder.nameView.setText(contact.getName());
        holder.identityView.setText(contact.getIdCard());
        // Only the checkbox reports taps, with the position and contact captured at bind time.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contactClickListener != null) {
                    contactClickListener.onContactClick(position, contact);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Null or empty data keeps the current rows.
     */
    public void replaceItems(List<GuestListModel.ResdataBean> data) {
        if (data != null && data.size() > 0) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the removed row is notified, so rows below it keep the position captured at their last
     * bind until they are rebound. An out-of-range index throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnContactClickListener {
        public void onContactClick(int position, GuestListModel.ResdataBean contact);
    }

    public void setContactClickListener(final OnContactClickListener listener) {
        this.contactClickListener = listener;
    }


}
