/*
 * Shows a paged list of like notifications and opens the liked content when a row is tapped.
 * initListener builds the vertical RecyclerView and its adapter, and loadData uses that adapter,
 * so initListener must run before loadData. loadData fetches page 1 with a loading dialog and sets
 * up pull-to-refresh and pull-to-load-more; both call loadMessages after a one-second delay.
 * loadMessages is the only path to the server. It replaces or appends rows and switches between
 * the list and the blank view. currentPage is shared by the two pull handlers and the failure
 * callback.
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
import com.midezo.ft.activity.circle.ActivityDynamicCommentDetails;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.activity.circle.ActivityQuestionDetails;
import com.midezo.ft.adapter.LikeMessageListAdapter;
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

public class ActivityLikeMessage extends BaseActivity {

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
    private LikeMessageListAdapter adapter;
    /**
     * The last page requested, starting at 1. Load-more increments it before the request, refresh
     * resets it to 1, and a failed load-more steps it back.
     */
    private int currentPage = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.client_list_layout);

        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    protected void initView() {
        tvBaseTitle.setText("点赞");
        ivBaseBack.setOnClickListener(ActivityLikeMessage.this);
    }

    @Override
    protected void initListener() {
        LinearLayoutManager filesManager = new LinearLayoutManager(this);
        filesManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleDrafts.setLayoutManager(filesManager);

        // Created here, before loadData registers its item listener and loads the first page into
        // it.
        adapter = new LikeMessageListAdapter(ActivityLikeMessage.this,null);
        rlCircleDrafts.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        // With auto load-more off, a new page is fetched only when the user pulls up at the bottom
        // of the list.
        mSmartR.setEnableAutoLoadMore(false);
        // The first load asks for page 1, clears the adapter and shows the loading dialog. Later
        // pull-triggered loads show no dialog.
        loadMessages(true, true, currentPage);

        mSmartR.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the adapter reports no more data, the counter is not advanced and
                        // no request is sent; only a toast is shown.
                        if (adapter.hasNoMoreData()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            currentPage++;
                            loadMessages(false, false, currentPage);
                        }
                        // Runs right after the request is sent, not when the response arrives, so
                        // the footer closes before any new rows appear.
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

                        // Refresh always restarts from page 1. The old rows are cleared only when
                        // page 1 comes back with data; otherwise the blank view covers them.
                        currentPage = 1;
                        loadMessages(true, false, currentPage);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        adapter.setOnItemActionListener(new LikeMessageListAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int pos, String type, String articleId,String askId, String commentId) {
                // Type "3" opens the post detail by articleId. Type "12" opens the question detail
                // by askId with type "2". Any other value opens the comment detail with articleId,
                // commentId and type "1".
                if (type.equals("3")) {//动态点赞
                    Intent intent = new Intent(ActivityLikeMessage.this,ActivityDynamicDetails.class);
                    intent.putExtra("articleId",articleId);
                    startActivity(intent);
                } else if(type.equals("12")){
                    Intent intent = new Intent(ActivityLikeMessage.this,ActivityQuestionDetails.class);
                    intent.putExtra("askId",askId);
                    intent.putExtra("type","2");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(ActivityLikeMessage.this,ActivityDynamicCommentDetails.class);
                    intent.putExtra("articleId",articleId);
                    intent.putExtra("commentId",commentId);
                    intent.putExtra("type","1");
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();

                break;
            default:
                break;
        }
    }
    /**
     * clear chooses between replacing and appending rows, isDialog decides whether to show the
     * loading dialog, and currentPage is sent as the page number. This parameter shadows the field
     * of the same name.
     */
    private void loadMessages(final boolean clear, final boolean isDialog, final int currentPage) {

        if(isDialog) {
            LoadingDialog.displayLoading(ActivityLikeMessage.this);
        }
        ApiRequests.getMessageList("23",String.valueOf(currentPage),new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                MessageModel resdata = (MessageModel) response.body();
                LoadingDialog.hideLoading();
                if(resdata!=null&&resdata.getRescode()==0){
                    // A success with rows shows the list, clearing old rows first on a refresh and
                    // appending otherwise. For example, if pages 1 and 2 are shown and a refresh
                    // returns 10 rows, exactly those 10 remain.
                    if (resdata.getResdata()!=null&&resdata.getResdata().size()>0){
                        mSmartR.setVisibility(View.VISIBLE);
                        nestBlankPage.setVisibility(View.GONE);
                        if(clear) {

                            adapter.clearData();
                        }
                        adapter.addData(resdata.getResdata());
                    }else {
                        // An empty page shows the blank view only on refresh. An empty load-more
                        // page leaves the rows on screen and currentPage at that empty page's
                        // number.
                        if(clear) {
                            nestBlankPage.setVisibility(View.VISIBLE);
                            mSmartR.setVisibility(View.GONE);
                        }

                    }
                }else {
                    // A null body or a non-zero rescode hides the whole list, even if
                    // earlier pages were shown.
                    mSmartR.setVisibility(View.GONE);
                    nestBlankPage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // A failed refresh hides the list and shows the blank view; a failed load-more
                // keeps the rows and asks for the same page next time.
                LoadingDialog.hideLoading();
                if (clear) {
                    mSmartR.setVisibility(View.GONE);
                    nestBlankPage.setVisibility(View.VISIBLE);
                } else {
                    // Qualified with ActivityLikeMessage.this to reach the field rather than the
                    // parameter. Example: a request for page 2 fails, currentPage goes from 2 back
                    // to 1, and the next load-more requests page 2 again.
                    ActivityLikeMessage.this.currentPage--;
                }
            }
        });
    }
}
