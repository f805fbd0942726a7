/*
 * Checks the messages tab inside MainActivityTabHost rather than the stand-alone hub. After the
 * chat login and one incoming message, opening the tab must fetch the counts with the app token,
 * show only the non-zero badges and list the conversation. The tab must then launch both the chat
 * and the fans list.
 */
package com.midezo.ft.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.message.ActivityFansMessage;
import com.midezo.ft.activity.message.ChatActivity;

import org.junit.After;
import org.junit.Test;

/** In the launcher, the messages tab shows the server's unread counts and the chats, and opens both. */
public class FragmentMessageTest extends JobTestCase {

    @After
    public void logOutChat() {
        EMClient.getInstance().logout(true);
    }

    @Test
    public void messageTabShowsCountsAndChatsAndOpensThem() {
        replies.put("v1.2.0msgShow", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":{\"zan\":{\"num\":\"0\"},"
                + "\"comment\":{\"num\":\"0\"},\"fans\":{\"num\":\"3\"},\"ask\":{\"num\":\"0\"},"
                + "\"notice\":{\"num\":\"1\",\"text\":\"审核通过\",\"time\":\"09:15\"}}}");
        ActivityMessageTest.logInChat("hx_f200");
        ActivityMessageTest.receive("hx_f300", "hx_f200", "Cat", "你好");
        MainActivityTabHost host = start(MainActivityTabHost.class, null);

        // Switches to the messages tab, and the assertions below read the tab's views through the
        // host.
        click(host, R.id.main_bottom_message);

        // The token is the one logInChat derives from the chat name hx_f200.
        assertTrue(requests("v1.2.0msgShow").get(0).contains("token=token-hx_f200"));
        assertEquals("3", text(host, R.id.tv_message_fans_red));
        assertTrue(host.findViewById(R.id.tv_message_fans_red).isShown());
        // zan is 0, so the like badge must not reach the screen, while the fans badge, at 3, does.
        assertFalse(host.findViewById(R.id.tv_message_like_red).isShown());
        assertEquals("审核通过", text(host, R.id.tv_message_system_info));
        ListView chats = (ListView) host.findViewById(R.id.ec_conversation_list);
        assertEquals(1, chats.getAdapter().getCount());

        // A null view and id 0 are enough, because only the position picks the conversation.
        chats.performItemClick(null, 0, 0);
        Intent chat = nextStarted(host);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx_f300", chat.getStringExtra("to_userId"));

        click(host, R.id.rl_message_fans_list);
        assertEquals(ActivityFansMessage.class.getName(), nextStarted(host).getComponent().getClassName());
    }
}
