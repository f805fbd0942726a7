/*
 * Lets the user choose one of two authentication kinds with two checkboxes, and opens the matching
 * screen on confirm. initData sets the layout, binds the views and sets a bold title, and initView
 * registers the back and confirm clicks. loadData installs checkbox listeners that keep at most
 * one box checked, swap the two row backgrounds and record the choice in mAuthType. The confirm
 * click reads mAuthType: "1" opens ActivityRealNameAuthentication, and any other value opens
 * ActivityEnterpriseAuthentication.
 */
package com.midezo.ft.activity.myself.attestation;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;

import java.text.ParseException;

/**
 * 经营性认证选择实名或者企业认证
 */
public class ActivitySelectAuthentication extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.cb_select_authentication_one)
    CheckBox cbSelectAuthenticationOne;
    @BindView(R.id.cb_select_authentication_two)
    CheckBox cbSelectAuthenticationTwo;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tx_real_name_identity_cnfrim)
    TextView txRealNameIdentityCnfrim;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.rl_personage_bg)
    RelativeLayout rlPersonageBg;
    @BindView(R.id.rl_company_bg)
    RelativeLayout rlCompanyBg;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    /**
     * Null until a box changes state. It is "0" after the first box is checked, "1" after the
     * second, and "" after the checked box is unchecked.
     */
    private String mAuthType;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_authentication);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("经营性认证");
        // Typeface.defaultFromStyle(BOLD) swaps the title to the default bold typeface.
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
        ivBaseEdit.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        ivBaseBack.setOnClickListener(this);
        txRealNameIdentityCnfrim.setOnClickListener(this);
    }

    @Override
    public void initListener() {
    }


    @Override
    public void loadData() {
        // Checking one box unchecks the other and swaps which row gets which background, so the
        // two boxes act as a single choice. The other box is unchecked before the type is set,
        // since its listener clears the type.
        cbSelectAuthenticationOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                if (ischecked) {
                    cbSelectAuthenticationTwo.setChecked(false);
                    mAuthType = "0";
                    rlPersonageBg.setBackground(activity.getResources().getDrawable(R.drawable.backgroud_bg_time));
                    rlCompanyBg.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                } else {
                    // Unchecking the only checked box leaves both boxes unchecked and mAuthType
                    // "". The backgrounds keep whatever the last check set.
                    mAuthType = "";
                }
            }
        });
        cbSelectAuthenticationTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                if (ischecked) {
                    cbSelectAuthenticationOne.setChecked(false);
                    mAuthType = "1";
                    rlPersonageBg.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                    rlCompanyBg.setBackground(activity.getResources().getDrawable(R.drawable.backgroud_bg_time));
                } else {
                    mAuthType = "";
                }
            }
        });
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
            case R.id.tx_real_name_identity_cnfrim:
                Log.i("qaz", "onClickEvent: "+mAuthType);
                // Null, "" and "0" all take the else branch, so confirming with no box checked
                // opens the enterprise screen. Neither intent carries extras, so
                // ActivityRealNameAuthentication starts with no title or type and skips its
                // prefill. startActivity is used, so its success result code never comes back
                // here.
                if ("1".equals(mAuthType)) {
                    startActivity(new Intent(this, ActivityRealNameAuthentication.class));
                } else {
                    startActivity(new Intent(this, ActivityEnterpriseAuthentication.class));
                }


                break;
        }
    }
}
