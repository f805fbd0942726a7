/*
 * Asks for a phone number and requests a privacy-number binding between that number and the
 * "mobile" extra through ApiRequests.bindPrivacyNumber. The field starts with the "mobile" extra.
 * Confirming with a non-empty field shows a loading dialog and sends the request. On a response
 * with rescode 0, the mobile from the response data goes back to the caller as the "phone" extra
 * under result code 2, and the screen closes. The back arrow and the close icon only hide the
 * keyboard and finish.
 */
package com.midezo.ft.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.HuaweiAXBBindModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;

public class ActivityCallPhone extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.tv_confrim)
    LinearLayout tvConfrim;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Passed to setResult in place of RESULT_OK (-1), so the launching screen sees 2 as the result
     * code when a number comes back.
     */
    private static final int resultCode = 2;
    /**
     * Starts as the "phone" extra but is overwritten with the field's text on confirm, so only the
     * typed value is sent.
     */
    private String phone;

    /**
     * The "mobile" extra: it fills the field at start and is sent unchanged as the second party of
     * the binding request.
     */
    private String mobile;

    @Override
    public void initData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_call_phone);
        ButterKnife.bind(this);

        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        tvBaseTitle.setText("呼叫功能");
        phone = intent.getStringExtra("phone");
        mobile = intent.getStringExtra("mobile");
        if (!CommonUtils.isEmpty(mobile)) {
            tvContent.setText(mobile);
            // Puts the cursor after the last character, so typing continues at the end; for an
            // 11-digit number the cursor goes to position 11.
            tvContent.setSelection(tvContent.getText().length());
        }

        // The activity itself is the click listener, and onClickEvent tells these three views
        // apart by id.
        ivClose.setOnClickListener(this);
        tvConfrim.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);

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

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.tv_confrim://确定
                CommonUtils.hideKeyboard(this);
                phone = tvContent.getText().toString();
                // An empty field sends no request and shows no message.
                if (!CommonUtils.isEmpty(phone)) {
                    requestCall(phone, mobile);
                }
                break;
            case R.id.iv_base_back:
            case R.id.iv_close:
                CommonUtils.hideKeyboard(this);
                finish();
                break;
        }
    }

    private void requestCall(String user, String bUser) {
        LoadingDialog.displayLoading(this);
        ApiRequests.bindPrivacyNumber(user, bUser, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                // Retrofit leaves body() null for an unsuccessful HTTP response, and then only the
                // dialog is hidden.
                HuaweiAXBBindModel bean = (HuaweiAXBBindModel) httpResponse.body();
                LoadingDialog.hideLoading();
                if (bean != null) {
                    if (bean.getRescode() == 0) {
                        // Hand the bound number back to the caller
                        Intent intent = new Intent();
                        intent.putExtra("phone", bean.getResdata().getMobile());
                        setResult(resultCode, intent);
                        finish();
                    } else {
                        // A non-zero rescode keeps the screen open and shows the server's resmsg.
                        CommonUtils.showToast(bean.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {
                // A network failure only hides the dialog, so the screen stays open and confirm
                // can be pressed again.
                LoadingDialog.hideLoading();
            }
        });
    }
}
