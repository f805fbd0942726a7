/*
 * Drives a circle's home page under Robolectric. open registers canned replies for the circle
 * details, its posts and its team groups, then starts the page with coterieId 12. The other test
 * classes in this package reuse open to get a loaded page. The tests check the shown name,
 * description and first post, then the join request and the publish button that appears once
 * joined. They also check that a follow tap before the details load sends nothing, that publishing
 * opens the editor with the circle's extras, and that an image post without images still opens its
 * menus.
 */
package com.midezo.ft.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.richtext.ActivityReleaseDynamic;
import com.midezo.ft.view.ShareCircleDialog;
import com.midezo.ft.view.ShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A circle's home page shows the circle and its posts; joining it; publishing into it. */
public class ActivityCircleHomePageTest extends JobTestCase {

    /**
     * A post in circle 12 with one empty image string; one test swaps that array for an empty one.
     */
    public static final String POST = "{\"articleId\":\"55\",\"articleTypeId\":\"1\",\"typeId\":\"1\",\"title\":\"\","
            + "\"content\":\"Sunrise on the ridge\",\"image\":[\"\"],\"cover\":\"\",\"video\":\"\","
            + "\"address\":\"\",\"updateTime\":\"today\",\"userId\":\"9\",\"nickname\":\"Ann\",\"headimg\":\"\","
            + "\"userIndex\":\"1\",\"userLevel\":\"1\",\"admin\":\"0\",\"coterieId\":\"12\",\"coterieName\":\"Night owls\","
            + "\"coterieImage\":\"\",\"coteriePeopleNum\":\"5\",\"isFollower\":\"0\",\"isUserLike\":\"0\","
            + "\"isUserFavorite\":\"0\",\"userLikeNum\":\"3\",\"userFavoriteNum\":\"1\",\"userShareNum\":\"0\","
            + "\"userCommentNum\":\"2\",\"interested\":[]}";

    /**
     * Circle 12 founded by user 9, with isJoin written as a string into the JSON.
     */
    static String details(String isJoin) {
        return "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"coterieId\":\"12\",\"coterieName\":\"Night owls\","
                + "\"coteriePeopleNum\":\"5\",\"coterieImage\":\"\",\"coterieDesc\":\"We walk at night\",\"isTop\":\"0\","
                + "\"isJoin\":\"" + isJoin + "\",\"user\":{\"userId\":\"9\",\"nickname\":\"Ann\",\"headimg\":\"\","
                + "\"userIndex\":\"1\"},\"usersCoterie\":[]}}";
    }

    /** Opens circle 12 as the circle lists do (extra coterieId), with one post in it. */
    public static ActivityCircleHomePage open(java.util.Map<String, String> replies, String isJoin) {
        // User 7 by default, so the viewer is not the founder.
        return open(replies, isJoin, "7");
    }

    /** The same, logged in as this user (the founder is user 9). */
    public static ActivityCircleHomePage open(java.util.Map<String, String> replies, String isJoin, String userId) {
        return open(replies, isJoin, userId, POST);
    }

    /** The same, with this post in the circle. */
    static ActivityCircleHomePage open(java.util.Map<String, String> replies, String isJoin, String userId, String post) {
        logIn("tk", userId);
        // The details reply decides isJoin, which controls whether the publish button is shown.
        replies.put("v1.2.0commCoterieDetails", details(isJoin));
        replies.put("v1.2.0coterieDetailsDynamic", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[" + post + "]}");
        replies.put("v1.2.0teamGroupIndex", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[]}");
        ActivityCircleHomePage activity = start(ActivityCircleHomePage.class, new Intent().putExtra("coterieId", "12"));
        settle(); // the posts' pull-to-refresh that opening starts reloads them after a second
        return activity;
    }

    @Test
    public void showsTheCircleAndItsPostsAndJoinsIt() {
        replies.put("v1.2.0commIsjoin", "{\"rescode\":\"0\",\"resmsg\":\"ok\"}");
        // Opened as not joined, so the publish button starts out gone.
        ActivityCircleHomePage activity = open(replies, "0");

        assertEquals("Night owls", text(activity, R.id.tv_circle_home_page_name));
        assertEquals("We walk at night", text(activity, R.id.tv_circle_home_page_person));
        assertTrue(requests("v1.2.0coterieDetailsDynamic").get(0).contains("coterieId=12"));
        RecyclerView posts = activity.findViewById(R.id.rl_circle_dynamic);
        assertEquals("Sunrise on the ridge",
                ((TextView) posts.getChildAt(0).findViewById(R.id.tv_circle_content)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.fab_circle_home_page).getVisibility());

        // Re-registered before the tap so that any reload after joining sees isJoin 1 and shows
        // the publish button.
        replies.put("v1.2.0commCoterieDetails", details("1"));
        click(activity, R.id.tv_circle_home_page_attention);

        String sent = requests("v1.2.0commIsjoin").get(0);
        // status=1 is the join request.
        assertTrue(sent, sent.contains("coterieId=12") && sent.contains("status=1"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_circle_home_page).getVisibility());
    }

    @Test
    public void theFollowButtonTappedBeforeTheCircleHasLoadedDoesNothing() {
        // No details reply is registered, so the circle never loads.
        logIn("tk", "7");
        replies.put("v1.2.0coterieDetailsDynamic", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[" + POST + "]}");
        replies.put("v1.2.0teamGroupIndex", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[]}");
        replies.put("v1.2.0commIsjoin", "{\"rescode\":\"0\",\"resmsg\":\"ok\"}");
        ActivityCircleHomePage activity = start(ActivityCircleHomePage.class, new Intent().putExtra("coterieId", "12"));

        click(activity, R.id.tv_circle_home_page_attention);

        // A follow tap with nothing loaded must send no join request.
        assertTrue(requests("v1.2.0commIsjoin").isEmpty());
    }

    @Test
    public void aMemberPublishesIntoTheCircle() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opened as a member, so the publish button is visible.
        ActivityCircleHomePage activity = open(replies, "1");

        click(activity, R.id.fab_circle_home_page);

        Intent next = nextStarted(activity);
        assertEquals(ActivityReleaseDynamic.class.getName(), next.getComponent().getClassName());
        // A new post goes out with articleId "0", along with the circle's id and name.
        assertEquals("0", next.getStringExtra("articleId"));
        assertEquals("12", next.getStringExtra("coterieId"));
        assertEquals("Night owls", next.getStringExtra("coterieName"));
    }

    @Test
    public void anImagePostWithoutImagesOpensItsMoreMenuAndItsShareSheet() {
        // The image array is made empty so the row takes the path of an image post with no
        // pictures.
        ActivityCircleHomePage activity = open(replies, "1", "7", POST.replace("\"image\":[\"\"]", "\"image\":[]"));
        View row = ((RecyclerView) activity.findViewById(R.id.rl_circle_dynamic)).getChildAt(0);

        row.findViewById(R.id.iv_circle_more).performClick();
        // The more icon opens the circle share dialog, and the share layout opens the general
        // share dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareCircleDialog);
        row.findViewById(R.id.rl_circle_share_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }
}
