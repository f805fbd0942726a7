/*
 * Binds a list of circle posts into RecyclerView rows that show the author, time, text, counters,
 * a follow button, and either an image grid or an inline video player. bindItem fills a whole row,
 * while partialBindItem handles integer payloads 0 and 2 so that only the like or follow widgets
 * refresh. Taps are passed to optional listener interfaces that callers set, and a null listener
 * turns a tap into a no-op. addItems, clearItems, noMore and getPage support page-by-page loading.
 * The shared state is the items list, one reused video option builder, and a mute flag kept in
 * AppPreferences and applied to the global GSYVideoManager.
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

import com.bumptech.glide.Glide;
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
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  圈主页UI
 */
public class CircleHomePageAdapter  extends RecyclerView.Adapter {

    /**
     * Used for resource lookups, both Glide entry points and opening the player in window
     * fullscreen.
     */
    private final Context context;
    /**
     * Every listener starts as null, and each click handler checks for null first, so a tap does
     * nothing until the matching setter is called.
     */
    private OnCommentClickListener commentListener = null;
    private OnShareClickListener shareListener = null;
    private OnFollowClickListener followListener = null;
    private OnLikeClickListener likeListener = null;
    private OnImageClickListener imageListener = null;
    private OnItemExtraListener extraListener = null;
    private OnMoreClickListener moreListener = null;
    private OnDetailClickListener detailListener = null;

    /**
     * Glide manager created once from the context and reused for avatars, post images and video
     * covers.
     */
    private RequestManager requestManager;
    /**
     * Backing list that every position indexes into. getItemCount, addItems, clearItems,
     * removeItem and getPage all read or change this list.
     */
    private List<CommHomeModel.ResdataBean> items;
    private LayoutInflater inflater;
    /**
     * Load options with a placeholder and error image: center-cropped avatars, center-cropped post
     * images, and unanimated level badges.
     */
    private RequestOptions headOptions,imageOptions,levelOptions;
    /**
     * Batch size used in two places: addItems sets noMore when a batch is smaller than this, and
     * getPage divides the item count by it.
     */
    int pageSize = 10;
    /**
     * Becomes true after a short batch arrives through addItems, and clearItems resets it to
     * false.
     */
    boolean noMore;
    private OnUserClickListener userListener = null;
    /**
     * A single builder shared by all rows: each video bind overwrites its URL, thumbnail, position
     * and callback, then builds into that row's player.
     */
    private GSYVideoOptionBuilder videoManager;
    /**
     * Header map handed to the video builder through setMapHeadData on every video bind.
     */
    private Map<String, String> headers;
    /**
     * Supplies the current user's id, which hides the follow button on the user's own posts, and
     * the persisted mute flag used by every video row.
     */
    private AppPreferences userManager;


