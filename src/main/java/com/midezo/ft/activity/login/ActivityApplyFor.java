/*
 * Screen where a user applies by saying whether they have idle space, entering a mobile number and
 * a reason, then confirming. Two checkboxes form a mutually exclusive pair whose state is mirrored
 * in idleSpaceFlag. The confirm click validates the flag and both fields in turn, then sends them
 * through ApiRequests.applyFor. A response code of "0" opens a dialog whose button is routed back
 * through onClickEvent and closes both dialog and screen. Any other code shows the server's
 * message.
 */
package com.midezo.ft.activity.login;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ActivityApplyFor extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.cb_apply_have)
    CheckBox cbApplyHave;
    @BindView(R.id.cb_apply_no)
    CheckBox cbApplyNo;
    @BindView(R.id.et_apply_moblie)
    EditText etApplyMoblie;
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.et_apply_reason)
    EditText etApplyReason;
    @BindView(R.id.tv_space_description_cnfrim)
    TextView tvSpaceDescriptionCnfrim;
    @BindView(R.id.ll_space_description_cnfrim)
    LinearLayout llSpaceDescriptionCnfrim;
    /**
     * Null until a checkbox is first toggled, "1" while cbApplyHave is checked, "0" while
     * cbApplyNo is checked, and "" when neither is. The confirm branch treats null and "" alike as
     * no choice.
     */
    private String idleSpaceFlag;
    /**
     * Kept so the dialog's confirm click, handled in onClickEvent, can dismiss it. It stays null
     * until a successful submit.
     */
    private AlertDialog dialog;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Inflating and binding here fills every @BindView field; initView dereferences them, so
        // it depends on this having run first.
        setContentView(R.layout.activity_apply_for);
        ButterKnife.bind(this);
        setStatusBarVisible(false);

        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

    }

    @Override
    public void initView() {

        // The activity itself is the listener for both views, so their clicks arrive in
        // onClickEvent keyed by view id.
        ivBaseBack.setOnClickListener(this);
        tvSpaceDescriptionCnfrim.setOnClickListener(this);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Example: with Have checked, tapping No makes No's listener uncheck Have. Have's listener
        // then sets the flag to "", and No's listener sets it to "0". Unchecking the only checked
        // box leaves "".
        cbApplyHave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // uncheck the other box first, its listener clears the flag
                    cbApplyNo.setChecked(false);
                    idleSpaceFlag = "1";
                } else {
                    idleSpaceFlag = "";

                }
            }
        });
        cbApplyNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // uncheck the other box first, its listener clears the flag
                    cbApplyHave.setChecked(false);
                    idleSpaceFlag = "0";
                } else {
                    idleSpaceFlag = "";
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
            case R.id.tv_space_description_cnfrim:
                String moblie = etApplyMoblie.getText().toString();
                String reason = etApplyReason.getText().toString();
                // The checks stop at the first gap. With flag "1" and an empty mobile, only the
                // phone prompt shows, and the reason is checked only once the other two pass.
                if (idleSpaceFlag == null || idleSpaceFlag.isEmpty()) {
                    showToast("请选择有无闲置空间");
                } else if (CommonUtils.isEmpty(moblie)) {
                    showToast("请输入手机号");
                } else if (CommonUtils.isEmpty(reason)) {
                    showToast("请输入申请理由");
                } else {
                    submitApply(idleSpaceFlag, moblie, reason);
                }
                break;
            // This id belongs to the dialog's button, not the page, and the click is registered in
            // showApplyCodeDialog().
            case R.id.tv_confrim:
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
                break;

        }

    }

    private void submitApply(String idleSpaceFlag, String moblie, String reason) {

        // Arguments are passed through unchanged; because the Callback is raw, the response body
        // must be cast to Msg.
        ApiRequests.applyFor(idleSpaceFlag, moblie, reason, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                // A null body, as Retrofit gives for a non-2xx response, produces no feedback.
                // Code "0" opens the dialog, and anything else shows msg.getMsg().
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        showApplyCodeDialog();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });


    }

    private void showApplyCodeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_apply_code, null);
        builder.setView(view);
        // Cancelable, so closing it by back or an outside touch leaves the activity open, unlike
        // the confirm button, which finishes it.
        builder.setCancelable(true);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        TextView confrim = (TextView) view.findViewById(R.id.tv_confrim);
        // Registering this activity sends the click to the tv_confrim case in onClickEvent, which
        // needs the dialog field set just below.
        confrim.setOnClickListener(this);
        dialog = builder.create();
        // Replaces the default dialog window background with the transparent color, so only the
        // inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        dialog.show();


    }


}
