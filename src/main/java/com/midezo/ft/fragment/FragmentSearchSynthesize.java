/*
 * Shows one keyword's search results in three sections: circles and people from one search
 * request, and a paged list of posts from another. The keyword comes from the host activity on
 * attach. It is replaced by any sticky EventBus string that is not one of four fixed keys, and
 * each new keyword reloads both requests from page 1. Adapter callbacks start like, follow, join,
 * share, hide, report and favourite requests; their responses patch the list mirrors by adapter
 * position and notify that row. A scroll listener on the post list pauses the playing video once
 * it leaves view and starts the first fully visible player when scrolling stops.
 */
package com.midezo.ft.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.index.ActivityHomePageSearch;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.activity.myself.ActivityReport;
import com.midezo.ft.adapter.SearchSynthesizeCircleAdapter;
import com.midezo.ft.adapter.SearchSynthesizeDynamicAdapter;
import com.midezo.ft.adapter.SearchSynthesizePersonAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.bean.sendHomeShareModel;
import com.midezo.ft.bean.sendcommSearchAllModel;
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

/**
 * Needs an ActivityHomePageSearch host and needs initData to have run before onDestroy, since
 * onDestroy releases the share helper created there. Each of the three section headers posts a
 * sticky string naming its section when clicked.
 */
