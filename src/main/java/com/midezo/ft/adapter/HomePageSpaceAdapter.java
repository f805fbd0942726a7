/*
 * Shows a list of spaces, each with a picture banner, title, description, location and a row of
 * tags. bindItem fills these from the space at that position and wires both the banner and the
 * whole item to the same space listener, which receives the row position and space id. The tags
 * are drawn by a TagAdapter built on each bind, which inflates one TextView per tag.
 * getItemViewType returns the position, and setData and clearData replace the shared list and
 * redraw all rows.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.personalPageSpaceModel;
import com.midezo.ft.utils.BannerGlideLoader;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePageSpaceAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<personalPageSpaceModel.ResdataBean> spaces;
    private LayoutInflater inflater;
    private RequestOptions options;
    private SpaceClickListener spaceClickListener = null;
    private HomePageSpaceAdapter.PraiseClickListener praiseClickListener = null;
    private HomePageSpaceAdapter.CommentClickListener commentClickListener = null;


    /**
     * A non-empty list is kept by reference, so setData and clearData act on the caller's list. A
     * null or empty one is replaced by a new ArrayList.
     */
    public HomePageSpaceAdapter(Context context, List<personalPageSpaceModel.ResdataBean> spaces){
        this.context = context;
        if(spaces != null && spaces.size() > 0 ){
            this.spaces = spaces;
        }else{
            this.spaces = new ArrayList<>();
        }
        this.options = new RequestOptions();
        // The inflater built here is the one the tag adapter in bindItem uses.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((MyViewHolder)holder, position);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_page_space_item, parent, false);
        return new HomePageSpaceAdapter.MyViewHolder(view);
    }

    public void bindItem(final MyViewHolder holder, final int position){
        // Collects the picture URLs in order. A space with no pictures gives the banner an empty
        // list.
        List<String> spaceImgs = new ArrayList<>();
        for(int i= 0; i < spaces.get(position).getPictureSet().size(); i++){
            spaceImgs.add(spaces.get(position).getPictureSet().get(i).getPictureUrl());
        }
        holder.imageBanner.setBannerStyle(2);
        holder.imageBanner.setImageLoader(new BannerGlideLoader());
        holder.imageBanner.setImages(spaceImgs);//设置图片集合
        holder.imageBanner.isAutoPlay(false);
        holder.imageBanner.start();
        // A banner tap ignores which picture was tapped (position2) and reports the same position
        // and space id as a tap on the item, so the host cannot tell the two taps apart.
        holder.imageBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position2) {
                if (spaceClickListener != null) {
                    spaceClickListener.onSpaceClick(position, spaces.get(position).getSpaceId());
                }
            }
        });

        holder.titleView.setText(spaces.get(position).getSpaceTitle());
        holder.infoView.setText(spaces.get(position).getSpaceDesc());
        holder.locationView.setText(spaces.get(position).getSpaceLocation());
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(spaceClickListener != null){
                    spaceClickListener.onSpaceClick(position, spaces.get(position).getSpaceId());
                }
            }
        });

        // The tags list is held in a final local so the anonymous adapter can read it when it
        // draws.
        final List<String> tags = spaces.get(position).getSpaceTags();
        TagAdapter<String> adapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView tv = (TextView) inflater.inflate(R.layout.home_page_space_tag, holder.tagLayout, false);
                tv.setText(tags.get(position));
                return tv;
            }
        };
        // Setting a new adapter on every bind replaces the tags that a recycled row showed before.
        holder.tagLayout.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return spaces != null ? spaces.size() : 0;
    }

    /**
     * A null or empty list is ignored, and only clearData empties the adapter. A non-empty list is
     * copied in, and every row is rebound.
     */
    public void setData(List<personalPageSpaceModel.ResdataBean> list){
        if(list != null && list.size() > 0){
            spaces.clear();
            spaces.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData(){
        spaces.clear();
        notifyDataSetChanged();
    }

    // 视图
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, locationView, infoView;
        Banner imageBanner;
        LinearLayout layoutView;
        TagFlowLayout tagLayout;

        public MyViewHolder(View view) {
            super(view);
            imageBanner= view.findViewById(R.id.img_home_space_image);
            layoutView= view.findViewById(R.id.ll_home_space_layout);
            titleView = view.findViewById(R.id.tv_home_space_title);
            locationView = view.findViewById(R.id.tv_home_space_location);
            infoView = view.findViewById(R.id.tv_home_space_info);
            tagLayout = view.findViewById(R.id.tv_home_space_tag);
        }
    }
    // 回调方法
    public interface SpaceClickListener {
        void onSpaceClick(int position, String spaceId);
    }

    public void setSpaceClickListener(HomePageSpaceAdapter.SpaceClickListener spaceClickListener) {
        this.spaceClickListener = spaceClickListener;
    }

    // 回调方法
    public interface PraiseClickListener {
        void onPraiseClick(int position, String userId, String isLike);
    }

    public void setPraiseClickListener(HomePageSpaceAdapter.PraiseClickListener praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }

    // 回调方法
    public interface CommentClickListener {
        void onCommentClick(int position, String userId, String isLike);
    }

    public void setCommentClickListener(HomePageSpaceAdapter.CommentClickListener commentClickListener) {
        this.commentClickListener= commentClickListener;
    }

    /**
     * Returns the row index as the id, so ids follow positions, not spaces.
     */
    @Override
    public long getItemId(int position){
        return position;
    }

    /**
     * One view type per position, so a row's view is only reused for that same position.
     */
    @Override
    public int getItemViewType(int position){
        return position;
    }
}
