/*
 * Covers the boss (club) mode host: switching identity between it and the user tab host, showing
 * the fragment that matches each bottom button, the unread badge fed by the chat client, a
 * permission-gated friends screen, and what a rejected or failed profile request does. Most tests
 * log in, register MY_INFO as the profile reply and start the host, whose first screen loads that
 * profile. MY_INFO is package-visible because the product tab tests reuse it. Sticky EventBus
 * events are cleared after each test so one test's posts cannot reach the next.
 */
package com.midezo.ft.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chat.EMClient;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityBossTabHost;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.login.ActivityLogin;
import com.midezo.ft.activity.myself.friends.ActivityMyFriend;
import com.midezo.ft.fragment.FragmentBossMeaasge;
import com.midezo.ft.fragment.FragmentBossMyself;
import com.midezo.ft.fragment.FragmentBossOrder;
import com.midezo.ft.fragment.FragmentBossSpace;
import com.midezo.ft.message.ActivityMessageTest;
import com.midezo.ft.myself.FragmentMyselfTest;
import com.midezo.ft.net.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Switching from the user mode to the club (boss) mode and back; the boss tabs and their unread badge; a rejected
 * token logs out.
 */
public class MainActivityBossTabHostTest extends JobTestCase {

    /**
     * A successful profile reply for user 100 with isCreatClub "1", which the switch-identity path
     * needs to be offered; rescode is a number here, while other replies in these tests send it as
     * a string.
     */
    static final String MY_INFO = "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"messageNewNum\":\"0\",\"fd_new\":\"0\","
            + "\"userId\":\"100\",\"nickname\":\"山野俱乐部\",\"headimg\":\"\",\"userLevel\":\"1\",\"userIndex\":\"2\","
            + "\"follower_number\":\"5\",\"fans_number\":\"3\",\"fans_new\":\"0\",\"friend_number\":\"2\",\"is_business\":\"0\","
            + "\"tod\":\"0\",\"isCreatClub\":\"1\",\"isReal\":\"1\",\"isPayAuth\":\"1\",\"settled\":\"120.00\",\"settlement\":\"35.50\"}}";

    @After
    public void dropStickyEvents() {
        // Sticky events would otherwise still be delivered to the first subscriber in a later
        // test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void clubOwnerSwitchesToBossModeAndBack() {
        logIn("tok-1", "100");
        replies.put("v1.2.0productbMyInfo", MY_INFO);
        MainActivityTabHost user = start(MainActivityTabHost.class, null);
        click(user, R.id.main_bottom_myself);
        click(user, R.id.rl_myself_switch_identity);

        // Switching from the user side starts the boss host, stores identity mode 1 and finishes
        // the user host; switching back stores mode 0.
        Intent next = nextStarted(user);
        assertEquals(MainActivityBossTabHost.class.getName(), next.getComponent().getClassName());
        assertEquals(1, AppPreferences.getInstance().getIdentityMode());
        assertTrue(user.isFinishing());

        // The boss host is started with the very Intent the user host built, so any extras it
        // carries are exercised.
        MainActivityBossTabHost boss = start(MainActivityBossTabHost.class, next);
        assertEquals(FragmentBossMyself.class, BossScreens.shownTab(boss).getClass());
        assertEquals("山野俱乐部", text(boss, R.id.tv_boss_myself_name));
        click(boss, R.id.rl_boss_myself_switch_identity);

        assertEquals(MainActivityTabHost.class.getName(), nextStarted(boss).getComponent().getClassName());
        assertEquals(0, AppPreferences.getInstance().getIdentityMode());
        assertTrue(boss.isFinishing());
    }

