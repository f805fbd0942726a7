/*
 * Collects a contact detail and a feedback text, checks that both are non-empty, and posts them to
 * the server. Clicks are wired in initView. The confirm handler checks contact first and stops at
 * the first empty field with a prompt. Any response with a body shows the server's message, and
 * the screen closes only when the code is "0".
 */
package com.midezo.ft.activity.myself.setting;

import android.os.Bundle;
import android.view.View;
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

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 意见反馈
 */

public class ActivitySuggest extends BaseActivity {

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
    @BindView(R.id.et_embody_title)
    EditText etEmbodyTitle;
    @BindView(R.id.tet_commodity_evaluation_text)
    EditText tetCommodityEvaluationText;
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.tx_payment_cnfrim)
    TextView txPaymentCnfrim;


    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {

        ivBaseBack.setOnClickListener(this);
        txPaymentCnfrim.setOnClickListener(this);


        // The title is fixed here instead of taken from the intent, unlike the nickname and
        // signature screens.
        tvBaseTitle.setText("意见反馈");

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

            case R.id.iv_base_back:
                finish();
                break;

            case R.id.tx_payment_cnfrim:
                // etEmbodyTitle holds the contact detail and tetCommodityEvaluationText holds the
                // feedback body.
                String contact = etEmbodyTitle.getText().toString();
                String content = tetCommodityEvaluationText.getText().toString();
                if (CommonUtils.isEmpty(contact)) {
                    showToast("请输入联系方式");
                    // return leaves onClickEvent entirely, so content is not checked until contact
                    // is filled.
                    return;
                }

                if (CommonUtils.isEmpty(content)) {
                    showToast("请输入建议内容");
                    return;
                }

                submitSuggest(contact, content);

                break;

        }
    }

    /**
     * 提交意见反馈
     * @param contact
     * @param content
     */
    private void submitSuggest(String contact, String content) {
        ApiRequests.submitFeedback(contact, content, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                // A null body, as Retrofit gives for a non-success status, shows nothing and keeps
                // the screen open.
                if (msg != null) {
                    // The message is shown for success and failure alike; only code "0" then
                    // closes the screen.
                    CommonUtils.showToast(msg.getMsg());
                    if (msg.getCode().equals("0")) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only forwards to the superclass; there is no cleanup of its own.
        super.onDestroy();
    }
}
