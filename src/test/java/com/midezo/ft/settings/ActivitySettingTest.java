/*
 * Checks the settings screen's rows by starting it, clicking a row and checking the dialog, label
 * or next intent. The cache test writes a file of known size into the cache before start, so the
 * size label has a predictable value. The two customer-service tests differ only in whether
 * CALL_PHONE was granted, and both expect a dial intent.
 */
package com.midezo.ft.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.ActivitySetting;
import com.midezo.ft.utils.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screen's rows: the cache size and clearing it, the update notes page, customer service. */
public class ActivitySettingTest extends JobTestCase {

    @Test
    public void clearCacheRowShowsTheSizeAndEmptiesTheCache() throws Exception {
        // The file goes in an img folder under the app's cache dir, which the cache row measures
        // and later removes.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
            // 1536 bytes is 1536 / 1024 = 1.5 kilobytes, shown with two decimals as 1.50K.
            out.write(new byte[1536]);
        }
        ActivitySetting activity = start(ActivitySetting.class, null);
        // The size is read when the activity starts, so the file must be written first.
        assertEquals("1.50K", text(activity, R.id.tv_setting_cache));

        click(activity, R.id.rl_myself_setting_cache);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The yes button of the confirm dialog starts the clearing.
        dialog.findViewById(R.id.yes).performClick();
        settle();

        // The whole img folder is gone, not only the file inside it.
        assertFalse(dir.exists());
        // With nothing left the label falls to 0K, without decimals.
        assertEquals("0K", text(activity, R.id.tv_setting_cache));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateRowOpensTheUpdateNotesPage() {
        ActivitySetting activity = start(ActivitySetting.class, null);
        click(activity, R.id.rl_myself_setting_update);

        Intent next = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // Only the path end is checked, so the host part of the url can change.
        assertTrue(next.getStringExtra("url").endsWith("/h5/infoList.php"));
    }

    @Test
    public void customerServiceRowDialsFromItsDialog() {
        // Granting CALL_PHONE before start means no permission prompt stands between the row and
        // its dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ActivitySetting activity = start(ActivitySetting.class, null);
        click(activity, R.id.rl_myself_setting_message);

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confrim).performClick();
        settle();

        assertFalse(dialog.isShowing());
        // ACTION_DIAL only opens the dialer, so it is the expected intent whether or not the
        // permission exists.
        assertEquals(Intent.ACTION_DIAL, nextStarted(activity).getAction());
    }

    @Test
    public void aUserWhoDeniesTheCallPermissionStillDialsCustomerService() {
        // CALL_PHONE is not granted here, so the row leads to a permission prompt.
        ActivitySetting activity = start(ActivitySetting.class, null);

        click(activity, R.id.rl_myself_setting_message);
        denyTheCallPermissionAndConfirm(activity);
        settle();

        // A refused permission still ends in ACTION_DIAL.
        assertEquals(Intent.ACTION_DIAL, nextStarted(activity).getAction());
    }
}
