/*
 * Tests the lodger order confirmation screen and the cancel screen it leads to. replyOrder() logs
 * in and registers canned order details with total 640, refund day 3 and refund percent 50; each
 * test starts ActivityOrderConfirm with requestNo R1 or the cancel screen directly. The cancel
 * test starts ActivityRemoveOrder from the very intent the confirm screen fired, so the extras
 * passed between the two screens are covered. Other tests check the map chooser and an activity
 * destroyed before its details arrive.
 */
package com.midezo.ft.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.order.ActivityOrderConfirm;
import com.midezo.ft.activity.order.ActivityRemoveOrder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A legacy lodger order shows its confirmation with the way there, and is cancelled from there with a reason and its fee. */
public class ActivityOrderConfirmTest extends JobTestCase {

    /**
     * Logs in and sets the details reply; its requestCostDetail list is empty, so no cost rows are
     * built.
     */
    private void replyOrder() {
        logIn("t1", "guest1");
        replies.put("v1.2.0lodgerOrderDetails", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"spaceTitle\":\"湖边小屋\","
                + "\"spaceAddress\":\"西湖路1号\",\"lat\":\"30.25\",\"lng\":\"120.15\",\"checkin\":\"2030-05-01\","
                + "\"checkout\":\"2030-05-03\",\"nightNum\":\"2晚\",\"roomNumber\":\"1间\",\"deposit\":\"100\","
                + "\"totalCleaningFee\":\"40\",\"totalPrice\":\"640\",\"message\":\"\",\"refund_day\":\"3\",\"refund_per\":\"50\","
                + "\"requestCostDetail\":[]}}");
    }

    @Test
    public void showsTheOrderAndOffersNavigation() {
        replyOrder();
        ActivityOrderConfirm activity = start(ActivityOrderConfirm.class, new Intent().putExtra("requestNo", "R1"));

        assertTrue(requests("v1.2.0lodgerOrderDetails").get(0).contains("requestNo=R1"));
        assertEquals("湖边小屋", text(activity, R.id.tv_order_confirm_title));
        // The info line joins checkin, " - ", checkout and the night count with no space before
        // the count.
        assertEquals("2030-05-01 - 2030-05-032晚", text(activity, R.id.tv_order_confirm_info));
        assertEquals("640", text(activity, R.id.tv_order_confirm_price_amount));

        // a tap on the map offers the navigation apps; none is installed here
        click(activity, R.id.mv_order_confirm_Location);
        // Tapping the map shows a PopupWindow listing navigation apps, fetched through the
        // application shadow.
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(chooser.isShowing());
        // The first option of the chooser sits under the id btn_take_photo; with no map app
        // installed it only toasts.
        chooser.getContentView().findViewById(R.id.btn_take_photo).performClick();
        assertEquals("尚未安装高德地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheOrderArrivesDoesNotCrash() {
        replyOrder();
        // The activity is only created, not resumed, so the details request is sent but its reply
        // is not yet handled.
        ActivityController<ActivityOrderConfirm> screen =
                Robolectric.buildActivity(ActivityOrderConfirm.class, new Intent().putExtra("requestNo", "R1")).create();
        // Destroying before settle() makes the reply arrive at a destroyed activity; the test
        // passes only if handling it throws nothing.
        screen.destroy();
        settle();
        // Exactly one details request goes out, so destroying does not trigger a retry.
        assertEquals(1, requests("v1.2.0lodgerOrderDetails").size());
    }

    @Test
    public void cancelsTheOrderWithAReason() {
        replyOrder();
        // The fee reply gives the refund text, a penalty of 40元 and a single reason with id r7.
        replies.put("v1.1.6/orderCancelFee.php", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"refundCost\":{\"refundString\":\"600元\","
                + "\"penaltyAmount\":\"40元\"},\"refundReason\":[{\"id\":\"r7\",\"reason\":\"行程有变\"}]}}");
        replies.put("v1.1.6/orderCancel.php", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":null}");
        ActivityOrderConfirm order = start(ActivityOrderConfirm.class, new Intent().putExtra("requestNo", "R1"));
        click(order, R.id.tv_order_confirm_release);
        // The cancel button does not call the server; it starts ActivityRemoveOrder, whose extras
        // come from the details reply.
        Intent cancel = nextStarted(order);
        assertEquals(ActivityRemoveOrder.class.getName(), cancel.getComponent().getClassName());
        assertEquals("3", cancel.getStringExtra("Refund_day"));
        assertEquals("50", cancel.getStringExtra("Refund_per"));
        assertEquals("640", cancel.getStringExtra("TotalPrice"));
        ActivityRemoveOrder activity = start(ActivityRemoveOrder.class, cancel);
        // The penalty from the fee reply is shown after a label prefix.
        assertEquals("违约金：40元", text(activity, R.id.tv_order_remove_dedit));

        click(activity, R.id.rl_order_remove_reason);
        // Confirming the reason dialog without scrolling takes its first and only reason.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        settle();
        assertEquals("行程有变", text(activity, R.id.tv_order_remove_reason));
        // The menu button sends the cancel with the chosen reason's id.
        click(activity, R.id.ll_order_remove_menu);

        List<String> sent = requests("v1.1.6/orderCancel.php");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("requestNo=R1") && sent.get(0).contains("reasonId=r7"));
        // The confirmation block shows once the server answers rescode 0.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_order_remove_confrim).getVisibility());
    }

    @Test
    public void aCancelWithoutReasonsToPickShowsThePriceAndStays() {
        replyOrder();
        // Started without the fee reply registered, so there are no reasons to offer; the price
        // comes from the TotalPrice extra alone.
        ActivityRemoveOrder activity = start(ActivityRemoveOrder.class,
                new Intent().putExtra("requestNo", "R1").putExtra("TotalPrice", "640"));
        assertEquals("640", text(activity, R.id.tv_order_remove_price));

        click(activity, R.id.rl_order_remove_reason);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        settle();
        // Confirming an empty reason dialog leaves the reason label blank instead of failing.
        assertEquals("", text(activity, R.id.tv_order_remove_reason));
    }
}
