/*
 * Drives the message hub with canned unread counts and a faked chat partner. logInChat signs in to
 * both the app and the Hyphenate chat client, and receive adds an incoming text; each test then
 * starts ActivityMessage and checks what it shows and launches. Both helpers are public static and
 * are reused by the other chat tests, which likewise log the chat client out after every test.
 */
package com.midezo.ft.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.message.ActivityCommentMessage;
import com.midezo.ft.activity.message.ActivityMessage;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.net.AppPreferences;

import org.junit.After;
import org.junit.Test;

/** The message hub shows the server's unread counts and the chat conversations, and opens both. */
public class ActivityMessageTest extends JobTestCase {

    @After
    public void logOutChat() {
        // Ends the chat session opened by logInChat, so the next test does not start already
        // signed in.
        EMClient.getInstance().logout(true);
    }

    @Test
    public void showsCountsAndConversationsAndOpensTheChat() {
        // Counts arrive as strings. Comment is 0, so its badge must be hidden, while zan and fans
        // give the badges 2 and 5.
        replies.put("v1.2.0msgShow", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":{\"zan\":{\"num\":\"2\"},"
                + "\"comment\":{\"num\":\"0\"},\"fans\":{\"num\":\"5\"},\"ask\":{\"num\":\"0\"},"
                + "\"notice\":{\"num\":\"1\",\"text\":\"欢迎\",\"time\":\"10:30\"}}}");
        logInChat("hx_m200");
        // Done before start so that the conversation already exists when the screen first loads
        // its list.
        receive("hx_m300", "hx_m200", "Ann", "你好");

        ActivityMessage activity = start(ActivityMessage.class, null);

        assertEquals(1, requests("v1.2.0msgShow").size());
        assertEquals("2", text(activity, R.id.tv_message_like_red));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_message_comment_red).getVisibility());
        assertEquals("5", text(activity, R.id.tv_message_fans_red));
        assertEquals("欢迎", text(activity, R.id.tv_message_system_info));
        ListView list = (ListView) activity.findViewById(R.id.ec_conversation_list);
        assertEquals(1, list.getAdapter().getCount());

        // The row carries the partner's chat id and the from_nickName attribute set by receive,
        // and these must reach ChatActivity as to_userId and to_nickName.
        list.performItemClick(null, 0, 0);
        Intent chat = nextStarted(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx_m300", chat.getStringExtra("to_userId"));
        assertEquals("Ann", chat.getStringExtra("to_nickName"));

        click(activity, R.id.rl_message_comment_layout);
        assertEquals(ActivityCommentMessage.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aMessageArrivingWhileOpenJoinsTheList() {
        logInChat("hx_m201");
        ActivityMessage activity = start(ActivityMessage.class, null);
        ListView list = (ListView) activity.findViewById(R.id.ec_conversation_list);
        assertEquals(0, list.getAdapter().getCount());

        receive("hx_m301", "hx_m201", "Bob", "在吗");
        // Runs pending work before checking, so the arrival can reach the list that is already
        // open.
        settle();

        assertEquals(1, list.getAdapter().getCount());
    }

    /** Logs in to the chat service as the login screen does and records the chat user. */
    public static void logInChat(String hxUser) {
        // The app token and user id are derived from the chat name because the \D pattern deletes
        // every non-digit: hx_m200 gives token token-hx_m200 and user id 200.
        logIn("token-" + hxUser, hxUser.replaceAll("\\D", ""));
        EMClient.getInstance().login(hxUser, "pw", new EMCallBack() {
            @Override
            public void onSuccess() {
                // Stores the user the chat client reports, so the app's stored chat id matches the
                // one signed in.
                AppPreferences.getInstance().setHxUserId(EMClient.getInstance().getCurrentUser());
            }

            @Override
            public void onError(int code, String error) {
                // Throws on a failed chat login rather than ignoring it.
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** Another user sends a text, with the attributes the app's chat adds, to the logged-in user. */
    public static void receive(String from, String to, String fromNickName, String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, to);
        // createTxtSendMessage addresses the message to `to`, and overriding the sender makes it
        // read as written by `from`, so the tests can treat it as an incoming message from that
        // user.
        message.setFrom(from);
        message.setAttribute("from_userId", from);
        message.setAttribute("from_nickName", fromNickName);
        message.setAttribute("to_userId", to);
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
