/*
 * Drives my own home page for user 200 against canned profile, posts and favourites replies, then
 * checks liking, deleting, sharing, paging and the loading dialog. POSTS holds one post with
 * articleId 7 and all counts at "0"; POST and TWO_POSTS are built from it so tests can make lists
 * without repeating the JSON. open logs in, queues the replies with the caller's posts body and
 * starts the page with userId 200.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.myself.setting.ActivityMyselfInformation;
import com.midezo.ft.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My home page shows my profile and my posts, switches to my favourites, and opens the profile editor. */
public class ActivityMineHomePageTest extends JobTestCase {

    /**
     * POST is cut between the first '[' (the start of resdata, since it precedes image) and the
     * last ']' (its end), leaving the single post object. TWO_POSTS replaces the closing "}]}",
     * which appears only at the end, with the post followed by a copy renamed to articleId 8.
     */
    static final String POSTS = "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"articleId\":\"7\",\"articleTypeId\":\"1\","
            + "\"typeId\":\"1\",\"title\":\"\",\"content\":\"山顶日出\",\"image\":[],\"cover\":\"\",\"video\":\"\",\"address\":\"\","
            + "\"updateTime\":\"10:30\",\"userId\":\"200\",\"nickname\":\"Me\",\"headimg\":\"\",\"userIndex\":\"1\",\"userLevel\":\"0\","
            + "\"admin\":\"0\",\"coterieId\":\"1\",\"coterieName\":\"登山\",\"isFollower\":\"0\",\"isUserLike\":\"0\","
            + "\"isUserFavorite\":\"0\",\"userLikeNum\":\"0\",\"userFavoriteNum\":\"0\",\"userShareNum\":\"0\",\"userCommentNum\":\"0\","
            + "\"interested\":[]}]}";

    /** The one post of POSTS, as a row. */
    static final String POST = POSTS.substring(POSTS.indexOf('[') + 1, POSTS.lastIndexOf(']'));

    /** POSTS with a second post, articleId 8, below the first. */
    static final String TWO_POSTS = POSTS.replace("}]}", "}," + POST.replace("\"articleId\":\"7\"", "\"articleId\":\"8\"") + "]}");

    /**
     * The favourites reply is always POSTS; only the posts body varies per test.
     */
    private ActivityMineHomePage open(String posts) {
        logIn("tok", "200");
        replies.put("v1.2.0commPersonal", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"userId\":\"200\",\"nickname\":\"Me\","
                + "\"headimg\":\"\",\"personal_desc\":\"\",\"isFollower\":\"0\",\"fans_number\":\"4\",\"like_number\":\"1\","
                + "\"userArticleNum\":\"1\",\"userFollowerNum\":\"3\",\"userLevel\":\"0\"}}");
        replies.put("v1.2.0commPersonalDynamic", posts);
        replies.put("v1.2.0commMyFavorite", POSTS);
        return start(ActivityMineHomePage.class, new Intent().putExtra("userId", "200"));
    }

    @Test
    public void showsMyProfileAndPostsAndFavourites() {
        ActivityMineHomePage activity = open(POSTS);

        // The title shows the nickname, and tv_user_home_info_attention shows fans_number 4.
        assertEquals("Me", text(activity, R.id.tv_base_title));
        assertEquals("4", text(activity, R.id.tv_user_home_info_attention));
        assertTrue(requests("v1.2.0commPersonalDynamic").get(0).contains("uid=200"));
        RecyclerView posts = (RecyclerView) activity.findViewById(R.id.rl_user_commodity_list);
        assertEquals("山顶日出", ((TextView) posts.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_circle_content)).getText().toString());

        // Switching to the circle tab loads favourites once.
        click(activity, R.id.rb_circle_home_info_circle);
        assertEquals(1, requests("v1.2.0commMyFavorite").size());

