/*
 * Tests the orders tab of the boss main screen. openOrdersTab logs in, gives the main screen its
 * info reply, starts it and taps the orders tab, which asks bOrderIndex for a page of orders
 * filtered by status. The tests work on the first list row: they read its texts, confirm its order
 * through bOrderUpStatus, call its buyer or open its details. A successful confirm reloads the
 * list, while a refused one shows the server's message.
 */
package com.midezo.ft.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityBossTabHost;
import com.midezo.ft.activity.order.ActivityBossOrderDetails;
import com.midezo.ft.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The boss's incoming orders: the list by status, confirming an order, opening one. */
public class FragmentBossOrderTest extends JobTestCase {

    /**
     * One order in status 3. The field is package-private, so other tests in this package can use
     * it. The reply has no resmsg field.
     */
    static final String ORDERS = "{\"rescode\":0,\"resdata\":[{\"orderNo\":\"B1001\",\"status\":\"3\",\"statusName\":\"待确认\","
            + "\"productId\":\"p7\",\"productName\":\"雪山徒步\",\"coverUrl\":\"\",\"num\":\"2\",\"amount\":\"398.00\","
            + "\"contacts\":\"李雷\",\"mobile\":\"13700000000\"}]}";

    private MainActivityBossTabHost openOrdersTab() {
        logIn("tok-1", "100");
        replies.put("v1.2.0productbMyInfo", MainActivityBossTabHostTest.MY_INFO);
        MainActivityBossTabHost boss = start(MainActivityBossTabHost.class, null);
        click(boss, R.id.main_bottom_boss_order);
        return boss;
    }

    /**
     * Child 0 is the first laid-out row, which is row 0 while the list is at its top.
     */
    private static View firstRow(MainActivityBossTabHost boss) {
        RecyclerView list = boss.findViewById(R.id.rl_order_list);
        return list.getChildAt(0);
    }

    @Test
    public void ordersAreListedAndAnOrderIsConfirmed() {
        replies.put("v1.2.0bOrderIndex", ORDERS);
        replies.put("v1.2.0bOrderUpStatus", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":{\"status\":\"4\"}}");
        MainActivityBossTabHost boss = openOrdersTab();

        List<String> sent = requests("v1.2.0bOrderIndex");
        // The default tab asks for status 2, page 1, with the token set by logIn.
        assertTrue(sent.toString(), sent.get(0).contains("token=tok-1") && sent.get(0).contains("status=2")
                && sent.get(0).contains("page=1"));
        String row = BossScreens.shownTexts(firstRow(boss));
        assertTrue(row, row.contains("订单号:B1001") && row.contains("雪山徒步") && row.contains("¥398.00")
                && row.contains("李雷") && row.contains("13700000000"));

        // Counts the loads before the confirm, because opening the tab may already have sent more
        // than one; exactly one more load must follow a successful confirm.
        int loads = requests("v1.2.0bOrderIndex").size();
        firstRow(boss).findViewById(R.id.tv_order_list_client_confirm).performClick();
        settle();
        assertEquals(1, requests("v1.2.0bOrderUpStatus").size());
        String confirm = requests("v1.2.0bOrderUpStatus").get(0);
        // The list confirm sends the same code 1130 as the details screen.
        assertTrue(confirm, confirm.contains("orderNo=B1001") && confirm.contains("status=1130"));
        assertEquals(loads + 1, requests("v1.2.0bOrderIndex").size());
    }

    @Test
    public void refusedConfirmShowsTheServerMessage() {
        replies.put("v1.2.0bOrderIndex", ORDERS);
        // A refusal, with rescode "1" and a message that must reach the toast.
        replies.put("v1.2.0bOrderUpStatus", "{\"rescode\":\"1\",\"resmsg\":\"订单已取消\",\"resdata\":null}");
        MainActivityBossTabHost boss = openOrdersTab();

        firstRow(boss).findViewById(R.id.tv_order_list_client_confirm).performClick();
        settle();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidTabAsksForPaidStatusesAndShowsItsEmptyText() {
        replies.put("v1.2.0bOrderIndex", "{\"rescode\":0,\"resdata\":[]}");
        MainActivityBossTabHost boss = openOrdersTab();
        // Switching to the paid tab sends a new request, the latest one, filtered by three
        // statuses.
        click(boss, R.id.tv_order_list_obligation);

        List<String> sent = requests("v1.2.0bOrderIndex");
        assertTrue(sent.toString(), sent.get(sent.size() - 1).contains("status=3,4,5"));
        // The empty text is specific to the paid tab.
        assertEquals("暂无已付款订单", text(boss, R.id.tv_order_empty_image));
        assertTrue(boss.findViewById(R.id.ll_order_empty_image).isShown());
    }

    @Test
    public void anOrderListReplyWithoutBodyClosesTheLoadingDialog() {
        // No reply for v1.2.0bOrderIndex: the backend answers 404, so the body is null.
        openOrdersTab();

        // The request was sent even though nothing usable came back.
        assertFalse(requests("v1.2.0bOrderIndex").isEmpty());
        // Checks every dialog shown, not just the latest one: no loading dialog may still be open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        }
    }

    @Test
    public void aBossWhoDeniesTheCallPermissionStillDialsTheBuyer() {
        replies.put("v1.2.0bOrderIndex", ORDERS);
        MainActivityBossTabHost boss = openOrdersTab();

        firstRow(boss).findViewById(R.id.tv_order_list_client_mobile_icon).performClick();
        // No settle follows this call; the dial intent is already recorded when the confirm click
        // returns.
        denyTheCallPermissionAndConfirm(boss);

        Intent dial = nextStarted(boss);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000000", dial.getDataString());
    }

    @Test
    public void tappingAnOrderOpensItsDetails() {
        replies.put("v1.2.0bOrderIndex", ORDERS);
        MainActivityBossTabHost boss = openOrdersTab();
        // The row's layout is the tap target. The details intent carries the row's orderNo and its
        // status as strings.
        firstRow(boss).findViewById(R.id.ll_my_stay_single_room_layout).performClick();
        settle();

        Intent next = nextStarted(boss);
        assertEquals(ActivityBossOrderDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("B1001", next.getStringExtra("orderNo"));
        assertEquals("3", next.getStringExtra("status"));
    }
}
