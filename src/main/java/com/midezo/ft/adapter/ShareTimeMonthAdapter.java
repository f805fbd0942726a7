/*
 * Presents month entries as toggle buttons. Tapping a row flips that entry's checked flag on the
 * model and redraws the list. A checked entry shows a green background with white text, and an
 * unchecked one a gray background with black text. Several entries can be checked at once, since a
 * tap never touches the other entries. setItems replaces the content, clear empties it, and
 * getCheckedData collects the checked texts in list order.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.ShareTimeMonthModel;

import java.util.ArrayList;
import java.util.List;

public class ShareTimeMonthAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<ShareTimeMonthModel> items;
    protected OnTimeSelectListener listener;

    public ShareTimeMonthAdapter(Context context, List<ShareTimeMonthModel> list) {
        this.context = context;
        // A non-empty list is used as the same object, so toggles, setItems and clear all change
        // the caller's list and its models; otherwise a new empty list is created.
        if (list != null && list.size() > 0) {
            this.items = list;
        } else {
            this.items = new ArrayList<>();
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((MyViewHolder) holder, position);
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_share_time_item, parent, false);
        return new MyViewHolder(v);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        holder.timeView.setText(items.get(position).getData());

        // Both the background and the text color are set on each path so a reused holder does not
        // keep the previous row's look.
        if (items.get(position).isChecked()) {
            holder.timeView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_item_green_bg));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.timeView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.blackText));
        }

        // The tap flips the flag on the model rather than the view, so the state survives
        // recycling. notifyDataSetChanged then rebinds every row so this one picks up its new
        // background. One tap checks an unchecked entry, and a second tap unchecks it.
        holder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (items.get(position).isChecked()) {
                    items.get(position).setChecked(false);
                } else {
                    items.get(position).setChecked(true);
                }
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }

    }

    /**
     * Null or empty input leaves the current entries and their checked flags as they are.
     * Otherwise the list is cleared, refilled and redrawn.
     */
    public void setItems(List<ShareTimeMonthModel> items) {
        if (items != null && items.size() > 0){
            this.items.clear();
            this.items.addAll(items);

            notifyDataSetChanged();
        }

    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }
    /**
     * Collects getData of each checked entry in list order. For example, checking the second and
     * fourth of five months returns those two texts, and checking none returns an empty list.
     */
    public List<String> getCheckedData() {
        List<String> temp = new ArrayList<>();
        for (int j = 0; j < items.size(); j++) {
            if (items.get(j).isChecked()){
                temp.add(items.get(j).getData());
            }
        }

        return temp;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        LinearLayout layout;
        public MyViewHolder(View v) {
            super(v);
            timeView = v.findViewById(R.id.tv_share_time);
            layout = v.findViewById(R.id.ll_share_time);
        }
    }

    public interface OnTimeSelectListener{
        void onSelect(int position);

    }
}
