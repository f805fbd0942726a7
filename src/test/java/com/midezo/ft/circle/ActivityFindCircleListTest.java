/*
 * Tests the circle finder list. open() logs in, stubs one category (Hiking, class 4), an empty
 * city list and a one-circle search reply, starts the screen with no intent, and returns the
 * category menu. Picking menu row 1 reruns the search with class 4. When that search comes back
 * empty, the screen shows its hot section and sends a third request with the same category and an
 * empty city.
 */
package com.midezo.ft.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityFindCircleList;

import org.junit.Test;

/** Find circles by category and city; a filter with no result falls back to the hot list. */
public class ActivityFindCircleListTest extends JobTestCase {

    /**
     * One circle, used as the reply to every search unless a test replaces it.
     */
    private static final String CIRCLE = "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"coterieId\":\"12\","
            + "\"coterieName\":\"Night owls\",\"coterieImage\":\"\",\"coteriePeopleNum\":\"5\",\"cityName\":\"Beijing\","
            + "\"isBusiness\":\"0\",\"isJoin\":\"0\",\"dynamic\":{\"articleId\":\"\"}}]}";

    private ActivityFindCircleList activity;

    private RecyclerView open() {
        logIn("tk", "7");
        replies.put("v1.2.0commClubClass", "{\"rescode\":0,\"resdata\":[{\"coterieClassId\":\"4\",\"className\":\"Hiking\"}]}");
        replies.put("v1.2.0cityList", "{\"rescode\":0,\"resdata\":[]}");
        replies.put("v1.2.0commFindCoterie", CIRCLE);
        // nothing in the app opens this screen
        activity = start(ActivityFindCircleList.class, null);
        return activity.findViewById(R.id.rl_circle_list_classify);
    }

    @Test
    public void listsTheCirclesOfTheChosenCategory() {
        RecyclerView menu = open();
        String first = requests("v1.2.0commFindCoterie").get(0);
        // The first request, before any choice: all categories, city 110100 even though the city
        // stub is empty, and desc=1.
        assertTrue(first, first.contains("coterieClassId=all") && first.contains("cityId=110100") && first.contains("desc=1"));
        RecyclerView circles = activity.findViewById(R.id.rl_circle_list);
        assertEquals("Night owls", ((TextView) circles.getChildAt(0).findViewById(R.id.tv_circle_list_nick_name)).getText().toString());

        // Menu row 1 gives class 4, the only stubbed category, so row 0 is an entry the screen
        // adds on its own.
        menu.getChildAt(1).findViewById(R.id.tv_left_menu_name).performClick();
        settle();

        assertTrue(requests("v1.2.0commFindCoterie").get(1).contains("coterieClassId=4"));
    }

    @Test
    public void anEmptyFilterShowsTheHotCirclesOfAnyCity() {
        RecyclerView menu = open();
        // Replaced after open(), so the search at open still gets a circle and only later searches
        // come back empty.
        replies.put("v1.2.0commFindCoterie", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[]}");

        menu.getChildAt(1).findViewById(R.id.tv_left_menu_name).performClick();
        settle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_hot_layout).getVisibility());
        // Index 2 is the fallback: request 0 was sent at open and request 1 for the category. The
        // spaces around " cityId= " pin the city to an empty value, not merely a prefix of some
        // longer id.
        String fallback = requests("v1.2.0commFindCoterie").get(2);
        assertTrue(fallback, fallback.contains("coterieClassId=4") && fallback.contains(" cityId= ") && fallback.contains("desc=1"));
    }
}
