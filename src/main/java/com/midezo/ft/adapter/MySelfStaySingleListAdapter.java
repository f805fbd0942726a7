/*
 * Shows the user's orders as cards. Each card binds the club image and product cover through
 * Glide, the status name, club name, product name, amount with a ¥ prefix and the product class,
 * then shows or hides its action buttons by status code. Taps on the card body and on the again,
 * pay, message and remove buttons go to separate listener interfaces. Each of those handlers
 * checks its listener for null first, so an unset listener makes the tap do nothing. Paging works
 * through appendItems, which sets loadedAll after a short page, getPageCount for the next page
 * number, and clearItems to reset.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendOrderIndexModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MySelfStaySingleListAdapter extends RecyclerView.Adapter<MySelfStaySingleListAdapter.MyViewHolder> {

    public interface OnStatusActionListener {
        void onStatusAction(int position, String orderNo,String productId);
    }

    public interface OnOrderClickListener {
        void onOrderClick(int position, String orderNo);
    }

    public interface OnPayListener {
        void onPay(int position,String orderNo);
    }
    public interface OnConfirmListener {
        void onConfirm(int position, String orderNo,String productId, String money);
    }
    public interface OnContactListener {
        void onContact(int position, String phone);
    }

    public interface  OnRemoveListener{
        void onRemove(int position, String orderNo);
    }

    public interface OnAgainListener {
        void onAgain(int position, String productId, String orderNo);

    }

    /**
     * When the constructor gets a non-empty list, this is the caller's own list object, so appends
     * and removals here change it too.
     */
    private List<sendOrderIndexModel.ResdataBean> items;

    private OnStatusActionListener actionListener = null;
    private OnPayListener payListener=null;
    private OnConfirmListener confirmListener=null;
    private OnContactListener contactListener=null;
    private OnRemoveListener removeListener = null;
    private OnOrderClickListener orderClickListener =null;
    private OnAgainListener againListener = null;

    private final Context context;

    private final RequestOptions options;
    /**
     * Page length assumed by appendItems and getPageCount; defaults to 10.
     */
    private int pageSize = 10;
    /**
     * Set by appendItems when a page shorter than pageSize arrives; only clearItems clears it.
     */
    private boolean loadedAll;
    private long lastUpdateTime;

    /**
     * A null or empty argument becomes a new ArrayList, so appendItems and removeItem always have
     * a list to work on.
     */
    public MySelfStaySingleListAdapter(Context context, List<sendOrderIndexModel.ResdataBean> list) {
        this.context = context;
        if (list != null && list.size() > 0) {
            this.items = list;
        } else {
            this.items = new ArrayList<>();
        }
        // One set of options, center-crop with addimg_icon as placeholder and error image, is
        // shared by both the club image and the product cover.
        options = new RequestOptions().centerCrop().placeholder(R.mipmap.addimg_icon).error(R.mipmap.addimg_icon);
        loadedAll = false;
    }

    /**
     * Holds the card's views, looked up once per inflated layout so rebinding needs no
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout cardLayout;

        RoundedImageView headImage;

        TextView nicknameText, titleText, statusText, infoText, statusTypeText;
        ImageView companyIcon;

        RoundedImageView productImage;

        TextView storyButton,payButton,messageButton,removeButton,cancelButton,againButton;

        LinearLayout spaceLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            cardLayout = (RelativeLayout) itemView.findViewById(R.id.rl_order_list_circle);

            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_order_list_head);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_order_list_nickname);

            productImage = (RoundedImageView) itemView.findViewById(R.id.iv_order_list_image);
            titleText = (TextView) itemView.findViewById(R.id.tv_order_list_title);

            infoText = (TextView) itemView.findViewById(R.id.tv_order_list_info);
            statusTypeText = (TextView) itemView.findViewById(R.id.tv_order_list_status_type);

            companyIcon = (ImageView) itemView.findViewById(R.id.iv_order_list_company);
            statusText = (TextView) itemView.findViewById(R.id.tv_order_list_status);

            storyButton = (TextView) itemView.findViewById(R.id.tv_order_list_story);
            payButton = (TextView) itemView.findViewById(R.id.tv_order_list_pay);
            messageButton = (TextView) itemView.findViewById(R.id.tv_order_list_message);
            removeButton = (TextView) itemView.findViewById(R.id.tv_order_list_remove);
            cancelButton = (TextView) itemView.findViewById(R.id.tv_order_list_cancel);
            againButton = (TextView) itemView.findViewById(R.id.tv_order_list_again);

            spaceLayout = (LinearLayout) itemView.findViewById(R.id.ll_order_list_space_layout);
        }
    }

    @Override
    public MySelfStaySingleListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_stay_single_item, parent, false);
        MySelfStaySingleListAdapter.MyViewHolder holder = new MySelfStaySingleListAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MySelfStaySingleListAdapter.MyViewHolder holder, final int position) {
        Glide.with(context).load(items.get(position).getCoterieImage()).apply(options).into(holder.headImage);
        Glide.with(context).load(items.get(position).getCoverUrl()).apply(options).into(holder.productImage);


        holder.statusText.setText(items.get(position).getStatusName());
        holder.nicknameText.setText(items.get(position).getCoterieName());
        holder.titleText.setText(items.get(position).getproductName());
        // The amount string is shown after the currency sign unchanged, e.g. "25" becomes "¥25".
        holder.infoText.setText("¥"+items.get(position).getAmount());
        holder.statusTypeText.setText(items.get(position).getProductClassName());
        // Status codes pick the buttons to show: "1" shows again only, "2" shows pay and message,
        // "3" shows message only, "4" shows again and message, and any other code hides all six.
        // Branches "2" and "4" do not set cancelButton, so it keeps the visibility from the layout
        // or from this holder's earlier bind.
        if(items.get(position).getStatus().equals("1")){
            holder.againButton.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.GONE);
            holder.storyButton.setVisibility(View.GONE);
            holder.messageButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.GONE);
        }else if(items.get(position).getStatus().equals("2")){
            holder.againButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.VISIBLE);
            holder.storyButton.setVisibility(View.GONE);
            holder.messageButton.setVisibility(View.VISIBLE);
            holder.removeButton.setVisibility(View.GONE);
        }else if(items.get(position).getStatus().equals("3")){
            holder.againButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
            holder.storyButton.setVisibility(View.GONE);
            holder.messageButton.setVisibility(View.VISIBLE);
            holder.removeButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
        }else if(items.get(position).getStatus().equals("4")){
            holder.againButton.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.GONE);
            holder.storyButton.setVisibility(View.GONE);
            holder.messageButton.setVisibility(View.VISIBLE);
            holder.removeButton.setVisibility(View.GONE);
        }else{
            holder.againButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
            holder.storyButton.setVisibility(View.GONE);
            holder.messageButton.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
        }

        // Tapping the card body reports the bind-time position and the order number.
        holder.spaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderClickListener != null) {
                    orderClickListener.onOrderClick(position,items.get(position).getOrderNo());
                }
            }
        });

        // The again button reports through actionListener, with the order number and product id.
        holder.againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onStatusAction(position,items.get(position).getOrderNo(),items.get(position).getProductId());
                }
            }
        });

        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payListener != null) {
                    payListener.onPay(position,items.get(position).getOrderNo());
                }
            }
        });

        // The message button passes the club's mobile number, not the order number.
        holder.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactListener != null) {
                    contactListener.onContact(position, items.get(position).getClubMobile());
                }
            }
        });

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    removeListener.onRemove(position, items.get(position).getOrderNo());
                }
            }
        });

        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    /**
     * With pageSize 10, a page of 10 keeps loadedAll false and a page of 3 sets it true. A null or
     * empty page changes nothing.
     */
    public void appendItems(List<sendOrderIndexModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            items.addAll(list);
            notifyDataSetChanged();

            if (list.size() < pageSize) {
                loadedAll = true;
            }
        }
    }

    public void setOrderClickListener(OnOrderClickListener listener) {
        this.orderClickListener = listener;
    }
    public void setActionListener(OnStatusActionListener listener) {
        this.actionListener = listener;
    }

    public void setPayListener(OnPayListener listener){
        this.payListener=listener;
    }
    public void setConfirmListener(OnConfirmListener listener){
        this.confirmListener=listener;
    }

    public void setContactListener(OnContactListener listener){
        this.contactListener=listener;
    }

    public void setRemoveListener(OnRemoveListener listener) {
        this.removeListener = listener;
    }

    /**
     * pos must be a valid index or List.remove throws IndexOutOfBoundsException; the rows after it
     * shift up by one.
     */
    public void removeItem(int pos) {
        items.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    public void setAgainListener(OnAgainListener listener) {
        this.againListener = listener;
    }

    public boolean isLoadedAll() {
        return loadedAll;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Next page number, 1-based: full pages of pageSize loaded, plus one. 20 items give 3, 10 give 2.
     */
    public int getPageCount() {
        return items.size() / pageSize + 1;
    }

    /**
     * Resetting loadedAll together with the rows lets a refresh page from the start again.
     */
    public void clearItems() {
        items.clear();
        loadedAll = false;
        notifyDataSetChanged();
    }
}
