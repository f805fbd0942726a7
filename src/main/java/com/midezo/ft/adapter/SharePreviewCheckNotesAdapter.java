/*
 * Renders note entries as single text rows, picking each row's alignment from its id and its style
 * from its flag. Flag "0" draws the text struck through in the gray delete color, and any other
 * flag draws it plain in regular gray. setNotes replaces all content and redraws, and clear
 * empties it. The holder caches the one text view per row, so binding only changes text, paint
 * flags, color and gravity.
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
import com.midezo.ft.bean.spacePreviewModel;

import java.util.ArrayList;
import java.util.List;

public class SharePreviewCheckNotesAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<spacePreviewModel.ResdataBean.LiveNotesBean> notes;

    public SharePreviewCheckNotesAdapter(Context context, List<spacePreviewModel.ResdataBean.LiveNotesBean> list) {
        this.context = context;
        // A non-empty list is adopted as the same object, so setNotes and clear modify the
        // caller's list; otherwise a fresh list keeps notes non-null.
        if (list != null && list.size() > 0) {
            this.notes = list;
        } else {
            this.notes = new ArrayList<>();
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
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_share_priview_notes_item, parent, false);
        return new MyViewHolder(v);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        // Ids "3" and "6" align right and ids "2" and "5" center. Any other id sets no gravity, so
        // the view keeps whatever alignment it already has.
        if (notes.get(position).getId().equals("3")||notes.get(position).getId().equals("6")){
            holder.timeView.setGravity(Gravity.RIGHT);
        }else if (notes.get(position).getId().equals("2")||notes.get(position).getId().equals("5")){
            holder.timeView.setGravity(Gravity.CENTER);
        }
        if (notes.get(position).getFlag().equals("0")){
            holder.timeView.setText(notes.get(position).getName());
            holder.timeView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            holder.timeView.getPaint().setAntiAlias(true);//抗锯齿
            holder.timeView.setTextColor(context.getResources().getColor(R.color.unified_gray_delete));
        }else {
            holder.timeView.setText(notes.get(position).getName());
            // Setting the flags to 0 removes the strikethrough a reused holder may carry from a
            // struck row. setFlags replaces every paint flag, which is why anti-aliasing is
            // switched back on in both branches.
            holder.timeView.getPaint().setFlags(0);
            holder.timeView.getPaint().setAntiAlias(true);//抗锯齿
            holder.timeView.setTextColor(context.getResources().getColor(R.color.unified_gray));
        }


    }

    @Override
    public int getItemCount() {
        if (notes != null) {
            return notes.size();
        } else {
            return 0;
        }

    }

    public void clear(){
        notes.clear();
        notifyDataSetChanged();
    }
    /**
     * Null or empty input is ignored, so the old notes stay on screen; otherwise the current list
     * is cleared, refilled from the argument and redrawn.
     */
    public void setNotes(List<spacePreviewModel.ResdataBean.LiveNotesBean> notes) {
        if (notes != null && notes.size()>0){
            this.notes.clear();
            this.notes.addAll(notes);
            notifyDataSetChanged();
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;

        public MyViewHolder(View v) {
            super(v);
            timeView = v.findViewById(R.id.tv_share_time);
        }
    }
}
