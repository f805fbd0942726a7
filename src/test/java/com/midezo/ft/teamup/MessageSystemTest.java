/*
 * Exercises the system-notice list, whose rows are built by notice() with an action code and a
 * check flag. A notice whose check flag is 0 offers a confirm button, and tapping it sends a
 * team-up check and reloads the list from its first page. Notices whose check flag is 1 open a
 * screen chosen by their action code when they are tapped. Requests are read back through
 * requests() and the screens they launch through nextStarted().
 */
package com.midezo.ft.teamup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.circle.ActivityTeamGroupDetails;
import com.midezo.ft.activity.club.ActivityClubHomePage;
import com.midezo.ft.activity.message.ActivityMessageSystem;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

/** A system notice asking to take part in a team-up is confirmed; notices about a team-up and a club open them. */
public class MessageSystemTest extends JobTestCase {

    /**
     * Builds one notice as JSON whose androidAction and params.check come from the arguments; the
     * ids inside params (team-up 77, circle 51) and noticeId 3 are what the tests expect to see in
     * later requests and extras.
     */
    private static String notice(String action, String check) {
        return "{\"userId\":\"9\",\"nickname\":\"安\",\"headimg\":\"\",\"typeId\":\"20\",\"time\":\"今天\",\"subtitle\":\"香山夜爬请你确认\","
                + "\"jump\":\"\",\"androidAction\":\"" + action + "\",\"noticeId\":\"3\",\"params\":{\"coterieId\":\"51\",\"productId\":\"77\","
                + "\"teamGroupId\":\"77\",\"is_real\":\"1\",\"check\":\"" + check + "\"}}";
    }

    @Test
    public void confirmsATeamUpFromItsNotice() {
        logIn("tok", "7");
        replies.put("v1.2.0msgIndex", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[" + notice("14", "0") + "]}");
        replies.put("v1.2.0teamGroupCheck", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityMessageSystem activity = start(ActivityMessageSystem.class, null);

        // The system-notice list is requested with pId=20.
        assertTrue(requests("v1.2.0msgIndex").get(0).contains("pId=20"));
        activity.findViewById(R.id.tv_message_confirm).performClick();
        settle();

        String check = requests("v1.2.0teamGroupCheck").get(0);
        // The confirm request takes teamGroupId from the notice's params and noticeId from the
        // notice itself, and sends type=Y.
        assertTrue(check, check.contains("teamGroupId=77") && check.contains("type=Y") && check.contains("noticeId=3"));
        // A successful confirm reloads the list, which makes two list requests in total.
        assertEquals(2, requests("v1.2.0msgIndex").size());
    }

    @Test
    public void aConfirmAfterAFurtherPageStartsThePagesAgain() {
        logIn("tok", "7");
        replies.put("v1.2.0msgIndex", fullPage(notice("14", "0")));
        replies.put("v1.2.0teamGroupCheck", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityMessageSystem activity = start(ActivityMessageSystem.class, null);
        // Loads page 2 before confirming, so the page counter no longer stands at its start.
        loadMore(activity);

        activity.findViewById(R.id.tv_message_confirm).performClick();
        settle();
        loadMore(activity);

        List<String> sent = requests("v1.2.0msgIndex");
        // The reload after the confirm asks for page=1 again, and the next pull-up then asks for
        // page 2 rather than 3.
        assertTrue(sent.get(sent.size() - 2).contains("page=1"));
        assertTrue(sent.get(sent.size() - 1).contains("page=2"));
    }

    private static void loadMore(ActivityMessageSystem activity) {
        Views.pullUp(activity.findViewById(R.id.sr_client_list_layout));
        // Advances the main looper's clock by one second so that work the pull-up posts with a
        // delay runs before settle().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    @Test
    public void noticesOpenTheirTeamUpAndClub() {
        logIn("tok", "7");
        replies.put("v1.2.0msgIndex", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[" + notice("9", "1") + "]}");
        ActivityMessageSystem activity = start(ActivityMessageSystem.class, null);
        activity.findViewById(R.id.rl_message_hint).performClick();
        Intent teamUp = nextStarted(activity);
        assertEquals(ActivityTeamGroupDetails.class.getName(), teamUp.getComponent().getClassName());
        assertEquals("77", teamUp.getStringExtra("teamGroupId"));

        // With action 3 the same notice opens the club home page, and the notice's coterieId of 51
        // is passed as clubId.
        replies.put("v1.2.0msgIndex", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[" + notice("3", "1") + "]}");
        activity = start(ActivityMessageSystem.class, null);
        activity.findViewById(R.id.rl_message_hint).performClick();
        Intent club = nextStarted(activity);
        assertEquals(ActivityClubHomePage.class.getName(), club.getComponent().getClassName());
        assertEquals("51", club.getStringExtra("clubId"));
    }
}
