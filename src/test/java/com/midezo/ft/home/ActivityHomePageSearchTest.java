/*
 * Drives the search screen against a stubbed server. searchFor loads canned replies for the all,
 * dynamic, coterie and user endpoints and builds the launch intent with the keyword, and search
 * starts the screen with that intent. The tests then click tabs, section headers and the search
 * box. They check the request texts recorded per endpoint and the visible texts under the page
 * container. Requests are matched by substring, so a check such as "keyword=徒步 page=1" depends on
 * those fields being recorded next to each other in that order.
 */
package com.midezo.ft.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityHomePageSearch;
import com.midezo.ft.view.ShareCircleDialog;
import com.midezo.ft.view.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Search results in tabs: all, circles, dynamics and users for the keyword; a section header opens its tab. */
public class ActivityHomePageSearchTest extends JobTestCase {

    /** The latest post of a circle, as the circle results carry it. */
    private static final String DYNAMIC = "\"dynamic\":{\"articleId\":\"1009\",\"headimg\":\"\",\"nickname\":\"山友\","
            + "\"updateTime\":\"\",\"content\":\"最新动态\"}";

    /**
     * Runs after every test so that a sticky string posted here, such as the city id in
     * aSecondSearchSendsOnlyItsOwnWord, is not delivered to screens that later tests start and
     * subscribe.
     */
    @After
    public void dropStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * The replies must be set before the screen starts, because the first searches go out during
     * start. A test that needs a different reply, like the image-less post test, overwrites one
     * after this call and before starting.
     */
    private Intent searchFor(String key) {
        // One circle with its latest post and one user, userId 203. The follow test relies on that
        // id to tell the all tab's user list from the user tab's.
        replies.put("v1.2.0commSearchAll", "{\"rescode\":0,\"resdata\":{\"coterie\":[{\"coterieId\":\"31\",\"coterieName\":\"北京徒步\","
                + "\"coterieImage\":\"\",\"coteriePeopleNum\":\"128\",\"cityName\":\"北京\",\"isJoin\":\"0\"," + DYNAMIC + "}],"
                + "\"user\":[{\"userId\":\"203\",\"nickname\":\"骑行的猫\",\"headimg\":\"\",\"userLevel\":\"1\",\"userLevelName\":\"\","
                + "\"isFollower\":\"0\"}]}}");
        // Reuses the feed's single post, whose content "香山看红叶" therefore shows in both the all tab
        // and the dynamic tab.
        replies.put("v1.2.0commSearchDynamic", HomeFeedTest.POSTS);
        replies.put("v1.2.0commSearchCoterie", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"coterieId\":\"32\","
                + "\"coterieName\":\"徒步露营\",\"coterieImage\":\"\",\"coteriePeopleNum\":\"9\",\"cityName\":\"上海\",\"isBusiness\":\"0\","
                + "\"isJoin\":\"0\"," + DYNAMIC + "}]}");
        replies.put("v1.2.0commSearchUser", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"userId\":\"204\",\"nickname\":\"阿木\","
                + "\"headimg\":\"\",\"userIndex\":\"4\",\"isFollower\":\"0\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityHomePageSearch.class);
        // The keyword goes in the "key" extra. The first all-search request is expected to carry
        // it as keyword=.
        intent.putExtra("key", key);
        return intent;
    }

    private ActivityHomePageSearch search(String key) {
        return start(ActivityHomePageSearch.class, searchFor(key));
    }

    /**
     * Texts of hidden tabs drop out, because HomeFeedTest.texts skips any subtree that is not
     * VISIBLE.
     */
    private static List<String> shown(ActivityHomePageSearch activity) {
        return HomeFeedTest.texts(activity.findViewById(R.id.fl_circle_search_page));
    }

    /**
     * Returns true when any recorded request contains fields as a substring, and false for an
     * empty list. Used where the number or order of calls is not fixed, unlike get(0).
     */
    private static boolean sent(List<String> requests, String fields) {
        for (String request : requests) {
            if (request.contains(fields)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachTabShowsItsResultsForTheKeyword() {
        ActivityHomePageSearch activity = search("徒步");
        // The request itself is the failure message, so a mismatch prints what was actually sent.
        assertTrue(requests("v1.2.0commSearchAll").get(0), requests("v1.2.0commSearchAll").get(0).contains("keyword=徒步"));
        assertTrue(sent(requests("v1.2.0commSearchDynamic"), "keyword=徒步 page=1"));
        List<String> all = shown(activity);
        assertTrue(all.toString(), all.contains("北京徒步") && all.contains("骑行的猫") && all.contains("香山看红叶"));

        // Each tab click must send that tab's own search for the same keyword, starting again at
        // page 1.
        click(activity, R.id.rb_circle_search_circle);
        assertTrue(sent(requests("v1.2.0commSearchCoterie"), "keyword=徒步 page=1"));
        assertTrue(shown(activity).toString(), shown(activity).contains("徒步露营"));
        click(activity, R.id.rb_circle_search_person);
        assertTrue(sent(requests("v1.2.0commSearchUser"), "keyword=徒步 page=1"));
        assertTrue(shown(activity).toString(), shown(activity).contains("阿木"));
        // No new request is checked here: the dynamic results were already loaded at start.
        click(activity, R.id.rb_circle_search_dynamic);
        assertTrue(shown(activity).toString(), shown(activity).contains("香山看红叶"));
    }

    @Test
    public void anImagePostWithoutImagesOpensItsMoreMenuAndItsShareSheet() {
        Intent intent = searchFor("徒步");
        // Turns the post's one-entry image list into an empty list, the case the test name
        // describes. The row must still bind its more and share buttons.
        replies.put("v1.2.0commSearchDynamic", HomeFeedTest.POSTS.replace("\"image\":[\"\"]", "\"image\":[]"));
        ActivityHomePageSearch activity = start(ActivityHomePageSearch.class, intent);
        // Row 0 is the only post in the reply. It is read straight from the list because start has
        // already laid it out.
        View row = ((RecyclerView) activity.findViewById(R.id.rl_search_synthesize_dynamic)).getChildAt(0);

        row.findViewById(R.id.iv_circle_more).performClick();
        // getLatestDialog returns the most recently created dialog, so each check sees the dialog
        // opened by the click just before it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareCircleDialog);
        row.findViewById(R.id.rl_circle_share_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void aSectionHeaderOpensItsTab() {
        ActivityHomePageSearch activity = search("徒步");
        click(activity, R.id.rl_search_synthesize_person_layout);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_circle_search_person)).isChecked());
        assertTrue(shown(activity).toString(), shown(activity).contains("阿木"));
        // Returns to the all tab first, because the circle section header lives only there.
        click(activity, R.id.rb_circle_search_synthesize);
        click(activity, R.id.rl_search_synthesize_circle_layout);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_circle_search_circle)).isChecked());
        assertTrue(shown(activity).toString(), shown(activity).contains("徒步露营"));
    }

