/*
 * Starts the search entry from the home tab's search field and checks it against canned records
 * holding two hot words and one history entry. The first test follows a hot word to the results
 * screen. The second types one character and follows suggestions of each type. The third clears
 * the history through a confirm dialog and then submits an empty search.
 */
package com.midezo.ft.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.index.ActivityHomePageSearch;
import com.midezo.ft.activity.index.ActivityHomePageSearchInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The search entry: hot words and history from the server, live suggestions while typing, clearing the history. */
public class ActivityHomePageSearchInfoTest extends JobTestCase {

    /**
     * Shared records reply: hotSearch fills the hot-word flow and historyRecord fills the history
     * flow, in the given order.
     */
    private static final String RECORDS = "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"hotSearch\":[\"徒步\",\"露营\"],"
            + "\"historyRecord\":[\"香山\"]}}";

    /**
     * Checks that the home search field opens this screen, then starts it from that captured
     * intent rather than a fresh one.
     */
    private ActivityHomePageSearchInfo openFromHome() {
        replies.put("v1.2.0commChannel", HomeFeedTest.CHANNELS);
        MainActivityTabHost host = start(MainActivityTabHost.class, null);
        click(host, R.id.tv_home_search);
        Intent open = nextStarted(host);
        assertEquals(ActivityHomePageSearchInfo.class.getName(), open.getComponent().getClassName());
        return start(ActivityHomePageSearchInfo.class, open);
    }

    @Test
    public void aHotWordOpensItsResults() {
        logIn("tk1", "1");
        replies.put("v1.2.0commSearchOne", RECORDS);
        ActivityHomePageSearchInfo activity = openFromHome();
        assertTrue(requests("v1.2.0commSearchOne").get(0).contains("token=tk1"));
        assertEquals(Arrays.asList("徒步", "露营"), HomeFeedTest.texts(activity.findViewById(R.id.tf_circle_search_hot)));
        assertEquals(Arrays.asList("香山"), HomeFeedTest.texts(activity.findViewById(R.id.tf_circle_search_his)));

        ((ViewGroup) activity.findViewById(R.id.tf_circle_search_hot)).getChildAt(1).performClick();
        settle();
        Intent results = nextStarted(activity);
        assertEquals(ActivityHomePageSearch.class.getName(), results.getComponent().getClassName());
        assertEquals("露营", results.getStringExtra("key"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typingShowsSuggestionsThatOpenTheirPage() {
        logIn("tk1", "7");
        replies.put("v1.2.0commSearchOne", RECORDS);
        // Two suggestions: typeId 1 for circle 31, and typeId 2 for user 7, whose nickname
        // contains the keyword.
        replies.put("v1.2.0commSearchTwo", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"typeId\":\"1\",\"coterieId\":\"31\","
                + "\"coterieName\":\"北京徒步\",\"coterieNickName\":\"\",\"userId\":\"\",\"nickname\":\"\",\"keyword\":\"\"},"
                + "{\"typeId\":\"2\",\"coterieId\":\"31\",\"coterieName\":\"\",\"coterieNickName\":\"\",\"userId\":\"7\",\"nickname\":\"徒步我\",\"keyword\":\"\"}]}");
        ActivityHomePageSearchInfo activity = openFromHome();
        ((EditText) activity.findViewById(R.id.et_circle_search)).setText("徒");
        settle();
        assertTrue(requests("v1.2.0commSearchTwo").get(0), requests("v1.2.0commSearchTwo").get(0).contains("keyword=徒"));
        // While suggestions are shown, the hot words are hidden and the suggestion list is
        // visible.
        assertFalse(activity.findViewById(R.id.tf_circle_search_hot).isShown());
        RecyclerView hints = activity.findViewById(R.id.rl_circle_search_list);
        assertEquals(View.VISIBLE, hints.getVisibility());
        assertTrue(HomeFeedTest.texts(hints).contains("北京徒步"));

        // Position 1 is the user suggestion. Its userId "7" equals the id passed to logIn, so it
        // opens ActivityMineHomePage rather than another user's page.
        hints.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.child_item_linear).performClick();
        settle();
        Intent me = nextStarted(activity);   // my own user opens my page
        assertEquals(ActivityMineHomePage.class.getName(), me.getComponent().getClassName());
        assertEquals("7", me.getStringExtra("userId"));
        // Position 0 is the circle suggestion, which opens the circle home page with coterieId
        // "31".
        hints.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.child_item_linear).performClick();
        settle();
        Intent circle = nextStarted(activity);
        assertEquals(ActivityCircleHomePage.class.getName(), circle.getComponent().getClassName());
        assertEquals("31", circle.getStringExtra("coterieId"));
    }

    @Test
    public void theHistoryIsClearedAfterConfirmingAndAnEmptySearchIsRefused() {
        // No logIn here; the history is still served and cleared.
        replies.put("v1.2.0commSearchOne", RECORDS);
        replies.put("v1.2.0commHistoryRecordDel", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":null}");
        ActivityHomePageSearchInfo activity = openFromHome();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_circle_search_his).getVisibility());
        // The close button only asks first. Confirming with yes sends the delete exactly once and
        // hides the history flow.
        click(activity, R.id.tv_circle_search_his_close);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();
        settle();
        assertEquals(1, requests("v1.2.0commHistoryRecordDel").size());
        assertFalse(activity.findViewById(R.id.tf_circle_search_his).isShown());

        ((EditText) activity.findViewById(R.id.et_circle_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(activity));
    }
}