    @Test
    public void eachBossTabShowsItsFragment() {
        logIn("tok-1", "100");
        replies.put("v1.2.0productbMyInfo", MY_INFO);
        replies.put("v1.2.0bOrderIndex", "{\"rescode\":0,\"resdata\":[]}");
        replies.put("v1.2.0myProductIndex", "{\"rescode\":\"0\",\"resdata\":[]}");
        MainActivityBossTabHost boss = start(MainActivityBossTabHost.class, null);

        // Buttons and expected fragment classes are paired by index, so both arrays must keep the
        // same order and length.
        int[] buttons = {R.id.main_bottom_boss_order, R.id.main_bottom_boss_space, R.id.main_bottom_boss_message,
                R.id.main_bottom_boss_myself};
        Class<?>[] tabs = {FragmentBossOrder.class, FragmentBossSpace.class, FragmentBossMeaasge.class,
                FragmentBossMyself.class};
        for (int i = 0; i < buttons.length; i++) {
            click(boss, buttons[i]);
            assertEquals(tabs[i], BossScreens.shownTab(boss).getClass());
            assertTrue(BossScreens.shownTab(boss).getView().isShown());
        }
    }

    @Test
    public void aMessageReceivedShowsTheUnreadCountOnTheBadge() {
        ActivityMessageTest.logInChat("boss-badge-100");
        replies.put("v1.2.0productbMyInfo", MY_INFO);
        // The chat login is undone in finally so a failed assertion cannot leave a session open
        // for later tests.
        try {
            MainActivityBossTabHost boss = start(MainActivityBossTabHost.class, null);
            // The badge starts invisible with no unread messages, then shows the count "1" after
            // one received message.
            assertEquals(View.INVISIBLE, boss.findViewById(R.id.iv_message_num).getVisibility());
            ActivityMessageTest.receive("boss-badge-guest", "boss-badge-100", "Guest", "你好");
            settle();
            assertEquals(View.VISIBLE, boss.findViewById(R.id.iv_message_num).getVisibility());
            assertEquals("1", text(boss, R.id.iv_message_num));
        } finally {
            EMClient.getInstance().logout(true);
        }
    }

    @Test
    public void friendsOpenOnTheTapThatAsksOnceGranted() {
        logIn("tok-1", "100");
        replies.put("v1.2.0productbMyInfo", MY_INFO);
        MainActivityBossTabHost boss = start(MainActivityBossTabHost.class, null);
        // Drains every activity the host started while opening, so the nextStarted call after the
        // friends tap returns the friends screen and not an earlier one.
        while (nextStarted(boss) != null) {
        }

        click(boss, R.id.ll_boss_myself_friend);
        // The friends screen opens only after the permission request raised by the tap is granted.
        FragmentMyselfTest.grantLastRequest(boss);
        assertEquals(ActivityMyFriend.class.getName(), nextStarted(boss).getComponent().getClassName());
    }

    @Test
    public void rejectedTokenLogsOutAndTheNextTapGoesToLogin() {
        logIn("tok-old", "100");
        // Rescode 2007 marks the token as rejected: its resmsg is toasted, the login flag is
        // cleared and the name shows the login prompt.
        replies.put("v1.2.0productbMyInfo", "{\"rescode\":2007,\"resmsg\":\"登录已过期\",\"resdata\":null}");
        MainActivityBossTabHost boss = start(MainActivityBossTabHost.class, null);

        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        assertEquals("去登录", text(boss, R.id.tv_boss_myself_name));
        assertEquals(false, AppPreferences.getInstance().isLoginSuccess());
        click(boss, R.id.iv_boss_myself_step);
        assertEquals(ActivityLogin.class.getName(), nextStarted(boss).getComponent().getClassName());
    }

    @Test
    public void aFailedProfileLoadLeavesTheMyselfTabUp() {
        logIn("tok-1", "100");
        // no reply for productbMyInfo: the request fails without a body
        MainActivityBossTabHost boss = start(MainActivityBossTabHost.class, null);

        // With no reply registered the profile request fails, yet the myself tab is still the one
        // shown.
        assertEquals(FragmentBossMyself.class, BossScreens.shownTab(boss).getClass());
        assertTrue(BossScreens.shownTab(boss).getView().isShown());
    }
}
