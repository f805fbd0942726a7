/*
 * Checks ActivityMineCollect using the one-post reply shared from ActivityMineHomePageTest.
 * Started with no extras, it must fetch with the login token, show the post's content, and open
 * either the post or its author on the matching taps.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.activity.index.ActivityMineCollect;
import com.midezo.ft.activity.index.ActivityUserHomePage;

import org.junit.Test;

/** The posts I liked are listed (opened from the myself tab, which passes no extras); a tap opens the post or its author. */
public class ActivityMineCollectTest extends JobTestCase {

    @Test
    public void listsLikedPostsAndOpensOneAndItsAuthor() {
        // The login is user 300 while the post's author is 200, so the author tap must open
        // another user's page with the author's id, not the login's.
        logIn("tok", "300");
        replies.put("v1.2.0userLikeDynamic", ActivityMineHomePageTest.POSTS);
        ActivityMineCollect activity = start(ActivityMineCollect.class, null);

        assertTrue(requests("v1.2.0userLikeDynamic").get(0).contains("token=tok"));
        View row = ((RecyclerView) activity.findViewById(R.id.rl_mine_like)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("山顶日出", ((TextView) row.findViewById(R.id.tv_circle_content)).getText().toString());

        // The row body opens the post with its articleId 7.
        row.findViewById(R.id.ll_home_space_layout).performClick();
        Intent details = nextStarted(activity);
        assertEquals(ActivityDynamicDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("7", details.getStringExtra("articleId"));

        row.findViewById(R.id.tv_circle_name).performClick();
        Intent author = nextStarted(activity);
        assertEquals(ActivityUserHomePage.class.getName(), author.getComponent().getClassName());
        assertEquals("200", author.getStringExtra("userId"));
    }
}
