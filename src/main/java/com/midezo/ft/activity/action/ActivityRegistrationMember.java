/*
 * Lists the members who signed up for a team group, with pull-to-refresh and load-more paging. The
 * group is named by teamGroupId and groupId, both read from the starting intent and sent together
 * with the page number on each request. The first page is requested in initView when either id is
 * non-empty. The field page, the adapter and the members list are kept in step by requestMembers,
 * which clears them on a reload and appends to them on a load-more.
 */
package com.midezo.ft.activity.action;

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
import com.midezo.ft.adapter.RegistrationMemberListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendTeamGroupMembersModel;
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
import java.util.ArrayList;
import java.util.List;

public class ActivityRegistrationMember extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.rl_client_list_layout)
    RecyclerView rlClientListLayout;
    @BindView(R.id.sr_client_list_layout)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.ll_client_list_layout)
    LinearLayout nestBlankPage;

    private RegistrationMemberListAdapter adapter;
    private AppPreferences netManager;

    private String teamGroupId;
    private String groupId;

    /**
     * 1-based; load-more raises it before its request, a failed load-more lowers it again, and
     * refresh resets it to 1.
     */
    private int page = 1;

    /**
     * Holds the same rows as the adapter; each success clears or extends both in the same step.
     */
    private List<sendTeamGroupMembersModel.ResdataBean> members = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.client_list_layout);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    protected void initView() {
        netManager = AppPreferences.getInstance();
        Intent intent = getIntent();
        teamGroupId = intent.getStringExtra("teamGroupId");
        groupId = intent.getStringExtra("groupId");
        tvBaseTitle.setText("报名成员");
        // The non-short-circuit | evaluates both checks, but the outcome matches ||: a request is
        // made when at least one id is non-empty. With both empty, nothing is requested and
        // neither the list nor the blank page is changed.
        if (!CommonUtils.isEmpty(teamGroupId) | !CommonUtils.isEmpty(groupId)){
            requestMembers(true,teamGroupId,true,page,groupId);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlClientListLayout.setLayoutManager(manager);

        adapter = new RegistrationMemberListAdapter(this,null);
        rlClientListLayout.setAdapter(adapter);

        //加载更多
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // When the adapter reports no more data, only a toast is shown and page stays the
                // same.
                if (adapter.isNoMoreData()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    page++;
                    requestMembers(false,teamGroupId,false,page,groupId);
                }
                // Unlike refresh, which delays the request itself, load-more sends the request at
                // once and only delays closing the footer by 1000 ms.
                refreshLayout.finishLoadMore(1000);
            }
        });

        //刷新数据
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        requestMembers(true,teamGroupId,false,page,groupId);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        ivBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View v) throws ParseException {

    }

    /**
     * 加载报名成员列表
     * page 页码
     */
    private void requestMembers(final boolean type, String teamGroupId , boolean showLoading, int page, String groupId){
        if(showLoading){
            LoadingDialog.displayLoading(this);
        }
        ApiRequests.requestTeamGroupMembers(teamGroupId, String.valueOf(page), groupId, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                sendTeamGroupMembersModel model = (sendTeamGroupMembersModel) response.body();
                LoadingDialog.hideLoading();
                // A null body, such as Retrofit gives for a non-2xx response, leaves the screen as
                // it was, with no blank page and no toast.
                if (null != model) {
                    if (model.getRescode() == 0) {
                        if(model.getResdata() != null && model.getResdata().size()>0){
                            nestBlankPage.setVisibility(View.GONE);
                            mSmartR.setVisibility(View.VISIBLE);
                            if (type) {
                                members.clear();
                                adapter.clearMembers();
                            }
                            members.addAll(model.getResdata());
                            adapter.addMembers(model.getResdata());
                        }else {
                            // An empty page on a load-more keeps the rows already shown; only a
                            // reload switches to the blank page.
                            if (type){
                                nestBlankPage.setVisibility(View.VISIBLE);
                                mSmartR.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        nestBlankPage.setVisibility(View.VISIBLE);
                        mSmartR.setVisibility(View.GONE);
                        // Closes the footer in case this error answered a load-more, after the
                        // list has been hidden for the blank page.
                        mSmartR.finishLoadMore();
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                if (type) {
                    nestBlankPage.setVisibility(View.VISIBLE);
                    mSmartR.setVisibility(View.GONE);
                } else {
                    // The outer class name is needed to reach the field, since the method's page
                    // parameter hides it.
                    ActivityRegistrationMember.this.page--;
                }
                LoadingDialog.hideLoading();
            }
        });
    }
}
