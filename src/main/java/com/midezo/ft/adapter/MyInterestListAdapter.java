/*
 * Shows the user's followed people in a RecyclerView: each row gets a nickname, a Glide-loaded
 * avatar, a level badge and a follow-state button whose style comes from the item's eachother
 * value. Tapping the avatar or the name starts ActivityUserHomePage with the row's userid as the
 * "userId" extra. Tapping the button passes the position, user id and current eachother value to
 * the OnFollowClickListener registered through setFollowListener. The host can then update rows
 * with removeItem, replaceItems or clearItems, all of which change the same items list that
 * binding reads.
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

public class MyInterestListAdapter extends RecyclerView.Adapter<MyInterestListAdapter.MyViewHolder> {

    /**
     * Built once in the constructor and reused by every bind. The avatar shows head_portrait while
     * loading and on failure, and is center-cropped.
     */
    private final RequestOptions headOptions;
    /**
     * The level badge falls back to level_1, and dontAnimate makes a recycled badge switch
     * straight to the new image.
     */
    private final RequestOptions levelOptions;

    /**
     * flag receives the row's eachother string exactly as the model holds it.
     */
    public interface OnFollowClickListener {
        void onFollowClick(int position, String userId, String flag);
    }

    /**
     * When the constructor gets a non-empty list, this is that same list object, so clearing or
     * removing here also changes the caller's list.
     */
    private List<GetMyInterestListModel.ResdataBean> items;

    private final Context context;

    /**
     * Must be set through setFollowListener before the follow button is tapped, since the click
     * handler calls it directly.
     */
    private OnFollowClickListener followListener = null;

    /**
     * A null or empty argument is replaced by a new ArrayList, so the mutators below always have a
     * list to work on.
     */
    public MyInterestListAdapter(Context context, List<GetMyInterestListModel.ResdataBean> list) {
        this.context = context;
        if (list != null && list.size() > 0) {
            this.items = list;
        } else {
            this.items = new ArrayList<>();
        }
        headOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        levelOptions =  new RequestOptions().placeholder(R.mipmap.level_1).error(R.mipmap.level_1).dontAnimate();
    }



    /**
     * Looks up the row's five views once per inflated layout, so rebinding a recycled row needs no
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView headImage;
        TextView nameText,labelText;
        TextView messageButton;
        ImageView indexImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_my_friend_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_my_friend_name);
            messageButton = (TextView) itemView.findViewById(R.id.tv_my_friend_send_message);
            labelText = (TextView) itemView.findViewById(R.id.tv_my_friend_label);
            indexImage = (ImageView) itemView.findViewById(R.id.tv_my_index);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_interest_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.nameText.setText(items.get(position).getNickname());

        // Avatar and name open the same home page, using the row index captured when this holder
        // was bound.
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityUserHomePage.class);
                intent.putExtra("userId",items.get(position).getUserid());
                context.startActivity(intent);
            }
        });

        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityUserHomePage.class);
                intent.putExtra("userId",items.get(position).getUserid());
                context.startActivity(intent);
            }
        });



        Glide.with(context)
                .load(items.get(position).getHeadimg())
                .apply(headOptions)
                .into(holder.headImage);
        // The badge path is built from userIndex, e.g. userIndex 3 gives
        // "static/xhdpi/level_3.png", then resolved through ApiRequests.getUrl.
        Glide.with(context)
                .load(ApiRequests.getUrl("static/xhdpi/level_"+items.get(position).getUserIndex()+".png"))
                .apply(levelOptions)
                .into(holder.indexImage);
        holder.indexImage.setVisibility(View.VISIBLE);

        // Only "0" and "2" get their own styles; any other eachother value, including an
        // unexpected one, takes the last branch.
        if (items.get(position).getEachother().equals("0")) {
            //已关注
            holder.messageButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
            holder.messageButton.setText("已关注");
            holder.messageButton.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
        } else if (items.get(position).getEachother().equals("2")) {
            //关注
            holder.messageButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.messageButton.setText("关注");
            holder.messageButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
        }else {
            //互相关注
            holder.messageButton.setText("互相关注");
            holder.messageButton.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
            holder.messageButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
        }
        // The position comes from getAdapterPosition, the holder's current place, while the user
        // id and flag are read at the bind-time index.
        holder.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followListener.onFollowClick(holder.getAdapterPosition(),
                        items.get(position).getUserid(),
                        items.get(position).getEachother());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * A null or empty list is ignored and the current rows stay; use clearItems to empty the list.
     */
    public void replaceItems(List<GetMyInterestListModel.ResdataBean> list) {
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

    public void setFollowListener(OnFollowClickListener listener) {
        this.followListener = listener;
    }

    /**
     * pos must be in 0..size-1, otherwise List.remove throws IndexOutOfBoundsException; the rows
     * after it shift down by one.
     */
    public void removeItem(int pos) {
        items.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

}
