/*
 * Shows one avatar image per string in items, and each string is given to Glide as the image
 * source. A non-empty list passed to the constructor is kept by reference. replaceItems swaps its
 * contents and clear empties it, and both refresh every row. One RequestOptions object, built in
 * the constructor, is shared by all rows.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midezo.ft.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class DeleteMembersListAdapter extends RecyclerView.Adapter<DeleteMembersListAdapter.MyViewHolder> {
    private final Context context;
    private List<String> items;
    private OnMemberClickListener listener = null;
    private final com.bumptech.glide.request.RequestOptions requestOptions;

      public interface OnMemberClickListener {
        void onMemberAction(int position, String action, String joinedUserId);
    }

    /**
     * @Description: 构造函数
     */
    public DeleteMembersListAdapter(Context context, List<String> itemsData) {
        this.context = context;

        if(itemsData == null || itemsData.size() <= 0){
            items = new ArrayList<String>();
        }else{
            items = itemsData;
        }
        // Built once and reused for every row. The head_portrait image shows while a load is
        // running and when it fails, and loaded images are center-cropped to fill the view.
        requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_delete_members_list_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(@NonNull final MyViewHolder holder, final int position) {
        // Glide ties the request to the context's lifecycle. Loading into the same view replaces
        // any earlier request for it, so a recycled row does not keep a previous avatar.
        com.bumptech.glide.Glide.with(context).load(items.get(position)).apply(requestOptions).into(holder.avatar);

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null?items.size():0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        public MyViewHolder(View itemView) {
            super(itemView);

            avatar = (RoundedImageView) itemView.findViewById(R.id.iv_my_friend_head);
        }
    }

    /**
     * A null or empty replacement is ignored and the current avatars stay; use clear to empty the
     * list.
     */
    public void replaceItems(List<String> replacementFriendslList) {
        if (replacementFriendslList == null || replacementFriendslList.size() <= 0) {
            return;
        }

        items.clear();
        items.addAll(replacementFriendslList);

        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnMemberClickListener listener) {
        this.listener = listener;
    }

}
