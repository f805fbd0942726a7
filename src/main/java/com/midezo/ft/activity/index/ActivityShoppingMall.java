/*
 * Shows products in a two-column staggered grid below a drop-down menu with two tabs: interest
 * circles fetched from the server, and sort options. Choosing a circle or a sort option stores it
 * in areaId or sortType, sets pageNo back to 1 and reloads. Pull-to-refresh also restarts at page
 * 1, while load-more raises pageNo first. Every product request goes through loadProducts, which
 * reads these shared fields and then either replaces or appends the adapter's items, switching
 * between the empty page and the refresh layout.
 */
package com.midezo.ft.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.adapter.DropDownAdapter;
import com.midezo.ft.adapter.LoctionSearchSpaceAdapter;
import com.midezo.ft.adapter.PopularSpaceAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendCommClubClassModel;
import com.midezo.ft.bean.sendProductHomeModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.menu.DropDownMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 *自定义的商城的展示页面
 * */
public class ActivityShoppingMall extends BaseActivity {
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    RecyclerView recyclerView;
    private LoctionSearchSpaceAdapter locationAdapter;
    /**
     * Current page. It starts at 1, is reset to 1 by filter changes and refresh, is raised by
     * load-more, and is lowered again when an appended load fails.
     */
    private int pageNo = 1;
    private List<View> tabViews = new ArrayList<>();
    private PopularSpaceAdapter popularAdapter;
    private DropDownAdapter tabAdapter;
    /**
     * Circle filter sent with every product request. It is null until a circle is picked, and
     * becomes the class id of the chosen entry after that, "" for the leading 全部 entry.
     */
    private String areaId;
    /**
     * Matched by index with tabViews, so the first title goes with the circle list and the second
     * with the sort list, in the order initView adds them.
     */
    private String[] tabTitles = {"兴趣圈", "最新"};
    private String[] sortItems = {"最新"};
    /**
     * Sent as the sort argument. The click handler only ever sets it to "1" or "2".
     */
    private String sortType = "1";    // 产品分类标识
    LinearLayout emptyView;
    private RecyclerView.LayoutManager layoutManager;
    SmartRefreshLayout refreshLayout;
    /**
     * Menu data for the circle tab: the 全部 entry first, then the server's classes. The list is
     * only ever appended to.
     */
    private List<sendCommClubClassModel.ResdataBean> classList = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView, because the @BindView ids are looked up
        // in the layout just set.
        this.setContentView(R.layout.activity_shopping_mall);
        ButterKnife.bind(this);
        // 状态栏
        setStatusBarVisible(false);
        setStatusBarStyle(true, this.getResources().getColor(R.color.titleBar));

