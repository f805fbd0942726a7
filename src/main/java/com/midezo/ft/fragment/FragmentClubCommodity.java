/*
 * Shows the product list of one club as a two-column staggered grid inside a pull-to-refresh
 * layout. The club id comes from the hosting ActivityClubHomePage in onAttach, which runs before
 * the view is built, and initView loads page 1 only when that id is non-empty. Refresh resets to
 * page 1 and replaces the list; load-more asks for the next page and appends to it. loadProducts
 * chooses between the grid and a blank page from the response, and a refresh that brings nothing
 * shows the blank page.
 */
package com.midezo.ft.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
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

public class FragmentClubCommodity extends BaseFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView emptyScrollView;
    private View rootView;
    private LoadingDialog emptyView;
    private List<HomeModel.ResdataBean.HotSpaceBean> items = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private PopularSpaceAdapter adapter;
    /**
     * Last page number requested; refresh sets it back to 1 and load-more raises it by one before
     * each request.
     */
    private int pageNo = 1;
    private String coterieId;
    private String cityCode;
    private String searchKey;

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
            rootView = inflater.inflate(R.layout.fragment_user_commodity, null);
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

    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.rl_user_commodity_list);
        refreshLayout = rootView.findViewById(R.id.smart_commendation);
        emptyScrollView = rootView.findViewById(R.id.nest_blank_page);
        recyclerView.setHasFixedSize(true);
        // Two columns that scroll vertically; items keep their own heights, so the columns can end
        // at different lengths.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new PopularSpaceAdapter(getContext(), null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // coterieId is set in onAttach, so it is already known here; with no club id nothing is
        // requested and the grid stays empty.
        if (!CommonUtils.isEmpty(coterieId)) {
            loadProducts(true, coterieId, true, pageNo);
        }
    }
    @Override
    public void loadNetworkData() {
    }

    @Override
    public void initListener() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // The work runs one second later on the layout's view, then finishLoadMore is
                // called right away, without waiting for the request to return.
                refreshlayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The adapter reports when no more data is available; then only a toast is
                        // shown and pageNo stays the same.
                        if (adapter.isNoMoreData()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            pageNo++;
                            loadProducts(false, coterieId, false, pageNo);
                        }
                        refreshlayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Going back to page 1 with refresh=true makes a successful response clear
                        // the adapter before adding the new items.
                        pageNo = 1;
                        loadProducts(true, coterieId, false, pageNo);
                        refreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        //商品点击
        adapter.setOnProductClickListener(new PopularSpaceAdapter.ProductClickListener() {

            @Override
            public void onProductClick(int position, String productId) {
                Intent commoditydetails = new Intent(getContext(), ActivityCircleCommodityDetails.class);
                commoditydetails.putExtra("productId", productId);
                startActivity(commoditydetails);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Handles the response as follows: rescode 0 with items shows the grid and appends them, after
     * clearing first on a refresh; rescode 0 with no items shows the blank page only on a refresh,
     * so an empty later page leaves the list as it is; any other rescode always shows the blank
     * page; a null body only finishes the refresh as failed and ends load-more.
     */
    private void loadProducts(final boolean refresh, String coterieId, boolean showDialog, int pageNo) {
        Log.i("qaz", "coterieId: " + coterieId);
        //请求商品
        ApiRequests.getProductHomeList(pageNo, coterieId, "", "", "", new Callback() {

            @Override
            public void onResponse(Call call, Response httpResponse) {
                sendProductHomeModel product = (sendProductHomeModel) httpResponse.body();
                if (null != product) {
                    if (product.getRescode() == 0) {
                        //有数据
                        if (null != product.getResdata() && product.getResdata().size() > 0) {
                            emptyScrollView.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // On a refresh the old items are removed only once new items have
                            // arrived, so the grid is never left half-filled between requests.
                            if (refresh) {
                                adapter.clear();
                            }
                            adapter.addProducts(product.getResdata());
                        } else {
                            if (refresh) {
                                //请求到空数据
                                emptyScrollView.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        emptyScrollView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // finishRefresh(false) ends the refresh animation and marks it as not
                    // successful.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {
                // A failed refresh shows the blank page; a failed load-more leaves the list as it is.
                if (refresh) {
                    emptyScrollView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be ActivityClubHomePage; any other activity throws
        // ClassCastException here.
        ActivityClubHomePage clubHomePage = (ActivityClubHomePage) activity;
        coterieId = clubHomePage.getClubId();
    }
}
