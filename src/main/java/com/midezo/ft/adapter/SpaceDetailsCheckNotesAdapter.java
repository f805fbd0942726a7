/*
 * Lists note entries, one text view per row, and chooses each row's look from its data. The note
 * id sets the alignment, and the flag chooses between gray struck-through text and plain gray
 * text. Rows come from inflateViewHolder and are filled by bindItem through RecyclerView's create
 * and bind callbacks. replaceItems and clear change the list in place and redraw every row.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.homeSpaceDetailsModel;

import java.util.ArrayList;
import java.util.List;

/***
 * 详情说明查看
 */
public class SpaceDetailsCheckNotesAdapter extends RecyclerView.Adapter {


    private final Context context;
    private List<homeSpaceDetailsModel.ResdataBean.LiveNotesBean> items;



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView noteText;


        public MyViewHolder(View v) {

            super(v);

            noteText = (TextView) v.findViewById(R.id.tv_share_time);


        }
    }

    public SpaceDetailsCheckNotesAdapter(Context context,
                                              List<homeSpaceDetailsModel.ResdataBean.LiveNotesBean> items) {
        // A null or empty list becomes a new ArrayList, so items is never null; a non-empty list
        // is shared with the caller.
        this.context = context;

        // 数据源不可为 null
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }


    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_share_priview_notes_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    public void bindItem(final MyViewHolder holder, final int position) {



        //        居右
        if (items.get(position).getId().equals("3") || items.get(position).getId().equals("6")) {
            holder.noteText.setGravity(Gravity.RIGHT);

        } else if (items.get(position).getId().equals("2") || items.get(position).getId().equals("5")) {
//            居中
            holder.noteText.setGravity(Gravity.CENTER);
        }
        // Flag "0" gives struck-through text in the delete gray, and any other flag gives plain
        // gray. getFlag must not be null.
        if (items.get(position).getFlag().equals("0")) {
            /**灰色删除线*/
            holder.noteText.setText(items.get(position).getName());
            // setFlags replaces every paint flag with only strike-through, which also drops
            // anti-aliasing, so the next line turns it back on.
            holder.noteText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.noteText.getPaint().setAntiAlias(true);//去除锯齿
            holder.noteText.setTextColor(context.getResources().getColor(R.color.unified_gray_delete));

        } else {

            /**无删除线*/
            holder.noteText.setText(items.get(position).getName());
            // Resetting the flags to 0 removes a strike-through left by a recycled struck row;
            // anti-aliasing is then restored the same way.
            holder.noteText.getPaint().setFlags(0);
            holder.noteText.getPaint().setAntiAlias(true);//去除锯齿
            holder.noteText.setTextColor(context.getResources().getColor(R.color.unified_gray));
        }


    }

    @Override
    public int getItemCount() {

        return (null != items ? items.size() : 0);
    }


    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void replaceItems(List<homeSpaceDetailsModel.ResdataBean.LiveNotesBean> items) {
        // A null or empty list is ignored, so the current notes stay on screen.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }


    }

}
