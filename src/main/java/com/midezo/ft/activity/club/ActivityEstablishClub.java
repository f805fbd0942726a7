/*
 * Lets the user choose between a personal application and a club application, passing on the
 * "isReal" value this screen was started with to whichever form is opened. initData registers a
 * receiver that closes this screen when a broadcast with ACTION_FINISH arrives, and onDestroy
 * unregisters it.
 */
package com.midezo.ft.activity.club;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;

import java.text.ParseException;

/**
 * 俱乐部—驻扎申请
 */

public class ActivityEstablishClub extends BaseActivity {
    
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_establish_club_confirm)
    TextView tvEstablishClubConfirm;
    @BindView(R.id.tv_establish_person_confirm)
    TextView tvEstablishPersonConfirm;
    /**
     * Value of the "isReal" extra, passed on unchanged; it is null if the extra was absent.
     */
    private String authType;

    private FinishReceiver receiver;
    /**
     * Public so any sender can build the intent that closes this screen.
     */
    public static final String ACTION_FINISH = "receiver_action_finish_a";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消广播注册
        if (receiver != null) {
            // Guarded because receiver is only set in initData; unregistering a receiver that was
            // never registered throws IllegalArgumentException.
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_establish_club);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        tvBaseTitle.setText("俱乐部入驻申请");
    }

    @Override
    protected void initData() {
        authType = getIntent().getStringExtra("isReal");

        ivBaseBack.setOnClickListener(this);
        tvEstablishClubConfirm.setOnClickListener(this);
        tvEstablishPersonConfirm.setOnClickListener(this);

        // 注册广播
        receiver = new FinishReceiver();
        // receiver must be assigned before this call, since registerFinishReceiver registers the
        // field.
        registerFinishReceiver();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_establish_person_confirm:
                Intent personIntent = new Intent(this, ActivityPersonInformation.class);
                personIntent.putExtra("isReal", authType);
                startActivity(personIntent);
                break;
            case R.id.tv_establish_club_confirm:
                Intent clubIntent = new Intent(this, ActivityClubInformation.class);
                clubIntent.putExtra("isReal", authType);
                startActivity(clubIntent);
                break;
            default:
                break;
        }
    }

    private void registerFinishReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_FINISH);
        // Registered for ACTION_FINISH only, yet onReceive still checks the action before
        // finishing.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_FINISH.equals(intent.getAction())) {
                // Closing here leads to onDestroy, which removes this receiver.
                finish();
            }
        }
    }
}
