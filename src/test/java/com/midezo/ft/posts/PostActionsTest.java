/*
 * Acts on the single post in a circle's list, reusing ActivityCircleHomePageTest.open with this
 * test's replies map. Each test taps a row control or an entry in the more dialog, settles, and
 * reads back the request. Where the action changes the list, it also checks the adapter's size.
 */
package com.midezo.ft.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.myself.ActivityReport;
import com.midezo.ft.circle.ActivityCircleHomePageTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Acting on a post in a list (here a circle's posts): like, favourite, hide the author, report, delete. */
public class PostActionsTest extends JobTestCase {

    /**
     * Set by open. row() reads child 0, the post with articleId 55 by user 9.
     */
    private RecyclerView posts;

    private ActivityCircleHomePage open() {
        ActivityCircleHomePage activity = ActivityCircleHomePageTest.open(replies, "1");
        posts = activity.findViewById(R.id.rl_circle_dynamic);
        return activity;
    }

    private View row() {
        return posts.getChildAt(0);
    }

    @Test
    public void likesAPost() {
        replies.put("v1.2.0commUserLike", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        open();

        row().findViewById(R.id.rl_circle_like_layout).performClick();
        settle();

        String sent = requests("v1.2.0commUserLike").get(0);
        assertTrue(sent, sent.contains("id=55") && sent.contains("isLike=1"));
        // Once the like succeeds, the row's count text is updated in place to 4.
        assertEquals("4", ((TextView) row().findViewById(R.id.tv_circle_like)).getText().toString());
    }

    @Test
    public void hidesTheAuthorsPosts() {
        replies.put("v1.2.0commNoLookTa", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        open();

        row().findViewById(R.id.iv_circle_more).performClick();
        // The more button opens this dialog, which is fetched as the latest dialog.
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.tv_share_no_see).performClick();
        settle();

        assertTrue(requests("v1.2.0commNoLookTa").get(0).contains("uid=9"));
        // Hiding sends the author's uid 9 and removes the author's posts, which here empties the
        // list.
        assertEquals(0, posts.getAdapter().getItemCount());
    }

    @Test
    public void reportOpensTheReportScreenForThePost() {
        ActivityCircleHomePage activity = open();

        row().findViewById(R.id.iv_circle_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_report).performClick();

        Intent next = nextStarted(activity);
        assertEquals(ActivityReport.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("articleId"));
    }

    @Test
    public void favouritesAPost() {
        replies.put("v1.2.0commUserFavorite", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        open();

        row().findViewById(R.id.iv_circle_more).performClick();
        // In this dialog the favourite entry is tv_share_delete, while delete is
        // tv_share_delete_dynamic.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_delete).performClick();
        settle();

        String sent = requests("v1.2.0commUserFavorite").get(0);
        // The unfavourited post is sent with isFavorite 1 and articleId 55.
        assertTrue(sent, sent.contains("articleId=55") && sent.contains("isFavorite=1"));
    }

    @Test
    public void deletesAPost() {
        replies.put("v1.2.0commReleaseDynamicDel", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        open();

        row().findViewById(R.id.iv_circle_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_delete_dynamic).performClick();
        settle();

        assertTrue(requests("v1.2.0commReleaseDynamicDel").get(0).contains("articleId=55"));
        // The deleted post is removed from the adapter, which leaves no rows.
        assertEquals(0, posts.getAdapter().getItemCount());
    }
}
