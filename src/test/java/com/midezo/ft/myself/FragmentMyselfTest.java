/*
 * Drives the main tab host with Robolectric and checks what the "me" tab shows or starts. Each
 * test logs in, queues a MyInfo reply from one template, opens the tab and inspects its labels and
 * started intents. The template takes a result code and a message, so the same body serves both
 * the normal path and the rejected-token path. grantLastRequest is shared with other tests: it
 * answers the runtime-permission request that a tapped row raises, so that the row's screen can
 * start. Started intents are read in order through nextStarted, so tests drain the ones the tab
 * starts by itself before checking the one a tap causes.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.login.ActivityLogin;
import com.midezo.ft.activity.message.ActivityMessage;
import com.midezo.ft.activity.myself.ActivitySetting;
import com.midezo.ft.activity.myself.attestation.ActivityRealNameAuthentication;
import com.midezo.ft.activity.myself.attestation.ActivitySelectId;
import com.midezo.ft.activity.myself.friends.ActivityMyFriend;
import com.midezo.ft.net.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The "me" tab shows my profile and counts from the server, keeps my attestation status for the attestation
 * screens and opens its rows; a rejected token logs me out.
 */
public class FragmentMyselfTest extends JobTestCase {

    /**
     * Template for the MyInfo reply. String.format fills the first %s with rescode and the second
     * with resmsg. The body counts 2 friends, 5 followed and 3 fans, and the first test reads
     * these counts back from the tab's labels.
     */
    private static final String MY_INFO = "{\"rescode\":%s,\"resmsg\":\"%s\",\"resdata\":{\"messageNewNum\":\"1\","
            + "\"fd_new\":\"0\",\"userId\":\"200\",\"nickname\":\"测试用户\",\"headimg\":\"\",\"userLevel\":\"1\","
            + "\"userIndex\":\"2\",\"follower_number\":\"5\",\"fans_number\":\"3\",\"fans_new\":\"0\","
            + "\"friend_number\":\"2\",\"is_business\":\"0\",\"isCreatClub\":\"0\",\"isReal\":\"0\"}}";

    @Test
    public void showsMyProfileAndOpensTheMessages() {
        logIn("tok", "200");
        replies.put("v1.2.0productbMyInfo", String.format(MY_INFO, "0", ""));
        MainActivityTabHost activity = start(MainActivityTabHost.class, null);

        click(activity, R.id.main_bottom_myself);

        // The name and the three counts must come from the reply's nickname, friend_number,
        // follower_number and fans_number fields.
        assertEquals("测试用户", text(activity, R.id.tv_myself_name));
        assertEquals("2", text(activity, R.id.tv_myself_friend));
        assertEquals("5", text(activity, R.id.tv_myself_attention));
        assertEquals("3", text(activity, R.id.tv_myself_fans));
        // Discards the earliest started intent, so the assertion after the tap sees the intent
        // that the message row starts.
        nextStarted(activity);
        click(activity, R.id.rl_myself_message_list);
        assertEquals(ActivityMessage.class.getName(), nextStarted(activity).getComponent().getClassName());

        // The attestation screen is started on its own. Tapping its personal row must lead to
        // real-name authentication.
        ActivitySelectId attestation = start(ActivitySelectId.class, null);
        click(attestation, R.id.rl_personage_bg);
        assertEquals(ActivityRealNameAuthentication.class.getName(), nextStarted(attestation).getComponent().getClassName());
    }

    @Test
    public void leavingBeforeMyProfileArrivesDoesNotCrash() {
        logIn("tok", "200");
        replies.put("v1.2.0productbMyInfo", String.format(MY_INFO, "0", ""));
        // Builds the activity by hand instead of through start, so that it can be paused, stopped
        // and destroyed before settle delivers the pending reply.
        ActivityController<MainActivityTabHost> tabs = Robolectric.buildActivity(MainActivityTabHost.class).setup();
        tabs.get().findViewById(R.id.main_bottom_myself).performClick();
        tabs.pause().stop().destroy();
        settle();
        // Exactly one request went out. The test passes as long as delivering that reply to the
        // destroyed tab throws nothing.
        assertEquals(1, requests("v1.2.0productbMyInfo").size());
    }

    @Test
    public void friendsAndSettingsOpenOnTheTapThatAsksOnceGranted() {
        logIn("tok", "200");
        replies.put("v1.2.0productbMyInfo", String.format(MY_INFO, "0", ""));
        MainActivityTabHost activity = start(MainActivityTabHost.class, null);
        click(activity, R.id.main_bottom_myself);
        // Drains every intent started so far, so the intents checked below can only come from the
        // taps.
        while (nextStarted(activity) != null) {
        }

        click(activity, R.id.ll_myself_friend);
        // The friend row asks for a permission before anything else. Its screen must start from
        // that same tap once the grant comes back, without a second tap.
        grantLastRequest(activity);
        assertEquals(ActivityMyFriend.class.getName(), nextStarted(activity).getComponent().getClassName());

        click(activity, R.id.iv_myself_step);
        grantLastRequest(activity);
        assertEquals(ActivitySetting.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** Grants what the activity asked for last and answers it through the activity, as the system does. */
    public static void grantLastRequest(Activity activity) {
        Intent asked = nextStarted(activity);
        // The permission request shows up as a started intent with the platform's
        // request-permissions action. Its names extra lists what was asked for.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(activity.getApplication()).grantPermissions(names);
        // The results array is new int[n], which holds n zeros, and zero is PERMISSION_GRANTED. So
        // for a request of two names the activity sees both as granted.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        // Runs queued work so that the activity's reaction to the grant, such as starting a
        // screen, happens before the caller asserts.
        settle();
    }

    @Test
    public void aRejectedTokenLogsOut() {
        logIn("old", "200");
        // Rescode 2007 with a message must make the tab toast that message, clear the stored login
        // and leave the name label empty.
        replies.put("v1.2.0productbMyInfo", String.format(MY_INFO, "2007", "请重新登录"));
        MainActivityTabHost activity = start(MainActivityTabHost.class, null);

        click(activity, R.id.main_bottom_myself);

        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPreferences.getInstance().isLoginSuccess());
        assertEquals("", text(activity, R.id.tv_myself_name));
        while (nextStarted(activity) != null) {
        }
        // After the logout, the message row must lead to the login screen instead of the messages.
        click(activity, R.id.rl_myself_message_list);
        assertEquals(ActivityLogin.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
