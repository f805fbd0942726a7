/*
 * Shows contacts as rows with a nickname, a mobile number and either a loaded avatar or the
 * nickname's first character, plus one action button labelled from the registration and follow
 * flags. Unlike a paged list, addItems replaces the whole list with the new batch. Tapping an
 * unregistered contact's button starts ActivityInviteFriends directly. For any other contact, the
 * tap goes to OnInviteListener along with the button's current label. A payload of 0 lets a caller
 * switch a single row's button to the message state without a full rebind.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.friends.ActivityInviteFriends;
import com.midezo.ft.bean.MailListModel;
import com.midezo.ft.utils.CommonUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAddressListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * A non-empty list passed in is kept by reference, so addItems and clearItems change the
     * caller's list as well.
     */
    private List<MailListModel.ResdataBean> dataList;

    private OnInviteListener inviteListener = null;

    private final RequestOptions avatarOptions;

    public MyAddressListAdapter(Context context, List<MailListModel.ResdataBean> dataList) {
        this.context = context;
        if (dataList == null || dataList.size() <= 0) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList = dataList;
        }

        // override(50, 50) makes Glide decode each avatar at 50 by 50 pixels. linkman_icon shows
        // while the image loads and when the load fails.
        avatarOptions = new RequestOptions()
                .centerCrop()
                .override(50, 50)
                .placeholder(R.mipmap.linkman_icon)
                .error(R.mipmap.linkman_icon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    /**
     * 创建view in item，并进行绑定
     * */
    public MyViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_address_list_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        bindItemPayloads((MyViewHolder)viewHolder, position, payloads);
    }

    public void bindItemPayloads(MyViewHolder viewHolder, int position, List<Object> payloads) {

        if(payloads.isEmpty()){
            bindItem(viewHolder, position);
        }else{
            // Only the first payload is read, and it must be an Integer or the cast throws. A
            // payload of 0 sets the message label and style. Any other value leaves the row
            // unchanged.
            switch ((Integer) payloads.get(0)) {
                case 0:
                    viewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_clickable_true_bg));
                    viewHolder.actionButton.setText("发消息");
                    viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindItem((MyViewHolder) viewHolder, position);
    }

    /**
     * 绑定条目数据
     * */
    public void bindItem(final MyViewHolder holder, final int position) {
        holder.nameText.setText(dataList.get(position).getNickname());
        holder.labelText.setText(dataList.get(position).getMobile());
        // With no avatar URL, the holder's Glide request is cleared so an earlier row's image
        // cannot finish loading into this recycled view.
        if (CommonUtils.isEmpty(dataList.get(position).getHeadimg())) {
            Glide.with(context).clear(holder.avatarImage);
            if (!CommonUtils.isEmpty(dataList.get(position).getNickname())) {
                holder.titleText.setVisibility(View.VISIBLE);
                // substring(0, 1) takes the first UTF-16 char, so the nickname "Lin" shows "L" in
                // place of the avatar.
                holder.titleText.setText(dataList.get(position).getNickname().substring(0,1));
            }
        } else {
            holder.titleText.setVisibility(View.GONE);
            Glide.with(context)
                    .load(dataList.get(position).getHeadimg())
                    .apply(avatarOptions)
                    .into(holder.avatarImage);
        }

        // isReg is checked first, so an unregistered contact always gets the invite label whatever
        // isFollow holds. A registered contact gets the follow label only when isFollow is "0",
        // and the message label otherwise. All three branches use the same color and background.
        if (dataList.get(position).getIsReg().equals("0")) {
            holder.actionButton.setText("邀请");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_clickable_true_bg));
        } else if (dataList.get(position).getIsFollow().equals("0")){
            holder.actionButton.setText("关注");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_clickable_true_bg));
        } else {
            holder.actionButton.setText("发消息");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_clickable_true_bg));
        }

        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isReg is read again at tap time from dataList at the position captured when the
                // row was bound.
                if (dataList.get(position).getIsReg().equals("0")) {
                    Intent intent = new Intent(context, ActivityInviteFriends.class);
                    context.startActivity(intent);
                } else {
                    if (inviteListener != null) {
                        // The listener gets the holder's current adapter position, the contact's
                        // isFollow value as status, and the button's current text, which a payload
                        // update may have changed.
                        inviteListener.onInviteOrFollow(holder.getAdapterPosition(), dataList.get(position).getUserId(), dataList.get(position).getIsFollow(), dataList.get(position).getNickname(), dataList.get(position).getHeadimg(), holder.actionButton.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null? dataList.size() : 0;
    }

    /**
     * A null or empty batch keeps the old contents, so only clearItems can empty the list.
     */
    public void addItems(List<MailListModel.ResdataBean> items){
        if (items != null && items.size() > 0) {
            dataList.clear();
            dataList.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearItems(){
        dataList.clear();
        notifyDataSetChanged();
    }

    public void setInviteListener(OnInviteListener listener) {
        this.inviteListener = listener;
    }

    /**
     * Looks up the row's views once per holder. bindItem only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatarImage;
        TextView nameText;
        TextView actionButton;
        TextView labelText;
        TextView titleText;

        public MyViewHolder(View itemView) {
            super(itemView);

            avatarImage = (RoundedImageView) itemView.findViewById(R.id.iv_my_friend_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_my_friend_name);
            actionButton = (TextView) itemView.findViewById(R.id.tv_my_friend_send_message);
            labelText = (TextView) itemView.findViewById(R.id.tv_my_friend_label);
            titleText = (TextView) itemView.findViewById(R.id.tv_my_friend_title);
        }
    }

    /**
     * status carries the contact's isFollow value, and buttonText carries the label shown when the
     * button was tapped.
     */
    public interface OnInviteListener {
        void onInviteOrFollow(int position, String userId, String status, String nickname, String headImage, String buttonText);
    }
}
