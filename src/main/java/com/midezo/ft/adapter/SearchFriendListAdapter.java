/*
 * Shows a single friend search result as exactly one row with a head image and nickname. The
 * adapter holds one ResdataBean rather than a list. setFriend swaps that object, and refresh
 * rebinds the row from the current one. Tapping the send-message button passes the row position,
 * nickname and user id to the OnFriendClickListener set with setItemClickListener.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.friendsearchModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class SearchFriendListAdapter extends RecyclerView.Adapter<SearchFriendListAdapter.MyViewHolder> {

    private final com.bumptech.glide.request.RequestOptions glideOptions;
    /**
     * Stored as given by the constructor; setFriend replaces it only with a non-null value.
     */
    private friendsearchModel.ResdataBean friend;
    private final Context context;

    private OnFriendClickListener itemClickListener=null;

    public SearchFriendListAdapter(Context context, friendsearchModel.ResdataBean friend){

        this.context=context;


        this.friend=friend;
        // The head image is centre-cropped, with head_portrait as both the placeholder and the
        // error image.
        glideOptions =new com.bumptech.glide.request.RequestOptions().centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);

    }

    public void setFriend(friendsearchModel.ResdataBean addList){
        // A null result is ignored and the previous friend stays on screen.
        if(addList != null){
            this.friend=addList;
            notifyDataSetChanged();}
    }

    /**
     * Rebinds from the same friend object, so changes made to its fields elsewhere become visible.
     */
    public void refresh(){
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder,position);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context)
                .inflate(R.layout.adapter_search_friend_list_item,parent,false);
        MyViewHolder holder=new MyViewHolder(view);

        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        RoundedImageView headImage;
        TextView nameText;
        TextView sendMessageButton;
        TextView labelText;
        public MyViewHolder(View itemView) {
            super(itemView);
            headImage=(RoundedImageView)itemView.findViewById(R.id.iv_my_friend_head);
            nameText=(TextView)itemView.findViewById(R.id.tv_my_friend_name);
            sendMessageButton=(TextView)itemView.findViewById(R.id.tv_my_friend_send_message);
            labelText=(TextView)itemView.findViewById(R.id.tv_my_friend_label);
        }
    }

    public void bindItem(MyViewHolder holder, final int position) {
        // The nickname and user id are read from the friend field at click time, so they follow
        // any later setFriend.
        holder.sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){

                    // position is always 0 here because getItemCount returns 1.
                    itemClickListener.onFriendClick(position,friend.getNickname(),friend.getUserid());
                }
            }
        });

        com.bumptech.glide.Glide.with(context).load(friend.getHeadimg()).apply(glideOptions).into(holder.headImage);
        holder.nameText.setText(friend.getNickname());
    }

    /**
     * Always one row, whatever the friend field holds; there is no empty state.
     */
    @Override
    public int getItemCount() {

        return 1;

    }
    public void setItemClickListener(OnFriendClickListener clickListener){
        this.itemClickListener=clickListener;
    }

    public interface OnFriendClickListener{
        public void onFriendClick(int position, String nickName, String userId);
    }

}
