/*
 * Shows the result of a payment, taken from the payStatus extra, and offers two ways to continue.
 * The status text becomes both the title and the headline. The success text hides the button that
 * leads to ActivityOrderDetails and shows a hint to view the order. Any other value shows a hint
 * to continue paying and makes that button visible. The other button posts an EventBus string
 * event and closes the screen.
 */
package com.midezo.ft.activity.order;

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

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:支付结果
 */

public class ActivityPaymenResult extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_result_payment)
    TextView tvResultPayment;
    @BindView(R.id.tv_result_payment_hint)
    TextView tvResultPaymentHint;
    @BindView(R.id.cb_payment_home)
    RelativeLayout cbPaymentHome;
    @BindView(R.id.cb_payment_cnfrim)
    RelativeLayout cbPaymentCnfrim;
    private String spareTextThree;
    private String spareTextFour;
    private String spareTextFive;
    private String spareTextSix;
    private String spareTextSeven;
    private String payStatus;
    private String orderNo;
    private String payment;
    private String spareTextOne;
    private String spareTextTwo;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paymen_result);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        payment = intent.getStringExtra("payment");
        payStatus = intent.getStringExtra("payStatus");
        orderNo = intent.getStringExtra("orderNo");
        ivBaseBack.setOnClickListener(this);
        cbPaymentHome.setOnClickListener(this);
        cbPaymentCnfrim.setOnClickListener(this);
        tvBaseTitle.setText(payStatus);
        tvResultPayment.setText(payStatus);
        // The comparison is exact, so it must match the text ActivityOrderPayment puts in the
        // payStatus extra. The extra must be present because equals is called directly on it.
        if (payStatus.equals("支付成功")){
            tvResultPaymentHint.setText("请在“我的订单”中查看此订单");
            cbPaymentHome.setVisibility(View.GONE);
        }else {
            tvResultPaymentHint.setText("请在“我的订单”中继续完成支付\n24小时内未支付 报名会被拒绝 需重新报名");
            cbPaymentHome.setVisibility(View.VISIBLE);
        }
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
            case R.id.iv_base_back:
                finish();
                break;
            // Opens the order details for the same orderNo, without a status extra, and closes
            // this screen.
            case R.id.cb_payment_home:
                //订单详情
                Intent intent2 = new Intent(ActivityPaymenResult.this, ActivityOrderDetails.class);
                intent2.putExtra("orderNo", orderNo);
                startActivity(intent2);
                finish();
                break;
            case R.id.cb_payment_cnfrim:
                // The event is a plain String. The default EventBus delivers it to any subscriber
                // for String events before the screen finishes.
                EventBus.getDefault().post("切换房客首页");
                finish();
            default:
                break;
        }
    }
}
