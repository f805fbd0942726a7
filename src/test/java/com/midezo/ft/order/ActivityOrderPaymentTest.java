/*
 * Opens the payment screen on order NO123 and pays with whichever method box is checked. Replies
 * are queued for the order's details and for the Alipay and WeChat Pay order requests. The flags
 * set through PayTask.setPaidForTest and WXAPIFactory.setPaidForTest decide whether a payment
 * answers paid, and the @After method turns both off again. A paid answer starts the result screen
 * and finishes this one; a cancelled answer leaves the screen open with a toast. WeChat's answer
 * comes back through WXPayEntryActivity, which payWithWeChat builds from the intent started on the
 * application. A deadline that has already passed sends the screen straight to the order details.
 */
package com.midezo.ft.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.order.ActivityOrderDetails;
import com.midezo.ft.activity.order.ActivityOrderPayment;
import com.midezo.ft.activity.order.ActivityPaymenResult;
import com.midezo.ft.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * An order is paid with Alipay or WeChat Pay before its deadline. The payment stand-ins answer "cancelled", so the
 * order stays unpaid; only the test's own setPaidForTest makes them answer paid. WeChat counts as installed only when
 * ft.umeng_installed names it.
 */
public class ActivityOrderPaymentTest extends JobTestCase {

    @After
    public void unpaid() {
        // Tests turn these flags on through static calls, so both are reset after each test to
        // keep a paid answer from reaching the next test.
        PayTask.setPaidForTest(false);
        WXAPIFactory.setPaidForTest(false);
    }

    /**
     * deadlineFromNow is in milliseconds and may be negative. payEndTime is set to now plus that
     * value, and addTime to one minute ago.
     */
    private ActivityOrderPayment startPayment(long deadlineFromNow) {
        logIn("t1", "buyer");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        replies.put("v1.2.0orderDetail", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":{\"orderNo\":\"NO123\",\"amount\":\"560\","
                + "\"addTime\":\"" + format.format(new Date(now - 60000)) + "\",\"payEndTime\":\""
                + format.format(new Date(now + deadlineFromNow)) + "\",\"status\":\"1\"}}");
        // The Alipay reply's resdata key is requesttring, spelled that way.
        replies.put("alipay/pay.php", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"requesttring\":\"app_id=1&sign=x\"}}");
        replies.put("wxpay/pay.php", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"appid\":\"wx1\",\"noncestr\":\"n\","
                + "\"package\":\"Sign=WXPay\",\"prepayid\":\"pp1\",\"partnerid\":\"pa1\",\"timestamp\":\"1\",\"sign\":\"s\","
                + "\"requestNo\":\"R9\"}}");
        return start(ActivityOrderPayment.class, new Intent().putExtra("orderNo", "NO123"));
    }

    private static void payWith(ActivityOrderPayment activity, int checkBox) {
        ((CheckBox) activity.findViewById(checkBox)).setChecked(true);
        click(activity, R.id.tv_order_payment_release);
    }

    @Test
    public void aCancelledAlipayPaymentLeavesTheOrderUnpaid() {
        ActivityOrderPayment activity = startPayment(30 * 60000);
        // The pay button's label carries the amount from the order details, 560.
        assertEquals("立即支付¥560", text(activity, R.id.tv_order_payment_release));

        payWith(activity, R.id.cb_order_payment_zhifubao);
        List<String> sent = requests("alipay/pay.php");
        assertEquals(1, sent.size());
        // The assertion message prints the whole request if the order number is missing from it.
        assertTrue(sent.get(0), sent.get(0).contains("orderNo=NO123"));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // A cancelled payment starts nothing and keeps the screen open.
        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPaidAlipayPaymentShowsTheResult() {
        ActivityOrderPayment activity = startPayment(30 * 60000);
        // The flag is turned on after start and before paying, so only the pay call is affected.
        PayTask.setPaidForTest(true);

        payWith(activity, R.id.cb_order_payment_zhifubao);
        Intent next = nextStarted(activity);
        assertEquals(ActivityPaymenResult.class.getName(), next.getComponent().getClassName());
        assertEquals("NO123", next.getStringExtra("orderNo"));
        assertEquals("支付成功", next.getStringExtra("payStatus"));
        assertTrue(activity.isFinishing());
    }

    /** Pays with WeChat and delivers WeChat's answer as the system would, by starting the app's WXPayEntryActivity. */
    private void payWithWeChat(ActivityOrderPayment activity) {
        payWith(activity, R.id.cb_order_payment_weixin);
        assertEquals(1, requests("wxpay/pay.php").size());
        Application application = RuntimeEnvironment.getApplication();
        // The answer intent is taken from the application's started activities, not from this
        // activity's.
        Intent answer = shadowOf(application).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Running WXPayEntryActivity through setup delivers the answer; settle then lets it reach
        // the payment screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        settle();
    }

    @Test
    public void aCancelledWeChatPaymentLeavesTheOrderUnpaid() {
        // Without this property WeChat counts as not installed, as
        // withoutWeChatInstalledNothingIsSentToIt relies on.
        System.setProperty("ft.umeng_installed", "WEIXIN");
        ActivityOrderPayment activity = startPayment(30 * 60000);

        payWithWeChat(activity);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPaidWeChatPaymentShowsTheResult() {
        System.setProperty("ft.umeng_installed", "WEIXIN");
        ActivityOrderPayment activity = startPayment(30 * 60000);
        WXAPIFactory.setPaidForTest(true);

        payWithWeChat(activity);
        Intent next = nextStarted(activity);
        assertEquals(ActivityPaymenResult.class.getName(), next.getComponent().getClassName());
        assertEquals("支付成功", next.getStringExtra("payStatus"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutWeChatInstalledNothingIsSentToIt() {
        ActivityOrderPayment activity = startPayment(30 * 60000);

        payWith(activity, R.id.cb_order_payment_weixin);
        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());
        // Nothing was started on the application, so no order was handed to WeChat.
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noPaymentMethodChosenSendsNothing() {
        ActivityOrderPayment activity = startPayment(30 * 60000);

        click(activity, R.id.tv_order_payment_release);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Both lists together must be empty: neither payment endpoint was called.
        assertEquals(0, requests("alipay/pay.php").size() + requests("wxpay/pay.php").size());
    }

    @Test
    public void aPassedDeadlineOpensTheOrderAsExpired() {
        // The deadline is one minute in the past, so the screen reacts as soon as it starts,
        // without any tap.
        ActivityOrderPayment activity = startPayment(-60000);

        Intent next = nextStarted(activity);
        assertEquals(ActivityOrderDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("NO123", next.getStringExtra("orderNo"));
        // The details screen receives status 8 along with the order number.
        assertEquals("8", next.getStringExtra("status"));
    }
}
