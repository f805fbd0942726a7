/*
 * Lists record entries in a RecyclerView, one row per entry, showing its class name, its date and
 * the text from getFd. RecyclerView calls onCreateViewHolder, which inflates the row through
 * inflateViewHolder, and then onBindViewHolder, which hands the holder and position to bindItem to
 * fill the three text views. After construction the adapter owns the item list, and replaceItems
 * and clear change it in place before asking RecyclerView to redraw every row.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.sendfdRecordModel;

import java.util.ArrayList;
import java.util.List;

/***
 * 贝壳明细
 */
public class ShellListAdapter extends RecyclerView.Adapter {


    private final Context context;
    private List<sendfdRecordModel.ResdataBean> items;
    private final com.bumptech.glide.request.RequestOptions requestOptions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only returns MyViewHolder, built by
        // inflateViewHolder.
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView projectText;
        TextView timeText;
        TextView arithmeticText;

        /**
         * The three text views are looked up once per inflated row, so bindItem can refill them
         * each time the row is recycled.
         */
        public MyViewHolder(View v) {

            super(v);
            projectText = (TextView) v.findViewById(R.id.tv_room_tickets_project);
            timeText = (TextView) v.findViewById(R.id.tv_room_tickets_time);
            arithmeticText = (TextView) v.findViewById(R.id.tv_room_tickets_arithmetic);

        }
    }

    public ShellListAdapter(Context context,
                                 List<sendfdRecordModel.ResdataBean> items) {
        // A null or empty list is swapped for a new ArrayList, so items is never null. A non-empty
        // list is kept by reference, so later clear and replaceItems calls also change the
        // caller's list.
        this.context = context;

        // 数据源不可为 null
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }


        // Glide options that center-crop to 50x50 and show head_portrait while loading and on
        // error.
        requestOptions = new com.bumptech.glide.request.RequestOptions().centerCrop()
                .override(50, 50)
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }


    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // and leaves attaching to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_feidian_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    /**
     * All three texts are set on every bind, because a recycled holder still shows the previous
     * row's values.
     */
    public void bindItem(final MyViewHolder holder, final int position) {

        /**项目*/
        holder.projectText.setText(items.get(position).getClassName());
        /**时间*/
        holder.timeText.setText(items.get(position).getDate());
        /**算式*/
        holder.arithmeticText.setText(items.get(position).getFd());

    }

    @Override
    public int getItemCount() {

        return (null != items ? items.size() : 0);
    }

    public void replaceItems(List<sendfdRecordModel.ResdataBean> items) {
        // A null or empty list is ignored, so an empty reply keeps the old rows; call clear to
        // empty the list.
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


    // 点击事件
    public interface ShellItemListener {
        void onItemClick(int position, String infoId, String longitude);
    }

    private ShellListAdapter.ShellItemListener listener = null;

    public void setListener(ShellListAdapter.ShellItemListener listener) {
        this.listener = listener;
    }
}
