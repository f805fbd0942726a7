/*
 * Checks that the settings logout row empties every stored session field, opens the login screen
 * and closes settings.
 */
package com.midezo.ft.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.login.ActivityLogin;
import com.midezo.ft.activity.myself.ActivitySetting;
import com.midezo.ft.net.AppPreferences;

import org.junit.Test;

/**
 * Logging out from the settings' logout row. The logout on a rejected token (2007) is in
 * myself/FragmentMyselfTest.
 */
public class LogOutTest extends JobTestCase {

    /**
     * Logged out means all three id fields read as empty strings and the login flag is false.
     */
    private static void assertLoggedOut() {
        AppPreferences preferences = AppPreferences.getInstance();
        assertFalse(preferences.isLoginSuccess());
        assertEquals("", preferences.getToken());
        assertEquals("", preferences.getUserId());
        assertEquals("", preferences.getHxUserId());
    }

    @Test
    public void theLogoutRowClearsTheSessionAndOpensTheLogin() {
        logIn("tk1", "1");
        // The hx id is set explicitly, so that finding it empty afterwards shows that logout
        // cleared it.
        AppPreferences.getInstance().setHxUserId("hx1");
        ActivitySetting activity = start(ActivitySetting.class, null);
        click(activity, R.id.rl_myself_setting_logout);

        assertLoggedOut();
        assertEquals(ActivityLogin.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
