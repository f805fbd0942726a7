/*
 * Shows the post feed of the circle whose id is read from the host activity, in a paged,
 * pull-to-refresh RecyclerView, and handles the row actions the adapter reports: like, follow,
 * share, comment, image preview, profile and the more menu. Feed rows are held twice, in
 * dynamicList and inside the adapter, and handlers that change a row edit the dynamicList entry at
 * that position and then notify the adapter with a payload, so both lists must keep the same
 * order. Server calls go through ApiRequests with asynchronous callbacks that update rows when
 * they return. Sort changes arrive as sticky EventBus strings while the fragment is registered,
 * and a scroll listener with pauseOffscreenVideo pauses, starts or releases the list's videos as
 * rows move.
 */
package com.midezo.ft.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.circle.ActivityVerticalSliding;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentCircleDynamic extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private LoadingDialog loadingDialog;
    private AppPreferences userAccount;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CircleHomePageAdapter adapter;
    private NestedScrollView blankPageView;

    /**
     * Platform picked by shareToPlatform from its numeric code; it keeps its last value between
     * shares.
     */
    private SHARE_MEDIA shareMedia;

    /**
     * Set in onAttach from the host activity and sent with every list load and with the vertical
     * detail screen.
     */
    private String circleId;
    private int clickedPosition;
    /**
     * Row whose detail screen was opened from a comment click; onActivityResult writes the
     * returned counts into this row.
     */
    private int selectedPosition;
    private List<CommHomeModel.ResdataBean> dynamicList = new ArrayList<>();
    /**
     * One-based page index: refreshes and sort changes reset it to 1, and load-more increments it
     * before requesting.
     */
    private int pageNumber = 1;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Sort code sent with each list request, "1" by default; the sort events switch it between "1"
     * and "0".
     */
    private String sortType = "1";
    /**
     * The detail screen is started with request code 1, and its results are applied only when it
     * returns result code 2.
     */
    private int detailRequestCode = 1;
    private int detailResultCode = 2;
    private String pendingArticleId;
    private String pendingTypeId;
    /**
     * Row whose share button was tapped last; recordShare writes the returned share count into
     * this row when its response arrives.
     */
    private int sharePosition;
    /**
     * Text from the last successful getShareText response; stays null until one arrives.
     */
    private String shareText;

    private ShareHelper shareHelper;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The show type is set again on every resume as well as in initData, and GSY playback is
        // resumed.
        GSYVideoType.setShowType(4);
        GSYVideoManager.onResume(false);
        MobclickAgent.onPageStart("FragmentUserDynamic");
        // EventBus throws if the same subscriber registers twice, and onResume can run many times;
        // on each registration the last sticky String is delivered again to onEventMainThread.
        if (!EventBus.getDefault().isRegistered(this))
        {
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
        Glide.with(this).pauseRequests();
        // Pairs with the registration in onResume, so sort events are received only from resume to
        // stop.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // shareHelper is created in initData, so initData must have run before the fragment is
        // destroyed.
        shareHelper.release(getActivity());
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The view is inflated once and reused; a View that still has a parent cannot be added to
        // another, so it is detached first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_circle_dynamic, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        userAccount = AppPreferences.getInstance();
        shareHelper = new ShareHelper(getActivity());

        GSYVideoType.setShowType(4);
    }

    @Override
    public void initView() {
        refreshLayout = rootView.findViewById(R.id.smart_commendation);
        recyclerView = rootView.findViewById(R.id.rl_circle_dynamic);
        blankPageView = rootView.findViewById(R.id.nest_blank_page);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with no items; rows arrive later through addItems in loadDynamicList.
        adapter = new CircleHomePageAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
        // The first load shows the loading dialog; with an empty circle id no request is made
        // here.
        if (!CommonUtils.isEmpty(circleId)) {
            loadDynamicList(true, circleId, true, pageNumber, sortType);
        }
    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initListener() {
        userAccount = AppPreferences.getInstance();
        // initListener uses refreshLayout and adapter, which initView creates, so initView must
        // run first.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();
        // Load-more happens only on the user's pull, not automatically when the list end is
        // reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The adapter decides whether more pages exist; otherwise the page is incremented
                // before the request, so page 1 is followed by page 2, and the spinner is closed
                // at once without waiting for the response.
                if (adapter.isNoMore()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    pageNumber++;
                    loadDynamicList(false, circleId, false, pageNumber, sortType);
                }
                refreshlayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a one-second delay page 1 is requested with isRe true, which replaces the
                // whole list; finishRefresh runs right after the request is sent, not when it
                // answers.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber = 1;
                        loadDynamicList(true, circleId, false, pageNumber, sortType);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        adapter.setOnImageClickListener(new CircleHomePageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position, List<String> imageUrls) {
                // The shared selectedMedia list is rebuilt from the row's URLs on every tap, and
                // the preview always opens at the first image.
                selectedMedia.clear();
                for (String imageUrl : imageUrls) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(imageUrl);
                    media.setPictureType("image/jpeg");
                    media.setCompressed(false);
                    selectedMedia.add(media);
                }
                PicturePreviewHelper.create(getActivity())
                        .preview(0, selectedMedia);
            }
        });
        adapter.setOnFollowClickListener(new CircleHomePageAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(View v, int position, String followType, String followedUserId) {
                // Flips the follow state: "0" sends "1", and any other value sends "0".
                if (followType.equals("0")) {
                    followUser(position, "1", followedUserId);
                } else {
                    followUser(position, "0", followedUserId);
                }
            }
        });
        adapter.setOnShareClickListener(new CircleHomePageAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(View v, String articleId, String friendId, String type, String
                    serveName, int position, String extra) {
                // Saved so recordShare can update this row's share count after the platform share
                // finishes.
                sharePosition = position;
                showShareDialog(articleId, friendId, type, serveName);
            }
        });
        adapter.setOnLikeClickListener(new CircleHomePageAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String isLike, String articleId) {
                // The row is updated before the server call: a count of "5" becomes "6" here, and
                // likeDynamic sets it back to "5" if the server returns a non-zero code.
                // Integer.parseInt throws if the count is not numeric.
                if (isLike.equals("0")) {
                    dynamicList.get(position).setIsUserLike("1");
                    dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get
                            (position).getUserLikeNum()) + 1));
                    likeDynamic(position, articleId, "1", "1");

                    CommonUtils.playLikeAnimation(view);
                } else {
                    dynamicList.get(position).setIsUserLike("0");
                    dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get
                            (position).getUserLikeNum()) - 1));
                    likeDynamic(position, articleId, "0", "1");
                }
                // Payload 0 asks the adapter for a partial rebind of this row.
                adapter.notifyItemChanged(position, 0);
            }
        });
        adapter.setOnCommentClickListener(new CircleHomePageAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(View v, int position, String id, String typeId) {
                // Playback is paused before leaving, and the row is remembered so onActivityResult
                // can apply the detail screen's counts to it.
                GSYVideoManager.onPause();
                selectedPosition = position;
                Intent intent = new Intent(getContext(), ActivityDynamicDetails.class);
                intent.putExtra("articleId", id);
                intent.putExtra("typeId", typeId);
                startActivityForResult(intent, detailRequestCode);
            }
        });
        adapter.setOnUserClickListener(new CircleHomePageAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(View v, String userId) {
                // Own id opens the personal home page; any other id opens the other user's page.
                if (userId.equals(userAccount.getUserId())) {
                    // 查看个人资料
                    Intent intent1 = new Intent(getContext(), ActivityMineHomePage.class);
                    intent1.putExtra("userId", userId);
                    startActivity(intent1);
                } else {
                    // 查看他人资料
                    Intent intent2 = new Intent(getContext(), ActivityUserHomePage.class);
                    intent2.putExtra("userId", userId);
                    startActivity(intent2);
                }
            }
        });
        adapter.setOnMoreClickListener(new CircleHomePageAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(View view, int position, String articleId, String userId, String
                    hideFlag, String collectFlag, String idShow, String isDeleteShow) {
                // idShow is passed as showMoreDialog's hideFlag argument, which controls the menu
                // layout.
                showMoreDialog(articleId, userId, idShow, position, isDeleteShow);
            }
        });
        adapter.setOnDetailClickListener(new CircleHomePageAdapter.OnDetailClickListener() {
            @Override
            public void onDetailClick(View view, int position, String articleId) {
                // Opens the vertical detail list with type "3" and this circle's id.
                Intent intent = new Intent(getContext(), ActivityVerticalSliding.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("type", "3");
                intent.putExtra("id",circleId);
                startActivity(intent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isScrolling = false; // 列表是否在滚动
            int firstVisible; // 第一个可见Item的位置
            int lastVisible; // 最后一个可见Item的位置

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state checks the videos; dragging and settling just set the flag.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        isScrolling = false;
                        pauseOffscreenVideo(recyclerView); // 在列表滚动停止后检查视频是否离屏
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isScrolling = true;
                        // 列表开始滚动，但不触发暂停操作
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        // 列表正在惯性滚动，但不触发暂停操作
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // These are adapter positions, compared below with the player's play position.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // visibleItemCount is the number of visible rows: with rows 3 to 5 on screen it
                // becomes 3, and pauseOffscreenVideo then checks child views 0 to 2.
                visibleItemCount = lastVisible - firstVisible + 1;

                // 检查当前正在播放的视频是否离屏
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                // A negative play position skips the check; only a video whose tag is "page" is
                // paused, for example when it plays at position 2 while rows 4 to 7 are visible.
                if (playPosition >= 0) {
                    String tag = GSYVideoManager.instance().getPlayTag();
                    if (tag.equals("page")) {
                        if (playPosition < firstVisible || playPosition > lastVisible) {
                            GSYVideoManager.onPause();
                        }
                    }
                }
            }
        });
    }

    public int firstVisibleItem, lastVisibleItem, visibleItemCount;

    private void pauseOffscreenVideo(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The index is a child index of the layout manager, not an adapter position; the first
        // child holding a fully visible player decides the outcome.
        for (int i = 0; i < visibleItemCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null &&
                    layoutManager.getChildAt(i).findViewById(R.id.iv_circle_cover_video) != null) {
                StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) layoutManager.getChildAt(i)
                        .findViewById(R.id.iv_circle_cover_video);
                Rect rect = new Rect();
                player.getLocalVisibleRect(rect);
                int videoHeight = player.getHeight();
                // 只有完整可见的视频才会自动播放
                if (rect.top == 0 && rect.bottom == videoHeight) {
                    // A player in a state other than 0 or 7 is left as it is; otherwise its start
                    // button is clicked to begin playback.
                    if (player.getCurrentState() != 0 && player.getCurrentState() != 7) {
                        return;
                    }
                    player.getStartButton().performClick();
                    return;
                }
            }
        }
        // Reached only when no child holds a fully visible player, so all videos are stopped.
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
        // Playback pauses while the fragment is hidden and resumes when it is shown again.
        if (hidden) {
            GSYVideoManager.onPause();
        } else {
            GSYVideoManager.onResume(true);
        }
    }

    /**
     * isRe true replaces the list with the returned page, false appends it; the page number is
     * sent as a string.
     */
    private void loadDynamicList(final boolean isRe, String circleId, boolean showLoadingDialog,
                                 int pageNumber, String sort) {
        if (showLoadingDialog) {
            LoadingDialog.displayLoading(getContext());
        }
        ApiRequests.getCircleDynamicList(circleId, pageNumber + "", sort, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                final CommHomeModel bean = (CommHomeModel) response.body();
                // The dialog is hidden on every response, including loads that never showed it.
                LoadingDialog.hideLoading();
                if (bean != null) {
                    if (bean.getRescode() == 0) {
                        // An empty page blanks the screen only on a refresh, so an empty load-more
                        // leaves the loaded rows in place.
                        if (bean.getResdata() != null && bean.getResdata().size() > 0) {
                            blankPageView.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (isRe) {
                                // Both copies are cleared together so dynamicList and the adapter
                                // stay aligned index by index.
                                dynamicList.clear();
                                adapter.clearItems();
                            }
                            dynamicList.addAll(bean.getResdata());
                            adapter.addItems(bean.getResdata());
                        } else {
                            if (isRe) {
                                blankPageView.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-zero result code shows the blank page even for load-more and
                        // toasts the server's message.
                        blankPageView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(bean.getResmsg());
                    }
                } else {
                    // A missing body ends the refresh as failed and closes the load-more spinner.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }
            }

            // A failed refresh shows the blank page; a failed load-more keeps the loaded list.
            @Override
            public void onFailure(Call httpCall, Throwable throwable) {
                LoadingDialog.hideLoading();
                if (isRe) {
                    blankPageView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * isLike "1" likes and "0" unlikes; on success only the like toast is shown, and on a non-zero
     * code the optimistic change from onLikeClick is undone.
     */
    private void likeDynamic(final int position, String articleId, final String isLike, String id) {
        ApiRequests.likeArticle(articleId, isLike, id, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                Msg bean = (Msg) response.body();
                if (bean != null) {
                    if (bean.getCode().equals("0")) {
                        if (isLike.equals("1")) {
                            CustomToast.show(getContext(), CommonUtils.getLikeSuccessText(), 0, true);
                        }
                        adapter.notifyItemChanged(position, 0);
                    } else {
                        if (isLike.equals("1")) {
                            // Exact inverse of the change made in onLikeClick, so flag and count
                            // return to their state before the tap.
                            dynamicList.get(position).setIsUserLike("0");
                            dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList
                                    .get(position).getUserLikeNum()) - 1));
                        } else {
                            dynamicList.get(position).setIsUserLike("1");
                            dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList
                                    .get(position).getUserLikeNum()) + 1));
                        }
                        adapter.notifyItemChanged(position, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });
    }

    /**
     * Unlike likes, the favorite flag changes only after the server answers code "0": "1" sets it
     * and "0" clears it.
     */
    private void favoriteDynamic(final int position, final String isFavorite, String articleId) {
        ApiRequests.favoriteArticle(articleId, isFavorite, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                Msg bean = (Msg) response.body();
                if (bean != null) {
                    if (bean.getCode().equals("0")) {
                        if (isFavorite.equals("1")) {
                            dynamicList.get(position).setIsUserFavorite("1");
                            CustomToast.show(getContext(), "加入收藏成功", 0, true);
                        } else {
                            dynamicList.get(position).setIsUserFavorite("0");
                            CustomToast.show(getContext(), "取消收藏成功", 0, true);
                        }
                        adapter.notifyItemChanged(position, 0);
                    } else {
                        CommonUtils.showToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });
    }

    /**
     * The new follow state is taken from the response's relation value, not toggled locally, and
     * the row is rebound with payload 2.
     */
    private void followUser(final int position, final String isFollow, String followId) {
        ApiRequests.followUser(isFollow, followId, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                sendHomeFollowModel bean = (sendHomeFollowModel) response.body();
                if (bean != null) {
                    if (bean.getRescode() == 0) {
                        if (isFollow.equals("0")) {
                            CustomToast.show(getContext(), "取消关注成功", 0, true);
                        } else {
                            CustomToast.show(getContext(), "关注成功", 0, true);
                        }
                        dynamicList.get(position).setIsFollower(bean.getResdata().getRelation());
                        adapter.notifyItemChanged(position, 2);
                    } else {
                        CommonUtils.showToast(bean.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be ActivityCircleHomePage; any other activity makes this cast throw
        // ClassCastException.
        circleId = ((ActivityCircleHomePage) activity).getCoterieId();
    }

    private void showShareDialog(final String articleId, final String friendId, final String type,
                                 final String serve) {
        ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int itemId) {
                // Each option first checks through UMShareAPI that the target app is installed;
                // codes 1 to 4 are mapped to platforms in shareToPlatform.
                switch (itemId) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(getContext())
                                .isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 1, type, serve, serve, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(getActivity())
                                .isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 2, type, serve, serve, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(getContext())
                                .isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                            shareToPlatform(articleId, 3, type, serve, serve, "1");
                        } else {
                            CommonUtils.showToast("请安装QQ客户端");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(getContext())
                                .isInstall(getActivity(), SHARE_MEDIA.SINA)) {
                            shareToPlatform(articleId, 4, type, serve, serve, "1");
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

    private void showMoreDialog(final String articleId, final String userId, String hideFlag, final
    int position, String isDelete) {
        ShareCircleDialog shareDialog = new ShareCircleDialog(getContext());
        // hideFlag "1" switches the dialog to its alternate layout; isDelete controls the share
        // layout visibility.
        if (hideFlag.equals("1")) {
            shareDialog.showCollectHideDelete();
        }
        shareDialog.updateShareLayoutVisibility(isDelete);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnShareClickListener(new ShareCircleDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int itemId) {
                switch (itemId) {
                    // The tv_share_delete item sends favorite flag "1" and tv_share_collect sends
                    // "0"; tv_share_delete_dynamic removes the post.
                    case R.id.tv_share_no_see:
                        removeUserPosts(userId);
                        break;
                    case R.id.tv_share_no_neutralism:
                        reportDynamic(articleId);
                        break;
                    case R.id.tv_share_report:
                        Intent intent = new Intent(getContext(), ActivityReport.class);
                        intent.putExtra("articleId", articleId);
                        startActivity(intent);
                        break;
                    case R.id.tv_share_delete:
                        favoriteDynamic(position, "1", articleId);
                        break;
                    case R.id.tv_share_collect:
                        favoriteDynamic(position, "0", articleId);
                        break;
                    case R.id.tv_share_delete_dynamic:
                        deleteDynamic(articleId, position);
                        break;
                    default:
                        break;
                }
            }
        });
        shareDialog.show();
    }

    private void removeUserPosts(final String userId) {
        ApiRequests.hideUserDynamics(userId, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                Msg bean = (Msg) response.body();
                if (bean != null) {
                    if (bean.getCode().equals("0")) {
                        // With rows A, B, A for user A: index 0 is removed, leaving B, A; index 0
                        // is checked again (B), then index 1 is removed, leaving B.
                        for (int i = 0; i < dynamicList.size(); i++) {
                            if (dynamicList.get(i).getUserId().equals(userId)) {
                                dynamicList.remove(i);
                                adapter.removeItem(i);
                                // 删除后下一项移到当前位置，需重新检查
                                i--;
                            }
                        }
                    } else {
                        CommonUtils.showToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });
    }

    private void shareToPlatform(final String articleId, int type, String friendId, String serve, String
            shareType, String id) {
        // Codes 1 to 4 choose WeChat, WeChat Moments, QQ or Weibo; any other code leaves the
        // previous shareMedia.
        if (type == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (type == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        // All three callbacks call recordShare, so the share count request is sent after success,
        // failure or cancel alike.
        shareHelper.share(getActivity(), getShareText(), shareType
                , "http://m.share.example/sharecommunity/sharecommunity.html?articleId=" + articleId, friendId,
                shareMedia, new ShareCallback() {
            @Override
            public void onSuccess() {
                Log.i("qaz", "onSuccess: ");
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
        // Only result code 2 from the detail request is applied, and always to selectedPosition.
        if (requestCode == detailRequestCode && resultCode == detailResultCode) {
            String isLikeResult = data.getStringExtra("isLikeResult");
            String isLikeResultNum = data.getStringExtra("isLikeResultNum");
            String userCommentNum = data.getStringExtra("UserCommentNum");
            String userShareNum = data.getStringExtra("UserShareNum");
            // Count and flag are applied only together; any flag other than "0" marks the row as
            // liked.
            if (!CommonUtils.isEmpty(isLikeResultNum) && !CommonUtils.isEmpty(isLikeResult)) {
                dynamicList.get(selectedPosition).setUserLikeNum(isLikeResultNum);
                if (isLikeResult.equals("0")) {
                    dynamicList.get(selectedPosition).setIsUserLike("0");
                } else {
                    dynamicList.get(selectedPosition).setIsUserLike("1");
                }
                adapter.notifyItemChanged(selectedPosition, 0);
            }
            if (!CommonUtils.isEmpty(userShareNum) && dynamicList.size() >= selectedPosition) {
                dynamicList.get(selectedPosition).setUserShareNum(userShareNum);
                adapter.notifyItemChanged(selectedPosition, 0);
            }
            // The comment count is rebound with payload 3, unlike the like and share counts, which
            // use payload 0.
            if (!CommonUtils.isEmpty(userCommentNum)) {
                dynamicList.get(selectedPosition).setUserCommentNum(userCommentNum);
                adapter.notifyItemChanged(selectedPosition, 3);
            }
        }
    }

    private void reportDynamic(String articleId) {
        // The first argument is sent empty; on code "0" a thank-you toast is shown, otherwise the
        // server message.
        ApiRequests.report("", articleId, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                Msg bean = (Msg) response.body();
                if (bean != null) {
                    if (bean.getCode().equals("0")) {
                        CustomToast.show(getContext(), "举报已提交，感谢您的反馈", 0, true);
                    } else {
                        CommonUtils.showToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });
    }

    private void recordShare(String articleId) {
        ApiRequests.addShareCount(articleId, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                sendHomeShareModel bean = (sendHomeShareModel) response.body();
                if (bean != null) {
                    if (bean.getRescode() == 0) {
                        // Writes into the row saved in sharePosition when the response arrives.
                        dynamicList.get(sharePosition).setUserShareNum(bean.getResdata()
                                .getUserShareNum());
                        CustomToast.show(getContext(), "分享成功", 0, true);
                        adapter.notifyItemChanged(sharePosition, 0);
                    } else {
                        CommonUtils.showToast(bean.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });
    }

    /**
     * Runs on the main thread; because it is sticky, the last posted String is delivered again on
     * each registration in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String position) {
        if (position != null) {
            // The first two labels set sortType to "1" or "0" and reset to page 1; the third
            // reloads the current page and sort. Other strings, such as the one deleteDynamic
            // posts, are ignored here.
            if (position.equals("热门排序")) {
                sortType = "1";
                pageNumber = 1;
                loadDynamicList(true, circleId, false, pageNumber, "1");
            } else if (position.equals("时间排序")) {
                sortType = "0";
                pageNumber = 1;
                loadDynamicList(true, circleId, false, pageNumber, "0");
            } else if (position.equals("切换动态首页")) {
                loadDynamicList(true, circleId, false, pageNumber, sortType);
            }
        }
    }

    private String getShareText() {
        // The request is asynchronous, so its answer only updates shareText; this call returns the
        // value cached from an earlier answer, or the fixed default text while none is cached.
        ApiRequests.getShareText("1", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null && msg.getCode().equals("0")) {
                    shareText = msg.getData().toString();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
        return CommonUtils.isEmpty(shareText) ? "换种方式去旅行，换个角度看世界" : shareText;
    }

    private void deleteDynamic(String articleId, final int position) {
        ApiRequests.deleteArticle(articleId, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                Msg bean = (Msg) response.body();
                if (bean != null) {
                    if (bean.getCode().equals("0")) {
                        CustomToast.show(getContext(), "删除成功", 0, true);
                        // The sticky string goes to other subscribers, and the row is then removed
                        // at the same index from both lists.
                        EventBus.getDefault().postSticky("删除动态");
                        dynamicList.remove(position);
                        adapter.removeItem(position);
                    } else {
                        CommonUtils.showToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });
    }
}
