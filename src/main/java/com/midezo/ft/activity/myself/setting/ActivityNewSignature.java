/*
 * Lets the user write a personal signature of at most forty characters, saves it on the server,
 * and returns it to the calling screen. initData sets the layout and binds views, initView wires
 * clicks and fills the field from the intent extras, and loadData adds the length limiter with its
 * counter. Unlike the nickname screen, saving always goes through the server.
 */
package com.midezo.ft.activity.myself.setting;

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
 * 添加个人签名
 */

public class ActivityNewSignature extends BaseActivity {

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
     * Used as the result code in setResult; its value 2 differs from NICK_NAME_REQUEST's 1.
     */
    public static final int SIGNATURE_REQUEST = 2;
    private String title;
    private String signature;
    private String hint;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_signature);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        signature = intent.getStringExtra("signature");
        hint = intent.getStringExtra("hint");
        // An existing signature is shown for editing; otherwise the field stays empty with the
        // hint extra as placeholder text.
        if (!CommonUtils.isEmpty(signature)) {
            etNewSignature.setText(signature);
        } else {
            etNewSignature.setHint(hint);
        }

        tvBaseTitle.setText(title);
        tvBaseSaveOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // 根据输入结果 显示文字数字
        etNewSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Trims to forty characters; for example, a 45-character paste loses its last 5.
                // The delete re-enters this watcher, which then finds length 40 and stops.
                if (s.length() > 40) {
                    s.delete(40, s.length());
                }

                // The remaining count is 40 minus the length; for example, 12 characters shows 28.
                int i = 40 - s.length();
                tvNewSignatureNum.setText(String.valueOf(i));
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
                this.finish();
                break;
            case R.id.tv_base_save_one:
                String newSignature = etNewSignature.getText().toString();
                if (CommonUtils.isEmpty(newSignature)) {
                    CommonUtils.showToast("请输入签名");
                } else {
                    CommonUtils.hideKeyboard(this);
                    // Field selector "2" tells updateUserInfo to save the signature, where the
                    // nickname screen sends "1".
                    saveSignature("2", etNewSignature.getText().toString());
                }
                break;
        }
    }

    private void saveSignature(String type, String value) {
        ApiRequests.updateUserInfo(type, value, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                // A null body, as Retrofit gives for a non-success status, leaves the screen open
                // with no message.
                if (msg == null) return;
                // Only code "0" counts as success and returns the current field text under the key
                // signature. Other codes show the server message and stay on this screen.
                if (msg.getCode().equals("0")) {

                    Intent intent = new Intent();
                    intent.putExtra("signature", etNewSignature.getText().toString());
                    setResult(SIGNATURE_REQUEST, intent);
                    finish();
                } else {
                    CommonUtils.showToast(msg.getMsg());
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
