/*
 * Checks the screen listing the user's own team-ups and the member-management screen reached from
 * it. teamUp() builds a one-item list reply, and the screen asks for the created tab first and
 * then the joined tab after the tab switch. One row gives access to the team-up's details, its
 * group chat and its member list, and on the joined tab it can cancel a sign-up after a dialog is
 * confirmed. The member tests load members for team-up 77, ask a pending member to confirm, and
 * check that a failed further page keeps the list visible.
 */
package com.midezo.ft.teamup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.action.ActivityCircleActionDetails;
import com.midezo.ft.activity.action.ActivityMemberManagement;
import com.midezo.ft.activity.action.ActivityMyFormTeam;
import com.midezo.ft.activity.message.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My created and joined team-ups: open one, its group chat, cancel a sign-up, manage the members. */
public class MyTeamUpsTest extends JobTestCase {

    /**
     * Wraps one team-up in a list reply; teamGroupItemId 5 and huanxinGroupId g500 are the values
     * the tests later expect in requests and intent extras.
     */
    private static String teamUp(String action, String title) {
        return "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"teamGroupId\":\"77\",\"teamGroupItemId\":\"5\",\"title\":\"" + title + "\","
                + "\"coverUrl\":\"\",\"coterieId\":\"12\",\"coterieName\":\"夜行者\",\"coterieImage\":\"\",\"className\":\"户外\","
                + "\"startDate\":\"2026-06-01\",\"numberCount\":\"3\",\"status\":\"1\",\"action\":\"" + action + "\",\"huanxinGroupId\":\"g500\"}]}";
    }

    @Test
    public void opensMyTeamUpItsChatAndItsMembers() {
        logIn("tok", "7");
        replies.put("v1.2.0teamGroupMy", teamUp("created", "香山夜爬"));
        ActivityMyFormTeam activity = start(ActivityMyFormTeam.class, null);

        // The screen opens on the created tab, so its first list request carries action=created.
        assertTrue(requests("v1.2.0teamGroupMy").get(0).contains("action=created"));
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "香山夜爬"));
        activity.findViewById(R.id.rl_action_list_layout).performClick();
        Intent details = nextStarted(activity);
        assertEquals(ActivityCircleActionDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("77", details.getStringExtra("teamGroupId"));

        activity.findViewById(R.id.tv_action_list_enter).performClick();
        Intent chat = nextStarted(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the team-up's huanxinGroupId as to_userId, not with a user id.
        assertEquals("g500", chat.getStringExtra("to_userId"));

        activity.findViewById(R.id.tv_action_list_manage).performClick();
        Intent manage = nextStarted(activity);
        assertEquals(ActivityMemberManagement.class.getName(), manage.getComponent().getClassName());
        assertEquals("77", manage.getStringExtra("teamGroupId"));
    }

    @Test
    public void cancelsASignUpOnTheJoinedTab() {
        logIn("tok", "7");
        replies.put("v1.2.0teamGroupMy", teamUp("join", "西湖骑行"));
        replies.put("v1.2.0teamGroupOut", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityMyFormTeam activity = start(ActivityMyFormTeam.class, null);

        // Switching to the joined tab sends a second list request with action=join, and the reply
        // stored above supplies that tab's row.
        click(activity, R.id.tv_my_action_take);
        assertTrue(requests("v1.2.0teamGroupMy").toString().contains("action=join"));
        activity.findViewById(R.id.tv_action_list_cancel).performClick();
        // Cancelling asks for confirmation first; the request is only sent once the dialog's yes
        // button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();

        String out = requests("v1.2.0teamGroupOut").get(0);
        // The cancel request names the sign-up by its teamGroupItemId of 5 and sends status=4.
        assertTrue(out, out.contains("teamGroupItemId=5") && out.contains("status=4"));
        // After the server accepts the cancel, the row is removed from the list without another
        // fetch being checked.
        assertNull(Views.withText(activity.getWindow().getDecorView(), "西湖骑行"));
    }

    @Test
    public void theOrganiserAsksAMemberToConfirm() {
        logIn("tok", "7");
        replies.put("v1.2.0teamGroupMembers", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"userId\":\"8\",\"teamGroupId\":\"77\","
                + "\"teamGroupItemId\":\"5\",\"isCerateUser\":0,\"status\":\"1\",\"checkMsg\":\"N\",\"options\":[{\"key\":\"姓名\",\"value\":\"李雷\"}],"
                + "\"users\":{\"userId\":\"8\",\"headimg\":\"\",\"nickname\":\"李雷\",\"userIndex\":\"1\",\"userLevel\":\"0\"}}]}");
        replies.put("v1.2.0teamGroupCheckMsg", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityMemberManagement activity = start(ActivityMemberManagement.class, new Intent().putExtra("teamGroupId", "77"));

        // A member with status 1 and checkMsg N is shown with this label.
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "待确认"));
        activity.findViewById(R.id.tv_action_list_cancel).performClick();
        settle();

        String check = requests("v1.2.0teamGroupCheckMsg").get(0);
        // The request to confirm names both the member and the team-up.
        assertTrue(check, check.contains("userId=8") && check.contains("teamGroupId=77"));
    }

    @Test
    public void aFurtherPageThatFailsKeepsTheMembersShown() {
        logIn("tok", "7");
        String member = "{\"userId\":\"8\",\"teamGroupId\":\"77\",\"teamGroupItemId\":\"5\",\"isCerateUser\":0,\"status\":\"2\",\"checkMsg\":\"Y\","
                + "\"options\":[],\"users\":{\"userId\":\"8\",\"headimg\":\"\",\"nickname\":\"李雷\",\"userIndex\":\"1\",\"userLevel\":\"0\"}}";
        replies.put("v1.2.0teamGroupMembers", fullPage(member));
        ActivityMemberManagement activity = start(ActivityMemberManagement.class, new Intent().putExtra("teamGroupId", "77"));

        // Stopping the server makes the request for the next page fail at the network level
        // instead of returning an error reply.
        server.stop();
        Views.pullUp(activity.findViewById(R.id.sr_client_list_layout));
        settle();

        // After the failure the list stays visible and the other layout stays hidden, so the
        // member loaded on the first page is still on screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sr_client_list_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_client_list_layout).getVisibility());
    }
}
