/*
 * Drives the thread screen for one comment under Robolectric. open logs in, stubs the thread
 * endpoint with one top comment that holds one reply, starts the screen with the extras a post's
 * details would pass, and keeps the reply list. Each test adds the canned reply for its own action
 * endpoint, acts on the first reply row, and then checks both what requests recorded and what the
 * row shows.
 */
package com.midezo.ft.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityDynamicCommentDetails;

import org.junit.Test;

/** A comment thread - reply to a reply, like a reply. */
public class ActivityDynamicCommentDetailsTest extends JobTestCase {

    /**
     * Set by open. Rows are read by position, and row 0 is the only reply, commentId 71.
     */
    private RecyclerView replyList;

    private ActivityDynamicCommentDetails open() {
        logIn("tk", "7");
        // The thread body holds the top comment "Lovely" and a single reply with commentId 71,
        // isUserLike 0 and a like count of 4; the assertions below depend on these values.
        replies.put("v1.2.0commUserComment", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"nickname\":\"Bob\","
                + "\"headimg\":\"\",\"content\":\"Lovely\",\"updateTime\":\"today\",\"userIndex\":\"1\",\"userLevel\":\"1\","
                + "\"isUserLike\":\"0\",\"userLikeNum\":\"1\",\"commentReply\":[{\"commentId\":\"71\",\"nickname\":\"Cy\","
                + "\"headimg\":\"\",\"content\":\"Agreed\",\"updateTime\":\"today\",\"userIndex\":\"1\",\"userLevel\":\"0\","
                + "\"isUserLike\":\"0\",\"userLikeNum\":\"4\"}]}]}");
        // as the post details open it from a comment's "more replies"
        ActivityDynamicCommentDetails activity = start(ActivityDynamicCommentDetails.class, new Intent()
                .putExtra("articleId", "55").putExtra("commentId", "70").putExtra("type", "2"));
        replyList = activity.findViewById(R.id.rl_circle_comment_details_amount);
        return activity;
    }

    @Test
    public void repliesToAReply() {
        replies.put("v1.2.0commUserCommentAdd", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityDynamicCommentDetails activity = open();
        assertEquals("Lovely", text(activity, R.id.tv_circle_comment_details_info));
        assertEquals("Agreed", ((TextView) replyList.getChildAt(0).findViewById(R.id.tv_ordinary_comment_info)).getText().toString());

        // Tapping the reply row makes the reply the target, so the sent comment carries commentId
        // 71 rather than the thread's 70.
        replyList.getChildAt(0).findViewById(R.id.rl_ordinary_comment_layout).performClick();
        ((EditText) activity.findViewById(R.id.et_circle_details_comments)).setText("Same here");
        click(activity, R.id.tv_circle_details_confrim);

        // requests lists what was sent to an endpoint in order, so index 0 is the first add.
        String sent = requests("v1.2.0commUserCommentAdd").get(0);
        assertTrue(sent, sent.contains("articleId=55") && sent.contains("content=Same here") && sent.contains("commentId=71"));
        // Two thread loads are expected: one when the screen opens and a reload after the reply is
        // posted.
        assertEquals(2, requests("v1.2.0commUserComment").size());
    }

    @Test
    public void likesAReply() {
        replies.put("v1.2.0commUserLike", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        open();

        replyList.getChildAt(0).findViewById(R.id.tv_ordinary_comment_like).performClick();
        settle();

        String sent = requests("v1.2.0commUserLike").get(0);
        // The reply starts unliked (isUserLike 0), so the tap must send isLike=1 for id 71, along
        // with typeId=2.
        assertTrue(sent, sent.contains("id=71") && sent.contains("isLike=1") && sent.contains("typeId=2"));
        // After the like succeeds, the count goes from the reply's 4 to 5.
        assertEquals("5", ((TextView) replyList.getChildAt(0).findViewById(R.id.tv_ordinary_comment_like)).getText().toString());
    }
}
