/*
 * Lists users who match the search keyword of the hosting search screen, page by page, and lets
 * the viewer follow or unfollow them and open their profiles. The keyword comes from the activity
 * in onAttach and from sticky EventBus String events; both paths lead to loadUsers, which fetches
 * one page and then either fills the adapter or shows the blank page. Refresh and load-more both
 * wait one second before calling loadUsers. The users list mirrors the adapter's rows, so a follow
 * reply can update the row at the tapped position.
 */
package com.midezo.ft.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.index.ActivityHomePageSearch;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.adapter.SearchPersonAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.bean.sendcommSearchUserModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSearchPerson extends BaseFragment implements View.OnClickListener {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private View rootView;

    private AppPreferences userManager;
    /**
     * Page number sent with each search, starting at 1; refresh and a new keyword set it back to
     * 1, and load-more adds one before requesting.
     */
    private int page = 1;
    private SearchPersonAdapter adapter;
    private NestedScrollView blankPage;
    /**
     * Holds the same rows in the same order as the adapter: loadUsers clears both on refresh and
     * appends each page to both, so toggleFollow can index it by adapter position.
     */
    private List<sendcommSearchUserModel.ResdataBean> users = new ArrayList<>();



    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Current search text; set in onAttach and replaced by each sticky String event that is not
     * one of the control messages.
     */
    private String keyword;
    
    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen and EventBus throws if a subscriber
        // registers twice, hence the check. Registering also delivers the last sticky String
        // immediately.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickAgent.onPageStart("FragmentSearchPerson");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentSearchPerson");
    }

    @Override
    public void onStop() {
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume so no further events reach this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The inflated view survives view recreation and is reused. It must first be removed from
        // its old parent, because a View that already has a parent cannot be added to another.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_layout, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {

        // Gives access to the signed-in user's id, which the head-click handler compares against
        // the tapped user.
        userManager = AppPreferences.getInstance();

    }

    @Override
    public void initView() {

        refreshLayout = rootView.findViewById(R.id.smart_commendation);
        recyclerView = rootView.findViewById(R.id.rl_circle_dynamic);
        blankPage = rootView.findViewById(R.id.nest_blank_page);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);


        // Starts with no rows; rows are added only through appendData in loadUsers.
        adapter = new SearchPersonAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);

        // Without a keyword no request is made, and the list stays empty until a sticky keyword
        // event arrives.
        if (!CommonUtils.isEmpty(keyword)) {
            loadUsers(true, keyword, true, page);
        }

    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initListener() {

        userManager = AppPreferences.getInstance();


        // 加载更多数据
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After one second, either reports that the adapter has reached the end or fetches
                // the next page. finishLoadMore runs at once, not when the response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.isEndReached()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            page++;
                            loadUsers(false, keyword, false, page);

                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

        // 刷新页面
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh restarts at page 1 without the loading dialog. finishRefresh
                        // stops the pull animation before the response comes back.
                        page = 1;
                        loadUsers(true, keyword, false, page);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);

            }
        });


        // 关注或取消关注用户
        adapter.setOnFollowClickListener(new SearchPersonAdapter.OnFollowClickListener() {

                                             @Override
                                             public void onFollowClick(int position, String userId, String flag) {

                                                 // flag is the current follow state and the request
                                                 // asks for the opposite: "0" sends "1" to follow,
                                                 // and any other value sends "0" to unfollow.
                                                 if (flag.equals("0")) {
                                                     toggleFollow(position, "1", userId);
                                                 } else {
                                                     toggleFollow(position, "0", userId);
                                                 }

                                             }
                                         }
        );

        adapter.setOnHeadClickListener(new SearchPersonAdapter.OnHeadClickListener() {
                                           @Override
                                           public void onHeadClick(View view, String userId) {
                                               // The signed-in user's own id opens
                                               // ActivityMineHomePage and any other id opens
                                               // ActivityUserHomePage; both receive the id under
                                               // the "userId" extra. userId must be non-null here.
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
                                       }
        );
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {


        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }


    /**
     * refresh replaces the shown rows instead of appending, diaLoad shows the loading dialog, and
     * pageNo is sent as a string. The dialog is hidden on every reply, whether or not it has a
     * body.
     */
    private void loadUsers(final boolean refresh, String labels, boolean diaLoad, final int pageNo) {
        if (diaLoad) {
            LoadingDialog.displayLoading(getContext());
        }
        ApiRequests.searchUsers(labels, String.valueOf(pageNo), new Callback() {
            @Override
            public void onResponse(Call call, Response resp) {
                sendcommSearchUserModel result = (sendcommSearchUserModel) resp.body();
                LoadingDialog.hideLoading();
                if (result != null) {
                    if (result.getRescode() == 0) {
                        // A non-empty page shows the list. On refresh, the local list and the
                        // adapter are both cleared first so their positions stay aligned.
                        if (result.getResdata() != null && result.getResdata().size() > 0) {

                            blankPage.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);

                            if (refresh) {
                                users.clear();
                                adapter.clearData();
                            }
                            users.addAll(result.getResdata());
                            adapter.appendData(result.getResdata());
                        } else {
                            // An empty page on refresh shows the blank page; an empty page during
                            // load-more keeps the rows already listed.
                            if (refresh) {

                                blankPage.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-zero rescode hides the list even during load-more and shows the
                        // server's message.
                        blankPage.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(result.getResmsg());
                    }

                } else {
                    // A null body, which Retrofit returns for a non-2xx reply, marks the refresh
                    // as failed and stops the load-more animation.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                LoadingDialog.hideLoading();
                // A network failure shows the blank page only for a refresh; a failed load-more
                // leaves the existing rows in place.
                if (refresh) {
                    blankPage.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * flag is the requested state and is passed to the API before userId. On rescode 0, a toast
     * matching flag is shown. The row's follower state is then taken from the server's relation
     * value, not from flag, and only that row is rebound with a payload.
     */
    private void toggleFollow(final int position, final String flag, final String userId) {

        ApiRequests.followUser(flag, userId, new Callback() {
            @Override
            public void onResponse(Call call, Response resp) {
                sendHomeFollowModel result = (sendHomeFollowModel) resp.body();
                if (result != null) {
                    if (result.getRescode() == 0) {
                        if (flag.equals("0")) {
                            CustomToast.show(getContext(), "取消关注成功", 0, true);
                        } else {
                            CustomToast.show(getContext(), "关注成功", 0, true);
                        }
                        users.get(position).setIsFollower(result.getResdata().getRelation());
                        adapter.notifyItemChanged(position, 0);

                    } else {
                        CommonUtils.showToast(result.getResmsg());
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
        // The cast makes ActivityHomePageSearch the only valid host; any other activity throws
        // ClassCastException here.
        ActivityHomePageSearch activityHomePageSearch = (ActivityHomePageSearch) activity;
        keyword = activityHomePageSearch.getKeyword();
        Log.i("qaz", "FragmentSearchPerson: "  +keyword);
    }
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String messageEvent) {
        // Sticky, so a keyword posted before registration still arrives once this fragment
        // registers. The four listed control strings are skipped. Any other String becomes the
        // keyword and reloads page 1 with the dialog, passing the same values just stored in
        // keyword and page.
        if (messageEvent != null && !messageEvent.equals("切换到俱乐部") && !messageEvent.equals("切换到动态") && !messageEvent.equals("切换到用户") && !messageEvent.equals("刷新页面")) {
            Log.i("qaz", "FragmentSearchPerson: " + messageEvent);
            keyword = messageEvent;
            page = 1;
            loadUsers(true, messageEvent, true, 1);
        }
    }



}
