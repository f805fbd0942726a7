/*
 * Shows the coterie results for the search keyword of the hosting search screen, one page at a
 * time. The keyword comes from the activity in onAttach and again from sticky EventBus String
 * events. initView starts the first load, and loadCircles fetches a page and then either fills the
 * adapter or shows the blank page. Pull-to-refresh resets page to 1 and load-more increments it;
 * both run loadCircles after a one-second delay. The circles list mirrors the adapter's rows, so a
 * join or leave reply can update the row at the tapped position.
 */
package com.midezo.ft.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.index.ActivityHomePageSearch;
import com.midezo.ft.adapter.SearchCircleAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendCommFindCoterieModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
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

public class FragmentSearchCircle extends BaseFragment implements View.OnClickListener {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private View rootView;
    private NestedScrollView blankPage;
    private SearchCircleAdapter adapter;
    /**
     * Kept in the same order as the adapter's rows: loadCircles clears both on refresh and appends
     * the same page to both, so toggleJoin can index it by adapter position.
     */
    private List<sendCommFindCoterieModel.ResdataBean> circles = new ArrayList<>();
    private AppPreferences userManager;
    /**
     * Page number sent to the server, starting at 1; refresh and a new keyword set it back to 1,
     * and load-more adds one before requesting.
     */
    private int page = 1;



    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Current search text; set in onAttach and replaced by each sticky String event that is not
     * one of the control messages.
     */
    private String keyword;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes ActivityHomePageSearch the only valid host; any other activity throws
        // ClassCastException here.
        ActivityHomePageSearch activityHomePageSearch = (ActivityHomePageSearch) activity;
        keyword = activityHomePageSearch.getKeyword();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen and EventBus throws if a subscriber
        // registers twice, hence the check. Registering also delivers the last sticky String at
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickAgent.onPageStart("FragmentSearchCircle");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentSearchCircle");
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
        // The inflated view is kept and reused when the view is created again. It must first be
        // detached from its old parent, since a View that has a parent cannot be added to another.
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


        // Starts with no rows; rows are added only through appendCircles in loadCircles.
        adapter = new SearchCircleAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);

        // With no keyword yet, no request is made and the list stays empty until a sticky keyword
        // event arrives.
        if (!CommonUtils.isEmpty(keyword)) {
            loadCircles(true, keyword, true, page);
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
                // After one second, either reports that the adapter has no more data or requests
                // the next page. finishLoadMore is called right away, before the request returns.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.isNoMoreData()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            page++;
                            loadCircles(false, keyword, false, page);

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
                        // Refresh goes back to page 1 without the loading dialog. finishRefresh
                        // ends the pull animation without waiting for the response.
                        page = 1;
                        loadCircles(true, keyword, false, page);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);

            }
        });


        // 加入或退出圈子
        adapter.setItemClickListener(new SearchCircleAdapter.OnAttentionClickListener() {

            @Override
            public void onAttentionClick(int position, String coterieId, String flag) {

                // flag is the row's current join state and the request asks for the opposite: "0"
                // sends "1" to join, and any other value sends "0" to leave.
                if (flag.equals("0")) {
                    toggleJoin(position, "1",coterieId);
                } else {
                    toggleJoin(position, "0",coterieId);
                }
            }
        });

        adapter.setCircleClickListener(new SearchCircleAdapter.OnCircleClickListener() {
                                           @Override
                                           public void onCircleClick(int position, String coterieId) {
                                               // Opens the coterie's home page, passing its id
                                               // under the "coterieId" extra.
                                               Intent intent = new Intent(getContext(), ActivityCircleHomePage.class);
                                               intent.putExtra("coterieId", coterieId);
                                               startActivity(intent);
                                           }
                                       });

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
     * refresh replaces the current rows instead of appending, diaLoad shows the loading dialog,
     * and page is sent as a string. The dialog is hidden on every reply, whether or not it has a
     * body.
     */
    private void loadCircles(final boolean refresh, String lables, boolean diaLoad, final int page) {
        if (diaLoad) {
            LoadingDialog.displayLoading(getContext());
        }

        ApiRequests.searchCoteries(lables, String.valueOf(page), new Callback() {
            @Override
            public void onResponse(Call call, Response resp) {
                sendCommFindCoterieModel result = (sendCommFindCoterieModel) resp.body();
                LoadingDialog.hideLoading();
                if (result != null) {
                    if (result.getRescode() == 0) {
                        // A non-empty page shows the list. On refresh, the local list and the
                        // adapter are both emptied first so their positions stay aligned.
                        if (result.getResdata() != null && result.getResdata().size() > 0) {
                            blankPage.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);

                            if (refresh) {
                                circles.clear();
                                adapter.reset();
                            }
                            circles.addAll(result.getResdata());
                            adapter.appendCircles(result.getResdata());
                        } else {
                            // An empty page on refresh means there are no results, so the blank
                            // page is shown; an empty page on load-more leaves the rows already
                            // shown.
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
                    // A null body, as Retrofit gives for a non-2xx reply, marks the refresh as
                    // failed and stops the load-more animation.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {

                LoadingDialog.hideLoading();
                // A network failure hides the list only for a refresh; after a failed load-more
                // the existing rows stay visible.
                if (refresh) {
                    blankPage.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * flag is the requested state. On success the row's isJoin is set to flag, and only that row
     * is rebound with a non-null payload. For example, tapping a row whose state is "0" sends "1"
     * and stores isJoin "1".
     */
    private void toggleJoin(final int position,final String flag,final String coterieId) {

        ApiRequests.joinCoterie(coterieId,flag, new Callback() {
            @Override
            public void onResponse(Call call, Response resp) {
                Msg result = (Msg) resp.body();
                if (result != null && result.getCode().equals("0")) {
                    if (result.getCode().equals("0")) {
                        if (flag.equals("0")) {
                            circles.get(position).setIsJoin("0");
                        } else {
                            circles.get(position).setIsJoin("1");
                        }
                        adapter.notifyItemChanged(position, "payload");
                    } else {
                        CommonUtils.showToast(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }


    /**
     * Sticky, so a keyword posted before this fragment registered is still delivered when it
     * registers. The four control strings listed are ignored. Any other String becomes the new
     * keyword and triggers a full reload from page 1 with the dialog shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String messageEvent) {
        if (messageEvent != null && !messageEvent.equals("切换到俱乐部") && !messageEvent.equals("切换到动态") && !messageEvent.equals("切换到用户") && !messageEvent.equals("刷新页面")) {
            keyword = messageEvent;
            page = 1;
            loadCircles(true, keyword, true, page);

        }
    }
}
