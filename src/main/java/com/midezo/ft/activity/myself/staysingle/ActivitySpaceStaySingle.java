/*
 * Loads the list of check-in orders from the server and shows it in a vertical RecyclerView, or
 * shows an empty-state layout when the list comes back empty. initData binds the views, initView
 * wires the back button, and initListener builds the list and adapter before the first request.
 * onResume requests the list again, so the list is refreshed each time the screen returns to the
 * foreground. A successful reply hands its list to the adapter, while a failed or non-zero reply
 * leaves the screen as it was.
 */
package com.midezo.ft.activity.myself.staysingle;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.SpaceSelfStaySingleListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.MycheckorderModel;
import com.midezo.ft.net.ApiRequests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 空间入住单
 */

public class ActivitySpaceStaySingle extends BaseActivity {


    /**
     * Title bar views bound by ButterKnife. Of these, only ivBaseBack and tvBaseTitle are used
     * here.
     */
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
    /**
     * Only one of the list and the empty-state layout is visible at a time, and loadCheckOrders()
     * switches between them.
     */
    @BindView(R.id.rl_space_stay_single)
    RecyclerView rlSpaceStaySingle;
    @BindView(R.id.rl_no_backgroud)
    RelativeLayout rlSNobackgroud;
    private SpaceSelfStaySingleListAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_space_stay_single);
        // Binding must follow setContentView, because the views it looks up belong to that layout.
        // Every bound field is null until then.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        tvBaseTitle.setText("空间入住单");

    }

    @Override
    public void initView() {

        // The activity itself is the listener, and the back button's id is handled in
        // onClickEvent.
        ivBaseBack.setOnClickListener(this);

    }

    @Override
    public void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceStaySingle.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data, and rows appear only after loadCheckOrders() receives a
        // non-empty list.
        adapter = new SpaceSelfStaySingleListAdapter(this, null);
        rlSpaceStaySingle.setAdapter(adapter);
        // The first load happens here. onResume loads again, so on start the list may be requested
        // twice, and whichever reply arrives last decides which view is visible.
        loadCheckOrders();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;

            default:
                break;

        }
    }


    //获取入住单列表
    private void loadCheckOrders() {
        // On Android, Retrofit delivers callbacks on the main thread, so onResponse can touch the
        // views directly.
        ApiRequests.getMyCheckOrder(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                MycheckorderModel mycheckorderModel = (MycheckorderModel) response.body();
                // A null body, as Retrofit gives for an HTTP error, or a non-zero rescode leaves
                // both views unchanged.
                if (mycheckorderModel != null && mycheckorderModel.getRescode() == 0) {
                    // Example: an empty resdata list hides the RecyclerView and shows the
                    // empty-state layout, while one order or more shows the list and passes it to
                    // the adapter.
                    if (mycheckorderModel.getResdata() != null && mycheckorderModel.getResdata().size() > 0) {
                        rlSpaceStaySingle.setVisibility(View.VISIBLE);
                        rlSNobackgroud.setVisibility(View.GONE);
                        adapter.setData(mycheckorderModel.getResdata());
                    } else {
                        rlSNobackgroud.setVisibility(View.VISIBLE);
                        rlSpaceStaySingle.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list every time the activity comes back to the foreground, so the rows
        // match the server's data after returning from another screen.
        loadCheckOrders();
    }

}
