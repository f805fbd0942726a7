/*
 * Shows a paged list of team activities for one circle, whose id is read from the hosting circle
 * home page when the fragment attaches. loadTeamList is the only loader: resume and
 * pull-to-refresh load page 1, and load-more asks for the next page. A type filter in dynamicType
 * goes with each request and can be changed by sticky string events from EventBus. The fragment
 * registers for those events in onResume and unregisters in onStop, so an event posted while
 * stopped arrives on the next resume.
 */
package com.midezo.ft.fragment;

import android.app.Activity;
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
import com.midezo.ft.adapter.CircleFormTeamListAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.sendteamGroupIndexModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子 组队活动
 */
public class FragmentCircleActionList extends BaseFragment implements View.OnClickListener {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
    private View rootView;
    private List<sendteamGroupIndexModel.ResdataBean> teamList = new ArrayList<>();
    private CircleFormTeamListAdapter adapter;
    private NestedScrollView blankPage;
    private AppPreferences userManager;
    /**
     * Type filter sent with every request. It starts as "1" and is changed only by
     * onEventMainThread.
     */
    private String dynamicType = "1";

    @Override
    public void onStart() {
        super.onStart();

    }

    private String circleId;
    /**
     * One-based number of the page last requested. It is reset to 1 on refresh and rolled back
     * after a failed load-more.
     */
    private int pageIndex = 1;

    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        // No request is made when the attaching activity supplied no circle id.
        if (!CommonUtils.isEmpty(circleId)) {
            loadTeamList(true, circleId, true, pageIndex, dynamicType);
        }

        // The check stops a double registration, because onResume can run again without onStop in
        // between. Being a sticky subscriber, it gets the last posted string as soon as it
        // registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickAgent.onPageStart("FragmentUserDynamic");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentUserDynamic");
    }

    @Override
    public void onStop() {
        Glide.with(this).pauseRequests();
        // Unregistering here pairs with the registration in onResume.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The root view is inflated only once and reused. Views are looked up in initView, with no
        // binding step.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_circle_form_team, null);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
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
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_circle_dynamic);
        blankPage = (NestedScrollView) rootView.findViewById(R.id.nest_blank_page);

        LinearLayoutManager managerActions = new LinearLayoutManager(getContext());
        managerActions.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(managerActions);
        // Starts with no items; rows are added through addItems in loadTeamList.
        adapter = new CircleFormTeamListAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadNetworkData() {
    }

    @Override
    public void initListener() {
        userManager = AppPreferences.getInstance();

        refreshLayout.setEnableRefresh(true);
        // Automatic loading at the bottom is turned off, so only the explicit pull-up gesture
        // fires load-more.
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the adapter reports it has reached the end, no request is made. Otherwise
                // the page moves forward before the request, so a failure can set it back by one.
                if (adapter.isEndReached()) {
                    CommonUtils.showToast("");
                } else {
                    pageIndex++;
                    loadTeamList(false, circleId, false, pageIndex, dynamicType);
                }
                refreshlayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Waits 1000 ms, then reloads page 1 with the current filter. finishRefresh runs
                // as soon as the request is sent.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        loadTeamList(true, circleId, false, pageIndex, dynamicType);
                        refreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Precondition: the host must be ActivityCircleHomePage, otherwise this cast throws. The
        // circle id is read only once, here.
        ActivityCircleHomePage activitys = (ActivityCircleHomePage) activity;
        circleId = activitys.getCoterieId();
    }

    /**
     * The pageIndex, circleId and dynamicType parameters hide the fields with the same names.
     * isRefresh chooses between replacing and appending rows.
     */
    private void loadTeamList(final boolean isRefresh, String circleId, boolean isNeedLoad, int pageIndex, String dynamicType) {
        ApiRequests.getTeamGroupList(circleId, String.valueOf(pageIndex), dynamicType, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                sendteamGroupIndexModel rs = (sendteamGroupIndexModel) response.body();
                if (rs != null) {
                    // Here rescode is compared as the int 0. A non-empty page shows the list; on a
                    // refresh it first clears both teamList and the adapter.
                    if (rs.getRescode() == 0) {
                        if (rs.getResdata() != null && rs.getResdata().size() > 0) {
                            blankPage.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (isRefresh) {
                                teamList.clear();
                                adapter.clear();
                            }
                            teamList.addAll(rs.getResdata());
                            adapter.addItems(rs.getResdata());

                        } else {
                            // An empty first page shows the blank page. An empty page during
                            // load-more changes nothing.
                            if (isRefresh) {
                                blankPage.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        // Any non-zero code shows the blank page, even during load-more, and
                        // displays the server's message.
                        blankPage.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(rs.getResmsg());
                    }

                } else {
                    // A null body ends the refresh indicator as failed and leaves the rows
                    // unchanged.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable e) {
                // A failed refresh shows the blank page. A failed load-more sets the page field
                // back, so the same page is asked for again next time.
                if (isRefresh) {
                    blankPage.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    FragmentCircleActionList.this.pageIndex--;
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String eventType) {
        if (eventType != null) {
            Log.i("", "" + eventType);

            if (eventType.equals("")) {
                dynamicType = "1";
                loadTeamList(true, circleId, true, 1, "1");
            } else if (eventType.equals("")) {
                dynamicType = "0";
                loadTeamList(true, circleId, true, 1, "0");
            } else if (eventType.equals("\u5207\u6362\u52a8\u6001\u9996\u9875")) {
                loadTeamList(true, circleId, false, pageIndex, dynamicType);
            }
        }
    }

}
