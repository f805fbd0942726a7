/*
 * Drives the vertical video pager screen under Robolectric, mostly through the helper that opens
 * it. open() turns the shared post fixture into a video post, makes it the only item in the
 * recommend feed, starts the activity and keeps the pager's first child in the video field. Each
 * test sets its login state and canned replies before open(), then clicks inside that cached child
 * or the popup it raises. It then checks the recorded request strings, the view text or the latest
 * toast.
 */
package com.midezo.ft.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityVerticalSliding;
import com.midezo.ft.circle.ActivityCircleHomePageTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Watch videos in the vertical pager; like one; comment on it in the popup. */
public class ActivityVerticalSlidingTest extends JobTestCase {

    /**
     * First child of the pager, set only by open(); every test must call open() before touching
     * it.
     */
    private View video;

    /**
     * Registers the feed and comment replies before start(), so the activity finds them on its
     * first load, and returns the started activity.
     */
    private ActivityVerticalSliding open() {
        // Three replacements make the shared post a video: articleId 55 becomes 56, typeId 1
        // becomes 2, and the empty video field gets the url of 56.mp4; if the shared fixture no
        // longer holds one of those exact substrings, replace leaves it as it was.
        String videoPost = ActivityCircleHomePageTest.POST.replace("\"articleId\":\"55\"", "\"articleId\":\"56\"")
                .replace("\"typeId\":\"1\"", "\"typeId\":\"2\"").replace("\"video\":\"\"", "\"video\":\"" + url("56.mp4") + "\"");
        // The feed reply wraps that single post in resdata, so the pager starts with exactly one
        // item.
        replies.put("v1.2.0videoRecommend", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[" + videoPost + "]}");
        // Canned comment list for the video, built by the post-details test helper with id 1 and
        // text Lovely.
        replies.put("v1.2.0commUserComment", ActivityDynamicDetailsTest.comments("1", "Lovely"));
        // as a video post's details open it
        ActivityVerticalSliding activity = start(ActivityVerticalSliding.class,
                new Intent().putExtra("articleId", "56").putExtra("type", "7").putExtra("id", ""));
        RecyclerView pager = activity.findViewById(R.id.recycler);
        // Child 0 is the laid-out video post; later tests find the like, comment and surface views
        // inside it.
        video = pager.getChildAt(0);
        return activity;
    }

    @Test
    public void likesAVideo() {
        logIn("tk", "7");
        replies.put("v1.2.0commUserLike", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        open();
        // The first feed request must carry the intent's articleId and type.
        String loaded = requests("v1.2.0videoRecommend").get(0);
        assertTrue(loaded, loaded.contains("articleId=56") && loaded.contains("type=7"));

        video.findViewById(R.id.rl_video_like_layout).performClick();
        settle();

        String sent = requests("v1.2.0commUserLike").get(0);
        // Request strings hold space-separated key=value pairs, so each contains() checks one
        // parameter of the like call.
        assertTrue(sent, sent.contains("id=56") && sent.contains("isLike=1") && sent.contains("typeId=1"));
    }

    @Test
    public void aRefusedLikePutsTheCountBack() {
        logIn("tk", "7");
        // A rescode other than 0 makes the server refuse the like.
        replies.put("v1.2.0commUserLike", "{\"rescode\":\"1\",\"resmsg\":\"稍后再试\"}");
        open();

        video.findViewById(R.id.rl_video_like_layout).performClick();
        settle();

        // Once the refusal is handled, the like count reads 3 again, the value before the click.
        assertEquals("3", ((TextView) video.findViewById(R.id.tv_video_like)).getText().toString());
    }

    @Test
    public void commentsOnAVideoInThePopup() {
        logIn("tk", "7");
        replies.put("v1.2.0commUserCommentAdd", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        open();

        video.findViewById(R.id.rl_video_comment_layout).performClick();
        settle();
        // The comment box is a PopupWindow, not a Dialog, so it is fetched through the application
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_video_comment_comments)).setText("Great view");
        popup.getContentView().findViewById(R.id.tv_video_comment_confirm).performClick();
        settle();

        String sent = requests("v1.2.0commUserCommentAdd").get(0);
        // The spaces around " commentId= " match an empty value between two other parameters,
        // which marks a top-level comment rather than a reply.
        assertTrue(sent, sent.contains("articleId=56") && sent.contains("content=Great view") && sent.contains(" commentId= "));
    }

    @Test
    public void aFurtherPageLeavesTheFirstVideoPlaying() {
        // No logIn call here; playback and paging do not depend on it.
        ActivityVerticalSliding activity = open();
        // a player puts a new surface in its container each time it starts
        View surface = ((ViewGroup) video.findViewById(R.id.surface_container)).getChildAt(0);

        ((RecyclerView) activity.findViewById(R.id.recycler)).scrollBy(0, 10);
        settle();

        // Index 2 is the third feed request; scrolling the pager by 10 pixels has to reach page 3
        // by then.
        assertTrue(requests("v1.2.0videoRecommend").get(2).contains("page=3"));
        // The container still holds the same surface object, so the first video's player was not
        // restarted by the new page.
        assertSame(surface, ((ViewGroup) video.findViewById(R.id.surface_container)).getChildAt(0));
    }

    @Test
    public void aGuestCannotLike() {
        // Without logIn the user is a guest.
        open();

        video.findViewById(R.id.rl_video_like_layout).performClick();
        settle();

        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        // The guest's click must send no like request at all, not only show the toast.
        assertTrue(requests("v1.2.0commUserLike").isEmpty());
    }
}
