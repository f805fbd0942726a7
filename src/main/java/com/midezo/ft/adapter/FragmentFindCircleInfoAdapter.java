/*
 * Feeds a RecyclerView with a mixed list. Each FindCircleHeaderInfo element becomes a header row,
 * and every other element is treated as a List that fills a nested horizontal list.
 * getItemViewType picks the row type from the element's class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the shared MyViewHolder. A partial bind with payload
 * 1 only restyles the join button. Callers drive paging through appendItems, clearItems and the
 * noMoreData flag, and receive taps through listeners registered with the setters, while taps on a
 * nested article open ActivityDynamicDetails straight from this adapter.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.bean.FindCircleHeaderInfo;
import com.midezo.ft.net.AppPreferences;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class FragmentFindCircleInfoAdapter extends RecyclerView.Adapter {

    /**
     * Supplies inflation, resources and Glide, and is also the context that starts the detail
     * activity for nested article taps.
     */
    private final Context context;
    /**
     * Each element is either a FindCircleHeaderInfo or a List for a dynamic row. The list may be
     * the caller's own list (see the constructor).
     */
    private List<Object> items;
    /**
     * Set once a page shorter than pageSize arrives, and reset only by clearItems.
     */
    private boolean noMoreData;
    private boolean loading;
    private com.bumptech.glide.request.RequestOptions avatarOptions;
    private com.bumptech.glide.request.RequestOptions homeOptions;
    private RequestManager requestManager;
    private LayoutInflater inflater;
    private AppPreferences apiClient;

    private OnAttentionClickListener attentionClickListener = null;
    private OnDynamicItemListener dynamicItemListener = null;
    private OnFooterClickListener footerClickListener = null;
    private OnHeaderClickListener headerClickListener = null;
    private OnCoterieClickListener coterieClickListener = null;
    private OnShareListener shareListener = null;
    private OnDynamicActionListener dynamicActionListener = null;
    private OnImageClickListener imageClickListener = null;
    private OnPraiseListener praiseListener = null;


    /**
     * Rows per page, used to detect the last page and by getPageCount. It must stay non-zero, or
     * getPageCount throws ArithmeticException.
     */
    private int pageSize = 10;
    /**
     * View-type ids, which must match the case values 1 and 2 in createItemViewHolder.
     */
    private int typeHeader = 1;
    private int typeDynamic = 2;
    private int typeFooter = 3;


    private final RecyclerView.RecycledViewPool viewPool;
    private OnArticleClickListener articleClickListener = null;
    private OnItemActionListener itemActionListener = null;

    /**
     * A non-empty list is kept by reference, so later appendItems, clearItems and removeItem
     * change the caller's list too. A null or empty list is swapped for a new ArrayList, after
     * which changes to the caller's list are not seen here.
     */
    public FragmentFindCircleInfoAdapter(final Context context, List<Object> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<Object>();
        }
        this.noMoreData = false;
        this.loading = false;
        this.avatarOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        // Header images load with these options, so the home placeholder shows while loading and
        // on failure.
        this.homeOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();

        // Glide's RequestManager follows the lifecycle of the given context, so its loads stop
        // when that context is destroyed.
        this.requestManager = com.bumptech.glide.Glide.with(context);
        this.inflater = LayoutInflater.from(context);
        this.apiClient = AppPreferences.getInstance();
        this.viewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Maps type 1 to the header layout and 2 to the dynamic layout. getItemViewType in this class
     * only ever returns these two values.
     */
    public MyViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_find_circle_item_one, viewGroup, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_find_circle_item_two, viewGroup, false);
                break;
            default:
                break;
        }
        return new MyViewHolder(view);
    }


    @Override
    public int getItemViewType(int position) {
        // Any element that is not a FindCircleHeaderInfo counts as a dynamic row, and bindItem
        // then casts it to List. An element of another type fails with ClassCastException when it
        // is bound.
        return (items.get(position) instanceof FindCircleHeaderInfo) ? typeHeader : typeDynamic;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    /**
     * RecyclerView calls this overload for binds. An empty payload list falls through to a full
     * bind in bindItemWithPayload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayload((MyViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    /**
     * Only the first payload is read, and it must unbox to an Integer. Value 1 redraws the join
     * button from the header's current join state without reloading the image or resetting
     * listeners, and any other value changes nothing. The row at position must be a
     * FindCircleHeaderInfo when the value is 1.
     */
    public void bindItemWithPayload(final MyViewHolder holder, final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            int data = (int) payloads.get(0);
            switch (data) {
                case 1:
                    // Here only "0" gets the not-joined style and every other value gets the
                    // joined style, while bindItem tests for "1". A state other than "0" or "1" is
                    // therefore drawn differently by the two paths, and a null state throws
                    // NullPointerException.
                    if (((FindCircleHeaderInfo) items.get(position)).getIsJoinCoterie().equals("0")){
                        holder.attentionView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                        holder.attentionView.setText("关注");
                        holder.attentionView.setTextColor(context.getResources().getColor(R.color.essential_colour));
                    } else {
                        holder.attentionView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
                        holder.attentionView.setText("已关注");
                        holder.attentionView.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
                    }
                    break;
            }
        }
    }

    /**
     * Full bind. Header rows set the button style, image, texts, divider and three click
     * listeners, while dynamic rows get a fresh nested adapter each time.
     */
    public void bindItem(final MyViewHolder holder, final int position) {
        if (getItemViewType(position) == typeHeader) {
            final FindCircleHeaderInfo header = (FindCircleHeaderInfo) items.get(position);


            // Join state "1" gives the joined look, and anything else gives the not-joined look.
            if (((FindCircleHeaderInfo) items.get(position)).getIsJoinCoterie().equals("1")){
                holder.attentionView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
                holder.attentionView.setText("已关注");
                holder.attentionView.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
            } else {
                holder.attentionView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                holder.attentionView.setText("关注");
                holder.attentionView.setTextColor(context.getResources().getColor(R.color.essential_colour));
            }

            this.requestManager.load(header.getCoterieImage())
                    .apply(homeOptions)
                    .into(holder.avatarView);
            holder.nameView.setText(header.getCoterieName());
            holder.cityView.setText(header.getRecommend());

            // The divider line of a header is hidden only on the first row of the list.
            if (position == 0) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }

            // position and header are captured at bind time. The join state is read from the
            // header object at click time, so updating that object and then notifying with payload
            // 1 keeps the callback and the button in step.
            holder.attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attentionClickListener != null) {
                        attentionClickListener.onAttentionClick(position, header.getCoterieId(),header.getIsJoinCoterie());
                    }
                }
            });
            // The image and the name both forward the circle id to the same coterie listener.
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (coterieClickListener != null) {
                        coterieClickListener.onCoterieClick(header.getCoterieId());
                    }
                }
            });
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (coterieClickListener != null) {
                        coterieClickListener.onCoterieClick(header.getCoterieId());
                    }
                }
            });
        } else if (getItemViewType(position) == typeDynamic) {

            // The raw List is handed straight to the nested adapter, so its elements must be
            // whatever FindCircleDynamicListAdapter expects.
            final List datas = (List) items.get(position);
            // A new nested adapter is built on every bind, so no items carry over from the row
            // this holder showed before.
            FindCircleDynamicListAdapter adapter = new FindCircleDynamicListAdapter(context, datas);
            holder.dynamicList.setAdapter(adapter);
            adapter.setArticleClickListener(new FindCircleDynamicListAdapter.OnArticleClickListener() {
                @Override
                public void onArticleClick(String articleId) {
                    // Nested article taps start the detail screen here, with the id under the
                    // "articleId" extra, rather than going through a listener of this adapter.
                    Intent intent = new Intent(context, ActivityDynamicDetails.class);
                    intent.putExtra("articleId",articleId);
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Replaces the current rows with data rather than adding after them, and a null or empty data
     * list changes nothing. A page smaller than pageSize marks the end: with pageSize 10, 7 rows
     * set noMoreData, while exactly 10 rows leave it false.
     */
    public void appendItems(List<Object> data) {
        if (data != null && data.size() > 0) {
            items.clear();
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

    /**
     * Affects only later appendItems calls and getPageCount, and zero makes getPageCount throw.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        // Integer division by pageSize, e.g. 25 rows give 2 and 10 rows give 1 with pageSize 10.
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

    public void setAttentionClickListener(final OnAttentionClickListener listener) {
        this.attentionClickListener = listener;
    }

    public void setDynamicItemListener(final OnDynamicItemListener listener) {
        this.dynamicItemListener = listener;
    }

    public void setFooterClickListener(final OnFooterClickListener listener) {
        this.footerClickListener = listener;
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

    public void setCoterieClickListener(final OnCoterieClickListener listener) {
        this.coterieClickListener = listener;
    }

    public void setPraiseListener(final OnPraiseListener listener) {
        this.praiseListener = listener;
    }

    public void setShareListener(final OnShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * Receives the row position, the circle id and the join state read when the button was tapped.
     */
    public interface OnAttentionClickListener {
        public void onAttentionClick(final int position, final String coterieId ,final String attentionState);
    }

    public interface OnItemActionListener {
        public void onItemAction(final int position, final String id, final String type);
    }

    public interface OnCoterieClickListener {
        public void onCoterieClick(final String coterieId);
    }

    public interface OnHeaderClickListener {
        public void onHeaderClick(final View view, final int position, final String id, final String type);
    }

    public interface OnFooterClickListener {
        public void onFooterClick(final View view, final int position, final String id, final String type);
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

    private void startFullscreen(final StandardGSYVideoPlayer gsyVideoPlayer) {
        gsyVideoPlayer.startWindowFullscreen(context, true, true);
    }


    /**
     * Serves both layouts. findViewById gives null for views a layout lacks, so only the fields
     * belonging to the row's type can be used.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatarView;
        TextView nameView;
        TextView cityView;
        TextView attentionView;
        TextView lineView;
        RecyclerView dynamicList;


        public MyViewHolder(View itemView) {
            super(itemView);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.rv_find_club_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_find_club_name);
            cityView = (TextView) itemView.findViewById(R.id.tv_find_club_city);
            lineView = (TextView) itemView.findViewById(R.id.tv_home_page_line);
            attentionView = (TextView) itemView.findViewById(R.id.tv_find_club_attention);
            dynamicList = (RecyclerView) itemView.findViewById(R.id.rl_find_circle_info);
            // Only a layout containing the nested list gets here. The nested list scrolls
            // horizontally and has no adapter until bindItem sets one.
            if (dynamicList != null) {
                LinearLayoutManager layoutManager =
                        new LinearLayoutManager(FragmentFindCircleInfoAdapter.this.context, LinearLayoutManager.HORIZONTAL, false);
                dynamicList.setLayoutManager(layoutManager);
                dynamicList.setAdapter(null);
            }
        }
    }

    public interface OnArticleClickListener {
        public void onArticleClick(final String articleId);
    }

    public void setArticleClickListener(final OnArticleClickListener listener) {
        this.articleClickListener = listener;
    }

    public void setItemActionListener(final OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    /**
     * Removes by index, and an out-of-range index throws IndexOutOfBoundsException. It then also
     * requests a full refresh, so every row rebinds and its click listeners capture the new
     * positions.
     */
    public void removeItem(int position){
        items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
