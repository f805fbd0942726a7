/*
 * Drives the club home page in Robolectric against canned server replies. openClub queues replies
 * for the details, members, questions, join and hide endpoints and opens club 51. Each test then
 * taps a control and checks the requests sent, the dialog shown or the screen started. The isJoin
 * and isReal arguments are spliced into the details reply, so one helper covers member and
 * non-member, real-name and not. Tests that bypass openClub queue no details reply, which is how
 * they cover taps made before the club has loaded. Views.passClickGuard is called before every tap
 * on the floating button.
 */
package com.midezo.ft.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.club.ActivityAskQuestion;
import com.midezo.ft.activity.club.ActivityClubHomePage;
import com.midezo.ft.activity.club.ActivityClubPerson;
import com.midezo.ft.activity.myself.attestation.ActivityRealNameAuthentication;
import com.midezo.ft.activity.richtext.ActivityRichEditor;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A club's home page shows the club and its questions; joining it, hiding it, its members, and the button that asks or teams up. */
public class ClubHomePageTest extends JobTestCase {

    /**
     * isJoin and isReal go into the JSON text verbatim, so they must be plain values such as "0"
     * or "1"; a quote in either would break the reply.
     */
    private ActivityClubHomePage openClub(String isJoin, String isReal) {
        // The details reply gives rescode as a number while the other replies give it as a string,
        // so both forms reach the page.
        replies.put("v1.2.0commClubDetails", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"clubName\":\"京郊徒步俱乐部\","
                + "\"clubImage\":\"\",\"clubDesc\":\"周末走山\",\"clubPeopleNum\":\"128\",\"isReal\":\"" + isReal + "\",\"isTop\":\"0\","
                + "\"isCreat\":\"0\",\"isJoin\":\"" + isJoin + "\"}}");
        replies.put("v1.2.0commClubUserInfo", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":[]}");
        // One question, askId 9, with no answers; showsTheClubAndJoinsIt looks for its text inside
        // fl_user_home_page.
        replies.put("v1.2.0askIndex", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":[{\"askId\":\"9\",\"content\":\"带孩子能去吗\","
                + "\"commentNum\":\"0\",\"answer\":[]}]}");
        // Join and hide both answer plain success, so the tests only check what was sent and the
        // reload that follows.
        replies.put("v1.2.0commClubjoin", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        replies.put("v1.2.0commClubTop", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        // The club id travels as a string extra, and every request assertion below looks for
        // clubId=51 taken from it.
        Intent intent = new Intent().putExtra("clubId", "51");
        return start(ActivityClubHomePage.class, intent);
    }

    @Test
    public void showsTheClubAndJoinsIt() {
        logIn("tok", "7");
        ActivityClubHomePage activity = openClub("0", "1");

        assertEquals("京郊徒步俱乐部", text(activity, R.id.tv_circle_home_info_name));
        assertEquals("128", text(activity, R.id.tv_circle_home_info_person));
        // The first questions request must already carry the club id from the intent.
        assertTrue(requests("v1.2.0askIndex").get(0).contains("clubId=51"));
        assertNotNull(Views.withText(activity.findViewById(R.id.fl_user_home_page), "带孩子能去吗"));

        // With isJoin "0" the tap must ask to join, which the request shows as status=1.
        click(activity, R.id.tv_circle_home_info_attention);
        String join = requests("v1.2.0commClubjoin").get(0);
        assertTrue(join, join.contains("clubId=51") && join.contains("status=1"));
        // The initial load is one details request, and at least one more must follow the join as
        // the page refreshes.
        assertTrue(requests("v1.2.0commClubDetails").size() >= 2);
    }

    @Test
    public void theShareSheetHidesTheClub() {
        logIn("tok", "7");
        ActivityClubHomePage activity = openClub("1", "1");

        click(activity, R.id.tv_base_share);
        // The share sheet is a dialog, so its hide option is found through the latest shown
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_no_see).performClick();
        // settle lets the hide reply and the reload it triggers run before the counts are read.
        settle();

        String hide = requests("v1.2.0commClubTop").get(0);
        assertTrue(hide, hide.contains("clubId=51") && hide.contains("status=1"));
        // Exactly two details requests: the initial load plus one reload after hiding.
        assertEquals(2, requests("v1.2.0commClubDetails").size());
    }

    @Test
    public void theFollowButtonTappedBeforeTheClubHasLoadedDoesNothing() {
        logIn("tok", "7");
        // Only the join reply is queued and no details reply, so the page never gets club data and
        // the tap must send nothing.
        replies.put("v1.2.0commClubjoin", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityClubHomePage activity = start(ActivityClubHomePage.class, new Intent().putExtra("clubId", "51"));

        click(activity, R.id.tv_circle_home_info_attention);

        assertTrue(requests("v1.2.0commClubjoin").isEmpty());
    }

    @Test
    public void theShareButtonTappedBeforeTheClubHasLoadedOpensNoSheet() {
        logIn("tok", "7");
        ActivityClubHomePage activity = start(ActivityClubHomePage.class, new Intent().putExtra("clubId", "51"));

        click(activity, R.id.tv_base_share);

        // A null latest dialog means no dialog at all was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theTeamUpButtonTappedBeforeTheClubHasLoadedOpensNothing() {
        logIn("tok", "7");
        ActivityClubHomePage activity = start(ActivityClubHomePage.class, new Intent().putExtra("clubId", "51"));

        // Switching to the team tab first makes the floating button the team-up action rather than
        // the ask action.
        click(activity, R.id.rb_circle_home_info_commodity);
        Views.passClickGuard();
        click(activity, R.id.fab_circle_home_page);

        // nextStarted returning null means no activity was started.
        assertNull(nextStarted(activity));
    }

    @Test
    public void aGuestIsAskedToLogInInsteadOfJoining() {
        // No logIn here, so the user is a guest; the join tap must show a login prompt dialog and
        // send no join request.
        ActivityClubHomePage activity = openClub("0", "1");

        click(activity, R.id.tv_circle_home_info_attention);

        assertTrue(requests("v1.2.0commClubjoin").isEmpty());
        assertNotNull(Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否去登陆？"));
    }

    @Test
    public void memberCountOpensTheMembers() {
        // Opening the member list works without a login and passes the club id on.
        ActivityClubHomePage activity = openClub("1", "1");

        click(activity, R.id.tv_circle_home_info_person);

        Intent next = nextStarted(activity);
        assertEquals(ActivityClubPerson.class.getName(), next.getComponent().getClassName());
        assertEquals("51", next.getStringExtra("clubId"));
    }

    @Test
    public void aMemberAsksOnTheQuestionsTabAndTeamsUpOnTheTeamTab() {
        logIn("tok", "7");
        ActivityClubHomePage activity = openClub("1", "1");

        Views.passClickGuard();
        // On the default questions tab the floating button opens ActivityAskQuestion with the club
        // id.
        click(activity, R.id.fab_circle_home_page);
        Intent ask = nextStarted(activity);
        assertEquals(ActivityAskQuestion.class.getName(), ask.getComponent().getClassName());
        assertEquals("51", ask.getStringExtra("clubId"));

        click(activity, R.id.rb_circle_home_info_commodity);
        Views.passClickGuard();
        click(activity, R.id.fab_circle_home_page);
        Intent team = nextStarted(activity);
        assertEquals(ActivityRichEditor.class.getName(), team.getComponent().getClassName());
        // The rich editor receives the same id under the key coterieId, not clubId.
        assertEquals("51", team.getStringExtra("coterieId"));
    }

    @Test
    public void theAskButtonComesBackWhenAMemberLeavesTheShopTab() {
        logIn("tok", "7");
        ActivityClubHomePage activity = openClub("1", "1");

        // The shop tab hides the floating button; switching back to the circle tab must show it
        // again.
        click(activity, R.id.rb_circle_home_info_shop);
        assertFalse(activity.findViewById(R.id.fab_circle_home_page).isShown());
        click(activity, R.id.rb_circle_home_info_circle);

        assertTrue(activity.findViewById(R.id.fab_circle_home_page).isShown());
    }

    @Test
    public void teamingUpWithoutRealNameLeadsToTheAttestation() {
        logIn("tok", "7");
        // isReal "0" marks the member as not real-name attested.
        ActivityClubHomePage activity = openClub("1", "0");

        click(activity, R.id.rb_circle_home_info_commodity);
        Views.passClickGuard();
        click(activity, R.id.fab_circle_home_page);
        // Instead of opening the editor, the tap shows a confirmation dialog and starts nothing.
        assertNull(nextStarted(activity));
        View yes = ShadowDialog.getLatestDialog().findViewById(R.id.yes);
        // Requires the yes button to be shown and laid out with a non-zero size, not merely
        // present in the dialog.
        assertTrue(yes.isShown() && yes.getWidth() > 0 && yes.getHeight() > 0);
        yes.performClick();
        // settle runs the click's follow-up work before the started intent is read.
        settle();

        Intent next = nextStarted(activity);
        assertEquals(ActivityRealNameAuthentication.class.getName(), next.getComponent().getClassName());
    }
}
