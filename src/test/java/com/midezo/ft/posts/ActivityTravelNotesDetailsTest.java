/*
 * Covers the travel note screen. open logs in, stubs the home endpoint with note 60 by user 9 (the
 * caller sets its like and follow flags) and a one-comment list, then starts the screen for
 * articleId 60. The tests comment on the note, like it and follow its author, and check that a
 * like tapped before the note arrives sends nothing.
 */
package com.midezo.ft.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityTravelNotesDetails;

import org.junit.Test;

/** Read a travel note, comment on it, like it, follow its author. */
public class ActivityTravelNotesDetailsTest extends JobTestCase {

    /**
     * Both flags are "0" in the tests below, so the like and follow taps must each send 1.
     */
    private ActivityTravelNotesDetails open(String isUserLike, String isFollower) {
        logIn("tk", "7");
        // The note arrives as the first element of an array from commHome.
        replies.put("v1.2.0commHome", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"articleId\":\"60\",\"typeId\":\"3\","
                + "\"title\":\"Three days in the hills\",\"content\":\"<p>Day one</p>\",\"image\":[],\"cover\":\"\","
                + "\"updateTime\":\"today\",\"userId\":\"9\",\"nickname\":\"Ann\",\"headimg\":\"\",\"isFollower\":\"" + isFollower + "\","
                + "\"isUserLike\":\"" + isUserLike + "\",\"isUserFavorite\":\"0\",\"userLikeNum\":\"3\",\"userFavoriteNum\":\"1\"}]}");
        replies.put("v1.2.0commUserComment", ActivityDynamicDetailsTest.comments("1", "Lovely"));
        // as the home feed opens a travel note
        return start(ActivityTravelNotesDetails.class, new Intent().putExtra("articleId", "60").putExtra("typeId", "9"));
    }

    @Test
    public void showsTheNoteAndAddsAComment() {
        replies.put("v1.2.0commUserCommentAdd", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityTravelNotesDetails activity = open("0", "0");

        // The note is fetched by the intent's articleId 60, even though the intent's typeId 9
        // differs from the note's typeId 3.
        assertTrue(requests("v1.2.0commHome").get(0).contains("articleId=60"));
        assertEquals("Three days in the hills", text(activity, R.id.tv_travel_notes_details_title));
        ((EditText) activity.findViewById(R.id.et_travel_notes_details_comments)).setText("Nice trip");
        click(activity, R.id.tv_travel_notes_details_confrim);

        String sent = requests("v1.2.0commUserCommentAdd").get(0);
        assertTrue(sent, sent.contains("articleId=60") && sent.contains("content=Nice trip"));
    }

    @Test
    public void likesTheNoteAndFollowsTheAuthor() {
        replies.put("v1.2.0commUserLike", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        replies.put("v1.2.0homeFollow", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"relation\":\"1\"}}");
        ActivityTravelNotesDetails activity = open("0", "0");

        click(activity, R.id.rl_circle_details_like_layout);
        String liked = requests("v1.2.0commUserLike").get(0);
        // The like for the note sends id 60 with typeId 1.
        assertTrue(liked, liked.contains("id=60") && liked.contains("isLike=1") && liked.contains("typeId=1"));

        click(activity, R.id.tv_travel_notes_details_attention);
        String followed = requests("v1.2.0homeFollow").get(0);
        // The follow targets the note's author, userId 9, taken from the reply.
        assertTrue(followed, followed.contains("isFollow=1") && followed.contains("userId=9"));
    }

    @Test
    public void aLikeTappedBeforeTheNoteLoadsIsIgnored() {
        logIn("tk", "7");
        replies.put("v1.2.0commUserLike", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        // no reply for the note: its like state never arrives
        ActivityTravelNotesDetails activity = start(ActivityTravelNotesDetails.class, new Intent().putExtra("articleId", "60").putExtra("typeId", "9"));

        // No commHome reply is stubbed, so the like flag never arrives and this tap must be
        // ignored.
        click(activity, R.id.rl_circle_details_like_layout);

        assertTrue(requests("v1.2.0commUserLike").isEmpty());
    }
}
