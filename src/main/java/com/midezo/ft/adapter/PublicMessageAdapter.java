/*
 * Binds message-center entries into RecyclerView rows, each with a time, a subtitle, a tappable
 * hint area and, for one kind of message, a confirm/cancel button pair. Taps on the hint area go
 * to the action listener with the entry's jump target, action code and params. The two buttons go
 * to the confirm listener with the entry's ids and a flag of "N" or "Y". addMessages appends a
 * page and marks the end when a page is shorter than pageSize, and clear resets both the list and
 * that flag.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：--- 消息中心列表适配器
 */
public class PublicMessageAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Never null after construction. When the constructor got a non-empty list, this is that same
     * object, so addMessages and clear change the caller's list too.
     */
    private List<MessageModel.ResdataBean> messages;

    /**
     * Package-private, so other classes in this package can read or set these fields directly as
     * well as through the accessors.
     */
    boolean noMoreData;         //是否没有更多数据，默认false
    int pageSize = 10;          //每一页的数量

    //添加监听
    private MessageActionListener actionListener = null;
    private ConfirmListener confirmListener = null;

    public PublicMessageAdapter(Context context, List<MessageModel.ResdataBean> messages) {
        this.context = context;
        if (messages != null && messages.size() > 0) {
            this.messages = messages;
        } else {
            this.messages = new ArrayList<>();
        }
        noMoreData = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    /**
     * This adapter keeps the default single view type, so holders are recycled across positions.
     * That is why bindMessage resets the visibility, enabled state and text it changes.
     */
    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_message_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    //绑定监控
    public interface MessageActionListener {

        /**
         * Receives the row position, the entry's jump value, its androidAction code and its params
         * object.
         */
        void onAction(int position, String target, String note,MessageModel.ResdataBean.ParamsBean obj);
    }

    public interface ConfirmListener {
        /**
         * flag is "Y" from the confirm button and "N" from the cancel button. uid and noticeId
         * come from the entry, and groupId comes from its params.
         */
        void onConfirm(int position, String uid, String groupId, String flag,String noticeId);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView titleText;
        TextView subtitleText;
        RelativeLayout hintLayout;
        LinearLayout confirmLayout;
        TextView cancelButton;
        TextView confirmButton;
        /**
         * Keeps the confirm button's text from the inflated layout, so a recycled row can put it
         * back after showing 已确认 or 已有其他安排了.
         */
        CharSequence confirmText;

        public MyViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_message_time);
            titleText = itemView.findViewById(R.id.tv_message_title);
            subtitleText = itemView.findViewById(R.id.tv_message_subtitle);
            hintLayout = itemView.findViewById(R.id.rl_message_hint);
            confirmLayout = itemView.findViewById(R.id.tv_message_confirm_layout);
            cancelButton = itemView.findViewById(R.id.tv_message_cancel);
            confirmButton = itemView.findViewById(R.id.tv_message_confirm);
            confirmText = confirmButton.getText();
        }
    }

    /**
     * Listeners are set again on every bind, replacing those left on the holder by its previous
     * row.
     */
    public void bindMessage(final MyViewHolder holder, final int position) {
        holder.hintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(position,
                            messages.get(position).getJump(),
                            messages.get(position).getAndroidAction(),
                            messages.get(position).getParams());
                }
            }
        });
        holder.timeText.setText(messages.get(position).getTime());
        holder.subtitleText.setText(messages.get(position).getSubtitle());

        // Only androidAction "14" shows the confirm area, and every other code hides it. For "14",
        // params must not be null and check decides the state. "0" shows both buttons enabled with
        // the original confirm text. "1" hides cancel and shows a disabled 已确认. Any other value
        // hides cancel and shows a disabled 已有其他安排了.
        if (messages.get(position).getAndroidAction().equals("14")){
            holder.confirmLayout.setVisibility(View.VISIBLE);
            if (messages.get(position).getParams().getCheck().equals("0")){
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.confirmButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setEnabled(true);
                holder.confirmButton.setEnabled(true);
                holder.confirmButton.setText(holder.confirmText);
            }else if(messages.get(position).getParams().getCheck().equals("1")){
                holder.cancelButton.setVisibility(View.GONE);
                holder.cancelButton.setEnabled(false);
                holder.confirmButton.setEnabled(false);
                holder.confirmButton.setText("已确认");
            }else {
                holder.cancelButton.setVisibility(View.GONE);
                holder.cancelButton.setEnabled(false);
                holder.confirmButton.setEnabled(false);
                holder.confirmButton.setText("已有其他安排了");
            }
        }else {
            holder.confirmLayout.setVisibility(View.GONE);
        }
        // Both buttons report the holder's current layout position but read their ids from the
        // entry at the position captured in this bind.
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm(holder.getLayoutPosition(),
                                messages.get(position).getUserId() ,
                                messages.get(position).getParams().getTeamGroupId() ,
                                "N",messages.get(position).getNoticeId());
                    }
                }
            });
        holder.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm(holder.getLayoutPosition(),
                                messages.get(position).getUserId() ,
                                messages.get(position).getParams().getTeamGroupId() ,
                                "Y",messages.get(position).getNoticeId());
                    }
                }
            });


    }

    /**
     * Appends a page and refreshes all rows. With pageSize 10, a batch of 4 sets noMoreData, a
     * batch of 10 does not, and a null or empty batch is ignored.
     */
    public void addMessages(List<MessageModel.ResdataBean> messages) {
        if(messages != null && messages.size()>0){
            this.messages.addAll(messages);
            notifyDataSetChanged();

            if(messages.size() < pageSize){
                this.noMoreData = true;
            }
        }
    }

    public void setOnActionListener(MessageActionListener listener){
        this.actionListener = listener;
    }

    public void setOnConfirmListener(ConfirmListener listener){
        this.confirmListener = listener;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Changing the page size changes both the short-page test in addMessages and the result of
     * getPageCount.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Whole pages already loaded: 25 messages with pageSize 10 give 2. pageSize must not be 0, or
     * the integer division throws ArithmeticException.
     */
    public int getPageCount(){
        return messages.size() / pageSize;
    }


    //清除内容
    public void clear(){
        // Also empties the caller's list when the constructor kept it. Resetting noMoreData lets
        // loading start again from the first page.
        this.messages.clear();
        this.noMoreData = false;

        notifyDataSetChanged();
    }

}
