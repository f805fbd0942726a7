/*
 * Shows search suggestions, each row with a type icon, a title and a subtitle, and reports a tap
 * with the position and title to the SearchCityClickListener. Create and bind callbacks from
 * RecyclerView go through inflateViewHolder and bindItem. bindItem picks one of three local icons
 * from the suggestion type and loads it through Glide with requestOptions, which every row shares.
 * replaceItems and clear change the list in place and redraw every row.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.SuggestionModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/***
 * 地图搜索
 */
public class SpaceSearchCityAdapter extends RecyclerView.Adapter {


    private final Context context;
    private List<SuggestionModel.ResdataBean> items;
    /**
     * Built once in the constructor and applied to every icon load in bindItem.
     */
    private final com.bumptech.glide.request.RequestOptions requestOptions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatarImage;
        TextView nameText;
        TextView labelText;
        RelativeLayout containerLayout;


        public MyViewHolder(View v) {

            super(v);
            /**类型图标*/
            avatarImage = (RoundedImageView) v.findViewById(R.id.iv_my_friend_head);
            /*名称*/
            nameText = (TextView) v.findViewById(R.id.tv_my_friend_name);

            labelText = (TextView) v.findViewById(R.id.tv_my_friend_label);
            /**整体*/
            containerLayout = (RelativeLayout) v.findViewById(R.id.child_item_linear);


        }
    }

    public SpaceSearchCityAdapter(Context context,
                                  List<SuggestionModel.ResdataBean> items) {
        // A null or empty list becomes a new ArrayList, so items is never null; a non-empty list
        // is shared with the caller.
        this.context = context;

        // 数据源不可为 null
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }


        // Icons are center-cropped to 50x50, and head_portrait is shown while loading and if the
        // load fails.
        requestOptions = new com.bumptech.glide.request.RequestOptions().centerCrop()
                .override(50, 50)
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_space_city_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    public void bindItem(final MyViewHolder holder, final int position) {


        // The handler is replaced on each bind and captures the position, so a tap reads the title
        // of the item bound last to this row.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {


                    // Only the title goes back to the listener, not the type or subtitle.
                    listener.onSearchCityClick(position, items.get(position).getTitle());
                }
            }
        });

        // Types "1", "2" and "3" each map to their own icon, and any other type starts no load for
        // this bind. getType must not be null, because equals is called on it.
        if (items.get(position).getType().equals("1")) {

            // The resource id is boxed with Integer.valueOf so that Glide loads it as a drawable
            // resource.
            com.bumptech.glide.Glide.with(this.context)
                    .load(Integer.valueOf(R.mipmap.space_search_icon))
                    .apply(requestOptions)
                    .into(holder.avatarImage);
        } else if (items.get(position).getType().equals("2")) {
            com.bumptech.glide.Glide.with(this.context)
                    .load(Integer.valueOf(R.mipmap.landmark_search_icon))
                    .apply(requestOptions)
                    .into(holder.avatarImage);
        } else if (items.get(position).getType().equals("3")) {
            com.bumptech.glide.Glide.with(this.context)
                    .load(Integer.valueOf(R.mipmap.scenicspot_search_icon))
                    .apply(requestOptions)
                    .into(holder.avatarImage);
        }
        /**列表名称*/
        holder.nameText.setText(items.get(position).getTitle());
        /**地址*/
        holder.labelText.setText(items.get(position).getSubtitle());


    }

    @Override
    public int getItemCount() {

        return (null != items ? items.size() : 0);
    }

    public void replaceItems(List<SuggestionModel.ResdataBean> items) {
        // A null or empty list is ignored, so the previous suggestions stay on screen.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }


    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }


    public interface SearchCityClickListener {
        void onSearchCityClick(int position, String suggestion);
    }

    private SearchCityClickListener listener = null;

    public void setListener(SearchCityClickListener listener) {
        this.listener = listener;
    }


}
