/*
 * Starts the member list for club 51 with two canned members, the logged-in user 7 and user 8,
 * plus a follow reply that reports relation 1, and checks both the request and the new label.
 */
package com.midezo.ft.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.club.ActivityClubPerson;

import org.junit.Test;

/** A club's members are listed, and following one sends the follow and shows the new state. */
public class ClubPersonTest extends JobTestCase {

    @Test
    public void listsMembersAndFollowsOne() {
        logIn("tok", "7");
        replies.put("v1.2.0commClubMember", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"clubTotalNum\":\"2\",\"clubMember\":["
                + "{\"userId\":\"7\",\"nickname\":\"我\",\"headimg\":\"\",\"userIndex\":\"1\",\"role\":\"1\",\"isFollower\":\"0\"},"
                + "{\"userId\":\"8\",\"nickname\":\"阿山\",\"headimg\":\"\",\"userIndex\":\"2\",\"role\":\"3\",\"isFollower\":\"0\"}]}}");
        replies.put("v1.2.0homeFollow", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"relation\":\"1\"}}");
        ActivityClubPerson activity = start(ActivityClubPerson.class, new Intent().putExtra("clubId", "51"));

        // The member list is requested for the club id passed in the intent.
        assertTrue(requests("v1.2.0commClubMember").get(0).contains("clubId=51"));
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "阿山"));

        // The first view labelled "+ 关注" must belong to user 8 rather than the logged-in user 7,
        // because the follow request is checked for userId=8 and isFollow=1. After settling, the
        // label must have changed to "已关注".
        Views.withText(activity.getWindow().getDecorView(), "+ 关注").performClick();
        settle();

        String follow = requests("v1.2.0homeFollow").get(0);
        assertTrue(follow, follow.contains("isFollow=1") && follow.contains("userId=8"));
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "已关注"));
    }
}
