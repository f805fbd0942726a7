/*
 * Shows a two-column staggered grid of products for the id it gets from the hosting
 * ActivityClubHomePage's getClubIdForCommodities on attach. Paging works as in the circle list:
 * initView loads page 1 behind a loading dialog, pull-to-refresh resets to page 1 and replaces the
 * items, load-more asks for the next page unless the adapter reports no more data, and a failed
 * load-more rolls the page back. Items are kept only in the adapter, and loadData switches between
 * the grid and a blank page according to the result. Tapping a product opens its detail screen.
 */
package com.midezo.ft.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.activity.club.ActivityClubHomePage;
import com.midezo.ft.adapter.PopularSpaceAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.HomeModel;
import com.midezo.ft.bean.sendProductHomeModel;
import com.midezo.ft.net.ApiRequests;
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

/***
 * 
 * 用户人气空间
 *
 */
public class FragmentUserCommodity extends BaseFragment {

    private LoadingDialog loadingDialog;
    private View rootView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PopularSpaceAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Current page, starting at 1; incremented before a load-more request and decremented if that
     * request fails.
     */
    private int pageNo = 1;
    /**
     * Filled in onAttach from the host activity; if it is empty, initView never triggers the first
     * load.
     */
    private String  userId;
    private String categoryId;
    private String sortKey;
    private List<HomeModel.ResdataBean.HotSpaceBean> productList = new ArrayList<>();
    private NestedScrollView blankPage;

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FragmentUserCommodity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentUserCommodity");
    }

    @Override
    public void onStop() {
        // Pauses this fragment's Glide image loads while it is stopped.
        Glide.with(this).pauseRequests();
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the application's reference watcher so that a leaked
        // reference can be reported.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The inflated view is cached across view recreation, so the layout is inflated only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_commodity, null);
        }
        // A cached view may still belong to its old container; a view with a parent cannot be
        // added again, so it is removed first.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        return rootView;
    }



    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_user_commodity_list);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);
        blankPage = (NestedScrollView) rootView.findViewById(R.id.nest_blank_page);
        // Declares that item changes do not change the RecyclerView's own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        // Two vertical columns whose items may have different heights.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new PopularSpaceAdapter(getContext(), null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Only the first load shows the loading dialog.
        if (!CommonUtils.isEmpty(userId)) {
            loadData(true, userId, true, pageNo);
        }
    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initListener() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Runs one second later, and finishLoadMore fires as soon as the request is sent
                // rather than when it completes.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the adapter reports no more data, only the toast appears and pageNo
                        // is left unchanged.
                        if (adapter.isNoMoreData()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            pageNo++;
                            loadData(false, userId, false, pageNo);
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 with isPullDownToRefresh true makes loadData clear the adapter
                        // before adding the results.
                        pageNo = 1;
                        loadData(true, userId, false, pageNo);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        //商品监听
        adapter.setOnProductClickListener(new PopularSpaceAdapter.ProductClickListener() {
            @Override
            public void onProductClick(int position, String id) {
                Intent intent = new Intent(getContext(), ActivityCircleCommodityDetails.class);
                // The chosen product's id is passed under the key "productId".
                intent.putExtra("productId", id);
                startActivity(intent);
            }

        });


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only an ActivityClubHomePage can host this fragment; any other activity makes this cast
        // throw ClassCastException.
        userId = ((ActivityClubHomePage) activity).getClubIdForCommodities();

    }


    //商品列表
    private void loadData(final boolean isPullDownToRefresh, String create_user_id, boolean showLoadingDialog, int pageNo) {
        if (showLoadingDialog) {
            LoadingDialog.displayLoading(getContext());
        }
        // The page goes out as an int, and the stored id goes in the third argument.
        ApiRequests.getProductHomeList(pageNo, "", create_user_id, "", "", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
               sendProductHomeModel model = (sendProductHomeModel) response.body();
                LoadingDialog.hideLoading();
                // A null body, which Retrofit returns for unsuccessful HTTP responses, only stops
                // the refresh and load-more animations.
                if(model != null) {
                    if (model.getRescode() == 0) {
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            blankPage.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // On refresh the adapter is emptied first so page 1 replaces the old
                            // items instead of following them.
                            if (isPullDownToRefresh) {
                                adapter.clear();
                            }
                            adapter.addProducts(model.getResdata());

                        } else if (isPullDownToRefresh) {
                            blankPage.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-zero rescode hides the grid even during load-more and shows the
                        // server's message.
                        blankPage.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(model.getResmsg());
                    }
                }else{
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                LoadingDialog.hideLoading();
                // A failed refresh shows the blank page; a failed load-more steps pageNo back, so
                // after pageNo goes 2 to 3 and fails, the next load-more asks for page 3 again.
                if (isPullDownToRefresh) {
                    blankPage.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    // Qualified because the parameter pageNo shadows the field.
                    FragmentUserCommodity.this.pageNo--;
                }

            }

        });

    }


}
