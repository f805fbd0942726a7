/*
 * Feeds a RecyclerView with a mixed list of club headers and club products, choosing each row's
 * layout from the element's class. Header rows show the club image, name and city, plus a button
 * that reports the club id. Product rows show a cover, type label, title and price, and report the
 * product id when the row layout is tapped. Elements of any other class get an empty placeholder
 * view and are not bound. Callers page through appendItems, which adds to the end, and check
 * isNoMoreData to stop loading.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.bean.FindClubHeaderInfo;
import com.midezo.ft.bean.FindClubProductInfo;
import com.midezo.ft.net.AppPreferences;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class FragmentFindCulbInfoAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Elements are FindClubHeaderInfo, FindClubProductInfo or anything else, and anything else is
     * shown as an empty row. This may be the caller's own list.
     */
    private List<Object> items;
    /**
     * Set once a page shorter than pageSize arrives, and reset only by clearItems.
     */
    private boolean noMoreData;
    private boolean loading;
    private com.bumptech.glide.request.RequestOptions headOptions;
    private com.bumptech.glide.request.RequestOptions homeOptions;
    private com.bumptech.glide.request.RequestOptions coverOptions;
    private com.bumptech.glide.request.RequestOptions levelOptions;
    private RequestManager requestManager;
    private LayoutInflater inflater;
    private AppPreferences apiClient;

    private OnClubClickListener clubClickListener = null;
    private OnDynamicItemListener dynamicItemListener = null;
    private OnCoverClickListener coverClickListener = null;
    private OnClubHeaderClickListener clubHeaderClickListener = null;
    private OnItemActionListener itemActionListener = null;
    private OnShareListener shareListener = null;
    private OnDynamicActionListener dynamicActionListener = null;
    private OnImageClickListener imageClickListener = null;
    private OnProductClickListener productClickListener = null;
    private OnPraiseListener praiseListener = null;
    private OnHeaderClickListener headerClickListener = null;

    /**
     * Rows per page, used to detect the last page and by getPageCount. It must stay non-zero, or
     * getPageCount throws ArithmeticException.
     */
    private int pageSize = 10;
    private int typeHeader = 1;
    private int typeProduct = 2;
    /**
     * Type 3 covers every element that is neither a header nor a product.
     */
    private int typeFooter = 3;
    private List<String> tags;

    /**
     * A non-empty list is kept by reference, so appendItems and clearItems change the caller's
     * list too. A null or empty list is swapped for a new ArrayList that the caller no longer
     * shares.
     */
    public FragmentFindCulbInfoAdapter(final Context context, List<Object> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<Object>();
        }
        this.noMoreData = false;
        this.loading = false;
        this.headOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        this.homeOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();
        this.coverOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();
        this.levelOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();
        // Glide's RequestManager follows the lifecycle of the given context, so its loads stop
        // when that context is destroyed.
        this.requestManager = com.bumptech.glide.Glide.with(context);
        this.inflater = LayoutInflater.from(context);
        this.apiClient = AppPreferences.getInstance();
    }

    /**
     * Types 1 and 2 inflate the header and product layouts. Type 3 gets a bare View built in code,
     * so its holder finds no child views.
     */
    public MyViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_find_club_item_one, viewGroup, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_find_club_item_two, viewGroup, false);
                break;
            default:
                view = new View(context);
                break;
        }
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Tests for a header first, then a product, and falls back to type 3. For example, a
        // String element gets type 3 and an empty row.
        return (items.get(position) instanceof FindClubHeaderInfo) ? typeHeader :
                ((items.get(position) instanceof FindClubProductInfo) ? typeProduct : typeFooter);
    }

    /**
     * Type 3 rows fall through both branches and are left empty.
     */
    public void bindItem(final MyViewHolder holder, final int position) {
        if (getItemViewType(position) == typeHeader) {
            final FindClubHeaderInfo header = (FindClubHeaderInfo) items.get(position);
            this.requestManager.load(header.getClubImage())
                    .apply(homeOptions)
                    .into(holder.avatarView);
            holder.nameView.setText(header.getClubName());
            holder.cityView.setText(header.getCityName());

            // The divider line of a header is hidden only on the first row of the list.
            if (position == 0) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            // The button forwards only the club id, taken from the header captured at bind time.
            holder.attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clubClickListener != null) {
                        clubClickListener.onClubClick(header.getClubId());
                    }
                }
            });
        } else if (getItemViewType(position) == typeProduct) {
            final FindClubProductInfo product = (FindClubProductInfo) items.get(position);
            // Product covers use the same home placeholder and error image as header images.
            this.requestManager.load(product.getCoverUrl())
                    .apply(homeOptions)
                    .into(holder.coverView);

            // Class ids "1" and "2" pick the first two labels, and any other id, including an
            // empty one, gets the third label. A null id throws NullPointerException.
            if (product.getProductClassId().equals("1")) {
                holder.typeView.setText("线路");
            } else if (product.getProductClassId().equals("2")) {
                holder.typeView.setText("培训课程");
            } else {
                holder.typeView.setText("装备");
            }

            holder.titleView.setText(product.getProductName());
            // A null price prints as the text "null" after the currency sign.
            holder.priceView.setText("¥ " + product.getPrice());

            // The whole row layout is the tap target for a product, and it reports the product
            // captured at bind time.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (productClickListener != null) {
                        productClickListener.onProductClick(product.getProductId());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Adds after the existing rows, and null or empty data changes nothing. For example, 10 rows
     * plus a page of 4 gives 14 rows and, with pageSize 10, sets noMoreData, while a full page of
     * 10 leaves the flag false.
     */
    public void appendItems(List<Object> data) {
        if (data != null && data.size() > 0) {
            items.addAll(data);
            notifyDataSetChanged();
            if (data.size() < pageSize) {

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

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        // Integer division by pageSize, e.g. with pageSize 10, 25 rows give 2 and 10 rows give 1.
        return items.size() / pageSize;
    }

    /**
     * Empties the list and clears the end flag so that paging can start over.
     */
    public void clearItems() {
        items.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public void setClubClickListener(final OnClubClickListener listener) {
        this.clubClickListener = listener;
    }

    public void setCoverClickListener(final OnCoverClickListener listener) {
        this.coverClickListener = listener;
    }


    public void setDynamicItemListener(final OnDynamicItemListener listener) {
        this.dynamicItemListener = listener;
    }

    public void setHeaderClickListener(final OnHeaderClickListener listener) {
        this.headerClickListener = listener;
    }

    /**
     * Ids equal positions, so an item's id changes when rows before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setImageClickListener(final OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setDynamicActionListener(final OnDynamicActionListener listener) {
        this.dynamicActionListener = listener;
    }

    public void setClubHeaderClickListener(final OnClubHeaderClickListener listener) {
        this.clubHeaderClickListener = listener;
    }

    public void setPraiseListener(final OnPraiseListener listener) {
        this.praiseListener = listener;
    }

    public void setShareListener(final OnShareListener listener) {
        this.shareListener = listener;
    }

    public void setItemActionListener(final OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    private void startFullscreen(final StandardGSYVideoPlayer gsyVideoPlayer) {
        gsyVideoPlayer.startWindowFullscreen(context, true, true);
    }

    public void setProductClickListener(final OnProductClickListener listener) {
        this.productClickListener = listener;
    }

    public interface OnClubClickListener {
        public void onClubClick(final String clubId);
    }

    public interface OnProductClickListener {
        public void onProductClick(final String productId);
    }

    public interface OnCoverClickListener {
        public void onCoverClick(final View view, final int position, final String productId, final String url);
    }

    public interface OnClubHeaderClickListener {
        public void onClubHeaderClick(final View view, final String userId);
    }

    public interface OnItemActionListener {
        public void onItemAction(final int position, final String id, final String type);
    }

    public interface OnHeaderClickListener {
        public void onHeaderClick(final View view, final int position, final String id, final String type);
    }

    public interface OnImageClickListener {
        public void onImageClick(final View view, final int position, final List<String> items);
    }

    public interface OnDynamicItemListener {
        public void onDynamicItemClick(final View view, final String articleId,
                                       final String toUserId, final String toUserName,
                                       final String userId, final String userName, final int position);
    }

    public interface OnDynamicActionListener {
        public void onDynamicAction(final int position, final String id, final String userId, final String title,
                                    final String images, final String coverUrl, final String videoUrl, final String content, final int actionType);
    }

    public interface OnPraiseListener {
        public void onPraise(final int position, final int state, final String articleId, final String userId);
    }

    public interface OnShareListener {
        public void onShare(final View view, final int position, final String articleId, final String userId,
                            final String title, final String desc, final String link, final String cover);
    }

    /**
     * Shared by all three types. Lookups for views a layout lacks give null, and for the bare View
     * of type 3 every field is null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatarView;
        TextView nameView;
        TextView cityView;
        TextView attentionView;
        RelativeLayout layout;
        RoundedImageView coverView;
        TextView typeView;
        TextView titleView;
        TextView priceView;
        TextView lineView;


        public MyViewHolder(View itemView) {
            super(itemView);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.rv_find_club_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_find_club_name);
            cityView = (TextView) itemView.findViewById(R.id.tv_find_club_city);
            attentionView = (TextView) itemView.findViewById(R.id.tv_find_club_attention);
            layout = (RelativeLayout) itemView.findViewById(R.id.rl_find_club_layout);
            coverView = (RoundedImageView) itemView.findViewById(R.id.rv_find_club_cover);
            typeView = (TextView) itemView.findViewById(R.id.tv_find_club_type);
            titleView = (TextView) itemView.findViewById(R.id.rv_find_club_title);
            priceView = (TextView) itemView.findViewById(R.id.rv_find_club_price);
            lineView = (TextView) itemView.findViewById(R.id.tv_home_page_line);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

}
