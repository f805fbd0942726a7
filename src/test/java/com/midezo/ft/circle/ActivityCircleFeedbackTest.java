/*
 * Checks that circle feedback is sent with its typed text and the screen closes on success, and
 * that empty text is refused without a request while the screen stays open.
 */
package com.midezo.ft.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleFeedback;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Send feedback about circles. */
public class ActivityCircleFeedbackTest extends JobTestCase {

    @Test
    public void sendsTheFeedbackAndCloses() {
        logIn("tk", "7");
        // The reply's resmsg is what the success toast shows.
        replies.put("v1.2.0commCoterieFeedback", "{\"rescode\":\"0\",\"resmsg\":\"thanks\"}");
        ActivityCircleFeedback activity = start(ActivityCircleFeedback.class, null);

        ((EditText) activity.findViewById(R.id.tet_commodity_evaluation_text)).setText("more circles");
        click(activity, R.id.tv_base_save_one);

        assertEquals(1, requests("v1.2.0commCoterieFeedback").size());
        assertTrue(requests("v1.2.0commCoterieFeedback").get(0).contains("feedback=more circles"));
        assertEquals("thanks", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesEmptyFeedback() {
        // No login is needed here, because the empty-text check stops the flow before anything is
        // sent.
        ActivityCircleFeedback activity = start(ActivityCircleFeedback.class, null);

        click(activity, R.id.tv_base_save_one);

        assertTrue(requests("v1.2.0commCoterieFeedback").isEmpty());
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
