/*
 * Checks the friend list against canned replies keyed by endpoint. The first test checks that the
 * list request carries the login token and reads the name in row 0. It then taps that row's
 * message button and checks the chat intent, and taps the title-bar icon to reach the
 * phone-contacts list. The second test checks that an empty list swaps the list for the blank
 * page.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.activity.myself.friends.ActivityMobileFriendsList;
import com.midezo.ft.activity.myself.friends.ActivityMyFriend;

import org.junit.Test;

/** My friends are listed and a tap on 发消息 opens the chat with that friend; the phone-contacts page opens. */
public class ActivityMyFriendTest extends JobTestCase {

    @Test
    public void listsFriendsAndOpensTheChat() {
        logIn("tok", "200");
        // A single friend with userId 300. The chat extra asserted below is built from this id, so
        // changing one means changing the other.
        replies.put("v1.2.0myFriendList", "{\"rescode\":0,\"resdata\":[{\"userId\":\"300\",\"nickname\":\"Ann\","
                + "\"headimg\":\"\",\"userIndex\":\"1\"}]}");
        ActivityMyFriend activity = start(ActivityMyFriend.class, null);

        assertTrue(requests("v1.2.0myFriendList").get(0).contains("token=tok"));
        // This reads the row holder directly, so the row must already be laid out when start
        // returns; otherwise the holder lookup gives null.
        View row = ((RecyclerView) activity.findViewById(R.id.rl_my_friend_list)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_my_friend_name)).getText().toString());
        row.findViewById(R.id.tv_my_friend_send_message).performClick();
        Intent chat = nextStarted(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target is the server userId with the prefix midezo_, so 300 becomes midezo_300;
        // the nickname passes through unchanged.
        assertEquals("midezo_300", chat.getStringExtra("to_userId"));
        assertEquals("Ann", chat.getStringExtra("to_nickName"));

        // Uses the shared title-bar icon id, iv_base_more, which on this screen leads to
        // ActivityMobileFriendsList.
        click(activity, R.id.iv_base_more);
        assertEquals(ActivityMobileFriendsList.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void noFriendsShowsTheBlankPage() {
        logIn("tok", "200");
        // An empty resdata array is the input that switches the screen to the blank page.
        replies.put("v1.2.0myFriendList", "{\"rescode\":0,\"resdata\":[]}");
        ActivityMyFriend activity = start(ActivityMyFriend.class, null);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.nest_blank_page).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_my_friend_list).getVisibility());
    }
}
