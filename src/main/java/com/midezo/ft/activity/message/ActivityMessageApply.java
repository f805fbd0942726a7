/*
 * Shows application messages in a vertical RecyclerView through PublicMessageAdapter and opens the
 * screen that matches a tapped message's msgType, passing msgUrl under the extra key that screen
 * reads. initData binds the views, initListener creates the adapter, and loadData attaches the
 * action listener, so initListener has to run before loadData or adapter is still null. The back
 * icon finishes the screen.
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
import com.midezo.ft.activity.index.ActivitySpaceDetails;
import com.midezo.ft.activity.myself.ActivityRoomTickets;
import com.midezo.ft.activity.myself.attestation.ActivitySelectId;
import com.midezo.ft.activity.myself.setting.ActivityMyselfInformation;
import com.midezo.ft.activity.myself.staysingle.ActivitySpStaySingle;
import com.midezo.ft.activity.order.ActivityOrderDetails;
import com.midezo.ft.adapter.PublicMessageAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.MessageModel;

import java.text.ParseException;

/**
 * Passes itself as the click listener for the back icon.
 */
public class ActivityMessageApply extends BaseActivity {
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
    @BindView(R.id.rl_message_system_list)
    RecyclerView rlMessageSystemList;
    @BindView(R.id.ll_no_apply_icon)
    LinearLayout llNoApplyIcon;

    /**
     * Created in initListener and given its action listener in loadData.
     */
    private PublicMessageAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_apply);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("申请信");


    }

    @Override
    public void initView() {
        ivBaseBack.setOnClickListener(this);


    }

    @Override
    public void initListener() {
        LinearLayoutManager systemLinearLayoutManager = new LinearLayoutManager(this);
        systemLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMessageSystemList.setLayoutManager(systemLinearLayoutManager);
        // The adapter is constructed with null as its second argument.
        adapter = new PublicMessageAdapter(this, null);
        rlMessageSystemList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // msgType selects the target: "7" opens order details, "8" and "9" open
        // ActivitySpStaySingle, and "14", "4" and "5" open space details, each with msgUrl as its
        // extra. "15", "16" and "21" open screens without extras. "12" and any unlisted type do
        // nothing. For example, type "9" with msgUrl "R1" opens ActivitySpStaySingle with
        // requestno "R1".
        adapter.setOnActionListener(new PublicMessageAdapter.MessageActionListener() {
            @Override
            public void onAction(int position, String msgType,  String msgUrl, MessageModel.ResdataBean.ParamsBean params) {
                // equals is called on msgType itself, so a null type throws NullPointerException.
                if (msgType.equals("12")) {
                    // no target page for this message type

                } else if (msgType.equals("7")) {
                    // "7" passes msgUrl under the key "orderNo", which ActivityOrderDetails reads.
                    Intent intent = new Intent(ActivityMessageApply.this, ActivityOrderDetails.class);
                    intent.putExtra("orderNo", msgUrl);
                    startActivity(intent);
                } else if (msgType.equals("8") || msgType.equals("9")) {
                    Intent success = new Intent(ActivityMessageApply.this, ActivitySpStaySingle.class);
                    // Here the key is lowercase "requestno". Extra keys are case-sensitive.
                    success.putExtra("requestno", msgUrl);
                    startActivity(success);

                } else if (msgType.equals("14") || msgType.equals("4") || msgType.equals("5")) {
                    Intent success = new Intent(ActivityMessageApply.this, ActivitySpaceDetails.class);
                    success.putExtra("spaceId", msgUrl);
                    startActivity(success);
                } else if (msgType.equals("15")) {
                    Intent success = new Intent(ActivityMessageApply.this, ActivityRoomTickets.class);
                    startActivity(success);

                } else if (msgType.equals("16")) {
                    Intent success = new Intent(ActivityMessageApply.this, ActivityMyselfInformation.class);
                    startActivity(success);

                } else if (msgType.equals("21")) {
                    Intent success = new Intent(ActivityMessageApply.this, ActivitySelectId.class);
                    startActivity(success);

                }

            }
        });

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // The back icon is the only view handled here.
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }

    /**
     * Only delegates; because setIntent is not called, getIntent still returns the intent that
     * first started the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
