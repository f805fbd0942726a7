/*
 * Checks the update prompt raised when MainActivityTabHost starts and calls init.php once. init
 * builds that reply with a chosen version_id and fixed notes, and updateNotes looks for a showing
 * dialog that holds the notes view. A version_id of 2 must show the dialog with the notes, while 1
 * must show none.
 */
package com.midezo.ft.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityTabHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The version check at the start: init.php's newer version_id shows the update dialog with its notes; the same one doesn't. */
public class VersionCheckTest extends JobTestCase {

    private static String init(String versionId) {
        return "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"apk_url\":\"\",\"version_id\":\"" + versionId
                + "\",\"version_des\":\"修复了已知问题\"}}";
    }

    /** The shown dialog that has the update notes, or null. */
    private static TextView updateNotes() {
        // Every dialog shown during the test is searched, and a match must both own tv_update_info
        // and still be showing, so a dismissed update dialog counts as none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView notes = dialog.findViewById(R.id.tv_update_info);
            if (notes != null && dialog.isShowing()) {
                return notes;
            }
        }
        return null;
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        replies.put("v1.1.6/init.php", init("2"));
        start(MainActivityTabHost.class, null);

        assertEquals(1, requests("v1.1.6/init.php").size());
        TextView notes = updateNotes();
        assertTrue(notes != null);
        assertEquals("修复了已知问题", notes.getText().toString());
    }

    @Test
    public void currentVersionShowsNoDialog() {
        replies.put("v1.1.6/init.php", init("1"));
        start(MainActivityTabHost.class, null);

        assertEquals(1, requests("v1.1.6/init.php").size());
        assertNull(updateNotes());
    }
}
