/*
 * Adapts a list of feed posts to a RecyclerView and picks one of six row layouts from each post's
 * type and image count. Type "1" posts show an image grid, type "2" posts embed a looping video
 * player, and any other type shows a horizontal list of suggested users. Binding fills the shared
 * author, counter and follow views, then attaches click handlers that forward the post's ids and
 * fields to whichever listeners the host has registered. Partial rebinds with Integer payloads
 * refresh single widgets without reloading images or the player. setData appends pages, and tracks
 * whether the last page came back short.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.video.SwitchVideo;
import com.midezo.ft.view.video.VideoPlayerHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCircleInfoDemoAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Never null after construction: either the list handed to the constructor or a new empty
     * list. setData, clearData and removeItem change this list in place.
     */
    private List<CommHomeModel.ResdataBean> items;
    private boolean refreshing;
    private boolean noMoreData;
    private LayoutInflater inflater;
    /**
     * Every listener starts null and each click handler checks for null first, so a listener that
     * is never registered turns that click into a no-op.
     */
    private OnItemClickListener itemClickListener = null;
    private OnShareListener shareClickListener = null;
    private OnLikeClickListener followClickListener = null;
    private OnCollectClickListener collectClickListener = null;
    private OnUserClickListener userClickListener = null;
    private OnMoreClickListener moreClickListener = null;
    private OnCommentClickListener commentClickListener = null;
    private OnImageClickListener imageClickListener = null;
    private OnInterestedFollowClickListener interestedFollowListener = null;
    private OnVideoClickListener videoDetailListener = null;
    private OnFollowClickListener interestedItemClickListener = null;
    /**
     * Glide options: head and level images fall back to their own placeholders, while post and
     * video-cover images share the home placeholder with a center crop.
     */
    private RequestOptions headOptions;
    private RequestOptions homeOptions;
    private RequestOptions coverOptions;
    private RequestOptions levelOptions;
    private RequestManager requestManager;
    private List<String> tags;
    /**
     * Holds only the adapter created by the most recent bind of a suggested-users row, and payload
     * 2 notifies this one instance.
     */
    private HomeCircleInterestedAdapter interestedAdapter;
    /**
     * One builder is shared by every video row, and each bind sets all of its options again before
     * build, so values left by an earlier row are overwritten.
     */
    private GSYVideoOptionBuilder videoOptionBuilder;
    private Map<String, String> params;
    private AppPreferences prefs;

    /**
     * A null or empty list is replaced with a new ArrayList. Any other list is kept as given, so
     * later appends and clears also change the caller's list.
     */
    public FragmentCircleInfoDemoAdapter(Context context, List<CommHomeModel.ResdataBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.noMoreData = false;
        this.refreshing = false;
        this.headOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        this.homeOptions = new RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop();
        this.coverOptions = new RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop();
        this.levelOptions = new RequestOptions().placeholder(R.mipmap.level_1).error(R.mipmap.level_1).dontAnimate();
        // Glide.with(context) ties image loads to the lifecycle of this context.
        this.requestManager = com.bumptech.glide.Glide.with(context);
        this.inflater = LayoutInflater.from(context);
        videoOptionBuilder = new GSYVideoOptionBuilder();
        params = new HashMap<>();
        params.put("ee", "33");
        prefs=AppPreferences.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    /**
     * RecyclerView calls this overload when it has payloads from notifyItemChanged(position,
     * payload). An empty payload list falls back to the full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {

        bindItemWithPayloads((MyViewHolder) holder, position, payloads);
    }

    /**
     * The same holder class serves all six layouts. findViewById returns null for any id the
     * inflated layout does not contain, so a field may be null in rows whose layout lacks that
     * view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout homeSpaceLayout;
        private RoundedImageView headImage;
        private TextView placeholderText;
        private TextView nameText;
        private TextView timeText;
        private TextView attentionText;
        private TextView contentText;
        private ImageView coverImage;
        private TextView likeText;
        private TextView commentText;
        private TextView shareText;
        private TextView coverNumText;
        private TextView locationText;
        private ImageView coverOneImage;
        private ImageView coverTwoImage;
        private ImageView coverThreeImage;
        private ImageView coverFiveImage;
        private ImageView coverFourImage;
        private ImageView coverSexImage;
        private ImageView coverSevenImage;
        private ImageView coverEightImage;
        private ImageView coverNightImage;
        private SwitchVideo videoPlayer;
        private ImageView videoCoverImage;
        private RelativeLayout imageLayout;
        private LinearLayout layoutOne;
        private LinearLayout layoutTwo;
        private RelativeLayout layoutThree;
        private RelativeLayout layoutFour;
        private RelativeLayout commentLayout;
        private RelativeLayout shareLayout;
        private RelativeLayout likeLayout;
        private ImageView moreButton;
        private ImageView commentButton;
        private ImageView shareButton;
        private ImageView likeButton;
        private ImageView videoPlayButton;
        private TextView typeNameText;
        private ImageView myselfIndexImage;
        private RelativeLayout interestedLayout;
        private RecyclerView interestedRecycler;

        public MyViewHolder(View itemView) {
            super(itemView);
            homeSpaceLayout = (LinearLayout) itemView.findViewById(R.id.ll_home_space_layout);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_circle_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_circle_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_circle_time);
            attentionText = (TextView) itemView.findViewById(R.id.tv_circle_attention);
            contentText = (TextView) itemView.findViewById(R.id.tv_circle_content);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover);
            likeText = (TextView) itemView.findViewById(R.id.tv_circle_like);
            commentText = (TextView) itemView.findViewById(R.id.tv_circle_comment);
            shareText = (TextView) itemView.findViewById(R.id.tv_circle_share);
            coverNumText = (TextView) itemView.findViewById(R.id.tv_circle_cover_num);
            locationText = (TextView) itemView.findViewById(R.id.tv_circle_location);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover);
            coverOneImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_one);
            coverTwoImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_two);
            coverThreeImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_three);
            coverFiveImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_five);
            coverFourImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_four);
            coverSexImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_sex);
            coverSevenImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_seven);
            coverEightImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_eight);
            coverNightImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_night);
            videoPlayer = (SwitchVideo) itemView.findViewById(R.id.iv_circle_cover_video);
            videoCoverImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_video_cover);
            imageLayout = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout);
            layoutOne = (LinearLayout) itemView.findViewById(R.id.ll_circle_layout_one);
            layoutTwo = (LinearLayout) itemView.findViewById(R.id.ll_circle_layout_two);
            layoutThree = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout_three);
            layoutFour = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout_four);
            commentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_comment_layout);
            shareLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_share_layout);
            likeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_like_layout);
            moreButton = (ImageView) itemView.findViewById(R.id.iv_circle_more);
            commentButton = (ImageView) itemView.findViewById(R.id.iv_circle_comment);
            shareButton = (ImageView) itemView.findViewById(R.id.iv_circle_share);
            likeButton = (ImageView) itemView.findViewById(R.id.iv_circle_like);
            videoPlayButton = (ImageView) itemView.findViewById(R.id.iv_circle_cover_video_play);
            typeNameText = (TextView) itemView.findViewById(R.id.tv_circle_type_name);
            myselfIndexImage = (ImageView) itemView.findViewById(R.id.tv_myself_index);
            interestedLayout = (RelativeLayout) itemView.findViewById(R.id.rl_user_home_info_interested_layout);
            interestedRecycler = (RecyclerView) itemView.findViewById(R.id.item_interested_info);
            // Only the suggested-users layouts are expected to contain this list. It scrolls
            // horizontally, and its adapter stays null until bindItem supplies one.
            if (interestedRecycler != null) {
                interestedRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                interestedRecycler.setAdapter(null);
            }
        }
    }

    /**
     * Maps the view type from getItemViewType to a layout: 1 to 4 are the image-grid rows, 5 is
     * the video row and 6 is the suggested-users row.
     */
    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = null;
        switch (viewType) {
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_one, parent, false);
                break;

            case 2:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_two, parent, false);
                break;
            case 3:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_three, parent, false);
                break;
            case 4:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_four, parent, false);
                break;
            case 5:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_five, parent, false);
                break;
            case 6:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_six, parent, false);
                break;

        }
        // getItemViewType returns only 1 to 6. Any other type would leave v null, and
        // RecyclerView.ViewHolder rejects a null itemView with an exception.
        return new MyViewHolder(v);
    }

    /**
     * An empty payload list means a full rebind. Otherwise each payload is applied in turn, and each
     * must be an Integer. 0 refreshes the like icon and the like and share counts. 2 refreshes the
     * interested list. 3 refreshes the comment count. 4 refreshes the follow button. Any other
     * code changes nothing.
     */
    public void bindItemWithPayloads(final MyViewHolder holder, final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            for (Object payload : payloads) {
                switch ((int) payload) {
                    case 0:
                        holder.likeText.setText(items.get(position).getUserLikeNum());
                        if (items.get(position).getIsUserLike().equals("0")) {
                            holder.likeButton.setImageResource(R.mipmap.circle_like_icon);
                        } else {
                            holder.likeButton.setImageResource(R.mipmap.circle_un_like_icon);
                        }
                        holder.shareText.setText(items.get(position).getUserShareNum());
                        break;
                    case 2:
                        interestedAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        holder.commentText.setText(items.get(position).getUserCommentNum());
                        break;
                    case 4:
                        // Reads the follow flag at the holder's current layout position, the same
                        // way bindBaseInfo does, so both paths show the same button state.
                        if (items.get(holder.getLayoutPosition()).getIsFollower().equals("0")) {
                            holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                            holder.attentionText.setText("关注");
                            holder.attentionText.setTextColor(context.getResources().getColor(R.color.essential_colour));
                        } else {
                            holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
                            holder.attentionText.setText("已关注");
                            holder.attentionText.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
                        }
                        break;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type "1" maps image count to a layout: 1 image gives 1, 2 gives 2, 3 gives 3, and 4 or
        // more gives 4. An empty image list also lands on 4. Type "2" gives 5 and every other type
        // gives 6. For example, a type "1" post with 7 images uses layout 4, the same as one with
        // exactly 4.
        return items.get(position).getTypeId().equals("1") ? items.get(position).getImage().size() == 1
                ? 1 : items.get(position).getImage().size() == 2
                ? 2 : items.get(position).getImage().size() == 3
                ? 3 : items.get(position).getImage().size() == 4
                ? 4 : items.get(position).getImage().size() >= 5
                ? 4 : 4
                : items.get(position).getTypeId().equals("2") ? 5 : 6;

    }

    /**
     * Each branch matches the layout that getItemViewType picked for this position, so the view
     * fields each branch touches exist in that row. The click handlers read post data through the
     * position captured here but report holder.getLayoutPosition(), which is the row's current
     * place in the list.
     */
    public void bindItem(final MyViewHolder holder, final int position) {
        refreshing = false;
        if (this.items.get(position).getTypeId().equals("1")) {
            bindBaseInfo(holder, this.items.get(position), position);
            if (this.items.get(position).getImage().size() == 1) {
                // Each image branch loads into a different set of image views and sets the click
                // handler on that layout's own container. Every image handler passes the whole
                // image list, not just the image that was tapped.
                requestManager.load(this.items.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverImage);
                holder.imageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                        }
                    }
                });
            } else if (this.items.get(position).getImage().size() == 2) {
                requestManager.load(this.items.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverOneImage);
                requestManager.load(this.items.get(position).getImage().get(1)).apply(homeOptions).into(holder.coverTwoImage);
                holder.layoutOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                        }
                    }
                });
            } else if (this.items.get(position).getImage().size() == 3) {
                requestManager.load(this.items.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverThreeImage);
                requestManager.load(this.items.get(position).getImage().get(1)).apply(homeOptions).into(holder.coverFourImage);
                requestManager.load(this.items.get(position).getImage().get(2)).apply(homeOptions).into(holder.coverFiveImage);
                holder.layoutTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                        }
                    }
                });
            } else if (this.items.get(position).getImage().size() == 4) {
                requestManager.load(this.items.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverSexImage);
                requestManager.load(this.items.get(position).getImage().get(1)).apply(homeOptions).into(holder.coverSevenImage);
                requestManager.load(this.items.get(position).getImage().get(2)).apply(homeOptions).into(holder.coverEightImage);
                requestManager.load(this.items.get(position).getImage().get(3)).apply(homeOptions).into(holder.coverNightImage);
                // Layouts 4 and 5+ share view type 4, so a recycled holder may still show a count
                // badge from an earlier row. It is hidden here for exactly four images.
                holder.coverNumText.setVisibility(View.GONE);
                holder.layoutThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                        }
                    }
                });
            } else if (this.items.get(position).getImage().size() >= 5) {
                requestManager.load(this.items.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverSexImage);
                requestManager.load(this.items.get(position).getImage().get(1)).apply(homeOptions).into(holder.coverSevenImage);
                requestManager.load(this.items.get(position).getImage().get(2)).apply(homeOptions).into(holder.coverEightImage);
                requestManager.load(this.items.get(position).getImage().get(3)).apply(homeOptions).into(holder.coverNightImage);
                holder.coverNumText.setVisibility(View.VISIBLE);
                // The badge shows how many images the four tiles leave out. For example, 7 images
                // give "3+".
                holder.coverNumText.setText(String.valueOf(this.items.get(position).getImage().size() - 4) + "+");
                holder.layoutThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                        }
                    }
                });
            }
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreClickListener != null) {
                        // Passes the first image as the post's image, or the cover when there is
                        // none.
                        moreClickListener.onMoreClick(v, holder.getLayoutPosition(), items.get(position).getArticleId(), items.get(position).getUserId(), items.get(position).getImage().isEmpty() ? items.get(position).getCover() : items.get(position).getImage().get(0), items.get(position).getContent(), items.get(position).getCoterieId(), items.get(position).getIsUserFavorite());
                    }
                }
            });
            // Share sends the first image when there is one and the cover otherwise, the same
            // choice the more button makes.
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareClickListener != null) {
                        shareClickListener.onShare(v, items.get(position).getArticleId(), items.get(position).getUserId(), items.get(position).getImage().isEmpty() ? items.get(position).getCover() : items.get(position).getImage().get(0), items.get(position).getContent(), items.get(position).getCoterieId(), holder.getLayoutPosition());
                    }
                }
            });
        } else if (this.items.get(position).getTypeId().equals("2")) {
            // Video posts always pass the cover as the image, because their image list is not used
            // here.
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreClickListener != null) {
                        moreClickListener.onMoreClick(v, holder.getLayoutPosition(), items.get(position).getArticleId(), items.get(position).getUserId(), items.get(position).getCover(), items.get(position).getContent(), items.get(position).getCoterieId(), items.get(position).getIsUserFavorite());
                    }
                }
            });
            bindBaseInfo(holder, this.items.get(position), position);
            requestManager.load(this.items.get(position).getCover()).apply(coverOptions).into(holder.videoCoverImage);

            // Android lets a view have only one parent. Detaching the cover view here lets the
            // player take it as its thumbnail when the builder runs.
            if (holder.videoCoverImage.getParent() != null) {
                ((ViewGroup) holder.videoCoverImage.getParent()).removeView(holder.videoCoverImage);
            }
            // Sets the mute icon from the saved preference before playback. onPrepared applies the
            // same preference to the player once the video is ready.
            if (prefs.isMute()) {
                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
            } else {
                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
            }
            // The video URL doubles as the shared-element transition name, so it needs to be
            // unique among the rows on screen.
            ViewCompat.setTransitionName(holder.videoPlayer, this.items.get(position).getVideo());
            VideoPlayerHelper.setupVideo(holder.videoPlayer, this.items.get(position).getVideo(), true, "", false, this.items.get(position).getHeadimg(), this.items.get(position).getContent(), this.items.get(position).getUpdateTime(),this.items.get(position).getNickname());
            // All options are reapplied to the shared builder on each bind. The play tag and play
            // position let the library tell which list row owns the active player, and
            // setLooping(true) restarts the video when it ends.
            videoOptionBuilder.setThumbImageView(holder.videoCoverImage)
                    .setUrl(this.items.get(position).getVideo())
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setPlayTag("page")
                    .setShowFullAnimation(false)
                    .setIsTouchWiget(true)
                    .setLooping(true)
                    .setLockLand(false)
                    .setThumbPlay(true)
                    .setAutoFullWithSize(false)
                    .setNeedLockFull(false)
                    .setDismissControlTime(1000)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        // Player-wide mute is global in GSYVideoManager, so the saved preference
                        // is applied again each time a video is prepared. That way a new video
                        // always starts in the state the user last chose.
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            if (prefs.isMute()) {
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
                            } else {
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                        }

                        // The callback takes its first extra argument as a String and uses it as
                        // the fullscreen title.
                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            holder.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(holder.videoPlayer);
            // Title, back and fullscreen controls are hidden in the list row. The fullscreen
            // listener below stays attached to its hidden button.
            holder.videoPlayer.getTitleTextView().setVisibility(View.GONE);
            holder.videoPlayer.getBackButton().setVisibility(View.GONE);
            holder.videoPlayer.getFullscreenButton().setVisibility(View.GONE);
            holder.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startFullscreen(holder.videoPlayer);
                }
            });
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareClickListener != null) {
                        shareClickListener.onShare(v, items.get(position).getArticleId(), items.get(position).getUserId(), items.get(position).getCover(), items.get(position).getContent(), items.get(position).getCoterieId(), holder.getLayoutPosition());
                    }
                }
            });
            // Toggling flips three things together: the saved preference, the global player mute
            // and this row's icon. The neighbouring rows are then rebound so their icons match the
            // new preference.
            holder.videoPlayer.getVideoStep().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prefs.isMute()) {
                        prefs.setMute(false);
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                        holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
                    } else {
                        prefs.setMute(true);
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                        holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
                    }
                    // At the first row only the following row is refreshed, since there is none
                    // above. Elsewhere both neighbours are notified.
                    if (holder.getLayoutPosition() == 0) {
                        notifyItemChanged(holder.getLayoutPosition() + 1);
                    } else {
                        notifyItemChanged(holder.getLayoutPosition() + 1);
                        notifyItemChanged(holder.getLayoutPosition() - 1);
                    }
                }
            });
            // The first tap on a stopped player starts playback. A tap while it is playing opens
            // the post's detail through the video listener instead.
            holder.videoPlayer.getdetailBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.videoPlayer.isInPlayingState()) {
                        if (videoDetailListener != null) {
                            videoDetailListener.onVideoClick(v, holder.getLayoutPosition(), items.get(position).getArticleId());
                        }
                    } else {
                        holder.videoPlayer.startPlayLogic();
                    }
                }
            });
        } else {
            // Suggested-users rows skip bindBaseInfo entirely. A null or empty list hides the
            // section.
            if (this.items.get(position).getInterested() != null && this.items.get(position).getInterested().size() > 0) {
                holder.interestedLayout.setVisibility(View.VISIBLE);
                // A new adapter is built on every bind and also stored in the shared field, which
                // payload 2 later notifies.
                interestedAdapter = new HomeCircleInterestedAdapter(context, this.items.get(position).getInterested());
                holder.interestedRecycler.setAdapter(interestedAdapter);
                // A tap on a suggested user goes to the OnFollowClickListener with the outer row
                // position. A tap on that user's follow button goes to the
                // OnInterestedFollowClickListener with both the inner and the outer positions.
                interestedAdapter.setItemClickListener(new HomeCircleInterestedAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int interestedPosition, String userId, String isFollower) {
                        if (interestedItemClickListener != null) {
                            interestedItemClickListener.onFollowClick(holder.getLayoutPosition(), userId, isFollower);
                        }
                    }
                });
                interestedAdapter.setFollowClickListener(new HomeCircleInterestedAdapter.FollowClickListener() {
                    @Override
                    public void onFollowClick(int interestedPosition, String userId, String isFollow) {
                        if (interestedFollowListener != null) {
                            interestedFollowListener.onInterestedFollowClick(interestedPosition, holder.getLayoutPosition(), userId, isFollow);
                        }
                    }
                });
            } else {
                holder.interestedLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the views that image and video rows share: author, time, follow button, circle name,
     * location, like/share/comment counts, avatar, level badge and text. It also wires their click
     * handlers.
     */
    private void bindBaseInfo(final MyViewHolder holder, CommHomeModel.ResdataBean item, final int position) {
        holder.nameText.setText(item.getNickname());
        holder.timeText.setText(item.getUpdateTime());
        // The follow button is hidden when the post's author id equals the logged-in user id
        // stored in AppPreferences.
        holder.attentionText.setVisibility(item.getUserId().equals(prefs.getUserId()) ? View.GONE : View.VISIBLE);
        // "0" shows the "关注" (follow) style, and any other value shows the "已关注" (followed) style.
        // Payload 4 repeats this rule, so the two must change together.
        if (this.items.get(holder.getLayoutPosition()).getIsFollower().equals("0")) {
            holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.attentionText.setText("关注");
            holder.attentionText.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
            holder.attentionText.setText("已关注");
            holder.attentionText.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
        }
        // The text is set in both branches, so a hidden view never keeps text from a recycled row.
        if (!CommonUtils.isEmpty(item.getCoterieName())) {
            holder.typeNameText.setVisibility(View.VISIBLE);
            holder.typeNameText.setText(item.getCoterieName());
        } else {
            holder.typeNameText.setVisibility(View.GONE);
            holder.typeNameText.setText(item.getCoterieName());
        }
        if (CommonUtils.isEmpty(item.getAddress())) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(item.getAddress());
        }
        // "0" picks circle_like_icon and any other value picks circle_un_like_icon. Payload 0 uses
        // the same mapping.
        if (item.getIsUserLike().equals("0")) {
            holder.likeButton.setImageResource(R.mipmap.circle_like_icon);
        } else {
            holder.likeButton.setImageResource(R.mipmap.circle_un_like_icon);
        }
        holder.likeText.setText(item.getUserLikeNum());
        holder.shareText.setText(item.getUserShareNum());
        holder.commentText.setText(item.getUserCommentNum());
        requestManager.load(item.getHeadimg()).apply(headOptions).into(holder.headImage);
        // The badge URL is built from the user's level. For example, index "3" gives
        // "static/xhdpi/level_3.png", resolved by ApiRequests.getUrl. If the load fails, level_1
        // is shown, and dontAnimate avoids a fade on recycled rows.
        com.bumptech.glide.Glide.with(context).load(ApiRequests.getUrl("static/xhdpi/level_" + item.getUserIndex() + ".png")).apply(levelOptions).into(holder.myselfIndexImage);
        if (!CommonUtils.isEmpty(this.items.get(position).getContent())) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(this.items.get(position).getContent());
        } else {
            holder.contentText.setVisibility(View.GONE);
            holder.contentText.setText(this.items.get(position).getContent());
        }
        // The like area reports to the collect listener with the current like flag, and the follow
        // button reports to the like listener with the follow flag. Names and roles are crossed
        // here, so match by the interface method when wiring the host.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectClickListener != null) {
                    collectClickListener.onCollectClick(v, holder.getLayoutPosition(), items.get(position).getIsUserLike(), items.get(position).getArticleId());
                }
            }
        });
        holder.attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followClickListener != null) {
                    followClickListener.onLikeClick(v, holder.getLayoutPosition(), items.get(position).getIsFollower(), items.get(position).getUserId());
                }
            }
        });
        // Tapping the name or the avatar sends the same user-click event with the author id.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userClickListener != null) {
                    userClickListener.onUserClick(v, items.get(position).getUserId());
                }
            }
        });
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userClickListener != null) {
                    userClickListener.onUserClick(v, items.get(position).getUserId());
                }
            }
        });
        // Tapping the row's main area reports the article id, the post type and the article type,
        // so the host can pick a detail screen.
        holder.homeSpaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getLayoutPosition(), items.get(position).getArticleId(), items.get(position).getTypeId(), items.get(position).getArticleTypeId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // items is never null after construction, so this returns its size. The null check only
        // adds a guard.
        return items != null ? items.size() : 0;
    }

    /**
     * Appends the batch and redraws the whole list. A null or empty batch changes nothing,
     * noMoreData included.
     */
    public void setData(List<CommHomeModel.ResdataBean> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
            // A short batch marks the end of the data. With pageSize 10, a batch of 7 sets
            // noMoreData, while a batch of exactly 10 leaves it false.
            if (items.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public boolean hasNoMoreData() {
        return noMoreData;
    }

    /**
     * Used by setData's end-of-data check and by getPageCount. Change it before loading pages so
     * both stay consistent.
     */
    private int pageSize = 10;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Uses integer division by pageSize, so with pageSize 10, 25 items give 2 and 22 items give 2.
     */
    public int getPageCount() {
        if (items.size() % pageSize == 0) {
            return items.size() / pageSize;
        } else {
            return items.size() / pageSize;
        }
    }


    /**
     * Empties the shared list and resets noMoreData, so paging can start again from the first
     * page.
     */
    public void clearData() {
        this.items.clear();
        this.noMoreData = false;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShareClickListener(OnShareListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public void setFollowClickListener(OnLikeClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    public void setCollectClickListener(OnCollectClickListener collectClickListener) {
        this.collectClickListener = collectClickListener;
    }

    /**
     * Returns the position as the id, so an item's id changes when items before it are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Listener interfaces: each click handler in bindItem and bindBaseInfo calls exactly one of
     * these, passing the fields of the row's post.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String articleId, String typeId, String articleTypeId);
    }

    public interface OnLikeClickListener {
        void onLikeClick(View view, int position, String isFollower, String userId);
    }

    public interface OnShareListener {
        void onShare(View view, String articleId, String userId, String image, String content, String coterieId, int position);
    }

    public interface OnCollectClickListener {
        void onCollectClick(View view, int position, String isUserLike, String articleId);
    }

    public interface OnImageClickListener {
        void onImageClick(View view, int position, List<String> image);
    }

    public void setImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface OnCommentClickListener {
        void onCommentClick(int position, String articleId, String userId, String image, String content, String coterieId, String isUserLike, String isUserFavorite, int layoutPosition);
    }

    public void setCommentClickListener(OnCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public interface OnUserClickListener {
        void onUserClick(View view, String userId);
    }

    public void setUserClickListener(OnUserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    public interface OnInterestedFollowClickListener {
        void onInterestedFollowClick(int interestedPosition, int position, String userId, String isFollow);
    }

    public void setInterestedFollowClickListener(OnInterestedFollowClickListener interestedFollowListener) {
        this.interestedFollowListener = interestedFollowListener;
    }

    public interface OnMoreClickListener {
        void onMoreClick(View view, int position, String articleId, String userId, String image, String content, String coterieId, String isUserFavorite);
    }

    public void setMoreClickListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * Receives the outer feed row position together with the suggested user's id and follow flag.
     */
    public interface OnFollowClickListener {
        void onFollowClick(int layoutPosition, String userId, String isFollower);
    }

    public void setInterestedItemClickListener(OnFollowClickListener followClickListener) {
        this.interestedItemClickListener = followClickListener;
    }

    public interface OnVideoClickListener {
        void onVideoClick(View view, int position, String articleId);
    }

    public void setVideoDetailListener(OnVideoClickListener videoClickListener) {
        this.videoDetailListener = videoClickListener;
    }

    /**
     * An out-of-range position throws from List.remove. Otherwise the row is removed and the whole
     * list is redrawn, which also refreshes the positions captured by earlier binds.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    private void startFullscreen(StandardGSYVideoPlayer player) {
        player.startWindowFullscreen(context, true, true);
    }

}
