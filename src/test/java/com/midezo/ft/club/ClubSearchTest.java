/*
 * Checks the club search screen, where setting text in the search field and settling is enough to
 * send commChannelClubSearch with the keyword; no button is pressed. One test follows a found club
 * to its home page, and the other gets a nonzero rescode and expects its resmsg shown as a toast.
 */
package com.midezo.ft.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.club.ActivityClubHomePage;
import com.midezo.ft.activity.club.ActivityClubSearch;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Typing a keyword searches the clubs; a found club opens its home page. */
public class ClubSearchTest extends JobTestCase {

    @Test
    public void typedKeywordFindsClubsAndOpensOne() {
        replies.put("v1.2.0commChannelClubSearch", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"clubId\":\"52\","
                + "\"clubName\":\"城市光影社\",\"clubImage\":\"\",\"cityName\":\"上海\",\"product\":[]}]}");
        ActivityClubSearch activity = start(ActivityClubSearch.class, null);

        ((EditText) activity.findViewById(R.id.et_circle_search)).setText("光影");
        // The search fires from the text change itself, so the request is only looked for after
        // settling.
        settle();

        assertTrue(requests("v1.2.0commChannelClubSearch").get(0).contains("keyword=光影"));
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "城市光影社"));
        // The screen was started with no intent, so the clubId "52" on the opened home page can
        // only come from the search reply's row.
        activity.findViewById(R.id.tv_find_club_attention).performClick();
        settle();
        Intent next = nextStarted(activity);
        assertEquals(ActivityClubHomePage.class.getName(), next.getComponent().getClassName());
        assertEquals("52", next.getStringExtra("clubId"));
    }

    @Test
    public void searchErrorShowsTheServerMessage() {
        // rescode is the number 1 here; on this error path the screen shows resmsg verbatim and
        // builds no list.
        replies.put("v1.2.0commChannelClubSearch", "{\"rescode\":1,\"resmsg\":\"关键词过短\",\"resdata\":[]}");
        ActivityClubSearch activity = start(ActivityClubSearch.class, null);

        ((EditText) activity.findViewById(R.id.et_circle_search)).setText("光");
        settle();

        assertEquals("关键词过短", ShadowToast.getTextOfLatestToast());
    }
}
