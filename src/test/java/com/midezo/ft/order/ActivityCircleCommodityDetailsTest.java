/*
 * Checks the product details screen against three queued replies: the product, its price calendar
 * and the price calculation. The screen is expected to pick the first open day from the calendar,
 * ask calculateThePrice about that day and show the resulting price. Taps on the club row, buy and
 * phone are checked through the intents they start. These are the club home, the commodity
 * calendar carrying the product and the chosen day, and a dial intent that is sent even when the
 * call permission is denied. Without a login, buy raises a dialog whose yes button leads to login.
 */
package com.midezo.ft.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.activity.club.ActivityClubHomePage;
import com.midezo.ft.activity.login.ActivityLogin;
import com.midezo.ft.activity.myself.range.ActivityCommodityCalendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A product shows its details and the price of its first open day, opens its club; "buy" goes on to the calendar. */
public class ActivityCircleCommodityDetailsTest extends JobTestCase {

    private void replyProduct() {
        // The detail price is 300, but the screen must show 280, so the shown price cannot come
        // from this field.
        replies.put("v1.2.0productDetail", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":{\"url\":\"" + url("") + "\","
                + "\"content\":\"<p>route</p>\",\"productName\":\"Lake ride\",\"productClassId\":\"1\",\"price\":\"300\","
                + "\"userId\":\"seller\",\"mobile\":\"13800000000\",\"coterieId\":\"c9\",\"coterieName\":\"Club A\","
                + "\"isBusiness\":\"0\",\"isMine\":\"0\",\"cityName\":\"杭州\",\"dayNumber\":\"2天\",\"className\":\"骑行\","
                + "\"saleVolume\":\"3\",\"stock\":\"20\",\"watchNumTitle\":\"12人看过\",\"hot\":[]}}");
        // Two days are listed: the first has status 0 and price 300, the second status 1 and price
        // 280. The test expects the second day to be chosen.
        replies.put("v1.2.0productPriceList", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":["
                + "{\"date\":\"2030-05-01\",\"price\":\"300\",\"status\":0},{\"date\":\"2030-05-02\",\"price\":\"280\",\"status\":1}]}");
        // totalFee 280 matches the chosen day's price.
        replies.put("v1.2.0calculateThePrice", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"totalFee\":\"280\",\"info\":[]}}");
    }

    private static Intent product(String id) {
        return new Intent().putExtra("productId", id);
    }

    @Test
    public void showsTheProductOpensItsClubAndBuysOnItsFirstOpenDay() {
        logIn("t1", "buyer");
        replyProduct();
        ActivityCircleCommodityDetails activity = start(ActivityCircleCommodityDetails.class, product("p1"));

        assertEquals("Lake ride", text(activity, R.id.tv_commodity_details_title));
        assertEquals("280", text(activity, R.id.tv_commodity_details_price));
        // The calculation request must carry the chosen day as its date parameter.
        assertTrue(requests("v1.2.0calculateThePrice").get(0).contains("date=2030-05-02"));

        click(activity, R.id.rl_commodity_details_circle);
        Intent club = nextStarted(activity);
        assertEquals(ActivityClubHomePage.class.getName(), club.getComponent().getClassName());
        // The club id comes from the detail's coterieId.
        assertEquals("c9", club.getStringExtra("clubId"));

        click(activity, R.id.tv_commodity_details_release);
        Intent next = nextStarted(activity);
        assertEquals(ActivityCommodityCalendar.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("productId"));
        // modelDate carries the day picked from the price list, and productClassId is carried
        // along from the detail.
        assertEquals("2030-05-02", next.getStringExtra("modelDate"));
        assertEquals("1", next.getStringExtra("productClassId"));
    }

    @Test
    public void aBuyerWhoDeniesTheCallPermissionStillDialsTheSeller() {
        // No logIn call here, so the screen runs as a guest. The phone row must still work.
        replyProduct();
        ActivityCircleCommodityDetails activity = start(ActivityCircleCommodityDetails.class, product("p1"));

        click(activity, R.id.tv_commodity_details_phone);
        denyTheCallPermissionAndConfirm(activity);

        // After the denial and confirmation, the next started intent must still be a dial intent
        // to the detail's mobile field.
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }

    @Test
    public void aGuestWhoBuysIsAskedToLogIn() {
        replyProduct();
        ActivityCircleCommodityDetails activity = start(ActivityCircleCommodityDetails.class, product("p1"));

        click(activity, R.id.tv_commodity_details_release);
        // The latest dialog is the one raised by the guest's buy tap. Its yes button must lead to
        // login once settle runs queued work.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        settle();
        assertEquals(ActivityLogin.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
