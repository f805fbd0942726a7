/*
 * Shows team-group member records as RecyclerView rows, each with an avatar, a nickname, a level
 * badge fetched from a server path, role and creator marks, a confirmation status and a nested
 * list of that member's options. Callers load the list page by page through addItems, which sets
 * noMoreData when a batch is shorter than pageSize. clearItems empties the list and resets that
 * flag. Taps on the info panel, the comment button and the send-confirm button go to listeners set
 * through the setters, while the identity toggle only expands or collapses its own row. bindItem
 * calls equals on status, checkMsg and userLevel and reads users, so these must be non-null for
 * every record.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendTeamGroupMembersModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MemberManagementListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * A non-empty list passed to the constructor is kept by reference, so addItems, removeItem and
     * clearItems change the caller's list object too.
     */
    private List<sendTeamGroupMembersModel.ResdataBean> dataList;

    private OnMemberSelectListener memberSelectListener = null;
    private OnUserInfoClickListener userInfoListener = null;
    private OnCommentClickListener commentListener = null;
    private OnSendConfirmListener sendConfirmListener = null;

    /**
     * Each batch given to addItems is compared with this length, and getPageCount divides by it,
     * so a pageSize of 0 makes getPageCount throw ArithmeticException.
     */
    int pageSize = 10; //每页10个
    /**
     * Becomes true once a short batch arrives. Only clearItems sets it back to false, so a later
     * full batch leaves it true.
     */
    boolean noMoreData;

    private final AppPreferences apiManager;

    private final RequestOptions avatarOptions;
    private RequestOptions levelOptions;
    public MemberManagementListAdapter(Context context, List<sendTeamGroupMembersModel.ResdataBean> dataList) {
        this.context = context;
        // A null or empty list is replaced with a new ArrayList, so getItemCount, addAll and clear
        // have a list to work on.
        if (dataList == null || dataList.size() <= 0) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList = dataList;
        }

        noMoreData = false;

        avatarOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();

        // The level badge uses level_1 while it loads and when the request fails, and dontAnimate
        // stops a fade as the badge swaps in.
        levelOptions = new RequestOptions()
                .placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();

        apiManager = AppPreferences.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    /**
     * 创建view in item，并进行绑定
     * */
    public MyViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against viewGroup with attachToRoot false gives the row its layout params from
        // the RecyclerView and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_member_management_list_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        bindItemPayloads((MyViewHolder)viewHolder, position, payloads);
    }

    public void bindItemPayloads(MyViewHolder viewHolder, int position, List<Object> payloads) {
        // No partial update is defined here, so a bind that carries payloads leaves the row
        // exactly as it was.
        if(payloads.isEmpty()){
            bindItem(viewHolder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((MyViewHolder) viewHolder, position);
    }

    /**
     * 绑定条目数据
     * */
    public void bindItem(final MyViewHolder holder, final int position) {
        // Every bind resets the panel. A row with the identityText toggle (status "1") starts
        // collapsed, so the next tap opens it. A row without the toggle keeps the panel shown, as
        // the layout has it, so its buttons stay reachable.
        int panelVisibility = dataList.get(position).getStatus().equals("1") ? View.GONE : View.VISIBLE;
        holder.infoLayout.setVisibility(panelVisibility);
        holder.buttonLayout.setVisibility(panelVisibility);
        // The down arrow is reset along with the panel because a recycled holder may still show
        // the up arrow from an expanded row.
        setIdentityArrow(holder, R.mipmap.down_up);

        holder.nameText.setText(dataList.get(position).getUsers().getNickname());
        Glide.with(context)
                .load(dataList.get(position).getUsers().getHeadimg())
                .apply(avatarOptions)
                .into(holder.headImage);

        // The badge URL comes from the user's index: an index of 3 gives
        // "static/xhdpi/level_3.png", resolved through ApiRequests.getUrl.
        Glide.with(context).load(ApiRequests.getUrl("static/xhdpi/level_" + dataList.get(position).getUsers().getUserIndex() + ".png"))
                .apply(levelOptions)
                .into(holder.indexImage);
        holder.indexImage.setVisibility(View.VISIBLE);

        // Both branches set the visibility because a recycled holder keeps the previous row's
        // state. Only a userLevel of "1" shows the role mark.
        if (dataList.get(position).getUsers().getUserLevel().equals("1")) {
            holder.roleImage.setVisibility(View.VISIBLE);
        } else {
            holder.roleImage.setVisibility(View.GONE);
        }

        // The creator flag is an int, and only the value 1 shows levelImage.
        if (dataList.get(position).getIsCerateUser() == 1) {
            holder.levelImage.setVisibility(View.VISIBLE);
        } else {
            holder.levelImage.setVisibility(View.GONE);
        }
        // A status of "1" gets the pending label in the attention color and shows the identity
        // toggle. Any other status gets the confirmed label in black and hides the toggle, so its
        // panel stays open from the reset above.
        if (dataList.get(position).getStatus().equals("1")) {
            holder.statusText.setText("待确认");
            holder.identityText.setVisibility(View.VISIBLE);
            holder.statusText.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
        } else {
            holder.statusText.setText("已确认");
            holder.identityText.setVisibility(View.GONE);
            holder.statusText.setTextColor(context.getResources().getColor(R.color.unified_black));
        }
        // A checkMsg of "Y" shows the sent label and disables cancelText, so a tap no longer
        // reaches the send-confirm listener. Any other value enables the button again with its
        // starting label.
        if (dataList.get(position).getCheckMsg().equals("Y")) {
            holder.cancelText.setText("已发送");
            holder.cancelText.setEnabled(false);
        } else {
            holder.cancelText.setText("发起确认");
            holder.cancelText.setEnabled(true);
        }

        // A new inner adapter is built on every bind from this member's options. It replaces
        // whatever the recycled holder's infoList showed before.
        IdentityInformationListAdapter adapter = new IdentityInformationListAdapter(context, dataList.get(position).getOptions());
        holder.infoList.setAdapter(adapter);

        holder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfoListener != null) {
                    // The info panel reports the record's own getUserId. The send-confirm button
                    // below reports users.getUserId instead.
                    userInfoListener.onUserInfoClick(view, dataList.get(position).getUserId());
                }
            }
        });

        holder.identityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this row's panel is hidden, the tap shows infoLayout and buttonLayout with
                // the up arrow. When shown, it hides both and shows the down arrow.
                if (holder.infoLayout.getVisibility() != View.VISIBLE) {
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.buttonLayout.setVisibility(View.VISIBLE);

                    setIdentityArrow(holder, R.mipmap.up_icon);
                } else {
                    holder.infoLayout.setVisibility(View.GONE);
                    holder.buttonLayout.setVisibility(View.GONE);

                    setIdentityArrow(holder, R.mipmap.down_up);
                }
            }
        });

        holder.commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentListener != null) {
                    // The row index passed on is holder.getLayoutPosition(), while the ids are
                    // read from dataList at the position captured when this row was bound.
                    commentListener.onComment(holder.getLayoutPosition(), dataList.get(position).getTeamGroupId(), dataList.get(position).getTeamGroupItemId());
                }
            }
        });

        holder.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sendConfirmListener != null) {
                    sendConfirmListener.onSendConfirm(holder.getLayoutPosition(), dataList.get(position).getTeamGroupId(), dataList.get(position).getUsers().getUserId());
                }
            }
        });
    }

    /**
     * Puts the given arrow at the right of identityText. setCompoundDrawables draws with the
     * drawable's own bounds, so they must be set first or the arrow does not appear.
     */
    private void setIdentityArrow(MyViewHolder holder, int arrowRes) {
        Drawable arrow = context.getResources().getDrawable(arrowRes);
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        holder.identityText.setCompoundDrawables(null, null, arrow, null);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when dataList is null. The constructor never leaves it null.
        return dataList != null? dataList.size() : 0;
    }

    /**
     * A null or empty batch is ignored and does not set noMoreData. With pageSize 10, a batch of 7
     * appends seven rows and sets the flag, while a batch of 10 leaves it false.
     */
    public void addItems(List<sendTeamGroupMembersModel.ResdataBean> items){
        if (items != null && items.size() > 0) {
            dataList.addAll(items);
            notifyDataSetChanged();

            if (items.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public void setMemberSelectListener(OnMemberSelectListener memberSelectListener) {
        this.memberSelectListener = memberSelectListener;
    }

    /**
     * The full redraw after notifyItemRemoved rebinds every visible row, so each click listener
     * gets the row's new position rather than the one it captured before the removal.
     */
    public void removeItem(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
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
        // Uses integer division by pageSize: with pageSize 10, 21 items give 2, and 10 give 1.
        return dataList.size() / pageSize;
    }

    /**
     * Resetting noMoreData lets paging begin again from an empty list.
     */
    public void clearItems(){
        dataList.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public void setUserInfoListener(OnUserInfoClickListener userInfoListener) {
        this.userInfoListener = userInfoListener;
    }

    public void setCommentListener(OnCommentClickListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setSendConfirmListener(OnSendConfirmListener sendConfirmListener) {
        this.sendConfirmListener = sendConfirmListener;
    }

    /**
     * Looks up each child view once, when the holder is created. bindItem only fills in content
     * and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headImage;
        TextView nameText;
        TextView statusText;
        TextView identityText;
        ImageView indexImage;
        ImageView levelImage;
        ImageView roleImage;
        RelativeLayout userLayout;
        RelativeLayout infoLayout;
        RecyclerView infoList;
        LinearLayout buttonLayout;
        TextView cancelText;
        TextView commentText;

        public MyViewHolder(View itemView) {
            super(itemView);

            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_member_management_user_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_member_management_user_name);
            statusText = (TextView) itemView.findViewById(R.id.tv_member_management_user_status);
            identityText = (TextView) itemView.findViewById(R.id.tv_member_management_user_identity);
            indexImage = (ImageView) itemView.findViewById(R.id.iv_member_management_user_index);
            levelImage = (ImageView) itemView.findViewById(R.id.iv_member_management_user_level);
            roleImage = (ImageView) itemView.findViewById(R.id.tv_member_management_user_role);
            userLayout = (RelativeLayout) itemView.findViewById(R.id.rl_member_management_user_layout);
            infoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_member_management_info_layout);
            infoList = (RecyclerView) itemView.findViewById(R.id.rl_member_management_info_list);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.ll_member_management_button_layout);
            cancelText = (TextView) itemView.findViewById(R.id.tv_action_list_cancel);
            commentText = (TextView) itemView.findViewById(R.id.tv_action_list_comment);

            // infoList gets a vertical LinearLayoutManager once for each holder and has no adapter
            // until bindItem sets one. The null check skips this when the layout has no such view.
            if (infoList != null) {
                infoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                infoList.setAdapter(null);
            }
        }
    }

    public interface OnMemberSelectListener {
        void onMemberSelect(int position, String userId);
    }

    /**
     * Receives the tapped view and the member record's user id.
     */
    public interface OnUserInfoClickListener {
        void onUserInfoClick(View view, String userId);
    }

    /**
     * Receives the row's layout position and the group and group-item ids of the member.
     */
    public interface OnCommentClickListener {
        void onComment(int position, String teamGroupId, String teamGroupItemId);
    }

    /**
     * Receives the row's layout position, the group id and the id from the member's users object.
     */
    public interface OnSendConfirmListener {
        void onSendConfirm(int position, String teamGroupId, String userId);
    }
}
