/*
 * Shows a paged income-detail list and opens the order detail screen when a row is tapped. The
 * rows come from ApiRequests.requestIncomeDetails, keyed by the "type" extra the caller passes.
 * initView reads the extras and title, initListener builds the adapter, and loadData wires
 * pull-to-refresh and load-more around the private loadData, which needs that adapter to exist
 * already. pageIndex is the shared cursor: refresh resets it to 1, load-more advances it before
 * asking, and a failed load-more steps it back. Each response either fills the adapter or swaps
 * the list for the empty-state layout.
 */
package com.midezo.ft.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.BossOptionDateListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendincomeDetailsModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.text.ParseException;

public class ActivityDetailIncome extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tv_base_time)
    TextView tvBaseTime;
    @BindView(R.id.rl_myself_stay_single)
    RecyclerView rlMyselfStaySingle;
    @BindView(R.id.tv_order_empty_image)
    TextView tvOrderEmptyImage;
    @BindView(R.id.ll_order_empty_image)
    LinearLayout llOrderEmptyImage;
    @BindView(R.id.sl_myself_stay_single)
    SmartRefreshLayout mSmartR;
    /**
     * Created in initListener with no rows; every page is appended to it, and a refresh clears it
     * first.
     */
    private BossOptionDateListAdapter adapter;
    private AppPreferences helper;
    /**
     * 1-based page number sent to the server; after two successful load-mores it reads 3.
     */
    private int pageIndex = 1;
    /**
     * type is passed as the builddetailid argument of the request, and title becomes the header
     * text; both come from the launching Intent and stay null if the extra is absent.
     */
    private String type, title;


    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail_income);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
        // The shared header's time label has no use on this screen.
        tvBaseTime.setVisibility(View.GONE);

    }

    @Override
    public void initView() {
        helper = AppPreferences.getInstance();
        Intent mIntent = getIntent();
        type = mIntent.getStringExtra("type");
        title = mIntent.getStringExtra("title");
        tvBaseTitle.setText(title);
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMyselfStaySingle.setLayoutManager(layoutManager);
        // Starts with no rows; rows arrive only through addData in the response handler.
        adapter = new BossOptionDateListAdapter(this, null);
        rlMyselfStaySingle.setAdapter(adapter);
        adapter.setOrderItemClickListener(new BossOptionDateListAdapter.OnOrderItemClickListener() {
            @Override
            public void onOrderItemClicked(int position, String builddetailid, String status) {
                Intent mIntent = new Intent(ActivityDetailIncome.this, ActivityBossOrderDetails.class);
                mIntent.putExtra("orderNo", builddetailid);
                mIntent.putExtra("status", status);
                startActivity(mIntent);
            }
        });
    }

    @Override
    public void loadData() {
        mSmartR.setEnableRefresh(true);
        // With auto load-more off, the next page is requested only when the user drags past the
        // end of the list.
        mSmartR.setEnableAutoLoadMore(false);
        mSmartR.setEnableLoadMore(true);
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The adapter decides when the list is complete; in that case no request is made
                // and pageIndex stays put.
                if (adapter.isNoMoreData()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    pageIndex++;
                    loadData(false, pageIndex, false, type);
                }
                // Ends the load-more animation at once in both branches, before any response
                // arrives.
                refreshLayout.finishLoadMore();
            }
        });
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            //刷新
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload starts one second after the pull, and finishRefresh runs right after
                // the request is sent rather than when it returns.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears an earlier no-more-data state so load-more works again after a
                        // refresh.
                        refreshLayout.setNoMoreData(false);
                        pageIndex = 1;
                        loadData(true, pageIndex, false, type);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        // The first load asks for page 1, replaces rows and shows the blocking loading dialog;
        // later refreshes and load-mores skip the dialog.
        loadData(true, pageIndex, true, type);
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }

    /**
     * 加载收入明细数据
     *
     * @param isRefresh   是否刷新
     * @param type        页码
     * @param showLoading 是否显示等待框
     */
    private void loadData(final boolean isRefresh, int type, boolean showLoading, String builddetailid) {
        // The int type argument is the page number and builddetailid carries this activity's type
        // field; the dialog is hidden again in both callbacks.
        if (showLoading) {
            LoadingDialog.displayLoading(this);
        }
        ApiRequests.requestIncomeDetails(builddetailid, String.valueOf(type), new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                // Retrofit returns a null body for non-2xx HTTP replies, which lands in the
                // empty-state branch below.
                sendincomeDetailsModel model = (sendincomeDetailsModel) response.body();
                LoadingDialog.hideLoading();
                if (model != null) {
                    int code = model.getRescode();
                    if (code == 0) {//请求成功
                        // On refresh, old rows are cleared only once a non-empty page has arrived.
                        // An empty page on refresh shows the empty layout, and an empty page on
                        // load-more changes nothing, leaving pageIndex at its advanced value.
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            llOrderEmptyImage.setVisibility(View.GONE);
                            mSmartR.setVisibility(View.VISIBLE);
                            if (isRefresh) {
                                adapter.clearData();
                            }
                            adapter.addData(model.getResdata());
                        } else {
                            if (isRefresh) {
                                llOrderEmptyImage.setVisibility(View.VISIBLE);
                                mSmartR.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any nonzero rescode hides the list, even during load-more, and shows the
                        // server's resmsg as a toast.
                        llOrderEmptyImage.setVisibility(View.VISIBLE);
                        mSmartR.setVisibility(View.GONE);
                        mSmartR.finishLoadMore();
                        CommonUtils.showToast(model.getResmsg());
                    }
                } else {
                    // A missing body makes the same empty-state swap but shows no message.
                    llOrderEmptyImage.setVisibility(View.VISIBLE);
                    mSmartR.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // A failed refresh hides the list; a failed load-more keeps the rows already shown
                // and asks for the same page next time.
                LoadingDialog.hideLoading();
                if (isRefresh) {
                    llOrderEmptyImage.setVisibility(View.VISIBLE);
                    mSmartR.setVisibility(View.GONE);
                } else {
                    pageIndex--;
                }
            }
        });
    }

}
