/*
 * Loads a user's page from personalPage for userId 300 and checks the name, the placeholder for an
 * empty description and the follow label. Tapping follow sends homeFollow and makes the page fetch
 * personalPage again. The label therefore comes from the server's reply, not from the tap. The
 * relation row then opens ActivityRelationship with the same userId.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityPersonalHomepage;
import com.midezo.ft.activity.index.ActivityRelationship;

import org.junit.Test;

/** The legacy personal page shows the user, follows them (from the server's state) and opens the relationship chain. */
public class ActivityPersonalHomepageTest extends JobTestCase {

    @Test
    public void showsTheUserFollowsAndOpensTheRelationship() {
        logIn("tok", "200");
        // personaldesc is empty, so the page shows its placeholder text; isFollow 0 gives the
        // label 关注.
        replies.put("v1.2.0personalPage", "{\"rescode\":0,\"resdata\":{\"userId\":\"300\",\"nickname\":\"Ann\","
                + "\"headimg\":\"\",\"personaldesc\":\"\",\"isFollow\":\"0\"}}");
        replies.put("v1.2.0homeFollow", "{\"rescode\":0,\"resmsg\":\"\"}");
        ActivityPersonalHomepage activity = start(ActivityPersonalHomepage.class, new Intent().putExtra("userId", "300"));

        assertEquals("Ann", text(activity, R.id.tv_personal_homepage_name));
        assertEquals("暂无个人介绍", text(activity, R.id.tv_personal_homepage_message));
        assertEquals("关注", text(activity, R.id.tv_personal_homepage_attention));

        click(activity, R.id.rl_personal_homepage_attention);
        String follow = requests("v1.2.0homeFollow").get(0);
        assertTrue(follow, follow.contains("isFollow=1") && follow.contains("userId=300"));
        // Two personalPage requests: one on start and one reload after the follow succeeds. The
        // reply is unchanged, so the label still follows the server.
        assertEquals(2, requests("v1.2.0personalPage").size());

        click(activity, R.id.rl_personal_homepage_relation);
        Intent relation = nextStarted(activity);
        assertEquals(ActivityRelationship.class.getName(), relation.getComponent().getClassName());
        // The relationship screen gets the userId extra that the page was started with.
        assertEquals("300", relation.getStringExtra("userId"));
    }
}
