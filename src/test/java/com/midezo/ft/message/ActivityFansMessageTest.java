/*
 * Checks the new-fan notices: the request carries pId=26, each row shows the follower's nickname,
 * and clicking a row opens that user's home page with the row's userId.
 */
package com.midezo.ft.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.activity.message.ActivityFansMessage;

import org.junit.Test;

/** The new-fan notices list who followed me and open their page. */
public class ActivityFansMessageTest extends JobTestCase {

    @Test
    public void listsNewFansAndOpensOne() {
        logIn("tok", "200");
        // A single row for follower 300 with typeId "26" and an empty head image.
        replies.put("v1.2.0msgIndex", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"userId\":\"300\",\"nickname\":\"Ann\","
                + "\"typeId\":\"26\",\"time\":\"10:30\",\"headimg\":\"\"}]}");
        ActivityFansMessage activity = start(ActivityFansMessage.class, null);

        assertTrue(requests("v1.2.0msgIndex").get(0).contains("pId=26"));
        View row = ((RecyclerView) activity.findViewById(R.id.rl_client_list_layout)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_like_message_name)).getText().toString());

        row.findViewById(R.id.rl_like_message_layout).performClick();
        Intent user = nextStarted(activity);
        assertEquals(ActivityUserHomePage.class.getName(), user.getComponent().getClassName());
        // The id comes from the row's userId field, so "300" proves the row's own data was passed
        // on.
        assertEquals("300", user.getStringExtra("userId"));
    }
}
