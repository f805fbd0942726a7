/*
 * Feeds a RecyclerView with full-height video rows, one CommHomeModel item per row. Each full bind
 * fills the overlay texts and icons, loads the cover and avatar through one Glide request manager,
 * and configures the row's StandardSwitchVideo through a GSYVideoOptionBuilder; only position 0
 * starts playing on bind. Taps on like, collect, comment, share and avatar go to listeners the
 * host sets, and while a listener is null its tap does nothing. Counts changed elsewhere are
 * redrawn through payload binds. The shared orientationUtils field follows the rotation helper of
 * the row last bound or sent to fullscreen.
 */
package com.midezo.ft.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.view.video.StandardSwitchVideo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖屏滑动 Adapter
 */

public class VerticalSlidingVideoListAdapter extends RecyclerView.Adapter {

    /**
     * Page size checked by appendItems: a batch with fewer items than this marks the end of the
     * data.
     */
    int pageSize = 15;
    /**
     * Set to true by appendItems on a short batch and back to false by the constructor and
     * clearItems.
     */
    boolean noMoreData;
    private final FragmentActivity activity;
    private List<CommHomeModel.ResdataBean> dataList;
    private RequestOptions headOptions;
    private RequestOptions coverOptions;
    /**
     * Glide manager tied to the activity, so loads follow its lifecycle; it is built once and
     * reused by every bind.
     */
    private RequestManager requestManager;
    private VideoCollectListener collectListener = null;
    private VideoCommentListener commentListener = null;
    private VideoLikeListener likeListener = null;
    private VideoHeadListener headListener = null;
    private VideoShareListener shareListener = null;
    /**
     * Holds the rotation helper of one row at a time; every bind and every fullscreen tap
     * overwrites it.
     */
    private OrientationUtils orientationUtils;


