/*
 * Exercises the home tab of the main screen. The channel reply becomes tabs, and each pager page
 * is a FragmentCircle that loads page 1 of its channel's posts. A post row opens its details and
 * takes back counts from the returned result, and an empty list turns the page into a list of
 * users to recommend. CHANNELS, POSTS and texts are shared with the search tests, which reuse the
 * post as their dynamic reply and read shown texts the same way. page finds the visible feed by
 * walking the fragment tree instead of relying on the pager's page names.
 */
package com.midezo.ft.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.fragment.FragmentCircle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home feed per channel: the server's channels become tabs, each shows its posts, a post's row takes the counts its details return; an empty one recommends users. */
public class HomeFeedTest extends JobTestCase {

    /**
     * Three channels with tids 0, 1 and 2. Pager positions 0 and 2 are expected to request
     * channel=0 and channel=2.
     */
    static final String CHANNELS = "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"tid\":\"0\",\"tname\":\"推荐\"},"
            + "{\"tid\":\"1\",\"tname\":\"关注\"},{\"tid\":\"2\",\"tname\":\"户外\"}]}";
    /**
     * One post, articleId 1001, with 12 likes, 1 share and 4 comments. The details test replaces
     * these with 13, 2 and 5 from the result. Its image list holds one empty string, which the
     * search test swaps for an empty list.
     */
    static final String POSTS = "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"articleId\":\"1001\",\"articleTypeId\":\"1\","
            + "\"typeId\":\"1\",\"title\":\"\",\"content\":\"香山看红叶\",\"image\":[\"\"],\"cover\":\"\",\"video\":\"\","
            + "\"address\":\"北京\",\"updateTime\":\"2小时前\",\"userId\":\"201\",\"nickname\":\"山野行者\",\"headimg\":\"\","
            + "\"userIndex\":\"3\",\"userLevel\":\"1\",\"admin\":\"0\",\"coterieId\":\"31\",\"coterieName\":\"北京徒步\","
            + "\"coterieImage\":\"\",\"coteriePeopleNum\":\"128\",\"isFollower\":\"0\",\"isUserLike\":\"0\",\"isUserFavorite\":\"0\","
            + "\"userLikeNum\":\"12\",\"userFavoriteNum\":\"3\",\"userShareNum\":\"1\",\"userCommentNum\":\"4\",\"interested\":[]}]}";