    /**
     * Full bind with no payload, which refreshes every widget in the row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    /**
     * RecyclerView calls this when a change carries payloads. An empty payload list still falls
     * back to a full bind in partialBindItem.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        partialBindItem((MyViewHolder) holder, position, payloads);
    }

    /**
     * viewType is ignored, and every row inflates the same item layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
    /**
     * Sets up the list, the Glide options, the video builder and the preference access once, so
     * they can be reused by every bind.
     */
    public CircleHomePageAdapter(Context context, List<CommHomeModel.ResdataBean> items) {
        this.context = context;
        // A non-empty list is kept by reference, so the caller's list and the adapter's list are
        // the same object. A null or empty list is replaced by a new ArrayList, so the later list
        // calls do not hit null.
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        // A new adapter starts with paging still open.
        this.noMore = false;
        this.headOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        this.imageOptions = new RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();
        this.levelOptions = new RequestOptions()
                .placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();
        // Ties image loading to the lifecycle of the given context.
        this.requestManager = Glide.with(context);
        this.inflater = LayoutInflater.from(context);
        //创建视频选项构建器
        videoManager = new GSYVideoOptionBuilder();
        // Filled once here and then passed to every video row through the shared builder.
        headers = new HashMap<>();
        headers.put("ee", "33");
        // AppPreferences is a singleton, so this adapter and anything else using it read and write
        // the same mute flag.
        this.userManager = AppPreferences.getInstance();
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself. The parent
     * is passed only so the layout params resolve.
     */
    public CircleHomePageAdapter.MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_circle_home_page_item, parent, false);
        return new CircleHomePageAdapter.MyViewHolder(v);
    }

    /**
     * Refreshes part of a row when a change is notified with an Integer payload. Only the first
     * payload is read, and it must be an Integer, or the cast throws ClassCastException.
     */
    public void partialBindItem(final CircleHomePageAdapter.MyViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means no partial change was requested, so the whole row is
        // rebound.
        if (payloads.isEmpty()) {
            bindItem(holder,position);
        } else {
            // Only payloads 0 and 2 do anything. Any other integer leaves the row unchanged.
            switch ((Integer) payloads.get(0)) {
                // Payload 0 rewrites the like count and like icon together with the share count,
                // using the item's current values. The caller is expected to update the model
                // before notifying.
                case 0://列表点赞状态发生变化
                    holder.likeCountText.setText(items.get(position).getUserLikeNum());
                    // The value "0" selects circle_like_icon and any other value selects
                    // circle_un_like_icon. bindItem uses the same mapping, so a full bind and a
                    // partial bind give the same icon. A null value throws NullPointerException.
                    if (items.get(position).getIsUserLike().equals("0")) {//已点赞
                        holder.likeIcon.setImageResource(R.mipmap.circle_like_icon);
                    }else {//未点赞
                        holder.likeIcon.setImageResource(R.mipmap.circle_un_like_icon);
                    }
                    holder.shareCountText.setText(items.get(position).getUserShareNum());
                    break;
                // Payload 2 restyles only the follow button: its background, its text and its text
                // color.
                case 2://列表关注状态发生变化
                    // The item is looked up by the holder's current layout position, not by the
                    // bound position argument. "0" shows the 关注 style and anything else shows 已关注.
                    if (items.get(holder.getLayoutPosition()).getIsFollower().equals("0")) {//未关注--有关注按钮
                        holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                        holder.attentionText.setText("关注");
                        holder.attentionText.setTextColor(context.getResources().getColor(R.color.essential_colour));
                    }else {
                        holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
                        holder.attentionText.setText("已关注");
                        holder.attentionText.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
                    }
                    break;
            }
        }
    }

    /**
     * Fills one row from items[position]: text fields, counters, avatar and level badge, then a
     * media layout chosen by typeId, then every click listener. The listeners capture this
     * position and read the item from it at tap time. The position they report, however, is
     * holder.getLayoutPosition(). The two agree until the list changes without a rebind. String
     * fields compared with equals must be non-null, or the bind throws.
     */
    public void bindItem(final CircleHomePageAdapter.MyViewHolder holder, final int position) {
        //UI字段赋值
        holder.nameText.setText(items.get(position).getNickname());//昵称
        holder.timeText.setText(items.get(position).getUpdateTime());//时间
        //内容
        if (!CommonUtils.isEmpty(items.get(position).getContent())) {
            //有内容显示
            holder.contentText.setVisibility(View.VISIBLE);
            // Content visibility depends on CommonUtils.isEmpty.
            holder.contentText.setText(items.get(position).getContent());
        }else {
            holder.contentText.setVisibility(View.GONE);
            // The text is assigned even when the view is hidden, so the view never keeps an
            // earlier value.
            holder.contentText.setText(items.get(position).getContent());
        }
        // Only a userLevel of exactly "1" shows homeIndexImage. Every other value hides it.
        if (items.get(position).getUserLevel().equals("1")) {
            holder.homeIndexImage.setVisibility(View.VISIBLE);
        }else {
            holder.homeIndexImage.setVisibility(View.GONE);
        }
        // Hides the follow button on the current user's own posts. getUserId from the preferences
        // must be non-null here.
        if (userManager.getUserId().equals(items.get(position).getUserId())) {//是自己
            holder.attentionText.setVisibility(View.GONE);
        }else {
            holder.attentionText.setVisibility(View.VISIBLE);
        }
        // Same follow styling as payload 2 in partialBindItem, and it also reads by layout
        // position. Both places need to be changed together.
        if (items.get(holder.getLayoutPosition()).getIsFollower().equals("0")) {//未关注--有关注按钮
            holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.attentionText.setText("关注");
            holder.attentionText.setTextColor(context.getResources().getColor(R.color.essential_colour));
        }else {
            holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
            holder.attentionText.setText("已关注");
            holder.attentionText.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
        }
        // Same like mapping as payload 0: "0" selects circle_like_icon.
        holder.likeCountText.setText(items.get(position).getUserLikeNum());
        if (items.get(position).getIsUserLike().equals("0")) {//已点赞
            holder.likeIcon.setImageResource(R.mipmap.circle_like_icon);
        }else {//未点赞
            holder.likeIcon.setImageResource(R.mipmap.circle_un_like_icon);
        }
        holder.shareCountText.setText(items.get(position).getUserShareNum());
        // After the counters, the avatar loads with headOptions. The level badge loads from
        // ApiRequests.getUrl of "static/xhdpi/level_" + userIndex + ".png". For example, a
        // userIndex of "3" requests "static/xhdpi/level_3.png", and level_1 is shown until the
        // load finishes or if it fails.
        holder.commentCountText.setText(items.get(position).getUserCommentNum());
        //加载头像
        requestManager.load(items.get(position).getHeadimg())
                .apply(this.headOptions)
                .into(holder.headImage);
        //加载等级Level
        Glide.with(context)
                .load(ApiRequests.getUrl("static/xhdpi/level_" + items.get(position).getUserIndex() + ".png"))
                .apply(this.levelOptions)
                .into(holder.myselfIndexImage);

        // typeId "1" chooses an image layout by the number of images. typeId "2" sets up the video
        // player. Any other value hides every media layout.
        if (items.get(position).getTypeId().equals("1")) {//图文类型
            // A single image goes into coverImage, and only coverLayout is shown. getImage must be
            // non-null for every type "1" item.
            if (items.get(position).getImage().size() == 1) {
                requestManager.load(items.get(position).getImage().get(0))
                        .apply(this.imageOptions)
                        .into(holder.coverImage);
                holder.coverLayout.setVisibility(View.VISIBLE);//一张图
                holder.oneImageLayout.setVisibility(View.GONE);//两张图
                holder.twoImageLayout.setVisibility(View.GONE);//三张图
                holder.threeImageLayout.setVisibility(View.GONE);//四张图
                holder.fourImageLayout.setVisibility(View.GONE);//视频
            }else if (items.get(position).getImage().size() == 2) {
                // Two images fill coverOneImage and coverTwoImage inside oneImageLayout.
                requestManager.load(items.get(position).getImage().get(0))
                        .apply(this.imageOptions)
                        .into(holder.coverOneImage);
                requestManager.load(items.get(position).getImage().get(1))
                        .apply(this.imageOptions)
                        .into(holder.coverTwoImage);
                holder.coverLayout.setVisibility(View.GONE);//一张图
                holder.oneImageLayout.setVisibility(View.VISIBLE);//两张图
                holder.twoImageLayout.setVisibility(View.GONE);//三张图
                holder.threeImageLayout.setVisibility(View.GONE);//四张图
                holder.fourImageLayout.setVisibility(View.GONE);//视频
            }else if (items.get(position).getImage().size() == 3) {
                // Three images go into the three views of twoImageLayout.
                requestManager.load(items.get(position).getImage().get(0))
                        .apply(this.imageOptions)
                        .into(holder.coverThreeImage);
                requestManager.load(items.get(position).getImage().get(1))
                        .apply(this.imageOptions)
                        .into(holder.coverFourImage);
                requestManager.load(items.get(position).getImage().get(2))
                        .apply(this.imageOptions)
                        .into(holder.coverFiveImage);
                holder.coverLayout.setVisibility(View.GONE);//一张图
                holder.oneImageLayout.setVisibility(View.GONE);//两张图
                holder.twoImageLayout.setVisibility(View.VISIBLE);//三张图
                holder.threeImageLayout.setVisibility(View.GONE);//四张图
                holder.fourImageLayout.setVisibility(View.GONE);//视频
            }else if (items.get(position).getImage().size() == 4){
                // Four images fill the four-slot threeImageLayout, and the overflow counter is not
                // needed.
                requestManager.load(items.get(position).getImage().get(0))
                        .apply(this.imageOptions)
                        .into(holder.coverSexImage);
                requestManager.load(items.get(position).getImage().get(1))
                        .apply(this.imageOptions)
                        .into(holder.coverSevenImage);
                requestManager.load(items.get(position).getImage().get(2))
                        .apply(this.imageOptions)
                        .into(holder.coverEightImage);
                requestManager.load(items.get(position).getImage().get(3))
                        .apply(this.imageOptions)
                        .into(holder.coverNightImage);
                holder.coverLayout.setVisibility(View.GONE);//一张图
                holder.oneImageLayout.setVisibility(View.GONE);//两张图
                holder.twoImageLayout.setVisibility(View.GONE);//三张图
                holder.threeImageLayout.setVisibility(View.VISIBLE);//四张图
                holder.fourImageLayout.setVisibility(View.GONE);//视频
                // Clearing and hiding the counter keeps a "N+" label from staying on a row that
                // now has exactly four images.
                holder.coverCountText.setText("");
                holder.coverCountText.setVisibility(View.GONE);
            }else if (items.get(position).getImage().size() >= 5) {
                // Five or more images show only the first four in the same layout used for four
                // images.
                requestManager.load(items.get(position).getImage().get(0))
                        .apply(this.imageOptions)
                        .into(holder.coverSexImage);
                requestManager.load(items.get(position).getImage().get(1))
                        .apply(this.imageOptions)
                        .into(holder.coverSevenImage);
                requestManager.load(items.get(position).getImage().get(2))
                        .apply(this.imageOptions)
                        .into(holder.coverEightImage);
                requestManager.load(items.get(position).getImage().get(3))
                        .apply(this.imageOptions)
                        .into(holder.coverNightImage);
                holder.coverLayout.setVisibility(View.GONE);//一张图
                holder.oneImageLayout.setVisibility(View.GONE);//两张图
                holder.twoImageLayout.setVisibility(View.GONE);//三张图
                holder.threeImageLayout.setVisibility(View.VISIBLE);//四张图
                holder.fourImageLayout.setVisibility(View.GONE);//视频
                //显示剩余的图片数量
                holder.coverCountText.setVisibility(View.VISIBLE);
                // The counter shows how many images are hidden beyond the first four. For example,
                // 7 images show "3+" and 5 images show "1+".
                holder.coverCountText.setText(String.valueOf(items.get(position).getImage().size()-4)+"+");
            }else {//暂无数据
                // An empty image list hides every media layout and the play icon, so only the text
                // and counters remain.
                holder.coverLayout.setVisibility(View.GONE);//一张图
                holder.oneImageLayout.setVisibility(View.GONE);//两张图
                holder.twoImageLayout.setVisibility(View.GONE);//三张图
                holder.threeImageLayout.setVisibility(View.GONE);//四张图
                holder.fourImageLayout.setVisibility(View.GONE);//视频
                //没有视频，图片
                holder.videoPlayIcon.setVisibility(View.GONE);//视频播放按钮隐藏
            }
        }else if (items.get(position).getTypeId().equals("2")){//视频类型
            // A video post shows only fourImageLayout, which holds the player, and hides the
            // separate play icon.
            holder.coverLayout.setVisibility(View.GONE);//一张图
            holder.oneImageLayout.setVisibility(View.GONE);//两张图
            holder.twoImageLayout.setVisibility(View.GONE);//三张图
            holder.threeImageLayout.setVisibility(View.GONE);//四张图
            holder.fourImageLayout.setVisibility(View.VISIBLE);//视频
            holder.videoPlayIcon.setVisibility(View.GONE);//视频播放按钮隐藏
            //视频显示...
            requestManager.load(items.get(position).getCover())
                    .apply(this.imageOptions)
                    .into(holder.videoCoverImage);
            // Removes the cover image from its current parent before the builder takes it as the
            // player's thumbnail. An Android view can have only one parent, so it would not attach
            // elsewhere while still attached here.
            if (holder.videoCoverImage.getParent() != null) {
                ((ViewGroup) holder.videoCoverImage.getParent()).removeView(holder.videoCoverImage);
            }
            // Applies the saved mute preference to the global GSYVideoManager and sets the
            // matching icon on the player's mute button before the player is built.
            if (userManager.isMute()) {//是静音
                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
            }else {//不是静音
                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
            }
            // Passes the video URL and the post's avatar, content, time and nickname to the player
            // helper. This call comes before the shared builder below applies this row's options.
            VideoPlayerHelper.setupVideo(holder.videoPlayer,items.get(position).getVideo(), true, "",false,
                    items.get(position).getHeadimg(),items.get(position).getContent(),items.get(position).getUpdateTime(),items.get(position).getNickname());
            // Reuses the one builder for every row: each setter overwrites what the previous bind
            // left, and build applies the result to this holder's player. setPlayPosition ties the
            // play state to this row's position under the "page" tag.
            videoManager.setThumbImageView(holder.videoCoverImage)
                    .setUrl(items.get(position).getVideo())
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setPlayTag("page")
                    .setMapHeadData(headers)
                    .setShowFullAnimation(false)
                    .setIsTouchWiget(true)//是否可以滑动调整
                    .setLockLand(false)//全屏时不锁定横屏
                    .setThumbPlay(true)//点击封面播放
                    .setDismissControlTime(1000)
                    .setAutoFullWithSize(false)
                    .setNeedLockFull(false)//是否需要全屏锁定屏幕功能
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                // Reapplies the mute preference when playback is prepared, because the global
                // manager may have been changed by another row since this one was bound.
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    if (userManager.isMute()) {//是静音
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                        holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
                    }else {//不是静音
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                        holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                }

                // Casts the first extra callback argument to String and shows it as the title of
                // the fullscreen player.
                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    //该视频的名称
                    holder.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                }
            }).build(holder.videoPlayer);

            //设置视频UI，隐藏一些按键
            holder.videoPlayer.getTitleTextView().setVisibility(View.GONE);
            // Hides the back and fullscreen buttons, which leaves the inline player without those
            // controls.
            holder.videoPlayer.getBackButton().setVisibility(View.GONE);
            holder.videoPlayer.getFullscreenButton().setVisibility(View.GONE);//全屏播放（隐藏）
            //全屏播放按钮
            holder.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the player in window fullscreen through the adapter's context.
                    startFullscreen(holder.videoPlayer);
                }
            });
            //静音按键
            holder.videoPlayer.getVideoStep().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the persisted mute flag, applies it to the global manager and swaps
                    // the icon, all together, so the preference, the player and the icon stay in
                    // step.
                    if (userManager.isMute()) {//是静音
                        userManager.setMute(false);//不是静音
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                        holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
                    }else {//不是静音
                        userManager.setMute(true);
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                        holder.videoPlayer.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
                    }
                    //刷新列表
                    if (holder.getLayoutPosition() == 0) {
                        // Rebinds the rows just before and just after this one so that any visible
                        // neighbouring players pick up the new mute icon. At position 0 only the
                        // next row is notified.
                        notifyItemChanged(holder.getLayoutPosition() + 1);
                    }else {
                        notifyItemChanged(holder.getLayoutPosition() + 1);
                        notifyItemChanged(holder.getLayoutPosition() - 1);
                    }
                }
            });
            //进入详情按键
            holder.videoPlayer.getdetailBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the video is playing, a tap opens the post's details through
                    // detailListener. Otherwise the same tap starts playback instead.
                    if (holder.videoPlayer.isInPlayingState()) {
                        if (detailListener != null) {
                            detailListener.onDetailClick(v,holder.getLayoutPosition(),items.get(position).getArticleId());
                        }
                    }else {
                        //强制播放
                        holder.videoPlayer.startPlayLogic();
                    }
                }
            });
        }else {//其他类型
            // Unknown post types show no media at all.
            holder.coverLayout.setVisibility(View.GONE);//一张图
            holder.oneImageLayout.setVisibility(View.GONE);//两张图
            holder.twoImageLayout.setVisibility(View.GONE);//三张图
            holder.threeImageLayout.setVisibility(View.GONE);//四张图
            holder.fourImageLayout.setVisibility(View.GONE);//视频
            holder.videoPlayIcon.setVisibility(View.GONE);//视频播放按钮隐藏
        }

        //赞的点击事件监听
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the raw isUserLike value, so the listener can decide whether to like or
                // unlike. The listener updates the model and notifies with payload 0.
                if (likeListener != null) {
                    likeListener.onLikeClick(v,holder.getLayoutPosition(),items.get(position).getIsUserLike(),items.get(position).getArticleId());
                }
            }
        });
        //关注的点击事件监听
        holder.attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the raw isFollower value and the author's id, matching payload 2 in
                // partialBindItem.
                if (followListener != null) {
                    followListener.onFollowClick(v,holder.getLayoutPosition(),items.get(position).getIsFollower(),items.get(position).getUserId());
                }
            }
        });

        //图片的点击事件监听
        if (items.get(position).getTypeId().equals("1")) {//文字图片类型
            // Each of the four image layouts sends the item's full image list, so a tap on any
            // layout opens the same set of images.
            holder.coverLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageListener != null) {
                        imageListener.onImageClick(v,holder.getLayoutPosition(),items.get(position).getImage());
                    }
                }
            });
            holder.oneImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageListener != null) {
                        imageListener.onImageClick(v,holder.getLayoutPosition(),items.get(position).getImage());
                    }
                }
            });
            holder.twoImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageListener != null) {
                        imageListener.onImageClick(v,holder.getLayoutPosition(),items.get(position).getImage());
                    }
                }
            });
            holder.threeImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageListener != null) {
                        imageListener.onImageClick(v,holder.getLayoutPosition(),items.get(position).getImage());
                    }
                }
            });
            //更多点击回调
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null) {
                        // For type "1" items the first image is read, or the cover when the image
                        // list is empty.
                        moreListener.onMoreClick(v,holder.getLayoutPosition(),items.get(position).getArticleId(),items.get(position).getUserId()
                        ,items.get(position).getImage().isEmpty() ? items.get(position).getCover() : items.get(position).getImage().get(0),items.get(position).getContent(),items.get(position).getIsUserFavorite(),
                        items.get(position).getAdmin());
                    }
                }
            });
            //分享的点击事件监听
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareListener != null) {
                        // As with the more button, this reads the first image, or the cover when a
                        // type "1" item has no images; other types pass the cover instead.
                        shareListener.onShareClick(v,items.get(position).getArticleId(),items.get(position).getUserId()
                                ,items.get(position).getImage().isEmpty() ? items.get(position).getCover() : items.get(position).getImage().get(0),items.get(position).getContent(),holder.getLayoutPosition(),
                                items.get(position).getAdmin());
                    }
                }
            });
        }else {
            //分享的点击事件监听
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareListener != null) {
                        // Non-image posts share the cover URL.
                        shareListener.onShareClick(v,items.get(position).getArticleId(),items.get(position).getUserId()
                                ,items.get(position).getCover(),items.get(position).getContent(),holder.getLayoutPosition(),
                                items.get(position).getAdmin());
                    }
                }
            });
            //更多点击回调
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null) {
                        // Non-image posts pass the cover as imageUrl, along with the favourite
                        // flag and admin value.
                        moreListener.onMoreClick(v,holder.getLayoutPosition(),items.get(position).getArticleId(),items.get(position).getUserId()
                        ,items.get(position).getCover(),items.get(position).getContent(),items.get(position).getIsUserFavorite(),items.get(position).getAdmin());
                    }
                }
            });
        }

        //条目的点击事件监听
        holder.pageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the whole row reports the article id and typeId, so the receiver can
                // open the right kind of detail view.
                if (commentListener != null) {
                    commentListener.onCommentClick(v,holder.getLayoutPosition(),items.get(position).getArticleId(),items.get(position).getTypeId());
                }
            }
        });

        //头像的点击事件
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar and the nickname both report the author's id through the same user
                // listener.
                if (userListener != null) {
                    userListener.onUserClick(v,items.get(position).getUserId());
                }
            }
        });
        //昵称的点击事件
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userListener != null) {
                    userListener.onUserClick(v,items.get(position).getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when items is null. In practice the constructor never leaves it null.
        return items != null? items.size():0;
    }
    /**
     * Appends a page and rebinds every row. A null or empty batch is ignored entirely, so it never
     * sets noMore.
     */
    public void addItems(List<CommHomeModel.ResdataBean> addItems) {
        if (addItems != null && addItems.size() > 0) {
            items.addAll(addItems);
            notifyDataSetChanged();
            // With pageSize 10, a batch of 7 marks the end of the data, while a full batch of 10
            // keeps paging open.
            if (addItems.size() < pageSize) {
                noMore = true;
            }
        }
    }

    //定义回调
    public interface OnCommentClickListener {
        /**
         * Fired by a tap on the whole row. id is the article id and typeId is the post type.
         */
        void onCommentClick(View view, int position, String id, String typeId);
    }
    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.commentListener = listener;
    }

    public interface OnShareClickListener {
        /**
         * url is the first image for type "1" items that have images and the cover otherwise.
         */
        void onShareClick(View view, String id, String userId, String url, String content,int position,
                          String admin
        );
    }
    public void setOnShareClickListener(OnShareClickListener listener) {
        this.shareListener = listener;
    }

    public interface OnFollowClickListener {
        /**
         * isFocus receives the item's isFollower string unchanged.
         */
        void onFollowClick(View view, int position, String isFocus, String userId);
    }
    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.followListener = listener;
    }

    public interface OnLikeClickListener {
        /**
         * isPraise receives the item's isUserLike string unchanged, and id is the article id.
         */
        void onLikeClick(View view, int position , String isPraise, String id);
    }
    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.likeListener = listener;
    }
    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so an id follows the slot in the list rather than the
        // post.
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView pools holders per position and
        // reuses a holder only for the same index.
        return  position;
    }
    public interface OnImageClickListener {
        /**
         * postImg is the item's whole image list and is not trimmed to the four images shown.
         */
        void onImageClick(View view, int position, List<String> postImg);
    }
    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageListener = listener;
    }
    public interface OnItemExtraListener {
        void onItemExtra(int flag, String imageUrl, String id, String userId,
                         String url, String content, String nickName, int position
                         );
    }
    public void setOnItemExtraListener(OnItemExtraListener listener) {
        this.extraListener = listener;
    }
    /**
     * True once addItems has received a batch smaller than pageSize. It remains true until
     * clearItems runs.
     */
    public boolean isNoMore() {
        return noMore;
    }
    public int getPageSize() {
        return pageSize;
    }
    /**
     * Takes effect on the next addItems comparison and the next getPage call, and does not reflow
     * data already loaded.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Counts only the full pages held, which matches addItems treating a short batch as the last
     * one.
     */
    public int getPage() {
        Log.i("qaz", "getPage: "+items.size()/pageSize);
        // Integer division by pageSize, e.g. with pageSize 10, 22 items gives 2 and 19 items gives 1.
        return items.size()/pageSize;
    }
    /**
     * Empties the list, reopens paging and rebinds, which typically comes before reloading from
     * the first page.
     */
    public void clearItems() {
        items.clear();
        noMore = false;
        notifyDataSetChanged();
    }

    /**
     * Receives taps on both the avatar and the nickname.
     */
    public void setOnUserClickListener(CircleHomePageAdapter.OnUserClickListener listener) {
        this.userListener = listener;
    }



    /**
     * 视频
     */
    private void startFullscreen(StandardGSYVideoPlayer videoPlayer) {
        // Shows the given player as a window fullscreen inside the adapter's context.
        videoPlayer.startWindowFullscreen(context, true, true);
    }

    public interface OnUserClickListener {
        /**
         * userId is the author of the tapped post.
         */
        void onUserClick(View view,String userId);
    }


    /**
     * Caches the row's views once, so that binds and partial binds only set values on them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout pageLayout;
        private RoundedImageView headImage;
        private TextView nameText,timeText,attentionText,contentText,
                likeCountText,commentCountText,shareCountText,coverCountText,locationText,typeNameText,
                placeholderText;
        private ImageView coverImage,moreButton,commentIcon,shareIcon,likeIcon,
                roundImage,coverOneImage,coverTwoImage,coverThreeImage,coverFourImage,coverFiveImage,
                coverSexImage,coverSevenImage,coverEightImage,coverNightImage,videoCoverImage,videoPlayIcon,
                homeIndexImage,myselfIndexImage;
        private RelativeLayout coverLayout,threeImageLayout,fourImageLayout,commentLayout,
                shareLayout,likeLayout;
        private LinearLayout oneImageLayout,twoImageLayout;
        private SwitchVideo videoPlayer;
        /**
         * Looks up each child of the row by id. The casts must match the view types in the item
         * layout, or construction throws ClassCastException.
         */
        public MyViewHolder(View view) {
            super(view);
            //赋值
            pageLayout = (LinearLayout) view.findViewById(R.id.ll_home_page_layout);
            headImage = (RoundedImageView) view.findViewById(R.id.iv_home_page_head);
            nameText = (TextView) view.findViewById(R.id.tv_home_page_name);
            timeText = (TextView) view.findViewById(R.id.tv_home_page_time);
            attentionText = (TextView) view.findViewById(R.id.tv_home_page_attention);
            contentText = (TextView) view.findViewById(R.id.tv_circle_content);
            coverImage = (ImageView) view.findViewById(R.id.iv_circle_cover);
            likeCountText = (TextView) view.findViewById(R.id.tv_circle_like);
            commentCountText = (TextView) view.findViewById(R.id.tv_circle_comment);
            shareCountText = (TextView) view.findViewById(R.id.tv_circle_share);
            coverCountText = (TextView) view.findViewById(R.id.tv_circle_cover_num);
            locationText = (TextView) view.findViewById(R.id.tv_circle_location);
            coverImage = (ImageView) view.findViewById(R.id.iv_circle_cover);
            coverOneImage = (ImageView) view.findViewById(R.id.iv_circle_cover_one);
            coverTwoImage = (ImageView) view.findViewById(R.id.iv_circle_cover_two);
            coverThreeImage = (ImageView) view.findViewById(R.id.iv_circle_cover_three);
            coverFiveImage = (ImageView) view.findViewById(R.id.iv_circle_cover_five);
            coverFourImage = (ImageView) view.findViewById(R.id.iv_circle_cover_four);
            coverSexImage = (ImageView) view.findViewById(R.id.iv_circle_cover_sex);
            coverSevenImage = (ImageView) view.findViewById(R.id.iv_circle_cover_seven);
            coverEightImage = (ImageView) view.findViewById(R.id.iv_circle_cover_eight);
            coverNightImage = (ImageView) view.findViewById(R.id.iv_circle_cover_night);
            videoPlayer = (SwitchVideo) view.findViewById(R.id.iv_circle_cover_video);
            videoCoverImage = (ImageView) view.findViewById(R.id.iv_circle_cover_video_cover);
            coverLayout = (RelativeLayout) view.findViewById(R.id.ll_circle_layout);
            oneImageLayout = (LinearLayout) view.findViewById(R.id.ll_circle_layout_one);
            twoImageLayout = (LinearLayout) view.findViewById(R.id.ll_circle_layout_two);
            threeImageLayout = (RelativeLayout) view.findViewById(R.id.ll_circle_layout_three);
            fourImageLayout = (RelativeLayout) view.findViewById(R.id.ll_circle_layout_four);
            commentLayout = (RelativeLayout) view.findViewById(R.id.rl_circle_comment_layout);
            shareLayout = (RelativeLayout) view.findViewById(R.id.rl_circle_share_layout);
            likeLayout = (RelativeLayout) view.findViewById(R.id.rl_circle_like_layout);
            moreButton = (ImageView) view.findViewById(R.id.iv_circle_more);
            commentIcon = (ImageView) view.findViewById(R.id.iv_circle_comment);
            shareIcon = (ImageView) view.findViewById(R.id.iv_circle_share);
            likeIcon = (ImageView) view.findViewById(R.id.iv_circle_like);
            roundImage = (ImageView) view.findViewById(R.id.ri_circle_image);
            videoPlayIcon = (ImageView) view.findViewById(R.id.iv_circle_cover_video_play);
            homeIndexImage = (ImageView) view.findViewById(R.id.iv_home_page_index);
            myselfIndexImage = (ImageView) view.findViewById(R.id.tv_myself_index);
            typeNameText = (TextView) view.findViewById(R.id.tv_circle_type_name);
        }
    }

    public interface OnDetailClickListener {
        /**
         * Fired from the video detail button only while the video is playing. id is the article
         * id.
         */
        void onDetailClick(View view,int position,String id);
    }
    public void setOnDetailClickListener(OnDetailClickListener listener) {
        this.detailListener = listener;
    }
    public interface OnMoreClickListener {
        /**
         * imageUrl is the first image for type "1" posts that have images and the cover otherwise.
         * isFavorite and admin are passed through unchanged from the item.
         */
        void onMoreClick(View view,int position,String id,String userId,String imageUrl,String content,String isFavorite,String admin);
    }
    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }
    /**
     * index must be within the list, or remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int index) {
        items.remove(index);
        // Runs the removal animation, then rebinds every row so that the click listeners, which
        // capture positions at bind time, point to the shifted indexes.
        notifyItemRemoved(index);
        notifyDataSetChanged();
    }
}
