/*
 * Tests circle search, reached from the discover screen's search button. search() stubs a two-row
 * result, types "owl", and stores the result list in a shared field. Row 0 (id 0) is the create
 * entry and row 1 is the real circle 12. Following sends commIsjoin. Tapping the create entry
 * consults isCreateCoterie and then either opens the create form or shows a dialog, depending on
 * the create flag. The last test clears the search while a follow is still pending and requires
 * the list to stay empty.
 */
package com.midezo.ft.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCreateCircle;
import com.midezo.ft.activity.circle.ActivityFindCircle;
import com.midezo.ft.activity.circle.ActivityFindSearchCircle;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Search circles by name and follow one; the create entry opens the form or the level rules. */
public class ActivityFindSearchCircleTest extends JobTestCase {

    private RecyclerView list;

    private ActivityFindSearchCircle search() {
        logIn("tk", "7");
        replies.put("v1.2.0commClubClass", "{\"rescode\":0,\"resdata\":[]}");
        // Row 0, "Create" with id 0, is the entry the create tests tap; row 1 is the circle that
        // gets followed.
        replies.put("v1.2.0commFindCoterieSearch", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":["
                + "{\"coterieId\":\"0\",\"coterieName\":\"Create\",\"coterieImage\":\"\",\"joinNum\":\"\",\"isJoinCoterie\":\"0\"},"
                + "{\"coterieId\":\"12\",\"coterieName\":\"Night owls\",\"coterieImage\":\"\",\"joinNum\":\"5\",\"isJoinCoterie\":\"0\"}]}");
        ActivityFindCircle find = start(ActivityFindCircle.class, new Intent().putExtra("myChannel", "recommend"));
        click(find, R.id.tv_base_search);
        Intent next = nextStarted(find);
        assertEquals(ActivityFindSearchCircle.class.getName(), next.getComponent().getClassName());
        ActivityFindSearchCircle activity = start(ActivityFindSearchCircle.class, next);
        ((EditText) activity.findViewById(R.id.et_circle_search)).setText("owl");
        // Typing alone sends the search, with no submit tap; settle() lets its reply fill the
        // list.
        settle();
        list = activity.findViewById(R.id.rl_client_list_layout);
        return activity;
    }

    @Test
    public void findsAndFollowsACircle() {
        replies.put("v1.2.0commIsjoin", "{\"rescode\":\"0\",\"resmsg\":\"ok\"}");
        search();

        // The typed text goes out as coterieName.
        assertTrue(requests("v1.2.0commFindCoterieSearch").get(0).contains("coterieName=owl"));
        assertEquals("Night owls", ((TextView) list.getChildAt(1).findViewById(R.id.tv_search_circle_name)).getText().toString());
        list.getChildAt(1).findViewById(R.id.tv_search_circle_attention).performClick();
        settle();

        String sent = requests("v1.2.0commIsjoin").get(0);
        assertTrue(sent, sent.contains("coterieId=12") && sent.contains("status=1"));
        assertEquals("已关注", ((TextView) list.getChildAt(1).findViewById(R.id.tv_search_circle_attention)).getText().toString());
    }

    @Test
    public void theCreateEntryOpensTheFormWhenAllowed() {
        // create=1 allows creation, so the create form is started.
        replies.put("v1.2.0isCreateCoterie", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"create\":1}}");
        ActivityFindSearchCircle activity = search();

        list.getChildAt(0).findViewById(R.id.rl_search_circle_layout).performClick();
        settle();

        assertEquals(ActivityCreateCircle.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void theCreateEntryShowsTheLevelRulesWhenNotAllowed() {
        // create=0 starts no screen; a dialog containing a tv_more view appears instead.
        replies.put("v1.2.0isCreateCoterie", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"create\":0}}");
        ActivityFindSearchCircle activity = search();

        list.getChildAt(0).findViewById(R.id.rl_search_circle_layout).performClick();
        settle();

        assertEquals(null, nextStarted(activity));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_more));
    }

    @Test
    public void aFollowReplyAfterTheSearchWasClearedLeavesTheEmptyList() {
        replies.put("v1.2.0commIsjoin", "{\"rescode\":\"0\",\"resmsg\":\"ok\"}");
        ActivityFindSearchCircle activity = search();
        // Every search from this point returns no rows.
        replies.put("v1.2.0commFindCoterieSearch", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[]}");

        // the search is cleared before the follow's reply arrives
        list.getChildAt(1).findViewById(R.id.tv_search_circle_attention).performClick();
        // No settle() between the two clicks, so the clear runs while the follow is still
        // outstanding.
        click(activity, R.id.iv_circle_search_clear);

        // The follow was sent exactly once, and its late reply leaves zero rows instead of
        // rebuilding the cleared list.
        assertEquals(1, requests("v1.2.0commIsjoin").size());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
