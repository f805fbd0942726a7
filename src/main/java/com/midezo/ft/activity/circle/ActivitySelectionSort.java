/*
 * Lets the user tick classes from a list fetched from the server, then returns the chosen ids and
 * names. initView takes the ids passed in the intent, loadData builds the list and starts the
 * request, and the response handler pre-ticks each class whose id is among them. Checkbox changes
 * then edit two parallel lists of ids and names, and saving sends both back with result code 5.
 * The response handler reads selectedIds, so the incoming ids must be assigned before the request
 * completes.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.SelectionSortAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendCommClubClassModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivitySelectionSort extends BaseActivity {
    /**
     * Checked only on save: the list lets more be ticked, but with 6 ids save shows a toast and
     * stays open, while 5 pass.
     */
    public static final int MAX_SELECTED = 5;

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

    private SelectionSortAdapter adapter;
    private List<sendCommClubClassModel.ResdataBean> resdataBeans = new ArrayList<>();

    /**
     * Replaced in initView by the list carried in the intent; the checkbox listener edits it and
     * save returns it.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Kept alongside selectedIds: the response handler adds the names of pre-ticked classes, later
     * ticks append, unticks remove, and save joins them.
     */
    private List<String> selectedNames = new ArrayList<>();

    private String cacheKey;
    private String cacheValue;
    private String cacheTag;

    @Override
    public void initData(Bundle bundle) {
        setContentView(R.layout.activity_selection_sort);
        // Must follow setContentView, because binding looks each annotated id up in the inflated
        // layout.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");
    }

    @Override
    public void initView() {
        // Callers must pass a bundle under "list" whose "bean" entry is an ArrayList of id
        // strings; save sends the result back under the same keys.
        selectedIds = (ArrayList<String>) getIntent().getBundleExtra("list").getSerializable("bean");
        tvBaseSave.setVisibility(android.view.View.VISIBLE);
        tvSelectionSortCreate.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rlSelectionSortList.setLayoutManager(layoutManager);
        adapter = new SelectionSortAdapter(ActivitySelectionSort.this, null);
        rlSelectionSortList.setAdapter(adapter);

        loadClassList();

        // Unticking uses List.remove(Object), which drops the first equal entry, so ids ["3","7"]
        // minus "3" leave ["7"]; the name list shrinks the same way.
        adapter.setListener(new SelectionSortAdapter.OnCheckChangeListener() {
            @Override
            public void onSelectionChanged(int position, String s, boolean isChecked, String name) {
                if (isChecked) {
                    selectedIds.add(s);
                    selectedNames.add(name);
                } else {
                    selectedIds.remove(s);
                    selectedNames.remove(name);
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
            case R.id.tv_base_save://保存兴趣
                if (selectedIds.size() > MAX_SELECTED) {
                    CommonUtils.showToast("最多可选" + MAX_SELECTED + "个兴趣");
                    return;
                }
                Gson gson = new Gson();
                gson.toJson(selectedIds);
                // Names are joined with no separator, so "A" and "B" give "AB".
                StringBuffer sb = new StringBuffer();
                for (String name : selectedNames) {
                    sb.append(name);
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast holds because selectedIds is always an ArrayList, either the initial
                // one or the one read from the intent.
                bundle.putSerializable("bean", (Serializable) selectedIds);
                intent.putExtra("jsonString", sb.toString());
                intent.putExtra("list", bundle);
                // The caller has to check for result code 5 to read "list" and "jsonString".
                setResult(5, intent);
                finish();
                break;
        }
    }

    // 加载分类列表，并标记已选中的分类
    private void loadClassList() {
        ApiRequests.getClubClassList("", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendCommClubClassModel model = (sendCommClubClassModel) response.body();
                if (model != null) {
                    // Any other rescode leaves the list empty.
                    if (model.getRescode() == 0) {

                        resdataBeans.addAll(model.getResdata());
                        // Each bean is compared with each incoming id; a match sets isshow on the
                        // bean handed to the adapter and adds its name, so names follow server
                        // order: ids ["7","3"] with class 3 listed first give the name of 3, then
                        // of 7.
                        for (sendCommClubClassModel.ResdataBean bean : model.getResdata()) {
                            if (selectedIds.size() > 0 && selectedIds != null) {// 已选择 如果有 需要显示
                                for (String id : selectedIds) {
                                    if (bean.getCoterieClassId().equals(id)) {
                                        bean.setIsshow(true);
                                        selectedNames.add(bean.getClassName());
                                    }
                                }
                            }
                        }
                        adapter.addItems(resdataBeans);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {
            }
        });
    }

}
