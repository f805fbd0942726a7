/*
 * Shows a list of stories, each with a swipeable picture banner, the author's avatar, name, date
 * and text, and a follow button. bindItem loads the story's picture URLs into the banner and sets
 * the button's look from the isLike string. A tap on the button reports the story's user id and
 * current flag to the like listener. getItemViewType returns the position itself, so each row is
 * its own view type, and setData and clearData replace the shared list and redraw all rows.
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
import com.midezo.ft.bean.HomeDetailsStoryModel;
import com.midezo.ft.utils.BannerGlideLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeDetailsStoryAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<HomeDetailsStoryModel.ResdataBean> stories;
    private LayoutInflater inflater;
    private RequestOptions options;
    private HomeDetailsStoryAdapter.LikeClickListener likeClickListener = null;
    private HomeDetailsStoryAdapter.PraiseClickListener praiseClickListener = null;
    private HomeDetailsStoryAdapter.CommentClickListener commentClickListener = null;


    /**
     * A non-empty list is kept by reference, so setData and clearData change it for the caller as
     * well. A null or empty one is replaced by a new empty list.
     */
    public HomeDetailsStoryAdapter(Context context, List<HomeDetailsStoryModel.ResdataBean> stories){
        this.context = context;
        if(stories != null && stories.size() > 0 ){
            this.stories = stories;
        }else{
            this.stories = new ArrayList<>();
        }
        this.options = new RequestOptions();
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
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_spaces_details_story_item, parent, false);
        return new HomeDetailsStoryAdapter.MyViewHolder(view);
    }

    public void bindItem(final MyViewHolder holder, final int position){
        // Gathers every picture URL of the story in order. A story with no pictures gives the
        // banner an empty list.
        List<String> storyImgs = new ArrayList();
        for(int i = 0; i < stories.get(position).getStoryPictureSet().size(); i++){
            storyImgs.add(stories.get(position).getStoryPictureSet().get(i).getPictureUrl());
        }

        // start() comes last, after the style, image loader, images and autoplay setting have been
        // applied to the banner.
        holder.imageBanner.setBannerStyle(2);
        holder.imageBanner.setImageLoader(new BannerGlideLoader());
        holder.imageBanner.setImages(storyImgs);//设置图片集合
        holder.imageBanner.isAutoPlay(false);
        holder.imageBanner.start();

        holder.nameView.setText(stories.get(position).getStoryNickname());
        holder.timeView.setText(stories.get(position).getStoryDate());
        holder.infoView.setText(stories.get(position).getStoryDesc());

        // An isLike of "0" shows the follow style; every other value shows the followed style.
        if(stories.get(holder.getLayoutPosition()).getIsLike().equals("0")){
            holder.likeView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.likeView.setText("关注");
            holder.likeView.setTextColor(context.getResources().getColor(R.color.essential_colour));
        }else{
            holder.likeView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
            holder.likeView.setText("已关注");
            holder.likeView.setTextColor(context.getResources().getColor(R.color.blackText));
        }

        // A fresh option set on each bind gives the avatar a default image for both loading and
        // failure.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
        Glide.with(context).load(stories.get(position).getStoryUsericon()).apply(options).into(holder.headView);

        // Only the follow button is wired. A tap reports the bind-time position, the author's user
        // id and the flag as it stands at click time.
        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(likeClickListener != null){
                    likeClickListener.onLikeClick(position, stories.get(position).getStoryUserId(), stories.get(position).getIsLike());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stories != null ? stories.size() : 0;
    }

    /**
     * A null or empty list leaves the rows unchanged. A non-empty one replaces the contents and
     * rebinds every row.
     */
    public void setData(List<HomeDetailsStoryModel.ResdataBean> list){
        if(list != null && list.size() > 0){
            stories.clear();
            stories.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData(){
        stories.clear();
        notifyDataSetChanged();
    }

    // 视图
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, timeView, likeView, infoView;
        Banner imageBanner;
        RoundedImageView headView;

        public MyViewHolder(View view) {
            super(view);
            infoView = view.findViewById(R.id.tv_home_space_story_info);
            imageBanner= view.findViewById(R.id.img_home_space_image);
            timeView = view.findViewById(R.id.tv_home_space_time);
            nameView = view.findViewById(R.id.tv_home_space_name);
            likeView = view.findViewById(R.id.tv_my_friend_send_message);
            headView = view.findViewById(R.id.iv_home_space_head);
        }
    }
    // 回调方法
    public interface LikeClickListener {
        void onLikeClick(int position, String userId, String isLike);
    }

    public void setLikeClickListener(HomeDetailsStoryAdapter.LikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    // 回调方法
    public interface PraiseClickListener {
        void onPraiseClick(int position, String userId, String isLike);
    }

    public void setPraiseClickListener(HomeDetailsStoryAdapter.PraiseClickListener praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }

    // 回调方法
    public interface CommentClickListener {
        void onCommentClick(int position, String userId, String isLike);
    }

    public void setCommentClickListener(HomeDetailsStoryAdapter.CommentClickListener commentClickListener) {
        this.commentClickListener= commentClickListener;
    }

    /**
     * The id is the row index, so it follows positions and changes when rows move.
     */
    @Override
    public long getItemId(int position){
        return position;
    }

    /**
     * Each position gets its own view type, so a view is only reused for the same position and
     * never shows another story's banner. createHolder still ignores the type and inflates the
     * same layout.
     */
    @Override
    public int getItemViewType(int position){
        return position;
    }
}
