/*
 * Checks that a chat message received before the conversation list opens appears as one row
 * showing the sender's name, and that clicking the row starts ChatActivity aimed at the sender.
 */
package com.midezo.ft.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.message.ActivityEaseConversationList;
import com.midezo.ft.activity.message.ChatActivity;

import org.junit.After;
import org.junit.Test;

/** The conversation list shows each chat with the other user's name and opens it. */
public class ActivityEaseConversationListTest extends JobTestCase {

    /**
     * Logging out of chat after each test keeps the session and its conversation from reaching
     * other tests.
     */
    @After
    public void logOutChat() {
        EMClient.getInstance().logout(true);
    }

    @Test
    public void showsConversationsAndOpensOne() {
        ActivityMessageTest.logInChat("hx_e200");
        // The message goes from hx_e300 to the logged-in hx_e200, so hx_e300 is the peer the row
        // must open.
        ActivityMessageTest.receive("hx_e300", "hx_e200", "Ann", "你好");

        ActivityEaseConversationList activity = start(ActivityEaseConversationList.class, null);

        ListView list = (ListView) activity.findViewById(R.id.ec_conversation_list);
        assertEquals(1, list.getAdapter().getCount());
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_conversation_name);
        assertEquals("Ann", name.getText().toString());

        list.performItemClick(null, 0, 0);
        Intent chat = nextStarted(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx_e300", chat.getStringExtra("to_userId"));
        // The extra must be present and equal to 1; reading it with a default of 0 makes a missing
        // extra fail.
        assertEquals(1, chat.getIntExtra("chatType", 0));
    }
}
