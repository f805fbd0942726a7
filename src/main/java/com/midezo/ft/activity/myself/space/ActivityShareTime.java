/*
 * Lets the user pick the months and weekdays on which a space is shared, shown as twelve month
 * items and seven weekday items in two three-column grids. initData reads the spaceId, status and
 * tag extras and builds all items unchecked. initView attaches both grids and, unless status is
 * "show", fetches the saved selection and rebuilds the item lists with checked flags. The save
 * button requires at least one month and one weekday, sends both selections as JSON, and on
 * success opens the space preview. Back reopens the upload-photo screen with status "5" and a tag
 * derived from the incoming one.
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
import com.midezo.ft.bean.ShareTimeMonthModel;
import com.midezo.ft.bean.ShareTimeWeekModel;
import com.midezo.ft.bean.SpaceAddressModel;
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
import java.util.List;

/**
 * 分享时间
 */
public class ActivityShareTime extends BaseActivity {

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
     * Both adapters get the monthItems and weekItems lists below; loadShareTime clears and refills
     * those same lists, then hands them to the adapters again.
     */
    private ShareTimeMonthAdapter monthAdapter;
    private ShareTimeWeekAdapter weekAdapter;
    /**
     * Each list holds one model per label in monthNames or weekNames, in the same order, each with
     * a checked flag.
     */
    private ArrayList<ShareTimeMonthModel> monthItems = new ArrayList<>();
    private ArrayList<ShareTimeWeekModel> weekItems = new ArrayList<>();
    private ArrayList<String> monthNames = new ArrayList<>();
    private ArrayList<String> weekNames = new ArrayList<>();
    private String spaceId;
    private String status;
    private String tag;
    /**
     * The tag sent when going back to the upload-photo screen: "7" when the incoming tag is "tag",
     * otherwise the incoming tag unchanged.
     */
    private String previewTag;
    /**
     * These hold the last JSON sent by saveShareTime and are written only by a save click that
     * passes both checks.
     */
    private String monthJson;
    private String weekJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_time);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("分享时间");
        ivBaseEdit.setVisibility(View.GONE);
        tvBaseSaveOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // initView and the save callback call equals on status and tag, so both extras must be
        // present in the starting intent.
        Intent intent = getIntent();
        spaceId = intent.getStringExtra("spaceId");
        status = intent.getStringExtra("status");
        tag = intent.getStringExtra("tag");
        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);
        // The order of these labels sets each item's grid position, and loadShareTime matches
        // server values against these exact strings.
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
        // Every month starts unchecked, and a later load may replace these models with checked
        // ones.
        for (String s : monthNames) {
            ShareTimeMonthModel shareTimeMonthModel = new ShareTimeMonthModel();
            shareTimeMonthModel.setChecked(false);
            shareTimeMonthModel.setData(s);
            monthItems.add(shareTimeMonthModel);
        }
        // The seven weekday labels start on Monday and are used the same way as monthNames.
        weekNames.add("周一");
        weekNames.add("周二");
        weekNames.add("周三");
        weekNames.add("周四");
        weekNames.add("周五");
        weekNames.add("周六");
        weekNames.add("周日");
        for (String s : weekNames) {
            ShareTimeWeekModel shareTimeWeekModel = new ShareTimeWeekModel();
            shareTimeWeekModel.setChecked(false);
            shareTimeWeekModel.setData(s);
            weekItems.add(shareTimeWeekModel);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // With three columns, the twelve months fill four rows and the seven weekdays fill three
        // rows of 3, 3 and 1.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(ActivityShareTime.this, 3, GridLayoutManager.VERTICAL, false);
        rlShareTimeMonth.setLayoutManager(gridLayoutManager);
        monthAdapter = new ShareTimeMonthAdapter(this, null);
        monthAdapter.setItems(monthItems);
        rlShareTimeMonth.setAdapter(monthAdapter);
        FullyGridLayoutManager gridLayoutManagerweek = new FullyGridLayoutManager(ActivityShareTime.this, 3, GridLayoutManager.VERTICAL, false);
        rlShareTimeWeek.setLayoutManager(gridLayoutManagerweek);
        weekAdapter = new ShareTimeWeekAdapter(ActivityShareTime.this, null);
        weekAdapter.setItems(weekItems);
        rlShareTimeWeek.setAdapter(weekAdapter);
        // Saved times are fetched only when status is not "show". With "show", the grids keep the
        // all-unchecked models from initData.
        if (!status.equals("show")) {
            loadShareTime(spaceId);
        }
        // Example: an incoming tag of "tag" gives previewTag "7", while any other value, such as
        // "3", is passed back as "3".
        if (tag.equals("tag")) {
            previewTag = "7";
        } else {
            previewTag = tag;
        }
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            // Back does more than close: it reopens the upload-photo screen for the same space
            // with status "5", then finishes this one.
            case R.id.iv_base_back:
                Intent intent = new Intent(ActivityShareTime.this, ActivitySpaceUploadPhoto.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("status", "5");
                intent.putExtra("tag", previewTag);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_base_save_one:
                // The month check runs first, so with nothing selected only the month prompt
                // shows. Each failing check breaks out before any request is sent.
                if (monthAdapter.getCheckedData() == null || monthAdapter.getCheckedData().size() <= 0) {
                    CommonUtils.showToast("请选择月份");
                    break;
                }
                if (weekAdapter.getSelectedData() == null || weekAdapter.getSelectedData().size() <= 0) {
                    CommonUtils.showToast("请选择星期");
                    break;
                }
                // Whatever the adapters report as selected is turned into two JSON strings and
                // sent with spaceId.
                Gson gson = new Gson();
                monthJson = gson.toJson(monthAdapter.getCheckedData());
                weekJson = gson.toJson(weekAdapter.getSelectedData());
                saveShareTime(spaceId, monthJson, weekJson);
                break;
        }
    }

    /**
     * 保存分享时间
     */
    private void saveShareTime(String spaceId, String monthJson, String weekJson) {
        ApiRequests.updateSpaceShareTime(spaceId, monthJson, weekJson, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SpaceAddressModel spaceAddressModel = (SpaceAddressModel) response.body();
                if (spaceAddressModel == null) return;
                // Success is a rescode equal to the string "0". Any other code, like a null body,
                // leaves the screen as it is with no message.
                if (spaceAddressModel.getRescode().equals("" + 0)) {
                    // Both branches open the preview for the spaceId the server returns and finish
                    // this screen. They differ only in the toast and in the status and tag passed
                    // on.
                    if (!status.equals("show")) {
                        CommonUtils.showToast("空间时间修改成功");
                        Intent intent = new Intent(ActivityShareTime.this, ActivitySpacePreview.class);
                        intent.putExtra("spaceId", spaceAddressModel.getResdata().getSpaceId());
                        // A tag of "7" goes on as status "show" with tag "tag"; initView here maps
                        // "tag" back to "7" if the user returns. Other tags are forwarded with
                        // status "7".
                        if (tag.equals("7")) {
                            intent.putExtra("status", "show");
                            intent.putExtra("tag", "tag");
                        } else {
                            intent.putExtra("status", "7");
                            intent.putExtra("tag", tag);
                        }
                        intent.putExtra("type", "type");
                        startActivity(intent);
                        finish();
                    } else {
                        CommonUtils.showToast("空间时间上传成功");
                        Intent intent = new Intent(ActivityShareTime.this, ActivitySpacePreview.class);
                        intent.putExtra("spaceId", spaceAddressModel.getResdata().getSpaceId());
                        intent.putExtra("status", "show");
                        intent.putExtra("tag", "tag");
                        intent.putExtra("type", "type");
                        startActivity(intent);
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
     * 空间时间展示
     */
    private void loadShareTime(String spaceId) {
        ApiRequests.getSpaceShareTime(spaceId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                spaceTimeShowModel spaceTimeShowModel = (com.midezo.ft.bean.spaceTimeShowModel) response.body();
                if (spaceTimeShowModel == null) return;
                if (spaceTimeShowModel.getRescode() == 0) {
                    // The list is rebuilt from the labels rather than patched, so its order and
                    // count stay as in weekNames whatever the server returns.
                    weekItems.clear();
                    for (String name : weekNames) {
                        ShareTimeWeekModel shareTimeWeekModel = new ShareTimeWeekModel();
                        List<String> shareWeek = spaceTimeShowModel.getResdata().getShareWeek();
                        // A weekday is checked when any server entry equals its label exactly. For
                        // example, if shareWeek holds the first and third labels of weekNames,
                        // items 0 and 2 are checked. Entries that match no label are ignored.
                        for (String week : shareWeek) {
                            if (week.equals(name)) {
                                shareTimeWeekModel.setChecked(true);
                            }
                        }
                        shareTimeWeekModel.setData(name);
                        weekItems.add(shareTimeWeekModel);
                    }
                    // The refilled list is passed to the adapter again so the grid shows the new
                    // checked flags.
                    weekAdapter.setItems(weekItems);
                    monthItems.clear();
                    for (String month : monthNames) {
                        ShareTimeMonthModel shareTimeMonthModel = new ShareTimeMonthModel();
                        List<String> shareMonth = spaceTimeShowModel.getResdata().getShareMonth();
                        // Months use the same exact-string matching, against shareMonth.
                        for (String monthValue : shareMonth) {
                            if (month.equals(monthValue)) {
                                shareTimeMonthModel.setChecked(true);
                            }
                        }
                        shareTimeMonthModel.setData(month);
                        monthItems.add(shareTimeMonthModel);
                    }
                    monthAdapter.setItems(monthItems);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // Only a transport failure shows this toast; a non-zero rescode in onResponse is
                // ignored without a message.
                CommonUtils.showToast("分享时间加载失败，请稍后重试");
            }
        });
    }
}
