/*
 * Starts the launcher tab host under different stored states: a logged-in user whose saved
 * identity mode is 1 is forwarded to the club tab host, a guest is not, whatever the mode. The
 * unread badge test logs into chat first and always logs out in finally, so no chat session leaks
 * into other tests.
 */
package com.midezo.ft.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityBossTabHost;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.message.ActivityMessageTest;
import com.midezo.ft.net.AppPreferences;

import org.junit.Test;

/**
 * Opening the app: the launcher keeps a guest on the user tabs, a user who left in club mode goes to club mode,
 * and the messages tab counts the unread messages.
 */
public class OpenTheAppTest extends JobTestCase {

    @Test
    public void aUserWhoLeftInClubModeReturnsToIt() {
        logIn("tk1", "1");
        // Mode 1 together with a session is what makes the launcher forward to the club tabs and
        // finish.
        AppPreferences.getInstance().setIdentityMode(1);
        MainActivityTabHost launcher = start(MainActivityTabHost.class, null);
        assertEquals(MainActivityBossTabHost.class.getName(), nextStarted(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aGuestStaysOnTheUserTabsWhateverTheSavedMode() {
        AppPreferences.getInstance().setIdentityMode(1);
        MainActivityTabHost launcher = start(MainActivityTabHost.class, null);
        assertFalse(launcher.isFinishing());
        // Drains every Intent the launcher started, so no start of the club tab host can slip past
        // the check.
        for (Intent next = nextStarted(launcher); next != null; next = nextStarted(launcher)) {
            assertFalse(MainActivityBossTabHost.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void aMessageReceivedShowsTheUnreadCountOnTheMessagesTab() {
        ActivityMessageTest.logInChat("open-app-1");
        try {
            MainActivityTabHost launcher = start(MainActivityTabHost.class, null);
            // The badge starts out INVISIBLE, not GONE; after one received message and settle() it
            // is visible and shows "1".
            assertEquals(View.INVISIBLE, launcher.findViewById(R.id.iv_message_num).getVisibility());
            ActivityMessageTest.receive("open-app-friend", "open-app-1", "Friend", "你好");
            settle();
            assertEquals(View.VISIBLE, launcher.findViewById(R.id.iv_message_num).getVisibility());
            assertEquals("1", text(launcher, R.id.iv_message_num));
        } finally {
            EMClient.getInstance().logout(true);
        }
    }
}