        click(activity, R.id.tv_user_home_info_message_button);
        assertEquals(ActivityMyselfInformation.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aRefusedLikeLeavesThePostsCountAsItWas() {
        ActivityMineHomePage activity = open(POSTS);
        // rescode "1" refuses the like.
        replies.put("v1.2.0commUserLike", "{\"rescode\":\"1\",\"resmsg\":\"\"}");
        RecyclerView posts = (RecyclerView) activity.findViewById(R.id.rl_user_commodity_list);

        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_circle_like_layout).performClick();
        settle();

        assertEquals(1, requests("v1.2.0commUserLike").size());
        // After the refusal the like count must still read "0".
        assertEquals("0", ((TextView) posts.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_circle_like)).getText().toString());
    }

    @Test
    public void aFurtherPageOfPostsThatFailsIsAskedForAgain() {
        ActivityMineHomePage activity = open(fullPage(POST));
        View refresh = activity.findViewById(R.id.smart_commendation);

        replies.put("v1.2.0commPersonalDynamic", "not json");
        // The first pull-up gets a reply that is not JSON; after the good reply is restored, the
        // retry must still ask for page 2.
        Views.pullUp(refresh);
        settle();
        replies.put("v1.2.0commPersonalDynamic", fullPage(POST));
        Views.pullUp(refresh);
        settle();

        List<String> sent = requests("v1.2.0commPersonalDynamic");
        assertTrue(sent.toString(), sent.get(sent.size() - 1).contains("page=2"));
    }

    @Test
    public void deletesMyPostFromItsMoreSheet() {
        ActivityMineHomePage activity = open(POSTS.replace("\"image\":[]", "\"image\":[\"\"]"));
        replies.put("v1.2.0commReleaseDynamicDel", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        RecyclerView posts = (RecyclerView) activity.findViewById(R.id.rl_user_commodity_list);

        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_circle_more).performClick();
        // In my own post's more sheet, tv_share_stick is the delete action, and it must be shown.
        View delete = ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_stick);
        assertTrue(delete.isShown());
        delete.performClick();
        settle();

        assertTrue(requests("v1.2.0commReleaseDynamicDel").get(0).contains("articleId=7"));
        // The deleted post leaves the adapter with no items.
        assertEquals(0, posts.getAdapter().getItemCount());
    }

    @Test
    public void sharingTheSecondPostCountsTheShareOnThatPost() {
        // Marks WeChat as installed so the share sheet's WeChat option goes ahead and reports the
        // share.
        System.setProperty("ft.umeng_installed", "WEIXIN");
        ActivityMineHomePage activity = open(TWO_POSTS);
        replies.put("v1.2.0commUserShare", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"userShareNum\":\"5\"}}");
        RecyclerView posts = (RecyclerView) activity.findViewById(R.id.rl_user_commodity_list);
        // Scrolling and settling makes sure the second row has a bound view holder before it is
        // tapped.
        posts.scrollToPosition(1);
        settle();

        posts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_circle_share_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin).performClick();
        settle();

        assertTrue(requests("v1.2.0commUserShare").get(0).contains("articleId=8"));
        // The share count shown on that row comes from the reply's userShareNum, "5".
        assertEquals("5", ((TextView) posts.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_circle_share)).getText().toString());
    }

    @Test
    public void likingThePostLeftAfterADeleteCountsTheLikeOnIt() {
        ActivityMineHomePage activity = open(TWO_POSTS);
        replies.put("v1.2.0commReleaseDynamicDel", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        replies.put("v1.2.0commUserLike", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        RecyclerView posts = (RecyclerView) activity.findViewById(R.id.rl_user_commodity_list);
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_circle_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_stick).performClick();
        settle();

        // After post 7 is deleted, position 0 holds post 8, so the like must carry id 8 and not
        // the stale first post.
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_circle_like_layout).performClick();
        settle();

        assertTrue(requests("v1.2.0commUserLike").get(0).contains("id=8"));
        // The like count goes from "0" to "1" on the remaining post.
        assertEquals("1", ((TextView) posts.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_circle_like)).getText().toString());
    }

    @Test
    public void aPostsReplyWithoutBodyClosesTheLoadingDialog() {
        // A posts reply of the JSON literal null: one request is sent and the loading dialog must
        // end up dismissed.
        open("null");

        assertEquals(1, requests("v1.2.0commPersonalDynamic").size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
