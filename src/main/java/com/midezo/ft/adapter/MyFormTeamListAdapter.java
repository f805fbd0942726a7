/*
 * Shows team-group entries as rows with a cover image, a circle image, a type, a title, a date, a
 * headcount, a circle name and a status label. Each entry's status and action decide which of the
 * comment, cancel, enter and manage buttons show. Each button or row area hands one id to its own
 * optional listener. The list is the caller's when it is non-empty, and appendItems, clearItems
 * and removeItem change it before refreshing rows. pageSize and hasMore go along with those calls
 * for paging, and getPageCount derives a page count from the list size.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendTeamGroupMyModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyFormTeamListAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<sendTeamGroupMyModel.ResdataBean> items;
    private RequestOptions imageOptions;
    /**
     * One Glide RequestManager, tied to the constructor's context, is created once and reused by
     * every bind instead of calling Glide.with for each row.
     */
    private RequestManager requestManager;
    private OnTeamGroupClickListener teamGroupListener = null;
    private OnCircleClickListener circleListener = null;
    /**
     * The expected batch size for appendItems and the divisor in getPageCount. It defaults to 10
     * and must not be zero, or getPageCount throws ArithmeticException.
     */
    int pageSize = 10;
    private OnCancelClickListener cancelListener = null;
    private OnCommentClickListener commentListener = null;
    private OnManageClickListener manageListener = null;
    private OnChatClickListener chatListener = null;
    /**
     * Starts false and is reset to false by clearItems. appendItems is the only place that sets it
     * to true, when a batch holds fewer than pageSize entries.
     */
    boolean hasMore;
    private long itemId;

    public MyFormTeamListAdapter(Context context, List<sendTeamGroupMyModel.ResdataBean> items) {
        this.context = context;
        // A null or empty argument gets a private ArrayList. A non-empty list is kept by
        // reference, so appends and removals also appear in the caller's list.
        if (null != items && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

        this.hasMore = false;

        // Shared by the cover and circle images: they crop to fill and show addimg_icon while
        // loading and on failure.
        this.imageOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.addimg_icon)
                .error(R.mipmap.addimg_icon);

        this.requestManager = Glide.with(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.onCreateMyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.onBindMyViewHolder((MyViewHolder) holder, position);
    }

    public MyViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_my_form_team_item, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    /**
     * Every field is read from the entry at the bind-time position, and every click listener below
     * captures that same position. The visibility rules run in two stages, status first and action
     * second, so the action stage wins where the two conflict.
     */
    public void onBindMyViewHolder(final MyViewHolder holder, final int position) {
        this.requestManager
                .load(this.items.get(position).getCoverUrl())
                .apply(imageOptions)
                .into(holder.coverView);

        this.requestManager
                .load(this.items.get(position).getCoterieImage())
                .apply(imageOptions)
                .into(holder.headView);

        holder.typeView.setText(this.items.get(position).getClassName());
        holder.titleView.setText(this.items.get(position).getTitle());
        holder.timeView.setText("日期：" + this.items.get(position).getStartDate());
        holder.amountView.setText("人数：" + this.items.get(position).getNumberCount());
        holder.circleNameView.setText(this.items.get(position).getCoterieName());

        // getStatus() must be non-null because equals is called on it. "1" and "2" keep cancel and
        // enter visible, and "3" hides both. Any other value shows the same label as "3" but keeps
        // cancel and enter visible. Comment and manage are hidden in every branch.
        if (this.items.get(position).getStatus().equals("1")) {
            holder.stateView.setText("报名中");
            holder.commentView.setVisibility(View.GONE);
            holder.manageView.setVisibility(View.GONE);
            holder.cancelView.setVisibility(View.VISIBLE);
            holder.enterView.setVisibility(View.VISIBLE);
        } else if (this.items.get(position).getStatus().equals("2")) {
            holder.stateView.setText("已确认");
            holder.commentView.setVisibility(View.GONE);
            holder.manageView.setVisibility(View.GONE);
            holder.cancelView.setVisibility(View.VISIBLE);
            holder.enterView.setVisibility(View.VISIBLE);
        } else if (this.items.get(position).getStatus().equals("3")) {
            holder.stateView.setText("已取消");
            holder.commentView.setVisibility(View.GONE);
            holder.manageView.setVisibility(View.GONE);
            holder.cancelView.setVisibility(View.GONE);
            holder.enterView.setVisibility(View.GONE);
        } else {
            holder.commentView.setVisibility(View.GONE);
            holder.manageView.setVisibility(View.GONE);
            holder.cancelView.setVisibility(View.VISIBLE);
            holder.enterView.setVisibility(View.VISIBLE);
            holder.stateView.setText("已取消");
        }

        holder.manageView.setVisibility(this.items.get(position).getAction().equals("created") ? View.VISIBLE : View.GONE);

        // getAction() must be non-null. For "created" entries the manage button replaces cancel
        // and comment, whatever the status set. For example, status "1" with action "created" ends
        // with manage visible, cancel and comment hidden, and enter still visible.
        if (this.items.get(position).getAction().equals("created")) {
            holder.manageView.setVisibility(View.VISIBLE);
            holder.cancelView.setVisibility(View.GONE);
            holder.commentView.setVisibility(View.GONE);

        } else {
            holder.manageView.setVisibility(View.GONE);
        }


        // A tap on the whole row sends the team-group id, while a tap on the circle area below
        // sends the circle id instead.
        holder.circleRowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != teamGroupListener) {
                    teamGroupListener.onTeamGroupClick(items.get(position).getTeamGroupId());
                }
            }
        });

        holder.circleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != circleListener) {
                    circleListener.onCircleClick(items.get(position).getCoterieId());
                }
            }
        });

        holder.commentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != commentListener) {
                    commentListener.onCommentClick(items.get(position).getTeamGroupId());
                }
            }
        });

        // This is the only listener that passes a position read at tap time, from
        // holder.getLayoutPosition(). The item id still comes from the position captured at bind.
        holder.cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != cancelListener) {
                    cancelListener.onCancelClick(holder.getLayoutPosition(), items.get(position).getTeamGroupItemId());
                }
            }
        });


        holder.manageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != manageListener) {
                    manageListener.onManageClick(items.get(position).getTeamGroupId());
                }
            }
        });


        holder.enterView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != chatListener) {
                    chatListener.onChatClick(items.get(position).getHuanxinGroupId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    /**
     * Adds a non-empty batch to the end of the list and rebinds every row; a null or empty batch
     * changes nothing, including hasMore. For example, with pageSize 10, a batch of 7 sets hasMore
     * to true, while a batch of 10 leaves it as it was.
     */
    public void appendItems(List<sendTeamGroupMyModel.ResdataBean> items) {
        if (null != items && items.size() > 0) {
            this.items.addAll(items);
            this.notifyDataSetChanged();

            if (items.size() < this.pageSize)
                this.hasMore = true;
        }
    }

    /**
     * Empties the list, which may be the caller's own, and resets hasMore before rebinding.
     */
    public void clearItems() {
        this.items.clear();
        this.hasMore = false;
        this.notifyDataSetChanged();
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Integer division plus one: 0 entries give 1, 25 entries with pageSize 10 give 3, and exactly
     * 20 entries also give 3.
     */
    public int getPageCount() {
        return this.items.size() / this.pageSize + 1;
    }

    public void setTeamGroupListener(OnTeamGroupClickListener listener) {
        this.teamGroupListener = listener;
    }

    public void setCircleListener(OnCircleClickListener listener) {
        this.circleListener = listener;
    }


    public void setCancelListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    public void setCommentListener(OnCommentClickListener listener) {
        this.commentListener = listener;
    }

    public void setManageListener(OnManageClickListener listener) {
        this.manageListener = listener;
    }

    public void setChatListener(OnChatClickListener listener) {
        this.chatListener = listener;
    }

    /**
     * position must be inside the list, or List.remove throws IndexOutOfBoundsException.
     * notifyItemRemoved announces the removal, and notifyDataSetChanged then rebinds every row so
     * the listeners capture the shifted positions.
     */
    public void removeItem(int position) {
        this.items.remove(position);
        this.notifyItemRemoved(position);
        this.notifyDataSetChanged();
    }

    public interface OnTeamGroupClickListener {
        void onTeamGroupClick(String teamGroupId);
    }

    public interface OnCircleClickListener {
        void onCircleClick(String circleId);
    }


    public interface OnCancelClickListener {
        /**
         * position is the holder's layout position at tap time. itemId is the entry's team-group
         * item id, which is not the team-group id.
         */
        void onCancelClick(int position, String itemId);
    }

    public interface OnCommentClickListener {
        void onCommentClick(String teamGroupId);
    }

    public interface OnManageClickListener {
        void onManageClick(String teamGroupId);
    }


    public interface OnChatClickListener {
        void onChatClick(String huanxinGroupId);
    }


    /**
     * Holds the fourteen row views, found once in adapter_my_form_team_item, so that binding only
     * sets content and visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout circleRowLayout;
        RelativeLayout circleLayout;
        RoundedImageView coverView;
        RoundedImageView headView;
        TextView typeView;
        TextView titleView;
        TextView timeView;
        TextView amountView;
        TextView stateView;
        TextView circleNameView;
        TextView commentView;
        TextView enterView;
        TextView cancelView;
        TextView manageView;

        public MyViewHolder(View v) {
            super(v);
            this.circleRowLayout = v.findViewById(R.id.rl_action_list_layout);
            this.circleLayout = v.findViewById(R.id.rl_action_list_circle);
            this.coverView = v.findViewById(R.id.iv_action_list_cover);
            this.headView = v.findViewById(R.id.iv_action_list_head);
            this.typeView = v.findViewById(R.id.tv_action_list_type);
            this.circleNameView = v.findViewById(R.id.tv_action_list_circle_name);
            this.amountView = v.findViewById(R.id.tv_action_list_amount);
            this.titleView = v.findViewById(R.id.tv_action_list_title);
            this.timeView = v.findViewById(R.id.tv_action_list_time);
            this.stateView = v.findViewById(R.id.tv_action_list_state);
            this.commentView = v.findViewById(R.id.tv_action_list_comment);
            this.enterView = v.findViewById(R.id.tv_action_list_enter);
            this.cancelView = v.findViewById(R.id.tv_action_list_cancel);
            this.manageView = v.findViewById(R.id.tv_action_list_manage);
        }
    }
}
