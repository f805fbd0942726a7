/*
 * Shows interest categories loaded from the server in a four-column grid and lets the user select
 * several of them. Each change reported by the adapter's selection listener adds or removes an id
 * and a name in two lists and then updates the person confirm button's enabled state. Tapping the
 * person confirm button serializes the selected ids to JSON and sends them through updateUserInfo
 * with type "3". The screen closes when the reply code is "0"; otherwise the server message is
 * shown in a toast. The club confirm button only closes the screen.
 */
package com.midezo.ft.activity.club;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.SelectionInterestAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendCommClubClassModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivitySelectionInterest extends BaseActivity {
    /**
     * These fields stay null until ButterKnife.bind runs in initData.
     */
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.rl_selection_sort_list)
    RecyclerView rlSelectionSortList;
    @BindView(R.id.tv_selection_sort_hint)
    TextView tvSelectionSortHint;
    @BindView(R.id.tv_selection_sort_create)
    TextView tvSelectionSortCreate;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_establish_person_confirm)
    TextView tvEstablishPersonConfirm;
    @BindView(R.id.tv_establish_club_confirm)
    TextView tvEstablishClubConfirm;
    @BindView(R.id.ll_establish_club_confirm)
    LinearLayout llEstablishClubConfirm;


    private SelectionInterestAdapter adapter;
    private String sortName,sortType;
    /**
     * Holds the categories collected from the list request, which are then passed to the adapter.
     */
    private List<sendCommClubClassModel.ResdataBean> classList = new ArrayList<>();
    /**
     * Ids in the order they were selected; a deselection removes the first equal string.
     */
    private List<String> selectedIds = new ArrayList<>(); // 存储选中的ID
    /**
     * Names are tracked by value, not by position, so each one is removed by equality and not by
     * its index in selectedIds.
     */
    private List<String> selectedNames = new ArrayList<>(); // 可以存储名称

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout has to be set before bind, because bind looks up the views inside it.
        setContentView(R.layout.activity_selection_interest);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        // The save text and both back icons are hidden on this screen.
        tvBaseSave.setVisibility(View.GONE);
        ivBaseBackto.setVisibility(View.GONE);
        ivBaseBack.setVisibility(View.GONE);

        // The activity itself receives clicks from both confirm buttons; onClickEvent tells them
        // apart by view id.
        tvEstablishClubConfirm.setOnClickListener(this);
        tvEstablishPersonConfirm.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // GridLayoutManager is a LinearLayoutManager, so vertical orientation fills rows of four;
        // for example, 10 categories give rows of 4, 4 and 2.
        LinearLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlSelectionSortList.setLayoutManager(manager);
        // The adapter starts with no data; loadClubClasses fills it later through appendData.
        adapter = new SelectionInterestAdapter(this, null);
        rlSelectionSortList.setAdapter(adapter);
        // The request runs asynchronously, so the grid stays empty until its callback arrives.
        loadClubClasses(); // 加载社群分类

        // 设置选择监听器
        adapter.setOnSelectionListener(new SelectionInterestAdapter.OnSelectionChangeListener() {
            @Override
            public void onSelectionChanged(int position, String id, String name, boolean isSelected) {
                if (isSelected) {
                    // 选中时添加到列表
                    selectedIds.add(id);
                    selectedNames.add(name);

                } else {
                    // 取消选中时从列表移除
                    selectedIds.remove(id);
                    selectedNames.remove(name);

                }

                // 更新按钮状态
                updateConfirmButton(selectedIds);


            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }


    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.tv_establish_person_confirm: {
                // Gson turns the id list into a JSON array; for example, ids 12 and 7 give
                // ["12","7"].
                String s = new Gson().toJson(selectedIds);
                submitSelectedInterests("3", s);

            }
            break;
            case R.id.tv_establish_club_confirm: {
                // This button closes the screen without sending anything.
                finish();

            }
            break;
        }
    }


    /**
     * 社区分类
     */
    private void loadClubClasses() {
        ApiRequests.getClubClassList("", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The body is cast to the category model; a missing body skips the update
                // completely.
                sendCommClubClassModel commClubClassModel = (sendCommClubClassModel) response.body();
                if (commClubClassModel != null) {
                    // On any rescode other than 0, nothing is added, but classList is still passed
                    // to the adapter.
                    if (commClubClassModel.getRescode() == 0) {

                        classList.addAll(commClubClassModel.getResdata());
                    }
                    adapter.appendData(classList);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    private void updateConfirmButton(List<String> selectedIds) {

        // The button is enabled while at least one id is selected; for example, selecting one item
        // and then deselecting it leaves size 0, which disables the button.
        if (selectedIds.size() > 0 && selectedIds != null) {


            tvEstablishPersonConfirm.setEnabled(true); // 启用按钮
        } else {
            tvEstablishPersonConfirm.setEnabled(false); // 禁用按钮

        }
    }


    /**
     * 将选择的兴趣列表传给后台
     */
    private void submitSelectedInterests(String type, String selectedIds) {
        ApiRequests.updateUserInfo(type, selectedIds, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The screen closes only when the reply code is "0"; a null body does nothing.
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        finish();

                    } else {
                        // On any other code, the server's message is shown and the screen stays
                        // open, so the user can try again.
                        CommonUtils.showToast(msg.getMsg());

                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    public static final int MAX_SELECTED_COUNT = 5;


}
