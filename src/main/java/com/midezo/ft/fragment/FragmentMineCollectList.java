/*
 * Shows a host user's posts in a paged, pull-to-refresh RecyclerView inside ActivityMineHomePage.
 * Rows come from ApiRequests.getUserDynamicList for the user id read in onAttach. dataList is kept
 * as a copy of the adapter's rows, and the like, follow, share, delete and detail-result handlers
 * change a dataList entry by position and then ask the adapter to redraw that row. clickedPosition
 * carries the row a comment or share action started from until the detail page returns or the
 * share count comes back. A scroll listener pauses the shared GSY player when its row leaves the
 * screen and autoplays the first fully visible video when scrolling stops.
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
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.circle.ActivityVerticalSliding;
import com.midezo.ft.adapter.UserDynamicListAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.bean.sendHomeShareModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ShareCallback;
import com.midezo.ft.utils.ShareHelper;
import com.midezo.ft.utils.dialog.CommonDialog;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.MoreDialog;
import com.midezo.ft.view.ShareDialog;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.midezo.ft.view.video.VideoPlayerHelper;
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收藏列表的Fragment
 */
public class FragmentMineCollectList extends BaseFragment {

    /**
     * Cached root view, inflated once and handed out again by createView on later calls.
     */
    private View rootView;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView blankPage;
    private LinearLayoutManager layoutManager;
    /**
     * visibleItemCount is written by the scroll listener's onScrolled and read by
     * autoPlayVisibleVideo as the number of child views to inspect.
     */
    public int visibleCount, visibleItemCount;
    private UserDynamicListAdapter adapter;
    /**
     * Copy of the rows given to the adapter; handlers index it with the adapter position, so both
     * lists must be cleared, appended and removed together.
     */
    private List<CommHomeModel.ResdataBean> dataList = new ArrayList<>();
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * 1-based page index sent to the server: raised before a load-more request, reset to 1 on
     * refresh, and lowered again when a load-more request fails.
     */
    private int pageNum = 1;
    /**
     * Id of the profile owner, taken from the host activity in onAttach before initView issues the
     * first request.
     */
    private String userId;
    private LoadingDialog loadingDialog;
    /**
     * Row that the last comment or share action came from; onActivityResult and updateShareNum
     * read it only after the user returns, so it must be set before the detail page or share
     * dialog opens.
     */
    private int clickedPosition;
    /**
     * Target platform, chosen by shareToPlatform from its numeric platform id.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Share caption from the last successful getShareText response; stays null until one arrives.
     */
    private String shareText;
    public int unusedInt;
    private String unusedText, unusedLabel;
    public CommonDialog dialog;
    /**
     * The detail page's result is applied only when it comes back with request code 1 and result
     * code 2.
     */
    private int detailRequestCode = 1;
    private int detailResultCode = 2;

    private ShareHelper shareHelper;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on each resume because the show type is held globally by GSYVideoType rather
        // than by this fragment.
        GSYVideoType.setShowType(4);
        GSYVideoManager.onResume(false);
        // Paired with onPageEnd in onPause so the analytics page session matches the time this
        // fragment is in the foreground.
        MobclickAgent.onPageStart("FragmentMineCollectList"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentMineCollectList");
    }

