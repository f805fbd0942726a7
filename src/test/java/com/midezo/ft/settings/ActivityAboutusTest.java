/*
 * Drives the settings screen's about-us row: the tap must start ActivityAboutus, and that
 * activity, started with the very intent the tap produced, must show the version label, which ties
 * the test to the app's version name of 1.0.
 */
package com.midezo.ft.settings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.ActivitySetting;
import com.midezo.ft.activity.myself.setting.ActivityAboutus;

import org.junit.Test;

/** "about us" from the settings screen shows the app's version name. */
public class ActivityAboutusTest extends JobTestCase {

    @Test
    public void showsTheVersionName() {
        ActivitySetting setting = start(ActivitySetting.class, null);
        click(setting, R.id.rl_myself_setting_aboutus);
        Intent next = nextStarted(setting);
        assertEquals(ActivityAboutus.class.getName(), next.getComponent().getClassName());

        ActivityAboutus activity = start(ActivityAboutus.class, next);
        assertEquals("当前版本号:1.0", text(activity, R.id.tv_setting_code));
    }
}
