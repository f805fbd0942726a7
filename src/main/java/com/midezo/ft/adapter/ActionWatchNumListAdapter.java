/*
 * Shows a row of member avatars, each with an expert badge that appears only when the member's
 * user level is "1". The RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand
 * off to createHolder and bindHolder. The holder looks up the avatar and badge views once, so
 * binding only sets their state. setData and clearData change the member list in place and then
 * ask the RecyclerView to redraw every row.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendTeamGroupMembersModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ActionWatchNumListAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final RequestOptions headOptions;
    private final RequestOptions levelOptions;
    /**
     * Never null after construction, because a null or empty argument is replaced by a new
     * ArrayList, so setData and clearData need no null check. A non-empty argument is kept by
     * reference, so clearing here also empties the caller's list.
     */
    private List<sendTeamGroupMembersModel.ResdataBean> members;
    private OnWatchActionListener listener = null;

    public ActionWatchNumListAdapter(Context context, List<sendTeamGroupMembersModel.ResdataBean> members) {
        this.context = context;
        if (members != null && members.size() > 0) {
            this.members = members;
        } else {
            this.members = new ArrayList<>();
        }
        // Built once and reused for every row. The head portrait shows while the image loads and
        // again if the load fails, and centerCrop fills the rounded view.
        headOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        levelOptions = new RequestOptions()
                .placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();
    }

    public MyViewHolder createHolder(ViewGroup holder, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_action_watch_item, holder, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(MyViewHolder holder, final int position) {
        // Visibility is set in both branches because holders are recycled; without the GONE
        // branch, a reused row could keep the badge of the member it showed before.
        if (members.get(position).getUsers().getUserLevel().equals("1")) {
            holder.expertIcon.setVisibility(View.VISIBLE);
        } else {
            holder.expertIcon.setVisibility(View.GONE);
        }
        // Glide binds the load to the context and replaces any earlier request on the same
        // ImageView, so a recycled row does not end up showing the previous member's picture.
        Glide.with(context).load(members.get(position).getUsers().getHeadimg()).apply(headOptions).into(holder.avatarImage);
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    // 类型转换方法
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder instances.
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType arrives as createHolder's position argument and is ignored, so every row
        // inflates the same layout.
        return createHolder(parent, viewType);
    }


    /**
     * A null or empty list is ignored and the current rows stay; use clearData to empty the
     * adapter.
     */
    public void setData(List<sendTeamGroupMembersModel.ResdataBean> newMembers) {
        if (newMembers != null && newMembers.size() > 0) {
            members.clear();
            members.addAll(newMembers);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        members.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnWatchActionListener listener) {
        this.listener = listener;
    }

    public interface OnWatchActionListener {
        void onWatchAction(int position, String goodId, String goodName);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatarImage;
        ImageView expertIcon;


        /**
         * Looks up both child views once per inflated row, so bindHolder does no view lookups.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            avatarImage = (RoundedImageView) itemView.findViewById(R.id.iv_circle_action_head);
            expertIcon = (ImageView) itemView.findViewById(R.id.iv_circle_action_expert);

        }
    }
}
