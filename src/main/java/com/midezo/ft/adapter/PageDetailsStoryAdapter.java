/*
 * Binds a list of space story entries into RecyclerView rows, each showing an image banner, author
 * name, avatar, date, description and a follow button. The constructor keeps the caller's list
 * when it is non-empty and otherwise starts with its own empty list. setStories and clear then
 * change that one list in place and refresh the whole view. Each bind reads its entry by position,
 * fills the row, and wires the follow button to the follow listener, which receives the position,
 * the author id and the current follow flag.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.homeSpaceDetailsModel;
import com.midezo.ft.utils.BannerGlideLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：--- 空间 - 空间动态
 */
public class PageDetailsStoryAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Backing list for the rows, never null after construction. When the constructor gets a
     * non-empty list, this is that same list object, so setStories and clear also change the
     * caller's list.
     */
    private List<homeSpaceDetailsModel.ResdataBean.SpaceStoryArrBean> stories;

    private RequestOptions requestOptions;
    private LayoutInflater inflater;

    //添加监听
    private FollowClickListener followListener = null;
    private StoryClickListener storyListener = null;
    private StoryActionListener actionListener = null;

    /**
     * A null or empty argument is replaced by a new ArrayList, so in that case the adapter starts
     * with a list of its own that setStories can fill.
     */
    public PageDetailsStoryAdapter(Context context, List<homeSpaceDetailsModel.ResdataBean.SpaceStoryArrBean> stories) {
        this.context = context;
        if(stories != null && stories.size()>0){
            this.stories = stories;
        }else{
            this.stories = new ArrayList<>();
        }
        this.requestOptions = new RequestOptions();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStory((MyViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return stories != null ? stories.size() : 0;
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView only reuses a holder
     * for a row of the same type, so a holder built for one position is not recycled into another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The id is the row index, so it names a slot rather than a story and moves when the list
     * changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates the story row without attaching it, because the RecyclerView attaches it itself.
     * viewType does not choose the layout, so every position gets the same row layout.
     */
    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_spaces_details_story_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    //绑定监控
    public interface FollowClickListener {

        /**
         * Receives the row position, the author's user id and the isLike string as it stands when
         * the button is tapped. The adapter never changes the follow state itself.
         */
        void onFollowClick(int position, String userId, String state);

    }

    public interface StoryClickListener {

        void onStoryClick(int position, String userId, String storyId);

    }

    public interface StoryActionListener {

        void onStoryAction(int position, String userId, String storyId);

    }

    /**
     * Holds the row's views, looked up once at inflation so that binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        TextView infoText;
        Banner banner;
        TextView timeText;
        TextView nameText;
        TextView messageButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            infoText = itemView.findViewById(R.id.tv_home_space_story_info);
            banner = itemView.findViewById(R.id.img_home_space_image);
            timeText = itemView.findViewById(R.id.tv_home_space_time);
            nameText = itemView.findViewById(R.id.tv_home_space_name);
            messageButton = itemView.findViewById(R.id.tv_my_friend_send_message);
            avatar = itemView.findViewById(R.id.iv_home_space_head);
        }
    }

    /**
     * Fills one row from the story at the given position. The follow click handler keeps the
     * position captured here.
     */
    public void bindStory(final MyViewHolder holder, final int position) {
        // com.youth.banner.Banner
        // 设置图片指示器
        List<String> images = new ArrayList<String>();
        // Collects the picture URLs in order. The picture set must not be null, and an empty set
        // gives an empty image list.
        for(int i=0;i<stories.get(position).getStoryPictureSet().size();i++){
            images.add(stories.get(position).getStoryPictureSet().get(i).getPictureUrl());
        }
        // The banner is reconfigured and restarted on every bind with autoplay off, so it shows
        // the current image list and does not advance by itself.
        holder.banner.setBannerStyle(2);
        holder.banner.setImageLoader(new BannerGlideLoader());
        holder.banner.setImages(images);
        holder.banner.isAutoPlay(false);
        holder.banner.start();
        holder.nameText.setText(stories.get(position).getStoryNickname());
        holder.timeText.setText(stories.get(position).getStoryDate());
        holder.infoText.setText(stories.get(position).getStoryDesc());

        // 判断是否关注
        if(stories.get(holder.getLayoutPosition()).getIsLike().equals("0")){
            holder.messageButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.messageButton.setText("关注");
            holder.messageButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
        }else{
            holder.messageButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
            holder.messageButton.setText("已关注");
            holder.messageButton.setTextColor(context.getResources().getColor(R.color.blackText));
        }

        // 头像
        RequestOptions headPortraitOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
        // The avatar shows the head_portrait image both while it loads and when loading fails.
        com.bumptech.glide.Glide.with(context)
                .load(stories.get(position).getStoryUsericon())
                .apply(headPortraitOptions)
                .into(holder.avatar);

        // 关注按钮点击
        holder.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no follow listener set does nothing. The field is read at tap time,
                // so a listener set after binding still takes effect.
                if (followListener != null) {
                    followListener.onFollowClick(position, stories.get(position).getStoryUserId(),stories.get(position).getIsLike());
                }
            }
        });
    }

    /**
     * Null or empty input is ignored, so this method can never empty the list; use clear for that.
     * The input is copied before the clear because it may be the very list this adapter holds,
     * which the clear would empty first.
     */
    public void setStories(List<homeSpaceDetailsModel.ResdataBean.SpaceStoryArrBean> stories){
        if(stories != null && stories.size()>0) {
            List<homeSpaceDetailsModel.ResdataBean.SpaceStoryArrBean> copy = new ArrayList<>(stories);
            this.stories.clear();
            this.stories.addAll(copy);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the backing list in place. This also empties the caller's list if the constructor
     * kept it.
     */
    public void clear(){
        this.stories.clear();
        notifyDataSetChanged();
    }

    public void setOnFollowClickListener(FollowClickListener listener){
        this.followListener = listener;
    }

    public void setOnStoryClickListener(StoryClickListener listener){
        this.storyListener = listener;
    }

    public void setOnStoryActionListener(StoryActionListener listener){
        this.actionListener = listener;
    }

}
