/*
 * Feeds a RecyclerView with a list of post records, picking one of six row layouts per item and
 * filling it with text, images or a video player. getItemViewType chooses the layout from the
 * post's typeId and image count, createItemHolder inflates it, and bindItem fills it, with
 * bindCommon handling the header, counters and action buttons that image and video rows share.
 * Clicks leave the adapter through optional listener interfaces, and each handler reads the list
 * entry at the index captured when the row was bound. addData, clear, removeItem and the paging
 * members let the host append pages and detect the end of the feed.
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
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.video.SwitchVideo;
import com.midezo.ft.view.video.VideoPlayerHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class UserDynamicListAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating rows, creating the Glide request manager, reading drawables and colours,
     * and opening window fullscreen.
     */
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Every image in every row, including avatars and video covers, loads through this single
     * Glide request manager built from the constructor's context.
     */
    private RequestManager imageLoader;
    /**
     * Used for post images and video covers; the same home_portrait drawable shows while loading
     * and on failure, and images are center-cropped to fill their view.
     */
    private com.bumptech.glide.request.RequestOptions homeOptions;
    /**
     * Used only for avatars, with head_portrait as both placeholder and error image.
     */
    private com.bumptech.glide.request.RequestOptions headOptions;
    private com.bumptech.glide.request.RequestOptions backupOptions;

    // 判断是否到底
    boolean noMore;

    /**
     * Backing list for the adapter. Every bind, click handler and paging method reads it by index,
     * so it must stay in step with the notify calls made after each change.
     */
    private List<CommHomeModel.ResdataBean> dataList;

    //视频播放配置
    private com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder videoManager;

    /**
     * Preferences singleton whose mute flag is read on every video bind and flipped by any row's
     * mute button, so one setting applies to all video rows.
     */
    private AppPreferences userConfig;

    /**
     * All listeners start as null, and every click handler checks for null first, so a tap on a
     * row whose listener was never set does nothing.
     */
    private CommentListener commentListener = null;
    private ArticleListener articleListener = null;
    private FollowListener followListener = null;
    private LikeListener likeListener = null;
    private ImageListener imageListener = null;
    private ShareListener shareListener = null;
    private ContentListener contentListener = null;
    private DetailListener detailListener = null;

    /**
     * 构造器
     **/
    public UserDynamicListAdapter(Context context, List<CommHomeModel.ResdataBean> dataBeanList) {
        // A null or empty input is replaced by a fresh ArrayList. A non-empty list is kept as the
        // same object, so later addData, clear and removeItem calls also change the caller's list.
        this.context = context;
        if (dataBeanList == null || dataBeanList.size() <= 0) {
            dataList = new ArrayList<>();
        } else {
            dataList = dataBeanList;
        }
        noMore = false;
        headOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();

        homeOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();

        backupOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();
        // Glide.with ties these loads to the lifecycle of the given context, so requests stop when
        // that context's screen is destroyed.
        imageLoader = com.bumptech.glide.Glide.with(context);
        inflater = LayoutInflater.from(context);

        videoManager = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();

        userConfig = AppPreferences.getInstance();

    }


    /**
     * viewType here is the value from getItemViewType, in the range 1 to 6.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    /**
     * RecyclerView calls this three-argument form for every bind. Because it is overridden, the
     * two-argument form runs only when bindPayload gets an empty payload list and falls back to
     * bindItem.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payload) {
        bindPayload((MyViewHolder) holder, position, payload);
    }

    /**
     * Each of the six view types inflates its own layout without attaching it to the parent, as
     * RecyclerView requires. MyViewHolder then finds whichever child views that layout has.
     */
    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_one, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_two, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_three, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_four, parent, false);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_five, parent, false);
                break;
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_six, parent, false);
                break;
        }
        return new MyViewHolder(view);
    }

    /**
     * A partial refresh that rewrites only the counters named by the payload, so the row's images
     * and video player are not reloaded. An empty payload list means a plain notifyItemChanged and
     * runs a full bindItem.
     */
    public void bindPayload(MyViewHolder holder, int position, List<Object> payloads) {
        final UserDynamicListAdapter.MyViewHolder mHolder = holder;
        final int mPosition = position;
        if (payloads.isEmpty()) { // 完全刷新
            bindItem((UserDynamicListAdapter.MyViewHolder) holder, position);
        } else {
            // Only the first payload is read, and it must be an Integer or the cast fails. Values
            // other than 0 and 3 leave the row unchanged.
            int type = (int) payloads.get(0);
            switch (type) {
                case 0:
                    mHolder.likeNum.setText(dataList.get(mPosition).getUserLikeNum());
                    // 点赞的变化
                    if (dataList.get(mPosition).getIsUserLike().equals("0")) {
                        // Uses the same isUserLike rule as bindCommon, so a partial refresh and a
                        // full bind show the same icon for the same data.
                        mHolder.likeIcon.setImageResource(R.mipmap.circle_like_icon);
                    } else {
                        mHolder.likeIcon.setImageResource(R.mipmap.circle_un_like_icon);
                    }
                    mHolder.shareNum.setText(dataList.get(mPosition).getUserShareNum());
                    break;
                // Payload 3 refreshes only the comment count and leaves the like and share views
                // as they are.
                case 3:
                    mHolder.commentNum.setText(dataList.get(mPosition).getUserCommentNum());
                    break;
            }
        }
    }
    /**
     * Maps each post to a layout. For typeId "1", 1, 2 or 3 images give types 1, 2 or 3, and any
     * other count, including zero or more than four, gives 4. typeId "2" gives 5, and every other
     * typeId gives 6. For example, a "1" post with 7 images gets type 4, and a "3" post gets type
     * 6.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getTypeId().equals("1") ? (dataList.get(position).getImage().size() == 1 ? 1 : (dataList.get(position).getImage().size() == 2 ? 2 : (
                dataList.get(position).getImage().size() == 3 ? 3 : (dataList.get(position).getImage().size() == 4 ? 4 : (dataList.get(position).getImage().size() >= 5 ? 4 : 4))))) :
                (dataList.get(position).getTypeId().equals("2") ? 5 : 6);
    }

    /**
     * Fills a row in full. Image posts ("1") and video posts ("2") first get the shared header and
     * footer from bindCommon, then their media. For any other typeId nothing is bound here. Click
     * handlers capture the bind-time position to read data, but report holder.getLayoutPosition()
     * to listeners.
     */
    public void bindItem(final MyViewHolder holder, final int position) {
        if (dataList.get(position).getTypeId().equals("1")) {
            // 普通朋友圈
            bindCommon(holder, dataList.get(position), position);
            // One image goes into the single cover, and a tap anywhere on singleLayout hands the
            // whole image list to imageListener.
            if (dataList.get(position).getImage().size() == 1) {
                imageLoader.load(dataList.get(position).getImage().get(0)).apply(homeOptions).into(holder.cover);
                final MyViewHolder myViewHolder = holder;
                myViewHolder.singleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {
                            imageListener.onImageClick(v, myViewHolder.getLayoutPosition(), dataList.get(position).getImage());
                        }
                    }
                });
            } else if (dataList.get(position).getImage().size() == 2) {
                // The two-image layout fills coverOne and coverTwo, and a tap on layoutOne reports
                // the full list.
                imageLoader.load(dataList.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverOne);
                imageLoader.load(dataList.get(position).getImage().get(1)).apply(homeOptions).into(holder.coverTwo);

                final MyViewHolder myViewHolder = holder;
                myViewHolder.layoutOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {
                            imageListener.onImageClick(v, myViewHolder.getLayoutPosition(), dataList.get(position).getImage());
                        }
                    }
                });

            } else if (dataList.get(position).getImage().size() == 3) {
                // The three-image layout uses coverThree, coverFour and coverFive, in that order,
                // for images 0 to 2.
                imageLoader.load(dataList.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverThree);
                imageLoader.load(dataList.get(position).getImage().get(1)).apply(homeOptions).into(holder.coverFour);
                imageLoader.load(dataList.get(position).getImage().get(2)).apply(homeOptions).into(holder.coverFive);

                final MyViewHolder myViewHolder = holder;
                myViewHolder.layoutTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {
                            imageListener.onImageClick(v, myViewHolder.getLayoutPosition(), dataList.get(position).getImage());
                        }
                    }
                });

            } else if (dataList.get(position).getImage().size() == 4) {
                // Exactly four images fill the grid, and the overflow label is hidden. A type-4
                // holder may be recycled from a row with five or more images, where the label was
                // shown.
                imageLoader.load(dataList.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverSex);
                imageLoader.load(dataList.get(position).getImage().get(1)).apply(homeOptions).into(holder.coverSeven);
                imageLoader.load(dataList.get(position).getImage().get(2)).apply(homeOptions).into(holder.coverEight);
                imageLoader.load(dataList.get(position).getImage().get(3)).apply(homeOptions).into(holder.coverNight);
                // Without this, a recycled holder would still show the previous post's "N+" label.
                holder.coverNum.setVisibility(View.GONE);

                final MyViewHolder myViewHolder = holder;
                myViewHolder.layoutThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {
                            imageListener.onImageClick(v, myViewHolder.getLayoutPosition(), dataList.get(position).getImage());
                        }
                    }
                });

            } else if (dataList.get(position).getImage().size() >= 5) {
                // Five or more images share the four-cell grid, so only the first four are drawn,
                // and the full list still goes to imageListener.
                imageLoader.load(dataList.get(position).getImage().get(0)).apply(homeOptions).into(holder.coverSex);
                imageLoader.load(dataList.get(position).getImage().get(1)).apply(homeOptions).into(holder.coverSeven);
                imageLoader.load(dataList.get(position).getImage().get(2)).apply(homeOptions).into(holder.coverEight);
                imageLoader.load(dataList.get(position).getImage().get(3)).apply(homeOptions).into(holder.coverNight);
                holder.coverNum.setVisibility(View.VISIBLE);
                // The label counts the images beyond the four shown. For example, 7 images give
                // "3+" and 5 images give "1+".
                holder.coverNum.setText(String.valueOf(dataList.get(position).getImage().size() - 4) + "+");

                final MyViewHolder myViewHolder = holder;
                myViewHolder.layoutThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {
                            imageListener.onImageClick(v, myViewHolder.getLayoutPosition(), dataList.get(position).getImage());
                        }
                    }
                });
            }

        } else if (dataList.get(position).getTypeId().equals("2")) {
            // The header and counters are bound before the player so they show even while video
            // setup runs.
            bindCommon(holder, dataList.get(position), position);
            //  视频圈子
            imageLoader.load(dataList.get(position).getCover()).apply(homeOptions).into(holder.videoCover);
            // A view can have only one parent. The cover view is detached here so the player
            // builder can attach it as its thumbnail without failing when the holder is reused.
            if (holder.videoCover.getParent() != null) {
                ((ViewGroup) holder.videoCover.getParent()).removeView(holder.videoCover);
            }
            //播放器初始化
            if (userConfig.isMute()) {
                // Sets the mute icon from the saved preference right away, before any playback, so
                // the row shows the current setting on first draw.
                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
            } else {
                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
            }

            // Passes the video URL and the post's avatar, content, update time and nickname to the
            // player helper.
            VideoPlayerHelper.setupVideo(holder.videoPlayer, dataList.get(position).getVideo(), true, "", false, dataList.get(position).getHeadimg(), dataList.get(position).getContent(), dataList.get(position).getUpdateTime(), dataList.get(position).getNickname());
            // One builder object is shared by all rows. Each bind overwrites its URL, thumbnail,
            // play position and callback before build applies them to this holder's player, so the
            // settings must be complete on every call. The play tag and position let the video
            // manager identify which row is playing.
            videoManager.setThumbImageView(holder.videoCover)//初始化封面
                    .setUrl(dataList.get(position).getVideo()) //初始化video
                    .setVideoTitle("") //默认为空
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setPlayTag("page")
                    .setShowFullAnimation(false)
                    .setDismissControlTime(1000)
                    .setIsTouchWiget(true)
                    .setLockLand(false)
                    .setThumbPlay(true)
                    .setAutoFullWithSize(false)
                    .setNeedLockFull(false)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {

                        // Applies the saved mute setting to the shared video manager once the
                        // stream is ready, and syncs the icon in case the preference changed after
                        // this row was bound.
                        @Override
                        public void onPrepared(String s, Object... objects) {
                            super.onPrepared(s, objects);
                            if (userConfig.isMute()) {
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
                            } else {
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
                            }
                        }
                        @Override
                        public void onQuitFullscreen(String s, Object... objects) {
                            super.onQuitFullscreen(s, objects);
                        }
                        @Override
                        public void onEnterFullscreen(String s, Object... objects) {
                            // Shows the first callback argument as the title of the fullscreen
                            // player, which is a different player object from the one in the row.
                            super.onEnterFullscreen(s, objects);
                            holder.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(holder.videoPlayer);

            // The row player shows no title, back button or fullscreen button while it is embedded
            // in the list.
            holder.videoPlayer.getTitleTextView().setVisibility(View.GONE);
            holder.videoPlayer.getBackButton().setVisibility(View.GONE);
            holder.videoPlayer.getFullscreenButton().setVisibility(View.GONE);

            holder.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    startFullscreen(holder.videoPlayer);
                }
            });

            // Toggles the saved mute flag, applies it to the shared video manager at once, and
            // updates this row's icon.
            holder.videoPlayer.getVideoStep().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userConfig.isMute()) {
                        userConfig.setMute(false);
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                        holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
                    } else {
                        userConfig.setMute(true);
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                        holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
                    }
                    // Rebinds the neighbouring rows so their mute icons match the new setting. For
                    // example, a tap in row 3 refreshes rows 4 and 2, while a tap in row 0
                    // refreshes only row 1, because there is no row -1.
                    if (holder.getLayoutPosition() == 0) {
                        notifyItemChanged(holder.getLayoutPosition() + 1);
                    } else {
                        notifyItemChanged(holder.getLayoutPosition() + 1);
                        notifyItemChanged(holder.getLayoutPosition() - 1);
                    }
                }
            });

            holder.videoPlayer.getdetailBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap on a stopped video starts playback. Only a tap while it is
                    // playing opens the post's detail through detailListener.
                    if (holder.videoPlayer.isInPlayingState()) {
                        if (detailListener != null) {
                            detailListener.onDetailClick(v, holder.getLayoutPosition(), dataList.get(position).getArticleId());
                        }
                    } else {
                        holder.videoPlayer.startPlayLogic();
                    }
                }
            });

        }
    }

    /**
     * Binds the parts that image and video rows share: author header, follow button, circle name,
     * location, content text, counters and the action-button handlers. All handlers capture
     * position and read dataList at that index when tapped.
     */
    private void bindCommon(final UserDynamicListAdapter.MyViewHolder holder, CommHomeModel.ResdataBean dataBean, final int position) {
        // 关注按钮默认隐藏
        holder.attention.setVisibility(View.GONE);

        // 时间
        holder.time.setText(dataBean.getUpdateTime());

        // 名字
        holder.name.setText(dataBean.getNickname());

        // 关注状态,"0"为未关注
        if (dataList.get(holder.getLayoutPosition()).getIsFollower().equals("0")) {
            // isFollower "0" gets the highlighted "关注" style, and any other value gets the "已关注"
            // style. The button itself stays hidden, as set at the top of this method.
            holder.attention.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.attention.setText("关注");
            holder.attention.setTextColor(context.getResources().getColor(R.color.essential_colour));

        } else {
            holder.attention.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
            holder.attention.setText("已关注");
            holder.attention.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
        }

//      5.头像
        imageLoader.load(dataBean.getHeadimg()).apply(headOptions).into(holder.headImage);

//      6. 圈子类型
        if (!CommonUtils.isEmpty(dataBean.getCoterieName())) {
            // The circle name is shown only when it is non-empty, so rows without a circle take up
            // no space for it.
            holder.typeName.setVisibility(View.VISIBLE);
            holder.typeName.setText(dataBean.getCoterieName());
        } else {
            holder.typeName.setVisibility(View.GONE);
            holder.typeName.setText(dataBean.getCoterieName());
        }
//      7. 地址
        if (!CommonUtils.isEmpty(dataBean.getAddress())) {
            // Location is hidden when empty, and recycled rows are reset either way.
            holder.location.setVisibility(View.VISIBLE);
            holder.location.setText(dataBean.getAddress());
        } else {
            holder.location.setVisibility(View.GONE);
        }

//      8.点赞
        if (dataBean.getIsUserLike().equals("0")) {
            // isUserLike "0" shows circle_like_icon, and any other value shows
            // circle_un_like_icon. bindPayload case 0 applies the same rule.
            holder.likeIcon.setImageResource(R.mipmap.circle_like_icon);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.circle_un_like_icon);
        }
        holder.likeNum.setText(dataBean.getUserLikeNum());

