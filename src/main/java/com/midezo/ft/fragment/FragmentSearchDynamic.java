/*
 * Shows the dynamic-post results of a keyword search inside ActivityHomePageSearch. Pages come
 * from ApiRequests.searchDynamic and go into SearchSynthesizeDynamicAdapter through a
 * SmartRefreshLayout. The keyword first comes from the host activity in onAttach, then from sticky
 * String events on the EventBus, and each new keyword starts again at page 1. The items list
 * mirrors the adapter rows, so like, favorite and share callbacks can patch a row by position and
 * redraw it with notifyItemChanged. Scrolling drives inline video: when the list stops, the first
 * fully visible player is started, and the playing video is paused once its row leaves the screen.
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
import com.midezo.ft.activity.index.ActivityHomePageSearch;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.activity.myself.ActivityReport;
import com.midezo.ft.adapter.SearchSynthesizeDynamicAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.bean.Msg;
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

public class FragmentSearchDynamic extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private SearchSynthesizeDynamicAdapter adapter;
    /**
     * Mirror of the rows handed to the adapter, in the same order. The like, favorite and share
     * handlers index it with adapter positions, so it must be cleared and appended in step with
     * adapter.clearItems and appendItems.
     */
    private List<CommHomeModel.ResdataBean> items = new ArrayList<>();
    /**
     * Last requested result page, counted from 1. Load-more increments it before the request;
     * refresh and new keywords reset it to 1.
     */
    private int page =1;
    private LinearLayoutManager layoutManager;
    private NestedScrollView blankPage;
    public int firstVisibleItem;
    public int lastVisibleItem;
    /**
     * Number of rows visible at the last scroll callback. onScrolled sets it and handleVideoScroll
     * uses it as its child-index bound; it stays 0 until the list first scrolls.
     */
    public int visibleCount;

    /**
     * Reused buffer for the image preview, cleared and refilled on every image click.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    private AppPreferences prefs;
    /**
     * Row index of the item whose share button was pressed last; addShareCount writes the returned
     * share count into this row.
     */
    private int shareIndex;
    private ShareHelper shareHelper;
    /**
     * Share target chosen by shareToPlatform; it keeps its previous value when the share type is
     * not 1 to 4.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Slogan cached from the latest successful getShareText response; null until one arrives.
     */
    private String shareSlogan;
    private int clickPosition;

    /**
     * Current search keyword, sent by every refresh and load-more request.
     */
    private String searchKey;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be ActivityHomePageSearch; any other host activity throws
        // ClassCastException here.
        searchKey =((ActivityHomePageSearch) activity).getKeyword();
        Log.i("qaz", "FragmentSearchDynamic: "+searchKey);
    }




    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus rejects a second registration
        // of the same subscriber, hence the check. Because the subscriber is sticky, registering
        // at once delivers the last sticky String event, if any.
        if ( !EventBus.getDefault().isRegistered( this ) ) {
            EventBus.getDefault().register( this );
        }
        GSYVideoType.setShowType(4);
        GSYVideoManager.onResume( false );

        // Analytics page timing starts here and ends in onPause, so the two calls must stay
        // paired.
        MobclickAgent.onPageStart( "FragmentSearchDynamic" );

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd( "FragmentSearchDynamic" );

    }

    @Override
    public void onStop() {
        // Pauses Glide image requests for this fragment while it is stopped.
        Glide.with( this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // Relies on initData having created shareHelper before the fragment is destroyed.
        shareHelper.release(getActivity());
        // Pairs with the guarded register in onResume, so events keep arriving while the fragment
        // is only paused or stopped.
        EventBus.getDefault().unregister( this );
        // Hands the destroyed fragment to the application's reference watcher, which reports it if
        // it stays reachable.
        BaseApplication.getRefWatcher( getActivity() ).watch( this );

    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The inflated view is kept across calls, so a rebuilt view hierarchy reuses it with its
        // list state.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_search_layout,null);
        }
        // A reused view may still be attached to its previous container. Android throws
        // IllegalStateException when a view that has a parent is added again, so it is detached
        // first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if( parent != null ) {
            parent.removeView( rootView );
        }
        return rootView;
    }

    @Override
    public void initData() {
        shareHelper = new ShareHelper(getActivity());
        prefs = AppPreferences.getInstance();
        GSYVideoType.setShowType(4);
    }

    @Override
    public void initView() {
        refreshLayout = ( SmartRefreshLayout ) rootView.findViewById(R.id.smart_commendation);
        recyclerView = ( RecyclerView ) rootView.findViewById(R.id.rl_circle_dynamic);
        blankPage = ( NestedScrollView ) rootView.findViewById( R.id.nest_blank_page);
        layoutManager = new LinearLayoutManager( getContext() );
        layoutManager.setOrientation( LinearLayoutManager.VERTICAL );
        recyclerView.setLayoutManager( layoutManager );
        // The adapter starts with no rows; loadDynamics fills it through appendItems.
        adapter = new SearchSynthesizeDynamicAdapter(getContext(),null);
        recyclerView.setAdapter( adapter );

        // With no keyword yet, nothing loads until a keyword event arrives. The first page shows
        // the loading dialog.
        if (!CommonUtils.isEmpty( searchKey )) {
            loadDynamics( true, searchKey, true, page );
        }
    }


    @Override
    public void loadNetworkData() {}


    @Override
    public void initListener() {
        // Requires initView to have run, because refreshLayout and adapter are created there.
        prefs = AppPreferences.getInstance();
        refreshLayout.setEnableRefresh( true );
        // Load-more fires only when the user pulls up at the bottom, never automatically.
        refreshLayout.setEnableAutoLoadMore( false );
        refreshLayout.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The adapter keeps the end-reached state. Once it reports true, pulling up only
                // shows the "all data loaded" toast and page stays unchanged.
                if (adapter.isEndReached()){
                    CommonUtils.showToast( "数据全部加载完毕" );
                }else {
                    page++;
                    loadDynamics( false, searchKey,false, page );
                }
                // The footer closes right away, before the page request answers.
                refreshLayout.finishLoadMore();
            }
        } );

        refreshLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload starts one second after the pull, without the loading dialog. The
                // spinner closes as soon as the request is sent, not when it answers.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        loadDynamics( true,  searchKey,false, page );
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        } );

        adapter.setOnLayoutClickListener( new SearchSynthesizeDynamicAdapter.OnLayoutClickListener() {
            @Override
            public void onLayoutClick(View view, int position, String articleId, String typeId) {
                // Pauses the inline video before the detail screen opens, so playback does not go
                // on behind it.
                GSYVideoManager.onPause();
                Intent intent = new Intent( getContext(), ActivityDynamicDetails.class );
                intent.putExtra( "articleId", articleId );
                intent.putExtra( "typeId", typeId );
                startActivity( intent );
            }
        } );

        adapter.setOnShareClickListener( new SearchSynthesizeDynamicAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(View view, int position, String articleId, String userId, String cover, String content,int itemPosition) {
                // Stored for addShareCount, which runs only after the share flow ends.
                shareIndex = itemPosition;
                showShareDialog( userId, cover, content);
            }
        } );

        adapter.setOnLikeClickListener(new SearchSynthesizeDynamicAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String isLike,String articleId) {
                // Liking needs a logged-in user; otherwise the login screen opens and the row is
                // left unchanged.
                if (!prefs.isLoginSuccess()) {
                    CommonUtils.navigateToLogin( getContext() );
                    return;
                }
                // Updates the row optimistically, before the server answers. With isLike "0" the
                // state becomes "1" and a count of "12" becomes "13"; otherwise "13" drops back to
                // "12". The count must be an integer string, or parseInt throws
                // NumberFormatException.
                if (isLike.equals("0")) {
                    items.get( position ).setIsUserLike( "1" );
                    items.get( position ).setUserLikeNum( String.valueOf( Integer.parseInt( items.get( position ).getUserLikeNum() ) + 1 ) );
                    // likeDynamic undoes this change if the server returns a code other than "0".
                    likeDynamic( position, articleId, "1", "1" );
                    CommonUtils.playLikeAnimation( view );
                } else {
                    items.get( position ).setIsUserLike( "0" );
                    items.get( position ).setUserLikeNum( String.valueOf( Integer.parseInt( items.get( position ).getUserLikeNum() ) - 1 ) );
                    likeDynamic( position, articleId, "0", "1" );
                }
                // Redraws just this row; the payload 0 reaches the adapter's onBindViewHolder
                // payload list.
                adapter.notifyItemChanged( position, 0);
            }
        } );

        adapter.setOnImageClickListener( new SearchSynthesizeDynamicAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position, final List<String> urlList) {

                // Every URL becomes a LocalMedia marked image/jpeg and uncompressed. The preview
                // always opens at the first image, whichever image was tapped.
                localMediaList.clear();
                for (String url : urlList) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(url);
                    localMedia.setPictureType( "image/jpeg" );
                    localMedia.setCompressed( false );
                    localMediaList.add(localMedia);
                }
                PicturePreviewHelper.create(getActivity()).preview(0,  localMediaList);
            }
        } );


        adapter.setOnFollowClickListener( new SearchSynthesizeDynamicAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(View view, int position, String isFollow,String userId) {
                // The value the adapter passes as isFollow is sent as the coterieId extra to the
                // circle home page.
                Intent intent = new Intent( getContext(), ActivityCircleHomePage.class );
                intent.putExtra( "coterieId",isFollow );
                startActivity( intent );
            }
        } );

        adapter.setOnAvatarClickListener( new SearchSynthesizeDynamicAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(View view, String userId) {
                // userId must be non-null here. The current user's own avatar opens
                // ActivityMineHomePage and any other opens ActivityUserHomePage; both screens
                // receive the userId extra.
                if (userId.equals(prefs.getUserId())) {
                    Intent intent = new Intent(getContext(), ActivityMineHomePage.class);
                    intent.putExtra( "userId", userId );
                    startActivity( intent );

                } else {
                    Intent intent = new Intent( getContext(), ActivityUserHomePage.class );
                    intent.putExtra( "userId", userId );
                    startActivity( intent );
                }
            }
        } );

        adapter.setOnMoreClickListener( new SearchSynthesizeDynamicAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(View view, int position, String articleId, String userId, String videoCover, String coterieId, String isCollection) {
                clickPosition = position;
                // The dialog also gets the position directly and passes it to collectDynamic for
                // the favorite update.
                showMoreDialog( articleId, userId, videoCover, coterieId, isCollection,position );
            }
        } );


        recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
            int firstVisible;//第一个可见的item位置
            int lastVisible;//最后一个可见的item位置
            boolean isScrolling = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isScrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        isScrolling = false;
                        // Autoplay is decided only once the list comes to rest, not while it is
                        // being dragged or is settling.
                        handleVideoScroll(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // This is the count of visible rows: first 3 and last 5 give 3, so
                // handleVideoScroll checks child indices 0 to 2.
                visibleCount =  (lastVisible - firstVisible) + 1;
                // Only a non-negative play position tagged "page" is treated as a row of this
                // list. If row 2 is playing while rows 4 to 7 are visible, it is paused; if row 5
                // is playing, it keeps playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //如果滑动的是正在播放的item
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("page")) {
                        if (position < firstVisible || position > lastVisible) {
                            GSYVideoManager.onPause();
                        }
                    }
                }
            }
        } );
    }


    // 停止滚动后，自动播放第一个完整可见的视频
    private void handleVideoScroll(RecyclerView recyclerView) {
        // getChildAt counts attached child views, not adapter positions, so index 0 is the topmost
        // laid-out row even when it is only partly on screen.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        for (int j=0; j<visibleCount; j++) {
            if (layoutManager != null && layoutManager.getChildAt( j) != null) {
                if (layoutManager.getChildAt( j).findViewById(R.id.iv_circle_cover_video)!= null) {
                    StandardGSYVideoPlayer videoView = (StandardGSYVideoPlayer) layoutManager.getChildAt( j).findViewById( R.id.iv_circle_cover_video);
                    Rect rect = new Rect();
                    videoView.getLocalVisibleRect( rect);
                    int videoHeight = videoView.getHeight();

                    // A player counts as fully visible when its local visible rect spans its whole
                    // height. A 400 px player shows top 0 and bottom 400; scrolled half out at the
                    // top, the rect top becomes 200 and the loop moves on.
                    if (rect.top == 0 && rect.bottom == videoHeight) {
                        // Only states 0 and 7 trigger a click on the start button; a player in any
                        // other state is left as it is.
                        if (videoView.getCurrentState() == 0 ||
                                videoView.getCurrentState() == 7) {
                            videoView.getStartButton().performClick();
                        }
                        // The scan stops at the first fully visible player even if it was already
                        // playing, so players further down are never started.
                        return;
                    }
                }
            }
        }
        // Reached when no checked row holds a fully visible player; every player, including one
        // that was playing, is then released.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses shared playback while the fragment is hidden and resumes it when the fragment is
        // shown again.
        if (hidden) {
            //执行隐藏
            GSYVideoManager.onPause();
        } else {
            //执行显示
            GSYVideoManager.onResume( true );

        }
    }


    private void loadDynamics(final boolean isRefresh, String keyWord, final boolean isShowLoading, int page) {
        // The modal dialog shows for the first load and for new keywords, not for pull-to-refresh
        // or load-more.
        if (isShowLoading) {
            LoadingDialog.displayLoading(getContext());
        }
        ApiRequests.searchDynamic( keyWord, String.valueOf( page ), new Callback<CommHomeModel>() {
            @Override
            public void onResponse(Call<CommHomeModel> call, Response<CommHomeModel> response) {
                CommHomeModel body = response.body();
                // The dialog is hidden on every response, even when none was shown.
                LoadingDialog.hideLoading();
                if (body != null) {
                    if (body.getRescode() == 0) {
                        // A non-empty page shows the list. On refresh the old rows are dropped
                        // from both items and the adapter first, so their positions stay equal.
                        if (body.getResdata() != null && body.getResdata().size() > 0) {
                            blankPage.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (isRefresh) {
                                items.clear();
                                adapter.clearItems();
                            }
                            items.addAll(body.getResdata());
                            adapter.appendItems(body.getResdata());
                        } else {
                            // An empty page shows the blank view only on refresh; an empty
                            // load-more page leaves the list as it is.
                            if (isRefresh) {
                                blankPage.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-zero rescode hides the list and shows the server message, on
                        // refresh and load-more alike.
                        blankPage.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(body.getResmsg());
                    }
                } else {
                    // A response with no body, such as one with a non-2xx HTTP status, marks the
                    // refresh as failed and closes both indicators.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }
            }

            // A network failure hides the list only on refresh; rows already shown stay on load-more.
            @Override
            public void onFailure(Call<CommHomeModel> call, Throwable error) {
                LoadingDialog.hideLoading();
                if (isRefresh) {
                    blankPage.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        } );

    }

    //点赞
    private void likeDynamic(final int position, String articleId, final String flag, String type) {
        // flag is the requested state: "1" to like, "0" to unlike.
        ApiRequests.likeArticle(articleId, flag, type, new Callback<Msg>() {

            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg body = response.body();
                // A null body or a network failure leaves the row as it was already changed by the
                // click.
                if (body != null) {
                    // On code "0" only a like shows the success toast; the row already shows the
                    // new state from the click.
                    if (body.getCode().equals("0")) {
                        if (flag.equals("1")) {
                            CustomToast.show( getContext(), CommonUtils.getLikeSuccessText(), 0, true );
                        }
                        // 刷新指定的item
                        adapter.notifyItemChanged(position, 0);
                    } else {
                        // On any other code the optimistic change is reversed. A failed unlike
                        // turns back into a like with the count raised again, and a failed like
                        // turns back with the count lowered.
                        if (flag.equals("0")) {
                            items.get(position).setIsUserLike("1");
                            items.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(items.get(position).getUserLikeNum()) + 1));
                        } else {
                            items.get(position).setIsUserLike("0");
                            items.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(items.get(position).getUserLikeNum()) - 1));
                        }
                        adapter.notifyItemChanged(position, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable error) {

            }
        } );
    }

    //收藏
    private void collectDynamic(final int position, final String flag,String articleId) {
        // Unlike likes, the row's favorite flag changes only after the server confirms with code
        // "0". Flag "1" sets it and shows the added toast; "0" clears it and shows the removed
        // toast.
        ApiRequests.favoriteArticle( articleId,flag, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg body = response.body();
                if (body != null) {
                    if (body.getCode().equals("0")) {
                        if (flag.equals("1")) {
                            items.get( position ).setIsUserFavorite( "1" );
                            CustomToast.show( getContext(), "加入收藏成功", 0, true );
                        } else {
                            items.get( position ).setIsUserFavorite( "0" );
                            CustomToast.show( getContext(), "取消收藏成功", 0, true );
                        }
                    } else {
                        CommonUtils.showToast(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable error) {

            }
        } );
    }

    /**
     * Main-thread sticky subscriber: it handles String events on the default bus, including one
     * posted sticky before this fragment registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String msgEvent) {
        if (msgEvent != null) {
            // The tab-switch commands (club, dynamic, user) and the page-refresh command are not
            // treated as keywords. Any other string starts a new search from page 1 with the
            // loading dialog.
            if (!msgEvent.equals("切换到俱乐部") && !msgEvent.equals("切换到动态") && !msgEvent.equals("切换到用户") && !msgEvent.equals("刷新页面") ) {
                // Pull-to-refresh and load-more use searchKey, which this handler sets to the new
                // keyword.
                searchKey = msgEvent;
                page = 1;
                loadDynamics(true,msgEvent, true, page);
            }
            Log.i( "qaz", "FragmentSearchDynamic: "+msgEvent );
        }
    }


    /**
     * 显示分享对话框
     */
    private void showShareDialog(final String articleId, final String title, final String content) {
        // The dialog can be closed with back or by touching outside it.
        ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int itemId) {
                // Each target first checks through UMShareAPI that its client app is installed,
                // and shows an install toast if not. Codes 1 to 4 map to SHARE_MEDIA in
                // shareToPlatform, and content is passed as both text and image argument.
                switch (itemId) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 1, title, content, content, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 2, title, content, content, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                            shareToPlatform(articleId, 3, title, content, content, "1");
                        } else {
                            CommonUtils.showToast("请安装QQ客户端");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.SINA)) {
                            shareToPlatform(articleId, 4, title, content, content, "1");
                        } else {
                            CommonUtils.showToast("请安装微博客户端");
                        }
                        break;
                }
            }
        });
        shareDialog.show();
    }

    // 分享到各个平台
    private void shareToPlatform(final String articleId, int shareType, String title, String content, String image, String flag) {
        if (shareType == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (shareType == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (shareType == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (shareType == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        // The share text comes from getShareText, image is used as the picture, the link carries
        // articleId, and title is used as the title.
        shareHelper.share(getActivity(), getShareText(), image,
                "http://m.app.example/sharecommunity/sharecommunity.html?articleId=" + articleId, title, shareMedia, new ShareCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i("qaz", "onSuccess: ");
                        addShareCount(articleId);
                    }

                    @Override
                    public void onFailure() {
                        Log.i("qaz", "onFaild: ");
                        addShareCount(articleId);
                    }

                    @Override
                    public void onCancel() {
                        Log.i("qaz", "onCancel: ");
                        addShareCount(articleId);
                    }
                });
    }

    /**
     * 举报动态
     */
    private void reportDynamic(String articleId) {
        // Code "0" shows a thank-you toast; any other code shows the server message; a network
        // failure shows nothing.
        ApiRequests.report( "",articleId, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg body = response.body();
                if (body != null) {
                    if (body.getCode().equals("0")) {
                        CustomToast.show( getContext(), "举报已提交，感谢您的反馈", 0, true );
                    } else {
                        CommonUtils.showToast(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable error) {

            }
        } );
    }

    /**
     * 分享添加分享次数
     */
    private void addShareCount(final String articleId) {
        // shareIndex is read when the response arrives, so it names the row whose share button was
        // pressed most recently.
        ApiRequests.addShareCount( articleId, new Callback<sendHomeShareModel>() {
            @Override
            public void onResponse(Call<sendHomeShareModel> call, Response<sendHomeShareModel> response) {
                sendHomeShareModel body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getRescode() == 0) {
                    // Writes the server's new share count into that row and redraws it with a
                    // payload.
                    items.get(shareIndex).setUserShareNum(body.getResdata().getUserShareNum());
                    CustomToast.show(getContext(), "分享成功", 0, true);
                    adapter.notifyItemChanged(shareIndex, 0);
                } else {
                    CommonUtils.showToast(body.getResmsg());
                }
            }

            @Override
            public void onFailure(Call<sendHomeShareModel> call, Throwable error) {

            }
        } );
    }


    /**
     * 显示更多对话框
     */
    private void showMoreDialog(final String articleId,final String userId,String videoCover,String coterieId,String isCollection,final int position) {
        ShareCircleDialog shareCircleDialog = new ShareCircleDialog(getContext());
        // isCollection must be non-null. "1" calls ShareCircleDialog.showCollectHideDelete, and an
        // empty coterieId calls hideNoNeutralism. Both are static calls made before show.
        if (isCollection.equals("1")) {
            ShareCircleDialog.showCollectHideDelete();
        }
        if (CommonUtils.isEmpty(coterieId)) {
            ShareCircleDialog.hideNoNeutralism();
        }

        shareCircleDialog.setCancelable(true);
        shareCircleDialog.setCanceledOnTouchOutside(true);
        shareCircleDialog.setOnShareClickListener(new ShareCircleDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int shareId) {
                // tv_share_collect sends flag "0" and tv_share_delete sends "1" to collectDynamic.
                // tv_share_report opens ActivityReport with the article id, and
                // tv_share_no_neutralism reports the article at once.
                switch (shareId) {
                    case R.id.tv_share_collect:
                        collectDynamic(position, "0",articleId);
                        break;
                    case R.id.tv_share_delete:
                        collectDynamic(position, "1",articleId);
                        break;
                    // "Not interested" is sent with userId, not articleId.
                    case R.id.tv_share_no_see:
                        reportArticle(userId);
                        break;
                    case R.id.tv_share_report:
                        Intent intent = new Intent(getContext(), ActivityReport.class);
                        intent.putExtra( "articleId", articleId);
                        startActivity(intent);
                        break;
                    case R.id.tv_share_no_neutralism:
                        reportDynamic(articleId);
                        break;
                }
            }
        });
        shareCircleDialog.show();
    }


    /**
     * 不感兴趣
     */
    private void reportArticle(String articleId) {
        // Sends the given id to hideUserDynamics. Success shows the same thank-you toast as
        // reportDynamic, and a network failure shows nothing.
        ApiRequests.hideUserDynamics( articleId, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg body = response.body();
                if (body != null) {
                    if (body.getCode().equals("0")) {
                        CustomToast.show( getContext(), "举报已提交，感谢您的反馈", 0, true );
                    } else {
                        CommonUtils.showToast(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable error) {

            }
        } );
    }
    private String getShareText() {
        // Asks for slogan type "1" and caches the data in shareSlogan only when the code is "0".
        ApiRequests.getShareText("1",new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg body = response.body();
                if (body != null && body.getCode().equals("0")) {
                    shareSlogan = body.getData().toString();
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable error) {

            }
        });
        // Returns the cached slogan, or the built-in default when none is cached. If the request
        // just started has not answered by now, its result only affects later shares.
        return CommonUtils.isEmpty(shareSlogan) ? "换种方式去旅行，换个角度看世界" : shareSlogan;
    }

}
