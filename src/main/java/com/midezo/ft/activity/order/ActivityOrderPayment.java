/*
 * Shows the amount and a live payment deadline for one order, and lets the user pay it through one
 * of two checkbox-selected channels. initView reads the orderNo extra, and loadData wires the two
 * checkboxes and fetches the order details; a successful details response starts a one-second
 * Timer that refreshes the countdown on the UI thread. The pay button asks the server for payment
 * data for the chosen channel and hands it to AliPayHelper or WeChatPayHelper, whose success
 * callbacks open ActivityPaymenResult. An expired deadline opens ActivityOrderDetails instead.
 * orderNo, the two selection flags and the timer fields are shared by these callbacks, and
 * onDestroy stops the timer.
 */
package com.midezo.ft.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.AlipayPayModel;
import com.midezo.ft.bean.WxpayPayModel;
import com.midezo.ft.bean.sendOrderDetailsModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.payment.AliPayHelper;
import com.midezo.ft.net.payment.AlipayResult;
import com.midezo.ft.net.weixin.WeChatPayHelper;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.DateUtils2;

import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述:订单支付
 */

public class ActivityOrderPayment extends BaseActivity {

    @BindView(R.id.tv_order_payment_price)
    TextView tvOrderPaymentPrice;
    @BindView(R.id.tv_order_payment_min)
    TextView tvOrderPaymentMin;
    @BindView(R.id.tv_order_payment_Sec)
    TextView tvOrderPaymentSec;
    @BindView(R.id.tv_order_payment_hour)
    TextView tvOrderPaymentHour;
    @BindView(R.id.rl_order_payment_hint)
    RelativeLayout rlOrderPaymentHint;
    @BindView(R.id.iv_order_payment_line)
    TextView ivOrderPaymentLine;
    @BindView(R.id.iv_order_payment_zhifubao)
    ImageView ivOrderPaymentZhifubao;
    @BindView(R.id.cb_order_payment_zhifubao)
    CheckBox cbOrderPaymentZhifubao;
    @BindView(R.id.rl_order_payment_zhifubao)
    RelativeLayout rlOrderPaymentZhifubao;
    @BindView(R.id.iv_order_payment_weixin)
    ImageView ivOrderPaymentWeixin;
    @BindView(R.id.cb_order_payment_weixin)
    CheckBox cbOrderPaymentWeixin;
    @BindView(R.id.rl_order_payment_weixin)
    RelativeLayout rlOrderPaymentWeixin;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_order_payment_release)
    TextView tvOrderPaymentRelease;
    @BindView(R.id.rl_order_payment_menus)
    RelativeLayout rlOrderPaymentMenus;
    /**
     * Order id from the launching intent. requestWeixinOrder may replace it with the requestNo
     * returned by the server, and every later intent from this screen sends whatever value it
     * holds at that moment.
     */
    private String orderNo;
    /**
     * Selection flags mirrored from the two checkboxes. After any listener runs, at most one is
     * true, and onClickEvent reads these flags rather than the views.
     */
    private boolean zhifubaoChecked = false;
    private boolean weixinChecked = false;
    /**
     * Timer and task that drive the countdown. startCountdown replaces both, and both are
     * cancelled on expiry and in onDestroy.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private String pendingNote;
    
    // 微信支付参数
    private String wxAppId, wxNonceStr, wxPackage, wxPrepayId, wxPartnerId, wxTimestamp, wxSign;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind looks up every @BindView
        // field in it.
        setContentView(R.layout.activity_order_payment);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        // A missing extra leaves orderNo null, and null is then passed unchanged to the detail and
        // payment requests.
        orderNo = getIntent().getStringExtra("orderNo");
        ivBaseBack.setOnClickListener(this);
        tvOrderPaymentRelease.setOnClickListener(this);
        tvBaseTitle.setText("订单支付");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Checking this box sets its flag, clears the other flag and unchecks the other box. That
        // setChecked(false) fires the other listener with false, which only clears a flag already
        // cleared, so the two listeners do not loop. Unchecking a box clears only its own flag, so
        // both flags can end up false.
        cbOrderPaymentZhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Log.i("wsx", "onCheckedChanged:选中支付宝并设置微信不可选");
                    zhifubaoChecked = true;
                    weixinChecked = false;
                    cbOrderPaymentWeixin.setChecked(false);
                } else {
                    zhifubaoChecked = false;
                }
            }
        });

        // Same scheme as the listener above, with the roles of the two boxes swapped.
        cbOrderPaymentWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Log.i("wsx", "onCheckedChanged:选中微信并设置支付宝不可选");
                    zhifubaoChecked = false;
                    weixinChecked = true;
                    cbOrderPaymentZhifubao.setChecked(false);
                } else {
                    weixinChecked = false;
                }
            }
        });

        // The details request runs only after both listeners are attached, and the countdown
        // starts from its response.
        loadOrderDetail(orderNo);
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
            case R.id.tv_order_payment_release:
                // If neither flag is set, no channel is chosen and only a toast appears. Otherwise
                // zhifubaoChecked is tested first, although the listeners keep both flags from
                // being true together.
                if (!zhifubaoChecked && !weixinChecked) {
                    CommonUtils.showToast("请选择支付方式");
                } else {
                    if (zhifubaoChecked) {
                        requestAlipayOrder(orderNo);
                    } else if (weixinChecked) {
                        requestWeixinOrder(orderNo);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 启动支付宝支付流程
     */
    private void startAlipay(String orderInfo) {
        // On success the callback opens the result screen with orderNo and the success status
        // text, then finishes this screen. Pending, error and cancel only show a toast, so the
        // user stays here and can try again.
        AliPayHelper helper = new AliPayHelper(this, orderInfo, new AliPayHelper.AliPayCallback() {
            @Override
            public void onSuccess(String result) {
                // 解析支付结果
                new AlipayResult(result);
                // 支付成功
                Intent intent = new Intent(ActivityOrderPayment.this, ActivityPaymenResult.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("payStatus", "支付成功");
                startActivity(intent);
                finish();
            }

            @Override
            public void onPending() {
                // 支付处理中
                CommonUtils.showToast("支付处理中...");
            }

            @Override
            public void onError(int code) {
                // 支付失败
                switch (code) {
                    // Codes 1, 2 and 3 each get their own toast, and any other code gets a generic
                    // error toast.
                    case 1:
                        CommonUtils.showToast("支付失败:支付结果解析错误");
                        break;
                    case 2:
                        CommonUtils.showToast("支付错误:支付码支付失败");
                        break;
                    case 3:
                        CommonUtils.showToast("支付失败:网络连接错误");
                        break;
                    default:
                        CommonUtils.showToast("支付错误");
                        break;
                }
            }

            @Override
            public void onCancel() {
                // 支付取消
                CommonUtils.showToast("支付取消");
            }
        });
        
        helper.pay();
    }

    /**
     * 启动微信支付流程
     */
    private void startWeixinPay(String wxAppId, String wxNonceStr, String wxPackage,  String wxPrepayId, String wxPartnerId, String wxTimestamp    , String wxSign) {
        // 初始化微信支付助手
        WeChatPayHelper.init(getApplication(), wxAppId);
        
        // 发起微信支付
        WeChatPayHelper.getInstance().pay(wxAppId, wxNonceStr, wxPackage, wxPrepayId, wxPartnerId, wxTimestamp, wxSign, new WeChatPayHelper.WeChatPayCallback() {
            // Success works as on the other channel: the result screen receives the current
            // orderNo, which requestWeixinOrder has just set from the server, and this screen
            // finishes.
            @Override
            public void onSuccess() {
                // 支付成功
                Intent intent = new Intent(ActivityOrderPayment.this, ActivityPaymenResult.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("payStatus", "支付成功");
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code) {
                // 支付失败
                switch (code) {
                    // Here a code other than 1 to 3 reaches the empty default branch, so no toast
                    // is shown.
                    case 1:
                        CommonUtils.showToast("未安装微信或微信版本过低");
                        break;
                    case 2:
                        CommonUtils.showToast("参数错误");
                        break;
                    case 3:
                        CommonUtils.showToast("支付失败");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
                // 支付取消
                CommonUtils.showToast("支付取消");
            }
        });
    }

    /**
     * 请求支付宝支付数据
     */
    private void requestAlipayOrder(String orderNo) {
        // The raw Callback leaves body() untyped, so it is cast to the expected model. Retrofit
        // returns a null body for unsuccessful HTTP responses; that case, like onFailure, leaves
        // the screen unchanged.
        ApiRequests.requestAlipayPay(orderNo, new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                AlipayPayModel alipayPayModel = (AlipayPayModel) response.body();
                if (alipayPayModel != null) {
                    // Only a numeric rescode of 0 starts the payment, using the request string
                    // from resdata. Any other code shows the server's resmsg.
                    if (alipayPayModel.getRescode() == 0) {
                        //启动支付宝支付流程
                        startAlipay(alipayPayModel.getResdata().getRequesttring());
                    } else {
                        CommonUtils.showToast(alipayPayModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable throwable) {

            }
        });
    }

    /**
     * 请求微信支付数据
     */
    private void requestWeixinOrder(String orderNo) {
        ApiRequests.requestWxpayPay(orderNo, new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                // Same cast and null-body handling as the other channel's request.
                WxpayPayModel wxpayPayModel = (WxpayPayModel) response.body();
                if (wxpayPayModel != null) {
                    if (wxpayPayModel.getRescode() == 0) {
                        // The seven payment values are first stored in the activity's fields, and
                        // those stored copies are then passed to startWeixinPay.
                        wxAppId = wxpayPayModel.getResdata().getAppid();
                        wxNonceStr = wxpayPayModel.getResdata().getNoncestr();
                        wxPackage = wxpayPayModel.getResdata().getPackageX();
                        wxPrepayId = wxpayPayModel.getResdata().getPrepayid();
                        wxPartnerId = wxpayPayModel.getResdata().getPartnerid();
                        wxTimestamp = wxpayPayModel.getResdata().getTimestamp();
                        wxSign = wxpayPayModel.getResdata().getSign();
                        // The qualified name is needed because the parameter orderNo shadows the
                        // field. From here on, the result screen and the deadline redirect receive
                        // the server's requestNo.
                        ActivityOrderPayment.this.orderNo = wxpayPayModel.getResdata().getRequestNo();
                        //启动微信支付流程
                        startWeixinPay(wxAppId, wxNonceStr, wxPackage, wxPrepayId, wxPartnerId, wxTimestamp, wxSign);
                    } else {
                        CommonUtils.showToast(wxpayPayModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable throwable) {

            }
        });
    }

    /**
     * 查询订单详情
     */
    private void loadOrderDetail(String OrderId) {
        ApiRequests.requestOrderDetails(OrderId, new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                // Same cast and null-body handling as in the payment requests.
                sendOrderDetailsModel orderDetailsModel = (sendOrderDetailsModel) response.body();
                if (orderDetailsModel != null) {
                    // In this response rescode is compared as the string "0", not as a number.
                    if (orderDetailsModel.getRescode().equals("0")) {
                        // The amount is shown in two places, the price label and the pay button,
                        // both prefixed with ¥.
                        tvOrderPaymentPrice.setText("¥" + orderDetailsModel.getResdata().getAmount());
                        tvOrderPaymentRelease.setText("立即支付¥" + orderDetailsModel.getResdata().getAmount());
                        // The countdown starts only on a successful details response, so without
                        // one the time labels keep their layout values.
                        startCountdown(orderDetailsModel.getResdata().getAddTime(),orderDetailsModel.getResdata().getPayEndTime());
                    } else {
                        CommonUtils.showToast(orderDetailsModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable throwable) {

            }
        });
    }

    /**
     * 开始每秒刷新一次的支付倒计时
     *
     * @param addTime    下单时间
     * @param payEndTime 支付截止时间
     */
    private void startCountdown(String addTime,String payEndTime) {
        // A cancelled Timer cannot schedule tasks again, so each call creates a new one.
        // Cancelling the old one first stops a repeated details response from leaving two timers
        // running.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new Timer();
        // 停止上一次的倒计时任务
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        // A TimerTask can be scheduled only once, so each call builds a new one that captures
        // addTime and payEndTime.
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's background thread, but views may be changed only on
                // the UI thread, so the refresh is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshCountdown(addTime , payEndTime);
                    }
                });
            }
        };
        // A delay of 0 shows the first value immediately, and after that the refresh runs every
        // 1000 ms.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    /**
     * 刷新倒计时
     */
    private void refreshCountdown(String addTime,String payEndTime) {
        // The current time is formatted as yyyy-MM-dd HH:mm:ss text because the DateUtils2 helpers
        // used below take date strings.
        String formatNow = DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss");
        // Only a compareDateTime result of 3 keeps the countdown running; every other result is
        // handled as an expired deadline.
        if (DateUtils2.compareDateTime(formatNow, payEndTime) == 3) {
            String[] timeDifferenceParts = DateUtils2.getTimeDifferenceParts(addTime,formatNow, payEndTime);
            // Entries from index 1 onward are padded to two digits, so "7" becomes "07" while "12"
            // stays as it is. Index 0 is never padded.
            for (int i = 1;i < timeDifferenceParts.length;i++){
                if (timeDifferenceParts[i].length() == 1){
                    timeDifferenceParts[i] = "0" + timeDifferenceParts[i];
                }
            }
            tvOrderPaymentMin.setText(timeDifferenceParts[0]);
            tvOrderPaymentSec.setText(timeDifferenceParts[1]);
            tvOrderPaymentHour.setText(timeDifferenceParts[2]);
        } else {
            // On expiry the minute and second labels show 0 and the timer is stopped so that no
            // further ticks are scheduled. The user is then sent to ActivityOrderDetails with the
            // current orderNo and a status extra.
            tvOrderPaymentMin.setText("0");
            tvOrderPaymentSec.setText("0");
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            if (countdownTask != null) {
                countdownTask.cancel();
            }
            // 回退到订单详情
            Intent intent = new Intent(this, ActivityOrderDetails.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("status", "8");
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the task from posting refreshes to an activity that has been
        // destroyed.
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
        }
    }
}
