/*
 * Shows one user's posts as a paged, pull-to-refresh list on that user's profile screen, with
 * likes, favorites, sharing, reporting, image preview and autoplaying videos. onAttach takes the
 * profile user id from the host activity, initView builds the list and loads page 1, and
 * initListener wires the refresh layout, the adapter's row callbacks and the scroll listener.
 * Network callbacks change dynamicList and then notify the adapter at the same index, so the two
 * must always get the same additions, clears and removals. clickedIndex and clickedPosition
 * remember which row started a details screen or a share, so the later result can be written back
 * to that row.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.activity.circle.ActivityVerticalSliding;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.activity.myself.ActivityReport;
import com.midezo.ft.adapter.UserDynamicListAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendHomeShareModel;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ShareHelper;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.ShareCircleDialog;
import com.midezo.ft.view.ShareDialog;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.midezo.ft.view.video.VideoPlayerHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

public class FragmentUserDynamic extends BaseFragment implements View.OnClickListener {
    private View rootView;
    RecyclerView recyclerView;
    private NestedScrollView emptyView;
    private LoadingDialog loadingDialog;
    private SmartRefreshLayout refreshLayout;
    private UserDynamicListAdapter adapter;
    private ShareHelper shareHelper;
    /**
     * Mirrors the adapter's rows one to one. Callbacks index it with adapter positions, so any
     * change here must be matched on the adapter at the same index.
     */
    private List<CommHomeModel.ResdataBean> dynamicList = new ArrayList<>();
    /**
     * Page numbers start at 1. Refresh resets to 1 and load-more increments before requesting, so
     * the pages asked for go 1, 2, 3 and so on.
     */
    private int pageNumber = 1;
    private String userId;
    /**
     * Row whose share action was tapped. recordShare writes the new share count into this row when
     * the server answers.
     */
    private int clickedPosition;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private AppPreferences sessionManager;
    /**
     * onActivityResult applies a returned result only when the request code is this value and the
     * result code equals resultCode below.
     */
    private int requestCode = 1;
    private int resultCode = 2;
    /**
     * Row that opened the details screen. onActivityResult writes returned like, share and comment
     * counts into this row.
     */
    private int clickedIndex;
    private String extraTitle;
    private String extraSubtitle;
    private SHARE_MEDIA shareMedia;
    private LinearLayoutManager layoutManager;
    /**
     * Number of visible adapter positions, both ends included. It is set by the scroll listener
     * and read by playVisibleVideo.
     */
    public int visibleCount;
    public int visibleStart;
    public int visibleEnd;
    /**
     * Share text cached from the last successful getShareText response. It stays null until one
     * arrives.
     */
    private String shareContent;
    private int pageSize;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shared video manager when the page returns. setShowType below repeats the
        // value that initData sets.
        GSYVideoManager.onResume(false);
        GSYVideoType.setShowType(4);
        MobclickAgent.onPageStart("FragmentUserDynamic");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentUserDynamic");
    }

    @Override
    public void onStop() {
        // Stops image loading for this fragment once it is no longer visible.
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        VideoPlayerHelper.releaseAll();
        // shareHelper is created in initData, so this call expects initData to have run before the
        // fragment is destroyed.
        shareHelper.release(getActivity());
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The root view is inflated only once and then reused each time the view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_dynamic, null);
        }
        // A reused view may still sit in its previous parent. Android throws IllegalStateException
        // when a view that already has a parent is added again, so it is detached first.
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        shareHelper = new ShareHelper(getActivity());
        sessionManager = AppPreferences.getInstance();
        GSYVideoType.setShowType(4);
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_circle_dynamic);
        emptyView = (NestedScrollView) rootView.findViewById(R.id.nest_blank_page);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data, and rows arrive through addData in loadDynamicList.
        adapter = new UserDynamicListAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);

        // The first load shows the loading dialog. It runs only when onAttach found a user id.
        if (!CommonUtils.isEmpty(userId)) {
            loadDynamicList(true, userId, true, pageNumber);
        }
    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initListener() {

        refreshLayout.setEnableRefresh(true);
        // autoRefresh fires onRefresh below, which reloads page 1 again after its one second
        // delay, this time without the dialog.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The adapter decides when paging ends. In that case only a toast is shown and
                // pageNumber is not advanced.
                if (adapter.isNoMore()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    pageNumber++;
                    loadDynamicList(false, userId, false, pageNumber);
                }
                // Load-more finishes at once instead of waiting for the response, so a slow reply
                // adds its rows after the footer has closed.
                layout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload is delayed by 1000 ms. Resetting pageNumber to 1 and passing
                // isRefresh=true makes the response replace the list instead of appending to it.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber = 1;
                        loadDynamicList(true, userId, false, pageNumber);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }

        });
        adapter.setCommentListener(new UserDynamicListAdapter.CommentListener() {
            @Override
            public void onCommentClick(View view, int position, String articleId, String typeId, String likeFlag) {
                // Pauses any playing video before leaving for the details screen. The row index is
                // kept so onActivityResult can write the returned counts back to it.
                GSYVideoManager.onPause();
                clickedIndex = position;
                Intent intent = new Intent(getContext(), ActivityDynamicDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", typeId);
                startActivityForResult(intent, requestCode);
            }
        });

        adapter.setArticleListener(new UserDynamicListAdapter.ArticleListener() {
            @Override
            public void onArticleClick(int position, String articleId, String coverImageUrl, String articleTitle) {
                clickedPosition = position;
                //分享
                showShareDialog(articleId, coverImageUrl, articleTitle);
            }
        });

        adapter.setLikeListener(new UserDynamicListAdapter.LikeListener() {
            @Override
            public void onLikeClick(View view, int position, String likeFlag, String articleId) {
                // Without a login the user is sent to the login screen and nothing changes
                // locally.
                if (!sessionManager.isLoginSuccess()) {
                    CommonUtils.navigateToLogin(getContext());
                } else {
                    // Optimistic update: the flag and count change locally before the server
                    // answers. For example, a count of "12" becomes "13" on like and "11" on
                    // unlike. updateLikeState undoes this if the server returns an error code.
                    // Integer.parseInt throws NumberFormatException if the count is not numeric.
                    if (likeFlag.equals("0")) {
                        dynamicList.get(position).setIsUserLike("1");
                        int likeNumber = Integer.parseInt(dynamicList.get(position).getUserLikeNum());
                        dynamicList.get(position).setUserLikeNum(String.valueOf(likeNumber + 1));
                        updateLikeState(position, articleId, "1", "1");
                        CommonUtils.playLikeAnimation(view);
                    } else {
                        dynamicList.get(position).setIsUserLike("0");
                        int likeNumber = Integer.parseInt(dynamicList.get(position).getUserLikeNum());
                        dynamicList.get(position).setUserLikeNum(String.valueOf(likeNumber - 1));
                        updateLikeState(position, articleId, "0", "1");
                    }
                    // Redraws the row at once with payload 0, so the new state shows before the
                    // request finishes.
                    adapter.notifyItemChanged(position, 0);
                }
            }
        });

        adapter.setImageListener(new UserDynamicListAdapter.ImageListener() {
            @Override
            public void onImageClick(View view, int position, List<String> imageUrls) {
                // One shared list is rebuilt on each tap. Every URL is wrapped as an uncompressed
                // JPEG LocalMedia, and the preview always opens at index 0 whatever image was
                // tapped.
                selectedMedia.clear();
                for (String id : imageUrls) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(id);
                    localMedia.setPictureType("image/jpeg");
                    localMedia.setCompressed(false);
                    selectedMedia.add(localMedia);
                }
                PicturePreviewHelper.create(getActivity())
                        .preview(0, selectedMedia);
            }
        });

        adapter.setContentListener(new UserDynamicListAdapter.ContentListener() {
            @Override
            public void onContentClick(View view, int position, String articleId, String userId, String followFlag, String collectFlag, String deleteFlag) {
                // Passes the post author's id and the flags that decide which options the more
                // dialog shows.
                showMoreDialog(articleId, userId, followFlag, collectFlag, deleteFlag, position);
            }
        });

        adapter.setDetailListener(new UserDynamicListAdapter.DetailListener() {
            @Override
            public void onDetailClick(View view, int position, String articleId) {
                // userId here is the fragment's profile user id, because this callback has no
                // userId parameter. The sliding screen gets type "4" together with the tapped
                // article id.
                Intent intent = new Intent(getContext(), ActivityVerticalSliding.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("type", "4");
                intent.putExtra("id", userId);
                startActivity(intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //是否正在滚动中
            boolean isScrolling = false;
            // Edge positions are kept here between scroll events, and the fragment-level
            // visibleCount is updated from them.
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        isScrolling = false;
                        //停止滚动后播放完全显示的视频
                        playVisibleVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isScrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                visibleCount = lastVisibleItem - firstVisibleItem + 1;

                //如果划出视线停止视频播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("page")) {
                        if (position < firstVisibleItem || position > lastVisibleItem) {
                            GSYVideoManager.onPause();
                        }
                    }
                }
            }
        });
    }

    /**
     * Finds the first fully visible video among the attached children and starts it, or releases
     * every video if none is fully shown. The loop walks child indexes, not adapter positions.
     */
    private void playVisibleVideo(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // visibleCount is the number of visible positions, both ends included. For example,
        // first=3 and last=6 give visibleCount=4, so children 0 to 3 are checked. visibleCount
        // stays 0 until onScrolled has run once, and then this loop does nothing.
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager != null) {
                View childView = layoutManager.getChildAt(i);
                if (childView != null) {
                    View visibleView = layoutManager.getChildAt(i).findViewById(R.id.iv_circle_cover_video);
                    //判断当前view是否存在
                    if (visibleView != null) {
                        StandardGSYVideoPlayer videoView = (StandardGSYVideoPlayer) visibleView;
                        Rect rect = new Rect();
                        // getLocalVisibleRect gives the part of the player that is on screen. Top
                        // 0 and bottom equal to the height means the whole player is visible. For
                        // example, with a height of 400, the rect 0..400 qualifies and 0..250 does
                        // not.
                        videoView.getLocalVisibleRect(rect);
                        int videoHeight = videoView.getHeight();
                        if (rect.top == 0 && rect.bottom == videoHeight) {
                            // Start is clicked only when the player's state is 0 or 7. In any
                            // other state it is left as it is.
                            if (videoView.getCurrentState() == 0
                                    || videoView.getCurrentState() == 7) {
                                videoView.getStartButton().performClick();
                            }
                            // Stops at the first fully visible video, so the release below runs
                            // only when no video qualified.
                            return;
                        }
                    }
                }
            }
        }
        //如果没有找到全部显示的则停止播放
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onClick(View view) {
        // Reads the clicked view's id but branches on nothing, so clicks on this fragment have no
        // effect.
        view.getId();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses playback while the fragment is hidden and resumes it when the fragment is shown
        // again.
        if (hidden) {
            GSYVideoManager.onPause();
        } else {
            GSYVideoManager.onResume(true);
        }
    }

    /**
     * isRefresh makes a non-empty response replace both lists and decides whether an empty or
     * failed response swaps in the blank view. isLoading only controls the loading dialog.
     */
    private void loadDynamicList(final boolean isRefresh, String userId, boolean isLoading, int pageIndex) {
        if (isLoading) {
            LoadingDialog.displayLoading(getContext());
        }
        ApiRequests.getUserDynamicList(userId, String.valueOf(pageIndex), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommHomeModel model = (CommHomeModel) response.body();
                // The dialog is hidden on every response, whether it was shown for this call or
                // not.
                LoadingDialog.hideLoading();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // Both lists are cleared together before the new page is added, so
                            // indexes in dynamicList and the adapter stay aligned.
                            if (isRefresh) {
                                dynamicList.clear();
                                adapter.clear();
                            }
                            dynamicList.addAll(model.getResdata());
                            adapter.addData(model.getResdata());
                        } else {
                            // An empty page during load-more leaves the current list on screen.
                            // Only an empty first page shows the blank view.
                            if (isRefresh) {
                                emptyView.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-zero result code shows the blank view on refresh and on load-more
                        // alike, then shows the server's message.
                        emptyView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(model.getResmsg());
                    }
                } else {
                    // A null body marks the refresh as failed and closes both indicators, while
                    // the current list stays as it is.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A transport failure swaps to the blank view only on refresh; load-more keeps the list.
                LoadingDialog.hideLoading();
                if (isRefresh) {
                    emptyView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Confirms the like change that the like listener already applied locally. likeFlag "1" means
     * like and "0" means unlike. The position is captured, so the same row is reverted if needed.
     */
    private void updateLikeState(final int position, String articleId, final String likeFlag, String likeType) {
        ApiRequests.likeArticle(articleId, likeFlag, likeType, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        if (likeFlag.equals("1")) {
                            // Only a new like gets the success toast, and unliking succeeds
                            // silently.
                            CustomToast.show(getContext(), CommonUtils.getLikeSuccessText(), Toast.LENGTH_SHORT, true);
                        }
                        adapter.notifyItemChanged(position, 0);
                    } else {
                        // Reverses the optimistic change. For example, a like that raised the
                        // count from 12 to 13 sets it back to 12 with flag "0". A transport
                        // failure in onFailure keeps the local change.
                        if (likeFlag.equals("1")) {
                            dynamicList.get(position).setIsUserLike("0");
                            int likeNumber = Integer.parseInt(dynamicList.get(position).getUserLikeNum());
                            dynamicList.get(position).setUserLikeNum(String.valueOf(likeNumber - 1));
                        } else {
                            dynamicList.get(position).setIsUserLike("1");
                            int likeNumber = Integer.parseInt(dynamicList.get(position).getUserLikeNum());
                            dynamicList.get(position).setUserLikeNum(String.valueOf(likeNumber + 1));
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
     * Unlike the like flow, the favorite flag changes only after the server returns code "0".
     * favorite "1" adds and any other value removes.
     */
    private void updateFavoriteState(final int position, final String favorite, String articleId) {
        ApiRequests.favoriteArticle(articleId, favorite, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        if (favorite.equals("1")) {
                            dynamicList.get(position).setIsUserFavorite("1");
                            CustomToast.show(getContext(), "加入收藏成功", Toast.LENGTH_SHORT, true);
                        } else {
                            dynamicList.get(position).setIsUserFavorite("0");
                            CustomToast.show(getContext(), "取消收藏成功", Toast.LENGTH_SHORT, true);
                        }
                        adapter.notifyItemChanged(position, 0);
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity is an ActivityUserHomePage.
        // The user id must be set here before initView runs its first load.
        ActivityUserHomePage activityUserHome = (ActivityUserHomePage) activity;
        userId = activityUserHome.getProfileUserId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the details screen started from the comment listener is handled, and only when it
        // returns result code 2. The returned Intent must then be non-null, because its extras are
        // read directly.
        if (requestCode == this.requestCode && resultCode == this.resultCode) {
            String likeFlag = data.getStringExtra("isLikeResult");
            String isLikeResultNum = data.getStringExtra("isLikeResultNum");
            String userCommentNumber = data.getStringExtra("UserCommentNum");

            // The like count and flag are applied only when both extras are present. They
            // overwrite the row with the details screen's values instead of adding to them.
            if (!CommonUtils.isEmpty(isLikeResultNum) && !CommonUtils.isEmpty(likeFlag)) {
                dynamicList.get(clickedIndex).setUserLikeNum(isLikeResultNum);
                if (likeFlag.equals("0")) {
                    dynamicList.get(clickedIndex).setIsUserLike("0");
                } else {
                    dynamicList.get(clickedIndex).setIsUserLike("1");
                }
                adapter.notifyItemChanged(clickedIndex, 0);
            }

            String shareNum = data.getStringExtra("UserShareNum");
            // A returned share count overwrites the clicked row's count.
            if (!CommonUtils.isEmpty(shareNum) && dynamicList.size() >= clickedIndex) {
                dynamicList.get(clickedIndex).setUserShareNum(shareNum);
                adapter.notifyItemChanged(clickedIndex, 0);
            }

            if (!CommonUtils.isEmpty(userCommentNumber)) {
                dynamicList.get(clickedIndex).setUserCommentNum(userCommentNumber);
                // The comment count is redrawn with payload 3, while the like and share updates
                // use payload 0.
                adapter.notifyItemChanged(clickedIndex, 3);
            }
        }
    }

    /**
     * Asks the server to hide every post by the given author. On success it removes all rows with
     * that author from both lists.
     */
    private void deleteDynamic(final String userId) {
        ApiRequests.hideUserDynamics(userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        for (int i = 0; i < dynamicList.size(); i++) {
                            if (dynamicList.get(i).getUserId().equals(userId)) {
                                dynamicList.remove(i);
                                adapter.removeItem(i);
                                // After a removal the next row shifts into index i, so i steps
                                // back to check it. For example, with rows [A, A, B] and author A,
                                // both A rows go and B ends at index 0.
                                i--;
                            }
                        }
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
     * Each share target first checks that its app is installed through UMShareAPI, then calls
     * shareToPlatform with code 1 to 4. shareTitle is passed as both the title and the subtitle.
     */
    private void showShareDialog(final String articleId, String imageUrl, final String shareTitle) {
        final ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int clickId) {
                switch (clickId) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 1, imageUrl, shareTitle, shareTitle, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 2, imageUrl, shareTitle, shareTitle, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                            shareToPlatform(articleId, 3, imageUrl, shareTitle, shareTitle, "1");
                        } else {
                            CommonUtils.showToast("请安装QQ客户端");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.SINA)) {
                            shareToPlatform(articleId, 4, imageUrl, shareTitle, shareTitle, "1");
                        } else {
                            CommonUtils.showToast("请安装微博客户端");
                        }
                        break;
                }
            }
        });
        shareDialog.show();
    }

    private void shareToPlatform(final String articleId, int switchPlatform, String shareImage, String shareSubtitle, String shareTitle, String sharePlatform) {
        // Codes 1 to 4 map to WEIXIN, WEIXIN_CIRCLE, QQ and SINA. Any other code leaves shareMedia
        // at the value set by the previous share.
        if (switchPlatform == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (switchPlatform == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (switchPlatform == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (switchPlatform == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }

        // The share text comes from getShareText, and the link carries articleId as a query
        // parameter.
        shareHelper.share(getActivity(), getShareText(), shareTitle, "http://m.app.example/sharecommunity/sharecommunity.html?articleId=" + articleId, shareImage, shareMedia, new com.midezo.ft.utils.ShareCallback() {
            @Override
            public void onSuccess() {
                //成功
                Log.i("qaz", "onSuccess: ");
                recordShare(articleId);
            }

            @Override
            public void onFailure() {
                //失败
                Log.i("qaz", "onFaild: ");
                recordShare(articleId);
            }

            @Override
            public void onCancel() {
                //取消
                Log.i("qaz", "onCancel: ");
                recordShare(articleId);
            }
        });
    }

    /**
     * The server answers with the article's new share count. It is written into the row at
     * clickedPosition, not into a row looked up by articleId.
     */
    private void recordShare(String articleId) {
        ApiRequests.addShareCount(articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeShareModel model = (sendHomeShareModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        dynamicList.get(clickedPosition).setUserShareNum(model.getResdata().getUserShareNum());
                        CustomToast.show(getContext(), "分享成功", Toast.LENGTH_SHORT, true);
                        adapter.notifyItemChanged(clickedPosition, 0);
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

    private void reportDynamic(String articleId) {
        // Sends an empty first argument together with the article id. Only a toast reports the
        // outcome.
        ApiRequests.report("", articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        CommonUtils.showToast("举报成功");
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

    private void showMoreDialog(final String articleId, final String userId, String followFlag, String collectFlag, final String deleteFlag, final int position) {
        ShareCircleDialog dialog = new ShareCircleDialog(getContext());
        // Both option switches are static calls on ShareCircleDialog. deleteFlag "1" and an empty
        // collectFlag each change which entries the dialog shows.
        if (deleteFlag.equals("1")) {
            ShareCircleDialog.showCollectHideDelete();
        }
        if (CommonUtils.isEmpty(collectFlag)) {
            ShareCircleDialog.hideNoNeutralism();
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShareClickListener(new ShareCircleDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int clickId) {
                // The no-see entry hides all posts by the post's author and the no-neutralism
                // entry files a report through the API. The delete and collect entries set the
                // favorite flag to "1" and "0". The report entry opens ActivityReport for the
                // article.
                switch (clickId) {
                    case R.id.tv_share_no_see:
                        deleteDynamic(userId);
                        break;
                    case R.id.tv_share_no_neutralism:
                        reportDynamic(articleId);
                        break;
                    case R.id.tv_share_delete:
                        updateFavoriteState(position, "1", articleId);
                        break;
                    case R.id.tv_share_collect:
                        updateFavoriteState(position, "0", articleId);
                        break;
                    case R.id.tv_share_report:
                        Intent intent = new Intent(getContext(), ActivityReport.class);
                        intent.putExtra("articleId", articleId);
                        startActivity(intent);
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Starts a request for the share text and returns at once, before that request can answer. The
     * value returned comes from an earlier successful response, or is a fixed default sentence
     * when none has arrived. So the first share uses the default, and later shares use the fetched
     * text.
     */
    private String getShareText() {
        ApiRequests.getShareText("1", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null && msg.getCode().equals("0")) {
                    shareContent = msg.getData().toString();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
        return CommonUtils.isEmpty(shareContent) ? "换种方式去旅行，换个角度看世界" : shareContent;
    }

}
