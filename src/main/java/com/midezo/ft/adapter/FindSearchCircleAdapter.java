/*
 * Lists coterie search results, each row with an image, a name, a join count and a follow button.
 * RecyclerView's create and bind calls go through inflateHolder and updateItemPayload. A bind
 * without payloads runs the full bindItem, and an Integer payload of 1 restyles only the follow
 * button. A coterie id of "0" marks a row drawn differently, with its image in createImage and no
 * follow button. Paging state is items, pageSize and endReached: appendItems adds pages and sets
 * endReached on a short one, and clear resets both.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendCommFindCoterieSearchModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FindSearchCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private RequestManager requestManager;
    private RequestOptions options;

    /**
     * Either the constructor's non-empty list, shared with the caller and changed in place by
     * appendItems and clear, or a private ArrayList when the argument is null or empty.
     */
    private List<sendCommFindCoterieSearchModel.ResdataBean> items;
    int pageSize = 10;
    boolean endReached;

    private FindSearchCircleAdapter.AttentionClickListener attentionListener = null;
    private FindSearchCircleAdapter.ItemClickListener itemClickListener = null;

    public FindSearchCircleAdapter(Context context, List<sendCommFindCoterieSearchModel.ResdataBean> items) {
        this.context = context;

        if (null != items && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

        endReached = false;

        // Placeholder and error image with animation off. requestManager is created once from the
        // constructor's context and reused for every load.
        options = new RequestOptions()
                .placeholder(R.mipmap.addimg_icon)
                .error(R.mipmap.addimg_icon)
                .dontAnimate();

        requestManager = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public MyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View headerView = LayoutInflater.from(context).inflate(R.layout.find_search_circle_item, parent, false);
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

    public void updateItemPayload(final MyViewHolder holder, final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            // Only the first payload is read, and it must be an Integer or the cast throws
            // ClassCastException. The value 1 restyles the button; any other value leaves the row
            // unchanged.
            switch ((int) payloads.get(0)) {
                case 1:
                    // Here "0" gets the unfollowed style and every other value gets the followed
                    // one. bindItem tests for "1" instead, so only "0" and "1" render alike in
                    // both paths.
                    if (items.get(position).getIsJoinCoterie().equals("0")) {
                        holder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                        holder.attentionButton.setText("关注");
                        holder.attentionButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
                    } else {
                        holder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
                        holder.attentionButton.setText("已关注");
                        holder.attentionButton.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
                    }
                    break;
            }
        }
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        // Exactly "1" gets the followed style; anything else gets the unfollowed style.
        if (items.get(position).getIsJoinCoterie().equals("1")) {
            holder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
            holder.attentionButton.setText("已关注");
            holder.attentionButton.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
        } else {
            holder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.attentionButton.setText("关注");
            holder.attentionButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
        }

        // The coterie image always loads into headImage, even for a "0" row, where headImage is
        // then hidden.
        requestManager
                .load(items.get(position).getCoterieImage())
                .apply(options)
                .into(holder.headImage);

        holder.nameText.setText(items.get(position).getCoterieName());
        holder.cityText.setText(items.get(position).getJoinNum());

        // A coterie id of "0" hides the follow button. The next test on the same id swaps
        // headImage for createImage and loads the same image into it. Both views get their
        // visibility set on every bind, so a recycled row does not keep the other kind's state.
        if(items.get(position).getCoterieId().equals("0")) {
            holder.attentionButton.setVisibility(View.GONE);
        } else {
            holder.attentionButton.setVisibility(View.VISIBLE);
        }

        if(items.get(position).getCoterieId().equals("0")) {
            holder.headImage.setVisibility(View.GONE);
            holder.createImage.setVisibility(View.VISIBLE);
            requestManager
                    .load(items.get(position).getCoterieImage())
                    .apply(options)
                    .into(holder.createImage);
        } else {
            holder.createImage.setVisibility(View.GONE);
            holder.headImage.setVisibility(View.VISIBLE);
        }

        // Reports the holder's current layout position, but reads the id and join state from items
        // at the position captured when this row was bound.
        holder.attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionListener != null) {
                    attentionListener.onAttentionClick(holder.getLayoutPosition(), items.get(position).getCoterieId(), items.get(position).getIsJoinCoterie());
                }
            }
        });

        // Row taps pass only the coterie id, with no position, and do nothing until
        // setItemClickListener has supplied a listener.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(position).getCoterieId());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headImage;
        RoundedImageView createImage;
        TextView nameText;
        TextView cityText;
        TextView attentionButton;
        RelativeLayout itemLayout;

        public MyViewHolder(View view) {
            super(view);
            headImage = (RoundedImageView) view.findViewById(R.id.rv_search_circle_head);
            createImage = (RoundedImageView) view.findViewById(R.id.rv_search_circle_create);
            nameText = (TextView) view.findViewById(R.id.tv_search_circle_name);
            cityText = (TextView) view.findViewById(R.id.tv_search_circle_city);
            attentionButton = (TextView) view.findViewById(R.id.tv_search_circle_attention);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_search_circle_layout);
        }
    }


    /**
     * Adds a fetched page and redraws the whole list. With pageSize 10, a page of 4 sets
     * endReached, while a page of 10 does not. A null or empty page changes nothing, endReached
     * included.
     */
    public void appendItems(List<sendCommFindCoterieSearchModel.ResdataBean> list) {
        if (null != list && list.size() > 0) {
            items.addAll(list);
            notifyDataSetChanged();
            if (list.size() < pageSize) {
                endReached = true;
            }
        }
    }

    public void setAttentionListener(FindSearchCircleAdapter.AttentionClickListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    public interface AttentionClickListener {
        void onAttentionClick(int position, String coterieId, String isJoinCoterie);
    }

    public boolean isEndReached() {
        return endReached;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * appendItems and getPageCount read this value, so set it before pages arrive. A size of zero
     * makes getPageCount throw ArithmeticException.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Integer division by pageSize, also logged under "qaz": with pageSize 10, 25 items give 2,
     * and fewer than 10 give 0.
     */
    public int getPageCount() {
        Log.i("qaz", "getPage: " + items.size() / pageSize);
        return items.size() / pageSize;
    }

    /**
     * Empties the list in place, clears endReached so loading can start again, and redraws the
     * empty list.
     */
    public void clear() {
        items.clear();
        endReached = false;
        notifyDataSetChanged();
    }

    public void setItemClickListener(FindSearchCircleAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(String coterieId);
    }

}
