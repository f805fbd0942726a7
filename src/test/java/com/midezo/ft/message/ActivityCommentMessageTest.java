/*
 * Checks the comment notices screen: it requests notices with pId=22, shows each row's name and
 * the comment text, and a row click opens the comment details with the article and comment ids
 * from that row's params. An error reply shows the blank page instead of the list.
 */
package com.midezo.ft.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityDynamicCommentDetails;
import com.midezo.ft.activity.message.ActivityCommentMessage;

import org.junit.Test;

/** The comment notices list the comments on my posts and open the comment they name. */
public class ActivityCommentMessageTest extends JobTestCase {

    @Test
    public void listsCommentsAndOpensAReply() {
        logIn("tok", "200");
        // One notice from user 300 with typeId "2", holding both the other user's comment and my
        // own comment, plus the ids to open.
        replies.put("v1.2.0msgIndex", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"userId\":\"300\",\"nickname\":\"Ann\","
                + "\"typeId\":\"2\",\"time\":\"10:30\",\"comment\":{\"content\":\"同去\"},\"myComment\":{\"content\":\"好地方\"},"
                + "\"params\":{\"articleId\":\"7\",\"commentId\":\"9\"}}]}");

        ActivityCommentMessage activity = start(ActivityCommentMessage.class, null);

        // pId selects the kind of notice: 22 here, 23 for likes and 26 for new fans in the sibling
        // tests.
        assertTrue(requests("v1.2.0msgIndex").get(0).contains("pId=22"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl_client_list_layout);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_questions_message_name)).getText().toString());
        // The answer line shows comment.content ("同去"), not myComment.
        assertEquals("同去", ((TextView) row.findViewById(R.id.tv_questions_message_answer)).getText().toString());

        row.findViewById(R.id.rl_questions_message_layout).performClick();
        Intent next = nextStarted(activity);
        assertEquals(ActivityDynamicCommentDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("articleId"));
        assertEquals("9", next.getStringExtra("commentId"));
    }

    @Test
    public void anErrorReplyShowsTheBlankPage() {
        logIn("tok", "200");
        // 2007 is the rejected-token code; the list stays hidden and the blank layout is shown.
        replies.put("v1.2.0msgIndex", "{\"rescode\":2007,\"resmsg\":\"token\",\"resdata\":[]}");

        ActivityCommentMessage activity = start(ActivityCommentMessage.class, null);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_client_list_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sr_client_list_layout).getVisibility());
    }
}
