/*
 * Opens my questions list with one canned question and a delete reply whose rescode each test
 * picks. The list must be requested with action=my. The delete button sends myAskDel with the
 * askId, and the row disappears only when rescode is "0"; with "1" it stays on screen.
 */
package com.midezo.ft.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.circle.ActivityMyQuestions;
import com.midezo.ft.activity.circle.ActivityQuestionDetails;

import org.junit.Test;

/** My questions are listed, open their details, and one is deleted only when the server agrees. */
public class MyQuestionsTest extends JobTestCase {

    private ActivityMyQuestions openMine(String deleteCode) {
        logIn("tok", "7");
        replies.put("v1.2.0askIndex", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":[{\"askId\":\"9\",\"content\":\"带孩子能去吗\","
                + "\"commentNum\":\"1\",\"answer\":[]}]}");
        // deleteCode becomes the delete reply's rescode. resmsg is the same in both tests, so the
        // code alone decides whether the row is removed.
        replies.put("v1.2.0myAskDel", "{\"rescode\":\"" + deleteCode + "\",\"resmsg\":\"已处理\"}");
        return start(ActivityMyQuestions.class, null);
    }

    @Test
    public void listsMyQuestionsOpensAndDeletesOne() {
        ActivityMyQuestions activity = openMine("0");

        assertTrue(requests("v1.2.0askIndex").get(0).contains("action=my"));
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "带孩子能去吗"));
        // The row opens question details with askId "9", taken from the list reply.
        activity.findViewById(R.id.ll_my_questions_question_layout).performClick();
        Intent next = nextStarted(activity);
        assertEquals(ActivityQuestionDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("askId"));

        activity.findViewById(R.id.btnDelete).performClick();
        settle();
        assertTrue(requests("v1.2.0myAskDel").get(0).contains("askId=9"));
        // assertNull means no view with the question text remains anywhere in the window after the
        // accepted delete.
        assertNull(Views.withText(activity.getWindow().getDecorView(), "带孩子能去吗"));
    }

    @Test
    public void aRefusedDeleteKeepsTheQuestion() {
        ActivityMyQuestions activity = openMine("1");

        activity.findViewById(R.id.btnDelete).performClick();
        settle();

        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "带孩子能去吗"));
    }
}
