/*
 * Follows the path from the space screen's date row into RangeActivity and back. The picker is
 * started from the very intent the space screen launched, two calendar cells are tapped by touch
 * position, and the result is fed back to the space screen, which must ask for its details again
 * with the new nights. The expected dates are computed from the same Sunday-first grid the picker
 * draws, so they follow the month the test runs in.
 */
package com.midezo.ft.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivitySpaceDetails;
import com.midezo.ft.activity.myself.range.RangeActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;

/** The guest picks the check-in and check-out days, and the space is priced again for those nights. */
public class RangeActivityTest extends JobTestCase {

    @Test
    public void pickedNightsReloadTheSpace() {
        logIn("t1", "guest1");
        replies.put("v1.2.0homeDetails", SpaceFixtures.read("homeDetails.json"));
        replies.put("v1.2.0spaceOther", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":[]}");
        // Only the details and other-spaces replies are stocked; the flow asks for nothing else.
        ActivitySpaceDetails space = start(ActivitySpaceDetails.class, new Intent().putExtra("spaceId", "s1"));
        click(space, R.id.ll_space_date_select);
        Intent pick = nextStarted(space);
        assertEquals(RangeActivity.class.getName(), pick.getComponent().getClassName());

        // the month shown starts on the Sunday on or before its first day: tap the Monday and the Wednesday of row 5
        RangeActivity range = start(RangeActivity.class, pick);
        View month = shownMonth((ViewGroup) range.findViewById(R.id.calendarView));
        // Cells are counted row by row from 0 in a 7-wide grid: 29 is row 4, column 1 and 31 is
        // row 4, column 3, two days apart, which gives the two nights checked below.
        tapCell(month, 29);
        tapCell(month, 31);
        click(range, R.id.tv_commit);

        // The picker finishes with result code 1, the same code handed back to the space screen
        // later.
        assertEquals(1, shadowOf(range).getResultCode());
        Intent result = shadowOf(range).getResultIntent();
        GregorianCalendar first = new GregorianCalendar();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // Steps back to the Sunday on or before the 1st (DAY_OF_WEEK is 1 for Sunday), then 29
        // cells on. Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4, so the day becomes 1 +
        // (1 - 4 + 29) = 27.
        first.add(java.util.Calendar.DAY_OF_MONTH, 1 - first.get(java.util.Calendar.DAY_OF_WEEK) + 29);
        String checkin = new SimpleDateFormat("yyyy-MM-dd").format(first.getTime());
        // Two cells further on is the check-out day.
        first.add(java.util.Calendar.DAY_OF_MONTH, 2);
        String checkout = new SimpleDateFormat("yyyy-MM-dd").format(first.getTime());
        // The picker returns check-in without dashes plus the night count under timeamout, not a
        // check-out date; the space screen must derive check-out from these two.
        assertEquals(checkin.replace("-", ""), result.getStringExtra("checkintime"));
        assertEquals(2, result.getIntExtra("timeamout", 0));

        // receiveResult needs the same intent the space screen started so that the result reaches
        // it; settle then lets the reload run.
        shadowOf(space).receiveResult(pick, 1, result);
        settle();
        List<String> sent = requests("v1.2.0homeDetails");
        String last = sent.get(sent.size() - 1);
        assertTrue(last, last.contains("checkin=" + checkin) && last.contains("checkout=" + checkout));
        assertEquals("\u5171 2 \u665a", text(space, R.id.tv_space_date_amount));
    }

    /** The month page the calendar's pager shows, drawn once so that it knows its cell size. */
    private static View shownMonth(ViewGroup calendarView) {
        // The calendar view's first child is the ViewPager; the page whose left edge equals the
        // pager's scroll offset is the one on screen.
        ViewPager pager = (ViewPager) calendarView.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                // The throwaway bitmap only needs the page's size; nothing reads it back.
                page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
                return page;
            }
        }
        // Reached when no page lines up with the scroll offset, for example before layout has
        // given the pages positions.
        throw new AssertionError("no month shown");
    }

    private static void tapCell(View month, int index) {
        // Aims at the cell's centre: column index % 7 and row index / 7, with the page split into
        // 7 columns and 6 rows. The widths divide as ints first, so on a 700 by 600 page cell 29
        // is hit at x 150, y 450.
        float x = (index % 7 + 0.5f) * (month.getWidth() / 7);
        float y = (index / 7 + 0.5f) * (month.getHeight() / 6);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart form a tap; settle lets the view act on
        // it before the next one.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}
