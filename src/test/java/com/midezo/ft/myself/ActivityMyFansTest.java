/*
 * Checks ActivityMyFans. The fans list comes from fans.php, and each row's button follows or
 * unfollows through homeFollow depending on the row's eachother flag. A successful toggle reloads
 * the list and a refused one shows the server's resmsg. A load with no reply must still close the
 * loading dialog and show the blank page.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.ActivityMyFans;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My fans are listed and one is followed back; a refused follow shows the server's message. */
public class ActivityMyFansTest extends JobTestCase {

    @Test
    public void listsFansAndFollowsOneBack() {
        logIn("tok", "200");
        // This reply has no resmsg field, and its user id key is lower-case userid, unlike userId
        // elsewhere.
        replies.put("v1.1.6/fans.php", "{\"rescode\":0,\"resdata\":[{\"userid\":\"300\",\"nickname\":\"Ann\","
                + "\"headimg\":\"\",\"userIndex\":\"1\",\"eachother\":\"0\"}]}");
        replies.put("v1.2.0homeFollow", "{\"rescode\":0,\"resmsg\":\"\"}");
        ActivityMyFans activity = start(ActivityMyFans.class, null);

        View row = row(activity);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_my_friend_name)).getText().toString());
        // eachother 0 gives the follow label, and the click must send isFollow=1.
        assertEquals("关注", ((TextView) row.findViewById(R.id.tv_my_friend_send_message)).getText().toString());
        row.findViewById(R.id.tv_my_friend_send_message).performClick();
        settle();

        String follow = requests("v1.2.0homeFollow").get(0);
        assertTrue(follow, follow.contains("isFollow=1") && follow.contains("userId=300") && follow.contains("token=tok"));
        // The list is fetched again after the successful follow, which gives two fans requests.
        assertEquals(2, requests("v1.1.6/fans.php").size());
    }

    @Test
    public void aRefusedFollowShowsTheServerMessage() {
        logIn("tok", "200");
        replies.put("v1.1.6/fans.php", "{\"rescode\":0,\"resdata\":[{\"userid\":\"300\",\"nickname\":\"Ann\","
                + "\"headimg\":\"\",\"userIndex\":\"1\",\"eachother\":\"1\"}]}");
        // A non-zero rescode, whose resmsg must reach the toast.
        replies.put("v1.2.0homeFollow", "{\"rescode\":1,\"resmsg\":\"操作太频繁\"}");
        ActivityMyFans activity = start(ActivityMyFans.class, null);

        row(activity).findViewById(R.id.tv_my_friend_send_message).performClick();
        settle();

        // eachother 1 makes the click send isFollow=0.
        assertTrue(requests("v1.2.0homeFollow").get(0).contains("isFollow=0"));
        assertEquals("操作太频繁", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFansReplyWithoutBodyClosesTheSpinnerAndShowsTheBlankPage() {
        logIn("tok", "200");
        // No fans.php reply is registered for this test.
        ActivityMyFans activity = start(ActivityMyFans.class, null);

        // The latest dialog is the loading spinner, and it must have been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_backgroud).getVisibility());
    }

    private static View row(ActivityMyFans activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl_my_friend_list);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
