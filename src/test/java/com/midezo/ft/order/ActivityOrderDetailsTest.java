/*
 * Opens the order details screen on order NO1 with an orderDetail reply built by replyDetails. The
 * reply's status field decides which panel shows. Status 2 shows the fill menus with the pay
 * button; status 3 shows the details menus with buy-again. Other tests check the taps that start
 * payment, the product, chat or a dial intent. The rest cover how the screen behaves when the
 * reply is missing, arrives after the screen is gone, or reports an error.
 */
package com.midezo.ft.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.activity.order.ActivityOrderDetails;
import com.midezo.ft.activity.order.ActivityOrderPayment;
import com.midezo.ft.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** An order's details show the panel of its status: an unpaid order is paid from here, a done one bought again; its chat icon talks to the seller. */
public class ActivityOrderDetailsTest extends JobTestCase {

    private ActivityOrderDetails startDetails(String status) {
        replyDetails(status);
        // The screen gets the order number from the orderNo extra, and the payment intent must
        // pass the same number on.
        return start(ActivityOrderDetails.class, new Intent().putExtra("orderNo", "NO1"));
    }

    private void replyDetails(String status) {
        logIn("t1", "buyer");
        // Times use the yyyy-MM-dd HH:mm:ss form. addTime is now minus 60000 ms and payEndTime is
        // now plus 30 × 60000 ms, so the deadline is still about 30 minutes away when the screen
        // reads it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        replies.put("v1.2.0orderDetail", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":{\"orderNo\":\"NO1\",\"productId\":\"p1\","
                + "\"productName\":\"Lake ride\",\"coterieName\":\"Club A\",\"amount\":\"560\",\"num\":\"2\",\"model\":\"山地车\","
                + "\"addTime\":\"" + format.format(new Date(now - 60000)) + "\",\"payEndTime\":\""
                + format.format(new Date(now + 30 * 60000)) + "\",\"contacts\":\"李四\",\"mobile\":\"13900000000\","
                + "\"remarks\":\"靠窗\",\"status\":\"" + status + "\",\"statusName\":\"S" + status + "\",\"isBusiness\":\"0\","
                + "\"clubMobile\":\"138\",\"userId\":\"seller1\",\"nickname\":\"王店长\",\"orderItem\":[{\"name\":\"张三\",\"idCard\":\"1101\"}]}}");
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsDetails() {
        ActivityOrderDetails activity = startDetails("2");
        assertEquals("Lake ride", text(activity, R.id.tv_order_details_title));
        // num 2 must appear on the info line after its label.
        assertEquals("购买数量：2", text(activity, R.id.tv_order_details_info));
        // Status 2 shows the fill panel and hides the details panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_order_fill_menus).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_order_details_menus).getVisibility());

        click(activity, R.id.tv_order_fill_release);
        Intent next = nextStarted(activity);
        assertEquals(ActivityOrderPayment.class.getName(), next.getComponent().getClassName());
        assertEquals("NO1", next.getStringExtra("orderNo"));
    }

    @Test
    public void aDoneOrderIsBoughtAgain() {
        ActivityOrderDetails activity = startDetails("3");
        assertEquals(View.GONE, activity.findViewById(R.id.rl_order_fill_menus).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_order_details_menus).getVisibility());
        // isShown also looks at parent views, so the pay button inside the hidden fill panel
        // counts as not shown.
        assertFalse(activity.findViewById(R.id.tv_order_fill_release).isShown());

        click(activity, R.id.tv_order_details_release);
        Intent next = nextStarted(activity);
        // Buying again opens the product from the order's productId.
        assertEquals(ActivityCircleCommodityDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("productId"));
    }

    @Test
    public void chatsWithTheSeller() {
        ActivityOrderDetails activity = startDetails("3");

        click(activity, R.id.iv_order_details_message);
        Intent next = nextStarted(activity);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat target is the seller's userId with a midezo_ prefix, and the seller's nickname
        // is passed as to_nickName.
        assertEquals("midezo_seller1", next.getStringExtra("to_userId"));
        assertEquals("王店长", next.getStringExtra("to_nickName"));
    }

    @Test
    public void aBuyerWhoDeniesTheCallPermissionStillDialsTheClub() {
        ActivityOrderDetails activity = startDetails("3");

        click(activity, R.id.tv_order_details_cancel);
        denyTheCallPermissionAndConfirm(activity);

        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number dialled comes from the reply's clubMobile field.
        assertEquals("tel:138", dial.getDataString());
    }

    @Test
    public void theChatIconTappedBeforeTheDetailsHaveLoadedDoesNothing() {
        logIn("t1", "buyer");
        // No orderDetail reply is queued, so the details never load.
        ActivityOrderDetails activity = start(ActivityOrderDetails.class, new Intent().putExtra("orderNo", "NO1"));

        click(activity, R.id.iv_order_details_message);

        // A tap with no details loaded must neither start a screen nor close this one.
        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingBeforeTheDetailsArriveDoesNotCrash() {
        replyDetails("3");
        ActivityController<ActivityOrderDetails> screen =
                Robolectric.buildActivity(ActivityOrderDetails.class, new Intent().putExtra("orderNo", "NO1")).create();
        screen.destroy();
        settle();
        assertEquals(1, requests("v1.2.0orderDetail").size());
    }

    @Test
    public void anErrorReplyShowsItsMessage() {
        logIn("t1", "buyer");
        replies.put("v1.2.0orderDetail", "{\"rescode\":\"1\",\"resmsg\":\"订单不存在\",\"resdata\":null}");
        start(ActivityOrderDetails.class, new Intent().putExtra("orderNo", "NO1"));
        // The error reply's resmsg must show as a toast.
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDetailsReplyWithoutBodyClosesTheSpinner() {
        logIn("t1", "buyer");
        // With no reply queued, the request gets no body, yet the loading dialog shown for it must
        // end up dismissed.
        start(ActivityOrderDetails.class, new Intent().putExtra("orderNo", "NO1"));

        assertEquals(1, requests("v1.2.0orderDetail").size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
