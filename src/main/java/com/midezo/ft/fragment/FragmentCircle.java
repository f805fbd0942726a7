/*
 * Shows a paged feed of community posts for the topic id passed in the arguments, and a list of
 * recommended users when the first page comes back empty. loadCircleList fetches each page and
 * appends the rows both to the local items list and to the adapter, so an adapter position can
 * index straight into items. Adapter callbacks route taps to detail screens, to the share and more
 * dialogs, and to follow, like, favorite and block requests. Their response callbacks update items
 * at the reported position and redraw only that row with a payload. A scroll listener pauses
 * videos that leave the screen, starts a fully visible one when scrolling stops, and asks for the
 * next page near the end. setListener needs initView to have run first, because it attaches to the
 * adapters built there.
 */
package com.midezo.ft.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.circle.ActivityTravelNotesDetails;
import com.midezo.ft.activity.circle.ActivityVerticalSliding;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.activity.myself.ActivityReport;
import com.midezo.ft.adapter.FragmentCircleInfoDemoAdapter;
import com.midezo.ft.adapter.HomeAttentionListAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendCommRecommendUserModel;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.bean.sendHomeShareModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ShareCallback;
import com.midezo.ft.utils.ShareHelper;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.ShareCircleDialog;
import com.midezo.ft.view.ShareDialog;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.midezo.ft.view.video.VideoPlayerHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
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

import zhy.com.highlight.HighLight;

