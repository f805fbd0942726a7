/*
 * Shows a paged, pull-to-refresh list of liked articles with inline video autoplay, and handles
 * each row action: like, follow, favorite, share, block, report, and opening details, images,
 * videos or author pages. initData requests page 1 through loadList. Its callback adds every page
 * to both dataList and the adapter in the same order, so the positions the adapter passes to its
 * listeners index dataList directly. Row actions change dataList, then redraw or remove that one
 * position. Scroll events keep visibleCount current for autoPlayVideo. Positions needed after an
 * asynchronous step are saved first in sharePosition and clickPosition.
 */
package com.midezo.ft.activity.index;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.circle.ActivityVerticalSliding;
import com.midezo.ft.activity.myself.ActivityReport;
import com.midezo.ft.adapter.FragmentCircleInfoDemoAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.bean.sendHomeShareModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FragmentSwitcher;
import com.midezo.ft.utils.ShareCallback;
import com.midezo.ft.utils.ShareHelper;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.ShareCircleDialog;
import com.midezo.ft.view.ShareDialog;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.midezo.ft.view.video.VideoHelper;
import com.midezo.ft.view.video.VideoPlayerHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityMineCollect extends BaseActivity {


    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.rb_mine_collect_circle)
    RadioButton rbMineCollectCircle;
    @BindView(R.id.rb_mine_collect_dynamic)
    RadioButton rbMineCollectDynamic;
    @BindView(R.id.rg_mine_collect_group)
    RadioGroup rgMineCollectGroup;
    @BindView(R.id.fl_mine_collect_layout)
    FrameLayout flMineCollectLayout;
    /**
     * The list of liked articles, wrapped by mSmartR; loadList shows mSmartR or LlMineLike, never
     * both, depending on whether there are rows.
     */
    @BindView(R.id.rl_mine_like)
    RecyclerView rlMineLike;
    @BindView(R.id.sr_mine_like)
    SmartRefreshLayout mSmartR;
    /**
     * Empty-state view that loadList and its failure path show in place of mSmartR when there is
     * nothing to list.
     */
    @BindView(R.id.ll_mine_like)
    LinearLayout LlMineLike;

    private FragmentSwitcher progressHelper;
    private int currentTab = 0;
    private AppPreferences loginManager;
    private String userId;

    /**
     * Created in initListener; its rows must stay in the same order as dataList, because positions
     * from its callbacks are used on both.
     */
    private FragmentCircleInfoDemoAdapter adapter;
    /**
     * Kept in a field so onScrolled can read the first and last visible adapter positions.
     */
    private LinearLayoutManager layoutManager;
    VideoHelper videoHelper;


    @Override
    public void onResume() {
        // Resumes the shared player that onPause, or opening a row, paused.
        GSYVideoManager.onResume(false);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player while this screen is hidden.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases every player and the share helper; shareHelper is created in initData, so that
        // must have run before the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
        VideoPlayerHelper.releaseAll();
        shareHelper.release(this);
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_collect);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
        setStatusBarVisible(false);

        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        tvBaseTitle.setText("我的点赞");
    }

    @Override
    public void initData() {
        // The profile owner's id is passed to the video screen below.
        userId = getIntent().getStringExtra("userId");

        // Every action that needs a logged-in user checks this before sending a request.
        loginManager = AppPreferences.getInstance();

        // The back arrow is the only view registered here; onClickEvent finishes the screen for
        // its id.
        ivBaseBack.setOnClickListener(this);

        shareHelper = new ShareHelper(this);

        // Page 1 is loaded with isFirst and isShow set, so old rows are cleared and the loading
        // dialog is shown. The response uses adapter, which initListener creates, so it must exist
        // by the time the reply arrives.
        pageNo = 1;

        loadList(true,pageNo,true);
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initListener() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlMineLike.setLayoutManager(layoutManager);
        // Starts with no data; rows arrive later through setData in loadList.
        adapter = new FragmentCircleInfoDemoAdapter(this, null);
        rlMineLike.setAdapter(adapter);
        // A zero change duration and no change animations let notifyItemChanged redraw a row in
        // place after a like or count update.
        rlMineLike.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) rlMineLike.getItemAnimator()).setSupportsChangeAnimations(false);

        // 加载更多
        mSmartR.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Once the adapter reports no more data, only a toast is shown and no request is
                // sent. Otherwise the next page is requested without the dialog and appended.
                // finishLoadMore is called at once, not when the reply arrives.
                boolean loadAll = adapter.hasNoMoreData();
                if (loadAll) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    pageNo++;
                    loadList(false,pageNo, false);
                }
                refreshLayout.finishLoadMore();
            }
        });
        // 刷新
        mSmartR.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a 1000 ms delay, pageNo is reset and page 1 is reloaded with isFirst set,
                // so both stores are cleared when the reply comes. finishRefresh is called right
                // after the request starts, not after it returns.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        loadList(true,pageNo, false);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // 点击文章
        adapter.setItemClickListener(new FragmentCircleInfoDemoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String articleId, String typeId, String coverUrl) {
                // Pauses playback and stores the row in clickPosition, so onActivityResult can
                // update that row when the detail screen returns with detailResultCode.
                GSYVideoManager.onPause();
                clickPosition = position;
                Intent intent = new Intent(ActivityMineCollect.this, ActivityDynamicDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", typeId);
                startActivityForResult(intent, detailRequestCode);
            }
        });

        // 分享
        adapter.setShareClickListener(new FragmentCircleInfoDemoAdapter.OnShareListener() {
            @Override
            public void onShare(View view, String articleId, String typeId, String title, String content, String shareImgUrl, int position) {
                // Saved before the dialog opens because updateShareNum runs only after the share
                // ends and needs to know which row's count to update.
                sharePosition = position;
                showShareDialog(articleId, typeId, title, content, shareImgUrl);
            }
        });

        // 关注
        adapter.setFollowClickListener(new FragmentCircleInfoDemoAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String isUserLike, String articleId) {

                if (!loginManager.isLoginSuccess()) {
                    CommonUtils.showToast("请先登陆");
                } else {

                    // The flag passed here decides the request: "0" asks to follow ("1"), any
                    // other value asks to unfollow ("0"). The row changes only after followUser
                    // gets a reply.
                    if (isUserLike.equals("0")) {

                        followUser(position, "1", articleId);
                    } else {

                        followUser(position, "0", articleId);
                    }

                }

            }
        });

        // 点赞
        adapter.setCollectClickListener(new FragmentCircleInfoDemoAdapter.OnCollectClickListener() {
            @Override
            public void onCollectClick(View view, int position, String isFavorite, String articleId) {
                if (!loginManager.isLoginSuccess()) {
                    CommonUtils.showToast("请先登陆");
                } else {
                    // Optimistic update: with isFavorite "0" and userLikeNum "12", the row becomes
                    // liked with "13" before the request is sent. submitLike then removes the row
                    // if the server accepts, or reverts the change.
                    if (isFavorite.equals("0")) {

                        CommonUtils.playLikeAnimation(view);
                        dataList.get(position).setIsUserLike("1");
                        dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum()) + 1));
                        submitLike(position, articleId, "1", "1");
                    } else {

                        dataList.get(position).setIsUserLike("0");
                        dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum()) - 1));
                        submitLike(position, articleId, "0", "1");
                    }

                    // Redraws the row at once with the optimistic values, before submitLike's
                    // reply arrives.
                    adapter.notifyItemChanged(position, 0);
                }
            }
        });

        // 图片浏览
        adapter.setImageClickListener(new FragmentCircleInfoDemoAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position, List<String> urlList) {

                // The shared list is cleared so each preview holds only this row's images. Every
                // URL is wrapped as an uncompressed JPEG entry, and the preview opens at the first
                // one.
                selectedMedia.clear();

                for (String image : urlList) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(image);
                    media.setPictureType("image/jpeg");
                    media.setCompressed(false);
                    selectedMedia.add(media);
                }

                PicturePreviewHelper.create(ActivityMineCollect.this).preview(0, selectedMedia);
            }
        });

        // 查看用户
        adapter.setUserClickListener(new FragmentCircleInfoDemoAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(View view, String authorId) {
                if (!loginManager.isLoginSuccess()) {
                    CommonUtils.showToast("请先登陆");
                } else {

                    // The user's own id opens their own home page; any other author opens the
                    // public user page. The author-click listener below uses the same rule.
                    if (authorId.equals(loginManager.getUserId())) {

                        Intent intent = new Intent(ActivityMineCollect.this, ActivityMineHomePage.class);
                        intent.putExtra("userId", authorId);
                        startActivity(intent);

                    } else {

                        Intent intent = new Intent(ActivityMineCollect.this, ActivityUserHomePage.class);
                        intent.putExtra("userId", authorId);
                        startActivity(intent);
                    }
                }
            }


        });

        // 点击播放视频
        adapter.setVideoDetailListener(new FragmentCircleInfoDemoAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(View view, int position, String url) {

                // The adapter's url is sent under the "articleId" key, together with the profile
                // owner's id read from the intent in initData.
                Intent intent = new Intent(ActivityMineCollect.this, ActivityVerticalSliding.class);
                intent.putExtra("articleId",url);
                intent.putExtra("type","6");
                intent.putExtra("id",userId);
                startActivity(intent);
            }
        });

        // RecyclerView滚动监听
        rlMineLike.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isScrolling = false;
            int lastVisible;
            int firstVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Autoplay is tried only when scrolling comes to rest, so players are not started
                // during a drag or fling.
                switch (newState) {
                    // 不滚动
                    case RecyclerView.SCROLL_STATE_IDLE:
                        isScrolling = false;
                        autoPlayVideo(recyclerView);
                        break;
                    // 拖动
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isScrolling = true;
                        break;
                    // 惯性滚动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // visibleCount is kept here for autoPlayVideo. For example, first 3 and last 5
                // give 3 rows to check.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisible - firstVisible + 1;

                // If the shared player is playing a row tagged "page" that has left the visible
                // range, it is paused and all rows are rebound. For example, playing position 2
                // with rows 4..6 visible pauses it.
                int playPosition = GSYVideoManager.instance()
                        .getPlayPosition();
                if (playPosition >= 0) {

                    int currentPosition = GSYVideoManager.instance()
                            .getPlayPosition();
                    if (GSYVideoManager.instance()
                            .getPlayTag()
                            .equals("page")) {
                        if ((currentPosition < firstVisible || currentPosition > lastVisible)) {
                            GSYVideoManager.onPause();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // 更多
        adapter.setMoreClickListener(new FragmentCircleInfoDemoAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(View view, int position, String articleId, String userId, String image, String content, String coterieId, String isUserFavorite) {
                // isUserFavorite is passed on so the dialog can open in its collected state.
                showMoreDialog(articleId, userId, image, coterieId, isUserFavorite, position);
            }
        });

        // 查看作者
        adapter.setInterestedItemClickListener(new FragmentCircleInfoDemoAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int position, String authorId, String isFollow) {
                if (!loginManager.isLoginSuccess()) {
                    CommonUtils.showToast("请先登陆");
                } else {

                    // Same own-page or user-page choice as onUserClick, behind the same login
                    // check.
                    if (authorId.equals(loginManager.getUserId())) {
                        Intent intent = new Intent(ActivityMineCollect.this, ActivityMineHomePage.class);
                        intent.putExtra("userId", authorId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivityMineCollect.this, ActivityUserHomePage.class);
                        intent.putExtra("userId", authorId);
                        startActivity(intent);
                    }

                }
            }
        });

    }

    @Override
    public void requestData() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {

        // Only the back arrow's id is handled here; other ids fall through doing nothing.
        switch (v.getId()) {

            case R.id.iv_base_back:
                finish();
                break;


        }

    }

    /**
     * Returns the "userId" extra read in initData, or null if the intent had none or initData has
     * not run.
     */
    public String getProfileUserId() {
        return userId;
    }

    // 视频滑动自动播放方法
    private void autoPlayVideo(RecyclerView view) {
        // Checks the first visibleCount child views, which are counted in screen order and are not
        // adapter positions, for a row holding a player.
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();

        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager == null || layoutManager.getChildAt(i) == null)
                continue;
            if (layoutManager.getChildAt(i)
                    .findViewById(R.id.iv_circle_cover_video) == null)
                continue;
            StandardGSYVideoPlayer gsyVideoPlayer = (StandardGSYVideoPlayer) layoutManager.getChildAt(i)
                    .findViewById(R.id.iv_circle_cover_video) ;

            Rect rect = new Rect();
            gsyVideoPlayer.getLocalVisibleRect(rect);
            int videoHeight = gsyVideoPlayer.getHeight();
            // A player counts as fully visible only when its visible rect starts at 0 and ends at
            // its own height. For example, a player with rect.top 40 is skipped.
            if (rect.top == 0 && rect.bottom == videoHeight) {
                // 仅在未播放(0)或出错(7)时开始播放
                if (gsyVideoPlayer.getCurrentState() == 0
                        || gsyVideoPlayer.getCurrentState() == 7) {

                    gsyVideoPlayer.getStartButton()
                            .performClick();
                }
                // Returns after the first fully visible player, so at most one start is triggered
                // per idle. If no child has such a player, every video is released below.
                return;
            }
        }
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Mirrors the adapter's rows in the same order; every position taken from an adapter callback
     * is used to index this list.
     */
    private List<CommHomeModel.ResdataBean> dataList = new ArrayList<>();

    /**
     * Incremented by load-more before its request and reset to 1 by refresh and initData; passed
     * to loadList, whose parameter has the same name.
     */
    private int pageNo = 1;//页码

    public int pageSize;

    public int pageCount;

    //可视数量
    public int visibleCount;

    /**
     * isFirst clears both stores before adding the page, and isShow shows the loading dialog. The
     * page number is sent to the server as a string.
     */
    private void loadList(final boolean isFirst, int pageNo, final boolean isShow) {

        if (isShow) {
            LoadingDialog.displayLoading(this);
        }
        ApiRequests.getLikedArticles(String.valueOf(pageNo), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommHomeModel data = (CommHomeModel) response.body();
                // Hidden on every reply, whether or not isShow displayed it.
                LoadingDialog.hideLoading();

                if (data != null) {
                    if (data.getRescode() == 0) {
                        // A non-empty page switches from the empty view to the list. Clearing
                        // happens only for the first page, so later pages are appended.
                        if (data.getResdata() != null && data.getResdata().size() > 0) {
                            LlMineLike.setVisibility(View.GONE);
                            mSmartR.setVisibility(View.VISIBLE);
                            if (isFirst) {
                                dataList.clear();
                                adapter.clearData();
                            }
                            // The same page goes to both stores, which keeps their positions
                            // aligned.
                            dataList.addAll(data.getResdata());
                            adapter.setData(data.getResdata());


                        } else if (isFirst) {
                            // An empty first page shows the empty view; an empty later page leaves
                            // the current list as it is.
                            LlMineLike.setVisibility(View.VISIBLE);
                            mSmartR.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-zero rescode shows the empty view and the server message on any
                        // page, even when rows are already loaded.
                        LlMineLike.setVisibility(View.VISIBLE);
                        mSmartR.setVisibility(View.GONE);
                        mSmartR.finishLoadMore();
                        CommonUtils.showToast(data.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {
                LoadingDialog.hideLoading();
                // On a network failure the empty view appears only if nothing has been loaded yet,
                // so existing rows stay visible.
                if (dataList.isEmpty()) {
                    LlMineLike.setVisibility(View.VISIBLE);
                    mSmartR.setVisibility(View.GONE);
                }
            }
        });
    }

    // 点赞
    private void submitLike(int position, String articleId, String type, String articelType) {
        // type "1" likes and "0" unlikes; both callers pass "1" as the article type.
        ApiRequests.likeArticle(articleId, type, articelType, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // When code is not "0", the row's like state and count are restored against the
                // direction given by type.
                Msg data = (Msg) response.body();
                if (data != null) {
                    if (data.getCode().equals("0")) {
                        // When the server accepts the request, the row is removed from the store
                        // and the adapter at that position.
                        dataList.remove(position);
                        adapter.removeItem(position);
                    } else {
                        if (type.equals("1")) {
                            dataList.get(position).setIsUserLike("0");
                            dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum()) - 1));
                        } else {
                            dataList.get(position).setIsUserLike("1");
                            dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum()) + 1));
                        }
                        adapter.notifyItemChanged(position, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {

            }
        });
    }

    //关注或取消关注用户
    private void followUser(int position, String type, String followerId) {
        // type "1" follows and "0" unfollows, matching the two success toasts below. followerId is
        // sent as given by the caller.
        ApiRequests.followUser(type, followerId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeFollowModel data = (sendHomeFollowModel) response.body();
                if (data != null) {
                    if (data.getRescode() == 0) {
                        if (type.equals("0")) {
                            CustomToast.show(ActivityMineCollect.this, "取消关注成功", Toast.LENGTH_SHORT, true);
                        } else {
                            CustomToast.show(ActivityMineCollect.this, "关注成功", Toast.LENGTH_SHORT, true);
                        }

                        // The row takes the relation returned by the server, not the requested
                        // type, so the button shows the server's state.
                        dataList.get(position).setIsFollower(data.getResdata().getRelation());
                        adapter.notifyItemChanged(position, 4);
                    } else {
                        CommonUtils.showToast(data.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {

            }
        });
    }

    // 收藏
    private void updateFavorite(int position, String type, String articleId) {
        // type "1" marks the row as favorite and "0" clears it. The row changes only after the
        // server returns code "0"; otherwise the server message is shown.
        ApiRequests.favoriteArticle(articleId, type, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg data = (Msg) response.body();
                if (data != null) {
                    if (data.getCode().equals("0")) {
                        if (type.equals("1")) {
                            dataList.get(position).setIsUserFavorite("1");
                            CustomToast.show(ActivityMineCollect.this, "加入收藏成功", Toast.LENGTH_SHORT, true);
                        } else {
                            dataList.get(position).setIsUserFavorite("0");
                            CustomToast.show(ActivityMineCollect.this, "取消收藏成功", Toast.LENGTH_SHORT, true);
                        }

                        adapter.notifyItemChanged(position, 0);
                    } else {
                        CommonUtils.showToast(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {

            }
        });
    }

    /*---------------------------------------分享---------------------------------------*/

    private ShareHelper shareHelper;
    private String shareText;
    private int sharePosition;
    private SHARE_MEDIA shareMedia;

    private void showShareDialog(final String articleId, final String typeId, final String title, final String content, String images) {
        // Each option first checks that the matching client is installed, then calls shareArticle
        // with 1 to 4; otherwise a toast asks the user to install it.
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);

        shareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int id) {
                // The two WeChat options differ only in the code passed on: 1 for a chat, 2 for
                // the moments feed.
                switch (id) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(ActivityMineCollect.this)
                                .isInstall(ActivityMineCollect.this, SHARE_MEDIA.WEIXIN)) {
                            shareArticle(articleId, 1, title, content);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(ActivityMineCollect.this)
                                .isInstall(ActivityMineCollect.this, SHARE_MEDIA.WEIXIN)) {
                            shareArticle(articleId, 2, title, content);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(ActivityMineCollect.this)
                                .isInstall(ActivityMineCollect.this, SHARE_MEDIA.QQ)) {
                            shareArticle(articleId, 3, title, content);
                        } else {
                            CommonUtils.showToast("请安装QQ客户端");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(ActivityMineCollect.this)
                                .isInstall(ActivityMineCollect.this, SHARE_MEDIA.SINA)) {
                            shareArticle(articleId, 4, title, content);
                        } else {
                            CommonUtils.showToast("请安装微博客户端");
                        }
                        break;
                }
            }
        });
        shareDialog.show();
    }

    private void showMoreDialog(final String articleId, final String authorId, String image, String coterieId, String isFavorite, final int position) {
        // The dialog's static settings are applied before the listener is attached and the dialog
        // is shown.
        ShareCircleDialog shareCircleDialog = new ShareCircleDialog(this);
        // Without a coterieId the no-neutralism option is hidden. isFavorite "1" shows the dialog
        // in its collected state.
        if (CommonUtils.isEmpty(coterieId)) {
            ShareCircleDialog.hideNoNeutralism();
        }
        if (isFavorite.equals("1")) {
            ShareCircleDialog.showCollectHideDelete();
        }
        shareCircleDialog.setCancelable(true);
        shareCircleDialog.setCanceledOnTouchOutside(true);

        shareCircleDialog.setOnShareClickListener(new ShareCircleDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int id) {
                switch (id) {
                    // The no-see option blocks the author, the no-neutralism option sends a
                    // report, and report opens the report screen. The delete option sends type "1"
                    // to updateFavorite and the collect option sends "0".
                    case R.id.tv_share_no_see:
                        blockUser(authorId);
                        break;
                    case R.id.tv_share_no_neutralism:
                        reportArticle(articleId);
                        break;
                    case R.id.tv_share_report:
                        Intent intent = new Intent(ActivityMineCollect.this, ActivityReport.class);
                        intent.putExtra("articleId", articleId);
                        startActivity(intent);
                        break;
                    case R.id.tv_share_delete:
                        updateFavorite(position, "1", articleId);
                        break;
                    case R.id.tv_share_collect:
                        updateFavorite(position, "0", articleId);
                        break;

                }
            }
        });
        shareCircleDialog.show();
    }

    //屏蔽用户
    private void blockUser(String id) {
        // On code "0", every row by this author is removed from both stores. For example, authors
        // [A, B, A] with A blocked: index 0 is removed, giving [B, A]; the step back re-checks
        // index 0 (B, kept); then index 1 (A) is removed, leaving [B].
        ApiRequests.hideUserDynamics(id, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg data = (Msg) response.body();
                if (data != null) {
                    if (data.getCode().equals("0")) {
                        CustomToast.show(ActivityMineCollect.this, "已为您屏蔽此人", Toast.LENGTH_SHORT, true);

                        for (int i = 0; i < dataList.size(); i++) {

                            if (dataList.get(i)
                                    .getUserId()
                                    .equals(id)) {
                                dataList.remove(i);
                                adapter.removeItem(i);
                                // 删除后下一项移到当前位置，需重新检查
                                i--;
                            }
                        }

                    } else {
                        CommonUtils.showToast(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {

            }
        });
    }

    //举报
    private void reportArticle(String articleId) {

        // Only a toast results: the confirmation on code "0", the server message otherwise. No row
        // is changed.
        ApiRequests.report("", articleId, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                Msg data = (Msg) response.body();
                if (data != null) {
                    if (data.getCode().equals("0")) {
                        CustomToast.show(ActivityMineCollect.this, "举报已提交，感谢您的反馈", Toast.LENGTH_SHORT, true);
                    } else {
                        CommonUtils.showToast(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {

            }
        });
    }


    // 分享文章
    private void shareArticle(final String articleId, int type, String title, String subTitle) {

        // Codes 1 to 4 map to WeChat chat, WeChat moments, QQ and Sina Weibo. Any other value
        // leaves shareMedia as it was from the last share.
        if (type == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (type == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }

        // The link carries articleId. The share text comes from getShareText, which returns the
        // cached or fallback text at once. Success, failure and cancel all call updateShareNum for
        // this article.
        shareHelper.share(this, getShareText(), subTitle, "http://m.share.example/sharecommunity/sharecommunity.html?articleId=" + articleId,
                title, shareMedia, new ShareCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i("qaz", "onSuccess: ");
                        updateShareNum(articleId);
                    }

                    @Override
                    public void onFailure() {
                        Log.i("qaz", "onFaild: ");
                        updateShareNum(articleId);
                    }

                    @Override
                    public void onCancel() {
                        Log.i("qaz", "onCancel: ");
                        updateShareNum(articleId);
                    }
                });
    }

    /*---------------------------------------查看详情---------------------------------------*/

    private int clickPosition;//点击的位置
    /**
     * A detail result is applied only when it comes back with request code 1 and result code 2.
     */
    private int detailRequestCode = 1, detailResultCode = 2;
    /**
     * Reused by the image preview; cleared and refilled on each image click.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result pair is ignored.
        if (requestCode == detailRequestCode && resultCode == detailResultCode) {//查看详情回传的数据

            // Each value is optional; a missing or empty extra leaves that field of the row
            // unchanged.
            String isLike = data.getStringExtra("isLikeResult");
            String likeNum = data.getStringExtra("isLikeResultNum");
            String commentNum = data.getStringExtra("UserCommentNum");
            String shareNum = data.getStringExtra("UserShareNum");
            boolean videoViewIsMute = data.getBooleanExtra("VideoViewIsMute", false);

            // The like count and like flag are applied together, and only when both are present;
            // any flag other than "0" counts as liked.
            if (!CommonUtils.isEmpty(likeNum) && !CommonUtils.isEmpty(isLike)) {

                dataList.get(clickPosition).setUserLikeNum(likeNum);
                if (isLike.equals("0")) {

                    dataList.get(clickPosition).setIsUserLike("0");
                } else {

                    dataList.get(clickPosition).setIsUserLike("1");
                }

                adapter.notifyItemChanged(clickPosition, 0);
            }

            // The share and comment counts are each applied on their own, to the row stored in
            // clickPosition.
            if (!CommonUtils.isEmpty(shareNum) && dataList.size() >= clickPosition) {

                dataList.get(clickPosition).setUserShareNum(shareNum);
                adapter.notifyItemChanged(clickPosition, 0);
            }

            if (!CommonUtils.isEmpty(commentNum) && dataList.size() >= clickPosition) {
                dataList.get(clickPosition).setUserCommentNum(commentNum);
                adapter.notifyItemChanged(clickPosition, 3);
            }

            // A mute change from the detail screen rebinds every row, so the players pick up the
            // new setting.
            if (videoViewIsMute) {
                adapter.notifyDataSetChanged();
            }

        }

    }

    // 更新分享数量
    private void updateShareNum(String id) {
        // Writes the count the server returns into the row saved in sharePosition, then redraws
        // that row.
        ApiRequests.addShareCount(id, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeShareModel data = (sendHomeShareModel) response.body();
                if (data != null) {
                    if (data.getRescode() == 0) {
                        dataList.get(sharePosition).setUserShareNum(data.getResdata().getUserShareNum());

                        CustomToast.show(ActivityMineCollect.this, "分享成功", Toast.LENGTH_SHORT, true);

                        adapter.notifyItemChanged(sharePosition, 0);
                    } else {
                        CommonUtils.showToast(data.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {

            }
        });
    }

    /**
     * Starts a request for the share text, but returns before its reply. The result is whatever an
     * earlier reply stored in shareText, or the fixed fallback while shareText is still empty.
     */
    private String getShareText() {

        ApiRequests.getShareText("1", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg data = (Msg) response.body();
                if (data != null && data.getCode()
                        .equals("0")) {
                    shareText = data.getData()
                            .toString();
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {

            }
        });

        // The first share after opening the screen uses the fallback, unless a reply has already
        // arrived.
        if (CommonUtils.isEmpty(shareText)) {
            return "换种方式去旅行，换个角度看世界";
        } else {
            return shareText;
        }

    }

}
