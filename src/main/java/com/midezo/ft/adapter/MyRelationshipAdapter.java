/*
 * Shows a chain of users as rows, each with a nickname and a small Glide-loaded avatar. Rows come
 * from the constructor list or replaceItems, and clearItems empties them. A relation listener can
 * be stored through setListener.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.FriendchainModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyRelationshipAdapter extends RecyclerView.Adapter<MyRelationshipAdapter.MyViewHolder> {

    /**
     * Center-crops and decodes avatars at 50x50 pixels through override, and shows head_portrait
     * while loading or on failure.
     */
    private final RequestOptions options;

    public interface OnRelationClickListener {
        void onRelationClick(int position, String phone,String name);
    }

    /**
     * When the constructor gets a non-empty list, this is that same list object, so replaceItems
     * and clearItems also change the caller's list.
     */
    private List<FriendchainModel.ResdataBean.ChainBean> items;

    private final Context context;

    private OnRelationClickListener listener = null;

    /**
     * A null or empty argument becomes a new ArrayList, so replaceItems and clearItems always have
     * a list to mutate.
     */
    public MyRelationshipAdapter(Context context, List<FriendchainModel.ResdataBean.ChainBean> list) {
        this.context = context;
        if (list != null && list.size() > 0) {
            this.items = list;
        } else {
            this.items = new ArrayList<>();
        }
        options = new RequestOptions().centerCrop().override(50,50).placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView headImage;
        TextView nameText;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_my_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_my_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_relation_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getNickname());

        // The shared options are applied on each bind, so every avatar request uses the same size
        // and fallback image.
        Glide.with(context).load(items.get(position).getHeadimg()).apply(options).into(holder.headImage);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * A null or empty list is ignored and the current rows stay; clearItems is the way to empty
     * the list.
     */
    public void replaceItems(List<FriendchainModel.ResdataBean.ChainBean> list) {
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnRelationClickListener listener) {
        this.listener = listener;
    }
}
