/*
 * Shows hot product cards with a name, a price prefixed with a yuan sign, a circle name, a type
 * label chosen from the class id, and two Glide images. Image paths are joined to a base URL that
 * arrives with each page. addHotItems appends items, stores that base URL and sets noMoreData on a
 * short page. Each position is its own view type and its own item id, so rows are not recycled
 * across different indexes.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendProductDetailModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailsHotAdapter  extends RecyclerView.Adapter<CommodityDetailsHotAdapter.MyViewHolder> {

    private final Context                          context;
    private List<sendProductDetailModel.ResdataBean.HotBean> hotItems;
    /**
     * Holds a list of strings; no code in this class reads or writes it.
     */
    private List<String>                             urls;
    private OnHotItemClickListener  onItemClickListener      = null;
    private OnHotItemTouchListener  onItemTouchListener      = null;
    private OnHotItemDetailListener onItemDetailListener     = null;
    private boolean                      noMoreData;
    private int                          pageSize            = 10;
    private LayoutInflater inflater;
    private com.bumptech.glide.request.RequestOptions clubOptions;
    private com.bumptech.glide.request.RequestOptions coverOptions;
    private RequestManager glide;
    /**
     * Empty until the first non-empty addHotItems call. Binding reads it at bind time, so the
     * latest base URL applies to all rows, including those from earlier pages.
     */
    private String baseUrl = "";
    public CommodityDetailsHotAdapter(Context context, List<sendProductDetailModel.ResdataBean.HotBean> hotItems) {
        this.context = context;
        if (hotItems != null && hotItems.size() > 0) {
            this.hotItems = hotItems;
        }
        else {
            this.hotItems = new ArrayList<>();
        }
        noMoreData = false;
        // The circle and cover options have the same settings, and each shows the portrait
        // placeholder while loading and on failure.
        clubOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop();
        coverOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop();
        glide = com.bumptech.glide.Glide.with(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_popular_space_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.titleView.setText(hotItems.get(position).getProductName());
        // The price is shown as "¥" followed by the raw price value.
        holder.priceView.setText("¥" + hotItems.get(position).getPrice());
        holder.coterieName.setText(hotItems.get(position).getCoterieName());
        // Class id "1" is labelled as a route, "2" as a training course, and anything else as a
        // product; a null class id would throw NullPointerException.
        if(hotItems.get(position).getProductClassId().equals("1")){
            holder.typeView.setText("线路");
        }else if(hotItems.get(position).getProductClassId().equals("2")){
            holder.typeView.setText("培训课程");
        }else {
            holder.typeView.setText("产品");
        }
        // Each path is prefixed with baseUrl; with the initial empty baseUrl, the raw cover path
        // is loaded as is.
        glide.load(baseUrl +hotItems.get(position).getCoverUrl()).apply(coverOptions).into(holder.coverImage);
        glide.load(baseUrl +hotItems.get(position).getCoterieImage()).apply(clubOptions).into(holder.clubImage);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position argument is the one captured at bind time, but the product id
                    // is read at tap time through getLayoutPosition.
                    onItemClickListener.onItemClick(position, hotItems.get(holder.getLayoutPosition()).getProductId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotItems != null ? hotItems.size() : 0;
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position means no two indexes share a view type. The recycled pool therefore
     * never hands one row's holder to another index, and each index gets a holder created for it.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Only a non-empty page updates baseUrl. For example, 6 items with pageSize 10 set noMoreData.
     */
    public void addHotItems(List<sendProductDetailModel.ResdataBean.HotBean> hotUseList, String baseUrl) {
        if (hotUseList != null && hotUseList.size() > 0) {
            this.baseUrl = baseUrl;
            hotItems.addAll(hotUseList);
            notifyDataSetChanged();
            if (hotUseList.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The divisor here is the literal 10, so 25 items give page 2 whatever setPageSize was given.
     */
    public int getPage() {
        return hotItems.size() / 10;
    }

    public void clear() {
        // Clearing keeps the current baseUrl and resets noMoreData.
        hotItems.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnHotItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemTouchListener(OnHotItemTouchListener listener) {
        this.onItemTouchListener = listener;
    }

    public void setOnItemDetailListener(OnHotItemDetailListener listener) {
        this.onItemDetailListener = listener;
    }

    public interface OnHotItemClickListener {
        void onItemClick(int position, String productId);
    }

    public interface OnHotItemTouchListener {
        void onItemTouch(int position, String productId);
    }

    public interface OnHotItemDetailListener {
        void onItemDetail(int position, String activityId, String type);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout root;
        RoundedImageView coverImage;
        RoundedImageView clubImage;
        TextView titleView;
        TextView priceView;
        TextView coterieName;
        TextView typeView;
        public MyViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout)itemView.findViewById(R.id.ll_commodity_list_layout);
            coverImage = (RoundedImageView)itemView.findViewById(R.id.rv_commodity_list_cover);
            clubImage = (RoundedImageView)itemView.findViewById(R.id.rv_commodity_list_club);
            titleView = (TextView)itemView.findViewById(R.id.tv_commodity_list_title);
            priceView = (TextView)itemView.findViewById(R.id.tv_commodity_list_price);
            coterieName = (TextView)itemView.findViewById(R.id.tv_commodity_list_name);
            typeView = (TextView)itemView.findViewById(R.id.tv_commodity_list_type);
        }
    }
}
