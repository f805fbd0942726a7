/*
 * Turns stay-request records into RecyclerView rows showing the room image, request number, date
 * range, update time, a guest line with people and night counts, the room name and a ticket count.
 * An action button is styled from the record's status string. Tapping the button or the whole row
 * opens ActivitySpStaySingle with the record's request number as the "requestno" extra. Rows come
 * from the constructor or setData, and clear removes them all.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.staysingle.ActivitySpStaySingle;
import com.midezo.ft.bean.MycheckorderModel;
import com.midezo.ft.utils.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class SpaceSelfStaySingleListAdapter extends RecyclerView.Adapter<SpaceSelfStaySingleListAdapter.MyViewHolder> {
    /**
     * When the constructor receives a non-empty list, this holds that same list object, so later
     * changes the caller makes to it appear here once a notify runs. Otherwise it is a new empty
     * list. It is never set to null after construction.
     */
    private List<MycheckorderModel.ResdataBean> items;
    private final Context context;
    /**
     * Shared Glide options: the room image is centre-cropped, and head_portrait is shown while
     * loading and when loading fails.
     */
    private final RequestOptions requestOptions;
    private OnRequestClickListener requestListener = null;
    /**
     * Scratch value rewritten on every bind, so it only ever holds the night count of the row
     * bound most recently.
     */
    private long nights;

    public SpaceSelfStaySingleListAdapter(Context context,List<MycheckorderModel.ResdataBean> items){
        this.context = context;
        // Null or empty input gives a fresh empty list, so setData and clear can call clear and
        // addAll without a null check.
        if (items != null && items.size()>0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the layout params of the row resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_space_stay_single_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(context).load(items.get(position).getImage_src()).apply(requestOptions).into(holder.roomImage);
        holder.orderNo.setText("申请单号:" + items.get(position).getRequestno());
        holder.dateRange.setText(items.get(position).getCheckin() + " 至 " + items.get(position).getCheckout());
        holder.updateTime.setText(items.get(position).getUpdateTime());
        // Check-in and check-out are passed as strings in yyyy-MM-dd form, and the day difference
        // DateUtils2 returns is shown as the number of nights.
        nights = DateUtils2.getDifferenceInDays(items.get(position).getCheckin(), items.get(position).getCheckout(), "yyyy-MM-dd");
        // Guest line is the name, three spaces, the people count followed by 人, then the night
        // count followed by 晚.
        holder.guestInfo.setText(items.get(position).getGuest_name() + "   " + items.get(position).getPeople_number() + "人  " + nights + "晚");
        holder.roomName.setText(items.get(position).getSpaceName() + " | " + items.get(position).getSpaceTitle());
        holder.ticketsText.setText("房票 +" + items.get(position).getTod());

        // The handler captures position at bind time and reads the record at that index when
        // tapped. The list must therefore not change without a notify that rebinds the rows.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,ActivitySpStaySingle.class)
                        .putExtra("requestno",items.get(position).getRequestno()));
            }
        });

        // Status is compared as a string and must not be null, since equals is called on it. 2
        // enables the button as 待确认. -2 and 4 disable it as 已拒绝 and 待入住. 5 and 6 both enable it as
        // 查看故事. Any other value disables it as 已取消. Every branch sets enabled state, background,
        // text and colour, so a recycled holder keeps nothing from its previous record.
        if (items.get(position).getStatus().equals("2")) {
            holder.actionButton.setEnabled(true);
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_clickable_true_bg));
            holder.actionButton.setText("待确认");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.divider.setVisibility(View.GONE);
        } else if(items.get(position).getStatus().equals("-2")){
            holder.actionButton.setEnabled(false);
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
            holder.actionButton.setText("已拒绝");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.blackText));
            holder.divider.setVisibility(View.GONE);
        }else if(items.get(position).getStatus().equals("4")){
            holder.actionButton.setEnabled(false);
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
            holder.actionButton.setText("待入住");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.blackText));
            holder.divider.setVisibility(View.GONE);
        } else if (items.get(position).getStatus().equals("5")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_clickable_true_bg));
            holder.actionButton.setText("查看故事");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.actionButton.setEnabled(true);
        }else if (items.get(position).getStatus().equals("6")) {
            holder.actionButton.setEnabled(true);
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_clickable_true_bg));
            holder.actionButton.setText("查看故事");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.actionButton.setEnabled(false);
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
            holder.actionButton.setText("已取消");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.blackText));
        }


        // The row opens the same screen as the button. Because it belongs to the row layout rather
        // than the button, it still responds when the button has been disabled by its status.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,ActivitySpStaySingle.class)
                        .putExtra("requestno",items.get(position).getRequestno()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Looks up each child view once when the holder is created, so later binds reuse the
     * references. actionButton and divider are TextViews in this layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView updateTime, dateRange, guestInfo, roomName, orderNo, ticketsText, divider, actionButton;
        ImageView roomImage;
        LinearLayout itemLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            roomImage = (ImageView) itemView.findViewById(R.id.iv_my_stay_single_room_image);
            orderNo = (TextView) itemView.findViewById(R.id.tv_my_stay_single_room_order);
            actionButton = (TextView) itemView.findViewById(R.id.tv_my_stay_single_room_button);
            roomName = (TextView) itemView.findViewById(R.id.tv_my_stay_single_room_name);
            ticketsText = (TextView) itemView.findViewById(R.id.tv_my_stay_single_room_tickets);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_my_stay_single_room_layout);
            updateTime = (TextView) itemView.findViewById(R.id.tv_my_stay_single_room_time);
            dateRange = (TextView) itemView.findViewById(R.id.tv_my_stay_single_room_date);
            guestInfo = (TextView) itemView.findViewById(R.id.tv_my_stay_single_room_guest);
            divider = (TextView) itemView.findViewById(R.id.tv_my_stay_single_room_line);
        }
    }

    /**
     * Only a non-empty list replaces the rows. Null or empty input leaves the current rows on
     * screen, so clear is the way to empty the adapter.
     */
    public void setData(List<MycheckorderModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the row list and redraws. If the constructor was given a non-empty list, that same
     * caller-owned object is emptied too.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }


    /**
     * Callback shape taking a row position, an id and a status string. It is registered through
     * setOnRequestClickListener.
     */
    public interface OnRequestClickListener{
        void onRequestClick(int position,String id,String status);
    }

    public void setOnRequestClickListener(OnRequestClickListener listener){
        requestListener = listener;
    }

}
