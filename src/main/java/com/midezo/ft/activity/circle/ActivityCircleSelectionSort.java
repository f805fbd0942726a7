/*
 * Lets the user pick one coterie class from a four-column grid. loadData creates an empty adapter
 * and requests the class list. The response marks the class matching the "coterieClassId" extra
 * and hands the whole list to the adapter. The first selection change sends back that class's id
 * and name with the RESULT_SELECTED result code and closes the screen.
 */
package com.midezo.ft.activity.circle;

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
import com.midezo.ft.adapter.SelectionInterestAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendCommClubClassModel;
import com.midezo.ft.net.ApiRequests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityCircleSelectionSort extends BaseActivity {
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
    @BindView(R.id.tv_selection_sort_title)
    TextView tvSelectionSortTitle;
    private SelectionInterestAdapter adapter;
    /**
     * Result code passed to setResult together with the "coterieClassId" and "className" extras of
     * the chosen class.
     */
    public static final int RESULT_SELECTED = 2;
    /**
     * Class id passed in by the caller; the matching entry in the loaded list is marked. With a
     * null or unmatched id, nothing is marked.
     */
    private String coterieClassId;
    private String className;
    private String classId;
    /**
     * Receives the server list and is passed to the adapter after the matching entry has been
     * marked.
     */
    private List<sendCommClubClassModel.ResdataBean> classList = new ArrayList<>();


    @Override
    public void initData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_selection_sort);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");
    }

    @Override
    public void initView() {
        coterieClassId = getIntent().getStringExtra("coterieClassId");
        // The save button and the section title are hidden; a selection closes the screen by
        // itself.
        tvBaseSave.setVisibility(View.GONE);
        tvSelectionSortTitle.setVisibility(View.GONE);
        tvSelectionSortCreate.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Four columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rlSelectionSortList.setLayoutManager(layoutManager);
        // The adapter starts with no data and is filled only when loadClassList receives a
        // successful response.
        adapter = new SelectionInterestAdapter(ActivityCircleSelectionSort.this, null);
        rlSelectionSortList.setAdapter(adapter);
        loadClassList();
        adapter.setOnSelectionListener(new SelectionInterestAdapter.OnSelectionChangeListener() {

            @Override
            public void onSelectionChanged(int maxSelectable, String id, String name, boolean isRemove) {
                Intent intent = new Intent();
                intent.putExtra("coterieClassId", id);
                intent.putExtra("className", name);
                setResult(RESULT_SELECTED, intent);
                finish();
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
        }
    }

    private void loadClassList() {
        ApiRequests.getClubClassList("", new Callback<sendCommClubClassModel>() {
            @Override
            public void onResponse(Call<sendCommClubClassModel> call, Response<sendCommClubClassModel> response) {
                sendCommClubClassModel model = response.body();
                if (model != null) {
                    // A response with a non-zero rescode, a null body or a failure leaves the grid
                    // empty.
                    if (model.getRescode() == 0) {
                        classList.addAll(model.getResdata());
                        // addAll copies references to the same beans, so the flag set here also
                        // appears on the entries in classList that the adapter receives.
                        for (sendCommClubClassModel.ResdataBean bean : model.getResdata()) {
                            if (bean.getCoterieClassId().equals(coterieClassId)) {
                                bean.setIsshow(true);
                            }
                        }
                        adapter.appendData(classList);
                    }
                }
            }

            @Override
            public void onFailure(Call<sendCommClubClassModel> call, Throwable t) {

            }
        });
    }
}
