/*
 * Covers the payment result screen in its two outcomes. For a paid order, confirming finishes the
 * screen and switches the running MainActivityTabHost to its home tab. For an unpaid order, the
 * home button opens the order's details.
 */
package com.midezo.ft.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.order.ActivityOrderDetails;
import com.midezo.ft.activity.order.ActivityPaymenResult;

import org.junit.Test;

/** After a payment the result screen goes back to the home tab, or, when unpaid, on to the order. */
public class ActivityPaymenResultTest extends JobTestCase {

    @Test
    public void aPaidOrderGoesBackToTheHomeTab() {
        logIn("t1", "buyer");
        MainActivityTabHost main = start(MainActivityTabHost.class, null);
        // The main screen is moved to the "myself" tab first, so a checked home tab afterwards
        // proves that the result screen switched it.
        click(main, R.id.main_bottom_myself);

        ActivityPaymenResult result = start(ActivityPaymenResult.class,
                new Intent().putExtra("orderNo", "NO1").putExtra("payStatus", "支付成功"));
        assertEquals("支付成功", text(result, R.id.tv_result_payment));
        // On success the order button is hidden, leaving only confirm.
        assertEquals(View.GONE, result.findViewById(R.id.cb_payment_home).getVisibility());
        click(result, R.id.cb_payment_cnfrim);

        assertTrue(result.isFinishing());
        assertTrue(((RadioButton) main.findViewById(R.id.main_bottom_home)).isChecked());
    }

    @Test
    public void anUnpaidOrderOpensItsDetails() {
        ActivityPaymenResult result = start(ActivityPaymenResult.class,
                new Intent().putExtra("orderNo", "NO1").putExtra("payStatus", "支付失败"));
        // On failure this button opens ActivityOrderDetails for the order, "NO1".
        click(result, R.id.cb_payment_home);

        Intent next = nextStarted(result);
        assertEquals(ActivityOrderDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("NO1", next.getStringExtra("orderNo"));
    }
}
