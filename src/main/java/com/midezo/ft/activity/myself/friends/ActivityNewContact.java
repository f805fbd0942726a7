/*
 * Provides a form for adding a contact from a name and an identity number. A tap on the confirm
 * row hides the keyboard and checks that both fields are filled. Only then are they sent to the
 * server. A reply with code "0" shows the server's message and closes the screen. Any other code
 * shows the message and keeps the form open so it can be corrected.
 */
package com.midezo.ft.activity.myself.friends;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ActivityNewContact extends BaseActivity {
    /*顶部*/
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
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.ll_order_fil_time)
    LinearLayout llOrderFilTime;
    @BindView(R.id.tv_new_contact_mobile)
    EditText tvNewContactMobile;
    @BindView(R.id.rl_new_contact_mobile)
    RelativeLayout rlNewContactMobile;
    @BindView(R.id.tv_new_contact_name)
    EditText tvNewContactName;
    @BindView(R.id.rl_new_contact_name)
    RelativeLayout rlNewContactName;
    @BindView(R.id.tv_new_contact_identity)
    EditText tvNewContactIdentity;
    @BindView(R.id.rl_new_contact_identity)
    RelativeLayout rlNewContactIdentity;
    @BindView(R.id.rl_new_contact_confirm)
    RelativeLayout rlNewContactConfirm;
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_contact);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("新建联系人");

    }

    @Override
    public void initView() {
        // Only the back arrow and the confirm row are registered; the other header views bound
        // above get no click handling here.
        ivBaseBack.setOnClickListener(this);
        rlNewContactConfirm.setOnClickListener(this);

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
            // Validation runs in field order. With both fields empty, only the name prompt
            // appears; the identity prompt shows once a name has been entered.
            case R.id.rl_new_contact_confirm:
                CommonUtils.hideKeyboard(this);
                String trim = tvNewContactName.getText().toString();
                String birthday = tvNewContactIdentity.getText().toString();
                if (CommonUtils.isEmpty(trim)) {
                    showToast("请输入姓名");
                } else if (CommonUtils.isEmpty(birthday)) {
                    showToast("请输入身份证号码");
                } else {
                    // The empty string fills the middle parameter, which submitContact does not
                    // pass on; the request carries only the name and the identity number.
                    submitContact(trim,"",birthday);
                }
                break;

        }
    }
    /**
     * 提交联系人信息
     */
    private void submitContact(String trim, String strings,String birthday) {
        // The name goes first and the identity number second in this request.
        ApiRequests.addContact(trim, birthday, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg mModel = (Msg) response.body();
                if (mModel != null) {
                    // Success is signalled by the string code "0", compared as text rather than as
                    // a number.
                    if (mModel.getCode().equals("0")) {
                        CommonUtils.showToast(mModel.getMsg());
                        // Success and failure show the same server message; only success also
                        // closes the screen, returning to whichever screen opened it.
                        finish();
                    } else {
                        CommonUtils.showToast(mModel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }
}
