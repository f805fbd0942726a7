/*
 * Tests the screen that sets an item's shared months and weekdays, opened with spaceId s1 and
 * status "1". open queues a spaceTimeShow reply holding the saved months and weekdays, and tapCell
 * toggles a month or weekday cell by its position. Saving either sends one spaceTime request with
 * both lists, or, when no weekday is ticked, is refused without any request.
 */
package com.midezo.ft.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.space.ActivityStepShareTime;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An item's shared months and weekdays, as the products tab opens it (spaceId, status 1): saved ones ticked, changes sent. */
public class ActivityStepShareTimeTest extends JobTestCase {

    /**
     * months and weeks are JSON array literals inserted as they are into the reply, for example
     * ["一月"].
     */
    private ActivityStepShareTime open(String months, String weeks) {
        logIn("tok-1", "100");
        replies.put("v1.2.0spaceTimeShow", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"shareMonth\":" + months
                + ",\"shareWeek\":" + weeks + "}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityStepShareTime.class);
        intent.putExtra("spaceId", "s1");
        intent.putExtra("status", "1");
        return start(ActivityStepShareTime.class, intent);
    }

    private static void tapCell(ActivityStepShareTime activity, int list, int index) {
        ((RecyclerView) activity.findViewById(list)).getChildAt(index).findViewById(R.id.tv_share_time).performClick();
        // The click's effects are flushed before the caller goes on.
        settle();
    }

    @Test
    public void savedTimesAreTickedAndChangesSaved() {
        replies.put("v1.2.0spaceTime", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":null}");
        ActivityStepShareTime activity = open("[\"一月\"]", "[\"周六\"]");
        assertTrue(requests("v1.2.0spaceTimeShow").get(0).contains("spaceId=s1"));

        // Child 1 of the month list is 二月. Tapping it adds it to the saved 一月, which the sent
        // shareMonth array shows.
        tapCell(activity, R.id.rl_share_time_month, 1);
        click(activity, R.id.tv_base_save_one);

        String sent = requests("v1.2.0spaceTime").get(0);
        assertTrue(sent, sent.contains("spaceId=s1") && sent.contains("shareMonth=[\"一月\",\"二月\"]")
                && sent.contains("shareWeek=[\"周六\"]"));
        assertEquals("分享时间设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noWeekdayIsRefused() {
        ActivityStepShareTime activity = open("[\"一月\"]", "[\"周六\"]");
        // Child 5 of the week list is the saved 周六. Tapping it clears the only ticked weekday, so
        // the save has none.
        tapCell(activity, R.id.rl_share_time_week, 5);
        click(activity, R.id.tv_base_save_one);

        assertEquals("请选择星期", ShadowToast.getTextOfLatestToast());
        // The weekday check runs before any request is sent.
        assertTrue(requests("v1.2.0spaceTime").isEmpty());
    }
}
