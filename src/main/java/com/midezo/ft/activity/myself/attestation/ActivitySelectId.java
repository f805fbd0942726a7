/*
 * Screen where the user picks personal or enterprise identity verification, or skips it. initView
 * reads the stored verification status once, and each tap on an option then checks that status. A
 * status of 0 opens the matching verification screen, while 1 and 2 show a toast instead. The skip
 * action opens the rental space screen and closes this one.
 */
package com.midezo.ft.activity.myself.attestation;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.activity.myself.space.ActivityRentalSpace;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;

import java.text.ParseException;

/**
 * 选择身份认证
 */

public class ActivitySelectId extends BaseActivity {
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
    @BindView(R.id.rl_personage_bg)
    RelativeLayout rlPersonageBg;
    @BindView(R.id.rl_company_bg)
    RelativeLayout rlCompanyBg;
    //用户登录信息对象
    private AppPreferences userManager;
    //是否认证   0:未验证  1:已认证  2:审核中
    private String authStatus;

    /**
     * The layout must be set before ButterKnife.bind, since binding looks up the views in the
     * content view. The save slot of the title bar is shown and reused as the skip action.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_id);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("选择认证方式");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvBaseSave.setVisibility(View.VISIBLE);
        tvBaseSave.setText("跳过");
    }

    @Override
    public void initView() {
        // The status is read only here, so a verification finished on a screen opened from here is
        // not seen on return until this activity is created again.
        userManager = AppPreferences.getInstance();
        authStatus = userManager.getIsReal();
        ivBaseBack.setOnClickListener(this);
        rlPersonageBg.setOnClickListener(this);
        rlCompanyBg.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * Every branch compares authStatus by string equality, so a status outside 0, 1 and 2 leaves a
     * tap on either option with no effect.
     */
    @Override
    public void onClickEvent(View v) throws ParseException {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_base_save:
                intent = new Intent(ActivitySelectId.this, ActivityRentalSpace.class);
                startActivity(intent);
                // Finishing after the start takes this screen off the back stack, so pressing back
                // on the rental space screen does not return here.
                finish();
                break;
            case R.id.rl_personage_bg:
                if (authStatus.equals("1")) {
                    CommonUtils.showToast("身份已认证");
                } else if (authStatus.equals("0")){
                    // This screen stays open underneath; only skip and the back icon close it.
                    intent = new Intent(this, ActivityRealNameAuthentication.class);
                    startActivity(intent);
                } else if (authStatus.equals("2")){
                    CommonUtils.showToast("身份认证审核中");
                }
                break;
            case R.id.rl_company_bg:
                if (authStatus.equals("1")) {
                    CommonUtils.showToast("身份已认证");
                } else if (authStatus.equals("0")){
                    intent = new Intent(this, ActivityEnterpriseAuthentication.class);
                    startActivity(intent);
                }else if (authStatus.equals("2")){
                    CommonUtils.showToast("身份认证审核中");
                }
                break;
            default:
                break;
        }
    }


}
