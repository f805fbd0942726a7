/*
 * Tests the club tab of the main tab host. openClubTab() stubs two categories, two cities (110100
 * first) and one club, starts the host and taps the club tab. The tests then check the club
 * request and open the club, drive the recommended-circle strip and its footer, or switch city.
 * The club request must use the first category and the first city, the strip asks for channel
 * recommend page 1, and choosing a city resends the club request with that city's id.
 */
package com.midezo.ft.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityFindCircle;
import com.midezo.ft.activity.club.ActivityClubHomePage;

import org.junit.Test;

/**
 * The club tab lists the clubs of the first category in the chosen city; a club opens its home page. Above them the
 * recommended circles: one opens its home page, the footer (past 10 circles) opens discover circles.
 */
public class ClubClassifyTest extends JobTestCase {

    /**
     * One club, id 51, with an empty product list.
     */
    private static final String CLUBS = "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"clubId\":\"51\",\"clubName\":\"京郊徒步俱乐部\","
            + "\"clubImage\":\"\",\"cityName\":\"北京\",\"product\":[]}]}";

    private MainActivityTabHost openClubTab() {
        replies.put("v1.2.0commClubClass", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"coterieClassId\":\"1\",\"className\":\"户外\"},"
                + "{\"coterieClassId\":\"2\",\"className\":\"摄影\"}]}");
        replies.put("v1.2.0cityList", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"cityId\":\"110100\",\"cityName\":\"北京\",\"initial\":\"B\"},"
                + "{\"cityId\":\"310100\",\"cityName\":\"上海\",\"initial\":\"S\"}]}");
        replies.put("v1.2.0commChannelClub", CLUBS);
        MainActivityTabHost activity = start(MainActivityTabHost.class, null);
        click(activity, R.id.main_bottom_club);
        return activity;
    }

    @Test
    public void clubTabListsClubsAndOpensOne() {
        MainActivityTabHost activity = openClubTab();

        // Parameters in the request strings are separated by spaces, so this pins category 1 and
        // city 110100 in the same request.
        assertTrue(requests("v1.2.0commChannelClub").toString().contains("clubClassId=1 cityId=110100"));
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "京郊徒步俱乐部"));

        // Looked up on the whole activity, so this finds the first such view, which belongs to the
        // only club.
        activity.findViewById(R.id.tv_find_club_attention).performClick();
        settle();
        Intent next = nextStarted(activity);
        assertEquals(ActivityClubHomePage.class.getName(), next.getComponent().getClassName());
        assertEquals("51", next.getStringExtra("clubId"));
    }

    @Test
    public void theRecommendedCirclesOpenACircleAndTheirFooterDiscoversMore() {
        // Entry 60 has only an id, followed by 61 through 70 with names: eleven circles in all, at
        // positions 0 to 10.
        StringBuilder circles = new StringBuilder("{\"coterieId\":\"60\"}");
        for (int i = 61; i <= 70; i++) {
            circles.append(",{\"coterieId\":\"").append(i).append("\",\"coterieName\":\"圈").append(i).append("\",\"joinCoterieNum\":\"3\"}");
        }
        replies.put("v1.2.0commChannelCoterie", "{\"rescode\":0,\"resdata\":[" + circles + "]}");
        MainActivityTabHost activity = openClubTab();
        assertTrue(requests("v1.2.0commChannelCoterie").toString().contains("channel=recommend page=1"));

        RecyclerView list = activity.findViewById(R.id.rl_club_classify_circle);
        // Position 1 holds circle 61, because circle 60 takes position 0.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("圈61", ((TextView) row.findViewById(R.id.tv_home_circle_name)).getText().toString());
        row.findViewById(R.id.ll_home_circle_layout).performClick();
        Intent circle = nextStarted(activity);
        assertEquals(ActivityCircleHomePage.class.getName(), circle.getComponent().getClassName());
        assertEquals("61", circle.getStringExtra("coterieId"));

        // Position 11 is one past the last circle, where the footer sits; it exists because more
        // than 10 circles came back. The list is scrolled there and settled first so that the
        // footer's holder is bound.
        list.scrollToPosition(11);
        settle();
        list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.ri_home_circle_footer).performClick();
        Intent more = nextStarted(activity);
        assertEquals(ActivityFindCircle.class.getName(), more.getComponent().getClassName());
        // The footer passes the discover screen the channel the strip loaded, recommend.
        assertEquals("recommend", more.getStringExtra("myChannel"));
    }

    @Test
    public void choosingACityReloadsItsClubs() {
        MainActivityTabHost activity = openClubTab();
        // Counted first, so the check holds however many club requests the tab had already made.
        int before = requests("v1.2.0commChannelClub").size();

        click(activity, R.id.tv_circle_search_city);
        // Picks the second stubbed city, 上海, whose id is 310100.
        Views.withText(activity.findViewById(R.id.lv_all_city), "上海").performClick();
        settle();

        assertEquals("上海", text(activity, R.id.tv_circle_search_city));
        // The newest club request is the one sent for the chosen city.
        String last = requests("v1.2.0commChannelClub").get(requests("v1.2.0commChannelClub").size() - 1);
        assertTrue(requests("v1.2.0commChannelClub").size() > before);
        assertTrue(last, last.contains("cityId=310100"));
    }
}
