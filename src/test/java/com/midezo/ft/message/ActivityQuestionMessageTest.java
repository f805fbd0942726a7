/*
 * Checks that a Q&A notice row opens its question. The list request must carry pId=25, and tapping
 * the row's question layout must start ActivityQuestionDetails with the askId from the notice's
 * params and a type extra of 2.
 */
package com.midezo.ft.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityQuestionDetails;
import com.midezo.ft.activity.message.ActivityQuestionMessage;

import org.junit.Test;

/** The Q&A notices open the question they are about. */
public class ActivityQuestionMessageTest extends JobTestCase {

    @Test
    public void opensTheQuestion() {
        logIn("tok", "200");
        // The notice's params.askId 8 must reach the question screen unchanged.
        replies.put("v1.2.0msgIndex", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"userId\":\"300\",\"nickname\":\"Ann\","
                + "\"typeId\":\"25\",\"time\":\"10:30\",\"headimg\":\"\",\"ask\":\"哪条线好走？\",\"answer\":\"东线\","
                + "\"params\":{\"askId\":\"8\"}}]}");
        ActivityQuestionMessage activity = start(ActivityQuestionMessage.class, null);

        assertTrue(requests("v1.2.0msgIndex").get(0).contains("pId=25"));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on the list having been drawn by the time start returns.
        View row = ((RecyclerView) activity.findViewById(R.id.rl_client_list_layout)).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.rl_questions_message_layout).performClick();

        Intent question = nextStarted(activity);
        assertEquals(ActivityQuestionDetails.class.getName(), question.getComponent().getClassName());
        assertEquals("8", question.getStringExtra("askId"));
        assertEquals("2", question.getStringExtra("type"));
    }
}
