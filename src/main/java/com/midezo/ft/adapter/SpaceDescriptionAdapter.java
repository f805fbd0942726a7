/*
 * Shows requirement entries, each with a name and a checkbox, and keeps the checked state in the
 * item through isselector and setIsselector. bindItem sets the checkbox from the item's flag. A
 * click copies the box's new state back into the item and reports the item to the
 * RequireSelectListener. Because the state lives in the items and not the views, a recycled row
 * shows the right check after scrolling. replaceItems swaps in a new list and clear empties it.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.spaceRequireModel;

import java.util.ArrayList;
import java.util.List;

/***
 * 设施列表
 */
public class SpaceDescriptionAdapter extends RecyclerView.Adapter {


    private final Context context;
    private List<spaceRequireModel.ResdataBean.RequireBean> items;
    /**
     * bindItem calls this on every checkbox click without a null check, so setListener must be
     * called before the rows can be tapped.
     */
    private RequireSelectListener listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView requireText;
        CheckBox requireCheckBox;

        public MyViewHolder(View v) {

            super(v);
            /** 选择的事项 */
            requireText = (TextView) v.findViewById(R.id.tv_space_require);
            /**选择框*/
            requireCheckBox = (CheckBox) v.findViewById(R.id.cb_space_require);

        }
    }

    public SpaceDescriptionAdapter(Context context,
                                   List<spaceRequireModel.ResdataBean.RequireBean> items) {
        // A null or empty list becomes a new ArrayList, so items is never null; a non-empty list
        // is shared with the caller, and selection changes write into its elements.
        this.context = context;

        // 数据源不可为 null
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }


    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adpter_space_description_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    public void bindItem(final MyViewHolder holder, final int position) {

        holder.requireText.setText(items.get(position).getName());


        // The box is set in both branches because a recycled holder keeps the previous row's
        // checked state.
        if (items.get(position).isselector()) {

            holder.requireCheckBox.setChecked(true);

        } else {
            holder.requireCheckBox.setChecked(false);
        }


        // CheckBox toggles itself before calling a click listener, so isChecked here already holds
        // the new state.
        holder.requireCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an unchecked box, for example, gives isChecked true, so the item is
                // marked selected and reported with its position; tapping it again clears the flag
                // and reports the same item.
                if (holder.requireCheckBox.isChecked()) {

                    items.get(position).setIsselector(true);
                    listener.onRequireSelected(position, items.get(position));

                } else {
                    items.get(position).setIsselector(false);
                    listener.onRequireSelected(position, items.get(position));
                }

            }
        });


    }

    @Override
    public int getItemCount() {

        return (null != items ? items.size() : 0);
    }

    public void replaceItems(List<spaceRequireModel.ResdataBean.RequireBean> items) {
        // A null or empty list is ignored, so the current rows and their selections stay.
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


    public interface RequireSelectListener {
        void onRequireSelected(int position, spaceRequireModel.ResdataBean.RequireBean requireModel);
    }

    public void setListener(RequireSelectListener listener) {
        this.listener = listener;
    }
}