//      9.转发
        holder.shareNum.setText(dataBean.getUserShareNum());

//      10.评论
        holder.commentNum.setText(dataBean.getUserCommentNum());

//      11.内容
        if (!CommonUtils.isEmpty(dataBean.getContent())) {
            // Content text is hidden when empty, so a media-only post has no blank gap.
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(dataBean.getContent());
        } else {
            holder.content.setVisibility(View.GONE);
            holder.content.setText(dataBean.getContent());
        }

        // Sends the current isUserLike value and the article id so the listener can decide whether
        // to like or unlike. After updating the data it can refresh only the counters with payload
        // 0.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    likeListener.onLikeClick(v, holder.getLayoutPosition(), dataList.get(position).getIsUserLike(), dataList.get(position).getArticleId());
                }
            }
        });

        // 20.关注
        holder.attention.setOnClickListener(new View.OnClickListener() {
            // Passes the current isFollower value and the author's user id to followListener.
            @Override
            public void onClick(View v) {
                if (followListener != null) {
                    followListener.onFollowClick(v, holder.getLayoutPosition(), dataList.get(position).getIsFollower(), dataList.get(position).getUserId());
                }
            }
        });

        // 21.空间
        holder.homeSpaceLayout.setOnClickListener(new View.OnClickListener() {
            // A tap on the post body area goes to commentListener with the article id, typeId and
            // articleTypeId.
            @Override
            public void onClick(View v) {
                if (commentListener != null) {
                    commentListener.onCommentClick(v, holder.getLayoutPosition(),
                            dataList.get(position).getArticleId(), dataList.get(position).getTypeId(), dataList.get(position).getArticleTypeId());
                }
            }
        });

        // Image posts use their first image as the preview for more and share, or "" when they have
        // none. Video posts use getCover() instead.
        if (dataList.get(position).getTypeId().equals("1")) {
            // 22.更多
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                // The more menu for image posts passes the article and author ids, the first image
                // or "", the circle id and the favourite flag.
                @Override
                public void onClick(View v) {
                    if (contentListener != null) {
                        contentListener.onContentClick(v, holder.getLayoutPosition(), dataList.get(position).getArticleId(), dataList.get(position).getUserId(),
                                dataList.get(position).getImage().isEmpty() ? "" : dataList.get(position).getImage().get(0), dataList.get(position).getCoterieId(),dataList.get(position).getIsUserFavorite());
                    }
                }
            });

            // 23.转发
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                // Sharing an image post passes the article id, the first image or "", and the
                // content text.
                @Override
                public void onClick(View v) {
                    if (articleListener != null) {
                        articleListener.onArticleClick(holder.getLayoutPosition(), dataList.get(position).getArticleId(), dataList.get(position).getImage().isEmpty() ? "" : dataList.get(position).getImage().get(0), dataList.get(position).getContent());
                    }
                }
            });
        } else {
            // 更多
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                // For video posts, the more menu and share use the video cover as the preview
                // image.
                @Override
                public void onClick(View v) {
                    if (contentListener != null) {
                        contentListener.onContentClick(v, holder.getLayoutPosition(), dataList.get(position).getArticleId(), dataList.get(position).getUserId(),
                                dataList.get(position).getCover(), dataList.get(position).getCoterieId(),dataList.get(position).getIsUserFavorite());
                    }
                }
            });

            // 转发
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (articleListener != null) {
                        articleListener.onArticleClick(holder.getLayoutPosition(), dataList.get(position).getArticleId(), dataList.get(position).getCover(), dataList.get(position).getContent());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero when the list is null, although the constructor always sets a non-null
        // list.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Appends a page and redraws all rows. A null or empty page changes nothing and leaves noMore
     * as it was, so an empty response does not by itself mark the end.
     */
    public void addData(List<CommHomeModel.ResdataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
            // 是否加载完毕
            if (dataList.size() < pageSize) {
                // A page shorter than pageSize is taken as the last one. For example, with the
                // default 10, a page of 7 sets noMore, while a page of exactly 10 does not.
                noMore = true;
            }
        }
    }


    /**
     * One holder type serves all six layouts. Fields whose views are not in the inflated layout
     * stay null, so each bind branch touches only the views that its view type's layout provides.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout homeSpaceLayout;
        private TextView attention;
        private TextView time;
        private TextView location;
        private TextView content;
        private ImageView cover;
        private TextView likeNum;
        private TextView commentNum;
        private TextView shareNum;
        private RelativeLayout likeLayout;
        private RelativeLayout shareLayout;
        private RelativeLayout commentLayout;
        private TextView coverNum;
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
        private ImageView videoPlayIcon;

        private ImageView moreButton;
        private ImageView commentIcon;
        private ImageView shareIcon;
        private ImageView likeIcon;

        private RelativeLayout singleLayout;
        private LinearLayout layoutOne;
        private LinearLayout layoutTwo;
        private RelativeLayout layoutThree;
        private RelativeLayout layoutFour;



        private RoundedImageView headImage;
        private TextView name;
        private TextView extraText;
        private ImageView myselfIndex;

        private RelativeLayout userInfoLayout;

        private TextView typeName;

        /**
         * findViewById returns null for ids that the inflated layout lacks. For example, a video
         * row has no coverOne, and an image row has no videoPlayer.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            homeSpaceLayout = itemView.findViewById(R.id.ll_home_space_layout);
            time = itemView.findViewById(R.id.tv_circle_time);
            location = itemView.findViewById(R.id.tv_circle_location);
            content = itemView.findViewById(R.id.tv_circle_content);
            cover = itemView.findViewById(R.id.iv_circle_cover);
            attention = itemView.findViewById(R.id.tv_circle_attention);
            likeNum = itemView.findViewById(R.id.tv_circle_like);
            commentNum = itemView.findViewById(R.id.tv_circle_comment);
            shareNum = itemView.findViewById(R.id.tv_circle_share);

            coverNum = itemView.findViewById(R.id.tv_circle_cover_num);
            cover = itemView.findViewById(R.id.iv_circle_cover);
            coverOne = itemView.findViewById(R.id.iv_circle_cover_one);
            coverTwo = itemView.findViewById(R.id.iv_circle_cover_two);
            coverThree = itemView.findViewById(R.id.iv_circle_cover_three);
            coverFive = itemView.findViewById(R.id.iv_circle_cover_five);
            coverFour = itemView.findViewById(R.id.iv_circle_cover_four);

            coverSex = itemView.findViewById(R.id.iv_circle_cover_sex);
            coverSeven = itemView.findViewById(R.id.iv_circle_cover_seven);
            coverEight = itemView.findViewById(R.id.iv_circle_cover_eight);
            coverNight = itemView.findViewById(R.id.iv_circle_cover_night);

            videoPlayer = itemView.findViewById(R.id.iv_circle_cover_video);
            videoCover = itemView.findViewById(R.id.iv_circle_cover_video_cover);

            singleLayout = itemView.findViewById(R.id.ll_circle_layout);
            layoutOne = itemView.findViewById(R.id.ll_circle_layout_one);
            layoutTwo = itemView.findViewById(R.id.ll_circle_layout_two);
            layoutThree = itemView.findViewById(R.id.ll_circle_layout_three);
            layoutFour = itemView.findViewById(R.id.ll_circle_layout_four);

            commentLayout = itemView.findViewById(R.id.rl_circle_comment_layout);
            shareLayout = itemView.findViewById(R.id.rl_circle_share_layout);
            likeLayout = itemView.findViewById(R.id.rl_circle_like_layout);

            moreButton = itemView.findViewById(R.id.iv_circle_more);
            commentIcon = itemView.findViewById(R.id.iv_circle_comment);
            shareIcon = itemView.findViewById(R.id.iv_circle_share);
            likeIcon = itemView.findViewById(R.id.iv_circle_like);

            videoPlayIcon = itemView.findViewById(R.id.iv_circle_cover_video_play);


            headImage = itemView.findViewById(R.id.iv_circle_head);
            name = itemView.findViewById(R.id.tv_circle_name);
            myselfIndex = itemView.findViewById(R.id.tv_myself_index);
            userInfoLayout = itemView.findViewById(R.id.rl_user_info_layout);

            typeName = itemView.findViewById(R.id.tv_circle_type_name);
        }
    }

    /**
     * Fired from homeSpaceLayout with the article's id, typeId and articleTypeId.
     */
    public interface CommentListener {
        void onCommentClick(View view, int position, String articleId, String typeId,String articleTypeId);
    }

    /**
     * Fired from shareLayout with the article id, a preview image and the content text.
     */
    public interface ArticleListener {
        void onArticleClick(int position, String articleId, String cover, String content);
    }

    /**
     * Receives the current isFollower string and the author's user id.
     */
    public interface FollowListener {
        void onFollowClick(View view, int position, String follow, String userId);
    }

    public interface ShareListener {
        void onShareClick(int position, String articleId, String image_url, String title, String description, String web_url, String mediaTag, int share_type);
    }

    /**
     * Receives the current isUserLike string and the article id.
     */
    public interface LikeListener {
        void onLikeClick(View view, int position, String like, String articleId);
    }

    /**
     * Receives the complete image list of the tapped post, not just the images shown in the row.
     */
    public interface ImageListener {
        void onImageClick(View view, int position, List<String> image);
    }

    /**
     * Fired from the more button with ids, a preview image, the circle id and the favourite flag.
     */
    public interface ContentListener {
        void onContentClick(View view, int position, String articleId, String userId, String image,String  coterieId,String  isUserFavorite);
    }

    /**
     * Fired from a video row's detail button, only while its player is playing.
     */
    public interface DetailListener {
        void onDetailClick(View view, int position, String articleId);
    }


    /**
     * Setters may be called at any time. Handlers read the field when tapped, so rows bound
     * earlier pick up the new listener.
     */
    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setArticleListener(ArticleListener articleListener) {
        this.articleListener = articleListener;
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * The id is just the adapter position, so it changes when items are removed or inserted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }


    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    // 判断是否到底
    public boolean isNoMore() {
        // Stays true until clear resets it. addData never sets it back to false.
        return noMore;
    }

    // 每次请求的条数
    int pageSize = 10;

    /**
     * Page size compared against each appended batch in addData to detect the last page.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 获取当前页
     */
    public int getPageCount() {
        // Integer division by 10 regardless of pageSize. For example, 25 items give 2 and 9 items
        // give 0.
        Log.i("qaz", "getPage: " + (dataList.size() / 11));
        return dataList.size() / 10;
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        // Also resets noMore so a fresh load can page again from the start.
        dataList.clear();
        noMore = false;
        notifyDataSetChanged();
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setDetailListener(DetailListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * 瞬时移除某个条目
     */
    public void removeItem(int index) {
        // The removal notice animates the row out, and the full refresh that follows rebinds every
        // row. Click handlers hold bind-time positions, so without the rebind, rows after the
        // removed one would read the wrong entries.
        dataList.remove(index);
        notifyItemRemoved(index);
        notifyDataSetChanged();
    }

    /**
     * Opens the given row player in window fullscreen using the adapter's context.
     */
    private void startFullscreen(StandardGSYVideoPlayer videoPlayer) {
        videoPlayer.startWindowFullscreen(context, true, true);
    }

}
