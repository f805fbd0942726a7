/*
 * Checks the report screen for post 55. open stubs two reasons, confirms the button starts
 * disabled, lays out the list and ticks the second reason. The tests then confirm, and check
 * either a single request carrying ["2"] with the screen finished, or the error's resmsg as a
 * toast with the screen kept open.
 */
package com.midezo.ft.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.ActivityReport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Report a post, picking a reason. */
public class ActivityReportTest extends JobTestCase {

    private ActivityReport open() {
        logIn("tk", "7");
        // Two reasons, typeIds 1 and 2; their order fixes which reason open ticks.
        replies.put("v1.2.0reportType", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":["
                + "{\"typeId\":\"1\",\"typeName\":\"spam\"},{\"typeId\":\"2\",\"typeName\":\"abuse\"}]}");
        ActivityReport activity = start(ActivityReport.class, new Intent().putExtra("articleId", "55"));
        RecyclerView list = activity.findViewById(R.id.rl_report_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Confirm stays disabled until a reason is ticked.
        assertFalse(activity.findViewById(R.id.tv_report_confirm).isEnabled());
        list.measure(0, 0);
        list.layout(0, 0, 360, 800);
        // Row 1 is reason 2, so the request must carry ["2"].
        list.getChildAt(1).findViewById(R.id.cb_report_select).performClick();
        return activity;
    }

    @Test
    public void sendsTheChosenReason() {
        replies.put("v1.2.0report", "{\"rescode\":\"0\",\"resmsg\":\"ok\"}");
        ActivityReport activity = open();

        click(activity, R.id.tv_report_confirm);

        assertEquals(1, requests("v1.2.0report").size());
        String sent = requests("v1.2.0report").get(0);
        // The chosen ids go out as a JSON array, here with one element, together with article 55.
        assertTrue(sent, sent.contains("[\"2\"]") && sent.contains("55"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anErrorCodeShowsItsMessageAndStays() {
        // With rescode 1 the screen shows resmsg and does not finish.
        replies.put("v1.2.0report", "{\"rescode\":\"1\",\"resmsg\":\"already reported\"}");
        ActivityReport activity = open();

        click(activity, R.id.tv_report_confirm);

        assertEquals("already reported", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
