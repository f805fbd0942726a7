/*
 * Binds a list of feed posts into RecyclerView rows, choosing one of six row layouts from each
 * post's type id and image count. getItemViewType and createItemViewHolder pick the layout.
 * bindItem or bindPartial then fill the row, and bindCommonFields sets up the header, counters and
 * buttons that image posts and video posts share. Every tap is passed out through optional
 * listener interfaces that the host screen registers with the setters. Paging is tracked with
 * appendData, pageSize and noMoreData. Mute state is read from and written back to AppPreferences
 * and the global GSYVideoManager, so all video rows share it.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.video.SwitchVideo;
import com.midezo.ft.view.video.VideoPlayerHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Raw RecyclerView.Adapter, so the framework passes plain ViewHolders and each bind method casts
 * them to MyViewHolder.
 */
public class UseCollectListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Posts in display order. Every bind and click handler reads from this list by index, so
     * changes to it must be followed by a notify call.
     */
    private List<CommHomeModel.ResdataBean> dataList;
    /**
     * Set by appendData once a page comes back shorter than pageSize, and reset by clearData.
     */
    boolean noMoreData;
    private com.bumptech.glide.request.RequestOptions headOptions;
    private com.bumptech.glide.request.RequestOptions homeOptions;
    private com.bumptech.glide.request.RequestOptions levelOptions;
    private RequestManager glideRequests;
    private LayoutInflater inflater;
    /**
     * One builder shared by every video row. Each bind reconfigures it and calls build on that
     * row's player, so no per-row settings are kept in it between binds.
     */
    private com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder videoManager;
    /**
     * Header map handed to the video builder for every video URL.
     */
    private Map<String, String> headData;
    /**
     * Shared preferences instance that holds the current user's id and the app-wide mute flag.
     */
    private AppPreferences userManager;
    /**
     * Each listener stays null until its setter is called, and every click handler checks for null
     * first, so taps with no listener do nothing.
     */
    private OptionClickListener optionClickListener = null;
    private CommentClickListener commentClickListener = null;
    private FollowClickListener followClickListener = null;
    private LikeClickListener likeClickListener = null;
    private ImageClickListener imageClickListener = null;
    private ShareClickListener shareClickListener = null;
    private ItemClickListener itemClickListener = null;
    private ArticleDetailListener detailClickListener = null;

    /**
     * Keeps the caller's list only when it is non-empty. In that case appendData, clearData and
     * removeItem change the caller's own list. A null or empty argument is replaced by a private
     * ArrayList.
     */
    public UseCollectListAdapter(Context context, List<CommHomeModel.ResdataBean> dataList) {
        this.context = context;
        // A null list becomes an empty one here, so later code can call dataList.size() without a
        // null check.
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        noMoreData = false;
        //用户头像
        headOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        //内容封面
        homeOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();
        //等级图标
        levelOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();
        // Glide request manager tied to the adapter's context, used for the header, cover and
        // image loads.
        glideRequests = com.bumptech.glide.Glide.with(context);
        inflater = LayoutInflater.from(context);
        // Created once here and reused for every bind.
        videoManager = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
        headData = new HashMap<>();
        headData.put("ee", "33");
        // Read for the current user id, to hide the follow button on the user's own posts, and for
        // the shared mute flag.
        userManager = AppPreferences.getInstance();
    }

    /**
     * viewType is one of the codes 1 to 6 from getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Full bind with no payload. The view-type codes guarantee every holder is a MyViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    /**
     * Payload bind that RecyclerView uses after notifyItemChanged(position, payload). bindPartial
     * falls back to a full bind when the list is empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int
            position, List payloads) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        bindPartial(myViewHolder, position, payloads);
    }

    /**
     * Maps codes 1 to 4 to the one-, two-, three- and four-or-more-image layouts. Code 5 maps to
     * the video layout and code 6 to the remaining layout.
     */
    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        View view = null;
        // getItemViewType only ever returns 1 to 6, so one case always runs and view is set before
        // the holder is built.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_circle_dynamic_item_one, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_circle_dynamic_item_two, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_circle_dynamic_item_three, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_circle_dynamic_item_four, parent, false);
                break;
            case 5:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_circle_dynamic_item_five, parent, false);
                break;
            case 6:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_circle_dynamic_item_six, parent, false);
                break;
        }
        // The holder looks up every widget id on any layout. Fields whose ids are not in the
        // chosen layout are left null.
        holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Refreshes only the widgets named by the first payload, so a counter update does not reload
     * images or reset the video player.
     */
    public void bindPartial(final MyViewHolder holder, final int position, List<Object> payloads) {
        // No payload means a full rebind, for example when RecyclerView dropped the payload or the
        // item changed without one.
        if (payloads.isEmpty())
            bindItem(holder, position);
        else {
            // Only the first payload is read, and it must be an Integer or the cast throws. Codes
            // other than 0, 3 and 4 leave the row unchanged.
            switch ((Integer) payloads.get(0)) {
                // Code 0 refreshes the like count, the like icon ("0" picks circle_like_icon) and
                // the share count.
                case 0:
                    holder.likeText.setText(dataList.get(position)
                            .getUserLikeNum());
                    if (dataList.get(position)
                            .getIsUserLike()
                            .equals("0")) {
                        holder.likeImage.setImageResource(R.mipmap.circle_like_icon);
                    } else {
                        holder.likeImage.setImageResource(R.mipmap.circle_un_like_icon);
                    }
                    holder.shareText.setText(dataList.get(position)
                            .getUserShareNum());
                    break;
                // Code 3 refreshes only the comment count.
                case 3:
                    holder.commentText.setText(dataList.get(position)
                            .getUserCommentNum());
                    break;
                // Code 4 redraws the follow button from the isFollower value of the holder's
                // current layout position, using the same two styles as bindCommonFields.
                case 4:
                    if (dataList.get(holder.getLayoutPosition())
                            .getIsFollower()
                            .equals("0")) {
                        holder.attentionText.setBackground(context.getResources()
                                .getDrawable(
                                        R.drawable.overall_situation_attention_true_bg));
                        holder.attentionText.setText("关注");
                        holder.attentionText.setTextColor(context.getResources()
                                .getColor(R.color.essential_colour));
                    } else {
                        holder.attentionText.setBackground(context.getResources()
                                .getDrawable(R.drawable.overall_situation_fans_bg));
                        holder.attentionText.setText("已关注");
                        holder.attentionText.setTextColor(context.getResources()
                                .getColor(R.color.attention_bg_color));
                    }
                    break;
            }

        }
    }

    /**
     * Type "1" posts map by image count: 1 gives 1, 2 gives 2, 3 gives 3, and any other count,
     * including 0 and 4 or more, gives 4. Type "2" gives 5, and any other type id gives 6. For
     * example, a type "1" post with 7 images gets code 4.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position)
                .getTypeId()
                .equals("1") ? (dataList.get(position)
                .getImage()
                .size() == 1 ? 1 : (dataList.get(position)
                .getImage()
                .size() == 2 ? 2 : (dataList.get(position)
                .getImage()
                .size() == 3 ? 3 : (dataList.get(position)
                .getImage()
                .size() == 4 ? 4 : (dataList.get(position)
                .getImage()
                .size() >= 5 ? 4 : 4))))) : (dataList.get(
                position)
                .getTypeId()
                .equals("2") ? 5 : 6);
    }

    /**
     * The id is the row index, so a row's id changes when rows before it are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills one row from dataList.get(position). Image posts (type "1") load up to four
     * thumbnails. Video posts (type "2") set up the player. Rows of any other type, code 6, get
     * nothing bound here.
     */
    public void bindItem(final MyViewHolder holder, final int position) {
        if (dataList.get(position)
                .getTypeId()
                .equals("1")) {
            // Header, counters and the shared buttons are bound first for image posts.
            bindCommonFields(holder, dataList.get(position), position);
            // These branches follow the same image-count split as getItemViewType, so each one
            // uses only the image views that its layout contains. A type "1" post with no images
            // matches no branch and shows no thumbnails.
            if (dataList.get(position)
                    .getImage()
                    .size() == 1) {
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(0))
                        .apply(homeOptions)
                        .into(holder.coverImage);
                // A tap on the image area passes the full URL list to imageClickListener, together
                // with the holder's current layout position.
                holder.layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            // Data is read by the index captured at bind time, while the reported
                            // position is the holder's current layout position.
                            imageClickListener.onImageClick(v, holder.getLayoutPosition(),
                                    dataList.get(position)
                                            .getImage());
                        }
                    }
                });
            } else if (dataList.get(position)
                    .getImage()
                    .size() == 2) {
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(0))
                        .apply(homeOptions)
                        .into(holder.coverOneImage);
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(1))
                        .apply(homeOptions)
                        .into(holder.coverTwoImage);
                // In the two-image layout the click target is layoutOne, which wraps both
                // thumbnails.
                holder.layoutOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(v, holder.getLayoutPosition(),
                                    dataList.get(position)
                                            .getImage());
                        }
                    }
                });
            } else if (dataList.get(position)
                    .getImage()
                    .size() == 3) {
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(0))
                        .apply(homeOptions)
                        .into(holder.coverThreeImage);
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(1))
                        .apply(homeOptions)
                        .into(holder.coverFourImage);
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(2))
                        .apply(homeOptions)
                        .into(holder.coverFiveImage);
                // In the three-image layout the click target is layoutTwo, which wraps all three
                // thumbnails.
                holder.layoutTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(v, holder.getLayoutPosition(),
                                    dataList.get(position)
                                            .getImage());
                        }
                    }
                });
            } else if (dataList.get(position)
                    .getImage()
                    .size() == 4) {
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(0))
                        .apply(homeOptions)
                        .into(holder.coverSexImage);
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(1))
                        .apply(homeOptions)
                        .into(holder.coverSevenImage);
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(2))
                        .apply(homeOptions)
                        .into(holder.coverEightImage);
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(3))
                        .apply(homeOptions)
                        .into(holder.coverNightImage);
                // With exactly four images the overflow counter stays hidden. Rows are recycled,
                // so this must be reset here after a five-plus row set it visible.
                holder.coverNumText.setVisibility(View.GONE);
                holder.layoutThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(v, holder.getLayoutPosition(),
                                    dataList.get(position)
                                            .getImage());
                        }
                    }
                });
            } else if (dataList.get(position)
                    .getImage()
                    .size() >= 5) {
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(0))
                        .apply(homeOptions)
                        .into(holder.coverSexImage);
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(1))
                        .apply(homeOptions)
                        .into(holder.coverSevenImage);
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(2))
                        .apply(homeOptions)
                        .into(holder.coverEightImage);
                glideRequests.load(dataList.get(position)
                                .getImage()
                                .get(3))
                        .apply(homeOptions)
                        .into(holder.coverNightImage);
                // With five or more images only the first four are shown, and the counter shows
                // how many are hidden. For example, 7 images show "3+", computed as 7 - 4.
                holder.coverNumText.setVisibility(View.VISIBLE);
                holder.coverNumText.setText(String.valueOf(dataList.get(position)
                        .getImage()
                        .size() - 4) + "+");
                holder.layoutThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(v, holder.getLayoutPosition(),
                                    dataList.get(position)
                                            .getImage());
                        }
                    }
                });
            }
        } else if (dataList.get(position)
                .getTypeId()
                .equals("2")) {
            // Video posts share the same header and counter binding as image posts.
            bindCommonFields(holder, dataList.get(position), position);
            glideRequests.load(dataList.get(position)
                            .getCover())
                    .apply(homeOptions)
                    .into(holder.videoCoverImage);
            // The cover ImageView is detached from the row layout because the builder below
            // installs it as the player's thumbnail. Android refuses to add a view that already
            // has a parent.
            if (holder.videoCoverImage.getParent() != null) {
                ((ViewGroup) holder.videoCoverImage.getParent()).removeView(holder.videoCoverImage);
            }
            // The mute icon is set from the stored preference before playback starts, so a
            // recycled row never keeps the previous row's icon.
            if (userManager.isMute()) {
                holder.videoPlayer.getVideoStep()
                        .setImageResource(R.mipmap.silence_true_icon);
            } else {
                holder.videoPlayer.getVideoStep()
                        .setImageResource(R.mipmap.silence_false_icon);
            }
            // Passes the video URL, the author's avatar, content, time and nickname to the custom
            // SwitchVideo player through VideoPlayerHelper.
            VideoPlayerHelper.setupVideo(holder.videoPlayer, dataList.get(position)
                            .getVideo(), true, "", false, dataList.get(position)
                            .getHeadimg(), dataList.get(position)
                            .getContent(), dataList.get(position)
                            .getUpdateTime(),
                    dataList.get(position)
                            .getNickname());
            // Reconfigures the shared builder for this row and applies it with build at the end.
            // Caching is off, the thumbnail is played through, the play tag is "page" and the play
            // position is this row's index.
            videoManager.setThumbImageView(holder.videoCoverImage)
                    .setUrl(dataList.get(position)
                            .getVideo())
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setPlayTag("page")
                    .setMapHeadData(headData)
                    .setShowFullAnimation(false)
                    .setDismissControlTime(1000)
                    .setIsTouchWiget(true)
                    .setLockLand(false)
                    .setThumbPlay(true)
                    .setAutoFullWithSize(false)
                    .setNeedLockFull(false)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                        // Mute is applied again when the media is prepared, because the preference
                        // may have been toggled in another row since this one was bound.
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            if (userManager.isMute()) {
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance()
                                        .setNeedMute(true);
                                holder.videoPlayer.getVideoStep()
                                        .setImageResource(R.mipmap.silence_true_icon);
                            } else {
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance()
                                        .setNeedMute(false);
                                holder.videoPlayer.getVideoStep()
                                        .setImageResource(R.mipmap.silence_false_icon);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                        }

                        // On entering fullscreen, the fullscreen player's title is set from the
                        // first callback argument, cast to String.
                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            holder.videoPlayer.getCurrentPlayer()
                                    .getTitleTextView()
                                    .setText((String) objects[0]);
                        }
                    })
                    .build(holder.videoPlayer);
            // The title, back button and fullscreen button are hidden on the in-list player. The
            // fullscreen button still gets a click handler below.
            holder.videoPlayer.getTitleTextView()
                    .setVisibility(View.GONE);
            //设置返回键
            holder.videoPlayer.getBackButton()
                    .setVisibility(View.GONE);
            //设置全屏按键功能
            holder.videoPlayer.getFullscreenButton()
                    .setVisibility(View.GONE);
            // If the fullscreen button is made visible again, it opens the player in window
            // fullscreen through startFullscreen.
            holder.videoPlayer.getFullscreenButton()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startFullscreen(holder.videoPlayer);
                        }
                    });
            // The mute button flips the shared preference and the global player mute together,
            // then updates this row's icon.
            holder.videoPlayer.getVideoStep()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The preference is checked first, so the new value is always the
                            // opposite of the stored one, not of whatever icon is showing.
                            if (userManager.isMute()) {
                                userManager.setMute(false);
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance()
                                        .setNeedMute(false);
                                holder.videoPlayer.getVideoStep()
                                        .setImageResource(R.mipmap.silence_false_icon);
                            } else {
                                userManager.setMute(true);
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance()
                                        .setNeedMute(true);
                                holder.videoPlayer.getVideoStep()
                                        .setImageResource(R.mipmap.silence_true_icon);
                            }
                            // Rebinds the neighbouring rows with no payload, so any visible video
                            // row next to this one redraws its mute icon from the new preference.
                            // Row 0 has no previous neighbour, so only the next row is refreshed.
                            if (holder.getLayoutPosition() == 0) {
                                notifyItemChanged(holder.getLayoutPosition() + 1);
                            } else {
                                notifyItemChanged(holder.getLayoutPosition() + 1);
                                notifyItemChanged(holder.getLayoutPosition() - 1);
                            }
                        }
                    });
            // The first tap on the detail button starts playback. Once the player is playing, a
            // tap reports the article id to detailClickListener instead.
            holder.videoPlayer.getdetailBtn()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (holder.videoPlayer.isInPlayingState()) {
                                if (detailClickListener != null) {
                                    detailClickListener.onDetailClick(v, holder.getLayoutPosition(),
                                            dataList.get(position)
                                                    .getArticleId());
                                }
                            } else {
                                holder.videoPlayer.startPlayLogic();
                            }
                        }
                    });

        }
    }

    /**
     * 绑定item公共字段,在item中被调用
     *
     * @param holder 当前的ViewHolder
     */
    private void bindCommonFields(final MyViewHolder holder, CommHomeModel.ResdataBean data, final int position) {

        // The follow button is hidden when the post's author id equals the logged-in user id, so
        // users cannot follow themselves.
        holder.attentionText.setVisibility(data.getUserId()
                .equals(userManager.getUserId()) ? View.GONE : View.VISIBLE);
        holder.timeText.setText(data.getUpdateTime());
        holder.nameText.setText(data.getNickname());
        glideRequests.load(data.getHeadimg())
                .apply(headOptions)
                .into(holder.headImage);
        // The level badge path is built from the user index. For example, an index of "3" gives
        // "static/xhdpi/level_3.png", which ApiRequests.getUrl turns into a full address.
        com.bumptech.glide.Glide.with(context)
                .load(ApiRequests.getUrl("static/xhdpi/level_" + data
                        .getUserIndex() + ".png"))
                .apply(levelOptions)
                .into(holder.myselfIndexImage);
        // The follow state is read by the holder's layout position rather than the data argument,
        // so both must refer to the same post when this runs.
        if (dataList.get(holder.getLayoutPosition())
                .getIsFollower()
                .equals("0")) {
            //未关注
            holder.attentionText.setBackground(context.getResources()
                    .getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.attentionText.setText("关注");
            holder.attentionText.setTextColor(context.getResources()
                    .getColor(R.color.essential_colour));

        } else {
            //已关注
            holder.attentionText.setBackground(context.getResources()
                    .getDrawable(R.drawable.overall_situation_fans_bg));
            holder.attentionText.setText("已关注");
            holder.attentionText.setTextColor(context.getResources()
                    .getColor(R.color.attention_bg_color));
        }
        //显示地址
        if (CommonUtils.isEmpty(data.getAddress())) {
            // An empty address hides the location line so it takes no space.
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(data.getAddress());
        }
        // The same "0" test as bindPartial code 0, so full and partial binds show the same like
        // icon.
        if (data.getIsUserLike()
                .equals("0")) {
            holder.likeImage.setImageResource(R.mipmap.circle_like_icon);
        } else {
            holder.likeImage.setImageResource(R.mipmap.circle_un_like_icon);
        }
        holder.likeText.setText(data.getUserLikeNum());
        holder.shareText.setText(data.getUserShareNum());
        // The circle name and the content text are hidden when empty, so recycled rows never show
        // the previous post's text.
        if (!CommonUtils.isEmpty(data.getCoterieName())) {
            holder.typeNameText.setVisibility(View.VISIBLE);
            holder.typeNameText.setText(data.getCoterieName());
        } else {
            holder.typeNameText.setVisibility(View.GONE);
            holder.typeNameText.setText(data.getCoterieName());
        }
        holder.commentText.setText(data.getUserCommentNum());
        if (!CommonUtils.isEmpty(data.getContent())) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(data.getContent());
        } else {
            holder.contentText.setVisibility(View.GONE);
            holder.contentText.setText(data.getContent());
        }

        //点赞按钮
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like handler passes the current isUserLike value and the article id, leaving
                // the listener to decide whether to like or unlike.
                if (likeClickListener != null) {
                    likeClickListener.onLikeClick(v, holder.getLayoutPosition(),
                            dataList.get(position)
                                    .getIsUserLike(),
                            dataList.get(position)
                                    .getArticleId());
                }
            }
        });

        //关注按钮
        holder.attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followClickListener != null) {
                    followClickListener.onFollowClick(v, holder.getLayoutPosition(),
                            dataList.get(position)
                                    .getIsFollower(),
                            dataList.get(position)
                                    .getUserId());
                }
            }
        });
        //用户信息
        holder.homeSpaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionClickListener != null) {
                    optionClickListener.onOptionClick(v, holder.getLayoutPosition(),
                            dataList.get(position)
                                    .getArticleId(),
                            dataList.get(position)
                                    .getTypeId(),
                            dataList.get(position)
                                    .getArticleTypeId());
                }
            }
        });

        // The "more" and share buttons need a cover URL. Image posts use their first image and
        // other posts use getCover. A type "1" post therefore needs at least one image, or get(0)
        // throws when the button is tapped.
        if (dataList.get(position)
                .getTypeId()
                .equals("1")) {
            // The "more" handler passes the article, author, cover, circle id and favourite flag
            // to itemClickListener.
            holder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder.getLayoutPosition(),
                                dataList.get(position)
                                        .getArticleId(),
                                dataList.get(position)
                                        .getUserId(),
                                dataList.get(position)
                                        .getImage()
                                        .get(0),
                                dataList.get(position)
                                        .getCoterieId(),
                                dataList.get(position)
                                        .getIsUserFavorite());
                    }
                }
            });
            //分享按钮
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the share layout are reported through commentClickListener with the
                    // article id, cover, content and position.
                    if (commentClickListener != null) {
                        commentClickListener.onCommentClick(dataList.get(position)
                                        .getArticleId(),
                                dataList.get(position)
                                        .getImage()
                                        .get(0),
                                dataList.get(position)
                                        .getContent(),
                                holder.getLayoutPosition());
                    }
                }
            });

        } else {
            // For non-image posts the cover field takes the place of the first image in both
            // handlers.
            holder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder.getLayoutPosition(),
                                dataList.get(position)
                                        .getArticleId(),
                                dataList.get(position)
                                        .getUserId(),
                                dataList.get(position)
                                        .getCover(),
                                dataList.get(position)
                                        .getCoterieId(),
                                dataList.get(position)
                                        .getIsUserFavorite());
                    }
                }
            });
            //分享按钮
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentClickListener != null) {
                        commentClickListener.onCommentClick(dataList.get(position)
                                        .getArticleId(),
                                dataList.get(position)
                                        .getCover(),
                                dataList.get(position)
                                        .getContent(),
                                holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Returns the number of posts held. The constructor ensures the list exists.
     */
    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Called from the header's homeSpaceLayout with the post's article id, type id and article
     * type id.
     */
    public interface OptionClickListener {
        void onOptionClick(View v, int position, String articleId, String typeId,
                           String articleTypeId);
    }

    /**
     * Receives the article id, a cover URL, the content text and the row position from the share
     * layout.
     */
    public interface CommentClickListener {
        void onCommentClick(String articleId, String photo, String content, int position);
    }

    /**
     * Receives the current isFollower value and the author's user id.
     */
    public interface FollowClickListener {
        void onFollowClick(View v, int position, String isFollower, String userId);
    }

    /**
     * Receives the current isUserLike value and the article id.
     */
    public interface LikeClickListener {
        void onLikeClick(View v, int position, String isUserLike, String articleId);
    }

    /**
     * Settable through setShareClickListener.
     */
    public interface ShareClickListener {
        void onShareClick(int position, String articleId, String photo, String content,
                          String typeId, String typeTitle, String typeScore, int commentCount);
    }

    /**
     * Receives the article and author ids, a cover URL, the circle id and the favourite flag from
     * the "more" button.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position, String articleId, String userId, String cover,
                         String coterieId, String isUserFavorite);
    }

    /**
     * Appends a page of results and redraws the whole list. A null or empty page is ignored and
     * leaves noMoreData unchanged.
     */
    public void appendData(List<CommHomeModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
            notifyDataSetChanged();
            // A short page marks the end. For example, with pageSize 10 a page of 7 sets
            // noMoreData, while a page of 10 leaves it false.
            if (list.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public void setOptionClickListener(OptionClickListener r) {
        optionClickListener = r;
    }

    public void setCommentClickListener(CommentClickListener r) {
        commentClickListener = r;
    }

    public void setFollowClickListener(FollowClickListener r) {
        followClickListener = r;
    }

    public void setLikeClickListener(LikeClickListener r) {
        likeClickListener = r;
    }

    public void setImageClickListener(ImageClickListener r) {
        imageClickListener = r;
    }

    public void setShareClickListener(ShareClickListener r) {
        shareClickListener = r;
    }

    public interface ImageClickListener {
        void onImageClick(View view, int position, List<String> imageUrl);
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    /**
     * Expected page length, used by appendData to detect the last page. It defaults to 10.
     */
    int pageSize = 10;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Integer division by a fixed 10, not by pageSize. For example, 25 posts give 2.
     */
    public int getPageCount() {
        Log.i("qaz", "getPage: " + dataList.size() / 11);
        return dataList.size() / 10;
    }

    /**
     * Empties the list and resets noMoreData, so the next appendData starts paging again.
     */
    public void clearData() {
        dataList.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener t) {
        itemClickListener = t;
    }

    public void setDetailClickListener(ArticleDetailListener t) {
        detailClickListener = t;
    }

    /**
     * Removes the post at the given index from the backing list, animates the removal and then
     * rebinds every row.
     */
    public void removeItem(int position) {
        this.dataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Receives the row position and article id when a playing video's detail button is tapped.
     */
    public interface ArticleDetailListener {
        void onDetailClick(View view, int position, String articleId);
    }


    /**
     * Holds every widget id used across the six layouts. findViewById returns null for ids missing
     * from the inflated layout, so the bind code only touches fields that belong to the row's view
     * type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout homeSpaceLayout;
        private TextView timeText, locationText, contentText, attentionText, likeText, commentText,
                shareText, coverNumText, nameText, typeNameText;
        private ImageView coverImage, coverOneImage, coverTwoImage, coverThreeImage,
                coverFiveImage, coverFourImage, coverSexImage, coverSevenImage, coverEightImage,
                coverNightImage, videoCoverImage;
        private SwitchVideo videoPlayer;
        private RelativeLayout layout;
        private LinearLayout layoutOne, layoutTwo;
        private RelativeLayout layoutThree, layoutFour, commentLayout, shareLayout, likeLayout,
                userInfoLayout;
        private ImageView moreImage, commentImage, shareImage, likeImage, videoPlayImage,
                myselfIndexImage;
        private RoundedImageView headImage;

        /**
         * All lookups run once per inflated view, and later binds reuse the stored references.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            homeSpaceLayout = (LinearLayout) itemView.findViewById(R.id.ll_home_space_layout);
            timeText = (TextView) itemView.findViewById(R.id.tv_circle_time);
            locationText = (TextView) itemView.findViewById(R.id.tv_circle_location);
            contentText = (TextView) itemView.findViewById(R.id.tv_circle_content);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover);
            attentionText = (TextView) itemView.findViewById(R.id.tv_circle_attention);
            likeText = (TextView) itemView.findViewById(R.id.tv_circle_like);
            commentText = (TextView) itemView.findViewById(R.id.tv_circle_comment);
            shareText = (TextView) itemView.findViewById(R.id.tv_circle_share);
            coverNumText = (TextView) itemView.findViewById(R.id.tv_circle_cover_num);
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
            layout = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout);
            layoutOne = (LinearLayout) itemView.findViewById(R.id.ll_circle_layout_one);
            layoutTwo = (LinearLayout) itemView.findViewById(R.id.ll_circle_layout_two);
            layoutThree = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout_three);
            layoutFour = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout_four);
            commentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_comment_layout);
            shareLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_share_layout);
            likeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_like_layout);
            moreImage = (ImageView) itemView.findViewById(R.id.iv_circle_more);
            commentImage = (ImageView) itemView.findViewById(R.id.iv_circle_comment);
            shareImage = (ImageView) itemView.findViewById(R.id.iv_circle_share);
            likeImage = (ImageView) itemView.findViewById(R.id.iv_circle_like);
            videoPlayImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_video_play);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_circle_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_circle_name);
            userInfoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_user_info_layout);
            myselfIndexImage = (ImageView) itemView.findViewById(R.id.tv_myself_index);
            typeNameText = (TextView) itemView.findViewById(R.id.tv_circle_type_name);
        }
    }

    /**
     * Opens the given player in a window fullscreen, using the adapter's context.
     */
    private void startFullscreen(StandardGSYVideoPlayer videoPlayer) {
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        videoPlayer.startWindowFullscreen(context, true, true);
    }
}
