/*
 * Shows a full-screen vertical feed of videos that settles on one item per swipe, starts the
 * settled video once scrolling stops, and pauses the playing one when it leaves the visible range.
 * Pages come from the video-list request, starting at page 1 with the articleId, type and id from
 * the intent. When the second-to-last row comes into view, the next page is requested, until an
 * empty page arrives. dataList and the adapter hold the same items in the same order, so a row
 * position indexes both. Favorite, like, share and comment-count changes write to dataList and
 * then redraw that row.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.adapter.VerticalSlidingVideoListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.UserCommentModel;
import com.midezo.ft.bean.sendHomeShareModel;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ShareCallback;
import com.midezo.ft.utils.ShareHelper;
import com.midezo.ft.utils.popup.VideoCommentPopup;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements every VideoCommentPopup callback itself, so showCommentPopup passes this activity for
 * each listener slot and the popup's replies, likes, profile taps and count changes all land in
 * the methods below.
 */
public class ActivityVerticalSliding extends BaseActivity implements VideoCommentPopup.ReplyListener, VideoCommentPopup.ItemActionListener, VideoCommentPopup.CommentSelectListener, VideoCommentPopup.ItemClickListener, VideoCommentPopup.CommentCountListener {

    @BindView(R.id.recycler)
    RecyclerView rvPage2;
    @BindView(R.id.srl_page)
    SmartRefreshLayout mSmartR;

    /**
     * Shared by the scroll listener, which reads visible positions from it, and by snapHelper when
     * the idle handler looks for the settled item.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Its snap view is the item that gets played when scrolling goes idle.
     */
    private PagerSnapHelper snapHelper;
    private VerticalSlidingVideoListAdapter videoAdapter;
    /**
     * 第一个可见
     */
    public int firstVisible;

    /**
     * 最后一个可见
     */
    public int lastVisible;

    /**
     * 当前页面可见总数
     */
    public int visibleCount;

    /**
     * Last page asked for. It is raised before each load-more request and lowered again if that
     * request fails, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Set while a load-more request is in flight so further scroll events don't start duplicates.
     * Both request callbacks clear it, whatever the reply holds.
     */
    private boolean isLoadingMore;
    /**
     * Set once a load-more returns an empty page. Nothing clears it, so no further pages are
     * requested while this activity lives.
     */
    private boolean noMoreData;
    private ShareHelper shareHelper;
    private String articleId;
    private String type;
    private String id;

    /**
     * Cleared and appended only together with the adapter in loadData, which keeps a row position
     * valid for both.
     */
    private List<CommHomeModel.ResdataBean> dataList = new ArrayList<>();
    private String logTag = "qaz";
    private AppPreferences userManager;
    /**
     * Share text from the last successful getShareText reply. It is null until such a reply
     * arrives.
     */
    private String shareContent;
    /**
     * Row of the last share click. reportShare reads it when the share-count reply returns, not
     * when the share began.
     */
    private int clickedPosition;
    private VideoCommentPopup commentPopup;
    /**
     * Row whose comment popup was opened last. onCountChanged writes the new count into this row.
     */
    private int commentPosition;
    /**
     * Platform chosen in shareArticle. A flag other than 1 to 4 leaves the previous value in
     * place.
     */
    private SHARE_MEDIA shareMedia;

