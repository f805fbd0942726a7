/*
 * Lets the user edit a club introduction of up to 200 characters and returns it to the calling
 * screen. The caller passes the screen title, a hint and any current text as intent extras, and
 * initView shows them. loadData attaches a watcher that trims the text and updates a
 * remaining-character counter. Saving rejects empty text; otherwise the text goes back under the
 * "signature" extra with result code RESULT_SIGNATURE. updateSignature sends the text to the
 * server first and returns the same result only when the server reports success.
 */
package com.midezo.ft.activity.club;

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

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 编辑介绍
 */
public class ActivityNewClubIntroduce extends BaseActivity {
    /**
     * Result code the caller reads as "introduction edited". ActivityPersonInformation handles
     * resultCode 2 under REQUEST_CODE_EDIT, so both sides must keep the same value.
     */
    public static final int RESULT_SIGNATURE = 2;
    /**
     * The layout views below are filled in by ButterKnife.bind in initData, so they are null until
     * that call has run.
     */
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.et_new_signature)
    EditText etNewSignature;
    @BindView(R.id.tv_new_signature_num)
    TextView tvNewSignatureNum;
    /**
     * Values copied from the launching intent in initView; any of them is null when the caller did
     * not send that extra.
     */
    private String title, hint, signature;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_club_introduce);
        // Must run right after setContentView, because binding looks the annotated views up in the
        // layout that was just set.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        // Only the back arrow and the save text are wired to this activity; onClickEvent tells
        // them apart by view id.
        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        hint = intent.getStringExtra("hint");
        signature = intent.getStringExtra("signature");

        // Existing text wins over the hint: with a signature of "abc" the field shows "abc", and
        // with a null or empty one it stays blank and shows the hint instead.
        if(!CommonUtils.isEmpty(signature)){
            etNewSignature.setText(signature);
        }else{
            etNewSignature.setHint(hint);
        }
        tvBaseTitle.setText(title);
        // The save action is hidden by default in the shared title bar, so this screen has to make
        // it visible.
        tvBaseSaveOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

        // The watcher is added after initView has already set the initial text, so that setText is
        // not counted, and the counter keeps its layout value until the first edit.
        etNewSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the Editable inside afterTextChanged calls this watcher again. Pasting
                // 250 characters deletes 200..250, and the second call sees exactly 200 and
                // deletes nothing.
                if (s.length() > 200) {
                    s.delete(200, s.length());
                }
                // Shows how many characters remain, for example 150 typed gives 50 and a trimmed
                // text gives 0.
                int number = 200 - s.length();
                tvNewSignatureNum.setText(String.valueOf(number));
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
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_base_save_one:
                // A text that is empty or absent shows a toast and keeps the screen open. Spaces
                // alone count as text unless CommonUtils.isEmpty treats them otherwise.
                if(CommonUtils.isEmpty(etNewSignature.getText().toString())){
                    CommonUtils.showToast("请输入介绍");
                }else {
                    CommonUtils.hideKeyboard(this);
                    Intent intent = new Intent();
                    intent.putExtra("signature", etNewSignature.getText().toString());
                    // The caller must handle RESULT_SIGNATURE as a result code and read the
                    // "signature" extra.
                    setResult(RESULT_SIGNATURE, intent);
                    finish();
                }
                break;
            default:
                break;
        }

    }
//    修改个性签名
    private void updateSignature(String userId,String user_signature){
        // The server reply is a Msg whose code is the string "0" on success; any other code shows
        // the server's message, and a null body or a transport failure leaves the screen open
        // without feedback.
        ApiRequests.updateSignature(userId, user_signature, new Callback(){
            @Override
            public void onResponse(final Call call, final Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null ) {
                    if (msg.getCode().equals("0")){
                        Intent intent = new Intent();
                        // On success this returns the field's current text, not the user_signature
                        // argument, so the two agree only if the field was not edited while the
                        // request ran.
                        intent.putExtra("signature",etNewSignature.getText().toString());
                        setResult(RESULT_SIGNATURE, intent);
                        finish();

                    }else{
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }
            @Override
            public void onFailure(final Call call, final Throwable error) {
            }
        });
    }

}
