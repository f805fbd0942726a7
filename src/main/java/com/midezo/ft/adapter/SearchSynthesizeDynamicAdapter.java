/*
 * Shows a list of user posts in a RecyclerView. Each row has an author header, a follow button,
 * text, an image grid or an inline video, and like, comment and share counts. onCreateViewHolder
 * inflates one layout into MyViewHolder. onBindViewHolder sends a plain bind to bindHolder, and a
 * payload bind to bindPartial, which redraws only the like, share or follow views. Row clicks are
 * not acted on here: handlers pass ids and the holder's layout position to callback interfaces
 * that the host registers through setters. Paging state is the items list, pageSize and
 * endReached, which appendItems, clearItems and getPageCount read and update. Video rows share one
 * GSYVideoOptionBuilder, and a mute flag in AppPreferences is mirrored into the GSYVideoManager
 * singleton.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityVerticalSliding;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.view.video.SwitchVideo;
import com.midezo.ft.view.video.VideoPlayerHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索-综合-动态adapter
 */
public class SearchSynthesizeDynamicAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, resolve drawables and colors, create Glide requests, start the detail
     * activity and open the fullscreen player window.
     */
    private final Context context;
    /**
     * Backing list of posts that every bind, click handler and paging method indexes into, so row
     * order and list order must stay the same. A non-empty list passed to the constructor is kept
     * as the same object, so appendItems, clearItems and removeItem also change the caller's list.
     */
    private List<CommHomeModel.ResdataBean> items;
    /**
     * Glide request manager created once from the context and reused for avatars, post images and
     * video covers; the level badge goes through its own Glide.with call in bindHolder.
     */
    private com.bumptech.glide.RequestManager glide;
    /**
     * Options for post images and video covers: home_portrait is shown while loading and on
     * failure, and images are center-cropped to fill the view.
     */
    private com.bumptech.glide.request.RequestOptions homeOptions;
    /**
     * Avatar options built the same way as homeOptions but with head_portrait as the placeholder
     * and error image.
     */
    private com.bumptech.glide.request.RequestOptions headOptions;
    /**
     * Level badge options: level_1 is shown while loading or on failure, and dontAnimate swaps the
     * badge in without a crossfade.
     */
    private com.bumptech.glide.request.RequestOptions levelOptions;
    /**
     * Shared preferences object holding the mute flag that every video row reads when bound and
     * that the sound button writes.
     */
    private AppPreferences userApi;
    private LayoutInflater inflater;
    //判断是否所有的数据都加载完毕
    boolean endReached;
    // 定义点击事件
    private OnLayoutClickListener layoutClickListener = null;
    /**
     * Every listener starts as null and each click handler checks for null before calling, so
     * tapping a control whose listener was never set does nothing.
     */
    private OnShareClickListener shareClickListener = null;
    private OnFollowClickListener followClickListener = null;
    private OnLikeClickListener likeClickListener = null;
    private OnImageClickListener imageClickListener = null;
    private OnItemActionListener itemActionListener = null;
    private OnMoreClickListener moreClickListener = null;
    /**
     * Page size that appendItems compares each batch against to detect the last page, and that
     * getPageCount divides by; it stays 10 unless setPageSize changes it.
     */
    int pageSize = 10;
    private OnAvatarClickListener avatarClickListener = null;
    // 视频播放
    private Map<String, String> playHeaders;
    /**
     * One option builder shared by every video row; bindHolder sets the same full list of options
     * on it before each build, so each row's player gets its own URL, cover and position.
     */
    private com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder videoManager;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because createHolder, the only path through onCreateViewHolder, always
        // returns a MyViewHolder.
        bindHolder((MyViewHolder) viewHolder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // RecyclerView calls this overload for every bind, with an empty payload list for a full
        // rebind; bindPartial chooses between the full and partial paths.
        bindPartial((MyViewHolder) holder, position, payloads);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is passed on but createHolder ignores it, so every row inflates the same
        // layout.
        return createHolder(viewGroup, i);
    }


    public SearchSynthesizeDynamicAdapter(Context context, List<CommHomeModel.ResdataBean> items) {
        this.context = context;

        // Null or empty input is replaced by a new ArrayList, so later addAll, clear and remove
        // never meet a null list.
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        // Starts as not at the end, so the host may request the first page.
        endReached = false;

        headOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        homeOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();
        levelOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();
        // Glide.with(context) ties the shared request manager to the lifecycle of the given
        // context.
        glide = com.bumptech.glide.Glide.with(context);
        inflater = LayoutInflater.from(context);
        // 视频
        videoManager = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
        // Header map handed to every video player through setMapHeadData in bindHolder.
        playHeaders = new HashMap<>();
        playHeaders.put("ee", "33");
        // Same preferences instance that onPrepared and the sound button read and write.
        userApi = AppPreferences.getInstance();
    }

    /**
     * 创建ViewHolder
     */
    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, because RecyclerView
        // adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_home_page_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindPartial(MyViewHolder viewHolder, final int position, List<Object> payloads) {
        // No payload means RecyclerView wants the whole row redrawn, so the full bind runs.
        if (payloads.isEmpty()) {
            //刷新全部
            bindHolder(viewHolder, position);
        } else {
            //刷新部分View
            int type = (int) payloads.get(0);
            // Only the first payload is read, and it must be an Integer or the cast above throws
            // ClassCastException. 0 refreshes the like count and icon, 1 the share count, 2 the
            // follow button, and any other value changes nothing. For example,
            // notifyItemChanged(3, 0) redraws only row 3's like views, leaving its images and
            // video alone.
            if (type == 0) {
                viewHolder.likeText.setText(items.get(position).getUserLikeNum());
                // A like flag of "0" shows circle_like_icon and anything else shows
                // circle_un_like_icon, the same rule bindHolder uses, so the two must change
                // together; a null flag throws NullPointerException from equals.
                if (items.get(position).getIsUserLike().equals("0")) {
                    viewHolder.likeImage.setImageResource(R.mipmap.circle_like_icon);
                } else {
                    viewHolder.likeImage.setImageResource(R.mipmap.circle_un_like_icon);
                }
            } else if (type == 1) {
                viewHolder.shareText.setText(items.get(position).getUserShareNum());
            } else if (type == 2) {
                // This branch reads the item at the holder's layout position, while types 0 and 1
                // use the bound position. A follower flag of "0" shows 关注 on the true background
                // in essential_colour; any other value shows 已关注 in blackText, matching
                // bindHolder.
                if (items.get(viewHolder.getLayoutPosition()).getIsFollower().equals("0")) {
                    viewHolder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                    viewHolder.attentionText.setText("关注");
                    viewHolder.attentionText.setTextColor(context.getResources().getColor(R.color.essential_colour));
                } else {
                    viewHolder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
                    viewHolder.attentionText.setText("已关注");
                    viewHolder.attentionText.setTextColor(context.getResources().getColor(R.color.blackText));
                }
            }
        }
    }

    /**
     * 绑定ViewHolder
     */
    public void bindHolder(final MyViewHolder holder, final int position) {
        // Every view is set on each bind, so no value from an earlier bind of this holder stays on
        // screen.
        holder.nameText.setText(items.get(position).getNickname());
        holder.timeText.setText(items.get(position).getUpdateTime());
        // Builds the badge URL from the user's level index; for example, userIndex 3 loads
        // ApiRequests.getUrl("static/xhdpi/level_3.png"), and a failed load falls back to level_1.
        com.bumptech.glide.Glide.with(context).load(ApiRequests.getUrl("static/xhdpi/level_" + items.get(position).getUserIndex() + ".png")).apply(levelOptions).into(holder.myselfIndexImage);

        // Follow button state uses the same rule as bindPartial type 2, read at the holder's
        // layout position.
        if (items.get(holder.getLayoutPosition()).getIsFollower().equals("0")) {
            holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.attentionText.setText("关注");
            holder.attentionText.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
            holder.attentionText.setText("已关注");
            holder.attentionText.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        holder.likeText.setText(items.get(position).getUserLikeNum());
        //点赞
        if (items.get(position).getIsUserLike().equals("0")) {
            holder.likeImage.setImageResource(R.mipmap.circle_like_icon);
        } else {
            holder.likeImage.setImageResource(R.mipmap.circle_un_like_icon);
        }
        holder.shareText.setText(items.get(position).getUserShareNum());
        holder.commentText.setText(items.get(position).getUserCommentNum());
        // Avatar is loaded through the shared request manager with head_portrait as fallback.
        glide.load(items.get(position).getHeadimg()).apply(headOptions).into(holder.headImage);
        holder.contentText.setText(items.get(position).getContent());
        // 按图片数量选择布局
        if (items.get(position).getTypeId().equals("1")) {
            // typeId "1" marks an image post. The image count picks exactly one of four containers
            // and hides the others and the video layout; for example, two URLs go into coverOne
            // and coverTwo inside twoImageLayout. getImage() must not be null, or size() throws.
            if (items.get(position).getImage().size() == 1) {
                // Only the single-image branch sets the text to 13sp and normal style.
                holder.contentText.setTextSize(13);
                holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                glide.load(items.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverImage);
                holder.singleImageLayout.setVisibility(View.VISIBLE);
                holder.twoImageLayout.setVisibility(View.GONE);
                holder.threeImageLayout.setVisibility(View.GONE);
                holder.fourImageLayout.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
            } else if (items.get(position).getImage().size() == 2) {
                glide.load(items.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverOne);
                glide.load(items.get(position).getImage().get(1)).apply(homeOptions).into(holder.coverTwo);
                holder.singleImageLayout.setVisibility(View.GONE);
                holder.twoImageLayout.setVisibility(View.VISIBLE);
                holder.threeImageLayout.setVisibility(View.GONE);
                holder.fourImageLayout.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
            } else if (items.get(position).getImage().size() == 3) {
                glide.load(items.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverThree);
                glide.load(items.get(position).getImage().get(1)).apply(homeOptions).into(holder.coverFour);
                glide.load(items.get(position).getImage().get(2)).apply(homeOptions).into(holder.coverFive);
                holder.singleImageLayout.setVisibility(View.GONE);
                holder.twoImageLayout.setVisibility(View.GONE);
                holder.threeImageLayout.setVisibility(View.VISIBLE);
                holder.fourImageLayout.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
            } else if (items.get(position).getImage().size() == 4) {
                // Four images fill coverSex, coverSeven, coverEight and coverNight; the overflow
                // text is cleared and hidden because this holder may earlier have shown a "+"
                // count.
                glide.load(items.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverSex);
                glide.load(items.get(position).getImage().get(1)).apply(homeOptions).into(holder.coverSeven);
                glide.load(items.get(position).getImage().get(2)).apply(homeOptions).into(holder.coverEight);
                glide.load(items.get(position).getImage().get(3)).apply(homeOptions).into(holder.coverNight);
                holder.singleImageLayout.setVisibility(View.GONE);
                holder.twoImageLayout.setVisibility(View.GONE);
                holder.threeImageLayout.setVisibility(View.GONE);
                holder.fourImageLayout.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.coverNumText.setText("");
                holder.coverNumText.setVisibility(View.GONE);
            } else if (items.get(position).getImage().size() >= 5) {
                glide.load(items.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverSex);
                glide.load(items.get(position).getImage().get(1)).apply(homeOptions).into(holder.coverSeven);
                glide.load(items.get(position).getImage().get(2)).apply(homeOptions).into(holder.coverEight);
                glide.load(items.get(position).getImage().get(3)).apply(homeOptions).into(holder.coverNight);
                holder.singleImageLayout.setVisibility(View.GONE);
                holder.twoImageLayout.setVisibility(View.GONE);
                holder.threeImageLayout.setVisibility(View.GONE);
                holder.fourImageLayout.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.coverNumText.setVisibility(View.VISIBLE);
                holder.coverNumText.setText(String.valueOf(items.get(position).getImage().size() - 4) + "+");
            } else {
                // An empty image list hides every media container and the play icon, leaving only
                // the text.
                holder.singleImageLayout.setVisibility(View.GONE);
                holder.twoImageLayout.setVisibility(View.GONE);
                holder.threeImageLayout.setVisibility(View.GONE);
                holder.fourImageLayout.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.videoPlayIcon.setVisibility(View.GONE);
            }
        } else if (items.get(position).getTypeId().equals("2")) {
            // typeId "2" marks a video post: only the video layout is shown, and the separate play
            // icon stays hidden.
            holder.singleImageLayout.setVisibility(View.GONE);
            holder.twoImageLayout.setVisibility(View.GONE);
            holder.threeImageLayout.setVisibility(View.GONE);
            holder.fourImageLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.VISIBLE);
            holder.videoPlayIcon.setVisibility(View.GONE);
            // After the cover loads into videoCover, the lines below detach it from its current
            // parent. A View can have only one parent, and setThumbImageView gives it to the
            // player, which adds it to its own thumbnail container; this would throw
            // IllegalStateException if the view were still attached.
            glide.load(items.get(position).getCover()).apply(homeOptions).into(holder.videoCover);
            // 封面先从原父布局移除
            if (holder.videoCover.getParent() != null) {
                ((ViewGroup) holder.videoCover.getParent()).removeView(holder.videoCover);
            }
            // Sets the sound icon from the stored mute flag before playback; onPrepared applies it
            // again once the video is ready.
            if (userApi.isMute()) {
                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
            } else {
                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
            }
            // Passes the video URL and the post's avatar, text, time and nickname to
            // VideoPlayerHelper before the shared builder configures the same player.
            VideoPlayerHelper.setupVideo(holder.videoPlayer, items.get(position).getVideo(), true, "", false, items.get(position).getHeadimg(), items.get(position).getContent(), items.get(position).getUpdateTime(), items.get(position).getNickname());
            //视频
            videoManager.setThumbImageView(holder.videoCover)
                    .setUrl(items.get(position).getVideo())
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setPlayTag("page")
                    .setMapHeadData(playHeaders)
                    .setShowFullAnimation(false)
                    .setIsTouchWiget(true)
                    .setLockLand(false)
                    .setThumbPlay(true)
                    .setDismissControlTime(1000)
                    .setAutoFullWithSize(false)
                    .setNeedLockFull(false)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... params) {
                            super.onPrepared(url, params);
                            // Mute is a setting of the GSYVideoManager singleton that all players
                            // share, so each prepared video reapplies the stored preference and
                            // icon rather than keeping whatever another row last set.
                            if (userApi.isMute()) {
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
                            } else {
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... params) {
                            super.onQuitFullscreen(url, params);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... params) {
                            super.onEnterFullscreen(url, params);
                            // Casts the first callback parameter to String and uses it as the
                            // fullscreen player's title; an empty params array would throw
                            // ArrayIndexOutOfBoundsException here.
                            holder.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) params[0]);
                        }

                    }).build(holder.videoPlayer);
            // The inline row hides the player's title and back button; onEnterFullscreen sets a
            // title only on the fullscreen player.
            holder.videoPlayer.getTitleTextView().setVisibility(View.GONE);
            holder.videoPlayer.getBackButton().setVisibility(View.GONE);
            //大图
            holder.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the fullscreen button to startFullscreen instead of the player's own
                    // fullscreen handling.
                    startFullscreen(holder.videoPlayer);
                }
            });
            // 声音设置
            holder.videoPlayer.getVideoStep().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap flips the stored preference, the global mute and this row's icon
                    // together, so all three stay in agreement.
                    if (userApi.isMute()) {
                        userApi.setMute(false);
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                        holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
                    } else {
                        userApi.setMute(true);
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                        holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
                    }
                    // Neighboring rows are rebound with no payload, so bindHolder reads isMute
                    // again and redraws their icons. Tapping in row 4 rebinds rows 3 and 5; row 0
                    // has no row above it, so only row 1 is refreshed. Rows further away show the
                    // new icon only when they are next bound.
                    if (holder.getLayoutPosition() == 0) {
                        notifyItemChanged(holder.getLayoutPosition() + 1);
                    } else {
                        //刷新相邻条目的声音图标
                        notifyItemChanged(holder.getLayoutPosition() + 1);
                        notifyItemChanged(holder.getLayoutPosition() - 1);
                    }
                }
            });
            // 播放中跳转到详情，否则开始播放
            holder.videoPlayer.getdetailBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a video is playing, a tap opens ActivityVerticalSliding with the
                    // post's articleId; otherwise the same button starts playback.
                    if (holder.videoPlayer.isInPlayingState()) {
                        Intent intent = new Intent(context, ActivityVerticalSliding.class);
                        intent.putExtra("articleId", items.get(position).getArticleId());
                        context.startActivity(intent);
                    } else {
                        holder.videoPlayer.startPlayLogic();
                    }
                }
            });
        } else {
            // Any typeId other than "1" or "2" hides every media container, so the row shows only
            // its text and counts.
            holder.singleImageLayout.setVisibility(View.GONE);
            holder.twoImageLayout.setVisibility(View.GONE);
            holder.threeImageLayout.setVisibility(View.GONE);
            holder.fourImageLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.videoPlayIcon.setVisibility(View.GONE);
        }

        // 设置点击事件
        // 点赞
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These handlers report holder.getLayoutPosition() as the row, but they read item
                // fields with the position captured when the row was bound; bindHolder reassigns
                // every handler on each bind.
                if (likeClickListener != null) {
                    likeClickListener.onLikeClick(v, holder.getLayoutPosition(), items.get(position).getIsUserLike(), items.get(position).getArticleId());
                }
            }
        });

        // 添加关注
        holder.attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followClickListener != null) {
                    // Passes the current follower flag and author id, so the callback can decide
                    // whether to follow or unfollow and then redraw with payload 2.
                    followClickListener.onFollowClick(v, holder.getLayoutPosition(), items.get(position).getIsFollower(), items.get(position).getUserId());
                }
            }
        });

        // 添加点击事件
        if (items.get(position).getTypeId().equals("1")) {
            // For image posts, the more and share callbacks receive the first image URL as the
            // cover, or "" when the post has no images.
            holder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreClickListener != null) {
                        moreClickListener.onMoreClick(v, holder.getLayoutPosition(), items.get(position).getArticleId(), items.get(position).getUserId(), items.get(position).getImage().isEmpty() ? "" : items.get(position).getImage().get(0), items.get(position).getCoterieId(), items.get(position).getIsUserFavorite());
                    }
                }
            });
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareClickListener != null) {
                        // The share callback receives the holder's layout position twice, once as
                        // position and once as itemPosition.
                        shareClickListener.onShareClick(v, holder.getLayoutPosition(), items.get(position).getArticleId(), items.get(position).getUserId(), items.get(position).getImage().isEmpty() ? "" : items.get(position).getImage().get(0), items.get(position).getContent(), holder.getLayoutPosition());
                    }
                }
            });
            // Each multi-image container hands the post's full URL list to the image callback;
            // singleImageLayout gets no listener in this method.
            holder.twoImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                    }
                }
            });
            holder.threeImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                    }
                }
            });
            holder.fourImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                    }
                }
            });
            holder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreClickListener != null) {
                        moreClickListener.onMoreClick(v, holder.getLayoutPosition(), items.get(position).getArticleId(), items.get(position).getUserId(), items.get(position).getImage().isEmpty() ? "" : items.get(position).getImage().get(0), items.get(position).getCoterieId(), items.get(position).getIsUserFavorite());
                    }
                }
            });
        } else {
            // Posts other than image posts pass getCover() as the cover image to the more and
            // share callbacks.
            holder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreClickListener != null) {
                        moreClickListener.onMoreClick(v, holder.getLayoutPosition(), items.get(position).getArticleId(), items.get(position).getUserId(), items.get(position).getCover(), items.get(position).getCoterieId(), items.get(position).getIsUserFavorite());
                    }
                }
            });
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareClickListener != null) {
                        shareClickListener.onShareClick(v, holder.getLayoutPosition(), items.get(position).getArticleId(), items.get(position).getUserId(), items.get(position).getCover(), items.get(position).getContent(), holder.getLayoutPosition());
                    }
                }
            });
        }

        holder.homePageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layoutClickListener != null) {
                    // A tap on the whole row reports articleId and typeId, so the callback can
                    // tell image posts from video posts.
                    layoutClickListener.onLayoutClick(view, holder.getLayoutPosition(),items.get(position).getArticleId(),items.get(position).getTypeId());
                }
            }
        });

        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarClickListener != null) {
                    // The avatar callback receives only the author id, with no row position.
                    avatarClickListener.onAvatarClick(v, items.get(position).getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, although the constructor already replaces null with an empty
        // list.
        return items != null ? items.size() : 0;
    }

    public void appendItems(List<CommHomeModel.ResdataBean> items) {
        // A null or empty batch is ignored and leaves endReached unchanged; a non-empty batch is
        // appended and the whole list is rebound.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
            // A short batch marks the last page. With pageSize 10, a batch of 6 sets endReached,
            // while a batch of exactly 10 does not; if the next request then returns nothing, the
            // guard above leaves endReached false.
            if (items.size() < pageSize) {
                endReached = true;
            }
        }
    }

    /**
     * 添加条目点击事件
     */
    public void setOnLayoutClickListener(OnLayoutClickListener listener) {
        layoutClickListener = listener;
    }

    public interface OnLayoutClickListener {
        /**
         * Row click callback with the clicked view, the holder's layout position, and the post's
         * articleId and typeId.
         */
        void onLayoutClick(View view, int position,String articleId,String typeId);
    }

    /**
     * 添加分享点击事件
     */
    public interface OnShareClickListener {
        /**
         * cover is the first image or the video cover, depending on the post type; position and
         * itemPosition both carry the layout position.
         */
        void onShareClick(View view, int position, String articleId, String userId, String cover, String content, int itemPosition);
    }

    /**
     * 添加关注点击事件
     */
    public interface OnFollowClickListener {
        /**
         * isFollow is the post's raw follower flag, where "0" means the button currently offers to
         * follow.
         */
        void onFollowClick(View view, int position, String isFollow, String userId);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        shareClickListener = listener;
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        followClickListener = listener;
    }

    public interface OnLikeClickListener {
        /**
         * isLike is the post's raw like flag, using the same "0" rule that picks the like icon.
         */
        void onLikeClick(View view, int position, String isLike, String articleId);
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.likeClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Uses the adapter position as the item id, so ids move whenever items are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type. RecyclerView pools holders by type, so a holder
        // is only reused for the same position, and each row is inflated separately.
        return position;
    }

    public interface OnImageClickListener {
        /**
         * Receives the full image URL list of the tapped post.
         */
        void onImageClick(View view, int position, List<String> images);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public interface OnItemActionListener {
        void onItemAction(int action, String cover, String userId, String videoSrc, String id, String userKey, String message, int distance);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }


    public boolean isEndReached() {
        // Lets the host check whether the last batch was short before it requests another page.
        return endReached;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        // There is no check on the value; 0 would make getPageCount throw ArithmeticException, and
        // a different value changes how appendItems detects the last page.
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        // Logs the same quotient the method returns.
        Log.i("qaz", "getPage: " + items.size() / pageSize);
        // Integer division by pageSize: with pageSize 10, 21 items give 2 and 10 items give 1.
        return items.size() / pageSize;
    }

    public void clearItems() {
        // Clears the list and resets endReached, so paging can start again from the first page.
        items.clear();
        endReached = false;
        notifyDataSetChanged();
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(View view, String userId);
    }

    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        this.avatarClickListener = listener;
    }

    /**
     * 大图
     */
    private void startFullscreen(StandardGSYVideoPlayer videoPlayer) {
        // Opens the given player in a window-level fullscreen view through the GSY player's
        // startWindowFullscreen, with both of its boolean flags set to true.
        videoPlayer.startWindowFullscreen(context, true, true);
    }

    /**
     * 更多按钮点击事件
     */
    public interface OnMoreClickListener {
        /**
         * videoCover receives the first image URL or the video cover, depending on the post type,
         * and isCollection receives the post's favorite flag.
         */
        void onMoreClick(View view, int position, String articleId, String userId, String videoCover, String coterieId, String isCollection);

    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        moreClickListener = listener;
    }

    /**
     * 删除item
     */
    public void removeItem(int position) {
        // An index outside the list makes List.remove throw IndexOutOfBoundsException before any
        // notification is sent.
        items.remove(position);
        notifyItemRemoved(position);
        // The full refresh rebinds the remaining rows, so their click handlers pick up the shifted
        // positions.
        notifyDataSetChanged();
    }

    // 定义ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Every child view is looked up once in the constructor, so binding never searches the
         * layout again.
         */
        private LinearLayout homePageLayout;
        private RoundedImageView headImage;
        private TextView nameText;
        private TextView timeText;
        private TextView attentionText;
        private TextView contentText;
        private ImageView coverImage;
        private TextView likeText;
        private TextView commentText;
        private TextView shareText;
        private TextView coverNumText;
        private TextView placeholderText;
        private TextView locationText;
        private ImageView coverOne;
        private ImageView coverTwo;
        private ImageView coverThree;
        private ImageView coverFive;
        private ImageView coverFour;
        private ImageView coverSex;
        private ImageView coverSeven;
        private ImageView coverEight;
        private ImageView coverNight;
        private SwitchVideo videoPlayer;
        private ImageView videoCover;
        private RelativeLayout singleImageLayout;
        private LinearLayout twoImageLayout;
        private LinearLayout threeImageLayout;
        private RelativeLayout fourImageLayout;
        private RelativeLayout videoLayout;
        private RelativeLayout commentLayout;
        private RelativeLayout shareLayout;
        private RelativeLayout likeLayout;
        private ImageView moreImage;
        private ImageView commentImage;
        private ImageView shareImage;
        private ImageView likeImage;
        private ImageView circleImage;
        private ImageView videoPlayIcon;
        private ImageView myselfIndexImage;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Each cast must match the view type declared in adapter_circle_home_page_item, or
            // construction throws ClassCastException.
            homePageLayout = (LinearLayout) itemView.findViewById(R.id.ll_home_page_layout);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_home_page_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_home_page_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_home_page_time);
            attentionText = (TextView) itemView.findViewById(R.id.tv_home_page_attention);
            contentText = (TextView) itemView.findViewById(R.id.tv_circle_content);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover);
            likeText = (TextView) itemView.findViewById(R.id.tv_circle_like);
            commentText = (TextView) itemView.findViewById(R.id.tv_circle_comment);
            shareText = (TextView) itemView.findViewById(R.id.tv_circle_share);
            coverNumText = (TextView) itemView.findViewById(R.id.tv_circle_cover_num);
            locationText = (TextView) itemView.findViewById(R.id.tv_circle_location);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover);
            coverOne = (ImageView) itemView.findViewById(R.id.iv_circle_cover_one);
            coverTwo = (ImageView) itemView.findViewById(R.id.iv_circle_cover_two);
            coverThree = (ImageView) itemView.findViewById(R.id.iv_circle_cover_three);
            coverFive = (ImageView) itemView.findViewById(R.id.iv_circle_cover_five);
            coverFour = (ImageView) itemView.findViewById(R.id.iv_circle_cover_four);
            coverSex = (ImageView) itemView.findViewById(R.id.iv_circle_cover_sex);
            coverSeven = (ImageView) itemView.findViewById(R.id.iv_circle_cover_seven);
            coverEight = (ImageView) itemView.findViewById(R.id.iv_circle_cover_eight);
            coverNight = (ImageView) itemView.findViewById(R.id.iv_circle_cover_night);
            videoPlayer = (SwitchVideo) itemView.findViewById(R.id.iv_circle_cover_video);
            videoCover = (ImageView) itemView.findViewById(R.id.iv_circle_cover_video_cover);
            // The container fields are offset from their ids: twoImageLayout is
            // ll_circle_layout_one, threeImageLayout is ll_circle_layout_two, fourImageLayout is
            // ll_circle_layout_three and videoLayout is ll_circle_layout_four.
            singleImageLayout = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout);
            twoImageLayout = (LinearLayout) itemView.findViewById(R.id.ll_circle_layout_one);
            threeImageLayout = (LinearLayout) itemView.findViewById(R.id.ll_circle_layout_two);
            fourImageLayout = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout_three);
            videoLayout = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout_four);
            commentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_comment_layout);
            shareLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_share_layout);
            likeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_like_layout);
            moreImage = (ImageView) itemView.findViewById(R.id.iv_circle_more);
            commentImage = (ImageView) itemView.findViewById(R.id.iv_circle_comment);
            shareImage = (ImageView) itemView.findViewById(R.id.iv_circle_share);
            likeImage = (ImageView) itemView.findViewById(R.id.iv_circle_like);
            circleImage = (ImageView) itemView.findViewById(R.id.ri_circle_image);
            // Play icon that bindHolder hides for video rows, empty image posts and other post
            // types.
            videoPlayIcon = (ImageView) itemView.findViewById(R.id.iv_circle_cover_video_play);
            myselfIndexImage = (ImageView) itemView.findViewById(R.id.tv_myself_index);
        }
    }

}
