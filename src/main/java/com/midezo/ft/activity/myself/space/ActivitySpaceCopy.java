/*
 * Shows the user's spaces in a vertical list and copies the one that is tapped. initView attaches
 * a list adapter, starts the list request and registers the item listener; loadSpaces fills the
 * adapter when the response carries items. A tap sends a copy request for that space's id, and on
 * success the new-address screen opens for the id the server returns. The back icon simply closes
 * the screen.
 */
package com.midezo.ft.activity.myself.space;

import android.content.Intent;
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
import com.midezo.ft.adapter.MySpaceCopyListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.GetspaceListModel;
import com.midezo.ft.bean.SpaceAddressModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivitySpaceCopy extends BaseActivity {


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
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_space_myslef)
    RecyclerView rlSpaceMyslef;
    @BindView(R.id.rl_activity_main)
    RelativeLayout rlActivityMain;
    /**
     * The adapter is filled by loadSpaces and reports taps through the listener set in initView.
     */
    private MySpaceCopyListAdapter listAdapter;

    @Override
    public void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_space_copy);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("复制房源");
    }

    @Override
    public void initData() {
        // Only the back icon gets this activity as its listener; onClickEvent's switch handles its
        // id.
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // The adapter starts with no items and is filled only when the loadSpaces() request
        // succeeds.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceMyslef.setLayoutManager(layoutManager);
        listAdapter = new MySpaceCopyListAdapter(ActivitySpaceCopy.this, null);
        rlSpaceMyslef.setAdapter(listAdapter);
        loadSpaces();
        // The tap position is not used; only the tapped item's spaceId is passed on to the copy
        // request.
        listAdapter.setClickListener(new MySpaceCopyListAdapter.OnSpaceClickListener() {
            @Override
            public void onItemClick(int who, String spaceId) {
                startNewAddress(spaceId);
            }
        });
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }

    /**
     * spaceCopyId names the space to copy from. The screen opened afterwards gets the spaceId from
     * the response, not this one.
     */
    private void startNewAddress(String spaceCopyId) {
        ApiRequests.copySpace(spaceCopyId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SpaceAddressModel spaceAddressModel = (SpaceAddressModel) response.body();
                if (spaceAddressModel == null) return;
                // rescode is compared as the string "0". Any other code shows the server's
                // message, and a null body does nothing.
                if (spaceAddressModel.getRescode().equals("0")) {
                    Intent intent = new Intent(ActivitySpaceCopy.this, ActivityNewAddress.class);
                    intent.putExtra("spaceId", spaceAddressModel.getResdata().getSpaceId());
                    // Status "1" and tag "7" are fixed values for the new-address screen. This
                    // activity is not finished, so going back from there returns to the list.
                    intent.putExtra("status", "1");
                    intent.putExtra("tag", "7");
                    startActivity(intent);
                } else {
                    CommonUtils.showToast(spaceAddressModel.getResmsg());
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    private void loadSpaces() {
        ApiRequests.getSpaceList("1", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                GetspaceListModel getspaceListModel = (GetspaceListModel) response.body();
                if (getspaceListModel == null) return;
                // A zero rescode with a null or empty list leaves the adapter untouched, so on
                // first load the list stays empty.
                if (getspaceListModel.getRescode() == 0 && (getspaceListModel.getResdata() != null && getspaceListModel.getResdata().size() > 0)) {
                    listAdapter.replaceItems(getspaceListModel.getResdata());
                }
            }

            // A transport failure leaves the list as it is and shows no message.
            @Override
            public void onFailure(Call call, Throwable throwable) {
            }
        });
    }

}
