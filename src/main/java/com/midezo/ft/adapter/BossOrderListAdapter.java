/*
 * Feeds a RecyclerView with order rows: each row loads a cover image through Glide and shows the
 * order number, status name, product, quantity, amount and contact, with the confirm button shown
 * only for status "3". The adapter holds one list that the constructor adopts and that addData,
 * clearData and removeItem then change in place, each followed by a notify call so the list
 * redraws. Paging state sits alongside it: addData sets loadedAll once a page comes back shorter
 * than pageSize, and getNextPage derives the next page number from the current size. A row tap
 * opens the order details screen directly, while phone and confirm taps go to listeners the host
 * registers.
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
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.order.ActivityBossOrderDetails;
import com.midezo.ft.bean.sendbOrderIndexModel;

import java.util.ArrayList;
import java.util.List;

/*
    帐号中心订单管理列表数据适配器
 */

public class BossOrderListAdapter extends RecyclerView.Adapter<BossOrderListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Backing list; when the constructor receives a non-empty list it keeps that same object, so
     * additions and removals made here also appear in the caller's list.
     */
    private List<sendbOrderIndexModel.ResdataBean> orders;
    private RequestManager requestManager;
    private RequestOptions options;
    private long timestamp;
    /**
     * Listeners stay null until a setter is called; each click handler checks for null, so a tap
     * before registration does nothing.
     */
    private MobileClickListener mobileListener = null;
    private OrderActionListener orderListener = null;
    /**
     * Used both to detect the last page in addData and to compute getNextPage; it must be positive
     * because getNextPage divides by it.
     */
    int pageSize = 10;
    /**
     * Set false at construction and by clearData, and set true by addData when a page arrives with
     * fewer than pageSize items.
     */
    boolean loadedAll;
    private ConfirmClickListener confirmListener = null;

    public BossOrderListAdapter(Context context, List<sendbOrderIndexModel.ResdataBean> orderList) {
        this.context = context;
        // A null or empty argument gets a fresh ArrayList, so later addAll, clear and remove calls
        // always have a list to work on.
        if (orderList != null && orderList.size() > 0) {
            this.orders = orderList;
        } else {
            this.orders = new ArrayList<>();
        }
        loadedAll = false;
        // Shared Glide options: centre-crop, with the add-image icon shown while loading and when
        // the load fails.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.addimg_icon)
                .error(R.mipmap.addimg_icon);

        // Request manager bound to the given context and reused for every row's image load.
        requestManager = Glide.with(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached (false), since
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_space_stay_single_item, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //加载图片
        requestManager
                .load(orders.get(position).getCoverUrl())
                .apply(options)
                .into(holder.image);
        //设置字体
        holder.orderNoText.setText("订单号:" + orders.get(position).getOrderNo());
        holder.statusText.setText(orders.get(position).getStatusName());
        holder.nameText.setText(orders.get(position).getProductName());
        holder.ticketsInfoText.setText("购买数量：" + orders.get(position).getNum());
        holder.ticketsText.setText("¥" + orders.get(position).getAmount());
        holder.clientNameText.setText(orders.get(position).getContacts());
        holder.clientMobileText.setText(orders.get(position).getMobile());
        //判断状态
        if (orders.get(position).getStatus().equals("3")) {
            // The status is compared as a string, and only "3" shows the confirm button; every
            // other status hides it, which also clears the button from a recycled row that showed
            // it before.
            holder.confirmText.setVisibility(View.VISIBLE);
        } else {
            holder.confirmText.setVisibility(View.GONE);
        }
        //处理点击事件
        //1.查看订单
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details screen receives the order number and status as extras named
                // "orderNo" and "status".
                Intent intent = new Intent(context, ActivityBossOrderDetails.class);
                intent.putExtra("orderNo", orders.get(position).getOrderNo());
                intent.putExtra("status", orders.get(position).getStatus());
                context.startActivity(intent);
            }
        });
        //2.拨打电话
        holder.clientMobileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mobileListener != null) {
                    // Passes the position captured at bind time and that row's mobile number;
                    // dialling is left to the listener.
                    mobileListener.onMobileClick(position, orders.get(position).getMobile());
                }
            }
        });
        //3.确认入园
        holder.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    // Reports the bind-time position with the row's product id and order number,
                    // which the listener needs to confirm entry.
                    confirmListener.onConfirmClick(position, orders.get(position).getProductId(), orders.get(position).getOrderNo());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the list is null.
        return orders != null ? orders.size() : 0;
    }

    /*
     *
     * 根据list添加数据
     *
     * */
    public void addData(List<sendbOrderIndexModel.ResdataBean> list) {
        // A null or empty page is ignored and leaves loadedAll unchanged; otherwise the items are
        // appended and the whole list is redrawn.
        if (list != null && list.size() > 0) {
            orders.addAll(list);
            notifyDataSetChanged();
            // A short page marks the end: with pageSize 10, a page of 7 items sets loadedAll,
            // while a page of exactly 10 leaves it false, so one more request is needed to find
            // that nothing is left.
            if (list.size() < pageSize) {
                loadedAll = true;
            }
        }
    }

    /*
    *
    * 清空列表
    *
    * */
    public void clearData() {
        this.orders.clear();
        // Resetting the flag lets paging start again after the list has been emptied.
        loadedAll = false;
        notifyDataSetChanged();
    }

    /*
        是否到底
     */
    public boolean isLoadedAll() {
        return loadedAll;
    }

    /*
       获取pageSize
       */
    public int getPageSize() {
        return pageSize;
    }

    /*
           设置pageSize
        */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /*
           获取下一页
        */
    public int getNextPage() {
        // Integer division counts only full pages: with pageSize 10, 0 items give 1, 20 items give
        // 3 and 25 items also give 3.
        return (orders.size() / pageSize) + 1;
    }

    /*
       拨打电话
     */
    public interface MobileClickListener {
        void onMobileClick(int position, String mobile);
    }

    public void setMobileClickListener(MobileClickListener listener) {
        this.mobileListener = listener;
    }

    /**
     * Holds the row's views, looked up once per inflated layout so that binding does not search
     * the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        //房间图片
        ImageView image;
        //订单号
        TextView orderNoText;
        //状态按钮
        TextView statusText;
        //房间名称
        TextView nameText;
        //房间更多信息
        TextView ticketsInfoText;
        //房间价格
        TextView ticketsText;
        //跳转的布局
        LinearLayout layout;
        //客户姓名
        TextView clientNameText;
        //客户电话
        TextView clientMobileText;
        //电话图标按钮
        TextView clientMobileIcon;
        //确认入住按钮
        TextView confirmText;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_my_stay_single_room_image);
            orderNoText = (TextView) itemView.findViewById(R.id.tv_my_stay_single_room_order);
            statusText = (TextView) itemView.findViewById(R.id.tv_my_stay_single_room_button);
            nameText = (TextView) itemView.findViewById(R.id.tv_my_stay_single_room_name);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_my_stay_single_room_layout);
            ticketsInfoText = (TextView) itemView.findViewById(R.id.tv_my_stay_single_room_tickets_info);
            ticketsText = (TextView) itemView.findViewById(R.id.tv_my_stay_single_room_tickets);
            clientNameText = (TextView) itemView.findViewById(R.id.tv_order_list_client_name);
            clientMobileText = (TextView) itemView.findViewById(R.id.tv_order_list_client_mobile);
            clientMobileIcon = (TextView) itemView.findViewById(R.id.tv_order_list_client_mobile_icon);
            confirmText = (TextView) itemView.findViewById(R.id.tv_order_list_client_confirm);
        }
    }

    /*
         订单状态改变
         */
    public interface OrderActionListener {
        void onOrderAction(int position, String status, String orderNo, String productId, String createOrderTime);
    }

    public void setOrderActionListener(OrderActionListener listener) {
        this.orderListener = listener;
    }


    /*
       确认入住
     */
    public interface ConfirmClickListener {
        void onConfirmClick(int position, String productId, String orderNo);
    }

    public void setConfirmClickListener(ConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    /*
       删除
     */
    public void removeItem(int position) {
        // Removes from the backing list before notifying, so the count RecyclerView reads already
        // matches; position must lie between 0 and size minus 1, or List.remove throws.
        this.orders.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

}
