/*
 * Tests the boss order details screen against the backend, which answers each request from
 * replies. Each test puts its replies in place before open, because start settles the screen and
 * so sends the first detail request at once. The screen takes orderNo and status from its intent,
 * sends them to the detail endpoint and shows the reply. Confirming the order posts a status
 * change and then loads the details again. The buyer's phone icon ends in a dial intent whether
 * the call permission is granted or denied, and an error reply leaves the loading dialog closed.
 */
package com.midezo.ft.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.order.ActivityBossOrderDetails;
import com.midezo.ft.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A boss order's details as the order list opens them: shown, confirmed, the buyer called. */
public class ActivityBossOrderDetailsTest extends JobTestCase {

    /**
     * Builds a successful detail reply whose status and statusName follow the argument, so "3"
     * gives "状态3". It holds one orderItem entry, so the person list has one row. Its
     * settlementAmount (378.10) differs from its amount (398.00), so a test can tell which price
     * the screen shows.
     */
    private static String detail(String status) {
        return "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"orderNo\":\"B1001\",\"status\":\"" + status + "\","
                + "\"statusName\":\"状态" + status + "\",\"userId\":\"300\",\"nickname\":\"小李\",\"headimg\":\"\","
                + "\"coterieId\":\"9\",\"productName\":\"雪山徒步\",\"coverUrl\":\"\",\"modelStr\":\"两日营\",\"num\":\"2\","
                + "\"amount\":\"398.00\",\"settlementAmount\":\"378.10\",\"poundage\":\"\",\"intoAccountTime\":\"\","
                + "\"addTime\":\"2026-12-01 10:00\",\"contacts\":\"李雷\",\"mobile\":\"13700000000\",\"remarks\":\"\","
                + "\"orderItem\":[{\"name\":\"李雷\",\"idCard\":\"110101199001011234\"}]}}";
    }

    /**
     * Sets the login state before start, because start creates and settles the activity, and the
     * detail request goes out during that call with the intent's orderNo and status.
     */
    private ActivityBossOrderDetails open(String status) {
        logIn("tok-1", "100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBossOrderDetails.class);
        intent.putExtra("orderNo", "B1001");
        intent.putExtra("status", status);
        return start(ActivityBossOrderDetails.class, intent);
    }

    @Test
    public void detailsAreShownAndTheOrderIsConfirmed() {
        replies.put("v1.2.0bOrderDetail", detail("3"));
        // This rescode is the string "0" while detail uses the number 0; the test expects both to
        // count as success.
        replies.put("v1.2.0bOrderUpStatus", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":{\"status\":\"4\"}}");
        ActivityBossOrderDetails activity = open("3");

        // The first detail request must carry the intent's extras unchanged.
        String sent = requests("v1.2.0bOrderDetail").get(0);
        assertTrue(sent, sent.contains("orderNo=B1001") && sent.contains("status=3"));
        String shown = BossScreens.shownTexts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("雪山徒步") && shown.contains("购买数量 ×2") && shown.contains("¥398.00")
                && shown.contains("李雷") && shown.contains("两日营"));
        // One orderItem in the reply gives exactly one row in the person list.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rl_boss_order_details_person)).getAdapter().getItemCount());

        // Replies are read when each request arrives, so swapping the detail reply before the
        // click means the reload that follows a successful confirm gets status 4.
        replies.put("v1.2.0bOrderDetail", detail("4"));
        click(activity, R.id.rl_boss_order_details_menus);
        // The confirm request sends the code 1130, not the new status 4 that the reply returns.
        assertTrue(requests("v1.2.0bOrderUpStatus").get(0).contains("status=1130"));
        assertTrue(requests("v1.2.0bOrderDetail").get(1).contains("status=4"));
        assertEquals("状态4", text(activity, R.id.tv_boss_order_details_status));
        // Once the status is 4, the confirm menu is hidden.
        assertTrue(!activity.findViewById(R.id.rl_boss_order_details_menus).isShown());
    }

    @Test
    public void settledOrderShowsItsSettlementAmount() {
        replies.put("v1.2.0bOrderDetail", detail("5"));
        ActivityBossOrderDetails activity = open("5");

        // For status 5 the price view shows the settlement amount, not the 398.00 amount.
        assertTrue(activity.findViewById(R.id.tv_boss_order_details_price).isShown());
        assertEquals("¥378.10", text(activity, R.id.tv_boss_order_details_price));
    }

    @Test
    public void callingTheBuyerDialsTheOrderMobile() {
        // With the permission already granted, the tap goes straight to the number dialog, and
        // confirming it starts ACTION_DIAL with a tel: URI built from the order's mobile.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        replies.put("v1.2.0bOrderDetail", detail("4"));
        ActivityBossOrderDetails activity = open("4");
        click(activity, R.id.tv_boss_order_details_client_mobile_icon);

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confrim).performClick();
        settle();
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000000", dial.getDataString());
    }

    @Test
    public void aBossWhoDeniesTheCallPermissionStillDialsTheBuyer() {
        replies.put("v1.2.0bOrderDetail", detail("4"));
        // No permission is granted here, so the tap leads to a permission request; the helper
        // answers it with a denial and confirms the dialog, and a dial intent must still follow.
        ActivityBossOrderDetails activity = open("4");

        click(activity, R.id.tv_boss_order_details_client_mobile_icon);
        denyTheCallPermissionAndConfirm(activity);
        settle();

        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000000", dial.getDataString());
    }

    @Test
    public void aDetailsErrorClosesTheSpinner() {
        // An error reply: rescode 1 with null resdata.
        replies.put("v1.2.0bOrderDetail", "{\"rescode\":1,\"resmsg\":\"订单不存在\",\"resdata\":null}");
        open("3");

        // Exactly one request is sent, so the error is not retried.
        assertEquals(1, requests("v1.2.0bOrderDetail").size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // The last dialog shown is the loading spinner, and the error must have dismissed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