    /**
     * A non-empty list is kept by reference, so appendItems and clearItems also change the
     * caller's list. A null or empty one is replaced by a new ArrayList, so later calls never meet
     * a null list.
     */
    public VerticalSlidingVideoListAdapter(FragmentActivity activity, List<CommHomeModel.ResdataBean> dataList) {
        this.activity = activity;
        //如果为空则创建一个空列表,避免空指针
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        noMoreData = false;
        // Each image uses the same drawable as placeholder while loading and as fallback when the
        // load fails; centerCrop fills the view.
        headOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        coverOptions = new RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop();
        requestManager = com.bumptech.glide.Glide.with(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // RecyclerView calls this form for every bind, so the payload check in bindPayload decides
        // between a full bind and a partial one.
        bindPayload((MyViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public MyViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_cicle_standard_video, viewGroup, false);
        return new MyViewHolder(view);
    }

    //当有 Payload 更新操作时
    public void bindPayload(MyViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is read, and it must be an Integer code. Code 0 redraws the like,
        // share and collect counts and icons, code 3 redraws the comment count, and any other code
        // leaves the row as it is. A partial update doesn't touch the player or its listeners, so
        // a playing video isn't rebuilt.
        if (payloads.isEmpty()) {
            //当payloads为空时直接更新全部数据
            this.bindItem(holder, position);
        } else {
            //根据 payload 业务标识进行局部数据更新
            switch ((int) payloads.get(0)) {
                //点赞、分享、收藏
                case 0:
                    //局部更新点赞、分享、收藏
                    holder.videoPlayer.getTvVideoLikelayout().setText(dataList.get(position).getUserLikeNum());
                    // An isUserLike of "0" selects video_like_icon and any other value
                    // circle_un_like_icon, the same rule bindItem uses.
                    if (dataList.get(position).getIsUserLike().equals("0")) {
                        holder.videoPlayer.getIvVideolikelayout().setImageResource(R.mipmap.video_like_icon);
                    } else {
                        holder.videoPlayer.getIvVideolikelayout().setImageResource(R.mipmap.circle_un_like_icon);
                    }
                    holder.videoPlayer.getTvVideoSharelayout().setText(dataList.get(position).getUserShareNum());
                    holder.videoPlayer.getTvVideoCollectlayout().setText(dataList.get(position).getUserFavoriteNum());
                    if (dataList.get(position).getIsUserFavorite().equals("0")) {
                        holder.videoPlayer.getIvVideoCollectlayout().setImageResource(R.mipmap.video_collect_icon);
                    } else {
                        holder.videoPlayer.getIvVideoCollectlayout().setImageResource(R.mipmap.circle_un_collicon_icon);
                    }
                    break;
                //评论
                case 3:
                    //局部更新评论
                    holder.videoPlayer.getTvVideoCommentlayout().setText(dataList.get(position).getUserCommentNum());
                    break;
            }
        }
    }

    /**
     * A full bind redraws every text and icon, rebuilds the player options and reattaches all
     * click listeners, which capture this holder and this position.
     */
    public void bindItem(MyViewHolder holder, int position) {
        //Item Data
        holder.nicknameText.setText(dataList.get(position).getNickname());
        if (dataList.get(position).getIsUserLike().equals("0")) {
            holder.videoPlayer.getIvVideolikelayout().setImageResource(R.mipmap.video_like_icon);
        } else {
            holder.videoPlayer.getIvVideolikelayout().setImageResource(R.mipmap.circle_un_like_icon);
        }
        if (dataList.get(position).getIsUserFavorite().equals("0")) {
            holder.videoPlayer.getIvVideoCollectlayout().setImageResource(R.mipmap.video_collect_icon);
        } else {
            holder.videoPlayer.getIvVideoCollectlayout().setImageResource(R.mipmap.circle_un_collicon_icon);
        }


        holder.videoPlayer.getTvVideoCollectlayout().setText(dataList.get(position).getUserFavoriteNum());
        holder.videoPlayer.getTvVideoCommentlayout().setText(dataList.get(position).getUserCommentNum());
        holder.videoPlayer.getTvVideoLikelayout().setText(dataList.get(position).getUserLikeNum());
        holder.videoPlayer.getTvVideoSharelayout().setText(dataList.get(position).getUserShareNum());
        holder.videoPlayer.getTvVideoContentlayout().setText(dataList.get(position).getContent());
        // The display type is set globally rather than per row, so every player uses the default
        // scaling.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);


        // Stretches each row to the RecyclerView's full height so one video fills the screen at a
        // time; the params object is changed in place and applies at the next layout.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Glide targets the ImageView itself, so the cover still arrives after the view is
        // detached and handed to the player below.
        requestManager.load(dataList.get(position).getCover()).apply(coverOptions).into(holder.coverImage);
        requestManager.load(dataList.get(position).getHeadimg()).apply(headOptions).into(holder.headImage);

        //增加封面
        if (holder.coverImage.getParent() != null) {
            // A view can have only one parent, and the cover is still attached to its inflated
            // layout or to the player from an earlier bind. Removing it first lets
            // setThumbImageView attach it again without an IllegalStateException.
            ViewGroup parent = (ViewGroup) holder.coverImage.getParent();
            parent.removeView(holder.coverImage);
        }

        // Unmuting goes through the player manager singleton, so it affects whatever it plays, not
        // only this row.
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
        GSYVideoOptionBuilder optionBuilder = new GSYVideoOptionBuilder();


        //外部辅助的旋转，帮助全屏
        final OrientationUtils rowOrientationUtils = new OrientationUtils(activity, holder.videoPlayer);
        // Each bind creates a fresh helper for this row and publishes it in the shared field. The
        // callbacks below keep their own reference, so a later bind of another row doesn't
        // redirect them.
        orientationUtils = rowOrientationUtils;
        //初始化不打开外部的旋转
        orientationUtils.setRotateWithSystem(true);
        // Rotation stays off until onPrepared enables it, so the screen can't rotate before the
        // video is ready.
        orientationUtils.setEnable(false);
        // The tag "page" together with setPlayPosition labels the player with this row, looping
        // repeats the clip, and build applies every option to the row's player.
        optionBuilder
                .setThumbImageView(holder.coverImage)
                .setUrl(dataList.get(position).getVideo())
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setShowFullAnimation(true)
                .setIsTouchWiget(false)
                .setPlayTag("page")
                .setLooping(true)
                .setLockLand(false)
                .setThumbPlay(true)
                .setAutoFullWithSize(false)
                .setNeedLockFull(false)
                .setDismissControlTime(1000)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        rowOrientationUtils.setEnable(true);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {

                        super.onQuitFullscreen(url, objects);
                        // Turns this row's helper back to portrait and shows the four overlays
                        // that onEnterFullscreen hides; keep both lists of views in step.
                        rowOrientationUtils.backToProtVideo();
                        holder.videoPlayer.getButtonBaselayout().setVisibility(View.VISIBLE);
                        holder.videoPlayer.getTvVideoContentlayout().setVisibility(View.VISIBLE);
                        holder.nicknameText.setVisibility(View.VISIBLE);
                        holder.headImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        holder.videoPlayer.getButtonBaselayout().setVisibility(View.GONE);
                        holder.videoPlayer.getTvVideoContentlayout().setVisibility(View.GONE);
                        holder.nicknameText.setVisibility(View.GONE);
                        holder.headImage.setVisibility(View.GONE);
                    }
                })
                .build(holder.videoPlayer);

        // Only the first item starts playing on bind. Rebinding position 0 calls startPlayLogic
        // again.
        if (position == 0) {
            holder.videoPlayer.startPlayLogic();
        }
        holder.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        holder.videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        holder.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("qaz", "onClick: ========1=======");
                // This row's rotation helper becomes the one backToPortrait turns back.
                orientationUtils = rowOrientationUtils;
                orientationUtils.resolveByClick();
                holder.videoPlayer.startWindowFullscreen(activity, true, true);
            }
        });
        // These listeners pass the holder's current layout position, but they read status, article
        // id and the other fields through the position captured at bind. A full rebind reattaches
        // them with the new position.
        holder.videoPlayer.getButtonCollectlayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectListener != null) {
                    collectListener.onCollectClick(view, holder.getLayoutPosition(), dataList.get(position).getIsUserFavorite(), dataList.get(position).getArticleId());
                }
            }
        });
        holder.videoPlayer.getButtonCommentlayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListener != null) {
                    commentListener.onCommentClick(v, dataList.get(position).getArticleId(), holder.getLayoutPosition());
                }
            }
        });
        holder.videoPlayer.getButtonLikelayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (likeListener != null) {
                    likeListener.onLikeClick(view, holder.getLayoutPosition(), dataList.get(position).getIsUserLike(), dataList.get(position).getArticleId());
                }
            }
        });
        holder.videoPlayer.getButtonSharelayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareListener != null) {
                    // Share hands over the article id, content text and cover value, so the host
                    // has what it needs without looking the item up.
                    shareListener.onShareClick(view, holder.getLayoutPosition(), dataList.get(position).getArticleId(), dataList.get(position).getContent(), dataList.get(position).getCover());
                }
            }
        });
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headListener != null) {
                    headListener.onHeadClick(v, dataList.get(position).getUserId());
                }
            }
        });
        // The back button finishes the hosting activity directly instead of going through a
        // listener.
        holder.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }


    @Override
    public int getItemCount() {
        // The constructor always sets dataList, and later calls only clear it or add to it, so the
        // count is its size.
        return dataList != null ? dataList.size() : 0;
    }

    public void appendItems(List<CommHomeModel.ResdataBean> list) {
        // Example: with 15 rows shown and a batch of 10, the list grows to 25, the insert notice
        // covers positions 15 to 24, and because 10 < 15 noMoreData becomes true. A null or empty
        // batch changes nothing, noMoreData included.
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
            notifyItemRangeInserted(dataList.size() - list.size(), list.size());
            //当之前item数小于一页,则服务器端没有更多数据
            if (list.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    /**
     * Empties the list and resets noMoreData so paging starts again; a full refresh is needed
     * because every row goes away.
     */
    public void clearItems() {
        dataList.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public boolean canLoadMore() {
        return false;
    }

    /**
     * Holds the views of one row, each looked up once by id when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public StandardSwitchVideo videoPlayer;//视频播放视频
        public ImageView coverImage;//视频封面
        public ImageView backButton;//返回
        public RoundedImageView headImage;//用户头像
        public TextView nicknameText;//昵称
        public TextView timeText;//时间


        public MyViewHolder(View itemView) {
            super(itemView);
            videoPlayer = (StandardSwitchVideo) itemView.findViewById(R.id.sd_standard_video);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_standard_video_cover);
            backButton = (ImageView) itemView.findViewById(R.id.iv_standard_video_back);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_standard_video_head);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_standard_video_nickname);
            timeText = (TextView) itemView.findViewById(R.id.tv_standard_video_time);

        }
    }

    /**
     * Each setter replaces the earlier listener, and passing null makes the matching tap do
     * nothing.
     */
    public void setOnCollectClickListener(VideoCollectListener listener) {
        this.collectListener = listener;
    }

    public void setOnCommentClickListener(VideoCommentListener listener) {
        this.commentListener = listener;
    }

    public void setOnLikeClickListener(VideoLikeListener listener) {
        this.likeListener = listener;
    }

    public void setOnHeadClickListener(VideoHeadListener listener) {
        this.headListener = listener;
    }

    public void setOnShareClickListener(VideoShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * Like and collect callbacks receive the status string held in dataList at tap time, next to
     * the article id.
     */
    public interface VideoShareListener {
        void onShareClick(View v, int position, String articleId, String content, String cover);
    }

    public interface VideoHeadListener {
        void onHeadClick(View v, String id);
    }

    public interface VideoLikeListener {
        void onLikeClick(View v, int position, String status, String articleId);
    }

    public interface VideoCollectListener {
        void onCollectClick(View v, int position, String status, String articleId);
    }

    public interface VideoCommentListener {
        void onCommentClick(View v, String articleId, int position);
    }

    private void startFullscreen(StandardGSYVideoPlayer player) {
        player.startWindowFullscreen(activity, true, true);
    }

    /**
     * Does nothing before the first bind. Otherwise it acts on the player of the row last bound or
     * put in fullscreen, whichever came later.
     */
    public void backToPortrait() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }
}
