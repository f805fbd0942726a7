/*
 * Shows a paged list of group members, each with nickname, avatar, level badge, a level icon for
 * userLevel "1", a label for the creating user, and a status text colored by whether the member is
 * confirmed. Tapping a row reports the member's user id to the click listener. A payload bind
 * redraws the row only when there are no payloads; any payload leaves the row as it is. Pages are
 * appended by addMembers, which sets noMoreData on a short page, and clearMembers resets the list
 * and the flag.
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

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendTeamGroupMembersModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RegistrationMemberListAdapter extends RecyclerView.Adapter {

    private final AppPreferences appPreferences;
    private final Context context;
    private List<sendTeamGroupMembersModel.ResdataBean> members;
    private MemberSelectListener memberSelectListener = null;
    private MemberClickListener memberClickListener = null;
    private LoadStateListener loadStateListener = null;
    /**
     * Becomes true when addMembers receives a page smaller than pageSize. Only clearMembers sets
     * it back to false.
     */
    boolean noMoreData;
    /**
     * Default of 10 and can be changed. It must stay positive, because getPageCount divides by it.
     */
    int pageSize = 10;
    private final RequestOptions headOptions;
    /**
     * Assigned once in the constructor: it shows level_1 while loading and on error, and
     * dontAnimate avoids a fade on rebinds.
     */
    private RequestOptions levelOptions;

    public RegistrationMemberListAdapter(Context context, List<sendTeamGroupMembersModel.ResdataBean> members) {
        this.context = context;
        if (members != null && members.size() > 0) {
            this.members = members;
        } else {
            this.members = new ArrayList<>();
        }
        this.noMoreData = false;
        headOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        levelOptions = new RequestOptions().placeholder(R.mipmap.level_1).error(R.mipmap.level_1).dontAnimate();
        appPreferences = AppPreferences.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_registration_member_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayloadViewHolder((MyViewHolder) holder, position, payloads);
    }

    /**
     * With one or more payloads nothing is rebound, so a notifyItemChanged call that carries a
     * payload leaves the row's views unchanged.
     */
    public void bindPayloadViewHolder(final MyViewHolder holder, final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void bindViewHolder(final MyViewHolder holder, final int position) {
        // Display fields come from the nested getUsers() bean, so each member needs a non-null
        // users bean.
        holder.nameText.setText(members.get(position).getUsers().getNickname());

        com.bumptech.glide.Glide.with(context)
                .load(members.get(position).getUsers().getHeadimg())
                .apply(headOptions)
                .into(holder.headImage);

        // For example, userIndex 5 gives "static/xhdpi/level_5.png", which ApiRequests.getUrl
        // turns into the full address.
        com.bumptech.glide.Glide.with(context)
                .load(ApiRequests.getUrl("static/xhdpi/level_" + members.get(position).getUsers().getUserIndex() + ".png"))
                .apply(levelOptions)
                .into(holder.indexIcon);

        // Set to visible on every bind, so the badge shows even if a recycled view had it hidden.
        holder.indexIcon.setVisibility(View.VISIBLE);

        if (members.get(position).getUsers().getUserLevel().equals("1")) {
            holder.interestedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.interestedIcon.setVisibility(View.GONE);
        }

        // isCerateUser is compared as an int: 1 shows the label and any other value hides it with
        // GONE.
        if (members.get(position).getIsCerateUser() == 1) {
            holder.masterText.setVisibility(View.VISIBLE);
        } else {
            holder.masterText.setVisibility(View.GONE);
        }

        // Status "1" shows "待确认" in attention_bg_color. Every other status shows "已确认" in
        // unified_black.
        if (members.get(position).getStatus().equals("1")) {
            holder.sendMessageText.setText("待确认");
            holder.sendMessageText.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
        } else {
            holder.sendMessageText.setText("已确认");
            holder.sendMessageText.setTextColor(context.getResources().getColor(R.color.unified_black));
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberClickListener != null) {
                    // The user id is read from the member bean itself, not from getUsers(), and
                    // the position captured at bind time picks which member is used.
                    memberClickListener.onMemberClick(v, members.get(position).getUserId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView headImage;
        TextView nameText, sendMessageText, masterText;
        ImageView indexIcon, interestedIcon;
        RelativeLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_my_friend_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_my_friend_name);
            sendMessageText = (TextView) itemView.findViewById(R.id.tv_my_friend_send_message);
            indexIcon = (ImageView) itemView.findViewById(R.id.tv_my_index);
            masterText = (TextView) itemView.findViewById(R.id.tv_circle_home_info_master);
            interestedIcon = (ImageView) itemView.findViewById(R.id.iv_circle_interested_title);
            layout = (RelativeLayout) itemView.findViewById(R.id.child_item_linear);
        }
    }

    /**
     * With pageSize 10, a page of 10 leaves noMoreData false and a page of 4 sets it true. A null
     * or empty page changes nothing.
     */
    public void addMembers(List<sendTeamGroupMembersModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            members.addAll(list);
            notifyDataSetChanged();
            if (list.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public interface MemberSelectListener {
        void onMemberSelect(int position, String id);
    }

    public interface LoadStateListener {
        void onLoadState(boolean loadState);
    }

    public void setMemberSelectListener(MemberSelectListener memberSelectListener) {
        this.memberSelectListener = memberSelectListener;
    }

    /**
     * 移除item
     *
     * @param position 位置
     */
    public void removeMember(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list. The item is removed
        // before RecyclerView is notified.
        members.remove(position);
        this.notifyItemRemoved(position);
        this.notifyDataSetChanged();
    }

    /**
     * 判断recyclerView是否已经加载完数据
     */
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
        // Integer division by pageSize. For example, with pageSize 10, 32 members give 3.
        return members.size() / pageSize;
    }

    /**
     * 清除所有数据
     */
    public void clearMembers() {
        // Resets noMoreData so that paging can restart from the first page.
        members.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public interface MemberClickListener {
        void onMemberClick(View v, String id);
    }

    public void setMemberClickListener(MemberClickListener memberClickListener) {
        this.memberClickListener = memberClickListener;
    }

    public void setLoadStateListener(LoadStateListener loadStateListener) {
        this.loadStateListener = loadStateListener;
    }
}
