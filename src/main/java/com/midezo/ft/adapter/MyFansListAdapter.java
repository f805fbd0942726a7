/*
 * Shows follower entries as rows with an avatar, a nickname, a level badge and a follow-state
 * button. The constructor keeps the caller's list when it is non-empty, so replaceItems and
 * clearItems change that same list and then ask RecyclerView to rebind every row. Binding reads
 * each entry by its bind-time position. Avatar taps open ActivityUserHomePage with a "userId"
 * extra, and taps on the follow-state button go to the optional FansAttentionListener.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.bean.GetMyInterestListModel;
import com.midezo.ft.net.ApiRequests;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyFansListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Never null after construction. It is either the caller's non-empty list, kept by reference
     * and not copied, or a fresh ArrayList.
     */
    private List<GetMyInterestListModel.ResdataBean> items;
    /**
     * Stays null until setListener is called, and button taps do nothing while it is null.
     */
    private FansAttentionListener listener = null;

    /**
     * Built once and reused for every row. Avatars crop to fill the view and show head_portrait
     * while loading and on failure.
     */
    private final RequestOptions headOptions;
    /**
     * Level badges show level_1 while loading and on failure, with Glide's crossfade turned off.
     */
    private final RequestOptions levelOptions;

    public MyFansListAdapter(Context context, List<GetMyInterestListModel.ResdataBean> items) {
        this.context = context;
        // A null or empty argument gets a private ArrayList, so later clear and addAll calls can
        // never touch a caller's empty list.
        if (null != items && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

        this.headOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();

        this.levelOptions = new RequestOptions()
                .placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();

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
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_my_interest_list_item, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    /**
     * Every click listener below captures position as final, so it reports the index from the
     * row's last bind. The full notifyDataSetChanged refreshes keep that index in step with the
     * list.
     */
    public void onBindMyViewHolder(final MyViewHolder holder, final int position) {
        holder.nameView.setText(this.items.get(position).getNickname());
        holder.headView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityUserHomePage.class);
                intent.putExtra("userId", items.get(position).getUserid());
                context.startActivity(intent);
            }
        });
        holder.headView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityUserHomePage.class);
                intent.putExtra("userId", items.get(position).getUserid());
                context.startActivity(intent);
            }
        });
        Glide
                .with(this.context)
                .load(this.items.get(position).getHeadimg())
                .apply(this.headOptions)
                .into(holder.headView);
        // 等级
        Glide.with(this.context)
                .load(ApiRequests.getUrl("static/xhdpi/level_" + this.items.get(position).getUserIndex() + ".png"))
                .apply(this.levelOptions)
                .into(holder.indexView);
        // The badge path is built from userIndex and resolved by ApiRequests.getUrl; for example,
        // userIndex 3 gives "static/xhdpi/level_3.png". The view is made visible on every bind.
        holder.indexView.setVisibility(View.VISIBLE);
        // getEachother() must be non-null because equals is called on it. "0" selects the plain
        // follow label with essential_colour text; any other value selects the mutual-follow label
        // with colorText.
        if (this.items.get(position).getEachother().equals("0")) {
            holder.messageView.setText("关注");
            holder.messageView.setTextColor(this.context.getResources().getColor(R.color.essential_colour));
            holder.messageView.setBackground(this.context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));

        } else {
            holder.messageView.setText("互相关注");
            holder.messageView.setTextColor(this.context.getResources().getColor(R.color.colorText));
            holder.messageView.setBackground(this.context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
        }
        holder.messageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onAttentionClick(position, items.get(position).getUserid(), items.get(position).getEachother());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    /**
     * Null or empty input is ignored, with no refresh. When the argument is already the adapter's
     * own list, the clear and addAll steps are skipped, because clearing first would empty the
     * source before the copy; the refresh still runs.
     */
    public void replaceItems(List<GetMyInterestListModel.ResdataBean> items) {
        if (null != items && items.size() > 0) {
            if (this.items != items) {
                this.items.clear();
                this.items.addAll(items);
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Empties the adapter's list, which is the caller's list if the constructor kept it, then
     * rebinds so the rows disappear.
     */
    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void setListener(FansAttentionListener listener) {
        this.listener = listener;
    }

    public interface FansAttentionListener {
        void onAttentionClick(int position, String userId, String eachother);
    }

    /**
     * Holds the row views, found once in adapter_my_interest_list_item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headView;
        TextView nameView;
        TextView messageView;
        TextView labelView;
        ImageView indexView;

        public MyViewHolder(View v) {
            super(v);

            this.headView = v.findViewById(R.id.iv_my_friend_head);
            this.nameView = v.findViewById(R.id.tv_my_friend_name);
            this.messageView = v.findViewById(R.id.tv_my_friend_send_message);
            this.labelView = v.findViewById(R.id.tv_my_friend_label);
            this.indexView = v.findViewById(R.id.tv_my_index);

        }
    }

}
