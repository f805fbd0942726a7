/*
 * Loads the follow list from follow.php and works the first row's button as a toggle. Each tap
 * sends homeFollow and then waits with settle. The test checks both the request sent and the
 * button text after that request has been answered. The two taps, unfollow and then follow, are
 * checked in order by request index 0 and 1.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.ActivityMyInterest;

import org.junit.Test;

/** The people I follow are listed; unfollowing one tells the server and turns its button to 关注, and back. */
public class ActivityMyInterestTest extends JobTestCase {

    @Test
    public void unfollowsAndFollowsAgain() {
        logIn("tok", "200");
        // One row, userid 300, with eachother 0. The button still starts as 已关注, because every row
        // here is someone already followed.
        replies.put("v1.1.6/follow.php", "{\"rescode\":0,\"resdata\":[{\"userid\":\"300\",\"nickname\":\"Ann\","
                + "\"headimg\":\"\",\"userIndex\":\"1\",\"eachother\":\"0\"}]}");
        // The same success reply answers both the unfollow and the follow request.
        replies.put("v1.2.0homeFollow", "{\"rescode\":0,\"resmsg\":\"\"}");
        ActivityMyInterest activity = start(ActivityMyInterest.class, null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl_my_friend_list);
        assertEquals("已关注", button(list).getText().toString());

        button(list).performClick();
        // The button text changes only once the reply is handled, so settle runs before the
        // request list and the label are read.
        settle();
        // isFollow=0 asks to unfollow; the second tap below must send isFollow=1 as the second
        // recorded request.
        assertTrue(requests("v1.2.0homeFollow").get(0).contains("isFollow=0"));
        assertTrue(requests("v1.2.0homeFollow").get(0).contains("userId=300"));
        assertEquals("关注", button(list).getText().toString());

        button(list).performClick();
        settle();
        assertTrue(requests("v1.2.0homeFollow").get(1).contains("isFollow=1"));
        assertEquals("已关注", button(list).getText().toString());
    }

    /**
     * Looks the button up again on every call instead of keeping one reference. On this screen the
     * send-message id holds the follow toggle.
     */
    private static TextView button(RecyclerView list) {
        return (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_my_friend_send_message);
    }
}
