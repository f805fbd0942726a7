/*
 * Lets the user search and page through coteries, then pick one and hand its name and id back to
 * the calling screen. Each load goes through loadCoteries, which resets pageNo on a refresh and
 * switches between the list and the blank page. It also replaces or extends both the adapter and
 * the coteries list. searchKeyword is shared by every path: typing, clearing, resuming, refreshing
 * and load-more all send the current keyword, so later pages continue the same search. Picking a
 * row sets result code 5 with the extras "coterieName" and "coterieId" and closes the screen.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.SelectionSortPublishAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendCommReleaseDynamicCoterieModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityPublishSelectionSort extends BaseActivity {
    @BindView(R.id.rl_client_list_layout)
    RecyclerView rlClientListLayout;
    @BindView(R.id.sr_client_list_layout)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.ll_client_list_layout)
    LinearLayout nestBlankPage;
    @BindView(R.id.et_circle_search)
    EditText etCircleSearch;
    @BindView(R.id.iv_circle_search_clear)
    ImageView ivCircleSearchClear;
    @BindView(R.id.tv_circle_search_close)
    TextView tvCircleSearchClose;
    private SelectionSortPublishAdapter adapter;

    /**
     * Mirrors the adapter's rows: cleared together with the adapter on a refresh and extended with
     * the same page on every successful load.
     */
    private List<sendCommReleaseDynamicCoterieModel.ResdataBean> coteries = new ArrayList<sendCommReleaseDynamicCoterieModel.ResdataBean>();
    private String coterieName, searchKeyword = "";
    private String coterieId;
    /**
     * Last page requested, 1-based. Example: a refresh sets it to 1 and load-more makes it 2. If
     * that call fails it drops back to 1, so the next load-more asks for page 2 again.
     */
    private int pageNo = 1;
    /**
     * Result code the caller receives along with the picked coterie.
     */
    private int resultCode = 5;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 with the keyword typed so far, so the list matches the search
        // box again.
        loadCoteries(true, searchKeyword, true, 1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selection_publish);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        // Both ids are handled in onClickEvent.
        tvCircleSearchClose.setOnClickListener(this);
        ivCircleSearchClear.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlClientListLayout.setLayoutManager(manager);
        adapter = new SelectionSortPublishAdapter(this, null);
        rlClientListLayout.setAdapter(adapter);
        adapter.setListener(new SelectionSortPublishAdapter.OnCoterieClickListener() {
            @Override
            public void onCoterieClick(int pos, String coterieId, String coterieName) {
                Intent intent = new Intent();
                intent.putExtra("coterieName", coterieName);
                intent.putExtra("coterieId", coterieId);
                // The extras take the values the adapter passes for the clicked row.
                setResult(resultCode, intent);
                finish();
            }
        });
        // load more
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the adapter reports its end, pageNo stays unchanged and no request is made.
                if (adapter.isEndReached()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    pageNo++;
                    loadCoteries(false, searchKeyword, false, pageNo);
                }
                // The request above is only started here; the indicator closes after a one-second
                // delay whether or not the page has arrived.
                refreshLayout.finishLoadMore(1000);
            }
        });
        // pull to refresh
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Always page 1 with the current keyword; loadCoteries resets pageNo
                        // itself.
                        loadCoteries(true, searchKeyword, false, 1);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        etCircleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, even a single character, starts a new page-1 search with the whole
                // current text.
                searchKeyword = etCircleSearch.getText().toString();
                loadCoteries(true, searchKeyword, false, 1);

                if (s.length() > 0) {
                    if (!CommonUtils.isEmpty(etCircleSearch.getText().toString())) {
                    }
                }
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.tv_circle_search_close:
                // Finishing without setResult means the caller gets Activity.RESULT_CANCELED and
                // no data.
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.iv_circle_search_clear:
                // Setting the text fires afterTextChanged, which starts its own page-1 search with
                // an empty keyword before the call below.
                etCircleSearch.setText("");
                loadCoteries(true, "", false, 1);
                break;
        }
    }

    /**
     * key is sent as the search term. refresh replaces the list instead of appending, and page is
     * 1-based. A refresh also sets pageNo back to 1, so load-more continues from the new first
     * page.
     */
    private void loadCoteries(final boolean refresh, String key, boolean showDialog, int page) {
        // Reset before the request, so a failed refresh leaves pageNo at 1; the failure path
        // lowers it only for load-more.
        if (refresh) {
            pageNo = 1;
        }
        if (showDialog)
            LoadingDialog.displayLoading(this);
        ApiRequests.requestCoterieList(String.valueOf(page), key, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                sendCommReleaseDynamicCoterieModel androidResponse = (sendCommReleaseDynamicCoterieModel) response.body();
                LoadingDialog.hideLoading();
                if (androidResponse != null) {
                    // Here the result code is compared as a number, with 0 meaning success.
                    if (androidResponse.getRescode() == 0) {
                        if (androidResponse.getResdata() != null && androidResponse.getResdata().size() > 0) {
                            nestBlankPage.setVisibility(View.GONE);
                            mSmartR.setVisibility(View.VISIBLE);
                            // Old rows are cleared only when the new page has rows; an empty
                            // refresh result shows the blank page instead.
                            if (refresh) {
                                coteries.clear();
                                adapter.clear();
                            }
                            coteries.addAll(androidResponse.getResdata());
                            adapter.addItems(androidResponse.getResdata());
                        } else {
                            // An empty page during load-more leaves both lists and the view as
                            // they are.
                            if (refresh) {
                                nestBlankPage.setVisibility(View.VISIBLE);
                                mSmartR.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any non-zero code hides the list, on load-more too, and shows the
                        // server's message.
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
                if (refresh) {
                    nestBlankPage.setVisibility(View.VISIBLE);
                    mSmartR.setVisibility(View.GONE);
                } else {
                    pageNo--;
                }
                LoadingDialog.hideLoading();
            }
        });
    }
}
