/*
 * Shows the "my" questions as a paged list whose data all comes through loadQuestions.
 * loadQuestions clears the adapter on a refresh and appends otherwise, and switches between the
 * list and the blank page. pageNo is shared by the resume, refresh, load-more and failure paths
 * and holds the last page asked for. A delete goes to the server first, and the row is removed
 * only once the server answers with code "0".
 */
package com.midezo.ft.activity.circle;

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
import com.midezo.ft.adapter.MyQuestionsListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendaskIndexModel;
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

/**
 * Lists the user's own questions ("my" scope) page by page, with pull-to-refresh and load-more.
 * The adapter reports deletions back through onItemClick.
 */
public class ActivityMyQuestions extends BaseActivity implements ClickEventListener {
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
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSave;
    private MyQuestionsListAdapter adapter;
    /**
     * Last page requested, 1-based. Example: a refresh sets it to 1 and load-more makes it 2. If
     * that call fails it drops back to 1, so the next load-more asks for page 2 again.
     */
    private int pageNo = 1;

    @Override
    public void onResume() {
        super.onResume();
        // Reset here so every return to the screen starts from page 1, and the refresh flag in
        // loadQuestions replaces whatever rows were shown. This is the only load that shows the
        // loading dialog.
        pageNo = 1;
        loadQuestions(true, true, pageNo);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.client_list_layout);
        // Binding has to follow setContentView, since the bound views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        tvBaseSave.setVisibility(View.GONE);
        tvBaseSave.setText("发布问题");
        tvBaseTitle.setText("我的问答");

        ivBaseBack.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleDrafts.setLayoutManager(manager);

        // Starts with no data; rows arrive through appendItems once the first request answers.
        adapter = new MyQuestionsListAdapter(this, null);
        rlCircleDrafts.setAdapter(adapter);
        // Delete requests from rows come back through onItemClick.
        adapter.setDeleteListener(this);
        // load more
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only the adapter's own flag decides whether more pages exist; when it is
                        // set, pageNo is left unchanged and no request is made.
                        if (adapter.isLoadedAll()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            pageNo++;
                            loadQuestions(false, false, pageNo);
                        }
                        // Runs right after the request is sent, not when it answers, so the
                        // load-more indicator closes before the new page arrives.
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        // pull to refresh
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        // showDialog is false here, so only the refresh header marks progress.
                        loadQuestions(true, false, pageNo);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        // Only the back arrow is handled; any other id passed to this method falls through.
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(int pos, String ids) {
        // pos is the adapter position at click time and is reused unchanged when the server
        // answers.
        requestDelete(pos, ids);
    }

    private void loadQuestions(final boolean refresh, boolean showDialog, int page) {
        if (showDialog) {
            LoadingDialog.displayLoading(this);
        }
        // The call is asynchronous and everything below runs in its callback, so a dialog shown
        // above stays up until a response or failure arrives.
        ApiRequests.requestAskIndex("", String.valueOf(page), "my", new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                sendaskIndexModel androidResponse = (sendaskIndexModel) response.body();
                LoadingDialog.hideLoading();
                // A null body, as Retrofit gives for an unsuccessful response, only hides the
                // dialog and changes nothing else.
                if (androidResponse != null) {
                    if (androidResponse.getRescode().equals("0")) {
                        if (androidResponse.getResdata() != null && androidResponse.getResdata().size() > 0) {
                            nestBlankPage.setVisibility(View.GONE);
                            mSmartR.setVisibility(View.VISIBLE);
                            // On a refresh the old rows are cleared only once new rows have
                            // arrived; an empty page 1 goes to the blank page instead.
                            if (refresh) {
                                adapter.clearItems();
                            }
                            adapter.appendItems(androidResponse.getResdata());
                        } else {
                            // An empty page during load-more leaves the list as it is, and pageNo
                            // stays at the page just asked for.
                            if (refresh) {
                                nestBlankPage.setVisibility(View.VISIBLE);
                                mSmartR.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A result code other than "0" hides the list even on load-more, and the
                        // server's message is shown.
                        nestBlankPage.setVisibility(View.VISIBLE);
                        mSmartR.setVisibility(View.GONE);
                        mSmartR.finishLoadMore();
                        CommonUtils.showToast(androidResponse.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // A network failure hides the list on a refresh; on load-more the rows stay and
                // the same page is asked for next time.
                LoadingDialog.hideLoading();
                if (refresh) {
                    nestBlankPage.setVisibility(View.VISIBLE);
                    mSmartR.setVisibility(View.GONE);
                } else {
                    pageNo--;
                }
            }
        });
    }

    private void requestDelete(final int pos, String ids) {
        ApiRequests.requestDeleteAsk(ids, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                Msg androidResponse = (Msg) response.body();
                if (androidResponse != null) {
                    // The row is removed only after the server confirms with "0"; on any other
                    // code the message is shown and the list stays as it was.
                    if (androidResponse.getCode().equals("0")) {
                        CommonUtils.showToast(androidResponse.getMsg());
                        adapter.removeItem(pos);
                    } else {
                        CommonUtils.showToast(androidResponse.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }
}
