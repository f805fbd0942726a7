/*
 * Lists price entries, each with a name and a price, and inflates the space_city_search_item
 * layout for every row. A non-empty list passed to the constructor is kept by reference.
 * appendItems adds to the end of it and clear empties it, and both refresh the whole list. Binding
 * only sets text; no tap handling is attached.
 */
package com.midezo.ft.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.sendCalculateThePriceModel;

import java.util.ArrayList;
import java.util.List;

public class CommodityPriceInfoAdapter extends RecyclerView.Adapter<CommodityPriceInfoAdapter.MyViewHolder> {
    private final Activity activity;
    private List<sendCalculateThePriceModel.ResdataBean.InfoBean> items;
    private OnSupermarketClickListener listener = null;

    public interface OnSupermarketClickListener {
        void onSupermarketClick(int position, int supermarketId, String supermarketChineseName);
    }

    /**
     * @Description: 构造函数
     */
    public CommodityPriceInfoAdapter(Activity activity, List<sendCalculateThePriceModel.ResdataBean.InfoBean> itemsData) {
        this.activity = activity;

        // A null or empty list becomes a new ArrayList, so appendItems and clear always have a
        // list to modify.
        if (itemsData == null || itemsData.size() <= 0) {
            items = new ArrayList<>();
        } else {
            items = itemsData;
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.space_city_search_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Fills only the name and price views. The container found in the holder is not touched here.
     */
    public void bindItem(@NonNull MyViewHolder holder, final int position) {

        holder.nameText.setText(items.get(position).getName());

        holder.priceText.setText(items.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView nameText, priceText, labelText, subtitleText, extraText;

        /**
         * Looks up the views once per holder, so binding does not search the layout again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_supermarket_name);
            priceText = itemView.findViewById(R.id.tv_supermarket_price);

            container = itemView.findViewById(R.id.lin_supermarket_choiceness);
        }
    }

    /**
     * A null or empty list is ignored. Otherwise the items go to the end, and every row is
     * refreshed, not only the inserted range.
     */
    public void appendItems(List<sendCalculateThePriceModel.ResdataBean.InfoBean> appendList) {
        if (appendList == null || appendList.size() <= 0) {
            return;
        }
        items.addAll(appendList);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnSupermarketClickListener listener) {
        this.listener = listener;
    }
}
