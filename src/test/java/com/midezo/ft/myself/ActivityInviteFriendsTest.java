/*
 * Checks ActivityInviteFriends. It requests the invite code with the login token and shows the
 * code from the reply, and the copy button puts the code on the clipboard with a confirming toast.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.friends.ActivityInviteFriends;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My invite code is shown from the server and copied for a friend. */
public class ActivityInviteFriendsTest extends JobTestCase {

    @Test
    public void showsAndCopiesMyInviteCode() {
        logIn("tok", "200");
        // Here resdata is the code itself as a plain string, not an object.
        replies.put("v1.1.6/invitecode.php", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":\"FT2026\"}");
        ActivityInviteFriends activity = start(ActivityInviteFriends.class, null);

        assertTrue(requests("v1.1.6/invitecode.php").get(0).contains("token=tok"));
        assertEquals("FT2026", text(activity, R.id.tv_invite_friends_code));

        click(activity, R.id.tv_invite_friends_copy);
        // Read back through the system clipboard service, so the code must have been set as the
        // primary clip.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FT2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
    }
}
