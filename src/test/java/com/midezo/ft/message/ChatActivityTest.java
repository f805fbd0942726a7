/*
 * Exercises ChatActivity against the chat client prepared by ActivityMessageTest's helpers. The
 * screen is started with the partner's id, and sometimes a nickname, as extras, and the tests read
 * both its message list and the chat client's own state. Logins and earlier messages are set up
 * before start because the screen loads the conversation when it opens. The chat client is logged
 * out after every test.
 */
package com.midezo.ft.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.net.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Chat one-to-one: the typed text reaches the other user with the sender's details; replies show up; the chat opens
 * for a guest, and after a restart for the user logged in before.
 */
public class ChatActivityTest extends JobTestCase {

    @After
    public void logOutChat() {
        EMClient.getInstance().logout(true);
    }

    @Test
    public void sendsTheTypedTextAndShowsTheReply() {
        ActivityMessageTest.logInChat("hx_c200");
        // Becomes the from_nickName that the sent message must carry.
        AppPreferences.getInstance().setUserName("Me");
        Intent intent = new Intent();
        intent.putExtra("to_userId", "hx_c300");
        intent.putExtra("to_nickName", "Ann");
        ChatActivity activity = start(ChatActivity.class, intent);
        assertEquals("Ann", text(activity, R.id.tv_chat_title));

        ((EditText) activity.findViewById(R.id.et_chat_input)).setText("你好");
        click(activity, R.id.bt_chat_send);

        ListView list = (ListView) activity.findViewById(R.id.lv_chat_message);
        assertEquals(1, list.getAdapter().getCount());
        // The input box is emptied after a send. The list item is the EMMessage itself, so its
        // chat fields can be read directly.
        assertEquals("", text(activity, R.id.et_chat_input));
        EMMessage sent = (EMMessage) list.getAdapter().getItem(0);
        assertEquals("hx_c300", sent.getTo());
        assertEquals("Me", sent.getStringAttribute("from_nickName", null));
        // to_nickName comes from the intent extra, not from the chat client.
        assertEquals("Ann", sent.getStringAttribute("to_nickName", null));

        ActivityMessageTest.receive("hx_c300", "hx_c200", "Ann", "在的");
        settle();

        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is built on demand through the adapter, so the check does not depend on the
        // ListView having laid it out.
        TextView reply = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_chat_content);
        assertEquals("在的", reply.getText().toString());
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation("hx_c300", EMConversation.EMConversationType.Chat, false);
        // A reply that arrives while its chat is open must leave no unread count on the
        // conversation.
        assertEquals(0, conversation.getUnreadMsgCount());
    }

    @Test
    public void tappingTheOtherUsersAvatarOpensTheirHomePage() {
        // With chat id midezo_302, the home page must get userId 302, which is only the digits.
        ActivityMessageTest.logInChat("midezo_202");
        ActivityMessageTest.receive("midezo_302", "midezo_202", "Ann", "你好");
        Intent intent = new Intent();
        intent.putExtra("to_userId", "midezo_302");
        // No to_nickName is given here, and the message received before start is row 0 of the
        // list.
        ChatActivity activity = start(ChatActivity.class, intent);

        ListView list = (ListView) activity.findViewById(R.id.lv_chat_message);
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_chat_userhead).performClick();

        Intent home = nextStarted(activity);
        assertEquals(ActivityUserHomePage.class.getName(), home.getComponent().getClassName());
        assertEquals("302", home.getStringExtra("userId"));
    }

    @Test
    public void aGuestOpensTheChat() {
        // No chat login at all: a guest still gets the title from to_nickName and an empty message
        // list.
        Intent intent = new Intent().putExtra("to_userId", "midezo_8").putExtra("to_nickName", "Ann");
        ChatActivity activity = start(ChatActivity.class, intent);

        assertEquals("Ann", text(activity, R.id.tv_chat_title));
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_chat_message)).getAdapter().getCount());
    }

    @Test
    public void theChatLoginOutlastsARestartOfTheApp() {
        ActivityMessageTest.logInChat("hx_c202");
        ActivityMessageTest.receive("hx_c302", "hx_c202", "Ann", "在吗");
        // Initialises the client again, as the application does when it starts, and the screen
        // must still find the earlier message, so the chat login has to survive that.
        EMClient.getInstance().init(RuntimeEnvironment.getApplication(), new EMOptions()); // as BaseApplication at a start

        ChatActivity activity = start(ChatActivity.class, new Intent().putExtra("to_userId", "hx_c302"));

        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_chat_message)).getAdapter().getCount());
    }

    @Test
    public void anEmptyTextIsNotSent() {
        ActivityMessageTest.logInChat("hx_c201");
        Intent intent = new Intent();
        intent.putExtra("to_userId", "hx_c301");
        ChatActivity activity = start(ChatActivity.class, intent);

        // Sending with an empty input must add nothing to the list.
        click(activity, R.id.bt_chat_send);

        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_chat_message)).getAdapter().getCount());
        // Without to_nickName, the title falls back to the partner's chat id.
        assertEquals("hx_c301", text(activity, R.id.tv_chat_title));
    }
}
