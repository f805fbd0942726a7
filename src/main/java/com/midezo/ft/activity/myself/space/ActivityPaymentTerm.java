/*
 * Shows the payout account saved for a space and moves the user between the space-listing steps.
 * initView reads spaceId, status and tag from the launching intent; a spaceId of "show" puts the
 * screen in view-only mode, with no skip or next button. loadPayAccount fetches the saved account
 * through ApiRequests and runs on load and again on each resume, so an account saved in
 * ActivitySettingAccounts appears once that form finishes. Every click on the bound views goes
 * through onClickEvent, which opens the account form or moves to the previous or next step.
 */
package com.midezo.ft.activity.myself.space;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.SpacePayStyleShowModel;
import com.midezo.ft.net.ApiRequests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 收款方式
 */

public class ActivityPaymentTerm extends BaseActivity {

    @BindView(R.id.iv_base_backto)
            ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.ll_space_description_cnfrim)
    RelativeLayout llSpaceDescriptionCnfrim;
    @BindView(R.id.ll_space_description_copy)
    RelativeLayout llSpaceDescriptionCopy;
    @BindView(R.id.tv_payment_type_weixin) //微信账号
    TextView tvPaymentTypeWeixin;
    @BindView(R.id.tv_payment_name_weixin)
    TextView tvPaymentNameWeixin;
    @BindView(R.id.tv_payment_type_zhifubao)//支付宝账号
    TextView tvPaymentTypeZhifubao;
    @BindView(R.id.tv_payment_name_zhifubao)
    TextView tvPaymentNameZhifubao;
    @BindView(R.id.tv_myself_homenum)
    TextView tvMyselfHomenum;
    @BindView(R.id.tv_space_name_cnfrim)
    TextView tvSpaceNameCnfrim;

    private static final int DEFAULT_FLAG = 1;
    /**
     * Holds an id, or the literal "show" for view-only mode, and is passed on unchanged to the
     * previous and next steps.
     */
    private String spaceId;
    /**
     * status and tag are only passed through to ActivitySpaceUploadPhoto.
     */
    private String status;
    private String tag;

    @Override
    public void initData(Bundle mSavedInstanceState) {
        setContentView(R.layout.activity_payment_term);
        ButterKnife.bind(this);

        this.setStatusBarVisible(false);
        this.setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("收款方式");
        // Skip starts out visible here, and initView hides it again in view-only mode.
        tvBaseSave.setVisibility(View.VISIBLE);
        tvBaseSave.setText("跳过");
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        spaceId = intent.getStringExtra("spaceId");
        status = intent.getStringExtra("status");
        tag = intent.getStringExtra("tag");
        // equals is called on spaceId, so the launching intent must carry a "spaceId" extra.
        if (spaceId.equals("show")) {
            tvBaseSave.setVisibility(View.GONE);
        } else {
            tvBaseSave.setVisibility(View.VISIBLE);
        }
        // This activity is the single listener for all five views, and onClickEvent tells them
        // apart by id.
        llSpaceDescriptionCnfrim.setOnClickListener(this);
        llSpaceDescriptionCopy.setOnClickListener(this);
        tvSpaceNameCnfrim.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
        // The next button stays hidden until loadPayAccount() finds a saved account and it is not
        // view-only mode.
        tvSpaceNameCnfrim.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

        loadPayAccount();
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                if (spaceId.equals("show")) {
                    finish();
                } else {
                    // Outside view-only mode, back opens the pricing step again with status and
                    // tag fixed to "7" instead of returning through the stack, and finish()
                    // removes this screen.
                    Intent intent1 = new Intent(ActivityPaymentTerm.this, ActivitySpaceSetPrice.class);
                    intent1.putExtra("spaceId", spaceId);
                    intent1.putExtra("status", "7");
                    intent1.putExtra("tag", "7");
                    startActivity(intent1);
                    finish();
                }
                break;
            case R.id.ll_space_description_cnfrim: //设置微信
                // The "type" extra becomes accountType in ActivitySettingAccounts and is sent to
                // the server with the form. This screen stays on the stack, so finishing the form
                // resumes it.
                Intent intent1 = new Intent(ActivityPaymentTerm.this, ActivitySettingAccounts.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.ll_space_description_copy://设置支付宝
                Intent intent2 = new Intent(ActivityPaymentTerm.this, ActivitySettingAccounts.class);
                intent2.putExtra("type", "2");
                startActivity(intent2);
                break;
            // Next and skip share one path: both open the photo upload step with the extras
            // received at launch plus "type" set to "type", then finish this screen.
            case R.id.tv_space_name_cnfrim:
            case R.id.tv_base_save: //跳过和下一步
                Intent intent = new Intent(ActivityPaymentTerm.this, ActivitySpaceUploadPhoto.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("status", status);
                intent.putExtra("tag", tag);
                intent.putExtra("type", "type");
                startActivity(intent);
                finish();
                break;
        }
    }

    private void loadPayAccount() {
        // The callback runs when the response arrives, so the views update asynchronously. A null
        // body or a non-zero rescode leaves them as they were.
        ApiRequests.getSpacePayStyle(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SpacePayStyleShowModel model = (SpacePayStyleShowModel) response.body();
                if (model != null && model.getRescode() == 0) {
                    // An account counts as missing only when both number and name are empty
                    // strings; if either has text, the saved-account branch runs.
                    if (model.getResdata().getAccountNo().equals("") && model.getResdata().getAccountName().equals("")) {
                        //没有添加收款账户
                        tvSpaceNameCnfrim.setVisibility(View.GONE);
                        // Makes the row clickable again, because an earlier load that found an
                        // account may have disabled it.
                        llSpaceDescriptionCopy.setClickable(true);
                        tvMyselfHomenum.setVisibility(View.VISIBLE);

                    } else {
                        tvMyselfHomenum.setVisibility(View.GONE);
                        if (spaceId.equals("show")) {
                            tvSpaceNameCnfrim.setVisibility(View.GONE);
                        } else {
                            tvSpaceNameCnfrim.setVisibility(View.VISIBLE);
                        }
                        llSpaceDescriptionCopy.setVisibility(View.VISIBLE);
                        // With an account saved, the row stays visible but no longer opens the
                        // form.
                        llSpaceDescriptionCopy.setClickable(false);
                        tvPaymentTypeZhifubao.setText("支付宝账户");
                        // Name and number are joined with no separator, so name "A" and number
                        // "123" show as "A123".
                        tvPaymentNameZhifubao.setText(model.getResdata().getAccountName() + model.getResdata().getAccountNo());

                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        loadPayAccount();
    }
}
