/*
 * Exercises the question details screen for askId 9 with type "2" against canned detail, answer,
 * delete and like replies. openQuestion serves one answer, 31, with two likes and isLike N.
 * Sending an answer or deleting one must trigger a second askDetail request, which is how a reload
 * is counted. Other tests drop the answer list or leave askDetail unanswered to check the empty
 * text and the author-avatar guard.
 */
package com.midezo.ft.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.circle.ActivityQuestionDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** A question shows its answers; an answer is sent and the question reloads; an answer is liked; one is deleted. */
public class QuestionDetailsTest extends JobTestCase {

    private ActivityQuestionDetails openQuestion() {
        logIn("tok", "7");
        replies.put("v1.2.0askDetail", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":{\"userId\":\"8\",\"nickname\":\"阿山\","
                + "\"headimg\":\"\",\"userIndex\":\"1\",\"userLevel\":\"0\",\"addTime\":\"昨天\",\"content\":\"带孩子能去吗\",\"answer\":["
                + "{\"answerId\":\"31\",\"userId\":\"9\",\"nickname\":\"领队\",\"headimg\":\"\",\"userIndex\":\"1\",\"userLevel\":\"0\","
                + "\"addTime\":\"今天\",\"content\":\"可以，路很平\",\"isLike\":\"N\",\"likeNum\":\"2\"}]}}");
        replies.put("v1.2.0answerStore", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        replies.put("v1.2.0myAnswerDel", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        // The like reply's action is Y, so the answer's count must move from likeNum 2 to 3.
        replies.put("v1.2.0askZan", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":{\"action\":\"Y\"}}");
        return start(ActivityQuestionDetails.class, new Intent().putExtra("askId", "9").putExtra("type", "2"));
    }

    @Test
    public void answersTheQuestionAndLikesAnAnswer() {
        ActivityQuestionDetails activity = openQuestion();

        assertEquals("带孩子能去吗", text(activity, R.id.tv_question_details_question_info));
        assertNotNull(Views.withText(activity.findViewById(R.id.rl_question_details_answer_amount), "可以，路很平"));

        ((EditText) activity.findViewById(R.id.et_question_details_answer_comments)).setText("我上周去过");
        click(activity, R.id.tv_question_details_answer_confirm);
        String answer = requests("v1.2.0answerStore").get(0);
        assertTrue(answer, answer.contains("askId=9") && answer.contains("content=我上周去过"));
        // The input is cleared after sending, and the two askDetail requests are the open plus one
        // reload.
        assertEquals("", text(activity, R.id.et_question_details_answer_comments));
        assertEquals(2, requests("v1.2.0askDetail").size());

        activity.findViewById(R.id.tv_circle_question_details_like).performClick();
        settle();
        assertTrue(requests("v1.2.0askZan").get(0).contains("answerId=31"));
        // The "3" looked for in the answer area is the like count after the like: 2 from the
        // detail plus 1.
        assertNotNull(Views.withText(activity.findViewById(R.id.rl_question_details_answer_amount), "3"));
    }

    /** Nothing in the first commit calls deleteAnswer, so the test calls it as its button would. */
    @Test
    public void deletesAnAnswerAndReloads() throws Exception {
        ActivityQuestionDetails activity = openQuestion();
        Method deleteAnswer = ActivityQuestionDetails.class.getDeclaredMethod("deleteAnswer", String.class, String.class, String.class);
        deleteAnswer.setAccessible(true);

        // The three String arguments arrive in the request as noticeId, noticeType and userId, in
        // that order: "31", "1", "9".
        deleteAnswer.invoke(activity, "31", "1", "9");
        settle();

        String delete = requests("v1.2.0myAnswerDel").get(0);
        assertTrue(delete, delete.contains("noticeId=31") && delete.contains("noticeType=1") && delete.contains("userId=9"));
        assertEquals(2, requests("v1.2.0askDetail").size());
    }

    @Test
    public void refusesAnEmptyAnswer() {
        ActivityQuestionDetails activity = openQuestion();

        // Nothing was typed, so a toast must appear and no answerStore request may be sent.
        click(activity, R.id.tv_question_details_answer_confirm);

        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("v1.2.0answerStore").isEmpty());
    }

    @Test
    public void aQuestionWithoutAnswersShowsTheEmptyTextAndTakesAnAnswer() {
        logIn("tok", "7");
        replies.put("v1.2.0answerStore", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        // This detail has no answer key at all, so the empty text must become visible.
        replies.put("v1.2.0askDetail", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":{\"userId\":\"8\",\"nickname\":\"阿山\","
                + "\"headimg\":\"\",\"userIndex\":\"1\",\"userLevel\":\"0\",\"addTime\":\"昨天\",\"content\":\"带孩子能去吗\"}}");
        ActivityQuestionDetails activity = start(ActivityQuestionDetails.class, new Intent().putExtra("askId", "9").putExtra("type", "2"));

        assertEquals("带孩子能去吗", text(activity, R.id.tv_question_details_question_info));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_question_details_empty_info).getVisibility());

        ((EditText) activity.findViewById(R.id.et_question_details_answer_comments)).setText("能");
        click(activity, R.id.tv_question_details_answer_confirm);
        // Even the first answer to an empty question triggers the reload.
        assertEquals(2, requests("v1.2.0askDetail").size());
    }

    @Test
    public void tappingTheAuthorBeforeTheQuestionLoadedOpensNothing() {
        logIn("tok", "7");
        // no reply for askDetail: the question never loads
        ActivityQuestionDetails activity = start(ActivityQuestionDetails.class, new Intent().putExtra("askId", "9").putExtra("type", "2"));

        // With no detail loaded the author is unknown, so tapping the avatar must start nothing.
        click(activity, R.id.iv_question_details_head);

        assertNull(nextStarted(activity));
    }
}
