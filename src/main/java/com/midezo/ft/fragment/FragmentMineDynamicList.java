/*
 * Shows a paged list of the profile user's collected posts, with video autoplay, likes, follows,
 * sharing and removal from the collection. initView builds the RecyclerView and loads page 1, and
 * initListener wires refresh, load-more, adapter callbacks and the scroll listener. Each change is
 * written both to dataList and to the adapter, which are kept the same length and order because
 * callbacks look up dataList by adapter position. Clicks store the touched row in
 * selectedPosition, and later results from the detail screen or the share-count request are
 * written back to that row.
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

import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.circle.ActivityVerticalSliding;
import com.midezo.ft.adapter.UseCollectListAdapter;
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
import com.midezo.ft.view.MoreDialog;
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

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 *    用户动态
 */

public class FragmentMineDynamicList extends BaseFragment implements View.OnClickListener{

    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private UseCollectListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Mirror of the adapter's rows: items are added, cleared and removed here and in the adapter
     * together, so an adapter position is also an index into this list.
     */
    private List<CommHomeModel.ResdataBean> dataList = new ArrayList<>();
    private AppPreferences userManager;
    /**
     * Page number sent to the collect-list request; it starts at 1, goes back to 1 on
     * pull-to-refresh and goes up by one on each load-more.
     */
    private int currentPage = 1;
    /**
     * Row last opened in detail or share; onActivityResult and updateShareCount write their
     * results into this row.
     */
    private int selectedPosition;
    private ShareHelper shareHelper;
    private NestedScrollView blankPageView;
    /**
     * Share text cached from the last successful getShareText response; while empty,
     * fetchShareText returns a default phrase.
     */
    private String shareText;
    private String shareTitle;
    private String shareContent;
    public int firstVisiblePosition;
    /**
     * Written by onScrolled as last visible minus first visible plus one, and read by
     * autoPlayVideo as the number of layout children to check.
     */
    public int visibleItemCount;
    public int lastVisiblePosition;
    /**
     * Reused for each image preview: it is cleared and refilled from the clicked post's image
     * URLs.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private SHARE_MEDIA shareMedia;
    /**
     * Matched in onActivityResult to tell a return from ActivityDynamicDetails apart from other
     * results.
     */
    private int detailRequestCode = 0x01;
    /**
     * Only a detail result with this code has its like, share and comment counts applied.
     */
    private int detailResultCode = 0x02;
    private LoadingDialog loadingDialog;
    /**
     * Profile owner's id, read from the host activity in onAttach and passed to the vertical
     * sliding screen.
     */
    private String userId;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shared video manager when the page comes back, and restores the display type
        // that initData also sets.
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
        // Pauses image loads bound to this fragment before it stops, so they do not go on while it
        // is off screen.
        com.bumptech.glide.Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: the share helper is released, every video player is released, and the
        // fragment is then handed to the application's ref watcher.
        shareHelper.release(getActivity());
        GSYVideoManager.releaseAllVideos();
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The inflated view is kept across calls so a rebuilt fragment view reuses the same
        // hierarchy.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_user_dynamic,null);
        }
        // A cached view can still be attached to an old container, and adding a view that already
        // has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        userManager = AppPreferences.getInstance();
        shareHelper = new ShareHelper(getActivity());
        GSYVideoType.setShowType(4);
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_circle_dynamic);
        blankPageView = (NestedScrollView) rootView.findViewById(R.id.nest_blank_page);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows come only from appendData calls in
        // loadDynamicList.
        adapter = new UseCollectListAdapter(getContext(),null);
        recyclerView.setAdapter(adapter);
        // First load: refresh mode clears any old rows, and the loading dialog is shown for it.
        loadDynamicList(true,true,currentPage);
    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initListener() {
        userManager = AppPreferences.getInstance();
        refreshLayout.setEnableRefresh(true);
        // Auto load-more is off, so more pages load only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        /**
         * 动态的加载更多
         */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the adapter reports that it has no more data, no request is made and only a
                // toast is shown; otherwise the page number goes up by one before the call.
                if (adapter.isNoMoreData()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    currentPage = currentPage +1;
                    loadDynamicList(false,false,currentPage);
                }
                // The load-more indicator is closed straight away, without waiting for the request
                // to finish.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The refresh runs one second later on the layout's handler, resets to page 1 and
                // reloads in refresh mode without the loading dialog.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        loadDynamicList(true,false,currentPage);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        adapter.setOptionClickListener(new UseCollectListAdapter.OptionClickListener() {
            @Override
            public void onOptionClick(View view,int position, String articleId, String userId, String imageUrl) {
                GSYVideoManager.onPause();
                selectedPosition = position;
                Intent intent = new Intent(getContext(),ActivityDynamicDetails.class);
                intent.putExtra("articleId",articleId);
                intent.putExtra("typeId",userId);
                startActivityForResult(intent,detailRequestCode);
            }
        });

        adapter.setCommentClickListener(new UseCollectListAdapter.CommentClickListener() {
            @Override
            public void onCommentClick(String articleId, String userId,String imageUrl,int position) {
                // The row is stored before the share dialog opens, because a completed share later
                // updates the share count of selectedPosition.
                selectedPosition = position;
                showShareDialog(articleId,userId,imageUrl);
            }
        });

        adapter.setLikeClickListener(new UseCollectListAdapter.LikeClickListener() {
            @Override
            public void onLikeClick(View v, final int position, String isLike, final String articleId) {
                // A user who is not logged in is sent to the login screen, and nothing is changed.
                if(!userManager.isLoginSuccess()){
                    CommonUtils.navigateToLogin(getContext());
                } else {
                    // The row is changed at once, before the server answers: like "0" becomes "1"
                    // and the count goes up by one (for example "5" to "6"), or the reverse.
                    // setArticleLike rolls this back if the server refuses.
                    if(isLike.equals("0")){
                        dataList.get(position).setIsUserLike("1");
                        dataList.get(position).setUserLikeNum(
                                String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum())+1));
                        setArticleLike(position,articleId,"1","1");
                        CommonUtils.playLikeAnimation(v);
                    } else {
                        dataList.get(position).setIsUserLike("0");
                        dataList.get(position).setUserLikeNum(
                                String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum())-1));
                        setArticleLike(position,articleId,"0","1");
                    }
                    // Redraws only the changed row, using payload 0.
                    adapter.notifyItemChanged(position, 0);
                }
            }
        });

        adapter.setImageClickListener(new UseCollectListAdapter.ImageClickListener() {
            @Override
            public void onImageClick(View v, int index, List<String> imgesToList) {
                // Each image URL is wrapped in a LocalMedia item, and the preview always opens at
                // index 0 of the full list.
                mediaList.clear();
                for (String s : imgesToList) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(s);
                    localMedia.setPictureType("image/jpeg");
                    localMedia.setCompressed(false);
                    mediaList.add(localMedia);
                }
                PicturePreviewHelper.create(getActivity()).preview(0,mediaList);
            }
        });

        adapter.setItemClickListener(new UseCollectListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String articleId, String userId, String cover, String coterieId,String isUserFavorite) {
                // The item click always opens the more dialog with article type "0", whatever
                // cover, circle or favorite values the adapter passes.
                showMoreDialog(position,articleId,"0");
            }
        });
        adapter.setFollowClickListener(new UseCollectListAdapter.FollowClickListener() {
            @Override
            public void onFollowClick(View v, int position, String isFollower, String userId) {
                Intent intent = new Intent(getContext(),ActivityCircleHomePage.class);
                intent.putExtra("coterieId",isFollower);
                startActivity(intent);
            }
        });
        adapter.setFollowClickListener(new UseCollectListAdapter.FollowClickListener() {
            @Override
            public void onFollowClick(View v, int position, String followState, String userId) {
                // Flips the follow state: a row showing "0" sends "1" (follow), and any other
                // value sends "0" (unfollow).
                if(followState.equals("0")){
                    followUser(position,"1",userId);
                } else {
                    followUser(position,"0",userId);
                }
            }
        });

        adapter.setDetailClickListener(new UseCollectListAdapter.ArticleDetailListener() {
            @Override
            public void onDetailClick(View v,int position, String articleId) {
                Intent intent = new Intent(getContext(), ActivityVerticalSliding.class);
                intent.putExtra("articleId",articleId);
                intent.putExtra("type","4");
                // The id comes from the host activity in onAttach, not from the clicked row.
                intent.putExtra("id",userId);
                startActivity(intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean scrolling = false;

            int firstVisible;

            int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Autoplay is only tried when scrolling comes to rest, so videos are not
                    // started during a drag or a fling.
                    case RecyclerView.SCROLL_STATE_IDLE://停止滑动
                        scrolling = false;
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                        scrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动
                        scrolling = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisible - firstVisible + 1;

                // A play position of zero or more means the manager has an active player. If its
                // tag is "page" and it has left the visible range, it is paused; for example, a
                // video at position 2 is paused once the visible range is 5 to 9.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //大于0说明有播放
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("page")) {
                        //对应的播放列表TAG
                        if ((position < firstVisible || position > lastVisible)) {
                            //滑出了可见范围
                            GSYVideoManager.onPause();
                        }
                    }
                }
            }
        });
    }

    /**
     * 自动播放视频
     */
    private void autoPlayVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // visibleItemCount comes from onScrolled, which runs before the scroll state returns to
        // idle, so this loop uses the range from the last scroll. With first 3 and last 6 the
        // count is 4, and children 0 to 3 of the layout manager are checked.
        for (int i = 0; i < visibleItemCount; i++) {
            // Children that are missing or have no video player view are skipped, so rows of text
            // or images do not stop the loop.
            if (layoutManager == null || layoutManager.getChildAt(i) == null || layoutManager.getChildAt(i).findViewById(R.id.iv_circle_cover_video) == null)
                continue;
            StandardGSYVideoPlayer layoutVideo = (StandardGSYVideoPlayer) layoutManager.getChildAt(i).findViewById(R.id.iv_circle_cover_video);

            Rect rect = new Rect();
            // getLocalVisibleRect gives the part of the player that is on screen. A top of 0 and a
            // bottom equal to the height mean the whole player is visible; for example, with
            // height 400, the rect 0 to 400 passes and 0 to 250 does not.
            layoutVideo.getLocalVisibleRect(rect);
            int videoHeight = layoutVideo.getHeight();

            if (rect.top == 0) {
                if (rect.bottom == videoHeight) {//说明视频全部显示在屏幕上
                    // Only a player in state 0 or 7 is started, by clicking its own start button,
                    // so a player that is already running is left alone.
                    if (layoutVideo.getCurrentState() == 0 || layoutVideo.getCurrentState() == 7) {
                        //播放视频
                        layoutVideo.getStartButton().performClick();
                    }
                    // The first fully visible player stops the search, so at most one video is
                    // started for each scroll stop.
                    return;
                }
            }
        }
        // Reached only when no fully visible player was found; all videos are then released.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void showShareDialog(String articleId,String shareTitle,String shareContent) {
        ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int type) {
                switch (type) {
                    case R.id.tv_share_weixin:
                        // Each option first checks that the matching client app is installed. If
                        // it is, the share goes ahead with type 1 to 4; if not, a toast asks the
                        // user to install it.
                        if (!UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            CommonUtils.showToast("请安装微信客户端");
                        } else {
                            shareArticle(articleId,1,shareContent,shareTitle);
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (!UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            CommonUtils.showToast("请安装微信客户端");
                        } else {
                            shareArticle(articleId,2,shareContent,shareTitle);
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (!UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                            CommonUtils.showToast("请安装QQ客户端");
                        } else {
                            shareArticle(articleId,3,shareContent,shareTitle);
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (!UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.SINA)) {
                            CommonUtils.showToast("请安装微博客户端");
                        } else {
                            shareArticle(articleId,4,shareContent,shareTitle);
                        }
                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * Maps type 1 to 4 to a share platform. Any other value leaves shareMedia as it was from the
     * last share.
     */
    private void shareArticle(String articleId,int type,String shareContent,String shareTitle) {
        if (type == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (type == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        // The share uses the text from fetchShareText and a link built from the article id, and
        // the callback refreshes the share count.
        shareHelper.share(getActivity(),fetchShareText(),shareContent,
                "http://m.share.example/sharecommunity/sharecommunity.html?articleId="+articleId,shareTitle,shareMedia,
                new ShareCallback() {
                    // All three outcomes (success, failure and cancel) call updateShareCount for
                    // the article.
                    @Override
                    public void onSuccess() {
                        Log.i("qaz", "onSuccess: ");
                        updateShareCount(articleId);
                    }

                    @Override
                    public void onFailure() {
                        Log.i("qaz", "onFaild: ");
                        updateShareCount(articleId);
                    }

                    @Override
                    public void onCancel() {
                        Log.i("qaz", "onCancel: ");
                        updateShareCount(articleId);
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment pauses video playback, and showing it again resumes it.
        if (hidden) {
            GSYVideoManager.onPause();
        } else {
            GSYVideoManager.onResume(true);
        }
    }

    /**
     * isRefresh replaces the rows instead of adding to them, and isLoading shows the blocking
     * loading dialog. The page argument hides the field of the same name, so the value is fixed
     * when the call is made.
     */
    private void loadDynamicList(final boolean isRefresh, boolean isLoading, int currentPage) {
        if(isLoading){
            LoadingDialog.displayLoading(getContext());
        }
        ApiRequests.getCollectList(String.valueOf(currentPage), new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                CommHomeModel commHomeModel = (CommHomeModel) response.body();
                // The loading dialog is hidden on every response, including one with a null body.
                LoadingDialog.hideLoading();
                if(commHomeModel != null){
                    if(commHomeModel.getRescode() == 0){
                        // A non-empty page shows the list and hides the blank page. In refresh
                        // mode both lists are cleared first, so positions stay the same in both.
                        if(commHomeModel.getResdata()!=null&&commHomeModel.getResdata().size()>0){
                            blankPageView.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if(isRefresh){
                                dataList.clear();
                                adapter.clearData();
                            }
                            // The same rows are added to dataList and to the adapter, keeping both
                            // the same length.
                            dataList.addAll(commHomeModel.getResdata());
                            adapter.appendData(commHomeModel.getResdata());
                        } else {
                            // An empty page shows the blank view only in refresh mode; an empty
                            // load-more page keeps the rows already shown.
                            if(isRefresh){
                                blankPageView.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A nonzero result code shows the server's message and swaps the list for
                        // the blank page.
                        blankPageView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(commHomeModel.getResmsg());
                    }
                } else {          //成功  返回服务器数据，数据为null
                    // A null body marks the refresh as failed and closes the load-more indicator;
                    // the rows stay as they were.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }
            }
            @Override
            public void onFailure(retrofit2.Call call, Throwable error) {
                LoadingDialog.hideLoading();
                // A network failure shows the blank page only in refresh mode; a failed load-more
                // keeps the current rows.
                if (isRefresh) {
                    blankPageView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setArticleLike(int position, String articleId, final String likeResult, String isType) {
        // Sends the like state already shown. On code "0" the row is redrawn, with a toast only
        // when liking. On any other code the optimistic change is undone; for example, a like that
        // raised 5 to 6 goes back to 5 with state "0". A network failure leaves the optimistic
        // state as it is.
        ApiRequests.likeArticle(articleId, likeResult,isType, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                Msg msg = (Msg) response.body();
                if(msg != null){
                    if(msg.getCode().equals("0")){
                        if(likeResult.equals("1")){
                            CustomToast.show(getContext(), CommonUtils.getLikeSuccessText(),Toast.LENGTH_SHORT,true);
                        }
                        adapter.notifyItemChanged(position,0);
                    } else {
                        if(likeResult.equals("0")){
                            dataList.get(position).setIsUserLike("1");
                            dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum())+1));
                        } else {
                            dataList.get(position).setIsUserLike("0");
                            dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum())-1));
                        }
                        adapter.notifyItemChanged(position,0);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable error) {

            }
        });
    }

    private void followUser(int position,String isFollow,String userId){
        // On success every row by the same user gets the new follow state, because one author can
        // have several posts in the list, but only the clicked row is redrawn, with payload 4.
        ApiRequests.followUser(isFollow, userId, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                sendHomeFollowModel followModel = (sendHomeFollowModel) response.body();
                if(followModel != null){
                    if(followModel.getRescode() == 0){
                        if(isFollow.equals("0")){
                            for(CommHomeModel.ResdataBean dataBean:dataList){
                                if(dataBean.getUserId().equals(userId)){
                                    dataBean.setIsFollower("0");
                                }
                            }
                            CustomToast.show(getContext(),"取消关注成功",Toast.LENGTH_SHORT,true);
                        } else {
                            for(CommHomeModel.ResdataBean dataBean:dataList){
                                if(dataBean.getUserId().equals(userId)){
                                    dataBean.setIsFollower("1");
                                }
                            }
                            CustomToast.show(getContext(),"关注成功",Toast.LENGTH_SHORT,true);
                        }
                        adapter.notifyItemChanged(position,4);
                    } else {
                        CommonUtils.showToast(followModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable error) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies counts from the details screen to selectedPosition. The like count and like
        // state are set only when both extras are non-empty; any result other than "0" counts as
        // liked.
        if(requestCode == detailRequestCode){
            if(resultCode == detailResultCode){
                String result = data.getStringExtra("isLikeResult");
                String resultNum = data.getStringExtra("isLikeResultNum");
                String commentNumResult = data.getStringExtra("UserCommentNum");
                if(!CommonUtils.isEmpty(resultNum)&&!CommonUtils.isEmpty(result)){
                    dataList.get(selectedPosition).setUserLikeNum(resultNum);
                    if(result.equals("0")){
                        dataList.get(selectedPosition).setIsUserLike("0");
                    } else {
                        dataList.get(selectedPosition).setIsUserLike("1");
                    }
                    adapter.notifyItemChanged(selectedPosition,0);
                }
                String shareData  = data.getStringExtra("UserShareNum");
                if(!CommonUtils.isEmpty(shareData)){
                    // The share count is written only when the stored position is still inside the
                    // list.
                    if(dataList.size()>selectedPosition){
                        dataList.get(selectedPosition).setUserShareNum(shareData);
                        adapter.notifyItemChanged(selectedPosition,0);
                    }
                }
                if(!CommonUtils.isEmpty(commentNumResult)){
                    dataList.get(selectedPosition).setUserCommentNum(commentNumResult);
                    // The comment count redraws the row with payload 3, a different payload from
                    // the like and share updates.
                    adapter.notifyItemChanged(selectedPosition,3);
                }
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be ActivityMineHomePage; under any other activity this cast throws.
        userId = ((ActivityMineHomePage)activity).getProfileUserId();
    }

    /**
     * The dialog reacts only to the tv_share_stick option, which removes the post from the
     * collection. Any other option does nothing.
     */
    private void showMoreDialog(final int position, final String articleId,String ArticleType) {
        MoreDialog shareDialog = new MoreDialog(getContext());
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnItemClickListener(new MoreDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int type) {
                switch (type) {
                    case R.id.tv_share_stick:
                        cancelCollect(position,articleId,ArticleType);
                        break;
                }
            }
        });
        shareDialog.show();
    }

    private void cancelCollect(final int position,String articleId,String articleType) {
        // On code "0" the row is removed from dataList and from the adapter at the same position,
        // so both lists stay in step. Any other code shows the server's message, and a network
        // failure changes nothing.
        ApiRequests.cancelCollect(articleType,articleId, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                Msg msg = (Msg) response.body();
                if(msg != null){
                    if(msg.getCode().equals("0")){
                        CustomToast.show(getContext(),"取消收藏成功",Toast.LENGTH_SHORT,true);
                        dataList.remove(position);
                        adapter.removeItem(position);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable error) {

            }
        });
    }

    private String fetchShareText() {
        // Starts a request for share text of type "1"; when the response arrives, a successful
        // code stores the data's string form in shareText.
        ApiRequests.getShareText("1", new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null && msg.getCode().equals("0")) {
                    shareText = msg.getData().toString();
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable error) {

            }
        });
        // The result is whatever shareText holds at this moment, or a default phrase while it is
        // empty.
        return CommonUtils.isEmpty(shareText) ? "换种方式去旅行，换个角度看世界" : shareText;
    }

    private void updateShareCount(final String articleId) {
        // On result code 0 the server's share count is written into the selectedPosition row and
        // that row is redrawn. Any other code shows the server's message.
        ApiRequests.addShareCount(articleId, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                sendHomeShareModel shareModel = (sendHomeShareModel) response.body();
                if(shareModel != null){
                    if(shareModel.getRescode() == 0){
                        dataList.get(selectedPosition).setUserShareNum(shareModel.getResdata().getUserShareNum());
                        CustomToast.show(getContext(),"分享成功",Toast.LENGTH_SHORT,true);
                        adapter.notifyItemChanged(selectedPosition,0);
                    } else {
                        CommonUtils.showToast(shareModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable error) {

            }
        });
    }
}
