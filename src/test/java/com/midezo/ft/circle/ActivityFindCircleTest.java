/*
 * Walks from the main tab host's club tab into the discover-circles screen and checks one circle
 * page end to end. The stubs give the tab's circle strip two entries, the discover screen two
 * categories with "recommend" first, and one circle (12) with a single post. The test taps the
 * find control in strip row 0 and starts the intent it fired. It then checks the channel
 * requested, the rendered name and post, the join request and label, and that tapping the name
 * opens circle 12's home page.
 */
package com.midezo.ft.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityFindCircle;

import org.junit.Test;

/** Discover circles (from the clubs tab's circles) by category tabs, a circle with its posts; join one; open one. */
public class ActivityFindCircleTest extends JobTestCase {

    @Test
    public void showsTheChannelsCirclesToJoinAndOpen() {
        logIn("tk", "7");
        replies.put("v1.2.0commClubClass", "{\"rescode\":0,\"resdata\":["
                + "{\"coterieClassId\":\"recommend\",\"className\":\"Recommended\"},"
                + "{\"coterieClassId\":\"4\",\"className\":\"Hiking\"}]}");
        replies.put("v1.2.0newcommFindCoterie", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"coterieId\":\"12\","
                + "\"coterieName\":\"Peak baggers\",\"coterieImage\":\"\",\"isJoinCoterie\":\"0\",\"article\":[{\"articleId\":\"70\","
                + "\"userId\":\"8\",\"nickname\":\"Ann\",\"headimg\":\"\",\"content\":\"Summit at dawn\",\"cover\":\"\","
                + "\"typeId\":\"1\",\"userIndex\":\"1\",\"userLevel\":\"1\"}]}]}");
        replies.put("v1.2.0commIsjoin", "{\"rescode\":\"0\",\"resmsg\":\"ok\"}");
        // Two strip entries, so adapter position 0 exists for the find control tapped below.
        replies.put("v1.2.0commChannelCoterie", "{\"rescode\":0,\"resdata\":[{\"coterieId\":\"11\"},{\"coterieId\":\"12\"}]}");
        MainActivityTabHost host = start(MainActivityTabHost.class, null);
        click(host, R.id.main_bottom_club);
        RecyclerView circles = host.findViewById(R.id.rl_club_classify_circle);
        circles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ri_home_circle_find).performClick();
        ActivityFindCircle activity = start(ActivityFindCircle.class, nextStarted(host));

        // The request log must mention channel=recommend, the id of the first stubbed category.
        assertTrue(requests("v1.2.0newcommFindCoterie").toString().contains("channel=recommend"));
        // Every page lookup goes through rl_circle_dynamic, so the assertions read the displayed
        // circle's views.
        View page = activity.findViewById(R.id.rl_circle_dynamic);
        TextView name = page.findViewById(R.id.tv_find_club_name);
        assertEquals("Peak baggers", name.getText().toString());
        assertEquals("Summit at dawn", ((TextView) page.findViewById(R.id.tv_find_circle_content)).getText().toString());

        TextView join = page.findViewById(R.id.tv_find_club_attention);
        join.performClick();
        // Joining sends commIsjoin with status=1 for circle 12, and the label then switches to the
        // fixed followed text.
        settle();
        assertTrue(requests("v1.2.0commIsjoin").get(0).contains("coterieId=12"));
        assertTrue(requests("v1.2.0commIsjoin").get(0).contains("status=1"));
        assertEquals("已关注", ((TextView) page.findViewById(R.id.tv_find_club_attention)).getText().toString());

        // The name view captured before the join still opens the circle afterwards.
        name.performClick();
        Intent next = nextStarted(activity);
        assertEquals(ActivityCircleHomePage.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("coterieId"));
    }
}
