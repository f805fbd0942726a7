/*
 * Shows a club's posts in a paged, pull-to-refresh list, taking the club id from the hosting
 * ActivityClubHomePage when attached and fetching pages through ApiRequests. Adapter callbacks
 * drive likes, follows, favourites, hiding an author's posts, reporting and sharing. Each server
 * reply updates the local dynamicList and then notifies the adapter at the same index, so both
 * lists must stay in the same order. Scrolling pauses a "page"-tagged video once it leaves view,
 * and when scrolling stops the first fully visible player is started. A details screen opened for
 * result and a sticky EventBus string event both feed changes back into the list.
 */
package com.midezo.ft.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.circle.ActivityVerticalSliding;
import com.midezo.ft.activity.club.ActivityClubHomePage;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.activity.myself.ActivityReport;
import com.midezo.ft.adapter.CircleHomePageAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.bean.sendHomeShareModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ShareCallback;
import com.midezo.ft.utils.ShareHelper;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.ShareCircleDialog;
import com.midezo.ft.view.ShareDialog;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * initListener uses the adapter, refreshLayout and recyclerView that initView creates, so initView
 * must run first or those calls hit null fields; initData must also run before onDestroy, which
 * releases shareUtil.
 */
public class FragmentClubIntroduce extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private  RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView emptyPageView;
    private LinearLayoutManager layoutManager;
    private LoadingDialog loadingDialog;
    private CircleHomePageAdapter adapter;
    /**
     * Mirrors the adapter's items index for index; every handler reads and writes an entry here by
     * position and then notifies the adapter at that same position.
     */
    private List<CommHomeModel.ResdataBean> dynamicList = new ArrayList<>();
    /**
     * One-based page index: set back to 1 on refresh or on the detail-switch event, and raised by
     * one on each load-more that the adapter does not flag as finished.
     */
    private int pageNumber = 1;
    private AppPreferences userAccount;
    /**
     * Reused for every image preview and cleared before it is filled, so it only ever holds the
     * images of the last tapped post.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private ShareHelper shareUtil;
    /**
     * Set by shareArticle from the platform code; an unknown code leaves the previous value in
     * place.
     */
    private SHARE_MEDIA shareMedia;
    private String clubId;
    /**
     * Position of the post whose share button was last tapped; recordShare reads it when its
     * response arrives, not when the share started.
     */
    private int sharePosition;
    /**
     * Cached text from the server; getShareText falls back to a fixed default while this is empty.
     */
    private String shareText;
    /**
     * Position of the post opened for details, read back in onActivityResult to update that entry.
     */
    private int selectedPosition;
    /**
     * This request code and the result code below must both match in onActivityResult before any
     * extras are applied.
     */
    private int detailsRequestCode = 1;
    private int detailsResultCode = 2;
    private int pendingPosition;
    private String pendingContent;
    private String pendingTitle;

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoType.setShowType(4);
        GSYVideoManager.onResume(false);
        MobclickAgent.onPageStart("FragmentUserDynamic");
        // onStop unregisters, so each resume registers again; the check stops a second register
        // call, which EventBus rejects for a subscriber that is already registered. Sticky events
        // posted meanwhile reach onEventMainThread right after this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentUserDynamic");
    }

    @Override
    public void onStop() {
        // Pairs with onResume: image loading is paused and the subscriber removed whenever the
        // fragment stops.
        com.bumptech.glide.Glide.with(this).pauseRequests();
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees every video player and the share helper made in initData, then hands this fragment
        // to the watcher from BaseApplication.
        GSYVideoManager.releaseAllVideos();
        shareUtil.release(getActivity());
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The inflated view is kept across calls, so a recreated view hierarchy reuses the same
        // rootView and the widgets it holds.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dynamic_base_layout, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent; detaching it from the previous container lets the
        // caller add it again without an IllegalStateException.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        userAccount = AppPreferences.getInstance();
        shareUtil = new ShareHelper(getActivity());
        GSYVideoType.setShowType(4);
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_circle_dynamic);
        emptyPageView = (NestedScrollView) rootView.findViewById(R.id.nest_blank_page);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CircleHomePageAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
        // clubId comes from onAttach; with no club id the first page is not requested here, and
        // the loading dialog is shown only for this initial load.
        if (!CommonUtils.isEmpty(clubId))
            loadDynamicList(true, clubId, true, pageNumber);
    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initListener() {
        userAccount = AppPreferences.getInstance();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();
        // With automatic load-more off, a further page is requested only when the user pulls up at
        // the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // finishLoadMore below runs at once, both on the no-more branch and before the
                // next page arrives, so the footer closes without waiting for the request.
                if (adapter.isNoMore()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    pageNumber = pageNumber + 1;
                    loadDynamicList(false, clubId, false, pageNumber);
                }
                refreshlayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After one second the list is reloaded from page 1 without the loading dialog;
                // finishRefresh is called right after the request is sent, not when its reply
                // comes back.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber = 1;
                        loadDynamicList(true, clubId, false, pageNumber);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        adapter.setOnImageClickListener(new CircleHomePageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View item, int position, List<String> imagesList) {
                // Each image URL becomes an unpacked JPEG LocalMedia entry, and the preview always
                // opens at the first image rather than at the tapped one.
                mediaList.clear();
                for (String st : imagesList) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(st);
                    media.setPictureType("image/jpeg");
                    media.setCompressed(false);
                    mediaList.add(media);
                }
                PicturePreviewHelper.create(getActivity()).preview(0, mediaList);
            }
        });
        adapter.setOnFollowClickListener(new CircleHomePageAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(View item, int position, String operateType, String relationId) {
                // Sends the opposite state: a current "0" asks for "1", any other value asks for
                // "0"; setFollow then applies the relation the server returns.
                if (operateType.equals("0")) {
                    setFollow(position, "1", relationId);
                } else {
                    setFollow(position, "0", relationId);
                }
            }
        });
        adapter.setOnShareClickListener(new CircleHomePageAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(View item, String articleId, String articleContent, String articleTitle, String coverImage, int articlePosition, String articleFlag) {
                sharePosition = articlePosition;
                showShareDialog(articleId, articleContent, articleTitle, coverImage);
            }
        });
        adapter.setOnLikeClickListener(new CircleHomePageAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View item, int position, String operateType, String articleId) {
                // Flag and count change locally before the request, with the count parsed as an
                // integer, e.g. "12" becomes "13" on like and "11" on unlike; sendLike reverts
                // this if the server replies with a non-zero code.
                if (operateType.equals("0")) {
                    dynamicList.get(position).setIsUserLike("1");
                    dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) + 1));
                    sendLike(position, articleId, "1", "1");
                    CommonUtils.playLikeAnimation(item);
                } else {
                    dynamicList.get(position).setIsUserLike("0");
                    dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) - 1));
                    sendLike(position, articleId, "0", "1");
                }
                adapter.notifyItemChanged(position, 0);
            }
        });
        adapter.setOnCommentClickListener(new CircleHomePageAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(View item, int position, String articleId, String articleType) {
                // The playing video is paused before leaving, and the position is stored so
                // onActivityResult can write the returned counts to the same entry.
                GSYVideoManager.onPause();
                selectedPosition = position;
                Intent intent = new Intent(getContext(), ActivityDynamicDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", articleType);
                startActivityForResult(intent, detailsRequestCode);
            }
        });

        adapter.setOnUserClickListener(new CircleHomePageAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(View item, String userId) {
                // The user's own id opens ActivityMineHomePage; any other id opens
                // ActivityUserHomePage with that id.
                if (userId.equals(userAccount.getUserId())) {
                    Intent intent = new Intent(getContext(), ActivityMineHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), ActivityUserHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnMoreClickListener(new CircleHomePageAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(View item, int position, String articleId, String userId, String articleTitle, String articleContent, String deletable, String coverImage) {
                showMoreDialog(articleId, userId, deletable, position);
            }
        });
        adapter.setOnDetailClickListener(new CircleHomePageAdapter.OnDetailClickListener() {
            @Override
            public void onDetailClick(View item, int position, String articleId) {
                Intent intent = new Intent(getContext(), ActivityVerticalSliding.class);
                intent.putExtra("articleId", articleId);
                // The vertical browser receives the article id, the type "3" and the club id so it
                // can page through this club's posts.
                intent.putExtra("type", "3");
                intent.putExtra("id", clubId);
                startActivity(intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisible;
            int lastVisible;
            // Tracks whether the list is moving: dragging and settling set it, and the idle state
            // clears it and then tries to start a visible video.
            boolean scrolling = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrolling = false;
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrolling = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // These adapter positions bound the on-screen range; the count derived from them
                // is stored in the shared visibleCount field that autoPlayVideo reads.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // This is the count of visible positions, both ends included. First 3 and last 6
                // give 4.
                visibleCount = lastVisible - firstVisible + 1;
                // A video tagged "page" is paused once its position leaves the visible range, e.g.
                // with rows 3 to 6 visible a video at position 8 is paused, while one at 5 keeps
                // playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("page")) {
                        if (position < firstVisible || position > lastVisible) {
                            GSYVideoManager.onPause();
                        }
                    }
                }
            }
        });
    }


    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /**
     * Written on each scroll and read by autoPlayVideo; before the first scroll it is 0, so that
     * method checks no child and releases all videos.
     */
    public int visibleCount;

    // 找到第一个完整可见的视频，未播放或出错时自动播放；没有则释放所有视频
    private void autoPlayVideo(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // getChildAt indexes the children currently laid out on screen, not adapter positions, so
        // i runs over at most the visibleCount rows in view.
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null) {
                if (layoutManager.getChildAt(i).findViewById(R.id.iv_circle_cover_video) != null) {
                    StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) layoutManager.getChildAt(i).findViewById(R.id.iv_circle_cover_video);
                    Rect rect = new Rect();
                    videoPlayer.getLocalVisibleRect(rect);
                    int videoHeight = videoPlayer.getHeight();
                    // The player counts as fully visible only when its visible rect starts at 0
                    // and ends at its own height; a 400-pixel player showing 0 to 250 is skipped.
                    if (rect.top == 0 && rect.bottom == videoHeight) {
                        // The start button is pressed only in state 0 or 7; a fully visible player
                        // in any other state is left alone, and the method still returns so no
                        // video is released.
                        if (videoPlayer.getCurrentState() == 0 || videoPlayer.getCurrentState() == 7) {
                            videoPlayer.getStartButton().performClick();
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when no child holds a fully visible player, so nothing keeps playing once
        // every video is partly off screen.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Playback follows visibility: hiding the fragment pauses the current video and showing it
        // resumes the video.
        if (hidden) {
            GSYVideoManager.onPause();
        } else {
            GSYVideoManager.onResume(true);
        }
    }

    // 加载动态列表
    private void loadDynamicList(final boolean isRefresh, String infoId, boolean isLoading, int pageNumber) {
        // isLoading only controls the dialog; hideLoading in both callbacks runs whether or not
        // the dialog was shown.
        if (isLoading) {
            LoadingDialog.displayLoading(getContext());
        }

        ApiRequests.getCircleDynamicList(infoId, String.valueOf(pageNumber), "0", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommHomeModel commendModel = (CommHomeModel) response.body();
                LoadingDialog.hideLoading();
                if (commendModel != null) {
                    if (commendModel.getRescode() == 0) {
                        // A non-empty page reveals the list, and on refresh first clears both
                        // dynamicList and the adapter so the two start empty together before the
                        // same items are appended to each.
                        if (commendModel.getResdata() != null && commendModel.getResdata().size() > 0) {
                            emptyPageView.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (isRefresh) {
                                dynamicList.clear();
                                adapter.clearItems();
                            }
                            dynamicList.addAll(commendModel.getResdata());
                            adapter.addItems(commendModel.getResdata());
                        } else {
                            // An empty page on refresh shows the blank view; an empty load-more
                            // page changes nothing, and pageNumber keeps its raised value.
                            if (isRefresh) {
                                emptyPageView.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        // A non-zero result code shows the blank page and the server message,
                        // whatever the isRefresh value.
                        emptyPageView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(commendModel.getResmsg());
                    }
                } else {
                    // A missing body ends the refresh with a failed state and closes any load-more
                    // footer; the list keeps what it had.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.hideLoading();
                // A failed network call shows the blank page only on refresh; a failed load-more
                // leaves the current items shown.
                if (isRefresh) {
                    emptyPageView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    // 动态点赞与取消点赞
    private void sendLike(final int position, String articleId, final String like, final String type) {
        ApiRequests.likeArticle(articleId, like, type, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msgModel = (Msg) response.body();
                if (msgModel != null) {
                    // On success the local state set by the like click is kept and a success toast
                    // appears only for a like; on a non-zero code the local change is undone.
                    if (msgModel.getCode().equals("0")) {
                        if (like.equals("1")) {
                            CustomToast.show(getContext(), CommonUtils.getLikeSuccessText(), Toast.LENGTH_SHORT, true);
                        }
                        adapter.notifyItemChanged(position, 0);
                    } else {
                        // Undoes the local change: a failed unlike turns the flag back to "1" and
                        // adds one again, e.g. 4 back to 5; a failed like sets "0" and subtracts
                        // one.
                        if (like.equals("0")) {
                            dynamicList.get(position).setIsUserLike("1");
                            dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) + 1));
                        } else {
                            dynamicList.get(position).setIsUserLike("0");
                            dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) - 1));
                        }
                        adapter.notifyItemChanged(position, 0);
                    }
                }
            }

            // A network failure leaves the local like state as it was set by the click.
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    // 动态收藏与取消收藏
    private void setFavorite(final int position, final String state, String articleId) {
        ApiRequests.favoriteArticle(articleId, state, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msgModel = (Msg) response.body();
                if (msgModel != null) {
                    // The favourite flag changes locally only after a success code, with state "1"
                    // setting it and any other state clearing it; a failure leaves the entry as it
                    // was.
                    if (msgModel.getCode().equals("0")) {
                        if (state.equals("1")) {
                            dynamicList.get(position).setIsUserFavorite("1");
                            CustomToast.show(getContext(), "加入收藏成功", Toast.LENGTH_SHORT, true);
                        } else {
                            dynamicList.get(position).setIsUserFavorite("0");
                            CustomToast.show(getContext(), "取消收藏成功", Toast.LENGTH_SHORT, true);
                        }
                        adapter.notifyItemChanged(position, 0);
                    } else {
                        CommonUtils.showToast(msgModel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    // 用户关注与取消关注
    private void setFollow(final int position, final String status, final String relationId) {
        ApiRequests.followUser(status, relationId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeFollowModel followModel = (sendHomeFollowModel) response.body();
                if (followModel != null) {
                    if (followModel.getRescode() == 0) {
                        if (status.equals("0")) {
                            CustomToast.show(getContext(), "取消关注成功", Toast.LENGTH_SHORT, true);
                        } else {
                            CustomToast.show(getContext(), "关注成功", Toast.LENGTH_SHORT, true);
                        }
                        // The stored relation comes from the server reply rather than from the
                        // requested status, and payload 2 lets the adapter rebind just the follow
                        // part.
                        dynamicList.get(position).setIsFollower(followModel.getResdata().getRelation());
                        adapter.notifyItemChanged(position, 2);
                    } else {

                        CommonUtils.showToast(followModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be ActivityClubHomePage; any other activity makes this cast throw a
        // ClassCastException. The id is read here, before initView uses it.
        clubId= ((ActivityClubHomePage)activity).getClubId();
    }
    // 显示分享
    private void showShareDialog(final String articleId, final String articleContent, final String articleTitle, final String coverImage) {
        ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int resourceId) {
                // Each option checks with UMShareAPI that the matching app is installed before
                // calling shareArticle with platform codes 1 to 4; otherwise a toast asks the user
                // to install it.
                switch (resourceId) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            // The cover image is passed as both cover and share image, with share
                            // way "1".
                            shareArticle(articleId, 1, articleTitle, coverImage, coverImage, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            shareArticle(articleId, 2, articleTitle, coverImage, coverImage, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                            shareArticle(articleId, 3, articleTitle, coverImage, coverImage, "1");
                        } else {
                            CommonUtils.showToast("请安装QQ客户端");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.SINA)) {
                            shareArticle(articleId, 4, articleTitle, coverImage, coverImage, "1");
                        } else {
                            CommonUtils.showToast("请安装微博客户端");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        shareDialog.show();
    }

    private void showMoreDialog(final String articleId, final String userId, String articleFlag, final int position) {
        ShareCircleDialog shareCircleDialog = new ShareCircleDialog(getContext());
        // Flag "1" calls the static showCollectHideDelete before the dialog is shown.
        if (articleFlag.equals("1")) {
            ShareCircleDialog.showCollectHideDelete();
        }
        shareCircleDialog.setCancelable(true);
        shareCircleDialog.setCanceledOnTouchOutside(true);
        shareCircleDialog.setOnShareClickListener(new ShareCircleDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int resourceId) {
                switch (resourceId) {
                    // One option hides all posts by this author, one files a report through
                    // reportArticle, and one opens ActivityReport; the last two options call
                    // setFavorite with states "1" and "0".
                    case R.id.tv_share_no_see:
                        removeUserItems(userId);
                        break;
                    case R.id.tv_share_no_neutralism:
                        reportArticle(articleId);
                        break;
                    case R.id.tv_share_report:
                        Intent intent = new Intent(getContext(), ActivityReport.class);
                        intent.putExtra("articleId", articleId);
                        startActivity(intent);
                        break;
                    case R.id.tv_share_delete:
                        setFavorite(position, "1", articleId);
                        break;
                    case R.id.tv_share_collect:
                        setFavorite(position, "0", articleId);
                        break;
                }
            }
        });
        shareCircleDialog.show();

    }

    private void removeUserItems(final String userId) {
        ApiRequests.hideUserDynamics(userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msgModel = (Msg) response.body();
                if (msgModel != null) {
                    if (msgModel.getCode().equals("0")) {
                        // After removing index i from both lists, i steps back so the item that
                        // slid into i is checked too; for authors [A, A, B] and A, index 0 is
                        // removed, i becomes -1 and then 0 again, and the second A is removed as
                        // well.
                        for (int i = 0; i < dynamicList.size(); i++) {
                            if (dynamicList.get(i).getUserId().equals(userId)) {
                                dynamicList.remove(i);
                                adapter.removeItem(i);
                                i--;
                            }
                        }
                    } else {
                        CommonUtils.showToast(msgModel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * 友盟分享到第三方平台
     *
     * @param articleId  动态id
     * @param platform   平台（1-微信 2-朋友圈 3-QQ 4-微博）
     * @param title      动态标题
     * @param coverImage 动态封面地址
     * @param imageUrl   分享图片地址
     * @param shareWay   分享途径
     */
    private void shareArticle(final String articleId, int platform, final String title, final String coverImage, final String imageUrl, String shareWay) {
        // Maps the platform code from showShareDialog to a SHARE_MEDIA value: 1 WEIXIN, 2
        // WEIXIN_CIRCLE, 3 QQ, 4 SINA.
        if (platform == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (platform == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (platform == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (platform == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }


        // The link is the share page address with articleId appended; getShareText returns the
        // cached or default text at once while it asks the server again.
        shareUtil.share(getActivity(), getShareText(), imageUrl, "http://m.share.example/sharecommunity/sharecommunity.html?articleId="+articleId+"", title, shareMedia, new ShareCallback() {
            @Override
            public void onSuccess() {
                Log.i("qaz", "onSuccess: ");
                // Every outcome, including failure and cancel, calls recordShare, so the share
                // count request is sent whatever the user did in the other app.
                recordShare(articleId);
            }

            @Override
            public void onFailure() {
                Log.i("qaz", "onFaild: ");
                recordShare(articleId);
            }

            @Override
            public void onCancel() {
                Log.i("qaz", "onCancel: ");
                recordShare(articleId);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a details screen opened from the comment click and closed with result code 2
        // updates the list, always at selectedPosition.
        if (requestCode == detailsRequestCode && resultCode == detailsResultCode) {
            String isLike = data.getStringExtra("isLikeResult");
            String isLikeNum = data.getStringExtra("isLikeResultNum");
            String totalComment = data.getStringExtra("UserCommentNum");
            String totalShare = data.getStringExtra("UserShareNum");
            // The like state is applied only when both flag and count are present; a flag of "0"
            // clears the like and any other value sets it.
            if (!CommonUtils.isEmpty(isLikeNum) && !CommonUtils.isEmpty(isLike)) {
                dynamicList.get(selectedPosition).setUserLikeNum(isLikeNum);
                if (isLike.equals("0")) {
                    dynamicList.get(selectedPosition).setIsUserLike("0");
                } else {
                    dynamicList.get(selectedPosition).setIsUserLike("1");
                }

                adapter.notifyItemChanged(selectedPosition, 0);
            }
            // Share and comment counts are each applied only when sent back; the comment update
            // uses payload 3 so the adapter can rebind just that part.
            if (!CommonUtils.isEmpty(totalShare) && dynamicList.size() >= selectedPosition) {
                dynamicList.get(selectedPosition).setUserShareNum(totalShare);
                adapter.notifyItemChanged(selectedPosition, 0);
            }
            if (!CommonUtils.isEmpty(totalComment)) {
                dynamicList.get(selectedPosition).setUserCommentNum(totalComment);
                adapter.notifyItemChanged(selectedPosition, 3);
            }
        }
    }

    private void reportArticle(final String articleId) {
        ApiRequests.report("", articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msgModel = (Msg) response.body();
                if (msgModel != null) {
                    // Success shows a thanks toast; a non-zero code shows the server message, and
                    // a network failure shows nothing.
                    if (msgModel.getCode().equals("0")) {
                        CustomToast.show(getContext(), "举报已提交，感谢您的反馈", Toast.LENGTH_SHORT, true);
                    } else {
                        CommonUtils.showToast(msgModel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    private void recordShare(final String articleId) {
        ApiRequests.addShareCount(articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeShareModel shareModel = (sendHomeShareModel) response.body();
                if (shareModel != null) {
                    if (shareModel.getRescode() == 0) {
                        // The new total from the server is written to the entry at sharePosition,
                        // the field set by the last share click.
                        dynamicList.get(sharePosition).setUserShareNum(shareModel.getResdata().getUserShareNum());
                        CustomToast.show(getContext(), "分享成功", Toast.LENGTH_SHORT, true);
                        adapter.notifyItemChanged(sharePosition, 0);
                    } else {
                        CommonUtils.showToast(shareModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    // 收到切换动态详情事件时刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String event) {
        if (event != null) {
            // Only this exact string reloads the list from page 1 with the loading dialog; all
            // other strings are ignored.
            if (event.equals("切换动态详情")) {
                pageNumber = 1;
                loadDynamicList(true, clubId, true, pageNumber);
            }
        }
    }

    private String getShareText() {

        // The request finishes after this method has returned, so the text it fetches is only used
        // by a later share.
        ApiRequests.getShareText("1", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                Msg msgModel = (Msg) response.body();
                if (msgModel != null && msgModel.getCode().equals("0")) {
                    shareText = msgModel.getData().toString();

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });

        // Returns the cached text, or the fixed default while none has arrived yet.
        return CommonUtils.isEmpty(shareText) ? "换种方式去旅行，换个角度看世界" : shareText;


    }


}
