/*
 * Tests the boss income detail screen, reached the way a user reaches it: the boss host is
 * started, its "me" summary amounts are checked, a summary row is clicked, and the intent it fires
 * is used to start ActivityDetailIncome. Which summary row is clicked decides the type parameter
 * of the incomeDetails request: the detail-earnings row sends type=all and the settled-amount row
 * sends type=settlement. The tests then cover a listed row, a server error and a reply with no
 * body.
 */
package com.midezo.ft.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityBossTabHost;
import com.midezo.ft.activity.order.ActivityBossOrderDetails;
import com.midezo.ft.activity.order.ActivityDetailIncome;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The boss's income: the summary on the "me" tab and the income detail list it opens. */
public class ActivityDetailIncomeTest extends JobTestCase {

    /**
     * row is the summary row's view id. The intent the host fires is fed straight into start, so
     * the detail screen receives exactly the extras the host put on it.
     */
    private ActivityDetailIncome openFromSummary(int row) {
        logIn("tok-1", "100");
        // The summary amounts checked below are the values carried in MY_INFO.
        replies.put("v1.2.0productbMyInfo", MainActivityBossTabHostTest.MY_INFO);
        MainActivityBossTabHost boss = start(MainActivityBossTabHost.class, null);
        assertEquals("¥120.00", text(boss, R.id.tv_boss_myself_tickets));
        assertEquals("¥35.50", text(boss, R.id.tv_boss_myself_amount_settled));
        click(boss, row);
        Intent next = nextStarted(boss);
        assertEquals(ActivityDetailIncome.class.getName(), next.getComponent().getClassName());
        return start(ActivityDetailIncome.class, next);
    }

    @Test
    public void incomeDetailsAreListedAndOpenTheirOrder() {
        replies.put("v1.2.0incomeDetails", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"orderNo\":\"B1001\","
                + "\"addTime\":\"2026-12-01\",\"productName\":\"雪山徒步\",\"settlementTime\":\"2026-12-08\","
                + "\"settlementStatus\":\"1\",\"amount\":\"378.10\",\"status\":\"5\"}]}");
        ActivityDetailIncome income = openFromSummary(R.id.rl_boss_myself_detail_earnings);

        assertEquals("收入明细", text(income, R.id.tv_base_title));
        String sent = requests("v1.2.0incomeDetails").get(0);
        assertTrue(sent, sent.contains("type=all") && sent.contains("page=1"));
        RecyclerView list = income.findViewById(R.id.rl_myself_stay_single);
        // Child 0 is the first laid-out row. The amount "378.10" is shown with a "+" prefix.
        String row = BossScreens.shownTexts(list.getChildAt(0));
        assertTrue(row, row.contains("B1001") && row.contains("雪山徒步") && row.contains("+378.10"));

        // The row's button opens the order details with the row's orderNo and its status "5", the
        // same extras ActivityBossOrderDetailsTest passes.
        list.getChildAt(0).findViewById(R.id.tv_boss_option_date_again).performClick();
        settle();
        Intent next = nextStarted(income);
        assertEquals(ActivityBossOrderDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("B1001", next.getStringExtra("orderNo"));
        assertEquals("5", next.getStringExtra("status"));
    }

    @Test
    public void pendingIncomeErrorShowsTheServerMessage() {
        // rescode 1 is a refusal: resmsg is toasted and the empty view is shown.
        replies.put("v1.2.0incomeDetails", "{\"rescode\":1,\"resmsg\":\"暂无权限\",\"resdata\":null}");
        ActivityDetailIncome income = openFromSummary(R.id.rl_boss_myself_amount_settled);

        assertTrue(requests("v1.2.0incomeDetails").get(0).contains("type=settlement"));
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertTrue(income.findViewById(R.id.ll_order_empty_image).isShown());
    }

    @Test
    public void aReplyWithoutBodyTakesTheSpinnerAway() {
        // No incomeDetails reply is queued in this test, so the request gets no body.
        ActivityDetailIncome income = openFromSummary(R.id.rl_boss_myself_detail_earnings);

        // Exactly one request goes out, so the screen does not retry after the empty answer.
        assertEquals(1, requests("v1.2.0incomeDetails").size());
        // The latest dialog is taken to be the screen's loading dialog, and it must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(income.findViewById(R.id.ll_order_empty_image).isShown());
    }
}
