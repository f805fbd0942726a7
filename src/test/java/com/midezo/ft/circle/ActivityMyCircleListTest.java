/*
 * Tests the my-circles list. open() logs in as user 7, stubs two circles built by circle() (12
 * Night owls, then 13 Early birds), starts the screen with type "2", and stores the list view. The
 * tests open row 1, re-sort through a popup, or quit row 0 through a confirm dialog. Each then
 * checks the requests sent and the list that remains.
 */
package com.midezo.ft.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityMyCircleList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My circles - list, open one, sort by time, quit one. */
public class ActivityMyCircleListTest extends JobTestCase {

    private RecyclerView list;

    private ActivityMyCircleList open() {
        logIn("tk", "7");
        replies.put("v1.2.0commMyCoterie", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":["
                + circle("12", "Night owls") + "," + circle("13", "Early birds") + "]}");
        // as FragmentMyself opens it
        ActivityMyCircleList activity = start(ActivityMyCircleList.class, new Intent().putExtra("type", "2"));
        list = activity.findViewById(R.id.rl_circle_list);
        return activity;
    }

    /**
     * Only the id and name vary, so the two rows differ only in what the tests assert on.
     */
    private static String circle(String id, String name) {
        return "{\"coterieId\":\"" + id + "\",\"coterieName\":\"" + name + "\",\"coterieImage\":\"\","
                + "\"coteriePeopleNum\":\"5\",\"isCreat\":\"0\",\"isTop\":\"0\",\"dynamic\":{\"articleId\":\"\"}}";
    }

    @Test
    public void listsMyCirclesAndOpensOne() {
        ActivityMyCircleList activity = open();

        assertEquals("Early birds", ((TextView) list.getChildAt(1).findViewById(R.id.tv_circle_list_nick_name)).getText().toString());
        list.getChildAt(1).findViewById(R.id.rl_circle_list_layout).performClick();

        Intent next = nextStarted(activity);
        assertEquals(ActivityCircleHomePage.class.getName(), next.getComponent().getClassName());
        // The home page receives the id of the tapped row, which is 13 for row 1.
        assertEquals("13", next.getStringExtra("coterieId"));
    }

    @Test
    public void sortsByTime() {
        ActivityMyCircleList activity = open();

        click(activity, R.id.tv_circle_list_screen);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView options = popup.getContentView().findViewById(R.id.rc_specification_info);
        // The popup's list is never laid out in the test, so it is measured and laid out by hand
        // at 300x400; without this, getChildAt would find no rows.
        options.measure(0, 0);
        options.layout(0, 0, 300, 400);
        // Option row 1 is the time sort; picking it relabels the filter button and reloads the
        // list with order=1.
        options.getChildAt(1).findViewById(R.id.tv_sory_name).performClick();
        settle();

        assertEquals("时间排序", text(activity, R.id.tv_circle_list_screen));
        // Index 1 is the reload; index 0 was sent at open.
        assertTrue(requests("v1.2.0commMyCoterie").get(1).contains("order=1"));
    }

    @Test
    public void quitsACircle() {
        replies.put("v1.2.0commIsjoin", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        open();

        list.getChildAt(0).findViewById(R.id.tv_circle_list_attention).performClick();
        // The row's button opens a confirm dialog, and its tv_share_quit view is what sends the
        // quit.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_quit).performClick();
        settle();

        String sent = requests("v1.2.0commIsjoin").get(0);
        assertTrue(sent, sent.contains("coterieId=12") && sent.contains("status=0"));
        // The stub still returns both circles, so a reload would show 2; one row means the quit
        // circle was removed from the list locally.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
