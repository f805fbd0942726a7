/*
 * Lists club users with a description, nickname, Glide-loaded avatar and a role badge chosen from
 * the role code. replaceUsers swaps the whole contents and clear empties them; both trigger a full
 * refresh. A tap on a row goes to the click listener with the position and user id. Binds that
 * carry a payload leave the row's views as they were, and only a full bind redraws a row.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.sendCommClubUserInfoModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CommPersonalInterestedAdapter extends RecyclerView.Adapter<CommPersonalInterestedAdapter.MyViewHolder> {

    private final Context context;
    /**
     * A non-empty constructor list is kept by reference, so replaceUsers and clear also change the
     * caller's list; a null or empty one is replaced by a new ArrayList.
     */
    private List<sendCommClubUserInfoModel.ResdataBean> users;
    private OnUserActionListener onUserActionListener = null;
    private OnUserClickListener onUserClickListener = null;
    private final com.bumptech.glide.request.RequestOptions requestOptions;

    public CommPersonalInterestedAdapter(Context context, List<sendCommClubUserInfoModel.ResdataBean> users) {
        this.context = context;
        if (users != null && users.size() > 0) {
            this.users = users;
        }
        else {
            this.users = new ArrayList<>();
        }
        requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_interested_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * An empty payload list means a full rebind. Otherwise the first payload is unboxed as an int
     * and the views are not touched; a payload that is not an Integer would throw
     * ClassCastException here.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
        else {
            int status = (int)payloads.get(0);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.lineView.setText(users.get(position).getPersonaldesc());
        holder.nameView.setText(users.get(position).getNickname());
        // The message view is hidden on every bind, so recycled rows never show it.
        holder.messageView.setVisibility(View.GONE);
        // Role codes map to badges: "1" shows no badge, "5" the originator icon, "3" the leader
        // icon, and any other code the coach icon. A null role would throw NullPointerException on
        // equals.
        if (users.get(position).getRole().equals("1")) {
            holder.titleIcon.setVisibility(View.GONE);
        } else if (users.get(position).getRole().equals("5")) {
            holder.titleIcon.setVisibility(View.VISIBLE);
            holder.titleIcon.setImageResource(R.mipmap.club_originator__small_icon);
        } else if (users.get(position).getRole().equals("3")) {
            holder.titleIcon.setVisibility(View.VISIBLE);
            holder.titleIcon.setImageResource(R.mipmap.club_leader_small_icon);
        } else {
            holder.titleIcon.setVisibility(View.VISIBLE);
            holder.titleIcon.setImageResource(R.mipmap.club_coach_small_icon);
        }
        // These options are rebuilt on each bind but have the same settings as the requestOptions
        // field.
        com.bumptech.glide.request.RequestOptions headOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        com.bumptech.glide.Glide.with(context).load(users.get(position).getHeadimg()).apply(headOptions).into(holder.headImage);
        // The click handler captures the bind-time position and looks up the user id only when the
        // tap happens.
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUserClickListener != null) {
                    onUserClickListener.onItemClick(position, users.get(position).getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    /**
     * A null or empty list is ignored and the current users stay, so use clear to empty the list.
     */
    public void replaceUsers(List<sendCommClubUserInfoModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            users.clear();
            users.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        users.clear();
        notifyDataSetChanged();
    }

    public void setOnUserActionListener(OnUserActionListener listener) {
        this.onUserActionListener = listener;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.onUserClickListener = listener;
    }

    public interface OnUserActionListener {
        void onItemAction(int position, String id, String action);
    }

    public interface OnUserClickListener {
        void onItemClick(int position, String id);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView lineView;
        TextView messageView;
        ImageView titleIcon;
        RoundedImageView headImage;
        RelativeLayout layoutRoot;

        /**
         * The view lookups run once per holder, and bind reuses the cached views.
         */
        public MyViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_circle_interested_name);
            lineView = view.findViewById(R.id.tv_circle_interested_line);
            messageView = view.findViewById(R.id.tv_circle_interested_message);
            titleIcon = view.findViewById(R.id.iv_circle_interested_title);
            headImage = view.findViewById(R.id.iv_circle_interested_head);
            layoutRoot = view.findViewById(R.id.rl_circle_interested_layout);
        }
    }
}
