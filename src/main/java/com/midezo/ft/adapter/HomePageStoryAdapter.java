/*
 * Binds each story of a personal page: its pictures go into a Banner that is rebuilt on each bind,
 * and its text and head image come straight from the bean. The like button has two looks, chosen
 * from isLike on every bind. A tap only reports the story id and the current like state. The
 * caller flips the state on the bean in the list given to setData and notifies the adapter so the
 * button redraws.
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
import com.midezo.ft.bean.personalPageStoryModel;
import com.midezo.ft.utils.BannerGlideLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Stay stories of a personal page: a picture banner, the author's head, name and date, the text,
 * and a like button driven by isLike ("0" not liked yet).
 */
public class HomePageStoryAdapter extends RecyclerView.Adapter<HomePageStoryAdapter.MyViewHolder> {

    private final Context context;
    /**
     * The caller's list itself; setData replaces it, and it is never null.
     */
    private List<personalPageStoryModel.ResdataBean> stories;
    private final RequestOptions headOptions;
    private OnStoryLikeListener storyLikeListener = null;

    public HomePageStoryAdapter(Context context, List<personalPageStoryModel.ResdataBean> stories) {
        this.context = context;
        this.stories = stories != null ? stories : new ArrayList<personalPageStoryModel.ResdataBean>();
        headOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_spaces_details_story_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        personalPageStoryModel.ResdataBean story = stories.get(position);
        // Collects the picture URLs in set order. A null picture set leaves the list empty, so the
        // banner gets no images.
        List<String> pictures = new ArrayList<>();
        if (story.getStoryPictureSet() != null) {
            for (personalPageStoryModel.ResdataBean.StoryPictureSetBean picture : story.getStoryPictureSet()) {
                pictures.add(picture.getPictureUrl());
            }
        }
        // The banner is fully set up on every bind because a recycled holder still carries the
        // previous story's images; start() applies these settings.
        holder.imageBanner.setBannerStyle(2);
        holder.imageBanner.setImageLoader(new BannerGlideLoader());
        holder.imageBanner.setImages(pictures);
        // Autoplay is off, so pictures change only when the user swipes.
        holder.imageBanner.isAutoPlay(false);
        holder.imageBanner.start();

        holder.nameView.setText(story.getStoryNickname());
        holder.timeView.setText(story.getStoryDate());
        holder.infoView.setText(story.getStoryDesc());
        Glide.with(context).load(story.getStoryUsericon()).apply(headOptions).into(holder.headView);

        // Only "0" shows the highlighted not-liked button; any other value, null included, shows
        // the grey liked one. Both branches set background, text and colour, so a recycled row
        // never keeps the other state.
        if ("0".equals(story.getIsLike())) {
            holder.likeView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.likeView.setText("点赞");
            holder.likeView.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.likeView.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
            holder.likeView.setText("已点赞");
            holder.likeView.setTextColor(context.getResources().getColor(R.color.blackText));
        }

        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position read at tap time so shifted rows report the right story; taps during a
                // pending removal are dropped.
                int position = holder.getAdapterPosition();
                if (storyLikeListener != null && position != RecyclerView.NO_POSITION) {
                    storyLikeListener.onStoryLikeClick(position, stories.get(position).getStoryId(), stories.get(position).getIsLike());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    /** Shows this list itself, so a like the caller records on its items shows on the next bind. */
    public void setData(List<personalPageStoryModel.ResdataBean> list) {
        this.stories = list != null ? list : new ArrayList<personalPageStoryModel.ResdataBean>();
        notifyDataSetChanged();
    }

    public void setOnStoryLikeListener(OnStoryLikeListener listener) {
        this.storyLikeListener = listener;
    }

    public interface OnStoryLikeListener {
        void onStoryLikeClick(int position, String storyId, String likeState);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, timeView, likeView, infoView;
        Banner imageBanner;
        RoundedImageView headView;

        public MyViewHolder(View view) {
            super(view);
            infoView = view.findViewById(R.id.tv_home_space_story_info);
            imageBanner = view.findViewById(R.id.img_home_space_image);
            timeView = view.findViewById(R.id.tv_home_space_time);
            nameView = view.findViewById(R.id.tv_home_space_name);
            likeView = view.findViewById(R.id.tv_my_friend_send_message);
            headView = view.findViewById(R.id.iv_home_space_head);
        }
    }
}