public class FragmentSearchSynthesize extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated once and kept, so a recreated view still holds the same widgets and adapters bound
     * in initView.
     */
    private View rootView;

    private RecyclerView circleRecycler;
    private RecyclerView personRecycler;
    private RecyclerView dynamicRecycler;

    private SearchSynthesizeCircleAdapter circleAdapter;
    private SearchSynthesizePersonAdapter personAdapter;
    private SearchSynthesizeDynamicAdapter dynamicAdapter;

    private SmartRefreshLayout refreshLayout;
    private RelativeLayout circleLayout;
    private RelativeLayout personLayout;
    private RelativeLayout dynamicLayout;

    private ShareHelper shareHelper;
    private AppPreferences userManager;

    public int firstIndex;
    public int lastIndex;
    /**
     * Set by the post list's onScrolled to the count of visible positions and read by
     * playVisibleVideo as how many attached children to scan. It stays 0 until the first
     * onScrolled call, and with 0 playVisibleVideo scans nothing and releases all videos.
     */
    public int visibleCount;

    private LinearLayoutManager dynamicLayoutManager;

    /**
     * Set by doShare from its share flag; a flag outside 1 to 4 leaves the platform chosen by the
     * previous share.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Row of the post whose share button was tapped last. recordShare reads it only when its
     * response arrives, so a second share tap before then moves that update to the newer row.
     */
    private int shareItemPosition;
    private int moreItemPosition;
    /**
     * Filled by the response to a getShareText request and read by later getShareText calls; until
     * the first successful response the default text is used.
     */
    private String shareDescription;
    private String keyword;

    /**
     * Mirrors dynamicAdapter item for item: loadCommunityPage clears and appends both together,
     * and hideUserDynamics removes from both at the same index. Like, share and favourite handlers
     * index it with adapter positions.
     */
    private List<CommHomeModel.ResdataBean> dynamicList = new ArrayList<>();
    /**
     * Kept in step with circleAdapter by loadCircleAndPerson, because joinCircle indexes it with
     * the adapter position of the tapped row.
     */
    private List<sendcommSearchAllModel.ResdataBean.CoterieBean> circleList = new ArrayList<>();
    /**
     * Mirrors personAdapter item for item, because followUser indexes this list with adapter
     * positions.
     */
    private List<sendcommSearchAllModel.ResdataBean.UserBean> personList = new ArrayList<>();
    /**
     * One-based page of posts. It resets to 1 on refresh and on a new keyword, and goes up only
     * when load-more finds the adapter not yet at its end.
     */
    private int pageNumber = 1;
    /**
     * Reused for every image preview and rebuilt from the tapped post's URLs each time.
     */
    private List<LocalMedia> pictureList = new ArrayList<>();
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException under any other host activity. An empty keyword means
        // initView sends no request.
        keyword =((ActivityHomePageSearch)activity).getKeyword();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
        GSYVideoType.setShowType(4);
        // EventBus throws when an already registered subscriber registers again, and this runs on
        // every resume while unregistering happens only in onDestroy. Registering also delivers
        // the latest sticky String to onEventMainThread straight away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickAgent.onPageStart("FragmentSearchSynthesize");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentSearchSynthesize");
    }

    @Override
    public void onStop() {
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases videos and the share helper, then unregisters, so no event or share callback
        // reaches this fragment after it is destroyed.
        GSYVideoManager.releaseAllVideos();

        shareHelper.release(getActivity());
        EventBus.getDefault().unregister(this);
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // A cached view may still belong to the container of an earlier view. It is detached
        // first, because adding a view that already has a parent throws IllegalStateException.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_search_synthesize, null);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        // Created here and released in onDestroy; doShare uses it in between.
        shareHelper = new ShareHelper(getActivity());
        userManager = AppPreferences.getInstance();

        GSYVideoType.setShowType(4);

    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);
        circleRecycler = (RecyclerView) rootView.findViewById(R.id.rl_search_synthesize_circle);
        personRecycler = (RecyclerView) rootView.findViewById(R.id.rl_search_synthesize_person);
        dynamicRecycler = (RecyclerView) rootView.findViewById(R.id.rl_search_synthesize_dynamic);
        circleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search_synthesize_circle_layout);
        personLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search_synthesize_person_layout);
        dynamicLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search_synthesize_dynamic_layout);
        circleLayout.setOnClickListener(this);
        personLayout.setOnClickListener(this);
        dynamicLayout.setOnClickListener(this);

        /*社群 布局及数据*/
        LinearLayoutManager circleLayoutManager = new LinearLayoutManager(getContext());
        circleLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        circleRecycler.setLayoutManager(circleLayoutManager);
        circleAdapter = new SearchSynthesizeCircleAdapter(getContext(), null);
        circleRecycler.setAdapter(circleAdapter);

        /*人物 布局及数据*/
        LinearLayoutManager personLayoutManager = new LinearLayoutManager(getContext());
        personLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personRecycler.setLayoutManager(personLayoutManager);
        personAdapter = new SearchSynthesizePersonAdapter(getContext(), null);
        personRecycler.setAdapter(personAdapter);

        /*动态 布局及数据*/
        dynamicLayoutManager = new LinearLayoutManager(getContext());
        dynamicLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dynamicRecycler.setLayoutManager(dynamicLayoutManager);
        dynamicAdapter = new SearchSynthesizeDynamicAdapter(getContext(), null);
        dynamicRecycler.setAdapter(dynamicAdapter);

        // The first load shows the loading dialog and starts at page 1. Posts and sections are
        // requested in parallel, so either response may land first.
        if (!CommonUtils.isEmpty(keyword)) {
            pageNumber = 1;
            loadCommunityPage(true,keyword,true,pageNumber);
            loadCircleAndPerson(true, keyword);
        }
    }

    @Override
    public void loadNetworkData() {
    }

    @Override
    public void initListener() {
        userManager = AppPreferences.getInstance();
        refreshLayout.setEnableRefresh(true);
        // Auto load-more is turned off, so a further page loads only when the user pulls up.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // At the adapter's end only a toast is shown. Otherwise the page goes up by one
                // and is appended without clearing and without the loading dialog.
                if (dynamicAdapter.isEndReached()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    pageNumber++;
                    loadCommunityPage(false,keyword,false,pageNumber);
                }
                // Ends the load-more indicator at once, before the response arrives. The error
                // branches of loadCommunityPage end it again.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a one-second delay it reloads page 1 of posts and both sections without
                // the dialog. finishRefresh runs right after the requests are sent, so the
                // indicator does not wait for their responses.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber = 1;
                        loadCommunityPage(true,keyword,false,pageNumber);
                        loadCircleAndPerson(true, keyword);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }

        });
        dynamicAdapter.setOnLayoutClickListener(new SearchSynthesizeDynamicAdapter.OnLayoutClickListener() {
            @Override
            public void onLayoutClick(View v, int position, String articleId, String typeId) {
                Intent intent = new Intent(getContext(), ActivityDynamicDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
            }
        });

        dynamicAdapter.setOnShareClickListener(new SearchSynthesizeDynamicAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(View view, int position, String articleId, String userId, String cover, String content, int itemPosition) {
                shareItemPosition = itemPosition;
                showSharePanel(userId, cover, content);
            }
        });

        dynamicAdapter.setOnLikeClickListener(new SearchSynthesizeDynamicAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View v, int position, String likeStatus, String articleId) {
                // Logged-out users are sent to login, and neither the row nor the server changes.
                if (!userManager.isLoginSuccess()) {
                    CommonUtils.navigateToLogin(getContext());
                } else {
                    // Changes the row before the server answers. Example: status "0" and count
                    // "12" become "1" and "13", and flag "1" is sent; if the server rejects it,
                    // likeDynamic puts back "0" and "12". A count that is not numeric makes
                    // parseInt throw.
                    if (likeStatus.equals("0")) {
                        dynamicList.get(position).setIsUserLike("1");
                        dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) + 1));
                        likeDynamic(position, articleId, "1", "1");
                        CommonUtils.playLikeAnimation(v);
                    } else {
                        dynamicList.get(position).setIsUserLike("0");
                        dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) - 1));
                        likeDynamic(position, articleId, "0", "1");
                    }
                    // Passes a payload, so the adapter can rebind only part of the row instead of
                    // redrawing the whole item.
                    dynamicAdapter.notifyItemChanged(position, 0);
                }
            }
        });

        dynamicAdapter.setOnImageClickListener(new SearchSynthesizeDynamicAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position, List<String> pictures) {
                // Each URL becomes a LocalMedia entry marked as an uncompressed JPEG for the
                // preview helper.
                pictureList.clear();
                for (String url : pictures) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(url);
                    media.setPictureType("image/jpeg");
                    media.setCompressed(false);
                    pictureList.add(media);
                }
                PicturePreviewHelper.create(getActivity()).preview(0, pictureList);
            }
        });

        dynamicAdapter.setOnFollowClickListener(new SearchSynthesizeDynamicAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(View v, int position, String coterieId, String isJoin) {
                // A tap on a post's circle button opens that circle's home page; it does not send
                // a join request.
                Intent intent = new Intent(getContext(), ActivityCircleHomePage.class);
                intent.putExtra("coterieId", coterieId);
                startActivity(intent);
            }
        });

        dynamicAdapter.setOnAvatarClickListener(new SearchSynthesizeDynamicAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(View v, String userId) {
                // The viewer's own id opens the self profile page; any other id opens the public
                // user page.
                if (userId.equals(userManager.getUserId())) {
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

        dynamicAdapter.setOnMoreClickListener(new SearchSynthesizeDynamicAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(View v, int position, String articleId, String userId, String isMe, String coterieId, String myself) {
                moreItemPosition = position;
                showMoreDialog(articleId, userId, isMe, coterieId, myself, position);
            }
        });

        dynamicRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isScrolling = false;
            int lastVisible;
            int firstVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Playback is only decided when scrolling stops. Dragging and settling just
                    // set the flag.
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动
                        isScrolling = false;
                        playVisibleVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                        isScrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动
                        isScrolling = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisible = dynamicLayoutManager.findFirstVisibleItemPosition();
                lastVisible = dynamicLayoutManager.findLastVisibleItemPosition();

                // The number of positions from first to last inclusive, e.g. first 3 and last 5 give 3.
                // playVisibleVideo scans that many attached children, starting at child 0.
                visibleCount = lastVisible - firstVisible + 1;

                // A negative play position means nothing is playing. Only a player tagged "page"
                // is paused. Example: playing position 2 with visible range 4 to 7 pauses it,
                // while position 5 keeps playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("page")) {
                        if ((position < firstVisible || position > lastVisible)) {
                            GSYVideoManager.onPause();
                        }
                    }
                }
            }
        });

        personAdapter.setOnPersonClickListener(new SearchSynthesizePersonAdapter.OnPersonClickListener() {
            @Override
            public void onPersonClick(int position,String userId) {
                // Same split as the post avatar: own id opens the self profile, any other id the
                // user page.
                if (userId.equals(userManager.getUserId())){
                    Intent intent = new Intent(getContext(),ActivityMineHomePage.class);
                    intent.putExtra("userId",userId);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getContext(),ActivityUserHomePage.class);
                    intent.putExtra("userId",userId);
                    startActivity(intent);
                }
            }
        });

        personAdapter.setOnFollowClickListener(new SearchSynthesizePersonAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int position, String userId, String isFollower) {
                // As in the user tab: "0" (not followed) sends "1", anything else sends "0".
                if (isFollower.equals("0")) {
                    followUser(position, "1", userId);
                } else {
                    followUser(position, "0", userId);
                }
            }
        });

        circleAdapter.setOnAttentionClickListener(new SearchSynthesizeCircleAdapter.OnAttentionClickListener() {
            @Override
            public void onAttentionClick(int position,String coterieId,String isJoin) {
                // "0" means not joined, so it sends "1" to join; any other value sends "0" to
                // leave.
                if (isJoin.equals("0")){
                    joinCircle(position,"1",coterieId);
                }else{
                    joinCircle(position,"0",coterieId);
                }
            }
        });

        circleAdapter.setOnCircleClickListener(new SearchSynthesizeCircleAdapter.OnCircleClickListener() {
            @Override
            public void onCircleClick(int position, String coterieId) {
                Intent intent = new Intent(getContext(),ActivityCircleHomePage.class);
                intent.putExtra("coterieId",coterieId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each header posts a sticky string for its section. onEventMainThread skips these same
        // strings, so they never start a search here.
        switch (v.getId()) {
            case R.id.rl_search_synthesize_circle_layout:
                EventBus.getDefault().postSticky("切换到俱乐部");
                break;
            case R.id.rl_search_synthesize_person_layout:
                EventBus.getDefault().postSticky("切换到用户");
                break;
            case R.id.rl_search_synthesize_dynamic_layout:
                EventBus.getDefault().postSticky("切换到动态");
                break;
        }
    }

    /**
     * Scans the first visibleCount attached children of the layout manager, which are counted from
     * the top of the screen and are not adapter positions. It starts the first player whose whole
     * height is on screen. If no child has a fully visible player, every video is released.
     */
    private void playVisibleVideo(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null && layoutManager.getChildAt(i).findViewById(R.id.iv_circle_cover_video) != null) {
                StandardGSYVideoPlayer normalGSYVideoPlayer = (StandardGSYVideoPlayer) layoutManager.getChildAt(i).findViewById(R.id.iv_circle_cover_video);
                Rect rect = new Rect();
                normalGSYVideoPlayer.getLocalVisibleRect(rect);
                int height = normalGSYVideoPlayer.getHeight();
                // Example: a player 300 pixels high with a local visible rect from 0 to 300 is
                // fully shown. A rect from 40 to 300 is clipped at the top, so the scan moves on.
                if (rect.top == 0 && rect.bottom == height) {
                    // only start the first fully visible player if it is idle or in error
                    if (normalGSYVideoPlayer.getCurrentState() != 0 && normalGSYVideoPlayer.getCurrentState() != 7) {
                        return;
                    }
                    // Starts playback by clicking the player's own start button, so the player
                    // goes through its normal start path.
                    normalGSYVideoPlayer.getStartButton().performClick();
                    return;
                }
            }
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * The keyword parameter hides the field, so callers choose which term is searched. refresh
     * replaces the list and loading shows the blocking dialog. Responses only append or replace in
     * arrival order, so two pages that overlap are applied in whatever order they return.
     */
    private void loadCommunityPage(boolean refresh,String keyword,boolean loading,int pageNumber){
        if (loading){
            LoadingDialog.displayLoading(getContext());
        }
        ApiRequests.searchDynamic(keyword, String.valueOf(pageNumber), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommHomeModel model = (CommHomeModel) response.body();
                // Hides the dialog whether or not this call showed it.
                LoadingDialog.hideLoading();
                if (null != model) {
                    if (0 == model.getRescode()) {
                        // Shows the list and its header and appends the page to both dynamicList
                        // and the adapter, so their positions stay aligned.
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            dynamicLayout.setVisibility(View.VISIBLE);
                            if (refresh) {
                                dynamicList.clear();
                                dynamicAdapter.clearItems();
                            }
                            dynamicList.addAll(model.getResdata());
                            dynamicAdapter.appendItems(model.getResdata());
                        } else {
                            // An empty result for a fresh search or refresh empties the list and
                            // hides the dynamic section's header layout. An empty load-more page
                            // leaves the items already shown as they are.
                            if (refresh) {
                                dynamicList.clear();
                                dynamicAdapter.clearItems();
                                dynamicLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A nonzero result code hides the whole refresh layout and shows the
                        // server message.
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(model.getResmsg());
                    }
                } else {
                    // An empty body marks the refresh as failed, and the current items stay.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call call, Throwable ex) {
                LoadingDialog.hideLoading();
                // A failed refresh or first load hides the layout. A failed load-more leaves the
                // items shown.
                if (refresh) {
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the circle and person sections with one request. A result code of 0 is taken to mean
     * resdata is present, and failures are ignored.
     */
    private void loadCircleAndPerson(final boolean refresh, String keyword) {
        ApiRequests.searchAll(keyword, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendcommSearchAllModel model = (sendcommSearchAllModel) response.body();
                if (null != model) {
                    if (0 == model.getRescode()) {
                        if (model.getResdata().getCoterie() != null && model.getResdata().getCoterie().size() > 0) {
                            // With refresh false, the new circles are added after the old ones
                            // instead of replacing them.
                            if (refresh) {
                                circleList.clear();
                                circleAdapter.clearData();
                            }
                            circleLayout.setVisibility(View.VISIBLE);
                            circleList.addAll(model.getResdata().getCoterie());
                            circleAdapter.appendData(model.getResdata().getCoterie());
                        } else {
                            // An empty circle result only hides the section. Any earlier items
                            // stay in circleList and the adapter.
                            circleLayout.setVisibility(View.GONE);
                        }

                        if (model.getResdata().getUser() != null && model.getResdata().getUser().size() > 0) {
                            personLayout.setVisibility(View.VISIBLE);
                            if (refresh) {
                                personAdapter.clearData();
                            }
                            // The adapter's data is replaced as a whole, and personList with it.
                            personList.clear();
                            personList.addAll(model.getResdata().getUser());
                            personAdapter.replaceData(model.getResdata().getUser());
                        } else {
                            personLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable ex) {

            }
        });
    }

    /**
     * Confirms or undoes the change the like handler already made to the row. A rejected request
     * reverses it: a rejected like takes one off the count and clears the flag, and a rejected
     * unlike adds one back.
     */
    private void likeDynamic(final int position, String articleId, final String likeFlag, String typeFlag) {
        ApiRequests.likeArticle(articleId, likeFlag, typeFlag, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (null != msg) {
                    // Rebinds the row on success as well, with the same payload the like handler
                    // used.
                    if (msg.getCode().equals("0")) {
                        dynamicAdapter.notifyItemChanged(position, 0);
                    } else {
                        if (likeFlag.equals("1")) {
                            dynamicList.get(position).setIsUserLike("0");
                            dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) - 1));
                        } else {
                            dynamicList.get(position).setIsUserLike("1");
                            dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) + 1));
                        }
                        dynamicAdapter.notifyItemChanged(position, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable ex) {

            }
        });
    }

    /**
     * Tells the server the post was shared and shows the share count it returns on the row held in
     * shareItemPosition.
     */
    private void recordShare(final String articleId) {
        ApiRequests.addShareCount(articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeShareModel model = (sendHomeShareModel) response.body();
                if (null != model) {
                    if (0 == model.getRescode()) {
                        // The count shown comes from the server, not from adding one on the
                        // device.
                        dynamicList.get(shareItemPosition).setUserShareNum(model.getResdata().getUserShareNum());
                        CustomToast.show(getContext(), "分享成功", 0, true);
                        dynamicAdapter.notifyItemChanged(shareItemPosition, 0);
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable ex) {

            }
        });
    }

    /**
     * Sends the favourite flag and, on success, stores it on the row and shows a toast. The row is
     * not rebound here, so the new flag shows at its next bind.
     */
    private void favoriteDynamic(final int position, final String flag, String articleId) {
        ApiRequests.favoriteArticle(articleId, flag, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (null != msg) {
                    if (msg.getCode().equals("0")) {
                        if (flag.equals("1")) {
                            dynamicList.get(position).setIsUserFavorite("1");
                            CustomToast.show(getContext(), "加入收藏成功", 0, true);
                        } else {
                            dynamicList.get(position).setIsUserFavorite("0");
                            CustomToast.show(getContext(), "取消收藏成功", 0, true);
                        }
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable ex) {

            }
        });
    }

    /**
     * On success it shows a toast and stores the relation the server returns on the person row,
     * then rebinds that row. Any other result code shows the server message.
     */
    private void followUser(final int position, final String flag, String userId) {
        ApiRequests.followUser(flag, userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeFollowModel model = (sendHomeFollowModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (flag.equals("0")) {
                            CustomToast.show(getContext(), "取消关注成功", 0, true);
                        } else {
                            CustomToast.show(getContext(), "关注成功", 0, true);
                        }
                        // The row shows the relation the server returns.
                        personList.get(position).setIsFollower(model.getResdata().getRelation());
                        personAdapter.notifyItemChanged(position);
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable ex) {

            }
        });
    }

    /**
     * On success the row's join flag is set to the flag that was sent, and the row is rebound with
     * a payload. On any failure the row is left as it was.
     */
    private void joinCircle(final int position, final String joinFlag, String coterieId) {
        ApiRequests.joinCoterie(coterieId, joinFlag, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null && msg.getCode().equals("0")) {
                    if (msg.getCode().equals("0")) {
                        if (joinFlag.equals("0")) {
                            circleList.get(position).setIsJoin("0");
                        } else {
                            circleList.get(position).setIsJoin("1");
                        }
                        circleAdapter.notifyItemChanged(position, "payload");
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable ex) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String key) {
        // Any non-null string other than the three header keys and one more fixed key is taken as
        // a new keyword. It reloads both sections, then page 1 of posts without the dialog. Being
        // sticky, the last such string is delivered again on each new registration.
        if (key!=null && !key.equals("切换到俱乐部") && !key.equals("切换到动态") && !key.equals("切换到用户") && !key.equals("刷新页面")) {
            keyword = key;
            loadCircleAndPerson(true, key);
            pageNumber = 1;
            loadCommunityPage(true, key,false, pageNumber);
        }
    }

    /**
     * Each platform button first checks through UMShareAPI that the app is installed. It then
     * calls doShare with flag 1 to 4, or shows a toast asking for the app.
     */
    private void showSharePanel(final String articleId, final String title, final String content) {
        final ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int viewId) {
                switch (viewId) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            doShare(articleId, 1, title, content, content, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            doShare(articleId, 2, title, content, content, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                            doShare(articleId, 3, title, content, content, "1");
                        } else {
                            CommonUtils.showToast("请安装QQ客户端");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.SINA)) {
                            doShare(articleId, 4, title, content, content, "1");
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
     * Maps the flag to a platform: 1 and 2 are the two WeChat targets, 3 is QQ and 4 is Sina. The
     * share link carries articleId. Success, failure and cancel all call recordShare.
     */
    private void doShare(final String articleId, final int shareFlag, String shareTitle, String shareContent, String shareLogo, String shareWebUrl) {
        if (shareFlag == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (shareFlag == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (shareFlag == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (shareFlag == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }

        // getShareText is called here, at share time, so the text used is whatever an earlier
        // response stored or else the default.
        shareHelper.share(getActivity(), getShareText(), shareLogo, "http://share.example/sharecommunity/sharecommunity.html?articleId=" + articleId, shareTitle, shareMedia, new ShareCallback() {

            @Override
            public void onSuccess() {
                recordShare(articleId);
            }

            @Override
            public void onFailure() {
                recordShare(articleId);
            }

            @Override
            public void onCancel() {
                recordShare(articleId);
            }
        });
    }

    /**
     * Sends a report for the post with an empty first argument and shows a toast on success or the
     * server message otherwise.
     */
    private void reportDynamic(String articleId) {
        ApiRequests.report("", articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (null != msg) {
                    if (msg.getCode().equals("0")) {
                        CustomToast.show(getContext(), "举报已提交，感谢您的反馈", 0, true);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable ex) {

            }
        });
    }

    /**
     * The static toggles on ShareCircleDialog run before show. Options map to hiding the author's
     * posts, a direct report, opening the report screen, and two favourite calls with flags "1"
     * and "0" for the given row.
     */
    private void showMoreDialog(final String articleId, final String userId, String isMe, final String coterieId, String myself, final int position) {
        ShareCircleDialog circleDialog = new ShareCircleDialog(getContext());
        if (CommonUtils.isEmpty(coterieId)) {
            // Called only when coterieId is empty. It is static, so it acts on the dialog class
            // rather than on circleDialog.
            ShareCircleDialog.hideNoNeutralism();
        }
        if (myself.equals("1")) {
            ShareCircleDialog.showCollectHideDelete();
        }
        circleDialog.setCancelable(true);
        circleDialog.setCanceledOnTouchOutside(true);
        circleDialog.setOnShareClickListener(new ShareCircleDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int viewId) {
                switch (viewId) {
                    case R.id.tv_share_no_see:
                        hideUserDynamics(userId);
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
                }
            }
        });
        circleDialog.show();
    }

    /**
     * On success, every post by this user is removed from both dynamicList and the adapter.
     */
    private void hideUserDynamics(final String userId) {
        ApiRequests.hideUserDynamics(userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (null != msg) {
                    if (msg.getCode().equals("0")) {
                        for (int i = 0; i < dynamicList.size(); i++) {
                            if (dynamicList.get(i).getUserId().equals(userId)) {
                                dynamicList.remove(i);
                                dynamicAdapter.removeItem(i);
                                // Steps back so the item that moved into slot i is checked too.
                                // Example: posts by this user at 2 and 3; removing 2 moves 3 to 2,
                                // and the step back makes the loop test index 2 again.
                                i--;
                            }
                        }
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable ex) {

            }
        });
    }

    /**
     * Sends a request whose response stores new share text in shareDescription for later calls.
     * The value returned is read before that response can arrive.
     */
    private String getShareText() {
        ApiRequests.getShareText("1", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null && msg.getCode().equals("0")) {
                    shareDescription = msg.getData().toString();
                }
            }

            @Override
            public void onFailure(Call call, Throwable ex) {

            }
        });
        // A null or empty stored text gives the fixed default instead.
        return CommonUtils.isEmpty(shareDescription) ? "换种方式去旅行，换个角度看世界" : shareDescription;
    }
}
