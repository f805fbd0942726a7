/*
 * Checks the like notices, requested with pId=23: a post row opens the post details with its
 * articleId, and a question row opens the question details with its askId.
 */
package com.midezo.ft.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.activity.circle.ActivityQuestionDetails;
import com.midezo.ft.activity.message.ActivityLikeMessage;

import org.junit.Test;

/** The like notices open what was liked: a post, or a question's answer. */
public class ActivityLikeMessageTest extends JobTestCase {

    @Test
    public void opensTheLikedPostOrQuestion() {
        logIn("tok", "200");
        // Row 0 has typeId "3" and params.articleId 7, and row 1 has typeId "12" and params.askId
        // 8; each row must open its own kind of screen.
        replies.put("v1.2.0msgIndex", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":["
                + "{\"userId\":\"300\",\"nickname\":\"Ann\",\"typeId\":\"3\",\"time\":\"10:30\",\"subtitle\":\"\",\"mediaUrl\":\"\","
                + "\"params\":{\"articleId\":\"7\"}},"
                + "{\"userId\":\"301\",\"nickname\":\"Bob\",\"typeId\":\"12\",\"time\":\"10:31\",\"subtitle\":\"\",\"mediaUrl\":\"\","
                + "\"params\":{\"askId\":\"8\"}}]}");
        ActivityLikeMessage activity = start(ActivityLikeMessage.class, null);

        assertTrue(requests("v1.2.0msgIndex").get(0).contains("pId=23"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl_client_list_layout);
        // Both rows share the same clickable layout id; only the row's own data decides which
        // screen opens.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_questions_message_layout).performClick();
        Intent post = nextStarted(activity);
        assertEquals(ActivityDynamicDetails.class.getName(), post.getComponent().getClassName());
        assertEquals("7", post.getStringExtra("articleId"));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_questions_message_layout).performClick();
        Intent question = nextStarted(activity);
        assertEquals(ActivityQuestionDetails.class.getName(), question.getComponent().getClassName());
        // The askId extra comes from row 1's params, so "8" proves the second row's data was used,
        // not the first's.
        assertEquals("8", question.getStringExtra("askId"));
    }
}
