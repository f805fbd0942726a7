/*
 * Shows a paged list of messages with pull-to-refresh and manual load-more. initData binds the
 * views, initListener gives the RecyclerView a vertical layout and an empty adapter, and loadData
 * fetches page 1 and wires up refresh, load-more and row taps. Every load goes through
 * loadMessages, which shares the page counter with the listeners: refresh resets it to 1,
 * load-more raises it before the request and a failed load-more lowers it again. Tapping a row
 * opens ActivityQuestionDetails for that row's askId.
 */
package com.midezo.ft.activity.message;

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
import com.midezo.ft.activity.circle.ActivityQuestionDetails;
import com.midezo.ft.adapter.QuestionsMessageListAdapter;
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
 * 问答消息列表
 */

public class ActivityQuestionMessage extends BaseActivity {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.ll_client_list_layout)
    LinearLayout nestBlankPage;
    @BindView(R.id.rl_client_list_layout)
    RecyclerView rlCircleDrafts;
    @BindView(R.id.sr_client_list_layout)
    SmartRefreshLayout mSmartR;

    /**
     * Page last requested, starting at 1; both the listeners and loadMessages change it.
     */
    private int page = 1;
    /**
     * Created in initListener; loadData uses it, so it must exist before loadData runs.
     */
    private QuestionsMessageListAdapter adapter;

    @Override
    protected void initData(Bundle bundle) {
        setContentView(R.layout.client_list_layout);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    protected void initView() {
        tvBaseTitle.setText("问答");
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        //实例化RecyclerView布局管理
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //添加布局管理
        rlCircleDrafts.setLayoutManager(manager);
        // Starts without data; rows arrive through addMessages after each response.
        adapter = new QuestionsMessageListAdapter(this, null);
        //添加适配器
        rlCircleDrafts.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Auto load-more is off, so the next page is only fetched when the user pulls up at the
        // bottom.
        mSmartR.setEnableAutoLoadMore(false);
        // The first load shows the loading dialog and clears the adapter before it adds page 1.
        loadMessages(true, true,page);
        mSmartR.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Waits 1000 ms before acting; finishLoadMore is called as soon as the request is
                // started, not when it returns.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the adapter reports no more data, page stays unchanged and only a
                        // toast is shown.
                        if (adapter.isNoMoreData()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            // Raised before the request, so with page 3 loaded the next request
                            // asks for page 4; onFailure undoes this.
                            page++;
                            loadMessages(false, false,page);
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Goes back to page 1 and replaces the rows, without the loading dialog
                        // because the refresh header is already visible.
                        page = 1;
                        loadMessages(true, false,page);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);


            }
        });
        adapter.setItemClickListener(new QuestionsMessageListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, String askId) {
                Intent intent = new Intent(ActivityQuestionMessage.this, ActivityQuestionDetails.class);
                intent.putExtra("askId",askId);
                // Sends the fixed type "2" together with the askId of the tapped row.
                intent.putExtra("type","2");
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
     * 请求接口数据
     */
    private void loadMessages(final boolean isFresh, boolean isShow,final int mPage) {
        // isShow only decides whether the loading dialog appears; both callbacks hide it either
        // way.
        if (isShow)
        LoadingDialog.displayLoading(this);
        // mPage is sent as a decimal string; the first argument is the same fixed value on every
        // request.
        ApiRequests.getMessageList("25", mPage + "", new retrofit2.Callback() {

            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                MessageModel model = (MessageModel) response.body();
                LoadingDialog.hideLoading();
                // rescode 0 means success. A null body or any other code hides the list and
                // shows the blank page, even if items were already loaded.
                if (model != null && model.getRescode() == 0) {
                    // On a later page an empty result leaves the list as it is; on a refresh it
                    // shows the blank page.
                    if (model.getResdata() != null && model.getResdata().size() > 0) {
                        mSmartR.setVisibility(View.VISIBLE);
                        nestBlankPage.setVisibility(View.GONE);
                        // A refresh replaces the old rows and load-more appends to them; rows are
                        // cleared only when new ones have arrived.
                        if (isFresh) {
                            adapter.clearMessages();
                        }
                        adapter.addMessages(model.getResdata());

                    } else {
                        if (isFresh) {
                            nestBlankPage.setVisibility(View.VISIBLE);
                            mSmartR.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mSmartR.setVisibility(View.GONE);
                    nestBlankPage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // A failed refresh swaps the list for the blank page; a failed load-more keeps
                // the rows and asks for the same page next time.
                LoadingDialog.hideLoading();
                if (isFresh) {
                    mSmartR.setVisibility(View.GONE);
                    nestBlankPage.setVisibility(View.VISIBLE);
                } else {
                    page--;
                }
            }
        });
    }

}
