/*
 * Checks the space search screen. openInCity stubs the hot-word and suggestion replies and starts
 * the screen with a city id and name in its extras. The tests tap hot words, pick a city from the
 * label's popup and fire the search key, then assert on request texts, shown texts and the intent
 * that opens a space. Suggestion requests must carry both the keyword and the current city name as
 * region. So the city shown on the label decides what suggestions ask for, whether it came from
 * the extras or from the popup.
 */
package com.midezo.ft.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivitySpaceDetails;
import com.midezo.ft.activity.index.ActivitySpaceSearch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Searching spaces: hot words, suggestions for the city (given or picked), results that open the space. */
public class ActivitySpaceSearchTest extends JobTestCase {

    /**
     * The two hot words, 海边 then 古镇, are expected to become the flow layout's children in that
     * order. The single suggestion, 海边小屋, is looked for after a hot word is tapped.
     */
    private ActivitySpaceSearch openInCity() {
        replies.put("v1.1.6/search.php", "{\"rescode\":0,\"resdata\":[{\"title\":\"海边\",\"amount\":\"3\",\"lat\":\"\",\"lng\":\"\"},"
                + "{\"title\":\"古镇\",\"amount\":\"5\",\"lat\":\"\",\"lng\":\"\"}]}");
        replies.put("v1.1.6/suggestion.php", "{\"rescode\":0,\"resdata\":[{\"type\":\"1\",\"title\":\"海边小屋\",\"subtitle\":\"厦门\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySpaceSearch.class);
        intent.putExtra("IntentcityId", "350200");
        intent.putExtra("IntentcityName", "厦门");
        return start(ActivitySpaceSearch.class, intent);
    }

    /**
     * Fires the search action with whatever text the box holds, and settles so any request
     * finishes. With an empty box the screen must refuse.
     */
    private static void search(ActivitySpaceSearch activity) {
        ((EditText) activity.findViewById(R.id.iv_space_serch_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void aHotWordIsSuggestedAndSearchedAndAResultOpensTheSpace() {
        replies.put("v1.1.6/spacelist.php", "{\"rescode\":0,\"resdata\":{\"list\":[{\"spaceId\":\"501\",\"space_name\":\"海景房\","
                + "\"subtitle\":\"近沙滩\",\"thumb_src\":\"\",\"tod\":\"2\"}]}}");
        ActivitySpaceSearch activity = openInCity();
        assertEquals("厦门", text(activity, R.id.tv_space_serch_unfold));
        assertEquals(Arrays.asList("海边", "古镇"), HomeFeedTest.texts(activity.findViewById(R.id.tv_space_serch_flow)));

        ((ViewGroup) activity.findViewById(R.id.tv_space_serch_flow)).getChildAt(0).performClick();
        settle();
        assertEquals("海边", text(activity, R.id.iv_space_serch_edit));
        List<String> suggested = requests("v1.1.6/suggestion.php");
        assertTrue(suggested.toString(), suggested.get(0).contains("keyword=海边 region=厦门"));
        assertTrue(HomeFeedTest.texts(activity.findViewById(R.id.rl_space_serch_city_list)).contains("海边小屋"));

        search(activity);
        assertTrue(requests("v1.1.6/spacelist.php").get(0), requests("v1.1.6/spacelist.php").get(0).contains("keyword=海边"));
        RecyclerView results = activity.findViewById(R.id.rl_space_serch_list);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertTrue(HomeFeedTest.texts(results).contains("海景房"));
        // The opened details intent must carry spaceId 501 and tod 2 from the list reply's only
        // entry.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_supermarket_choiceness).performClick();
        settle();
        // Returns the next intent the activity started, here the space details.
        Intent space = nextStarted(activity);
        assertEquals(ActivitySpaceDetails.class.getName(), space.getComponent().getClassName());
        assertEquals("501", space.getStringExtra("spaceId"));
        assertEquals("2", space.getStringExtra("tod"));
    }

    @Test
    public void theCityPickedFromTheLabelIsTheOneSuggestionsAskFor() {
        // The city reply lists 厦门 then 丽江. Row 1 of the popup is therefore 丽江, and the label must
        // switch to it.
        replies.put("homeCity", "{\"rescode\":0,\"resdata\":[{\"cityId\":350200,\"cityName\":\"厦门\"},{\"cityId\":530700,\"cityName\":\"丽江\"}]}");
        ActivitySpaceSearch activity = openInCity();
        click(activity, R.id.tv_space_serch_unfold);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView cities = popup.findViewById(R.id.rl_city_list);
        cities.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_supermarket_choiceness).performClick();
        settle();
        assertEquals("丽江", text(activity, R.id.tv_space_serch_unfold));

        ((EditText) activity.findViewById(R.id.iv_space_serch_edit)).setText("古镇");
        settle();
        List<String> suggested = requests("v1.1.6/suggestion.php");
        assertTrue(suggested.toString(), suggested.get(suggested.size() - 1).contains("keyword=古镇 region=丽江"));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndNoResultsShowTheHint() {
        // An empty list reply, used to reach the no-results state.
        replies.put("v1.1.6/spacelist.php", "{\"rescode\":0,\"resdata\":{\"list\":[]}}");
        ActivitySpaceSearch activity = openInCity();
        // The box starts empty, so this first search must show a toast and send no list request.
        search(activity);
        assertEquals("请输入你要搜索的商品", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("v1.1.6/spacelist.php").isEmpty());

        ((EditText) activity.findViewById(R.id.iv_space_serch_edit)).setText("雪山");
        search(activity);
        assertEquals(1, requests("v1.1.6/spacelist.php").size());
        // With an empty result list the city hint shows and the result list is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_space_serch_city_hint).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_space_serch_list).getVisibility());
    }
}