        // 请求商城数据
        loadProducts(true, pageNo, true, sortType, areaId);
    }

    @Override
    protected void initView() {
        tvBaseTitle.setText("示例商城");
        ivBaseBack.setOnClickListener(this);

        loadClubClasses();
        // 目录二级菜单
        ListView sortList = new ListView(this);
        sortList.setDividerHeight(0);
        tabAdapter = new DropDownAdapter(this, Arrays.asList(sortItems));
        sortList.setAdapter(tabAdapter);

        // 兴趣圈二级菜单
        View locationView = getLayoutInflater().inflate(R.layout.search_space_layout, null);
        RecyclerView recyclerViewOne = ButterKnife.findById(locationView, R.id.rl_ded_class_list_one);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewOne.setLayoutManager(linearLayout);
        // Starts with no data. loadClubClasses fills it later through replaceData.
        locationAdapter = new LoctionSearchSpaceAdapter(this, null);
        recyclerViewOne.setAdapter(locationAdapter);

        View popularView = getLayoutInflater().inflate(R.layout.activity_search_space, null);
        RecyclerView popularRecycler = ButterKnife.findById(popularView, R.id.rl_popular_space);
        refreshLayout = ButterKnife.findById(popularView, R.id.smart_commendation);
        // The product response handler toggles emptyView and refreshLayout and fills
        // popularAdapter, so these are all created here.
        emptyView = ButterKnife.findById(popularView, R.id.nest_blank_page);

        popularRecycler.setHasFixedSize(true);
        // Two columns, scrolling vertically, so items of different heights stack unevenly.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        popularAdapter = new PopularSpaceAdapter(this, null);
        popularRecycler.setLayoutManager(layoutManager);
        popularRecycler.setAdapter(popularAdapter);

        // 目录二级选项点击
        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (sortItems[position].equals("推荐")) {    // 推荐
                    sortType = "2";
                } else {
                    sortType = "1";
                }
                // 请求数据
                pageNo = 1;
                // isRefresh is true, so the adapter is cleared before the new page is added, and
                // isLoad is true, so the loading dialog is shown.
                loadProducts(true, pageNo, true, sortType, areaId);
                tabAdapter.setSelectedPosition(position);
                mDropDownMenu.setTabText(sortItems[position]);
                mDropDownMenu.closeMenu();
            }
        });

        // 兴趣圈二级选项点击
        locationAdapter.setOnItemClickListener(new LoctionSearchSpaceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String className, String clubId) {
                // Stored before reloading, so later load-more and refresh calls keep using this
                // circle.
                areaId = clubId;
                // 请求数据
                pageNo = 1;
                loadProducts(true, pageNo, true, sortType, areaId);
                locationAdapter.setSelectedPosition(position);
                mDropDownMenu.setTabText(className);
                mDropDownMenu.closeMenu();
            }
        });

        // popularView is the content shown under the menu bar, so it is stretched to fill the
        // space the menu gives it.
        popularView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tabViews.add(locationView);
        tabViews.add(sortList);
        // Each tab view at index i opens under tabTitles[i].
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), tabViews, popularView);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

        // 下拉滑动
        refreshLayout.setEnableRefresh(true);
        // With auto load disabled, the next page is requested only when the user pulls up past the
        // end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The adapter decides when the last page has been reached. In that case pageNo is
                // left unchanged and no request is sent.
                if (popularAdapter.isNoMoreData()) {

                    // 没有更多数据了
                    CommonUtils.showToast("数据全部加载完毕");

                } else {    // 上拉加载
                    pageNo = pageNo + 1;
                    loadProducts(false, pageNo, false, sortType, areaId);
                }
                // This is called straight after the request is sent, not when it returns, so the
                // footer closes whatever the result is.
                refreshlayout.finishLoadMore();
            }

        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload starts 1000 ms after the pull. finishRefresh then runs right after
                // the request is sent, not on its response.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        // isLoad is false, so no loading dialog is shown while the refresh header
                        // is visible.
                        loadProducts(true, pageNo, false, sortType, areaId);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // 产品点击
        popularAdapter.setOnProductClickListener(new PopularSpaceAdapter.ProductClickListener() {
            @Override
            public void onProductClick(int position, String productId) {
                Intent intent = new Intent(ActivityShoppingMall.this, ActivityCircleCommodityDetails.class);
                // The detail screen receives the tapped product's id under the key "productId".
                intent.putExtra("productId", productId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }

    //------------------------------------关于发送接口==================================
    // =============================================================================
    // 加载商城中的商品
    private void loadProducts(final boolean isRefresh, int pageNo, final boolean isLoad, String sortType, String circleId) {

        // isRefresh decides whether results replace the adapter list (true) or are appended to it
        // (false), and whether a failure shows the empty page. isLoad only controls the loading
        // dialog. The pageNo parameter hides the field of the same name, so the field is changed
        // here only in onFailure.
        if (isLoad) {
            LoadingDialog.displayLoading(this);
        }
        ApiRequests.getProductHomeList(pageNo, "", "", sortType, circleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendProductHomeModel model = (sendProductHomeModel) response.body();
                // Called on every response, including ones where no dialog was shown.
                LoadingDialog.hideLoading();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // If an appended page comes back empty, the items and views already shown
                        // stay as they are. Only a refresh with no items switches to the empty
                        // page.
                        if (model.getResdata() != null && model.getResdata().size() > 0) {

                            emptyView.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (isRefresh) {
                                popularAdapter.clear();
                            }
                            popularAdapter.addProducts(model.getResdata());
                        } else if (isRefresh) {
                            emptyView.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-zero rescode shows the empty page and the server's message,
                        // whether the call was a refresh or an append.
                        emptyView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (isRefresh) {
                    emptyView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    // Undoes the increment made in onLoadMore, so the same page is asked for again
                    // next time. For example, if loading page 3 fails, pageNo goes back to 2. The
                    // outer field has to be qualified because the parameter hides it.
                    ActivityShoppingMall.this.pageNo--;
                }
                // 关闭弹窗
                LoadingDialog.hideLoading();
            }
        });
    }

    //----------------------------------------关于展示兴趣圈列表------------------------------------
    // 请求兴趣圈分类数据，并在列表前加上“全部”
    private void loadClubClasses() {
        ApiRequests.getClubClassList("", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendCommClubClassModel model = (sendCommClubClassModel) response.body();
                // On a null body or a non-zero rescode, nothing is added, and the circle menu
                // keeps whatever data it already had.
                if (model != null && model.getRescode() == 0) {
                    // A synthetic first entry with an empty class id and the name 全部. Picking it
                    // sets areaId to "".
                    sendCommClubClassModel.ResdataBean defaultClub = new sendCommClubClassModel.ResdataBean();
                    defaultClub.setCoterieClassId("");
                    defaultClub.setClassName("全部");
                    classList.add(defaultClub);

                    classList.addAll(model.getResdata());
                    locationAdapter.replaceData(classList);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }
}
