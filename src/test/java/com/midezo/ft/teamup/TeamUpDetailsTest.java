/*
 * Checks the two screens that show one team-up's details, both fed by the same canned detail reply
 * with an empty member list. putDetails() sets who organised the team-up, and that is compared
 * with the logged-in user to decide whether sign-up is offered. The tests follow the links from
 * the details page to sign-up, registered members, the circle or club and sharing. They also check
 * that a guest who taps sign-up gets a login prompt and that an error reply closes the loading
 * spinner.
 */
package com.midezo.ft.teamup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.action.ActivityActionFillInformation;
import com.midezo.ft.activity.action.ActivityCircleActionDetails;
import com.midezo.ft.activity.action.ActivityRegistrationMember;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityTeamGroupDetails;
import com.midezo.ft.activity.club.ActivityClubHomePage;
import com.midezo.ft.bean.uploadActionModel;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A team-up's details show it; sign-up, its members and its circle open from there, and the preview's share; guests are asked to log in. */
public class TeamUpDetailsTest extends JobTestCase {

    /**
     * Stores the replies and opens the details for team-up 77; the organiser argument becomes the
     * detail's userId.
     */
    private ActivityCircleActionDetails open(String organiser) {
        putDetails(organiser);
        return start(ActivityCircleActionDetails.class, new Intent().putExtra("teamGroupId", "77"));
    }

    private void putDetails(String organiser) {
        // The single option with key 姓名 is the value the sign-up test later reads back from the
        // intent.
        replies.put("v1.2.0teamGroupDetail", "{\"rescode\":\"0\",\"resdata\":{\"teamGroupId\":\"77\",\"title\":\"香山夜爬\",\"content\":\"<p>带头灯</p>\","
                + "\"coverUrl\":\"\",\"price\":\"50\",\"priceType\":\"3\",\"userId\":\"" + organiser + "\",\"coterieId\":\"12\",\"coterieName\":\"夜行者\","
                + "\"isJoin\":\"0\",\"isBusiness\":\"0\",\"watchNum\":\"10\",\"startDate\":\"2026-06-01\",\"day\":\"1\",\"className\":\"户外\",\"number\":\"20\",\"count\":\"3\","
                + "\"isCheckCount\":\"2\",\"options\":[{\"key\":\"姓名\",\"value\":\"\"}],"
                + "\"users\":{\"headimg\":\"\",\"nickname\":\"安\",\"userIndex\":\"1\",\"userLevel\":\"0\"}}}");
        replies.put("v1.2.0teamGroupMembers", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[]}");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheTeamUpAndOpensSignUpMembersAndCircle() {
        logIn("tok", "7");
        ActivityCircleActionDetails activity = open("9");

        assertEquals("香山夜爬", text(activity, R.id.tv_commodity_details_title));
        assertEquals("50", text(activity, R.id.tv_commodity_details_price));
        assertEquals("20", text(activity, R.id.tv_commodity_amount));
        // Opening the details also requests the member list for the same team-up.
        assertTrue(requests("v1.2.0teamGroupMembers").get(0).contains("teamGroupId=77"));
        // The sign-up menu is shown because the logged-in user 7 is not organiser 9.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_commodity_details_menus).getVisibility());

        click(activity, R.id.tv_commodity_details_release);
        Intent signUp = nextStarted(activity);
        assertEquals(ActivityActionFillInformation.class.getName(), signUp.getComponent().getClassName());
        assertEquals("77", signUp.getStringExtra("teamGroupId"));
        // The detail's options are passed on as a serializable list under tagOptions, so the first
        // key read back is the one from the reply.
        assertEquals("姓名", ((List<uploadActionModel>) signUp.getSerializableExtra("tagOptions")).get(0).getKey());

        click(activity, R.id.tv_action_details_progress);
        Intent members = nextStarted(activity);
        assertEquals(ActivityRegistrationMember.class.getName(), members.getComponent().getClassName());
        assertEquals("77", members.getStringExtra("teamGroupId"));

        click(activity, R.id.rl_commodity_details_circle);
        Intent circle = nextStarted(activity);
        assertEquals(ActivityCircleHomePage.class.getName(), circle.getComponent().getClassName());
        assertEquals("12", circle.getStringExtra("coterieId"));
    }

    @Test
    public void theNoticesDetailsScreenShowsTheTeamUpAndOpensItsClubAndItsShare() {
        logIn("tok", "7");
        putDetails("9");
        // This screen is given the same detail reply; its circle row opens the club home page with
        // clubId 12 taken from coterieId.
        ActivityTeamGroupDetails activity = start(ActivityTeamGroupDetails.class, new Intent().putExtra("teamGroupId", "77"));

        assertEquals("香山夜爬", text(activity, R.id.tv_commodity_details_title));
        click(activity, R.id.rl_commodity_details_circle);
        Intent club = nextStarted(activity);
        assertEquals(ActivityClubHomePage.class.getName(), club.getComponent().getClassName());
        assertEquals("12", club.getStringExtra("clubId"));

        click(activity, R.id.tv_base_share);
        // Tapping share must both create the share dialog and show it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOrganiserHasNoSignUpAndAGuestIsAskedToLogIn() {
        logIn("tok", "9");
        // Logged in as user 9, who is also the organiser, the sign-up menu is hidden.
        assertEquals(View.GONE, open("9").findViewById(R.id.rl_commodity_details_menus).getVisibility());

        // Marks the session as logged out while leaving the earlier login data in place, so the
        // second screen is viewed as a guest.
        com.midezo.ft.net.AppPreferences.getInstance().setLoginSuccess(false);
        ActivityCircleActionDetails activity = open("8");
        click(activity, R.id.tv_commodity_details_release);
        // A guest's tap on sign-up launches no activity and shows a dialog asking whether to log
        // in instead.
        assertEquals(null, nextStarted(activity));
        assertNotNull(Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否去登陆？"));
    }

    @Test
    public void anErrorReplyClosesTheSpinner() {
        logIn("tok", "7");
        // A non-zero rescode with null resdata is the error reply.
        replies.put("v1.2.0teamGroupDetail", "{\"rescode\":\"1\",\"resmsg\":\"活动不存在\",\"resdata\":null}");
        start(ActivityCircleActionDetails.class, new Intent().putExtra("teamGroupId", "77"));

        // The error is not retried, so the detail endpoint is called only once.
        assertEquals(1, requests("v1.2.0teamGroupDetail").size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // The latest dialog is the loading spinner, and the error reply has dismissed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
