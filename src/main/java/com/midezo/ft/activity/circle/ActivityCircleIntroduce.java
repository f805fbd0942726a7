/*
 * Lets the user edit a circle's introduction, starting from the text in the "introduce" intent
 * extra, with a live counter of characters left out of 200. initData inflates the layout and binds
 * the views, so it has to run before initView, which reads the extras and fills the field.
 * loadData attaches the length watcher, and onClickEvent either closes the screen or sends the
 * text for the "coterieId" circle. A response code of "0" closes the screen, and any other code
 * shows the server message.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivityCircleIntroduce extends BaseActivity{

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;

    private String extraTextOne;
    private String extraTextTwo;
    private String extraTextThree;
    public static final int introduceFlag = 2;

    private String introduceText;
    @BindView(R.id.et_new_signature)
    EditText etNewSignature;
    @BindView(R.id.tv_new_signature_num)
    TextView tvNewSignatureNum;

    /**
     * Circle id taken from the intent. It is sent unchanged with the update request.
     */
    private String coterieId;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_club_introduce);
        //初始化Butternife
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);

        Intent intent = getIntent();
        introduceText = intent.getStringExtra("introduce");
        coterieId = intent.getStringExtra("coterieId");
        etNewSignature.setText(introduceText);
        // The counter starts at 200 minus the preset length, so a 150-character introduction shows
        // 50.
        int num = 200 - introduceText.length();
        tvNewSignatureNum.setText(String.valueOf(num));

        tvBaseTitle.setText("圈子简介");
        tvBaseSaveOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Keeps the counter in step with edits made after this point. Text set before the watcher
        // is attached is not trimmed until the next change.
        etNewSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the text at 200 characters. If a paste leaves 230 characters, characters
                // 200 to 229 are deleted and the counter shows 0. The delete fires the watcher
                // again, but by then the length is 200, so nothing further is trimmed.
                if (s.length() > 200) {
                    s.delete(200, s.length());
                }
                int num = 200 - s.length();
                tvNewSignatureNum.setText(String.valueOf(num));
            }
        });

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // Only the back and save views have this activity as their click listener, both set in
        // initView, so any other id falls through to default.
        switch (v.getId()){
            case R.id.iv_base_back://返回
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                CommonUtils.hideKeyboard(this);
                ActivityCircleIntroduce.this.finish();
                break;
            case R.id.tv_base_save_one://确认
                // If CommonUtils.isEmpty reports the text empty, a toast is shown and no request
                // is sent.
                if (CommonUtils.isEmpty(etNewSignature.getText().toString())){
                    CommonUtils.showToast("请输入介绍内容");
                    return;
                }
                submitIntroduce(coterieId,etNewSignature.getText().toString());
                break;
            default:
                break;
        }
    }

    private void submitIntroduce(String coterieID,String intro) {
        // Only the introduction is supplied. The two arguments before it go out as empty strings.
        ApiRequests.updateCoterieInfo(coterieID, "", "", intro, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg respond = (Msg)response.body();
                // A response with no body is ignored, and the screen stays open.
                if (respond != null) {
                    // "0" is treated as success and closes the screen. Any other code shows the
                    // server's message and keeps the edit open for another try.
                    if (respond.getCode().equals("0")) {
                        ActivityCircleIntroduce.this.finish();
                    } else {
                        CommonUtils.showToast(respond.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {

            }
        });
    }
}
