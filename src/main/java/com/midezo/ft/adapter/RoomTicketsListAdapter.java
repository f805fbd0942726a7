/*
 * Lists ticket rows, each showing a class name, a detail string and an action button. The button's
 * text and enabled state come from the ticket's isReceive flag. RecyclerView callbacks delegate to
 * createItemViewHolder and bindItem over one backing list, which replaceItems refills and clear
 * empties. A tap on the action button reports the row's layout position and the ticket's fdId to
 * the OnTicketReceiveListener set through setItemClickListener.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.sendmyFdModel;

import java.util.ArrayList;
import java.util.List;

public class RoomTicketsListAdapter extends RecyclerView.Adapter<RoomTicketsListAdapter.MyViewHolder> {

    private final com.bumptech.glide.request.RequestOptions glideOptions;
    /**
     * A non-empty list from the caller is kept as is, so replaceItems and clear act on that same
     * list.
     */
    private List<sendmyFdModel.ResdataBean.FdDetailBean> ticketList;
    private final Context context;

    private OnTicketReceiveListener itemClickListener=null;

    public RoomTicketsListAdapter(Context context, List<sendmyFdModel.ResdataBean.FdDetailBean> ticketList){

        this.context=context;

        if(ticketList == null || ticketList.size() <= 0){
            this.ticketList=new ArrayList<>();
        }else {

            this.ticketList=ticketList;
        }

        // Centre-crops to a 50 by 50 override and shows the head_portrait image both while loading
        // and on error.
        glideOptions =new com.bumptech.glide.request.RequestOptions().centerCrop().override(50,50)
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);

    }

    public void replaceItems(List<sendmyFdModel.ResdataBean.FdDetailBean> addList){
        // Null or empty input leaves the current tickets in place; clear is the way to empty the
        // adapter.
        if(addList != null&&addList.size()>0){

            this.ticketList.clear();
            this.ticketList.addAll(addList);
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder,position);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context)
                .inflate(R.layout.adapter_room_tickets_list_item,parent,false);
        MyViewHolder holder=new MyViewHolder(view);

        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView projectText;
        TextView detailsText;
        TextView arithmeticText;
        public MyViewHolder(View itemView) {
            super(itemView);
            projectText=(TextView)itemView.findViewById(R.id.tv_room_tickets_project);
            detailsText=(TextView)itemView.findViewById(R.id.tv_room_tickets_details);
            arithmeticText=(TextView)itemView.findViewById(R.id.tv_room_tickets_arithmetic);
        }
    }

    public void bindItem(final MyViewHolder holder, final int position) {

        holder.projectText.setText(ticketList.get(position).getClassName());
        holder.detailsText.setText(ticketList.get(position).getFd());
        // Three cases: "0" shows "领取" enabled, "1" shows the same label disabled, and any other
        // value shows "去完成" enabled. setEnabled is set in every branch because a recycled holder
        // keeps the previous row's state.
        if(ticketList.get(position).getIsReceive().equals("0")){
            holder.arithmeticText.setText("领取");
            holder.arithmeticText.setEnabled(true);
        }else if(ticketList.get(position).getIsReceive().equals("1")){
            holder.arithmeticText.setText("领取");
            holder.arithmeticText.setEnabled(false);
        }else {
            holder.arithmeticText.setEnabled(true);
            holder.arithmeticText.setText("去完成");
        }

        holder.arithmeticText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){

                    // The reported position is read from the holder at click time, while fdId
                    // comes from the position captured when this row was bound.
                    itemClickListener.onReceiveClick(holder.getLayoutPosition(),ticketList.get(position).getFdId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        return ticketList == null ? 0 : ticketList.size();

    }

    public void clear(){

        ticketList.clear();
        notifyDataSetChanged();

    }
    public interface OnTicketReceiveListener{
        public void onReceiveClick(int position,String fdId);
    }
    public void setItemClickListener(OnTicketReceiveListener clickListener){

        this.itemClickListener=clickListener;
    }

}
