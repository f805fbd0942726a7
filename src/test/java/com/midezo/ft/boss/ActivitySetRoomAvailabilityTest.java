/*
 * Tests the product price calendar and its repeat screen. Every request goes to the single path
 * v1.2.0forwarding, and a url parameter tells them apart: Shop/dateShow loads, Shop/repeatType
 * saves the repeat and Shop/customPrice sets a price. The tests therefore pick requests by their
 * index in sending order. open feeds a reply holding repeat data and today's price and starts the
 * screen with productId. tapToday taps a day by working out its cell's position in the visible
 * month page.
 */
package com.midezo.ft.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.haibin.calendarview.BaseView;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.range.ActivityCalendarRepetition;
import com.midezo.ft.activity.myself.range.ActivitySetRoomAvailability;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** A product's price calendar, as the products tab opens it (productId): loaded, and a day's price set. */
public class ActivitySetRoomAvailabilityTest extends JobTestCase {

    /**
     * Formatted with Locale.US so the digits are ASCII and the string matches both the date key in
     * the reply and the date the price request sends back.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());

    private ActivitySetRoomAvailability open() {
        logIn("tok-1", "100");
        // repeatNumber "3" is what the amount text shows. priceDate holds a single month with a
        // single day, today, at price 199 and status 1.
        replies.put("v1.2.0forwarding", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"repeat\":{\"repeatNumber\":\"3\","
                + "\"repeatType\":\"1\",\"repeatId\":[\"1\"]},\"priceDate\":[{\"monthDate\":[{\"date\":\"" + TODAY
                + "\",\"price\":\"199\",\"status\":1}]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySetRoomAvailability.class);
        intent.putExtra("productId", "p7");
        return start(ActivitySetRoomAvailability.class, intent);
    }

    /** Taps today's cell in the month page shown. */
    private static void tapToday(ActivitySetRoomAvailability activity) {
        ViewGroup calendar = activity.findViewById(R.id.calendarView);
        // The calendar view's first child is taken to be its month pager.
        ViewPager pager = (ViewPager) calendar.getChildAt(0);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager keeps neighbouring month pages as children too; the visible one is the
            // page whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i) instanceof BaseView && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        // Draws the page onto a throwaway bitmap so it has gone through a draw pass, as a page on
        // screen has, before it gets touch events.
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Assumes a grid that starts on Sunday, where DAY_OF_WEEK is 1. The cell index is the
        // weekday offset of the 1st plus the day minus 1. For example, if the month starts on a
        // Wednesday (4) and today is the 10th, the index is 3 + 9 = 12, which is row 1, column 5.
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        // Seven columns and six rows; the integer division drops any remainder, but the cell
        // centre still falls inside the cell.
        float cellWidth = page.getWidth() / 7, cellHeight = page.getHeight() / 6;
        float x = (index % 7) * cellWidth + cellWidth / 2, y = (index / 7) * cellHeight + cellHeight / 2;
        // A down and an up at the same point make a tap.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    @Test
    public void theNoneOptionSavesTheRepeatAsNone() {
        ActivitySetRoomAvailability activity = open();
        // This click starts the repeat screen, and the test starts that screen with the very
        // intent the calendar sent, so its extras arrive as the app passes them.
        click(activity, R.id.rl_layout_item);
        ActivityCalendarRepetition repeat = start(ActivityCalendarRepetition.class, nextStarted(activity));

        pick(repeat, R.id.tv_calendar_repetition_amount, 3); // 0 天, 1 周, 2 月, 3 无
        // Picking alone does not close the screen; saving happens only on the save click.
        assertFalse(repeat.isFinishing());
        click(repeat, R.id.tv_base_save);

        // Request 0 is the dateShow load at open, so the save is request 1.
        String sent = requests("v1.2.0forwarding").get(1);
        // The none option sends repeatType=0 with an empty day list.
        assertTrue(sent, sent.contains("url=Shop/repeatType") && sent.contains("repeatType=0 repeatNumber=[]"));
    }

    @Test
    public void weeklyPickedAgainSavesTheDaysStillTicked() {
        logIn("tok-1", "100");
        replies.put("v1.2.0forwarding", "{\"rescode\":0,\"resmsg\":\"\"}");
        // Started directly with the extras the calendar passes for a weekly repeat, type "2" with
        // the day list ["1"], against a reply that has no resdata.
        ActivityCalendarRepetition repeat = start(ActivityCalendarRepetition.class, new Intent().putExtra("productId", "p7")
                .putExtra("repeatNumber", "每周的周一").putExtra("repeatType", "2")
                .putStringArrayListExtra("repeatId", new ArrayList<>(Arrays.asList("1"))));

        // Picking weekly (index 1) again keeps the days that were already ticked.
        pick(repeat, R.id.tv_calendar_repetition_amount, 1);
        click(repeat, R.id.tv_base_save);

        // No calendar was opened, so the save is the first request.
        String sent = requests("v1.2.0forwarding").get(0);
        assertTrue(sent, sent.contains("repeatType=2 repeatNumber=[1]"));
    }

    @Test
    public void priceIsSetForTheChosenDay() {
        ActivitySetRoomAvailability activity = open();
        List<String> sent = requests("v1.2.0forwarding");
        // The load at open is a dateShow request for the intent's productId.
        assertTrue(sent.toString(), sent.get(0).contains("url=Shop/dateShow") && sent.get(0).contains("productId=p7"));
        // The repeatNumber "3" from the reply is shown as the amount.
        assertEquals("3", text(activity, R.id.tv_room_availability_amount));

        tapToday(activity);
        tapToday(activity);
        assertTrue(activity.findViewById(R.id.ll_set_layout).isShown());
        assertEquals("关团", text(activity, R.id.tv_close_space));

        click(activity, R.id.ll_left_price);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_edit)).setText("299");
        dialog.findViewById(R.id.tv_confrim).performClick();
        settle();

        sent = requests("v1.2.0forwarding");
        // The price goes out as JSON with action update, the price as a string, and a date array
        // holding today.
        assertTrue(sent.toString(), sent.get(1).contains("url=Shop/customPrice")
                && sent.get(1).contains("date={\"action\":\"update\",\"price\":\"299\",\"date\":[\"" + TODAY + "\"]}"));
        // After a successful price change the calendar is loaded again.
        assertTrue(sent.get(2).contains("url=Shop/dateShow"));
    }

    @Test
    public void noDayNoDialogAndNoPriceNoRequest() {
        ActivitySetRoomAvailability activity = open();
        click(activity, R.id.ll_left_price);
        // With no day chosen, the price tap only shows a toast and opens no dialog.
        assertEquals("未选中日期", ShadowToast.getTextOfLatestToast());

        tapToday(activity);
        click(activity, R.id.ll_left_price);
        // The dialog is confirmed with its field left empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confrim).performClick();
        settle();
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        // Only the load at open was sent, so the empty price made no request.
        assertEquals(1, requests("v1.2.0forwarding").size());
    }
}
