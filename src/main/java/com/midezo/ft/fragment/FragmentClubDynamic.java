/*
 * Shows one club's posts as a paged, pull-to-refresh list and handles each row's actions: like,
 * follow, share, comment details, favorite, report, image preview and hiding a user's posts.
 * onAttach reads the club id from the host activity, initView requests the first page, and
 * initListener wires refresh, load-more, the adapter callbacks and scroll-driven video control.
 * Each server callback updates dynamicList and then notifies the adapter at the same index, so the
 * two lists must stay in step. EventBus is registered in onResume and unregistered in onStop, and
 * a sticky string event reloads the first page.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentClubDynamic extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView blankPage;
    private LinearLayoutManager layoutManager;
    private View rootView;
    private LoadingDialog loadingDialog;
    private CircleHomePageAdapter adapter;
    /**
     * Target chosen by the most recent shareToPlatform call; it is kept between shares.
     */
    private SHARE_MEDIA shareMedia;

    /**
     * Row index of the last share tap. shareArticle reads it when the count response arrives, so a
     * second share tap before that response moves the update to the newer row.
     */
    private int sharePosition;

    private AppPreferences userSession;
    private String clubId;

    private ShareHelper shareHelper;

    /**
     * Kept in the same order as the adapter's items: every clear, add and remove below is applied
     * to both, because adapter callbacks report a position that is then used to index this list.
     */
    private List<CommHomeModel.ResdataBean> dynamicList = new ArrayList<>();
    /**
     * One-based page sent to the server; refresh resets it to 1 and load-more increments it before
     * requesting.
     */
    private int pageNumber = 1;
    /**
     * Last visible position minus first, so one less than the number of visible rows: rows 3 to 5
     * give 2, and autoPlayVisibleVideo's inclusive loop then checks children 0, 1 and 2.
     */
    public int visibleItemCount;
    public int lastPosition;
    /**
     * Reused for each image preview and cleared on every tap, so it only ever holds the photos of
     * the last tapped row.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Only this request and result code pair is acted on in onActivityResult.
     */
    private int detailsRequestCode = 1;
    private int detailsResultCode = 2;
    /**
     * Row that opened the details screen; onActivityResult writes the returned counts back to this
     * index.
     */
    private int selectedItemPosition;
    /**
     * Cache filled asynchronously by getShareText; it stays null until a request succeeds.
     */
    private String shareText;
    private int commentPosition;
    private String pendingUserId;
    private String pendingArticleId;
    public int dynamicIndex;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Runs on every return to the foreground, so the registration guard below is needed.
     */
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoType.setShowType(4);
        // Resumes the shared player paused by onPause-side calls such as onHiddenChanged or the
        // comment tap.
        GSYVideoManager.onResume(false);
        MobclickAgent.onPageStart("FragmentUserDynamic");
        // EventBus refuses to register the same subscriber twice; onStop unregisters, so each
        // resume after a stop registers again and any matching sticky event is delivered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume under the same name, so the two strings must
        // match.
        MobclickAgent.onPageEnd("FragmentUserDynamic");
    }

    @Override
    public void onStop() {
        // Suspends this fragment's image loads while it is not visible.
        Glide.with(this).pauseRequests();
        // Paired with the guarded registration in onResume.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any video still playing from this list and releases the share helper created in
        // initData.
        GSYVideoManager.releaseAllVideos();
        shareHelper.release(getActivity());
        // Hands the destroyed fragment to the leak watcher so it is reported if it is still
        // reachable.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    /**
     * Reuses one root view across view recreations. A view can have only one parent, so it is
     * detached from any previous container first; returning it while still attached would make the
     * new attach throw.
     */
    @Override
    public View createView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dynamic_base_layout, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        // Share helper is created here and released in onDestroy.
        userSession = AppPreferences.getInstance();
        shareHelper = new ShareHelper(getActivity());
        GSYVideoType.setShowType(4);
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_circle_dynamic);
        blankPage = (NestedScrollView) rootView.findViewById(R.id.nest_blank_page);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Starts with no items; rows arrive only through addItems in loadDynamics.
        adapter = new CircleHomePageAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);

        // First page is requested only when onAttach has supplied a club id; true for isCache
        // shows the loading dialog.
        if (!CommonUtils.isEmpty(clubId)) {
            loadDynamics(true, clubId, true, pageNumber);
        }
    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initListener() {
        userSession = AppPreferences.getInstance();
        // Refresh is driven by the user pull or autoRefresh; auto load-more is off, so pages
        // beyond the first load only on an explicit pull up.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the adapter reports no more data, no request is sent. finishLoadMore runs
                // right away in both branches, not when the response arrives.
                if (adapter.isNoMore()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    pageNumber++;
                    loadDynamics(false, clubId, false, pageNumber);
                }
                refreshlayout.finishLoadMore();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a one second delay, page 1 is reloaded with isRefresh true, so a non-empty
                // response replaces the list. finishRefresh ends the animation as soon as the
                // request is sent.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber = 1;
                        loadDynamics(true, clubId, false, pageNumber);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);

            }
        });

        adapter.setOnImageClickListener(new CircleHomePageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position, List<String> photos) {
                // 点击查看图片大图
                mediaList.clear();
                // Each photo URL becomes a preview entry typed as JPEG; the preview always opens
                // on the first photo, not the one tapped.
                for (String photo : photos) {
                    LocalMedia lm = new LocalMedia();
                    lm.setPath(photo);
                    lm.setPictureType("image/jpeg");
                    lm.setCompressed(false);
                    mediaList.add(lm);
                }
                PicturePreviewHelper.create(getActivity()).preview(0, mediaList);
            }
        });

        adapter.setOnFollowClickListener(new CircleHomePageAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(View view, int position, String isFollow, String followedUserId) {
                // Sends the opposite of the current state: "0" requests "1", any other value
                // requests "0". followUser then stores the relation returned by the server.
                if (isFollow.equals("0")) {
                    followUser(position, "1", followedUserId);
                } else {
                    followUser(position, "0", followedUserId);
                }
            }
        });

        adapter.setOnShareClickListener(new CircleHomePageAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(View view, final String articleId, String shareId, String name, String shareImage, int position, String typeId) {
                // Stored before the dialog opens because the share result arrives later through
                // shareArticle.
                sharePosition = position;
                showShareDialog(articleId, shareId, name, shareImage);
            }
        });

        adapter.setOnLikeClickListener(new CircleHomePageAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String isLike, String articleId) {
                // Optimistic update: the flag and count change before the request. A count of "5"
                // with isLike "0" becomes "6", and likeArticle puts it back to "5" if the server
                // answers with an error code. A non-numeric count throws NumberFormatException
                // here.
                if (isLike.equals("0")) {
                    dynamicList.get(position).setIsUserLike("1");
                    dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) + 1));
                    likeArticle(position, articleId, "1", "1");
                    CommonUtils.playLikeAnimation(view);
                } else {
                    dynamicList.get(position).setIsUserLike("0");
                    dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) - 1));
                    likeArticle(position, articleId, "0", "1");
                }
                adapter.notifyItemChanged(position, 0);
            }
        });

        adapter.setOnCommentClickListener(new CircleHomePageAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(View view, final int position, String articleId, String typeId) {
                // Pauses playback before leaving, and remembers the row so the details result can
                // be written back to it.
                GSYVideoManager.onPause();
                selectedItemPosition = position;
                Intent intent = new Intent(getContext(), ActivityDynamicDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", typeId);
                startActivityForResult(intent, detailsRequestCode);
            }
        });

        adapter.setOnUserClickListener(new CircleHomePageAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(View view, String userId) {
                // The current user's own id opens the self page; any other id opens the other-user
                // page.
                if (userId.equals(userSession.getUserId())) {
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
            public void onMoreClick(View view, int position, String articleId, String userId, String isFollow, String articleType, String isRelease, String typeId) {
                // Only userId, articleId, isRelease and position reach the dialog; the other
                // callback values are not used.
                showMoreDialog(userId, articleId, isRelease, position);
            }
        });

        adapter.setOnDetailClickListener(new CircleHomePageAdapter.OnDetailClickListener() {
            @Override
            public void onDetailClick(View view, int position, String articleId) {
                // Opens the vertical viewer with type "2" and this club's id alongside the tapped
                // article.
                Intent intent = new Intent(getContext(), ActivityVerticalSliding.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("type", "2");
                intent.putExtra("id", clubId);
                startActivity(intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisible, lastVisible;
            boolean scrolling = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrolling = false;
                        // Only when scrolling stops is a video chosen to play, so flinging through
                        // the list starts none.
                        autoPlayVisibleVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrolling = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                // Recomputed on every scroll event; autoPlayVisibleVideo reads the resulting
                // visibleItemCount.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisible - firstVisible;
                // 滑动界面的时候，定位video位置
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 播放中的视频已滑出屏幕
                    if (GSYVideoManager.instance().getPlayTag().equals("page") && (position < firstVisible || position > lastVisible)) {
                        // Only a player tagged "page" is paused when its row leaves the visible
                        // range; players with other tags keep playing.
                        GSYVideoManager.onPause();
                    }
                }
            }
        });
    }

    /**
     * Walks the laid-out children, whose indexes count from the top of the screen rather than
     * adapter positions, skipping rows without a video view. The first player that is fully on
     * screen is started if its state is 0 or 7, and the method returns even if that player was
     * already playing; if none is fully shown, every video is released.
     */
    private void autoPlayVisibleVideo(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // 滚动，定位播放视频
        for (int i = 0; i <= visibleItemCount; i++) {
            if (layoutManager == null || layoutManager.getChildAt(i) == null || layoutManager.getChildAt(i).findViewById(R.id.iv_circle_cover_video) == null) {
                continue;
            }
            StandardGSYVideoPlayer gsyVideoPlayer = (StandardGSYVideoPlayer) layoutManager.getChildAt(i)
                    .findViewById(R.id.iv_circle_cover_video);

            Rect rect = new Rect();
            gsyVideoPlayer.getLocalVisibleRect(rect);
            int playHeight = gsyVideoPlayer.getHeight();
            // Fully visible means the visible rect spans the whole player: with height 400, top 0
            // and bottom 400 pass, but a player half scrolled off the top has a top of 200 and
            // fails.
            if (rect.top == 0 && rect.bottom == playHeight//是否全部显示
            ) {
                if (gsyVideoPlayer.getCurrentState() == 0
                        || gsyVideoPlayer.getCurrentState() == 7) {
                    gsyVideoPlayer.getStartButton().performClick();
                }
                return;
            }
        }
        // 没有完整显示的视频
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * Pauses playback when another fragment hides this one and resumes it when this fragment is
     * shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            GSYVideoManager.onPause();
        } else {
            GSYVideoManager.onResume(true);
        }
    }

    /**
     * isRefresh decides whether a non-empty page replaces or extends the list and whether an empty
     * result shows the blank page; isCache only controls the loading dialog. The clubId parameter
     * shadows the field of the same name.
     */
    private void loadDynamics(boolean isRefresh, String clubId, boolean isCache, int pageNumber) {
        if (isCache) {
            LoadingDialog.displayLoading(getContext());
        }
        ApiRequests.getClubArticleList(clubId, String.valueOf(pageNumber), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommHomeModel model = (CommHomeModel) response.body();
                // Hidden on every response, including calls that never showed the dialog.
                LoadingDialog.hideLoading();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            blankPage.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (isRefresh) {
                                dynamicList.clear();
                                adapter.clearItems();
                            }
                            dynamicList.addAll(model.getResdata());
                            adapter.addItems(model.getResdata());
                        } else {
                            // An empty page on load-more changes nothing, so the rows already
                            // loaded stay visible.
                            if (isRefresh) {
                                blankPage.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-zero result code swaps in the blank page whether this was a
                        // refresh or a load-more, and shows the server's message.
                        blankPage.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(model.getResmsg());
                    }
                } else {
                    // Null body, such as a non-2xx response, marks the refresh as failed and ends
                    // the load-more animation.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.hideLoading();
                // Network failure shows the blank page only for refreshes; a failed load-more
                // keeps the current rows.
                if (isRefresh) {
                    blankPage.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * resdata is the article id. The row was already changed optimistically by the like listener;
     * a success code only toasts for new likes and redraws the row.
     */
    private void likeArticle(int position, String resdata, String isLikeNew, String typeId) {
        ApiRequests.likeArticle(resdata, isLikeNew, typeId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (isLikeNew.equals("1")) {
                            CustomToast.show(getContext(), CommonUtils.getLikeSuccessText(), 0, true);
                        }
                        adapter.notifyItemChanged(position, 0);
                    } else {
                        // 请求失败，撤销之前的点赞状态
                        if (isLikeNew.equals("1")) {
                            // Reverses the optimistic change: a like that raised "5" to "6" drops
                            // back to "5" with the flag set to "0", and a removed like is restored
                            // the same way.
                            dynamicList.get(position).setIsUserLike("0");
                            dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) - 1));
                        } else {
                            dynamicList.get(position).setIsUserLike("1");
                            dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) + 1));
                        }
                        adapter.notifyItemChanged(position, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });

    }

    /**
     * Unlike likes, no optimistic change is made; the favorite flag is written only after the
     * server returns code "0".
     */
    private void favoriteArticle(final int position, final String isFavorite, String resdata) {
        ApiRequests.favoriteArticle(resdata, isFavorite, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (isFavorite.equals("1")) {
                            dynamicList.get(position).setIsUserFavorite("1");
                            CustomToast.show(getContext(), "加入收藏成功", 0, true);
                        } else {
                            dynamicList.get(position).setIsUserFavorite("0");
                            CustomToast.show(getContext(), "取消收藏成功", 0, true);
                        }
                        adapter.notifyItemChanged(position, 0);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    private void followUser(final int position, final String isFollow, final String otherId) {
        ApiRequests.followUser(isFollow, otherId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeFollowModel model = (sendHomeFollowModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (isFollow.equals("0")) {
                            CustomToast.show(getContext(), "取消关注成功", 0, true);
                        } else {
                            CustomToast.show(getContext(), "关注成功", 0, true);
                        }
                        // Replaces the row's follow state with the relation returned by the
                        // server, not the value that was requested.
                        dynamicList.get(position).setIsFollower(model.getResdata().getRelation());
                        adapter.notifyItemChanged(position, 2);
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
     * The host must be an ActivityClubHomePage; any other activity makes this cast throw
     * ClassCastException. The club id is read here, which is why initView can skip loading when it
     * is empty.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        clubId = ((ActivityClubHomePage) activity).getClubId();
    }

    /**
     * Each option first checks, through UMShareAPI, that the target client is installed, then
     * passes a platform number from 1 to 4 that shareToPlatform maps to a SHARE_MEDIA value.
     */
    private void showShareDialog(final String articleId, final String title, final String theme, final String pic) {
        ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int id) {
                switch (id) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 1, theme, pic, pic, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 2, theme, pic, pic, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                            shareToPlatform(articleId, 3, theme, pic, pic, "1");
                        } else {
                            CommonUtils.showToast("请安装QQ客户端");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.SINA)) {
                            shareToPlatform(articleId, 4, theme, pic, pic, "1");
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
     * isRelease "1" calls a static method on the dialog class before this instance is shown.
     */
    private void showMoreDialog(final String userId, final String articleId, String isRelease, final int position) {
        ShareCircleDialog circleDialog = new ShareCircleDialog(getContext());
        if (isRelease.equals("1")) {
            ShareCircleDialog.showCollectHideDelete();
        }
        circleDialog.setCancelable(true);
        circleDialog.setCanceledOnTouchOutside(true);
        circleDialog.setOnShareClickListener(new ShareCircleDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int id) {
                // Actions by view id: tv_share_no_see hides the author's posts,
                // tv_share_no_neutralism files a report directly, tv_share_report opens the report
                // screen, tv_share_delete sends favorite "1" and tv_share_collect sends favorite
                // "0".
                switch (id) {
                    case R.id.tv_share_no_see:
                        deleteDynamicsByUser(userId);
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
                        favoriteArticle(position, "1", articleId);
                        break;
                    case R.id.tv_share_collect:
                        favoriteArticle(position, "0", articleId);
                        break;
                }
            }
        });
        circleDialog.show();
    }

    /**
     * On success every row by that author is removed from both lists. With authors [A, B, B, C]
     * and B hidden, index 1 is removed, then index 1 is checked again and the second B goes too,
     * leaving [A, C].
     */
    private void deleteDynamicsByUser(final String userId) {
        ApiRequests.hideUserDynamics(userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        for (int i = 0; i < dynamicList.size(); i++) {
                            if (dynamicList.get(i).getUserId().equals(userId)) {
                                dynamicList.remove(i);
                                adapter.removeItem(i);
                                // 删除后后面的条目前移，重新检查当前位置
                                i--;
                            }
                        }
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * Platforms 1 to 4 map to WEIXIN, WEIXIN_CIRCLE, QQ and SINA; any other number leaves
     * shareMedia as the previous share set it.
     */
    private void shareToPlatform(final String articleId, int platform, String imageUrl, String title, String desc, String typeId) {
        if (platform == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (platform == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (platform == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (platform == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        // The share text comes from getShareText, which starts a fresh fetch on every share
        // but returns what is already cached.
        shareHelper.share(getActivity(), getShareText(), desc, "http://m.app.example/sharecommunity/sharecommunity.html?articleId=" + articleId, imageUrl, shareMedia, new ShareCallback() {
            @Override
            public void onSuccess() {
                // 分享成功，调用接口
                Log.i("qaz", "onSuccess: ");
                // shareArticle is called on success, failure and cancel alike, so the share-count
                // request is sent for all three outcomes.
                shareArticle(articleId);
            }

            @Override
            public void onFailure() {
                Log.i("qaz", "onFaild: ");
                shareArticle(articleId);
            }

            @Override
            public void onCancel() {
                Log.i("qaz", "onCancel: ");
                shareArticle(articleId);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the details screen's result code is handled; other results leave the list
        // untouched.
        if (requestCode == detailsRequestCode && resultCode == detailsResultCode) {
            String isLikeResult = data.getStringExtra("isLikeResult");
            String UserLikeNum = data.getStringExtra("isLikeResultNum");
            String UserCommentNum = data.getStringExtra("UserCommentNum");
            String userShareNum = data.getStringExtra("UserShareNum");
            // Like count and flag are applied only when both extras are non-empty; any flag other
            // than "0" is stored as liked.
            if (!CommonUtils.isEmpty(UserLikeNum) && !CommonUtils.isEmpty(isLikeResult)) {
                dynamicList.get(selectedItemPosition).setUserLikeNum(UserLikeNum);
                if (isLikeResult.equals("0")) {
                    dynamicList.get(selectedItemPosition).setIsUserLike("0");
                } else {
                    dynamicList.get(selectedItemPosition).setIsUserLike("1");
                }
                adapter.notifyItemChanged(selectedItemPosition, 0);
            }
            if (!CommonUtils.isEmpty(userShareNum) && dynamicList.size() >= selectedItemPosition) {
                dynamicList.get(selectedItemPosition).setUserShareNum(userShareNum);
                adapter.notifyItemChanged(selectedItemPosition, 0);
            }
            // Comment counts are redrawn with payload 3, while like and share changes use payload
            // 0.
            if (!CommonUtils.isEmpty(UserCommentNum)) {
                dynamicList.get(selectedItemPosition).setUserCommentNum(UserCommentNum);
                adapter.notifyItemChanged(selectedItemPosition, 3);
            }
        }
    }

    private void reportArticle(final String articleId) {
        ApiRequests.report("", articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        CustomToast.show(getContext(), "举报已提交，感谢您的反馈", 0, true);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * The row comes from the sharePosition field, not from a parameter, and the server's returned
     * share count replaces the local one.
     */
    private void shareArticle(final String articleId) {
        ApiRequests.addShareCount(articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeShareModel model = (sendHomeShareModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        dynamicList.get(sharePosition).setUserShareNum(model.getResdata().getUserShareNum());
                        CustomToast.show(getContext(), "分享成功", 0, true);
                        adapter.notifyItemChanged(sharePosition, 0);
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
     * Because the subscription is sticky, a matching string posted while the fragment was stopped
     * is still delivered when onResume registers again, and it reloads page 1 with the loading
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String msg) {
        if (msg != null && msg.equals("切换动态详情")) {
            pageNumber = 1;
            loadDynamics(true, clubId, true, pageNumber);
        }
    }

    // 获取分享文案，尚未获取到时使用默认文案
    private String getShareText() {
        ApiRequests.getShareText("1", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null && msg.getCode().equals("0")) {
                    // Written from the network callback, so only a later share sees it: the first
                    // share uses the default text, and a second share uses the fetched text once
                    // this request has succeeded in between.
                    shareText = msg.getData().toString();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
        return CommonUtils.isEmpty(shareText) ? "换种方式去旅行，换个角度看世界" : shareText;
    }
}
