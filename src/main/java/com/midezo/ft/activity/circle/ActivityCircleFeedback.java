/*
 * Collects free-text feedback and posts it to the server. The title bar shows the submit label,
 * and tapping it sends the text unless it is empty. When a reply body arrives, the server's
 * message is shown and the screen closes. The back icon closes the screen without sending.
 */
package com.midezo.ft.activity.circle;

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
 * 标题：反馈
 */
public class ActivityCircleFeedback extends BaseActivity {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tet_commodity_evaluation_text)
    EditText tetCommodityEvaluationText;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_feedback);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        tvBaseTitle.setText("反馈");
        tvBaseSaveOne.setText("提交");
        tvBaseSaveOne.setTextColor(getResources().getColor(R.color.essential_colour));

        tvBaseSaveOne.setVisibility(View.VISIBLE);

        ivBaseBack.setOnClickListener(this);
        // The activity itself is the click listener for both the back icon and the submit label.
        tvBaseSaveOne.setOnClickListener(this);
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
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back://返回
                finish();
                break;
            case R.id.tv_base_save_one://提交
                String content = tetCommodityEvaluationText.getText().toString();
                // With empty input only a prompt is shown and nothing is sent.
                if (CommonUtils.isEmpty(content)) {
                    showToast("请输入内容");
                } else {
                    submitFeedback(content);
                }
                break;
            default:
                break;
        }
    }

    //意见反馈
    private void submitFeedback(String strFeedBack) {
        ApiRequests.submitFeedback(strFeedBack, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                Msg bean = (Msg) response.body();
                // The screen closes only when a body arrives; a null body or a network failure
                // leaves it open with the text still entered.
                if (bean != null) {
                    // The server's message is shown whatever its code, then the screen finishes.
                    CommonUtils.showToast(bean.getMsg());
                    finish();
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {
            }
        });
    }

}
