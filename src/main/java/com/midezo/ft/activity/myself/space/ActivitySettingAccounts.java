/*
 * Collects a payout account (name, number, contact phone and a choice between two types) and
 * submits it for the account type given by the launching intent. The two check boxes act as a
 * single choice held in numberType. The save button checks the fields in order and calls
 * submitAccount, which closes the screen only when the server answers with code "0". Closing
 * returns to the screen that started this form.
 */
package com.midezo.ft.activity.myself.space;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 收款方式
 */

public class ActivitySettingAccounts extends BaseActivity {

    /**
     * Null until a type box is checked, then "2" for the first box and "1" for the second.
     * Unchecking a box keeps the last value.
     */
    private String numberType;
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
    @BindView(R.id.et_payment_name)
            EditText etPaymentName;
    @BindView(R.id.tv_payment_number)
    TextView tvPaymentNumber;
    @BindView(R.id.et_payment_number)
    EditText etPaymentNumber;
    @BindView(R.id.iv_payment_number_type)
    CheckBox ivPaymentNumberType;
    @BindView(R.id.iv_payment_number_type_two)
    CheckBox ivPaymentNumberTypeTwo;
    @BindView(R.id.et_payment_number_moblie)
    EditText etPaymentNumberMoblie; //电话
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;

    /**
     * Read from the intent's "type" extra and sent as it is, without any check in this form.
     */
    private String accountType;

    @Override
    public void initData(Bundle mSavedInstanceState) {
        setContentView(R.layout.activity_setting_accounts);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {

        accountType=getIntent().getStringExtra("type");
        tvBaseTitle.setText("填写收款信息");
        tvBaseSave.setVisibility(View.VISIBLE);
        ivBaseBack.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        ivPaymentNumberType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isChecked guard matters because unchecking the other box below calls this
                // listener's counterpart with false, and that call must not overwrite numberType.
                if (isChecked) {
                    numberType = "2";
                    ivPaymentNumberTypeTwo.setChecked(false);
                }
            }
        });
        ivPaymentNumberTypeTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    numberType = "1";
                    ivPaymentNumberType.setChecked(false);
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
            case R.id.tv_base_save:
                // The checks run in field order and only the first failure is reported. numberType
                // comes last because the boxes set it rather than the keyboard.
                if (CommonUtils.isEmpty(etPaymentName.getText().toString())) {
                    showToast("请输入名称");
                } else if (CommonUtils.isEmpty(etPaymentNumber.getText().toString())) {
                    showToast("请输入收款账号");
                } else if (CommonUtils.isEmpty(etPaymentNumberMoblie.getText().toString())) {
                    showToast("请输入联系电话");
                } else if (CommonUtils.isEmpty(numberType)) {
                    showToast("请选择账号类型");
                }else {
                    // numberType is sent as the bankType argument.
                    submitAccount(accountType,  etPaymentName.getText().toString(),
                            etPaymentNumber.getText().toString(), numberType, etPaymentNumberMoblie.getText().toString());
                }
                break;
        }
    }

    private void submitAccount(String accountType, String accountName, String accountNo, String bankType, String phone) {
        ApiRequests.submitSpacePayStyle(accountType, accountName, accountNo, bankType, phone, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    // The code is compared as a string. Any other code shows the server's message
                    // and keeps the form open for correction, and a null body shows nothing.
                    if (msg.getCode().equals("0")) {
                        CommonUtils.showToast("设置成功");
                        finish();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {}
        });
    }
}
