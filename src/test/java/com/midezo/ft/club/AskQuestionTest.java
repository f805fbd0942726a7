/*
 * Tests the ask-a-question screen opened for club 51. A typed question is sent to askStore with
 * the club id and the screen closes. An empty question sends nothing, and a server refusal shows
 * its message and leaves the screen open.
 */
package com.midezo.ft.club;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.club.ActivityAskQuestion;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** A question typed in a club is sent with the club and closes the screen; an empty one is not sent. */
public class AskQuestionTest extends JobTestCase {

    @Test
    public void sendsTheQuestion() {
        logIn("tok", "7");
        replies.put("v1.2.0askStore", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityAskQuestion activity = start(ActivityAskQuestion.class, new Intent().putExtra("clubId", "51"));

        ((EditText) activity.findViewById(R.id.et_new_signature)).setText("带孩子能去吗");
        click(activity, R.id.tv_base_save_one);

        String ask = requests("v1.2.0askStore").get(0);
        assertTrue(ask, ask.contains("clubId=51") && ask.contains("content=带孩子能去吗"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAnEmptyQuestionAndShowsAnError() {
        logIn("tok", "7");
        // rescode "1" is a refusal; only the second tap, with text entered, reaches this stub.
        replies.put("v1.2.0askStore", "{\"rescode\":\"1\",\"resmsg\":\"内容过短\"}");
        ActivityAskQuestion activity = start(ActivityAskQuestion.class, new Intent().putExtra("clubId", "51"));

        click(activity, R.id.tv_base_save_one);
        // The empty tap is stopped before any request is sent.
        assertTrue(requests("v1.2.0askStore").isEmpty());

        ((EditText) activity.findViewById(R.id.et_new_signature)).setText("问");
        click(activity, R.id.tv_base_save_one);
        // The toast shows resmsg from the reply, and the screen stays open for another try.
        assertEquals("内容过短", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
