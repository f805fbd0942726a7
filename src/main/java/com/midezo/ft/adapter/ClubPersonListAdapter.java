/*
 * Shows club members, each with an avatar, a level badge, a role badge and a follow button styled
 * by the member's follow state, and loads members in batches. Members arrive first through the
 * constructor and later through appendMembers, which sets the last-page flag when a short batch
 * comes in; clear starts over. Taps on the avatar or name go to an optional person listener, and
 * taps on the follow button go to the follow listener, which must be set beforehand. The current
 * user's own row hides the follow button, based on the user id held in AppPreferences.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.sendCommClubMemberModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ClubPersonListAdapter extends RecyclerView.Adapter {
    private FollowListener followListener = null;
    private PersonClickListener personClickListener = null;
    private LoadListener loadListener = null;
    /**
     * Expected batch size; a batch shorter than this marks the last page.
     */
    int pageSize = 10;
    boolean lastPage;

    public interface FollowListener {
        void onFollowClick(int position, String userId,String isLike);
    }
    public interface LoadListener {
        void onLoadStateChanged(boolean lastPage);
    }
    public interface PersonClickListener {
        void onPersonClick(View view, String userId);
    }
    private List<sendCommClubMemberModel.ResdataBean.ClubMemberBean> members;

    private final Context context;
    private final com.bumptech.glide.request.RequestOptions imageOptions;
    private com.bumptech.glide.request.RequestOptions badgeOptions;
    private final AppPreferences apiManager;

    /**
     * A non-empty list is kept by reference, so appends, removals and clear also change the
     * caller's list; a null or empty one is replaced by a new list.
     */
    public ClubPersonListAdapter(Context context, List<sendCommClubMemberModel.ResdataBean.ClubMemberBean> members) {
        this.context = context;
        if (members != null && members.size() > 0) {
            this.members = members;
        } else {
            this.members = new ArrayList<>();
        }
        lastPage = false;
        imageOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        badgeOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();
        // Singleton read on every bind for the current user's id.
        apiManager = AppPreferences.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindMember((MyViewHolder) holder, position);
    }

    /**
     * RecyclerView calls this overload for every bind, including partial updates, so all binding
     * flows through bindPartial.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        bindPartial((MyViewHolder) holder, position, payloads);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.adapter_my_interest_list_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * An empty payload list means a full rebind. A non-empty one leaves the row as it is, because
     * no payload is handled.
     */
    public void bindPartial(MyViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindMember(holder, position);
        }
    }

    public void bindMember(final MyViewHolder holder, final int position) {
        holder.nameView.setText(members.get(position).getNickname());
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personClickListener != null)
                    personClickListener.onPersonClick(v, members.get(position).getUserId());
            }
        });
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personClickListener != null)
                    personClickListener.onPersonClick(v, members.get(position).getUserId());
            }
        });
        // Glide is tied to the adapter's context, so these loads follow that context's lifecycle.
        com.bumptech.glide.Glide.with(context).load(members.get(position).getHeadimg())
                .apply(imageOptions)
                .into(holder.avatarView);
        // The badge path is built from the member's userIndex and resolved by ApiRequests.getUrl;
        // for example, index 3 gives static/xhdpi/level_3.png. level_1 shows while the badge loads
        // and if it fails.
        com.bumptech.glide.Glide.with(context).load(ApiRequests.getUrl("static/xhdpi/level_"+members.get(position).getUserIndex()+".png"))
                .apply(badgeOptions)
                .into( holder.indexView);
        holder.indexView.setVisibility(View.VISIBLE);
        // The member's userId must not be null; a match with the stored id hides the follow button
        // on the viewer's own row.
        if (members.get(position).getUserId().equals(apiManager.getUserId())){
            holder.sendMessageView.setVisibility(View.GONE);
        }else{
            holder.sendMessageView.setVisibility(View.VISIBLE);

        }
        // Role codes are compared as strings and must not be null. "1" hides the role badge; "5",
        // "3" and "4" show the originator, leader and coach icons; any other code hides the badge.
        if (members.get(position).getRole().equals("1")){
            holder.masterView.setVisibility(View.GONE);
            holder.roleView.setVisibility(View.GONE);

        }else if (members.get(position).getRole().equals("5")){
            holder.roleView.setVisibility(View.VISIBLE);
            holder.roleView.setImageResource(R.mipmap.club_originator_icon);
        }else if (members.get(position).getRole().equals("3")){
            holder.roleView.setVisibility(View.VISIBLE);
            holder.roleView.setImageResource(R.mipmap.club_leader_icon);
        }else if (members.get(position).getRole().equals("4")){
            holder.roleView.setVisibility(View.VISIBLE);
            holder.roleView.setImageResource(R.mipmap.club_coach_icon);
        }else{
            holder.roleView.setVisibility(View.GONE);
        }
        // isFollower "1" gives the followed style and "0" the follow style; any other non-null
        // value gets the mutual-follow style.
        if (members.get(position).getIsFollower().equals("1")){
            holder.sendMessageView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
            holder.sendMessageView.setText("已关注");
            holder.sendMessageView.setTextColor(context.getResources().getColor(R.color.colorText));
        }else if (members.get(position).getIsFollower().equals("0")){
            holder.sendMessageView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.sendMessageView.setText("+ 关注");
            holder.sendMessageView.setTextColor(context.getResources().getColor(R.color.essential_colour));
        }else{
            holder.sendMessageView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
            holder.sendMessageView.setText("互相关注");
            holder.sendMessageView.setTextColor(context.getResources().getColor(R.color.colorText));
        }
        holder.sendMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check. The current isFollower is passed along so the
                // receiver can decide which way to toggle. The button's look changes only after
                // the list is updated and the row is rebound.
                followListener.onFollowClick(holder.getAdapterPosition(), members.get(position).getUserId(),members.get(position).getIsFollower());
            }
        });
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    /**
     * Example with pageSize 10: batches of 10 and 10 keep lastPage false, and a following batch of
     * 4 sets it. A null or empty batch changes nothing, not even lastPage.
     */
    public void appendMembers(List<sendCommClubMemberModel.ResdataBean.ClubMemberBean> members) {
        if (members != null && members.size() > 0) {
            this.members.addAll(members);
            notifyDataSetChanged();

            if (members.size() < pageSize) {
                lastPage = true;
            }
        }
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    /**
     * The full refresh after the removal notice rebinds the remaining rows, so their click
     * handlers capture their new positions.
     */
    public void removeMember(int position) {
        members.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        // pageSize must not be zero, since getPageCount divides by it.
        this.pageSize = pageSize;
    }

    /**
     * This divides by pageSize: with pageSize 10, 10 members give 1, 22 give 2 and 32 give 3.
     */
    public int getPageCount() {
        return members.size() / pageSize;
    }

    /**
     * Also resets lastPage, so paging can start again from the first batch.
     */
    public void clear() {
        members.clear();
        lastPage = false;
        notifyDataSetChanged();
    }


    public void setPersonClickListener(PersonClickListener personClickListener) {
        this.personClickListener = personClickListener;
    }
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatarView;
        TextView nameView, sendMessageView,labelView,masterView;
        ImageView  indexView, roleView;
        CheckBox selectBox;
        public MyViewHolder(View itemView) {
            super(itemView);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.iv_my_friend_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_my_friend_name);
            sendMessageView = (TextView) itemView.findViewById(R.id.tv_my_friend_send_message);
            labelView = (TextView) itemView.findViewById(R.id.tv_my_friend_label);
            indexView = (ImageView) itemView.findViewById(R.id.tv_my_index);
            masterView = (TextView) itemView.findViewById(R.id.tv_circle_home_info_master);
            roleView = (ImageView) itemView.findViewById(R.id.tv_circle_home_info_role);
            selectBox = (CheckBox) itemView.findViewById(R.id.cb_report_select);
        }
    }

}
