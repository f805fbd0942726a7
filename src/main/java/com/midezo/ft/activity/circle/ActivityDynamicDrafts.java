/*
 * Shows the user's drafts as a paged list with pull-to-refresh, fetching pages through
 * ApiRequests.requestMyDrafts and feeding them into CircleDraftsListAdapter. pageIndex is state
 * shared by the refresh handler (reset to 1), the load-more handler (incremented) and the failure
 * callback (decremented). Tapping a row opens ActivityReleaseDynamic for that draft and closes
 * this screen. A swipe-delete on a row comes back through onItemClick and calls deleteArticle, and
 * the row is removed once the server answers with code "0". loadData uses the adapter, so it
 * depends on initListener having run first.
 */
package com.midezo.ft.activity.circle;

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
import com.midezo.ft.activity.richtext.ActivityReleaseDynamic;
import com.midezo.ft.adapter.CircleDraftsListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.CommMyDraftsModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.listener.ClickEventListener;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.text.ParseException;

public class ActivityDynamicDrafts extends BaseActivity implements ClickEventListener {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.rl_client_list_layout)
    RecyclerView rlCircleDrafts;
    @BindView(R.id.ll_client_list_layout)
    LinearLayout nestBlankPage;
    @BindView(R.id.sr_client_list_layout)
    SmartRefreshLayout mSmartR;

    /**
     * Created with a null list in initListener. It is then shared by the load-more check, the
     * response callbacks and the row-click listener set in loadData.
     */
    private CircleDraftsListAdapter adapter;
    /**
     * The 1-based page number, sent to the server as a string. For example, after the first page,
     * a load-more asks for page 2. If that request fails, onFailure sets it back to 1, so the next
     * pull asks for page 2 again.
     */
    private int pageIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the views in it
        // and fills the @BindView fields.
        setContentView(R.layout.client_list_layout);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        tvBaseTitle.setText("草稿箱");
        // Back-arrow clicks reach onClickEvent, which finishes the activity.
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleDrafts.setLayoutManager(manager);
        // The adapter starts empty; the first page arrives through the loadDrafts call at the end
        // of this method.
        adapter = new CircleDraftsListAdapter(ActivityDynamicDrafts.this, null);
        rlCircleDrafts.setAdapter(adapter);
        // Swipes are reported to this activity's onItemClick(position, draftId), which sends the
        // delete request.
        adapter.setSwipeDeleteListener(this);
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the adapter reports the end, no request is made and pageIndex stays
                // unchanged.
                if (adapter.isEndReached()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    pageIndex++;
                    loadDrafts(false, false, pageIndex);
                }
                // The footer is closed right away, before the request's response arrives.
                refreshlayout.finishLoadMore();
            }
        });
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Waits 1000 ms before reloading. finishRefresh runs as soon as the request is
                // sent, not when its answer comes back.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新的时候初始化pageindex
                        pageIndex = 1;
                        // With isRefresh true, a non-empty answer replaces the rows and an empty
                        // one shows the blank page. No loading dialog is shown here.
                        loadDrafts(true, false, pageIndex);
                        refreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        // The first load is the only one that shows the loading dialog.
        loadDrafts(true,true,pageIndex);


    }

    @Override
    public void loadData() {
        // The adapter must already exist, so this relies on initListener having run.
        adapter.setItemClickListener(new CircleDraftsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String draftId) {
                Intent intent = new Intent(ActivityDynamicDrafts.this, ActivityReleaseDynamic.class);
                intent.putExtra("articleId", draftId);
                // The editor is opened with empty circle extras; only the draft id identifies what
                // to load.
                intent.putExtra("coterieId", "");
                intent.putExtra("coterieName", "");
                startActivity(intent);
                // Closes the drafts screen after starting the editor.
                finish();
            }
        });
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
     * This is the swipe-delete callback from ClickEventListener, separate from the anonymous
     * row-click listener set in loadData.
     */
    @Override
    public void onItemClick(final int position, final String draftId) {
        deleteDraft(position, draftId);
    }

    //加载草稿
    private void loadDrafts(final boolean isRefresh, boolean isShowDialog, int page) {
        // hideLoading is called in both callbacks whether or not a dialog was shown.
        if (isShowDialog) {
            LoadingDialog.displayLoading(ActivityDynamicDrafts.this);
        }
        ApiRequests.requestMyDrafts(String.valueOf(page), new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                // A null body leaves the screen unchanged, and so does the loading dialog's state
                // after hideLoading.
                CommMyDraftsModel entity = (CommMyDraftsModel) response.body();
                LoadingDialog.hideLoading();
                if (entity != null) {
                    if (entity.getRescode() == 0) {
                        // An empty page during load-more leaves the existing rows as they are.
                        // Only an empty refresh switches to the blank page.
                        if (entity.getResdata() != null && entity.getResdata().size() > 0) {
                            nestBlankPage.setVisibility(View.GONE);
                            mSmartR.setVisibility(View.VISIBLE);
                            if (isRefresh) {
                                // The list is cleared only once new rows have arrived, so the old
                                // rows stay visible until the refresh succeeds.
                                adapter.clear();
                            }
                            adapter.addItems(entity.getResdata());
                        } else {
                            if (isRefresh) {
                                nestBlankPage.setVisibility(View.VISIBLE);
                                mSmartR.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-zero rescode hides the list even during load-more, and shows the
                        // server's message.
                        nestBlankPage.setVisibility(View.VISIBLE);
                        mSmartR.setVisibility(View.GONE);
                        mSmartR.finishLoadMore();
                        CommonUtils.showToast(entity.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // A failed refresh swaps the list for the blank page; a failed load-more keeps
                // the rows and asks for the same page next time.
                LoadingDialog.hideLoading();
                if (isRefresh) {
                    nestBlankPage.setVisibility(View.VISIBLE);
                    mSmartR.setVisibility(View.GONE);
                } else {
                    pageIndex--;
                }
            }
        });
    }


    /**
     * The position captured at swipe time is the one removed after the server confirms the delete.
     */
    private void deleteDraft(final int position, final String draftId) {
        ApiRequests.deleteArticle(draftId, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                Msg entity = (Msg) response.body();
                if (entity != null) {
                    // Success is the string code "0". Both branches show the server's message, but
                    // only success removes the row.
                    if (entity.getCode().equals("0")) {
                        CommonUtils.showToast(entity.getMsg());
                        adapter.removeItem(position);
                    } else {
                        CommonUtils.showToast(entity.getMsg());
                    }
                }
            }

            // A failed request is ignored, so the row stays in the list.
            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }

}
