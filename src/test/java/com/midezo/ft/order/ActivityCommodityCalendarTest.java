/*
 * Works the purchase screen between the product page and the order form. startCalendar logs in,
 * registers one model group and a fixed price, and starts the screen with product, date and class
 * extras. Choosing an option and raising the quantity each feed calculateThePrice. The release
 * button hands the choice, quantity, price and date to ActivityOrderFill. The second test checks
 * that the quantity cannot drop below 1.
 */
package com.midezo.ft.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.range.ActivityCommodityCalendar;
import com.midezo.ft.activity.order.ActivityOrderFill;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Choosing a model and the quantity prices the purchase, and "buy" hands the choice to the order form. */
public class ActivityCommodityCalendarTest extends JobTestCase {

    /**
     * Shared setup: one required group, 车型, with options m1 and m2, and totalFee 560 for any price
     * request. modelDate 2030-5-2 must reach both the requests and the order form unchanged.
     */
    private ActivityCommodityCalendar startCalendar() {
        logIn("t1", "buyer");
        replies.put("v1.2.0productModel", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":[{\"className\":\"车型\",\"isNeed\":\"1\","
                + "\"model\":[{\"modelId\":\"m1\",\"modelName\":\"公路车\"},{\"modelId\":\"m2\",\"modelName\":\"山地车\"}]}]}");
        replies.put("v1.2.0calculateThePrice", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"totalFee\":\"560\",\"info\":[]}}");
        Intent intent = new Intent().putExtra("productId", "p1").putExtra("modelDate", "2030-5-2")
                .putExtra("productClassId", "1").putExtra("typeShow", false);
        return start(ActivityCommodityCalendar.class, intent);
    }

    @Test
    public void modelAndQuantityArePricedAndHandedToTheOrderForm() {
        ActivityCommodityCalendar activity = startCalendar();

        // Child 0 is the first model group. Option 1 in its layout_property is 山地车, that is m2.
        // This uses getChildAt, so the rows must already be laid out.
        RecyclerView groups = activity.findViewById(R.id.rl_commodity_calendar_model);
        ViewGroup options = groups.getChildAt(0).findViewById(R.id.layout_property);
        options.getChildAt(1).performClick();
        // The option tap sends its price request, and settle lets it finish before the quantity
        // changes.
        settle();
        // Plus raises the quantity from 1 to 2, which the last price request must carry as num=2.
        click(activity, R.id.tv_commodity_calendar_plus);

        List<String> sent = requests("v1.2.0calculateThePrice");
        // Read from the end, so the check sees the request made after both the model and the
        // quantity were chosen.
        String last = sent.get(sent.size() - 1);
        assertTrue(last, last.contains("productId=p1") && last.contains("date=2030-5-2") && last.contains("modelIds=m2")
                && last.contains("num=2"));
        // totalFee 560 is shown with the prefix ¥ and a space.
        assertEquals("¥ 560", text(activity, R.id.tv_commodity_calendar_price));

        click(activity, R.id.tv_commodity_calendar_release);
        Intent next = nextStarted(activity);
        assertEquals(ActivityOrderFill.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("productId"));
        assertEquals("m2", next.getStringExtra("commodityId"));
        // The model name arrives with a trailing +, here 山地车+.
        assertEquals("山地车+", next.getStringExtra("commodityModel"));
        // commodityNum is an int extra, while the other values are strings.
        assertEquals(2, next.getIntExtra("commodityNum", 0));
        assertEquals("560", next.getStringExtra("commodityPrice"));
        assertEquals("2030-5-2", next.getStringExtra("commodityDate"));
    }

    @Test
    public void theQuantityStopsAtOne() {
        ActivityCommodityCalendar activity = startCalendar();

        // The quantity starts at 1, so minus leaves it at 1 and shows a toast instead.
        click(activity, R.id.tv_commodity_calendar_minus);
        assertEquals("已经达到最小数量了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(activity, R.id.tv_commodity_calendar_num));
    }
}
