/*
 * Shows a scrolling list of coterie entries, each with a cover, name, member count, city, an
 * optional business badge, a preview of its latest dynamic post and a join button. RecyclerView
 * calls onCreateViewHolder, which inflates a row whose views MyViewHolder looks up once. It then
 * calls onBindViewHolder, which routes through updateItemPayload: a bind without a payload runs
 * the full bindItem, while a partial bind only restyles the join button and member count. Paging
 * state lives in items, pageSize and endReached. Callers add each fetched page with appendItems,
 * check isEndReached before asking for more, and call clear to start over.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendCommFindCoterieModel;
import com.midezo.ft.utils.CommonUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FindCircleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final RequestOptions options;

    /**
     * Either the list handed to the constructor or a fresh ArrayList. appendItems and clear change
     * it in place, so a non-empty list passed in is shared with the caller and changes with it.
     */
    private List<sendCommFindCoterieModel.ResdataBean> items;
    int pageSize = 10;
    /**
     * Set by appendItems once a page comes back shorter than pageSize, and reset only by clear.
     */
    boolean endReached;
    private FindCircleListAdapter.AttentionClickListener attentionListener = null;
    private FindCircleListAdapter.ItemClickListener itemClickListener = null;

    private long lastId;

    public FindCircleListAdapter(Context context, List<sendCommFindCoterieModel.ResdataBean> items) {
        this.context = context;

        // A null or empty argument gets a private ArrayList, so items is never null afterwards and
        // appendItems can add to it.
        if (null != items && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

        endReached = false;
        // One set of Glide options is reused for both the cover and the poster's avatar, showing
        // the default head portrait while loading and when loading fails.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public MyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View headerView = LayoutInflater.from(this.context).inflate(R.layout.adapter_find_ciecle_list_item, parent, false);
        return new MyViewHolder(headerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        updateItemPayload(holder1, position, payloads);
    }

    /**
     * Any non-empty payload, whatever it holds, refreshes only the join button style and the
     * member count from the current item, leaving images and other text alone. An empty payload
     * list means a full rebind.
     */
    public void updateItemPayload(final MyViewHolder holder, final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            if (items.get(position).getIsJoin().equals("0")) {
                holder.attentionButton.setBackground(this.context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                holder.attentionButton.setText("+ 加入");
                holder.attentionButton.setTextColor(this.context.getResources().getColor(R.color.essential_colour));
                holder.personAmountText.setText(items.get(position).getCoteriePeopleNum());
            } else {
                holder.attentionButton.setBackground(this.context.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
                holder.attentionButton.setText("已加入");
                holder.attentionButton.setTextColor(this.context.getResources().getColor(R.color.blackText));
                holder.personAmountText.setText(items.get(position).getCoteriePeopleNum());
            }
        }
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        // Only an isBusiness value of exactly "1" shows the badge; every other value removes it
        // from layout with GONE.
        if (items.get(position).getIsBusiness().equals("1")) {
            holder.businessBadge.setVisibility(View.VISIBLE);
        } else {
            holder.businessBadge.setVisibility(View.GONE);
        }

        Glide.with(this.context)
                .load(items.get(position).getCoterieImage())
                .apply(options)
                .into(holder.coverImage);
        holder.nickNameText.setText(items.get(position).getCoterieName());
        holder.personAmountText.setText(items.get(position).getCoteriePeopleNum());
        holder.locationText.setText(items.get(position).getCityName());


        // A dynamic with a non-empty article id counts as a preview to show. Otherwise the avatar
        // and poster name are removed from layout, while the time and content views stay in place
        // but are emptied, so a recycled row shows no old text.
        if (!CommonUtils.isEmpty(items.get(position).getDynamic().getArticleId())) {
            holder.headImage.setVisibility(View.VISIBLE);
            holder.dynamicNameText.setVisibility(View.VISIBLE);
            Glide.with(this.context)
                    .load(items.get(position).getDynamic().getHeadimg())
                    .apply(options)
                    .into(holder.headImage);
            holder.dynamicNameText.setText(items.get(position).getDynamic().getNickname());
            holder.dynamicTimeText.setText(items.get(position).getDynamic().getUpdateTime());
            holder.dynamicInfoText.setText(items.get(position).getDynamic().getContent());
        } else {
            holder.headImage.setVisibility(View.GONE);
            holder.dynamicNameText.setVisibility(View.GONE);
            holder.dynamicTimeText.setText("");
            holder.dynamicInfoText.setText("");
        }

        // The "0" join state gets the highlighted background and essential colour. Any other
        // value, not just "1", gets the joined style; updateItemPayload repeats this same test.
        if (items.get(position).getIsJoin().equals("0")) {
            holder.attentionButton.setBackground(this.context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.attentionButton.setText("+ 加入");
            holder.attentionButton.setTextColor(this.context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.attentionButton.setBackground(this.context.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
            holder.attentionButton.setText("已加入");
            holder.attentionButton.setTextColor(this.context.getResources().getColor(R.color.blackText));
        }

        // The listener captures the position passed to this bind and reads the coterie id and join
        // state from items when tapped. As a result, the callback gets the state stored at that
        // moment, before any toggle the caller makes.
        holder.attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionListener != null) {
                    attentionListener.onAttentionClick(position, items.get(position).getCoterieId(), items.get(position).getIsJoin());
                }
            }
        });

        // Row taps report the same bound position and the coterie id; nothing happens until
        // setItemClickListener has supplied a listener.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, items.get(position).getCoterieId());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    public interface ItemClickListener {
        void onItemClick(int position, String coterieId);
    }


    /**
     * Holds the row's views, found once by id, so each later bind reuses them instead of searching
     * the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView coverImage;
        TextView nickNameText;
        TextView personAmountText;
        TextView attentionButton;

        RoundedImageView headImage;
        TextView dynamicNameText;
        TextView dynamicTimeText;
        TextView dynamicInfoText;
        RelativeLayout itemLayout;
        RelativeLayout replyLayout;
        ImageView businessBadge;
        TextView locationText;


        public MyViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_circle_list_layout);
            coverImage = (RoundedImageView) view.findViewById(R.id.ri_circle_list_image);
            nickNameText = (TextView) view.findViewById(R.id.tv_circle_list_nick_name);
            personAmountText = (TextView) view.findViewById(R.id.tv_circle_list_person_amount);
            attentionButton = (TextView) view.findViewById(R.id.tv_circle_list_attention);

            replyLayout = (RelativeLayout) view.findViewById(R.id.rl_circle_list_reply_layout);
            headImage = (RoundedImageView) view.findViewById(R.id.iv_circle_list_head);
            dynamicNameText = (TextView) view.findViewById(R.id.tv_circle_list_name);
            dynamicTimeText = (TextView) view.findViewById(R.id.tv_circle_list_time);
            dynamicInfoText = (TextView) view.findViewById(R.id.tv_circle_list_info);
            businessBadge = (ImageView) view.findViewById(R.id.iv_circle_list_nick_can);
            locationText = (TextView) view.findViewById(R.id.tv_circle_details_location);

        }
    }


    /**
     * Adds a fetched page and redraws the whole list. A page shorter than pageSize marks the end:
     * with pageSize 10, a page of 7 sets endReached, while a page of 10 leaves it false. A null or
     * empty page changes nothing, endReached included.
     */
    public void appendItems(List<sendCommFindCoterieModel.ResdataBean> list) {
        if (null != list && list.size() > 0) {
            items.addAll(list);
            notifyDataSetChanged();
            if (list.size() < pageSize) {
                endReached = true;
            }
        }
    }

    public void setAttentionListener(FindCircleListAdapter.AttentionClickListener attentionListener) {
        this.attentionListener = attentionListener;
    }
    public interface AttentionClickListener {
        void onAttentionClick(int position, String coterieId, String isJoin);
    }

    public void setItemClickListener(FindCircleListAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public boolean isEndReached() {
        return endReached;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * appendItems and getPageCount both read this value, so set it before pages arrive. A size of
     * zero makes getPageCount throw ArithmeticException.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Integer division by pageSize: with pageSize 10, 25 items give 2, and fewer than 10 give 0.
     */
    public int getPageCount() {
        return items.size() / pageSize;
    }

    /**
     * Empties the list in place, clears endReached so loading can start again, and redraws the
     * now-empty list.
     */
    public void clear() {
        items.clear();
        endReached = false;
        notifyDataSetChanged();
    }
}
