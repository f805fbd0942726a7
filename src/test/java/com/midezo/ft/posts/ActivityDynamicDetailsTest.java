/*
 * Covers the post details screen as reached by tapping a post in a circle's list. DETAIL and
 * comments() feed the detail and comment endpoints, openFromTheList walks from the list to the
 * intent it started, and firstComment lays out the comment list so its top row can be read. One
 * test traces the comment count handed back on leaving; the others check that empty input, a
 * guest, or a like tapped before the detail arrives sends nothing.
 */
package com.midezo.ft.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.circle.ActivityCircleHomePageTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Read a post in detail, comment on it, and hand the counts back to the list. */
public class ActivityDynamicDetailsTest extends JobTestCase {

    /**
     * Canned detail for post 55 by user 9 in circle 12: not liked, 3 likes, and a userCommentNum
     * of 2.
     */
    static final String DETAIL = "{\"rescode\":0,\"resdata\":{\"userId\":\"9\",\"nickname\":\"Ann\",\"headimg\":\"\","
            + "\"userIndex\":\"1\",\"coterieId\":\"12\",\"coterieName\":\"Night owls\",\"className\":\"Hiking\",\"typeId\":\"1\","
            + "\"content\":\"Sunrise on the ridge\",\"address\":\"\",\"image\":[\"\"],\"cover\":\"\",\"video\":\"\","
            + "\"updateTime\":\"today\",\"isFollower\":\"0\",\"isUserLike\":\"0\",\"isUserFavorite\":\"0\",\"userLikeNum\":\"3\","
            + "\"userShareNum\":\"0\",\"userCommentNum\":\"2\",\"activity\":{\"teamGroupId\":\"\"}}}";

    /**
     * Builds a comment list reply with the given total and one comment, id 70 on article 55. It is
     * reused by other test classes in this package. content is spliced into the JSON as it is, so
     * it must not hold a quote or a backslash.
     */
    static String comments(String num, String content) {
        return "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"commentNum\":\"" + num + "\",\"wonderful\":[],\"comment\":["
                + "{\"commentId\":\"70\",\"articleId\":\"55\",\"userId\":\"21\",\"nickname\":\"Bob\",\"headimg\":\"\","
                + "\"content\":\"" + content + "\",\"updateTime\":\"today\",\"userIndex\":\"1\",\"userLevel\":\"1\","
                + "\"isUserLike\":\"0\",\"userLikeNum\":\"0\",\"replyNum\":\"0\",\"commentReply\":[]}]}}";
    }

    /** Taps the post in a circle's list, which opens its details for a result. */
    private ActivityDynamicDetails openFromTheList() {
        replies.put("v1.2.0articleDetail", DETAIL);
        replies.put("v1.2.0commUserComment", comments("2", "Lovely"));
        // Goes through the real list screen, so the details receive exactly the extras the list
        // puts in its intent.
        ActivityCircleHomePage home = ActivityCircleHomePageTest.open(replies, "1");
        RecyclerView posts = home.findViewById(R.id.rl_circle_dynamic);
        posts.getChildAt(0).findViewById(R.id.ll_home_page_layout).performClick();
        // nextStarted yields the intent the list launched, and that same intent then starts the
        // details.
        Intent next = nextStarted(home);
        assertEquals(ActivityDynamicDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("articleId"));
        return start(ActivityDynamicDetails.class, next);
    }

    /** The text of the first comment shown (the list sits below the fold, so it is laid out here). */
    private static String firstComment(RecyclerView list) {
        // Measuring with zero specs and then laying out at a fixed 360 by 800 gives the list room
        // to bind its first row; without the layout, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 360, 800);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_ordinary_comment_info)).getText().toString();
    }

    @Test
    public void showsThePostAndAddsAComment() {
        replies.put("v1.2.0commUserCommentAdd", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityDynamicDetails activity = openFromTheList();

        assertEquals("Sunrise on the ridge", text(activity, R.id.tv_circle_details_content));
        RecyclerView list = activity.findViewById(R.id.rl_circle_details_comments);
        assertEquals("Lovely", firstComment(list));

        // Re-stubbed before posting, so the reload that follows the add returns a total of 3 with
        // "Me too" as the top comment.
        replies.put("v1.2.0commUserComment", comments("3", "Me too"));
        ((EditText) activity.findViewById(R.id.et_circle_details_comments)).setText("Me too");
        click(activity, R.id.tv_circle_details_confrim);

        String sent = requests("v1.2.0commUserCommentAdd").get(0);
        assertTrue(sent, sent.contains("articleId=55") && sent.contains("content=Me too"));
        // The same list now shows the reloaded comment, which proves the add triggered a fresh
        // fetch.
        assertEquals("Me too", firstComment(list));

        click(activity, R.id.iv_base_back);
        // Back sets result code 2 and hands "3" back as UserCommentNum. That is the reloaded
        // commentNum, not the 2 from DETAIL's userCommentNum.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("3", shadowOf(activity).getResultIntent().getStringExtra("UserCommentNum"));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        ActivityDynamicDetails activity = openFromTheList();

        // No text was typed, so the confirm tap must stop at the toast before any request is made.
        click(activity, R.id.tv_circle_details_confrim);

        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("v1.2.0commUserCommentAdd").isEmpty());
    }

    @Test
    public void aGuestIsAskedToLogInBeforeCommenting() {
        replies.put("v1.2.0articleDetail", DETAIL);
        replies.put("v1.2.0commUserComment", comments("2", "Lovely"));
        // a guest opening a shared post (no login)
        ActivityDynamicDetails activity = start(ActivityDynamicDetails.class,
                new Intent().putExtra("articleId", "55").putExtra("typeId", "1"));
        ((EditText) activity.findViewById(R.id.et_circle_details_comments)).setText("Me too");

        // This screen was started with only articleId and typeId and without logIn, so the confirm
        // tap meets no session.
        click(activity, R.id.tv_circle_details_confrim);

        assertTrue(requests("v1.2.0commUserCommentAdd").isEmpty());
        // Instead of posting, the screen shows the login prompt dialog, whose text is read from
        // its tv_content view.
        assertEquals("是否去登陆？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void tappingLikeBeforeThePostLoadedDoesNothing() {
        logIn("tok", "7");
        // the detail request fails (no reply for articleDetail), so the like state never arrives
        replies.put("v1.2.0commUserComment", comments("2", "Lovely"));
        // No articleDetail reply is stubbed, so the like state never arrives and the tap on the
        // like layout must not send anything.
        ActivityDynamicDetails activity = start(ActivityDynamicDetails.class,
                new Intent().putExtra("articleId", "55").putExtra("typeId", "1"));

        click(activity, R.id.rl_circle_like_layout);

        assertTrue(requests("v1.2.0commUserLike").isEmpty());
    }
}