    @Override
    protected void onDestroy() {
        // Frees the share helper and all GSY players. The popup is dismissed so its window is not
        // left attached to a destroyed activity.
        super.onDestroy();
        shareHelper.release(ActivityVerticalSliding.this);
        GSYVideoManager.releaseAllVideos();
        if (commentPopup != null) {
            if (commentPopup != null) {
                commentPopup.dismiss();
                commentPopup = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle to the GSY player manager, so the current video pauses and
        // resumes with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onBackPressed() {
        // If a player is in full screen, this press only leaves full screen and the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    private void backToPortrait() { // 竖屏
        if (videoAdapter != null && videoAdapter.canLoadMore())
            videoAdapter.backToPortrait();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before binding, since ButterKnife looks the views up in it.
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.album_colorPrimary));
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        shareHelper = new ShareHelper(ActivityVerticalSliding.this);
        articleId = intent.getStringExtra("articleId");
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        // Without an articleId no request is made and the list stays empty. The first request is a
        // refresh with the loading dialog shown.
        if (!CommonUtils.isEmpty(articleId)) {
            loadData(true, articleId, page, true, type, id);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        userManager = AppPreferences.getInstance();
        // Attaching the snap helper makes each fling settle on exactly one item.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPage2);
        // The adapter starts empty; rows arrive through appendItems in the paged loadData.
        videoAdapter = new VerticalSlidingVideoListAdapter(this, null);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPage2.setLayoutManager(layoutManager);
        rvPage2.setAdapter(videoAdapter);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        // The layout's own pull-to-refresh and load-more are off; paging is driven by the scroll
        // listener below.
        mSmartR.setEnableRefresh(false);
        mSmartR.setEnableLoadMore(false);
        mSmartR.setEnableRefresh(false);
        rvPage2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // visibleCount is last minus first. For example, rows 3 and 4 on screen give 1,
                // not 2.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisible - firstVisible;
                // A negative play position means nothing is playing. The video is paused only when
                // its tag is "page" and its row has left the visible range, e.g. row 2 playing
                // while rows 3 to 4 are shown.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("page")
                            && (position < firstVisible || position > lastVisible)) {
                        GSYVideoManager.onPause();
                    }
                }
                // This local shadows the field of the same name, but it comes from the same
                // RecyclerView.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Asks for the next page when the last visible row is within two of the end;
                    // with 10 items, showing row 8 requests page+1. The request is a load-more
                    // without the loading dialog.
                    if (!isLoadingMore && !noMoreData && lastVisibleItem >= layoutManager.getItemCount() - 2) {
                        isLoadingMore = true;
                        page++;
                        loadData(false, articleId, page, false, type, id);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // After scrolling stops, the item the snap helper settled on starts
                        // playing. Other view holder types are ignored.
                        View snapView = snapHelper.findSnapView(layoutManager);
                        RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(snapView);
                        if (viewHolder != null) {
                            if (viewHolder instanceof VerticalSlidingVideoListAdapter.MyViewHolder) {
                                ((VerticalSlidingVideoListAdapter.MyViewHolder) viewHolder).videoPlayer.startPlayLogic();
                            }
                        }
                        break;
                }
            }
        });

        videoAdapter.setOnCollectClickListener(new VerticalSlidingVideoListAdapter.VideoCollectListener() {
            @Override
            public void onCollectClick(View v, int position, String isCollect, String articleId) {
                // Login is required for this and the other row actions.
                if (!userManager.isLoginSuccess()) {
                    CommonUtils.showToast("请先登陆");
                } else {
                    // isCollect "0" means not yet favorited. The flag and count change before the
                    // request, so the row updates at once; e.g. a count of 7 becomes 8. Counts go
                    // through Integer.parseInt, so they must be numeric text.
                    if (isCollect.equals("0")) {
                        CommonUtils.playLikeAnimation(v);
                        dataList.get(position).setIsUserFavorite("1");
                        dataList.get(position).setUserFavoriteNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserFavoriteNum()) + 1));
                        updateFavorite(position, "1", articleId);
                    } else {
                        dataList.get(position).setIsUserFavorite("0");
                        dataList.get(position).setUserFavoriteNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserFavoriteNum()) - 1));
                        updateFavorite(position, "0", articleId);
                    }
                    // Payload 0 lets the adapter's payload-aware bind refresh only part of this
                    // row.
                    videoAdapter.notifyItemChanged(position, 0);
                }
            }

        });
        videoAdapter.setOnCommentClickListener(new VerticalSlidingVideoListAdapter.VideoCommentListener() {
            @Override
            public void onCommentClick(View v, String articleId, int position) {
                // Saved so onCountChanged knows which row to update when the popup reports a new
                // comment count.
                commentPosition = position;
                showCommentPopup(articleId);
            }
        });
        videoAdapter.setOnHeadClickListener(new VerticalSlidingVideoListAdapter.VideoHeadListener() {
            @Override
            public void onHeadClick(View v, final String userId) {
                if (!userManager.isLoginSuccess()) {
                    CommonUtils.showToast("请先登陆");
                } else {
                    // Your own ID opens the mine page; anyone else's opens the user page. Both get
                    // the userId extra.
                    if (userId.equals(userManager.getUserId())) {
                        Intent intent = new Intent(ActivityVerticalSliding.this, ActivityMineHomePage.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivityVerticalSliding.this, ActivityUserHomePage.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    }
                }
            }
        });
        videoAdapter.setOnLikeClickListener(new VerticalSlidingVideoListAdapter.VideoLikeListener() {
            @Override
            public void onLikeClick(View v, int position, String isLike, String id) {
                // Same pattern as favorites: the flag and like count change first, e.g. 5 becomes
                // 6 on a like. updateLike undoes this if the server rejects it.
                if (!userManager.isLoginSuccess()) {
                    CommonUtils.showToast("请先登陆");
                } else {
                    if (isLike.equals("0")) {
                        CommonUtils.playLikeAnimation(v);
                        dataList.get(position).setIsUserLike("1");
                        dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum()) + 1));
                        updateLike(position, articleId, "1", "1");
                    } else {
                        dataList.get(position).setIsUserLike("0");
                        dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum()) -1));
                        updateLike(position, articleId, "0", "1");
                    }
                    videoAdapter.notifyItemChanged(position, 0);
                }
            }
        });
        videoAdapter.setOnShareClickListener(new VerticalSlidingVideoListAdapter.VideoShareListener() {
            @Override
            public void onShareClick(View v, int position, String id, String userLikeNum, String userCommentNum) {
                // Remembered for reportShare, which writes the returned share count into this row.
                clickedPosition = position;
                showShareDialog(id, userLikeNum, userCommentNum);
            }
        });
    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View v) throws ParseException {

    }

    /**
     * Fetches one page of videos. isRefresh replaces the current list, and isLoading shows the
     * blocking loading dialog. Its page parameter shadows the field, which is why the failure path
     * names the field explicitly. The reply is handled through videoAdapter, which the no-argument
     * loadData creates.
     */
    private void loadData(final boolean isRefresh, String articleId, int page, boolean isLoading, String type, String id) {
        if (isLoading) {
            LoadingDialog.displayLoading(this);
        }
        ApiRequests.getVideoList(articleId, String.valueOf(page), type, id, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommHomeModel model = (CommHomeModel) response.body();
                LoadingDialog.hideLoading();
                // Cleared before any checks, so a null or rejected reply still lets a later scroll
                // request more.
                isLoadingMore = false;
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (model.getResdata() != null) {
                            if (model.getResdata().size() > 0) {
                                // A refresh with at least one item replaces the list. An empty
                                // refresh leaves the old list alone.
                                if (isRefresh) {
                                    dataList.clear();
                                    videoAdapter.clearItems();
                                }
                                // Both copies get the same items in the same order, keeping
                                // adapter positions valid for dataList.
                                dataList.addAll(model.getResdata());
                                videoAdapter.appendItems(model.getResdata());
                            } else if (!isRefresh) {
                                noMoreData = true;
                            }
                        }
                    } else {
                        // A non-zero rescode hides the whole list container, ends the layout's
                        // load-more state and shows the server message.
                        mSmartR.setVisibility(View.GONE);
                        mSmartR.finishLoadMore();
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.hideLoading();
                isLoadingMore = false;
                // Only load-more moves the page back. For example, a failed page 3 resets the
                // field to 2, so the next trigger asks for 3 again.
                if (!isRefresh) {
                    ActivityVerticalSliding.this.page--;
                }
            }
        });
    }

    /**
     * Passes the like count as title and the comment count as content to shareArticle, with flags
     * 1 to 4 for WeChat friend, WeChat circle, QQ and Weibo.
     */
    private void showShareDialog(final String id, final String title, final String content) {
        final ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setCancelable(true); //点击返回键可取消
        shareDialog.setCanceledOnTouchOutside(true); //点击空白区域可取消
        shareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int itemId) {
                switch (itemId) {
                    case R.id.tv_share_weixin:
                        // Each option first checks that its client app is installed. Both WeChat
                        // options check the same WEIXIN client.
                        if (UMShareAPI.get(ActivityVerticalSliding.this).isInstall(ActivityVerticalSliding.this, SHARE_MEDIA.WEIXIN)) {
                            shareArticle(id, 1, content, title);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(ActivityVerticalSliding.this).isInstall(ActivityVerticalSliding.this, SHARE_MEDIA.WEIXIN)) {
                            shareArticle(id, 2, content, title);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(ActivityVerticalSliding.this).isInstall(ActivityVerticalSliding.this, SHARE_MEDIA.QQ)) {
                            shareArticle(id, 3, content, title);
                        } else {
                            CommonUtils.showToast("请安装QQ客户端");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(ActivityVerticalSliding.this).isInstall(ActivityVerticalSliding.this, SHARE_MEDIA.SINA)) {
                            shareArticle(id, 4, content, title);
                        } else {
                            CommonUtils.showToast("请安装微博客户端");
                        }
                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * Maps the flag to a SHARE_MEDIA target and shares a link carrying the articleId.
     */
    private void shareArticle(final String articleId, int flag, String content, String title) {
        if (flag == 1) {
            //微信好友
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (flag == 2) {
            //微信圈
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (flag == 3) {
            //QQ
            shareMedia = SHARE_MEDIA.QQ;
        } else if (flag == 4) {
            //微博
            shareMedia = SHARE_MEDIA.SINA;
        }
        // Success, failure and cancel all call reportShare, so the share-count request is sent
        // whatever the outcome.
        shareHelper.share(this, getShareDescription(),
                title, "http://m.sharesite.example/sharecommunity/sharecommunity.html?articleId=" + articleId, content, shareMedia, new ShareCallback() {

                    @Override
                    public void onSuccess() {
                        Log.i(logTag, "onSuccess: ");
                        reportShare(articleId);
                    }

                    @Override
                    public void onFailure() {
                        Log.i(logTag, "onFaild: ");
                        reportShare(articleId);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(logTag, "onCancel: ");
                        reportShare(articleId);
                    }
                });
    }

    /**
     * Starts an async request for the share text but returns at once. The value returned is what
     * an earlier reply stored, or the fixed fallback if none has. The first share therefore uses
     * the fallback, and a later reply only affects following shares.
     */
    private String getShareDescription() {
        ApiRequests.getShareText("1", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                // Only a code of "0" stores the text. Other replies and failures keep the cached
                // value.
                if (model != null && model.getCode().equals("0")) {
                    shareContent = model.getData().toString();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });

        return CommonUtils.isEmpty(shareContent) ? "换种方式去旅行，换个角度看世界" : shareContent;
    }

    /**
     * On rescode 0, copies the server's share count into the row at clickedPosition and redraws
     * it; otherwise it shows the server message. Network failures are ignored.
     */
    private void reportShare(final String articleId) {
        ApiRequests.addShareCount(articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeShareModel model = (sendHomeShareModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // clickedPosition is read here at reply time, so a share click made in the
                        // meantime would redirect this update.
                        dataList.get(clickedPosition).setUserShareNum(model.getResdata().getUserShareNum());
                        CustomToast.show(ActivityVerticalSliding.this, "分享成功", 0, true);
                        videoAdapter.notifyItemChanged(clickedPosition, 0);
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * On code "0", sets the favorite flag to the requested value again and toasts the result. Any
     * other code shows the server message and leaves dataList as the click handler set it.
     */
    private void updateFavorite(final int position, final String isLike, final String articleId) {
        ApiRequests.favoriteArticle(articleId, isLike, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        if (isLike.equals("1")) {
                            dataList.get(position).setIsUserFavorite("1");
                            //收藏成功
                            CustomToast.show(ActivityVerticalSliding.this, "加入收藏成功", 0, true);
                        } else {
                            dataList.get(position).setIsUserFavorite("0");
                            //取消收藏
                            CustomToast.show(ActivityVerticalSliding.this, "取消收藏成功", 0, true);
                        }
                        videoAdapter.notifyItemChanged(position, 0);
                    } else {
                        CommonUtils.showToast(model.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * On code "0", only a like gets a toast, and the row is redrawn either way. The video rows
     * pass type "1"; comment likes reuse the same request with "2".
     */
    private void updateLike(final int position, final String articleId, final String isLike, String type) {
        ApiRequests.likeArticle(articleId, isLike, type, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        if (isLike.equals("1")) {
                            CustomToast.show(ActivityVerticalSliding.this, CommonUtils.getLikeSuccessText(), 0, true);
                        }
                        videoAdapter.notifyItemChanged(position, 0);
                    } else {
                        // A rejected reply reverses the click handler's change. For example, a
                        // like that raised 5 to 6 goes back to 5 with the flag "0".
                        if (isLike.equals("1")) {
                            dataList.get(position).setIsUserLike("0");
                            dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum()) - 1));
                        } else {
                            dataList.get(position).setIsUserLike("1");
                            dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum()) + 1));
                        }

                        videoAdapter.notifyItemChanged(position, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    private void loadComments(String articleId, String revmId) {
        ApiRequests.getArticleComments(articleId, revmId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UserCommentModel model = (UserCommentModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (model.getResdata().getComment().size() > 0) {
                            if (model.getResdata().getComment() != null) {
                            }
                        }
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * 显示评论弹窗
     */
    private void showCommentPopup(String articleId) {
        // A new popup is built on each open and replaces the field, so later callbacks reach only
        // the newest one.
        commentPopup = new VideoCommentPopup(articleId, ActivityVerticalSliding.this, ActivityVerticalSliding.this,
                ActivityVerticalSliding.this, ActivityVerticalSliding.this, ActivityVerticalSliding.this, ActivityVerticalSliding.this);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.4f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        if (commentPopup != null) {
            // ADJUST_PAN pans the window so the popup's input stays visible when the keyboard
            // opens.
            commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            commentPopup.showAsDropDown(mSmartR, 80, 0, 0);
            // The window is dimmed to 0.4 alpha while the popup is shown, and the dismiss listener
            // restores 1.0.
            setWindowAlpha(0.4f);
            commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setWindowAlpha(float alpha) {
        // The attributes must be set back on the window for the new alpha to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onItemAction(int position, String articleId, String commentId) {
        // Opening a comment's details passes its article and comment IDs with type "2".
        Intent intent = new Intent(ActivityVerticalSliding.this, ActivityDynamicCommentDetails.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    @Override
    public void onReply(int position, String commentId, String articleId, String commentValue) {
        // New comments and replies both go through submitComment with the comment ID the popup
        // supplies.
        submitComment(articleId, commentId, commentValue);
    }

    @Override
    public void onItemClick(int position, String isLike, String commentId, View view) {
        // isLike "0" means not yet liked, so the click likes; otherwise it unlikes. Unlike the
        // video rows, nothing changes locally first; the popup reloads its comments once the
        // server accepts.
        if (!userManager.isLoginSuccess()) {
            CommonUtils.showToast("请先登陆");
        } else {
            if (isLike.equals("0")) {
                //点赞
                CommonUtils.playLikeAnimation(view);
                likeComment(commentId, "1", "2");
            } else {
                //取消点赞
                likeComment(commentId, "0", "2");
            }
        }
    }

    @Override
    public void onSelect(String id) {
        // Same profile routing as the avatar click, but without a login check.
        if (id.equals(userManager.getUserId())) {
            Intent intent = new Intent(ActivityVerticalSliding.this, ActivityMineHomePage.class);
            intent.putExtra("userId", id);
            startActivity(intent);
        } else {
            Intent intent = new Intent(ActivityVerticalSliding.this, ActivityUserHomePage.class);
            intent.putExtra("userId", id);
            startActivity(intent);
        }
    }

    /**
     * 点赞评论
     */
    private void likeComment(String commentId, String isLike, String type) {
        // On code "0", the popup reloads its comments with an empty argument; otherwise the server
        // message is shown.
        ApiRequests.likeArticle(commentId, isLike, type, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        commentPopup.reloadComments("");
                    } else {
                        CommonUtils.showToast(model.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * 发表评论或者回复评论
     */
    private void submitComment(String articleId, String commentId, String commentValue) {
        // The loading dialog is hidden in both callbacks. On success, the keyboard closes before
        // the popup reloads its comments.
        LoadingDialog.displayLoading(this);
        ApiRequests.publishComment(articleId, commentId, commentValue, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                LoadingDialog.hideLoading();
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        CommonUtils.hideKeyboard(ActivityVerticalSliding.this);
                        commentPopup.reloadComments("");
                    } else {
                        CommonUtils.showToast(model.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.hideLoading();
            }
        });
    }

    @Override
    public void onCountChanged(String number) {
        // The popup reports the count as text. It goes into the row saved as commentPosition,
        // which is redrawn with payload 3.
        dataList.get(commentPosition).setUserCommentNum(number);
        videoAdapter.notifyItemChanged(commentPosition, 3);
    }
}
