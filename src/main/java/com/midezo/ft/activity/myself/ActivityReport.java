/*
 * Lets the user tick report reasons and submit them for the id passed as the articleId extra.
 * initData reads that extra and starts loadReportTypes, whose reply fills the adapter. The
 * loadData listener adds or removes each ticked reason's text in selectedReasons and enables the
 * confirm view only while the list is non-empty. A confirm tap serialises the list to a JSON array
 * with Gson and sends it with articleId through submitReport. The screen closes when the reply
 * code is "0".
 */
package com.midezo.ft.activity.myself;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.CircleReportListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendreportTypeModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.google.gson.Gson;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 举报
 */

public class ActivityReport extends BaseActivity {

    // 标题栏
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_report_confirm)
    TextView tvReportConfirm;

    // 列表
    @BindView(R.id.rl_report_list)
    RecyclerView rlReportList;

    private CircleReportListAdapter adapter;

    /**
     * Holds reason texts in the order they were ticked. If two rows carry the same text, both are
     * added, and unticking one removes a single copy.
     */
    private List<String> selectedReasons = new ArrayList<>();
    /**
     * reportJson is set only when confirm is tapped. articleId is null if the starting intent had
     * no extra.
     */
    private String reportJson,articleId;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);

        setStatusBarVisible(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("举报");
        ivBaseBack.setOnClickListener(this);
        tvReportConfirm.setOnClickListener(this);

        // getStringExtra returns null when the extra is absent, and that value is passed on
        // unchanged to submitReport.
        articleId = getIntent().getStringExtra("articleId");
        // The request starts here, while the adapter is assigned in initListener. The reply calls
        // adapter.replaceReports, so it relies on initListener having run before the response
        // arrives.
        loadReportTypes();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // 列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlReportList.setLayoutManager(linearLayoutManager);

        adapter = new CircleReportListAdapter(this,null);
        rlReportList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        adapter.setReportListener(new CircleReportListAdapter.ReportListener() {
            @Override
            public void onReportChecked(int position, String info, boolean checked) {
                if (checked){
                    selectedReasons.add(info);
                }else {
                    selectedReasons.remove(info);
                }

                // The confirm view follows the list: the first tick enables it, and unticking the
                // last reason disables it again.
                if (selectedReasons.size() > 0 && selectedReasons != null){
                    tvReportConfirm.setBackground(getResources().getDrawable(R.color.essential_colour));
                    tvReportConfirm.setEnabled(true);
                }else {
                    tvReportConfirm.setBackground(getResources().getDrawable(R.color.unified_head_gray));
                    tvReportConfirm.setEnabled(false);
                }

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
            case R.id.tv_report_confirm:
                Gson gson = new Gson();
                // For example, ticking reasons "a" then "b" gives the string ["a","b"].
                reportJson = gson.toJson(selectedReasons);

                submitReport(reportJson,articleId);
                break;
        }
    }

    /**
     * 圈子举报列表
     */
    private void loadReportTypes() {
        ApiRequests.getReportTypes(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendreportTypeModel mAddCircleReportModel = (sendreportTypeModel) response.body();

                // A null body, like a failed call, leaves the reason list empty with no message.
                if (mAddCircleReportModel != null){
                    if (mAddCircleReportModel.getRescode() == 0){

                        adapter.replaceReports(mAddCircleReportModel.getResdata());
                    }else {
                        CommonUtils.showToast(mAddCircleReportModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * 提交举报内容
     */
    private void submitReport(String reportString,String articleId){
        ApiRequests.report(reportString,  articleId, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    // Success here is the string code "0" from Msg.getCode(), not a numeric
                    // rescode as in the other replies.
                    if (msg.getCode().equals("0")) {
                        CommonUtils.showToast("举报成功");
                        // The screen closes only on success. An error code shows msg and keeps the
                        // ticked reasons, so confirm can be tapped again.
                        finish();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

}