    @Test
    public void aNewKeywordSearchesAgain() {
        ActivityHomePageSearch activity = search("徒步");
        EditText box = activity.findViewById(R.id.et_circle_search);
        box.setText("露营");
        // Simulates the keyboard's search key with the new text in the box. The settle that
        // follows lets the resulting requests finish before they are checked.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(sent(requests("v1.2.0commSearchAll"), "keyword=露营"));
        assertTrue(sent(requests("v1.2.0commSearchDynamic"), "keyword=露营 page=1"));
        assertEquals("露营", activity.getKeyword());
    }

    @Test
    public void aUserIsFollowedFromTheAllTab() {
        // Following needs a login; token tk1 and isFollow=1 are expected in the follow request.
        logIn("tk1", "1");
        replies.put("v1.2.0homeFollow", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"relation\":\"1\"}}");
        ActivityHomePageSearch activity = search("徒步");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the tab's own refresh, a second after it opens
        settle();
        RecyclerView users = activity.findViewById(R.id.rl_search_synthesize_person);
        // Taps the follow text on the first row of the all tab's user list. userId 203 comes from
        // the all reply, not from the user tab's 204.
        users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_circle_interested_message).performClick();
        settle();
        assertTrue(requests("v1.2.0homeFollow").toString(), requests("v1.2.0homeFollow").get(0).contains("token=tk1 isFollow=1 userId=203"));
        TextView follow = users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_circle_interested_message);
        // After the reply's relation "1", the row's label must read as followed.
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void aSecondSearchSendsOnlyItsOwnWord() {
        EventBus.getDefault().postSticky("110100");   // the city id the clubs tab leaves behind
        settle();   // (screens of earlier tests, still subscribed, take it at once)
        // Marks where this test's requests begin, after the earlier screens have already reacted
        // to the sticky string.
        int since = server.getRequests().size();
        // Built with a controller rather than start, so the test can pause, stop and destroy this
        // first screen itself before the second search.
        ActivityController<ActivityHomePageSearch> first = Robolectric.buildActivity(ActivityHomePageSearch.class, searchFor("徒步")).setup();
        settle();
        EditText box = first.get().findViewById(R.id.et_circle_search);
        box.setText("露营");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        first.pause().stop().destroy();
        assertNull(EventBus.getDefault().getStickyEvent(String.class));
        // Splits the log. Requests from since up to before belong to the first screen, and
        // requests from before onward belong to the second.
        int before = server.getRequests().size();

        search("香山");
        List<String> sent = server.getRequests();
        assertTrue(sent.subList(before, sent.size()).toString().contains("keyword=香山"));
        // Because && binds tighter than ||, the keyword=香山 rule applies only from before onward.
        // The city id is refused everywhere. For example, a 露营 or 徒步 request issued by the second
        // screen fails.
        for (int i = since; i < sent.size(); i++) {
            String request = sent.get(i);
            assertFalse(request, request.contains("keyword=110100") || i >= before && request.contains("keyword=") && !request.contains("keyword=香山"));
        }
    }

    @Test
    public void aPullAfterANewSearchReloadsTheNewWord() {
        ActivityHomePageSearch activity = search("徒步");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the tab's own refresh, a second after it opens
        settle();
        EditText box = activity.findViewById(R.id.et_circle_search);
        box.setText("露营");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Taken after the new search has settled, so only requests caused by the pull are
        // inspected.
        int before = server.getRequests().size();
        ((SmartRefreshLayout) activity.findViewById(R.id.smart_commendation)).autoRefresh();
        // Advances the main looper two seconds so the refresh's delayed work can run before
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        String sent = server.getRequests().subList(before, server.getRequests().size()).toString();
        assertTrue(sent, sent.contains("keyword=露营"));
        assertFalse(sent, sent.contains("keyword=徒步"));
    }
}