public class FragmentCircle extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private static final String ARG_TID = "TID";

    /**
     * visibleCount is written by the scroll listener's onScrolled and read by checkVideoVisibility
     * as the number of attached rows to probe. It stays 0 until the first onScrolled call.
     */
    public int firstPosition, lastPosition, visibleCount;
    private AppPreferences appPrefs;
    /**
     * The page number to request. Full reloads reset it to 1, and the scroll listener increments
     * it before asking for more rows.
     */
    private int page = 1;
    /**
     * Set before a scroll-triggered page request and cleared in both onResponse and onFailure of
     * loadCircleList, so scrolling starts at most one page request at a time.
     */
    private boolean isLoadingMore;
    private RecyclerView circleRecycler;
    private FragmentCircleInfoDemoAdapter demoAdapter;
    private RecyclerView attentionRecycler;
    private HomeAttentionListAdapter attentionAdapter;
    private RelativeLayout contentLayout;
    private LinearLayout emptyLayout;
    /**
     * Kept in the same order as the adapter's rows: loadCircleList appends the same list to both,
     * and blockUser removes from both at the same index. Positions reported by adapter callbacks
     * are used directly as indexes here.
     */
    private List<CommHomeModel.ResdataBean> items = new ArrayList<>();
    /**
     * Reused for each image tap and cleared before it is filled again.
     */
    private List<LocalMedia> previewMedia = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    private ShareHelper shareHelper;

    /**
     * onActivityResult applies returned counts only when the request code is this value and the
     * result code equals resultCodeUpdate.
     */
    private int requestCodeDetail = 1;
    private int resultCodeUpdate = 2;
    private HighLight highlightHelper;
    /**
     * clickedPosition is set only when a type "1" post is opened for result, and onActivityResult
     * reads it. sharePosition is set when share is tapped, and updateShareCount reads it once the
     * share finishes.
     */
    private int clickedPosition, sharePosition;
    /**
     * shareText caches the text fetched by fetchShareText. tid comes from the arguments and is
     * sent with every feed request.
     */
    private String shareText, tid;
    /**
     * Holds the platform chosen by the last shareArticle call. It keeps its previous value when
     * platformStyle is outside 1 to 4.
     */
    private SHARE_MEDIA shareMedia;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Resumes the shared video manager that onPause paused.
        GSYVideoManager.onResume(false);
        // EventBus throws when a subscriber registers twice, so registration is guarded. Because
        // the subscriber method is sticky, registering also delivers the most recent sticky String
        // posted while the fragment was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
        MobclickAgent.onPageStart("FragmentCircle");
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        MobclickAgent.onPageEnd("FragmentCircle");
    }

    @Override
    public void onStop() {
        Glide.with(this).pauseRequests();
        // Pairs with the registration in onResume, so no events reach this fragment between onStop
        // and the next onResume.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        VideoPlayerHelper.releaseAll();
        // shareHelper is created in initView, so this relies on initView having run.
        shareHelper.release(getActivity());
        super.onDestroy();
        // Called after super.onDestroy, so the fragment is watched only once it has been fully
        // destroyed.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_circle_demo, container, false);
        return rootView;
    }

    public static FragmentCircle newInstance(String id) {
        Bundle args = new Bundle();
        FragmentCircle fragment = new FragmentCircle();
        // Stored with putSerializable and read back in initView with getString. This works because
        // the stored object is a String. A null id leaves tid null.
        args.putSerializable(ARG_TID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        appPrefs = AppPreferences.getInstance();
        if (appPrefs.getCircleState() == 0) {
        }
        // Sets the circle state to 1 each time initData runs, whatever the previous value was.
        appPrefs.setCircleState(1);
        // Empties items so that a rebuilt view does not append the first page onto stale rows.
        items.clear();
    }

    @Override
    public void initView() {
        // Without arguments tid stays null, and null is then sent with feed requests and passed to
        // the vertical video screen.
        if (getArguments() != null) {
            tid = getArguments().getString(ARG_TID);
        }
        shareHelper = new ShareHelper(getActivity());
        circleRecycler = (RecyclerView) rootView.findViewById(R.id.rl_circle_dynamic);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_circle_dynamic_layout);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_home_attention_layout);
        attentionRecycler = (RecyclerView) rootView.findViewById(R.id.rl_home_attention_info);

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        circleRecycler.setLayoutManager(linearLayoutManager);

        // The adapter starts with no data. Rows arrive through setData in loadCircleList.
        demoAdapter = new FragmentCircleInfoDemoAdapter(getContext(), null);
        circleRecycler.setAdapter(demoAdapter);
        // Zero change duration plus disabled change animations make payload updates such as likes
        // and follows redraw the row in place, without a crossfade. The cast relies on the default
        // animator being a SimpleItemAnimator.
        circleRecycler.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) circleRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // A separate layout manager is needed, because RecyclerView rejects a LayoutManager that
        // is already attached to another list.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        attentionRecycler.setLayoutManager(llm);
        attentionAdapter = new HomeAttentionListAdapter(getContext(), null);
        attentionRecycler.setAdapter(attentionAdapter);

        page = 1;
        // isClear is true, so the first response replaces any rows instead of appending to them.
        loadCircleList(true, page, true);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        demoAdapter.setItemClickListener(new FragmentCircleInfoDemoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, String articleId, String userId, String type) {

                // Pauses any playing video before another screen opens.
                GSYVideoManager.onPause();

                // Type "1" posts open the dynamic details screen for result, so like, share and
                // comment changes come back through onActivityResult. Any other type opens the
                // travel notes screen without a result. Both screens receive the author id under
                // the "typeId" extra.
                if (type.equals("1")) {
                    clickedPosition = pos;
                    Intent intent = new Intent(getContext(), ActivityDynamicDetails.class);
                    intent.putExtra("articleId", articleId);
                    intent.putExtra("typeId", userId);
                    startActivityForResult(intent, requestCodeDetail);

                } else {
                    Intent intent = new Intent(getContext(), ActivityTravelNotesDetails.class);
                    intent.putExtra("articleId", articleId);
                    intent.putExtra("typeId", userId);
                    startActivity(intent);
                }
            }
        });

        demoAdapter.setShareClickListener(new FragmentCircleInfoDemoAdapter.OnShareListener() {
            @Override
            public void onShare(View v, String articleId, String userId, String image, String content, String coterieId, int position) {
                sharePosition = position;
                showShareDialog(articleId, userId, image, content, coterieId);
            }
        });

        demoAdapter.setFollowClickListener(new FragmentCircleInfoDemoAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View v, int position, String relation, String userId) {
                // Liking, following and opening profiles stop here with a toast when the user is
                // not logged in.
                if (!appPrefs.isLoginSuccess()) {
                    CommonUtils.showToast("请先登陆");
                    return;
                }
                // A relation of "0" sends a follow ("1") and any other value sends an unfollow
                // ("0"). The row then shows the relation that the server returns.
                if (relation.equals("0")) {
                    followAuthor(position, "1", userId);
                } else {
                    followAuthor(position, "0", userId);
                }
            }
        });

        demoAdapter.setCollectClickListener(new FragmentCircleInfoDemoAdapter.OnCollectClickListener() {
            @Override
            public void onCollectClick(View v, int potion, String isLike, String articleId) {
                if (!appPrefs.isLoginSuccess()) {
                    CommonUtils.showToast("请先登陆");
                    return;
                }

                // Updates the row optimistically before the request. For example, count "5" with
                // isLike "0" becomes "6" with isUserLike "1". likeArticle reverts the change if
                // the server returns an error code. Integer.parseInt throws NumberFormatException
                // when the stored count is not numeric.
                if (isLike.equals("0")) {
                    CommonUtils.playLikeAnimation(v);
                    items.get(potion).setIsUserLike("1");
                    items.get(potion).setUserLikeNum(String.valueOf(Integer.parseInt(items.get(potion).getUserLikeNum()) + 1));
                    likeArticle(potion, articleId, "1", "1");
                } else {
                    items.get(potion).setIsUserLike("0");
                    items.get(potion).setUserLikeNum(String.valueOf(Integer.parseInt(items.get(potion).getUserLikeNum()) - 1));
                    likeArticle(potion, articleId, "0", "1");
                }
                // Payload 0 is the same payload that the like, favorite and share updates use
                // elsewhere in this file.
                demoAdapter.notifyItemChanged(potion, 0);
            }
        });

        demoAdapter.setImageClickListener(new FragmentCircleInfoDemoAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View v, int pos, List<String> strings) {
                // Wraps each image url as an uncompressed JPEG LocalMedia and opens the preview at
                // the first image.
                previewMedia.clear();
                for (String url : strings) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(url);
                    media.setPictureType("image/jpeg");
                    media.setCompressed(false);
                    previewMedia.add(media);
                }
                PicturePreviewHelper.create(getActivity())
                        .preview(0, previewMedia);
            }
        });

        demoAdapter.setUserClickListener(new FragmentCircleInfoDemoAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(View v, String userId) {
                if (!appPrefs.isLoginSuccess()) {
                    CommonUtils.showToast("请先登陆");
                    return;
                }
                // The logged-in user's own id opens the personal home page, and any other id opens
                // the public user page.
                if (userId.equals(appPrefs.getUserId())) {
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

        demoAdapter.setInterestedFollowClickListener(new FragmentCircleInfoDemoAdapter.OnInterestedFollowClickListener() {
            @Override
            public void onInterestedFollowClick(int pos, int parentPos, String userId, String relation) {
                if (!appPrefs.isLoginSuccess()) {
                    CommonUtils.showToast("请先登陆");
                    return;
                }
                if (relation.equals("0")) {
                    followInterested(pos, parentPos, "1", userId);
                } else {
                    followInterested(pos, parentPos, "0", userId);
                }
            }
        });

        circleRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isScrolling = false;
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The AbsListView constants have the same values as RecyclerView's states: idle is
                // 0, touch scroll matches dragging at 1, and fling matches settling at 2. The
                // switch therefore reads RecyclerView states correctly.
                switch (newState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isScrolling = false;
                        // The visible video is chosen only after scrolling stops, not during a
                        // drag or fling.
                        checkVideoVisibility(recyclerView);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isScrolling = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isScrolling = true;

                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // For example, first 3 and last 6 give 4, the number of rows on screen.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
                // A play position of 0 or more means a video is active. Only players tagged "page"
                // are paused when their row leaves the visible range. For example, a video at
                // position 2 is paused when rows 3 to 6 are visible.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("page")) {
                        if (position < firstVisibleItem || (position > lastVisibleItem)) {
                            GSYVideoManager.onPause();
                        }
                    }
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Loads the next page once the last visible row is within the final two. With
                    // 20 rows, position 18 or later triggers it. While a page is still loading,
                    // further onScrolled calls send no other request.
                    if (!isLoadingMore && lastPosition >= layoutManager.getItemCount() - 2) {
                        isLoadingMore = true;
                        page++;
                        // isClear is false, so the next page is appended after the current rows.
                        loadCircleList(false, page, false);
                    }

                }
            }
        });


        demoAdapter.setMoreClickListener(new FragmentCircleInfoDemoAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(View view, int position, String articleId, String userId, String isCollect,
                                    String relation, String isNoNeutralism, String isDelete) {
                // The relation argument is not passed on to the dialog.
                showMoreDialog(articleId, userId, isCollect, isNoNeutralism, isDelete, position);
            }
        });

        demoAdapter.setInterestedItemClickListener(new FragmentCircleInfoDemoAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int position, String userId, String relation) {
                if (!appPrefs.isLoginSuccess()) {
                    CommonUtils.showToast("请先登陆");
                    return;
                }
                // Opens the same profile screens as a tap on a post's author.
                if (userId.equals(appPrefs.getUserId())) {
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

        demoAdapter.setVideoDetailListener(new FragmentCircleInfoDemoAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(View view, int pos, String articleId) {
                // The vertical video screen receives the tapped article, type "1", and the topic
                // id of this feed.
                Intent intent = new Intent(getContext(), ActivityVerticalSliding.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("type", "1");
                intent.putExtra("id", tid);
                startActivity(intent);
            }
        });

        attentionAdapter.setFollowListener(new HomeAttentionListAdapter.FollowListener() {
            @Override
            public void onFollowClick(int position, String userId, String relation) {
                // Following from the recommended list reloads the feed from page 1 after success
                // instead of patching a single row.
                if (relation.equals("0")) {
                    followUserFromList("1", userId);

                } else {
                    followUserFromList("0", userId);
                }
            }
        });
    }

    /**
     * 检测选中播放
     */
    private void checkVideoVisibility(RecyclerView recyclerView) {
        // getChildAt indexes the attached child views from the top of the list, not adapter
        // positions, so child 0 is the topmost row on screen. The method returns at the first row
        // whose player lies completely inside its own visible rect, and that row is started only
        // when it is in one of the two states. When no fully visible player is found, all videos
        // are released.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager != null) {
                if (layoutManager.getChildAt(i) != null) {
                    if (layoutManager.getChildAt(i).findViewById(R.id.iv_circle_cover_video) != null) {
                        final StandardGSYVideoPlayer player = layoutManager.getChildAt(i).findViewById(R.id.iv_circle_cover_video);
                        final Rect rect = new Rect();
                        player.getLocalVisibleRect(rect);
                        final int videoHeight = player.getHeight();
                        // The player is fully visible when its local visible rect spans its whole
                        // height. A 300 px player showing 0 to 300 qualifies, and one showing 40
                        // to 300 does not.
                        if (rect.top == 0 && rect.bottom == videoHeight) {
                            // 完整可见：仅在状态 0 或 7 时开始播放
                            if (player.getCurrentState() == 0
                                    || player.getCurrentState() == 7) {
                                player.getStartButton().performClick();
                            }
                            // Returns even when the player is already playing, so the release
                            // below does not run while a fully visible video exists.
                            return;
                        }
                    }
                }
            }
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {

    }

    // 获取社区动态列表
    private void loadCircleList(boolean isClear, int pageNum, boolean requestVisibility) {
        // The page number is sent as a string together with tid.
        ApiRequests.requestCommunityList("", String.valueOf(pageNum), tid, new Callback<CommHomeModel>() {

            @Override
            public void onResponse(Call<CommHomeModel> call, Response<CommHomeModel> response) {
                // Cleared before any other check, so an empty body, an error code or a network
                // failure still unlocks loading more.
                isLoadingMore = false;
                CommHomeModel model = response.body();
                // An empty body is ignored silently, and onFailure changes no rows, so the list
                // keeps its current contents.
                if (model == null) {
                    return;
                }
                if (model.getRescode() == 0) {
                    if (model.getResdata() != null && model.getResdata().size() > 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        // Both lists are cleared together so their indexes stay aligned for the
                        // rows that follow.
                        if (isClear) {
                            items.clear();
                            demoAdapter.clearData();
                        }
                        items.addAll(model.getResdata());
                        demoAdapter.setData(model.getResdata());
                    } else {
                        // Only an empty first page switches to the empty layout and loads
                        // recommended users. An empty later page leaves the current rows shown.
                        if (pageNum == 1) {
                            contentLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            loadRecommendUsers();
                        }
                    }
                } else {
                    // A nonzero rescode shows the server's message and leaves the rows unchanged.
                    CommonUtils.showToast(model.getResmsg());
                }
            }

            @Override
            public void onFailure(Call<CommHomeModel> call, Throwable throwable) {
                isLoadingMore = false;
            }
        });
    }

    //喜欢与取消喜欢
    private void likeArticle(int position, String articleId, String isLike, String type) {
        // The type argument passed by the only caller in this file is "1".
        ApiRequests.likeArticle(articleId, isLike, type, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg == null) {
                    return;
                }
                if (msg.getCode().equals("0")) {
                    // The success toast appears only for a like, not for an unlike.
                    if (isLike.equals("1")) {
                        CustomToast.show(getContext(), CommonUtils.getLikeSuccessText(), Toast.LENGTH_SHORT, true);
                    }
                    demoAdapter.notifyItemChanged(position, 0);
                } else {
                    // On an error code, reverses the optimistic change made in the click handler.
                    // For example, a failed like that raised the count from 5 to 6 sets it back to
                    // 5 with isUserLike "0".
                    if (isLike.equals("0")) {
                        items.get(position).setIsUserLike("1");
                        items.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(items.get(position).getUserLikeNum()) + 1));
                    } else {
                        items.get(position).setIsUserLike("0");
                        items.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(items.get(position).getUserLikeNum()) - 1));
                    }
                    demoAdapter.notifyItemChanged(position, 0);

                }


            }

            @Override
            public void onFailure(Call<Msg> call, Throwable throwable) {

            }
        });
    }

    //关注与取消用户-关注页面
    private void followInterested(int pos, int parentPos, String isLike, String userId) {

        ApiRequests.followUser(isLike, userId, new Callback<sendHomeFollowModel>() {
            @Override
            public void onResponse(Call<sendHomeFollowModel> call, Response<sendHomeFollowModel> response) {
                sendHomeFollowModel homeFollowModel = response.body();
                if (homeFollowModel == null) {
                    return;
                }

                if (homeFollowModel.getRescode() == 0) {
                    if (isLike.equals("0")) {
                        CustomToast.show(getContext(), "取消关注成功", Toast.LENGTH_SHORT, true);
                    } else {
                        CustomToast.show(getContext(), "关注成功", Toast.LENGTH_SHORT, true);
                    }

                    // Stores the relation returned by the server in the nested entry and redraws
                    // the parent row with payload 2. This assumes the rows have not been reloaded
                    // or removed while the request was in flight.
                    items.get(parentPos)
                            .getInterested().get(pos)
                            .setIsFollower(homeFollowModel.getResdata().getRelation());
                    demoAdapter.notifyItemChanged(parentPos, 2);
                } else {
                    CommonUtils.showToast(homeFollowModel.getResmsg());
                }
            }

            @Override
            public void onFailure(Call<sendHomeFollowModel> call, Throwable throwable) {

            }
        });
    }

    //关注与取消用户-文章页面
    private void followAuthor(int position, String isLike, String userId) {

        ApiRequests.followUser(isLike, userId, new Callback<sendHomeFollowModel>() {
            @Override
            public void onResponse(Call<sendHomeFollowModel> call, Response<sendHomeFollowModel> response) {
                sendHomeFollowModel homeFollowModel = response.body();
                if (homeFollowModel == null) {
                    return;
                }

                if (homeFollowModel.getRescode() == 0) {
                    if (isLike.equals("0")) {
                        CustomToast.show(getContext(), "取消关注成功", Toast.LENGTH_SHORT, true);
                    } else {
                        CustomToast.show(getContext(), "关注成功", Toast.LENGTH_SHORT, true);
                    }
                    // Stores the server's relation on the post and redraws the row with payload 4,
                    // which is distinct from the payloads used for like and interested-user
                    // updates.
                    items.get(position).setIsFollower(homeFollowModel.getResdata().getRelation());
                    demoAdapter.notifyItemChanged(position, 4);
                } else {
                    CommonUtils.showToast(homeFollowModel.getResmsg());
                }
            }

            @Override
            public void onFailure(Call<sendHomeFollowModel> call, Throwable throwable) {

            }
        });
    }

    //关注与取消用户-从未关注列表
    private void followUserFromList(String isLike, String userId) {

        ApiRequests.followUser(isLike, userId, new Callback<sendHomeFollowModel>() {
            @Override
            public void onResponse(Call<sendHomeFollowModel> call, Response<sendHomeFollowModel> response) {
                sendHomeFollowModel homeFollowModel = response.body();
                if (homeFollowModel == null) {
                    return;
                }

                if (homeFollowModel.getRescode() == 0) {
                    if (isLike.equals("0")) {
                        CustomToast.show(getContext(), "取消关注成功", Toast.LENGTH_SHORT, true);
                    } else {
                        CustomToast.show(getContext(), "关注成功", Toast.LENGTH_SHORT, true);
                    }
                    // A successful follow from the recommended list reloads page 1 and replaces
                    // the rows, so the feed reflects the new follow.
                    page = 1;
                    loadCircleList(true, page, true);
                } else {
                    CommonUtils.showToast(homeFollowModel.getResmsg());
                }
            }

            @Override
            public void onFailure(Call<sendHomeFollowModel> call, Throwable throwable) {

            }
        });
    }

    // 收藏/取消收藏
    private void updateFavorite(int position, String type, String articleId) {
        ApiRequests.favoriteArticle(articleId, type, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg == null) {
                    return;
                }
                if (msg.getCode().equals("0")) {
                    // Type "1" marks the post as a favorite and "0" clears the mark. The flag
                    // changes only after the server confirms.
                    if (type.equals("1")) {
                        items.get(position).setIsUserFavorite("1");
                        CustomToast.show(getContext(), "加入收藏成功", Toast.LENGTH_SHORT, true);
                    } else {
                        items.get(position).setIsUserFavorite("0");
                        CustomToast.show(getContext(), "取消收藏成功", Toast.LENGTH_SHORT, true);
                    }
                    demoAdapter.notifyItemChanged(position, 0);
                } else {
                    CommonUtils.showToast(msg.getMsg());
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable throwable) {

            }
        });
    }

    private void showShareDialog(String articleId, String userId, String image, String content, String coterieId) {
        ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int viewId) {
                // Each option checks that the matching client app is installed before it calls
                // shareArticle with platform style 1 to 4. When the app is missing, a toast
                // appears and nothing is shared. The first two options check the same client.
                switch (viewId) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            shareArticle(articleId, 1, image, content);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            shareArticle(articleId, 2, image, content);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                            shareArticle(articleId, 3, image, content);
                        } else {
                            CommonUtils.showToast("请安装QQ客户端");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.SINA)) {
                            shareArticle(articleId, 4, image, content);
                        } else {
                            CommonUtils.showToast("请安装微博客户端");
                        }
                        break;
                }
            }
        });
        shareDialog.show();
    }

    //更多
    private void showMoreDialog(String articleId, String authorId, String isCollect, String noNeutralism, String isDelete, int position) {
        ShareCircleDialog shareCircleDialog = new ShareCircleDialog(getContext());
        // An empty noNeutralism value hides that option. The call is made on the dialog class, not
        // on the instance just created.
        if (CommonUtils.isEmpty(noNeutralism)) {
            ShareCircleDialog.hideNoNeutralism();
        }
        // Calls showCollectHideDelete on the dialog class when isDelete is "1".
        if (isDelete.equals("1")) {
            ShareCircleDialog.showCollectHideDelete();
        }
        shareCircleDialog.setCancelable(true);
        shareCircleDialog.setCanceledOnTouchOutside(true);
        shareCircleDialog.setOnShareClickListener(new ShareCircleDialog.OnShareClickListener() {

            @Override
            public void onShareClick(int viewId) {
                // As wired here, tv_share_delete sends favorite type "1" and tv_share_collect
                // sends type "0". tv_share_no_neutralism submits a report directly, while
                // tv_share_report opens the report screen.
                switch (viewId) {
                    case R.id.tv_share_no_see:
                        blockUser(authorId);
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

    // 屏蔽此人
    private void blockUser(String userId) {
        ApiRequests.hideUserDynamics(userId, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg == null) {
                    return;
                }
                if (msg.getCode().equals("0")) {
                    CustomToast.show(getContext(), "已为您屏蔽此人", Toast.LENGTH_SHORT, true);
                    // Removes every post by the blocked user from both lists at the same index.
                    // i-- re-checks the index after the shift: if rows 2 and 3 share the author,
                    // removing 2 moves the old row 3 to index 2, and the loop tests index 2 again.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getUserId().equals(userId)) {
                            items.remove(i);
                            demoAdapter.removeItem(i);
                            i--;
                        }
                    }
                } else {
                    CommonUtils.showToast(msg.getMsg());
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable throwable) {

            }
        });
    }

    // 举报
    private void reportArticle(String articleId) {
        ApiRequests.report("", articleId, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg == null) {
                    return;
                }
                if (msg.getCode().equals("0")) {
                    CustomToast.show(getContext(), "举报已提交，感谢您的反馈", Toast.LENGTH_SHORT, true);
                } else {
                    CommonUtils.showToast(msg.getMsg());
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable throwable) {

            }
        });
    }

    //分享文章
    private void shareArticle(String articleId, int platformStyle, String image, String content) {
        // Maps the dialog's style number to a share platform: 1 and 2 map to the two variants of
        // the first service, 3 to QQ and 4 to Sina.
        if (platformStyle == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (platformStyle == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (platformStyle == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (platformStyle == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        // Passes the share text, the post content, an article link built from articleId, the image
        // and the chosen platform.
        shareHelper.share(getActivity(),
                fetchShareText(),
                content,
                "http://m.share.example/sharecommunity/sharecommunity.html?articleId=" + articleId,
                image,
                shareMedia, new ShareCallback() {
                    // Success, failure and cancel all call updateShareCount, so the server is
                    // asked to raise the share count in each case.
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
                        updateShareCount(articleId);
                        Log.i("qaz", "onCancel: ");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a detail screen opened for result that returns resultCodeUpdate. The
        // extras are then written into the row at clickedPosition.
        if (requestCode == requestCodeDetail && resultCode == resultCodeUpdate) {
            String isLikeResult = data.getStringExtra("isLikeResult");
            String likeNum = data.getStringExtra("isLikeResultNum");
            String userCommentNum = data.getStringExtra("UserCommentNum");
            String userShareNum = data.getStringExtra("UserShareNum");
            boolean videoIsMute = data.getBooleanExtra("VideoViewIsMute", false);
            // Like data is applied only when both the count and the flag are non-empty. A flag of
            // "0" clears the like, and any other value sets it to "1".
            if (!CommonUtils.isEmpty(likeNum) && !CommonUtils.isEmpty(isLikeResult)) {
                items.get(clickedPosition).setUserLikeNum(likeNum);
                if (isLikeResult.equals("0")) {
                    items.get(clickedPosition).setIsUserLike("0");
                } else {
                    items.get(clickedPosition).setIsUserLike("1");
                }
                demoAdapter.notifyItemChanged(clickedPosition, 0);
            }
            if (!CommonUtils.isEmpty(userShareNum)) {
                if (items.size() >= clickedPosition) {
                    items.get(clickedPosition).setUserShareNum(userShareNum);
                    demoAdapter.notifyItemChanged(clickedPosition, 0);
                }
            }
            if (!CommonUtils.isEmpty(userCommentNum)) {
                if (items.size() >= clickedPosition) {
                    items.get(clickedPosition).setUserCommentNum(userCommentNum);
                    // The comment count uses payload 3, unlike the payload 0 used for likes and
                    // shares.
                    demoAdapter.notifyItemChanged(clickedPosition, 3);
                }
            }
            // A mute flag from the detail screen rebinds every row instead of a single one.
            if (videoIsMute) {
                demoAdapter.notifyDataSetChanged();
            }
        }
    }

    //分享后增加分享量
    private void updateShareCount(String articleId) {
        ApiRequests.addShareCount(articleId, new Callback<sendHomeShareModel>() {
            @Override
            public void onResponse(Call<sendHomeShareModel> call, Response<sendHomeShareModel> response) {
                sendHomeShareModel homeShareModel = response.body();
                if (homeShareModel == null) {
                    return;
                }
                if (homeShareModel.getRescode() == 0) {
                    // The server's share count replaces the local one in the row recorded when
                    // share was tapped. If the rows were reloaded in the meantime, that index may
                    // now hold another post.
                    items.get(sharePosition).setUserShareNum(homeShareModel.getResdata().getUserShareNum());
                    CustomToast.show(getContext(), "分享成功", Toast.LENGTH_SHORT, true);
                    demoAdapter.notifyItemChanged(sharePosition, 0);
                } else {
                    CommonUtils.showToast(homeShareModel.getResmsg());
                }
            }

            @Override
            public void onFailure(Call<sendHomeShareModel> call, Throwable throwable) {

            }
        });
    }

    /**
     * Sticky delivery means the last String posted as sticky before registration arrives as soon
     * as onResume registers. page is reset for any non-null message, and each of the two
     * recognised messages reloads page 1 and replaces the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String message) {//接收更新消息
        if (message != null) {
            page = 1;
            if (message.equals("切换动态首页")) {
                loadCircleList(true, 1, false);
            } else if (message.equals("刷新页面")) {
                loadCircleList(true, 1, false);
            }

        }

    }

    //获取分享文字
    private String fetchShareText() {

        // The request runs asynchronously, so this method returns before it completes. It returns
        // the text cached by an earlier response, or the fallback text when nothing is cached yet.
        // A successful response only updates shareText for later shares.
        ApiRequests.getShareText("1", new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg == null) {
                    return;
                }
                if (msg.getCode().equals("0")) {
                    shareText = msg.getData().toString();
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable throwable) {
            }
        });
        return CommonUtils.isEmpty(shareText) ? "换种方式去旅行，换个角度看世界" : shareText;
    }

    //在onRefresh方法里面获取最新数据
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Waits 2000 ms, then requests page 1 with clearing. finishRefresh and resetNoMoreData run
        // right after the request starts, without waiting for its response.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadCircleList(true, page, false);
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        }, 2000);
    }

    public void onLoadMore(final RefreshLayout refreshLayout) {
    }

    //关注页加载推荐用户
    private void loadRecommendUsers() {
        // Called only from loadCircleList when page 1 is empty. On success, the server's users
        // replace the recommended list.
        ApiRequests.requestRecommendUsers(new Callback<sendCommRecommendUserModel>() {
            @Override
            public void onResponse(Call<sendCommRecommendUserModel> call, Response<sendCommRecommendUserModel> response) {
                sendCommRecommendUserModel recommendUserModel = response.body();
                if (recommendUserModel == null) {
                    return;
                }
                if (recommendUserModel.getRescode() == 0) {
                    attentionAdapter.replaceItems(recommendUserModel.getResdata());
                } else {
                    CommonUtils.showToast(recommendUserModel.getResmsg());
                }
            }

            @Override
            public void onFailure(Call<sendCommRecommendUserModel> call, Throwable throwable) {
            }
        });
    }

}
