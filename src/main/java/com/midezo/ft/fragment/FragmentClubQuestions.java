/*
 * Shows the question list of one club in a vertical list with pull-to-refresh and load-more. The
 * club id is read from the hosting ActivityClubHomePage in onAttach, and every onResume reloads
 * page 1, so coming back to the screen always shows fresh data. Load-more asks for the next page
 * unless the adapter reports the last page, and refresh goes back to page 1 after a one-second
 * delay. loadQuestions keeps the questions list and the adapter in step and switches between the
 * list and a blank page.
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
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.club.ActivityClubHomePage;
import com.midezo.ft.adapter.CircleQuestionsListAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.sendaskIndexModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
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

public class FragmentClubQuestions extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView emptyScrollView;
    private View rootView;
    private LoadingDialog emptyView;
    /**
     * Holds the same items that are appended to the adapter: it is cleared and filled in step with
     * the adapter in loadQuestions.
     */
    private List<sendaskIndexModel.ResdataBean> questions = new ArrayList<>();
    private AppPreferences apiClient;
    /**
     * Last page number requested; onResume and refresh set it back to 1, load-more raises it.
     */
    private int pageNo = 1;
    private CircleQuestionsListAdapter adapter;
    private RequestManager requestManager;
    private RequestOptions requestOptions;
    private String coterieId;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FragmentUserDynamic");
        //重置页码
        pageNo = 1;
        // coterieId comes from onAttach, which runs before onResume; without a club id no request
        // is made.
        if (!CommonUtils.isEmpty(coterieId)) {
            loadQuestions(true, coterieId, true, pageNo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentUserDynamic");
    }

    @Override
    public void onStop() {
        // Pauses Glide image loads bound to this fragment before the fragment stops.
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_circle_form_team, null);
        }
        //缓存的rootView需要判断是否已经被加过parent，
        //如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        apiClient = AppPreferences.getInstance();

    }

    @Override
    public void initView() {
        refreshLayout = rootView.findViewById(R.id.smart_commendation);
        recyclerView = rootView.findViewById(R.id.rl_circle_dynamic);
        emptyScrollView = rootView.findViewById(R.id.nest_blank_page);
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        requestManager = Glide.with(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CircleQuestionsListAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadNetworkData() {
    }

    @Override
    public void initListener() {
        apiClient = AppPreferences.getInstance();
        refreshLayout.setEnableRefresh(true);
        // With auto load-more off, the next page is fetched only when the user pulls up, not when
        // the list simply reaches its end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {

                // Unlike refresh, this runs at once without a delay; on the last page only a toast
                // is shown and pageNo is not changed.
                if (adapter.isLastPage()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    pageNo++;
                    loadQuestions(false, coterieId, false, pageNo);
                }
                // Finishes the load-more animation right after starting the request, before the
                // response arrives.
                refreshlayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Page 1 with refresh=true makes a successful response clear both the
                        // questions list and the adapter before adding items.
                        pageNo = 1;
                        loadQuestions(true, coterieId, false, pageNo);
                        refreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ActivityClubHomePage clubHomePage = (ActivityClubHomePage) activity;
        // The cast requires the host to be ActivityClubHomePage; any other activity throws
        // ClassCastException here.
        coterieId = clubHomePage.getClubId();
    }

    /**
     * Handles the response as follows: rescode "0" with items shows the list and appends them,
     * after clearing first on a refresh; rescode "0" with no items shows the blank page only on a
     * refresh; any other rescode always shows the blank page; a null body finishes the refresh as
     * failed and ends load-more.
     */
    private void loadQuestions(final boolean refresh, String coterieId, boolean showDialog, int pageNo) {
        // The page number is sent as a string, and the last argument is left empty so only the
        // club id and page narrow the request.
        ApiRequests.requestAskIndex(coterieId, String.valueOf(pageNo), "", new Callback() {

            @Override
            public void onResponse(Call call, Response httpResponse) {
                sendaskIndexModel model = (sendaskIndexModel) httpResponse.body();
                if (null != model) {
                    // The result code is compared as the string "0"; the String is the receiver,
                    // so a null rescode would throw here.
                    if (model.getRescode().equals("0")) {
                        //有数据
                        if (null != model.getResdata() && model.getResdata().size() > 0) {
                            emptyScrollView.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (refresh) {
                                questions.clear();
                                adapter.clear();
                            }
                            questions.addAll(model.getResdata());
                            adapter.appendQuestions(model.getResdata());
                        } else {
                            if (refresh) {
                                //请求到空数据
                                emptyScrollView.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Log.i("qaz", "onResponse: =======3=======");
                        emptyScrollView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {
                // A failed refresh shows the blank page; a failed load-more leaves the loaded list.
                if (refresh) {
                    emptyScrollView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
