/*
 * Starts ActivityRegistrationMember for team-up 77 with an empty groupId and one stocked member,
 * and checks that the list request carries the team-up id and that the member's nickname and state
 * label are shown.
 */
package com.midezo.ft.teamup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.Views;
import com.midezo.ft.activity.action.ActivityRegistrationMember;

import org.junit.Test;

/** The people who signed up for a team-up are listed with their state. */
public class RegistrationMemberTest extends JobTestCase {

    @Test
    public void listsWhoSignedUp() {
        logIn("tok", "7");
        replies.put("v1.2.0teamGroupMembers", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"userId\":\"8\",\"teamGroupId\":\"77\","
                + "\"teamGroupItemId\":\"5\",\"isCerateUser\":0,\"status\":\"1\",\"checkMsg\":\"\",\"options\":[],"
                + "\"users\":{\"userId\":\"8\",\"headimg\":\"\",\"nickname\":\"李雷\",\"userIndex\":\"1\",\"userLevel\":\"0\"}}]}");
        // groupId is empty, so the list can only be fetched by teamGroupId.
        ActivityRegistrationMember activity = start(ActivityRegistrationMember.class,
                new Intent().putExtra("teamGroupId", "77").putExtra("groupId", ""));

        assertTrue(requests("v1.2.0teamGroupMembers").get(0).contains("teamGroupId=77"));
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "李雷"));
        // With status 1 the same label shows here for an empty checkMsg as MyTeamUpsTest shows for
        // checkMsg N.
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "待确认"));
    }
}
