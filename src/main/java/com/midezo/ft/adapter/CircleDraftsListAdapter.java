/*
 * Binds draft records into swipeable rows that show the draft text, its update time, a cover image
 * and, except for type "1", a play icon. The delete button in each row's swipe menu closes the
 * menu, then passes the bind-time position and article ID to the swipe-delete listener. Tapping
 * the content area passes the same pair to the item-click listener. Pages are added through
 * addItems, which marks the end of paging once a page is shorter than pageSize. addItems,
 * removeItem and clear all change the list in place, so callers must keep their positions in step
 * with it.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.CommMyDraftsModel;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.SwipeMenuLayout.SwipeMenuLayout;
import com.midezo.ft.utils.listener.ClickEventListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子草稿列表
 */
public class CircleDraftsListAdapter extends RecyclerView.Adapter<CircleDraftsListAdapter.MyViewHolder> {

    private OnItemClickListener itemClickListener = null;
    private OnEditListener editListener = null;
    private OnShareListener shareListener = null;
    private OnPublishListener publishListener = null;
    private OnDeleteListener deleteListener = null;
    private ClickEventListener swipeDeleteListener;

    /**
     * Looks up each child view once when a row is inflated, so binding a recycled row only
     * reassigns content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;             //标题
        TextView labelText;             //标签
        RoundedImageView coverImage;   //封面图
        ImageView playIcon;             //播放
        Button deleteButton;            //删除
        RelativeLayout contentLayout;    //内容区域

        public MyViewHolder(View view) {
            super(view);
            coverImage = (RoundedImageView) view.findViewById(R.id.img_circle_drafts_image);
            titleText = (TextView) view.findViewById(R.id.tv_circle_drafts_title);
            labelText = (TextView) view.findViewById(R.id.tv_circle_drafts_label);
            playIcon = (ImageView) view.findViewById(R.id.tv_circle_drafts_play);
            deleteButton = (Button) view.findViewById(R.id.btnDelete);
            contentLayout = (RelativeLayout) view.findViewById(R.id.rl_circle_drafts_layout);
        }
    }

    private final Context context;
    /**
     * Holds either the caller's own list or a new ArrayList; because addItems, removeItem and
     * clear change it in place, an adopted caller list sees those changes too.
     */
    private List<CommMyDraftsModel.ResdataBean> items;
    private final RequestOptions requestOptions;
    /**
     * Becomes true when addItems receives a page shorter than pageSize, and stays true until clear
     * resets it.
     */
    boolean endReached;
    int pageSize = 10;

    public CircleDraftsListAdapter(Context context, List<CommMyDraftsModel.ResdataBean> items) {
        this.context = context;
        // A null or empty argument is replaced by a fresh list, which keeps items non-null for
        // later addAll and size calls.
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        requestOptions = new RequestOptions()
                .centerCrop()
                //占位符
                .placeholder(R.mipmap.home_portrait)
                //错误占位符
                .error(R.mipmap.home_portrait);
    }

    @Override
    public CircleDraftsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_circle_drafts, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CircleDraftsListAdapter.MyViewHolder holder, final int position) {
        // The inflated root must be a SwipeMenuLayout or this cast throws; the swipe direction is
        // set again on each bind because holders are recycled.
        SwipeMenuLayout menuLayout = (SwipeMenuLayout) holder.itemView;
        menuLayout.setIos(false).setLeftSwipe(true);
        holder.titleText.setText(items.get(position).getContent());
        holder.labelText.setText(items.get(position).getUpdateTime());

        // Type ID "1" hides the play icon and every other value shows it; both branches set
        // visibility, so a recycled row never keeps the previous row's state.
        if (items.get(position).getTypeId().equals("1")) {
            holder.playIcon.setVisibility(View.GONE);
        } else {
            holder.playIcon.setVisibility(View.VISIBLE);
        }

        // With no cover URL, the pending or previous Glide request is cleared so that a recycled
        // row does not keep another draft's image.
        if (!CommonUtils.isEmpty(items.get(position).getCover())) {
            Glide.with(context).load(items.get(position).getCover()).apply(requestOptions).into(holder.coverImage);
        } else {
            Glide.with(context).clear(holder.coverImage);
        }

        //侧滑删除
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwipeMenuLayout menuLayout = (SwipeMenuLayout) holder.itemView;
                // The menu is closed before the listener runs so the row is not left open; the
                // position passed is the one captured at bind time.
                menuLayout.quickClose();
                swipeDeleteListener.onItemClick(position,items.get(position).getArticleId());
            }
        });

        //点击事件
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing; otherwise the listener gets the
                // bind-time position and the draft's article ID.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position,items.get(position).getArticleId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void addItems(List<CommMyDraftsModel.ResdataBean> list) {
        // A null or empty page changes nothing, not even endReached. With pageSize 10, a page of 7
        // rows sets endReached, while a page of exactly 10 leaves it false, so one more request
        // may come back empty.
        if (list != null && list.size() > 0) {
            items.addAll(list);
            notifyDataSetChanged();
            if (list.size() < pageSize) {
                endReached = true;
            }
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setEditListener(OnEditListener editListener) {
        this.editListener = editListener;
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setPublishListener(OnPublishListener publishListener) {
        this.publishListener = publishListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    //删除
    public void removeItem(int position) {
        // After the removal notice, a full refresh rebinds the visible rows so that the positions
        // captured by their click listeners match the shifted list; an out-of-range position
        // throws from List.remove.
        items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void setSwipeDeleteListener(ClickEventListener swipeDeleteListener) {
        this.swipeDeleteListener = swipeDeleteListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position, String articleId);
    }

    public interface OnEditListener {
        void onEdit(int position, String articleId);
    }

    public interface OnShareListener {
        void onShare(int position, String articleId);
    }

    public interface OnPublishListener {
        void onPublish(int position, String articleId, String type);
    }

    public interface OnDeleteListener {
        void onDelete(int position, String articleId, String type);
    }

    public boolean isEndReached() {
        return endReached;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        // The new size is used by later addItems checks and by getPageCount; a size of zero makes
        // getPageCount throw ArithmeticException.
        this.pageSize = pageSize;
    }

    /**
     * Integer division by pageSize. For example, with pageSize 10, 22 items give 2 and 10 items
     * give 1.
     */
    public int getPageCount() {
        return items.size() / pageSize;
    }

    public void clear() {
        // Empties the list in place and reopens paging so that a reload starts from the first
        // page.
        items.clear();
        endReached = false;
        notifyDataSetChanged();
    }

}
