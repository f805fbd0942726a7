/*
 * Binds a list of product entries into RecyclerView rows showing title, price, circle name, a type
 * label, a cover image and a circle image, and reports row taps to a product click listener. It
 * also tracks paging. addProducts appends a page and marks that no more data remains once a page
 * comes back shorter than pageSize, and clear resets both the list and that flag. The list starts
 * as the caller's list when that is non-empty and as a new empty list otherwise, and every change
 * refreshes the whole data set.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendProductHomeModel;
import com.midezo.ft.utils.CommonUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：--- 进入空间默认展示的内容
 */
public class PopularSpaceAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Never null after construction. When the constructor got a non-empty list, this is that same
     * object, so addProducts and clear change the caller's list too.
     */
    private List<sendProductHomeModel.ResdataBean> products;

    private List<String> tags;

    private RequestOptions clubOptions;
    private RequestOptions coverOptions;

    /**
     * Set by addProducts when a page shorter than pageSize arrives and reset by clear. Callers
     * read it through isNoMoreData to stop requesting pages.
     */
    private boolean noMoreData;  //是否没有更多数据，默认false
    private int pageSize = 10;          //每一页的数量
    /**
     * One Glide request manager tied to the context, created once and reused for every image load
     * in bindProduct.
     */
    private RequestManager glide;

    private LayoutInflater inflater;

    //添加监听
    private ProductClickListener productClickListener = null;
    private ClubClickListener clubClickListener = null;
    private ProductActionListener productActionListener = null;

    public PopularSpaceAdapter(Context context, List<sendProductHomeModel.ResdataBean> products) {
        this.context = context;
        if(products != null && products.size()>0){
            this.products = products;
        }else{
            this.products = new ArrayList<>();
        }
        this.noMoreData = false;
        // The cover and circle option sets are built the same way: a home_portrait placeholder and
        // error image, plus centre crop.
        this.coverOptions = new RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();
        this.clubOptions = new RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();
        this.glide = com.bumptech.glide.Glide.with(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemHolder, so the cast to MyViewHolder holds.
        bindProduct((MyViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    /**
     * One view type per position, so RecyclerView never recycles a holder from one position into
     * another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates the product row without attaching it. viewType does not change the layout.
     */
    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_popular_space_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    //绑定监控
    public interface ProductClickListener {

        void onProductClick(int position, String productId);

    }

    public interface ClubClickListener {

        void onClubClick(int position, String clubId);

    }

    public interface ProductActionListener {

        void onProductAction(int position, String productId, String action);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        RoundedImageView coverImage;
        RoundedImageView clubImage;
        TextView titleText;
        TextView nameText;
        TextView priceText;
        TextView typeText;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.ll_commodity_list_layout);
            coverImage = itemView.findViewById(R.id.rv_commodity_list_cover);
            clubImage = itemView.findViewById(R.id.rv_commodity_list_club);
            titleText = itemView.findViewById(R.id.tv_commodity_list_title);
            priceText = itemView.findViewById(R.id.tv_commodity_list_price);
            nameText = itemView.findViewById(R.id.tv_commodity_list_name);
            typeText = itemView.findViewById(R.id.tv_commodity_list_type);

        }
    }

    /**
     * Fills one row from the product at the given position and sets the row's tap handler.
     */
    public void bindProduct(final MyViewHolder holder, final int position) {
        holder.titleText.setText(products.get(position).getproductName());
        // The price is shown as it comes, prefixed with the yuan sign; a price of 99 shows as ¥99.
        holder.priceText.setText("¥" + products.get(position).getPrice());
        holder.nameText.setText(products.get(position).getCoterieName());

        // 第二项的封面高度较小
        if (position == 1) {
            ViewGroup.LayoutParams para;
            para = holder.coverImage.getLayoutParams();
            para.height = CommonUtils.dpToPx(context, 140);
            para.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.coverImage.setLayoutParams(para);
        } else {
            ViewGroup.LayoutParams para;
            para = holder.coverImage.getLayoutParams();
            para.height = CommonUtils.dpToPx(context, 180);
            para.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.coverImage.setLayoutParams(para);
        }

        // Class id "1" labels the row 线路, "2" labels it 培训课程, and any other value labels it 产品.
        // The id must not be null, because equals is called on it.
        if((products.get(position).getProductClassId()).equals("1")){
            holder.typeText.setText("线路");
        }else if((products.get(position).getProductClassId()).equals("2")){
            holder.typeText.setText("培训课程");
        }else{
            holder.typeText.setText("产品");
        }

        // The cover and circle images load through the shared Glide manager into their rounded
        // views.
        this.glide.load(products.get(position).getCoverUrl())
                .apply(clubOptions)
                .into(holder.coverImage);
        this.glide.load(products.get(position).getCoterieImage())
                .apply(coverOptions)
                .into(holder.clubImage);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored. The listener gets the position
                // captured at bind time and the product id read at the holder's current layout
                // position.
                if(productClickListener != null){
                    productClickListener.onProductClick(position, products.get(holder.getLayoutPosition()).getProductId());
                }
            }
        });
    }


    /**
     * Appends one page and refreshes every row. With pageSize 10, a batch of 7 sets noMoreData. A
     * batch of exactly 10 leaves it false, and a later null or empty batch changes nothing, the
     * flag included.
     */
    public void addProducts(List<sendProductHomeModel.ResdataBean> products) {
        if(products != null && products.size()>0){
            this.products.addAll(products);
            notifyDataSetChanged();

            if(products.size() < pageSize){
                this.noMoreData = true;
            }
        }
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * A new page size only affects later addProducts checks. A noMoreData already set stays set
     * until clear.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Counts whole pages of ten items by integer division: 25 items give 2, and 9 give 0.
     */
    public int getPageCount(){
        return products.size() / 10;
    }

    /**
     * Resets paging so that the next addProducts starts from an empty list with noMoreData false.
     */
    public void clear(){
        this.products.clear();
        this.noMoreData = false;
        notifyDataSetChanged();
    }

    public void setOnProductClickListener(ProductClickListener listener){
        this.productClickListener = listener;
    }

    public void setOnClubClickListener(ClubClickListener listener){
        this.clubClickListener = listener;
    }

    public void setOnProductActionListener(ProductActionListener listener){
        this.productActionListener = listener;
    }

}