    /**
     * Clears the sticky "刷新页面" string posted by the empty-channel test, so screens in later tests
     * do not reload on subscribe.
     */
    @After
    public void dropStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The texts of the visible TextViews under view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The feed page of the home tab's pager at this position. */
    private static FragmentCircle page(MainActivityTabHost host, int position) {
        ViewPager pager = host.findViewById(R.id.vp_home_channel);
        pager.setCurrentItem(position);
        settle();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof FragmentCircle && child.isAdded() && child.getUserVisibleHint()) {
                    return (FragmentCircle) child;
                }
            }
        }
        throw new AssertionError("no page shown at " + position);
    }

    @Test
    public void eachChannelShowsItsPostsAndAPostOpensItsDetails() {
        replies.put("v1.2.0commChannel", CHANNELS);
        replies.put("v1.2.0commHome", POSTS);
        MainActivityTabHost host = start(MainActivityTabHost.class, null);

        List<String> tabs = texts(host.findViewById(R.id.tl_home_channel));
        assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("推荐", "关注", "户外")));
        // Page 0 must load page 1 of channel 0 at start.
        assertTrue(requests("v1.2.0commHome").toString(), requests("v1.2.0commHome").toString().contains("page=1 channel=0"));
        RecyclerView feed = page(host, 0).getView().findViewById(R.id.rl_circle_dynamic);
        List<String> shown = texts(feed);
        assertTrue(shown.toString(), shown.contains("香山看红叶") && shown.contains("山野行者"));

        page(host, 2);
        // Any recorded request may be the one for channel 2, so no order is assumed.
        boolean sent = false;
        for (String request : requests("v1.2.0commHome")) {
            sent |= request.contains("page=1 channel=2");
        }
        assertTrue(requests("v1.2.0commHome").toString(), sent);

        // Back on page 0, the feed view is looked up again from the page now shown.
        feed = page(host, 0).getView().findViewById(R.id.rl_circle_dynamic);
        // Drains intents started earlier, until nextStarted returns null, so the next one read is
        // the one from the tap.
        while (nextStarted(host) != null) {
            // the starts before the tap
        }
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_home_space_layout).performClick();
        settle();
        Intent details = nextStarted(host);
        assertEquals(ActivityDynamicDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", details.getStringExtra("articleId"));

        // Hands back result code 2 with new counts. The row must then show 13, 2 and 5 in place of
        // the reply's 12, 1 and 4.
        shadowOf(host).receiveResult(details, 2, new Intent().putExtra("isLikeResult", "1").putExtra("isLikeResultNum", "13")
                .putExtra("UserShareNum", "2").putExtra("UserCommentNum", "5"));
        settle();
        View row = feed.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("13", ((TextView) row.findViewById(R.id.tv_circle_like)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_circle_share)).getText().toString());
        assertEquals("5", ((TextView) row.findViewById(R.id.tv_circle_comment)).getText().toString());
    }

    @Test
    public void anEmptyChannelRecommendsUsersToFollowAndReloads() {
        // The follow request must carry the logged-in token tk1.
        logIn("tk1", "1");
        replies.put("v1.2.0commChannel", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"tid\":\"1\",\"tname\":\"关注\"}]}");
        // An empty list for the only channel, tid 1, is what turns the page into recommendations.
        replies.put("v1.2.0commHome", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[]}");
        replies.put("v1.2.0commRecommendUser", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"userId\":\"203\","
                + "\"nickname\":\"骑行的猫\",\"headimg\":\"\",\"personaldesc\":\"周末骑行\",\"userIndex\":\"2\",\"isFollower\":\"0\"}]}");
        replies.put("v1.2.0homeFollow", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"relation\":\"1\"}}");
        MainActivityTabHost host = start(MainActivityTabHost.class, null);
        View page = page(host, 0).getView();
        assertEquals(View.GONE, page.findViewById(R.id.rl_circle_dynamic_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_home_attention_layout).getVisibility());
        RecyclerView recommended = page.findViewById(R.id.rl_home_attention_info);
        assertTrue(texts(recommended).contains("骑行的猫"));

        // Swapped before the follow tap, so the reload that follows finds the post.
        replies.put("v1.2.0commHome", POSTS);
        recommended.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_home_attention_message).performClick();
        settle();
        List<String> follow = requests("v1.2.0homeFollow");
        // Exactly one follow request, for user 203, the only recommended user.
        assertEquals(1, follow.size());
        assertTrue(follow.get(0), follow.get(0).contains("token=tk1 isFollow=1 userId=203"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_circle_dynamic_layout).getVisibility());
        assertTrue(texts(page.findViewById(R.id.rl_circle_dynamic)).contains("香山看红叶"));
        // isShown is false when the view or any ancestor is hidden, so this passes however the
        // layout is hidden.
        assertFalse(page.findViewById(R.id.ll_home_attention_layout).isShown());

        // Counts the loads so far, so only loads caused by the sticky string are inspected.
        int loads = requests("v1.2.0commHome").size();
        // The sticky string must make the page reload page 1 of its channel, here channel 1.
        EventBus.getDefault().postSticky("刷新页面");
        settle();
        List<String> reloads = requests("v1.2.0commHome").subList(loads, requests("v1.2.0commHome").size());
        assertTrue(reloads.toString(), reloads.toString().contains("page=1 channel=1"));
    }

    @Test
    public void aReplyWithoutAListShowsTheEmptyChannel() {
        replies.put("v1.2.0commChannel", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"tid\":\"1\",\"tname\":\"关注\"}]}");
        // The reply has no resdata at all and must be shown like an empty list.
        replies.put("v1.2.0commHome", "{\"rescode\":0,\"resmsg\":\"\"}");
        MainActivityTabHost host = start(MainActivityTabHost.class, null);

        View page = page(host, 0).getView();
        assertEquals(View.GONE, page.findViewById(R.id.rl_circle_dynamic_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_home_attention_layout).getVisibility());
    }

    @Test
    public void aPullLoadsTheChannelsWhenTheFirstLoadFailed() {
        MainActivityTabHost host = start(MainActivityTabHost.class, null);   // no channel reply yet: the server answers 404
        replies.put("v1.2.0commChannel", CHANNELS);
        replies.put("v1.2.0commHome", POSTS);
        ((SmartRefreshLayout) host.findViewById(R.id.sm_home_channel)).autoRefresh();
        // Advances the main looper a second so the refresh's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        List<String> tabs = texts(host.findViewById(R.id.tl_home_channel));
        assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("推荐", "关注", "户外")));
    }
}
