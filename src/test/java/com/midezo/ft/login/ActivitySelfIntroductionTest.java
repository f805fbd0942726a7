/*
 * Checks that confirming the self-introduction sends the text, then replaces this screen with the
 * interest selection only when the reply's rescode is "0"; a refusal leaves the screen open and
 * starts nothing.
 */
package com.midezo.ft.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.club.ActivitySelectionInterest;
import com.midezo.ft.activity.login.ActivitySelfIntroduction;

import org.junit.Test;

import java.util.List;

/** Self-introduction: the text is sent; only an accepted one leads on to the interests. */
public class ActivitySelfIntroductionTest extends JobTestCase {

    @Test
    public void theIntroductionIsSentAndTheInterestsFollow() {
        logIn("tk1", "1");
        replies.put("v1.2.0infoEdits", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":null}");
        ActivitySelfIntroduction activity = start(ActivitySelfIntroduction.class, null);
        ((EditText) activity.findViewById(R.id.et_apply_reason)).setText("爱徒步");
        click(activity, R.id.tv_space_description_cnfrim);

        List<String> sent = requests("v1.2.0infoEdits");
        assertEquals(1, sent.size());
        // The request line carries the token from logIn followed by the typed text.
        assertTrue(sent.get(0), sent.get(0).contains("token=tk1 personaldesc=爱徒步"));
        Intent next = nextStarted(activity);
        assertEquals(ActivitySelectionInterest.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    /**
     * Nothing is typed and no one is logged in, yet the request is still sent; the refusal reply
     * alone keeps the screen.
     */
    @Test
    public void aRefusedIntroductionKeepsTheScreen() {
        replies.put("v1.2.0infoEdits", "{\"rescode\":\"1\",\"resmsg\":\"no\",\"resdata\":null}");
        ActivitySelfIntroduction activity = start(ActivitySelfIntroduction.class, null);
        click(activity, R.id.tv_space_description_cnfrim);
        assertEquals(1, requests("v1.2.0infoEdits").size());
        assertEquals(null, nextStarted(activity));
        assertFalse(activity.isFinishing());
    }
}
