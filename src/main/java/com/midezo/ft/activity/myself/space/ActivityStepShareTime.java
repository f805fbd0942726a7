/*
 * Lets the user pick which months and weekdays a space is shared in, and saves that choice to the
 * server. initView reads spaceId and status from the intent and builds twelve month models and
 * seven weekday models, all unchecked. loadData puts them into two three-column grids and, unless
 * status is "show", fetches the saved times and rechecks the matching items. Save needs at least
 * one month and one weekday, sends both selections as JSON through ApiRequests, and closes the
 * screen only on a success code.
 */
package com.midezo.ft.activity.myself.space;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.ShareTimeMonthAdapter;
import com.midezo.ft.adapter.ShareTimeWeekAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.ShareTimeMonthModel;
import com.midezo.ft.bean.ShareTimeWeekModel;
import com.midezo.ft.bean.spaceTimeShowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FullyGridLayoutManager;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;

/*
 ************************************************************************
 *                       分享时间设置
 *************************************************************************
 */

public class ActivityStepShareTime extends BaseActivity {

    /**
     * Created in loadData; onClickEvent reads the user's selection back from these adapters when
     * saving.
     */
    private ShareTimeMonthAdapter monthAdapter;
    private ShareTimeWeekAdapter weekAdapter;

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
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.rl_share_time_month)
    RecyclerView rlShareTimeMonth;
    @BindView(R.id.rl_share_time_week)
    RecyclerView rlShareTimeWeek;


    /**
     * Backing lists shared with the adapters; loadShareTime clears and refills these same
     * instances, then hands them back with setItems.
     */
    private ArrayList<ShareTimeMonthModel> monthModels = new ArrayList<>();
    private ArrayList<ShareTimeWeekModel> weekModels = new ArrayList<>();

    /**
     * Display labels in calendar order, also used as the keys matched against the server's saved
     * strings, so they must equal exactly what the server sends.
     */
    private ArrayList<String> monthNames = new ArrayList<>();
    private ArrayList<String> weekNames = new ArrayList<>();

    /**
     * spaceId and status come from the launching intent; monthJson and weekJson hold the last
     * selection serialized for save.
     */
    private String spaceId, status, monthJson, weekJson;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_time);
        ButterKnife.bind(ActivityStepShareTime.this);
        setStatusBarVisible(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("分享时间");
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Clears the text set in initData, so the title bar shows no title.
        tvBaseTitle.setText("");
        // spaceId names the space in both the load and the save request.
        spaceId = intent.getStringExtra("spaceId");
        status = intent.getStringExtra("status");

        tvBaseSaveOne.setVisibility(View.VISIBLE);
        // Clicks go to onClickEvent, which dispatches on the view id.
        tvBaseSaveOne.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);

        monthNames.add("一月");
        monthNames.add("二月");
        monthNames.add("三月");
        monthNames.add("四月");
        monthNames.add("五月");

        monthNames.add("六月");
        monthNames.add("七月");
        monthNames.add("八月");
        monthNames.add("九月");
        monthNames.add("十月");

        monthNames.add("十一月");
        monthNames.add("十二月");

        // Every month starts unchecked; a later server load may recheck some of them.
        for (String name:monthNames){
            ShareTimeMonthModel model = new ShareTimeMonthModel();
            model.setChecked(false);
            model.setData(name);
            monthModels.add(model);
        }

        weekNames.add("周一");
        weekNames.add("周二");
        weekNames.add("周三");
        weekNames.add("周四");
        weekNames.add("周五");
        weekNames.add("周六");
        weekNames.add("周日");

        for (String name:weekNames){
            ShareTimeWeekModel model = new ShareTimeWeekModel();
            model.setChecked(false);
            model.setData(name);
            weekModels.add(model);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Both grids have three columns, giving four rows of months and three rows of weekdays (3
        // + 3 + 1).
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ActivityStepShareTime.this,3,GridLayoutManager.VERTICAL, false);
        rlShareTimeMonth.setLayoutManager(manager);
        monthAdapter = new ShareTimeMonthAdapter(ActivityStepShareTime.this, null);
        monthAdapter.setItems(monthModels);
        rlShareTimeMonth.setAdapter(monthAdapter);

        FullyGridLayoutManager managerw = new FullyGridLayoutManager(ActivityStepShareTime.this,3,GridLayoutManager.VERTICAL, false);
        rlShareTimeWeek.setLayoutManager(managerw);
        weekAdapter = new ShareTimeWeekAdapter(ActivityStepShareTime.this, null);
        weekAdapter.setItems(weekModels);
        rlShareTimeWeek.setAdapter(weekAdapter);
        // In "show" mode no request is made and the grids stay all unchecked; any other status
        // loads the saved times. This expects initView to have set status and filled both model
        // lists.
        if (!status.equals("show")) {
            loadShareTime(spaceId);
        }
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()){
            case R.id.iv_base_back:
                //直接返回
                finish();
                break;
            case R.id.tv_base_save_one:
                //保存后返回
                if (monthAdapter.getCheckedData()!=null&&monthAdapter.getCheckedData().size()>0){
                    if (weekAdapter.getSelectedData()!=null&&weekAdapter.getSelectedData().size()>0){
                        // Both selections go out as JSON arrays of whatever items the adapters
                        // return.
                        Gson gson = new Gson();
                        monthJson = gson.toJson(monthAdapter.getCheckedData());
                        weekJson = gson.toJson(weekAdapter.getSelectedData());
                        saveShareTime(spaceId,monthJson,weekJson);
                    }else {
                        CommonUtils.showToast("请选择星期");
                    }
                }else {
                    CommonUtils.showToast("请选择月份");
                }
                break;
        }
    }

    /**
     * Posts the selection. Only a body whose code is "0" shows the success toast and closes the
     * screen; any other code, an empty body or an onFailure call leaves the screen open, so the
     * user can save again.
     */
    private void saveShareTime(String spaceId, String sharemonth, String shareday) {
        ApiRequests.saveSpaceShareTime(spaceId, sharemonth, shareday, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        CommonUtils.showToast("分享时间设置成功");
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    /**
     * Rebuilds both model lists with checked flags taken from the server's saved shareWeek and
     * shareMonth, then pushes them to the adapters. Nothing changes unless rescode is 0.
     */
    private void loadShareTime(String spaceId) {
        ApiRequests.getSpaceShareTime(spaceId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                spaceTimeShowModel msg = (spaceTimeShowModel) response.body();
                if (msg != null) {
                    if (msg.getRescode() == 0) {
                        // Rebuilt in weekNames order, so positions stay Monday to Sunday whatever
                        // order the server uses. Example: shareWeek ["周三","周一"] checks items 0 and
                        // 2.
                        weekModels.clear();
                        for (String name:weekNames){
                            ShareTimeWeekModel model = new ShareTimeWeekModel();
                            // A match is exact string equality with the label; a duplicate in the
                            // server list only sets checked again.
                            for (String day : msg.getResdata().getShareWeek()){
                                if (day.equals(name)){
                                    model.setChecked(true);
                                }
                            }
                            model.setData(name);
                            weekModels.add(model);
                        }
                        weekAdapter.setItems(weekModels);

                        monthModels.clear();
                        // Same rebuild for months. For example, shareMonth ["十二月"] checks only the
                        // last of the twelve items.
                        for (String month:monthNames){
                            ShareTimeMonthModel model = new ShareTimeMonthModel();
                            for (String mon : msg.getResdata().getShareMonth()){
                                if (month.equals(mon)){
                                    model.setChecked(true);
                                }
                            }
                            model.setData(month);
                            monthModels.add(model);
                        }
                        monthAdapter.setItems(monthModels);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }
}
