/*
 * Shows a paged list of new-follower messages, fetched from getMessageList with type "26", with
 * pull-to-refresh, manual load-more and a blank page when nothing comes back. initListener builds
 * the adapter, loadData makes the first request and registers the listeners, and loadFans runs
 * each request and updates the views. pageNum is shared state: load-more raises it, refresh sets
 * it to 1 and a failed load-more lowers it. Tapping a user opens that user's home page.
 */
package com.midezo.ft.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.adapter.FansMessageListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.MessageModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.text.ParseException;

/**
 * 粉丝消息
 */
public class ActivityFansMessage extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.rl_client_list_layout)
    RecyclerView rlCircleDrafts;
    @BindView(R.id.sr_client_list_layout)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.ll_client_list_layout)
    LinearLayout nestBlankPage;

    private FansMessageListAdapter fansAdapter;
    /**
     * Next page to request, starting at 1; refresh, load-more and the failure callback all change
     * it.
     */
    private int pageNum = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.client_list_layout);
        ButterKnife.bind(this);
        //更改标题栏样式
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    protected void initView() {
        tvBaseTitle.setText("粉丝");
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rlCircleDrafts.setLayoutManager(manager);
        // fansAdapter starts with no rows and must exist before loadData calls
        // setUserClickListener on it.
        fansAdapter = new FansMessageListAdapter(this, null);
        rlCircleDrafts.setAdapter(fansAdapter);
    }

    @Override
    protected void loadData() {
        // With auto load-more off, further pages are requested only when the user pulls up at the
        // end of the list.
        mSmartR.setEnableAutoLoadMore(false);
        // The first load asks for page 1 with the loading dialog shown, and as a refresh an empty
        // answer shows the blank page.
        loadFans(true, true, pageNum);
        mSmartR.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Both listeners wait 1000 ms before acting and finish the pull animation as soon
                // as the request is sent, before its response.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once the adapter reports the end, pageNum is not raised and no request
                        // is sent.
                        if (fansAdapter.isReachedEnd()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            // pageNum is raised before the request and is lowered again only if
                            // the request fails, not if the page is empty.
                            pageNum += 1;
                            loadFans(false, false, pageNum);
                        }
                        refreshlayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh resets to page 1 and passes isRefresh true, so the next
                        // non-empty answer replaces the rows; it shows no loading dialog.
                        pageNum = 1;
                        loadFans(true, false, pageNum);
                        refreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        fansAdapter.setUserClickListener(new FansMessageListAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(int position, String userId) {
                Intent intent = new Intent(ActivityFansMessage.this, ActivityUserHomePage.class);
                intent.putExtra("userId", userId);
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
            default:
                break;
        }
    }

    /**
     * Sends one page request. isRefresh decides between replacing and appending rows and whether
     * an empty or failed answer shows the blank page, and isToastShow only decides whether the
     * loading dialog is shown.
     */
    private void loadFans(final boolean isRefresh, boolean isToastShow, int page) {
        if (isToastShow) {
            LoadingDialog.displayLoading(this);
        }
        ApiRequests.getMessageList("26", String.valueOf(page), new retrofit2.Callback() {

            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                MessageModel messageModel = (MessageModel) response.body();
                // hideLoading runs on every response, whether or not this request opened the
                // dialog.
                LoadingDialog.hideLoading();
                if (messageModel != null && messageModel.getRescode() == 0) {
                    if (messageModel.getResdata() != null && messageModel.getResdata().size() > 0) {
                        mSmartR.setVisibility(View.VISIBLE);
                        nestBlankPage.setVisibility(View.GONE);
                        // Old rows are cleared only when a refresh brings new ones; an empty
                        // refresh shows the blank page but leaves the old rows in the adapter,
                        // hidden.
                        if (isRefresh) {
                            fansAdapter.clear();
                        }
                        fansAdapter.appendItems(messageModel.getResdata());
                    } else if (isRefresh) {
                        nestBlankPage.setVisibility(View.VISIBLE);
                        mSmartR.setVisibility(View.GONE);
                    }
                } else {
                    // A null body or any nonzero rescode hides the list even if it already
                    // held rows.
                    mSmartR.setVisibility(View.GONE);
                    nestBlankPage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // With a Throwable the dialog is hidden; a failed refresh shows the blank page,
                // a failed load-more keeps the rows and asks for the same page next time.
                LoadingDialog.hideLoading();
                if (isRefresh) {
                    mSmartR.setVisibility(View.GONE);
                    nestBlankPage.setVisibility(View.VISIBLE);
                } else {
                    pageNum--;
                }
            }
        });
    }
}
