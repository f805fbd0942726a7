/*
 * Lets the user enter a nickname of at most ten characters and hands it back to the calling
 * screen. initData sets the layout, binds views and registers clicks; initView fills the field
 * from the intent extras; loadData attaches the length limiter and counter. On save, a type extra
 * of "1" returns the text directly through setResult. Any other value sends the text to the server
 * first and returns it only after a success code.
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
 * 添加昵称
 */

public class ActivityNewNickName extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.et_new_nick_name)
    EditText etNewNickName;
    @BindView(R.id.tv_new_nick_name_num)
    TextView tvNewNickNameNum;

    private String title;
    private String nickName;
    private String type;
    /**
     * Passed to setResult as the result code, not as a request code; its value 1 equals
     * Activity.RESULT_FIRST_USER.
     */
    public static final int NICK_NAME_REQUEST = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, since binding looks up views in it.
        setContentView(R.layout.activity_new_nick_name);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);
        tvBaseSaveOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        nickName = intent.getStringExtra("name");
        // This extra picks between returning the name locally ("1") and saving it on the server.
        type = intent.getStringExtra("type");
        if (!CommonUtils.isEmpty(nickName)) {
            etNewNickName.setText(nickName);
        }

        tvBaseTitle.setText(title);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // 根据输入结果 显示文字数字
        etNewNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Cuts anything past ten characters; for example, pasting 13 characters deletes
                // the last 3. The delete edits s, which calls this watcher again; on that pass the
                // length is 10, so nothing is deleted and the loop stops.
                if (s.length() > 10) {
                    s.delete(10, s.length());
                }

                // Shows the characters left as 10 minus the length: 4 typed shows 6, a full field
                // shows 0. The cut above keeps the value from going negative.
                int i = 10 - s.length();
                tvNewNickNameNum.setText(String.valueOf(i));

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

                String newNickname = etNewNickName.getText().toString();
                if (CommonUtils.isEmpty(newNickname)) {
                    CommonUtils.showToast("请输入昵称");
                } else {
                    CommonUtils.hideKeyboard(this);

                    if (type.equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("nickname", etNewNickName.getText().toString());
                        setResult(NICK_NAME_REQUEST, intent);
                        finish();
                    } else {
                        // 直接请求网络保存
                        saveNickName("1", etNewNickName.getText().toString());
                    }
                }

                break;
        }
    }

    /**
     * 修改昵称，签名等信息
     *
     * @param type
     * @param value
     */
    private void saveNickName(String type, String value) {
        // The parameter type shadows the intent-derived field, so the server receives the selector
        // passed in, "1" here, not the extra.
        ApiRequests.updateUserInfo(type, value, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                // A null body, as Retrofit gives for a non-success HTTP status, is ignored and the
                // screen stays open.
                if (msg == null) return;
                // Only code "0" counts as success, and then the current field text is returned to
                // the caller. Any other code shows the server message and stays on this screen.
                if (msg.getCode().equals("0")) {

                    Intent intent = new Intent();
                    intent.putExtra("nickname", etNewNickName.getText().toString());
                    setResult(NICK_NAME_REQUEST, intent);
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
