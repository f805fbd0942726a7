/*
 * Feeds the order list screen orderIndex replies and checks the rows of its RecyclerView. A row
 * with status 2 shows a pay button that starts payment; a row with status 3 hides that button.
 * Tapping the body of a row opens that order's details. A row's message icon raises a dialog that
 * shows the club's number, and its confirm button starts a dial intent. This must work whether the
 * call permission was granted beforehand or denied at the prompt. An empty list must replace the
 * list with the empty page.
 */
package com.midezo.ft.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.order.ActivityOrderDetails;
import com.midezo.ft.activity.order.ActivityOrderList;
import com.midezo.ft.activity.order.ActivityOrderPayment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My orders are listed; an unpaid one is paid from its row, a row opens the order's details, its club is called. */
public class ActivityOrderListTest extends JobTestCase {

    @Test
    public void listsMyOrdersAndOpensPaymentAndDetails() {
        logIn("t1", "buyer");
        // Two orders are listed: the first unpaid (status 2), the second done (status 3). The rows
        // are expected in reply order.
        replies.put("v1.2.0orderIndex", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":["
                + "{\"orderNo\":\"NO1\",\"productId\":\"p1\",\"productName\":\"Lake ride\",\"productClassName\":\"线路\","
                + "\"coterieName\":\"Club A\",\"amount\":\"560\",\"status\":\"2\",\"statusName\":\"待付款\",\"clubMobile\":\"138\"},"
                + "{\"orderNo\":\"NO2\",\"productId\":\"p2\",\"productName\":\"Course\",\"productClassName\":\"培训课程\","
                + "\"coterieName\":\"Club B\",\"amount\":\"20\",\"status\":\"3\",\"statusName\":\"已完成\",\"clubMobile\":\"139\"}]}");
        ActivityOrderList activity = start(ActivityOrderList.class, null);

        RecyclerView list = activity.findViewById(R.id.rl_client_list_layout);
        assertEquals(2, list.getAdapter().getItemCount());
        View unpaid = list.getChildAt(0);
        assertEquals("Lake ride", ((TextView) unpaid.findViewById(R.id.tv_order_list_title)).getText().toString());
        assertEquals("待付款", ((TextView) unpaid.findViewById(R.id.tv_order_list_status)).getText().toString());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_order_list_pay).getVisibility());
        // Only the unpaid row shows the pay button.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_order_list_pay).getVisibility());

        unpaid.findViewById(R.id.tv_order_list_pay).performClick();
        Intent pay = nextStarted(activity);
        assertEquals(ActivityOrderPayment.class.getName(), pay.getComponent().getClassName());
        assertEquals("NO1", pay.getStringExtra("orderNo"));

        // Tapping the body of the second row, not a button, must open that order's details.
        list.getChildAt(1).findViewById(R.id.ll_order_list_space_layout).performClick();
        Intent details = nextStarted(activity);
        assertEquals(ActivityOrderDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("NO2", details.getStringExtra("orderNo"));
    }

    @Test
    public void callsTheClubOfAnOrder() {
        logIn("t1", "buyer");
        // The permission is granted up front, so the tap goes straight to the confirm dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        replies.put("v1.2.0orderIndex", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":["
                + "{\"orderNo\":\"NO1\",\"productId\":\"p1\",\"productName\":\"Lake ride\",\"coterieName\":\"Club A\","
                + "\"amount\":\"560\",\"status\":\"3\",\"statusName\":\"已完成\",\"clubMobile\":\"13800000000\"}]}");
        ActivityOrderList activity = start(ActivityOrderList.class, null);

        RecyclerView list = activity.findViewById(R.id.rl_client_list_layout);
        list.getChildAt(0).findViewById(R.id.tv_order_list_message).performClick();
        // The dialog shows the club's number in tv_content. Its confirm id is spelled tv_confrim
        // in the layout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13800000000", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confrim).performClick();
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }

    @Test
    public void aBuyerWhoDeniesTheCallPermissionStillDialsTheClub() {
        logIn("t1", "buyer");
        replies.put("v1.2.0orderIndex", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":["
                + "{\"orderNo\":\"NO1\",\"productId\":\"p1\",\"status\":\"3\",\"clubMobile\":\"13800000000\"}]}");
        ActivityOrderList activity = start(ActivityOrderList.class, null);

        ((RecyclerView) activity.findViewById(R.id.rl_client_list_layout)).getChildAt(0)
                .findViewById(R.id.tv_order_list_message).performClick();
        denyTheCallPermissionAndConfirm(activity);

        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }

    @Test
    public void noOrdersShowsTheEmptyPage() {
        logIn("t1", "buyer");
        // An empty resdata array.
        replies.put("v1.2.0orderIndex", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":[]}");
        ActivityOrderList activity = start(ActivityOrderList.class, null);

        // The empty page is shown and the list container is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_client_list_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sr_client_list_layout).getVisibility());
    }
}