    @Override
    public void onStop() {
        // Pauses Glide image loads tied to this fragment while it is not visible.
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every video player, then frees the share helper; shareHelper is created in
        // initView, so this relies on initView having run.
        GSYVideoManager.releaseAllVideos();
        VideoPlayerHelper.releaseAll();
        shareHelper.release(getActivity());
        // Hands the destroyed fragment to the application's RefWatcher so that a reference still
        // holding it later can be detected.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_commodity, null);
        }
        // A View can have only one parent, so the cached root is detached from its old container
        // before being returned; adding it again while attached would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        GSYVideoType.setShowType(4);
        // Muting is set on the shared GSYVideoManager instance, so it applies to every player it
        // manages, not only this list.
        GSYVideoManager.instance().setNeedMute(true);
    }

    @Override
    public void initView() {
        // Created first because onDestroy releases it unconditionally.
        shareHelper = new ShareHelper(getActivity());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_user_commodity_list);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation); //刷新
        blankPage = (NestedScrollView) rootView.findViewById(R.id.nest_blank_page);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no rows; loadCollectList fills it page by page.
        adapter = new UserDynamicListAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
        // First load uses refresh=true so an empty first page shows the blank page, and
        // loadingFlag=true so the loading dialog appears.
        loadCollectList(true, userId, true, pageNum); //请求初始化数据
    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initListener() {
        refreshLayout.setEnableRefresh(true);
        // With auto load-more off, the next page is requested only when the user pulls up at the
        // bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //上拉加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (adapter.isNoMore()) { //没有更多数据就不再请求
                    CommonUtils.showToast("");
                } else {
                    // Page is raised before the request; on failure loadCollectList lowers the
                    // field again, e.g. page 2 becomes 3, the request fails, and the field returns
                    // to 2 so the next pull asks for page 3 again.
                    pageNum++;
                    loadCollectList(false, userId, false, pageNum);
                }
                // The footer closes right away, without waiting for the request started above to
                // answer.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload starts after a 1000 ms delay, and finishRefresh is called as soon as
                // the request is issued, not when it returns.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() { //刷新时执行
                        pageNum = 1;  //刷新的时候页数重置
                        // loadingFlag is false here because the pull-to-refresh header already
                        // shows progress.
                        loadCollectList(true, userId, false, pageNum); //请求初始化数据
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        adapter.setImageListener(new UserDynamicListAdapter.ImageListener() { //图片点击预览监听
            @Override
            public void onImageClick(View view, int position, List<String> list) {
                // Rebuilt on every click so the preview never shows images from a row clicked
                // earlier.
                mediaList.clear(); //全部清空并重新添加
                for (String path : list) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(path);
                    // Every path is tagged image/jpeg and uncompressed, whatever the actual file
                    // is.
                    media.setPictureType("image/jpeg");
                    media.setCompressed(false);
                    mediaList.add(media); //添加进集合
                }
                PicturePreviewHelper.create(getActivity()).preview(0, mediaList); //每次都从第一张图片开始预览
            }
        });
        adapter.setFollowListener(new UserDynamicListAdapter.FollowListener() {
            @Override
            public void onFollowClick(View view, int position, String flag, String userId) {
                // The flag is the current state and followUser receives the opposite: "0" sends
                // "1", any other value sends "0".
                if (flag.equals("0")) { //0表示没有关注
                    followUser(position, "1", userId);
                } else {
                    followUser(position, "0", userId);
                }
            }
        });
        adapter.setArticleListener(new UserDynamicListAdapter.ArticleListener() {
            @Override
            public void onArticleClick(int position, String articleId, String title, String content) {
                // Stored for updateShareNum, which writes the new share count into this row after
                // sharing ends.
                clickedPosition = position;
                showShareDialog(articleId, title, content);
            }
        });
        adapter.setLikeListener(new UserDynamicListAdapter.LikeListener() {
            @Override
            public void onLikeClick(View view, int position, String flag, String articleId) {
                // The like is applied locally before the server answers; requestLike undoes it if
                // the server returns a non-"0" code. Example: flag "0", count "12" becomes "1" and
                // "13"; a rejected request puts back "0" and "12".
                if (flag.equals("0")) { //没有被赞,点赞后数量加一
                    dataList.get(position).setIsUserLike("1");
                    // getUserLikeNum must hold a decimal integer string; anything else makes
                    // Integer.parseInt throw NumberFormatException.
                    dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum()) + 1)); //这条数据的点赞数量+1
                    requestLike(position, articleId, "1", "1");
                    CommonUtils.playLikeAnimation(view); //点赞动画
                } else { //已点赞,再点一下取消
                    dataList.get(position).setIsUserLike("0"); //取消点赞操作
                    dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum()) - 1)); //这条数据的点赞数量-1
                    requestLike(position, articleId, "0", "1");
                }
                // Passing a payload asks the adapter for a partial rebind of the row instead of a
                // full one.
                adapter.notifyItemChanged(position, 0);
            }
        });
        adapter.setCommentListener(new UserDynamicListAdapter.CommentListener() {
            @Override
            public void onCommentClick(View view, int position, String articleId, String type, String teamId) {
                //点击评论的时候,跳转到详情页
                GSYVideoManager.onPause();
                // Read in onActivityResult to know which row the detail page's counts belong to.
                clickedPosition = position; //记录位置
                Intent intent = new Intent(getContext(), ActivityDynamicDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", type);
                // The result returns through onActivityResult, which checks this request code.
                startActivityForResult(intent, detailRequestCode);
            }
        });
        adapter.setFollowListener(new UserDynamicListAdapter.FollowListener() {
            @Override
            public void onFollowClick(View view, int position, String flag, String userId) {
                // The flag argument is sent as the coterie id of the home page to open.
                Intent intent = new Intent(getContext(), ActivityCircleHomePage.class); //跳转到圈子主页
                intent.putExtra("coterieId", flag);
                startActivity(intent);
            }
        });
        adapter.setContentListener(new UserDynamicListAdapter.ContentListener() {
            @Override
            public void onContentClick(View view, int position, String articleId, String articleSource, String articleRescourse, String extraText, String extraData) {
                // Source "1" makes showMoreDialog hide the stick option before showing the menu.
                showMoreDialog(position, articleId, "1");
            }
        });
        adapter.setDetailListener(new UserDynamicListAdapter.DetailListener() {
            @Override
            public void onDetailClick(View view, int position, String articleId) {
                Intent intent = new Intent(getContext(), ActivityVerticalSliding.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("type", "5");
                intent.putExtra("", userId);
                startActivity(intent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Per-listener scroll flags; scrolling is set here but not read elsewhere in this
            // listener.
            boolean scrolling = false; //是否滚动
            int firstVisible, lastVisible; //可见的第一个条目和最后一个条目

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrolling = false;
                        // Autoplay runs only once scrolling has fully stopped, not while dragging
                        // or settling.
                        autoPlayVisibleVideo(recyclerView); //滚动停止后进行自动播放操作
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: //被手拖动状态
                        scrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: //自行滚动到最终状态
                        scrolling = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // Example: first visible 3 and last visible 5 give visibleItemCount 3.
                visibleItemCount = lastVisible - firstVisible + 1;
                //正在播放的视频位置不在可见区间,就暂停播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition(); //正在播放的视频位置
                    String tag = GSYVideoManager.instance().getPlayTag();
                    // Only players tagged "page" are paused, and only when their adapter position
                    // falls outside the visible range.
                    if (tag.equals("page") && (position < firstVisible || position > lastVisible)) {
                        GSYVideoManager.onPause();
                    }
                }
            }
        });
    }

    /**
     * Walks the first visibleItemCount child views (layout indices, not adapter positions) and
     * picks the first whose video player is fully on screen. Example: a player 400 px high with
     * visible rect top 0, bottom 400 qualifies; one clipped to top 120 is skipped. If no child
     * qualifies, every video is released.
     */
    private void autoPlayVisibleVideo(RecyclerView recyclerView) { //停止滑动时,自动播放完全可见的视频条目
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        for (int i = 0; i < visibleItemCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null
                    && layoutManager.getChildAt(i).findViewById(R.id.iv_circle_cover_video) != null) {
                StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) layoutManager.getChildAt(i).findViewById(R.id.iv_circle_cover_video);
                Rect rect = new Rect();
                player.getLocalVisibleRect(rect); //获取播放控件的局部可见区域
                int height = player.getHeight();
                if (rect.top == 0 && rect.bottom == height) { //播放控件全部露出来了
                    // The player is started only when it reports state 0 or 7; any other state
                    // leaves it untouched.
                    if (player.getCurrentState() == 0 || player.getCurrentState() == 7) {
                        player.getStartButton().performClick(); //自动播放第一个可见的视频
                    }
                    // Returns after the first fully visible player even if it was not started, so
                    // releaseAllVideos below is skipped.
                    return;
                }
            }
        }
        // Reached only when no inspected child had a fully visible player, so whatever was playing
        // is stopped.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) { //隐藏的时候调用
        super.onHiddenChanged(hidden);
        // Pauses the shared player while the fragment is hidden and resumes it when shown again.
        if (hidden) {
            GSYVideoManager.onPause();
        } else {
            GSYVideoManager.onResume(true);
        }
    }

    /**
     * Requests one page for userId; refresh=true replaces the rows, false appends them, and
     * loadingFlag shows a loading dialog. The pageNum parameter shadows the field, so the failure
     * path rolls back the field through the qualified outer this.
     */
    private void loadCollectList(final boolean refresh, String userId, boolean loadingFlag, int pageNum) {
        if (loadingFlag) {
            LoadingDialog.displayLoading(getContext());
        }
        ApiRequests.getUserDynamicList(userId, String.valueOf(pageNum), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommHomeModel model = (CommHomeModel) response.body();
                // Hidden on every response, including requests that never showed the dialog.
                LoadingDialog.hideLoading();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            blankPage.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // Both lists are cleared together so positions in dataList keep
                            // matching the adapter.
                            if (refresh) { //刷新的时候先全部清空
                                dataList.clear(); //先清空,后添加
                                adapter.clear();
                            }
                            dataList.addAll(model.getResdata());
                            adapter.addData(model.getResdata());
                        } else {
                            // An empty page on refresh shows the blank page; an empty load-more
                            // page leaves the current list on screen.
                            if (refresh) {
                                blankPage.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-zero rescode shows the blank page whether this was a refresh or a
                        // load-more, and shows the server's message.
                        blankPage.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(model.getResmsg());
                    }
                } else {
                    // A null body marks the refresh as failed and closes the load-more footer,
                    // leaving rows unchanged.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.hideLoading();
                // A failed refresh shows the blank page; a failed load-more keeps the list and
                // undoes the page increment.
                if (refresh) {
                    blankPage.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    FragmentMineCollectList.this.pageNum--;
                }
            }
        });
    }

    /**
     * 请求点赞
     */
    private void requestLike(final int position, String articleId, final String like, String type) {
        // like is the new state ("1" like, "0" unlike); type is passed through unchanged, and the
        // row was already updated by the caller.
        ApiRequests.likeArticle(articleId, like, type, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    // Code "0" means the server accepted the change; the toast is shown only for a
                    // like, not an unlike.
                    if (msg.getCode().equals("0")) { //点赞已成功
                        if (like.equals("1")) {
                            CustomToast.show(getContext(), CommonUtils.getLikeSuccessText(), Toast.LENGTH_SHORT, true);
                        }
                        adapter.notifyItemChanged(position, 0); //局部刷新
                    } else {
                        // Rejected: applies the opposite of the change made in onLikeClick,
                        // restoring the previous state and count.
                        if (like.equals("1")) {
                            dataList.get(position).setIsUserLike("0");
                            dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum()) - 1)); //这条数据的点赞数量-1
                        } else {
                            dataList.get(position).setIsUserLike("1");
                            dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum()) + 1)); //这条数据的点赞数量+1
                        }
                        adapter.notifyItemChanged(position, 0); //局部刷新
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * 显示底部分享对话框
     */

    private void showShareDialog(final String articleId, final String title, final String content) {

        // Each share option checks the target app is installed before calling shareToPlatform with
        // its numeric id.
        final ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.setCancelable(true); //设置 返回键取消
        shareDialog.setCanceledOnTouchOutside(true); // 设置外部点击取消
        shareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int id) {
                switch (id) {
                    case R.id.tv_share_weixin:
                        boolean weixinStatus = UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                        if (weixinStatus) {
                            shareToPlatform(articleId, 1, title, content);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_friends:
                        // The friends-circle option checks the same WEIXIN install as the chat
                        // option, since WEIXIN_CIRCLE goes through that client.
                        boolean friendStatus = UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                        if (friendStatus) {
                            shareToPlatform(articleId, 2, title, content);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_qq:
                        boolean qqStatus = UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ);
                        if (qqStatus) {
                            shareToPlatform(articleId, 3, title, content);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        boolean weiboStatus = UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.SINA);
                        if (weiboStatus) {
                            shareToPlatform(articleId, 4, title, content);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * An id outside 1 to 4 leaves shareMedia at whatever it held before.
     */
    private void shareToPlatform(final String articleId, int platformId, String title, String content) { //1微信,2朋友圈,3qq,4新浪微博
        if (platformId == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (platformId == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (platformId == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (platformId == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        // The article id is appended to this base address to form the shared link.
        String shareUrl = "http://m.share.example/sharecommunity/sharecommunity.html?articleId=";
        // loadShareText answers asynchronously, so the caption used here is the one cached from an
        // earlier response or the default.
        shareHelper.share(getActivity(), loadShareText(), content, shareUrl + articleId, title, shareMedia,
                new ShareCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i("", "onSuccess: ");
                        // All three outcomes call updateShareNum, so the count request is sent
                        // even when sharing fails or is cancelled.
                        updateShareNum(articleId); //分享成功后增加分享次数
                    }

                    @Override
                    public void onFailure() {
                        Log.i("", "onFaild: ");
                        updateShareNum(articleId); //仍然要计一次次数
                    }

                    @Override
                    public void onCancel() {
                        Log.i("", "onCancel: ");
                        updateShareNum(articleId); //仍然要计一次次数
                    }
                });
    }

    /**
     * 从详情页返回后,根据点击的position更新对应数据的点赞、分享和评论数
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail page opened by onCommentClick that came back with the
        // expected result code are applied.
        if (requestCode == detailRequestCode && resultCode == detailResultCode) {
            String isLikeResult = data.getStringExtra("isLikeResult"); //点赞的情况
            String isLikeResultNum = data.getStringExtra("isLikeResultNum"); //点赞的数量
            String commentResult = data.getStringExtra("UserCommentNum"); //评论的数量
            // The like count and state are applied only when both extras are present; any state
            // other than "0" is stored as liked.
            if (!CommonUtils.isEmpty(isLikeResultNum) && !CommonUtils.isEmpty(isLikeResult)) {
                dataList.get(clickedPosition).setUserLikeNum(isLikeResultNum); //得到点赞数
                if (isLikeResult.equals("0")) { //只改变点赞状态
                    dataList.get(clickedPosition).setIsUserLike(0 + "");
                } else {
                    dataList.get(clickedPosition).setIsUserLike(1 + "");
                }
                adapter.notifyItemChanged(clickedPosition, 0); //局部刷新
            }
            String shareNum = data.getStringExtra("UserShareNum");
            // Share count is applied independently of the like extras.
            if (!CommonUtils.isEmpty(shareNum) && dataList.size() >= clickedPosition) {
                dataList.get(clickedPosition).setUserShareNum(shareNum); //得到分享数
                adapter.notifyItemChanged(clickedPosition, 0);
            }
            if (!CommonUtils.isEmpty(commentResult)) {
                dataList.get(clickedPosition).setUserCommentNum(commentResult);
                // Payload 3 is passed here instead of 0, a different partial rebind for the
                // comment count.
                adapter.notifyItemChanged(clickedPosition, 3);
            }
        }
    }

    /**
     * 关注用户
     */
    private void followUser(final int position, final String flag, String userId) {
        // flag is the desired relation, "1" to follow and "0" to unfollow; the row stores the
        // relation the server returns rather than this flag.
        ApiRequests.followUser(flag, userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeFollowModel model = (sendHomeFollowModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (flag.equals("0")) {
                            CustomToast.show(getContext(), "", Toast.LENGTH_SHORT, true);
                        } else {
                            CustomToast.show(getContext(), "", Toast.LENGTH_SHORT, true);
                        }
                        dataList.get(position).setIsFollower(model.getResdata().getRelation()); //关注/取消关注成功
                        // Called without a payload, so the whole row is rebound.
                        adapter.notifyItemChanged(position);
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
     * 删除动态资源
     */
    private void deleteDynamic(String articleId, final int pos) {
        // On success the row at pos is removed from both dataList and the adapter; pos must still
        // point at the same row when the response arrives.
        ApiRequests.deleteArticle(articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        CustomToast.show(getContext(), "", Toast.LENGTH_SHORT, true);
                        // Posted as sticky so subscribers that register after this point still
                        // receive it.
                        EventBus.getDefault().postSticky(""); //删除成功后发出通知
                        // Removed from both lists at the same index to keep them aligned.
                        dataList.remove(pos);
                        adapter.removeItem(pos);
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
     * Kept in a field so the button listeners can dismiss it; confirming starts the delete and
     * dismisses at once without waiting for the server.
     */
    public void showDeleteDialog(final String articleId, final int pos) { //显示删除对话框
        dialog = new CommonDialog.Builder(getContext())
                .setLayout(R.layout.dialog_commoditydetails) //加载布局
                .setCancelable(false)
                .setText(R.id.tv_content, "确认要删除此动态？")
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss(); //取消对话框
                    }
                }).setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDynamic(articleId, pos); //拿到ID删除
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast makes attaching to any activity other than ActivityMineHomePage throw
        // ClassCastException.
        userId = ((ActivityMineHomePage) context).getProfileUserId();
    }

    /**
     * 动态长按显示更多操作
     */
    private void showMoreDialog(final int pos, final String articleId, String articleSource) {
        MoreDialog moreDialog = new MoreDialog(getContext());
        // hideStickOption is called on the MoreDialog class rather than on this instance.
        if (articleSource.equals("1")) {
            MoreDialog.hideStickOption();
        }
        moreDialog.setCancelable(true); //设置 返回键 取消
        moreDialog.setCanceledOnTouchOutside(true); // 设置外部点击取消
        moreDialog.setOnItemClickListener(new MoreDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    // This menu item calls deleteDynamic directly, without showDeleteDialog's
                    // confirmation.
                    case R.id.tv_share_stick:
                        deleteDynamic(articleId, pos);
                        break;
                }
            }
        });
        moreDialog.show();
    }

    /**
     * Starts an async request for caption type "1" and returns immediately; a successful response
     * only updates shareText for later shares.
     */
    private String loadShareText() { //请求分享文案,未取到时使用默认文案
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
        // Falls back to the built-in caption while shareText is null or empty.
        return CommonUtils.isEmpty(shareText) ? "换种方式去旅行，换个角度看世界" : shareText;
    }

    /**
     * 文章分享完成或取消时会更新分享次数
     */

    private void updateShareNum(final String articleId) {
        // Writes the server's new share count into the row at clickedPosition, which
        // onArticleClick set before the share dialog opened.
        ApiRequests.addShareCount(articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeShareModel model = (sendHomeShareModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        dataList.get(clickedPosition).setUserShareNum(model.getResdata().getUserShareNum());
                        CustomToast.show(getContext(), "", Toast.LENGTH_SHORT, true);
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
}
