/*
 * Drives the circle home page through its team-up tab against canned server replies keyed by
 * endpoint name. Each test logs in, stores the replies, starts the activity for circle 12, then
 * taps views and checks both the requests the screen sent and the activities it launched. The
 * first test follows one team-up from the list to its details and then uses the floating button to
 * publish. The second test checks that a failed further page leaves the list in place and that the
 * retry asks for the same page number.
 */
package com.midezo.ft.teamup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.action.ActivityCircleActionDetails;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.richtext.ActivityRichEditor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

/** A circle's team-up tab lists its team-ups, opens one, and its button starts a new team-up in the circle. */
public class CircleTeamUpsTest extends JobTestCase {

    @Test
    public void listsTheCirclesTeamUpsAndOpensOne() {
        logIn("tok", "7");
        // The circle's details and its empty feed are stored first because the home page loads
        // them when it starts, before the team-up tab is chosen.
        replies.put("v1.2.0commCoterieDetails", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"coterieId\":\"12\",\"coterieName\":\"夜行者\","
                + "\"coteriePeopleNum\":\"5\",\"coterieImage\":\"\",\"coterieDesc\":\"\",\"isTop\":\"0\",\"isJoin\":\"1\","
                + "\"user\":{\"userId\":\"9\",\"nickname\":\"安\",\"headimg\":\"\",\"userIndex\":\"1\"},\"usersCoterie\":[]}}");
        replies.put("v1.2.0coterieDetailsDynamic", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[]}");
        replies.put("v1.2.0teamGroupIndex", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"teamGroupId\":\"77\",\"title\":\"香山夜爬\","
                + "\"coverUrl\":\"\",\"headimg\":\"\",\"nickname\":\"安\",\"userIndex\":\"1\",\"className\":\"户外\",\"date\":\"6月1日\","
                + "\"statusName\":\"报名中\",\"priceType\":\"3\",\"price\":\"50\"}]}");
        ActivityCircleHomePage activity = start(ActivityCircleHomePage.class, new Intent().putExtra("coterieId", "12"));

        // Choosing the tab triggers the team-up list request, so assertions on that request can
        // only follow this click.
        click(activity, R.id.rb_circle_home_page_action);

        // The list is fetched for the circle given in the intent extra, so coterieId=12 must
        // appear in the query.
        assertTrue(requests("v1.2.0teamGroupIndex").toString().contains("coterieId=12"));
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "香山夜爬"));
        // A price of 50 in the reply is shown with a currency sign, so the exact text checked here
        // is ¥50.
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "¥50"));
        activity.findViewById(R.id.ll_circle_form_team_layout).performClick();
        // The row passes its teamGroupId of 77 to the details screen.
        Intent details = nextStarted(activity);
        assertEquals(ActivityCircleActionDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("77", details.getStringExtra("teamGroupId"));

        click(activity, R.id.fab_circle_home_page);
        // The publish screen is given the same coterieId the home page was opened with.
        Intent publish = nextStarted(activity);
        assertEquals(ActivityRichEditor.class.getName(), publish.getComponent().getClassName());
        assertEquals("12", publish.getStringExtra("coterieId"));
    }

    @Test
    public void aFurtherPageThatFailsKeepsTheTeamUpsShownAndIsAskedForAgain() {
        logIn("tok", "7");
        replies.put("v1.2.0commCoterieDetails", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"coterieId\":\"12\",\"coterieName\":\"夜行者\","
                + "\"coteriePeopleNum\":\"5\",\"coterieImage\":\"\",\"coterieDesc\":\"\",\"isTop\":\"0\",\"isJoin\":\"1\","
                + "\"user\":{\"userId\":\"9\",\"nickname\":\"安\",\"headimg\":\"\",\"userIndex\":\"1\"},\"usersCoterie\":[]}}");
        replies.put("v1.2.0coterieDetailsDynamic", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[]}");
        String teamUp = "{\"teamGroupId\":\"77\",\"title\":\"香山夜爬\",\"coverUrl\":\"\",\"headimg\":\"\",\"nickname\":\"安\",\"userIndex\":\"1\","
                + "\"className\":\"户外\",\"date\":\"6月1日\",\"statusName\":\"报名中\",\"priceType\":\"3\",\"price\":\"50\"}";
        // The first page is built with fullPage so that pulling up at the end of the list asks the
        // server for another page.
        replies.put("v1.2.0teamGroupIndex", fullPage(teamUp));
        ActivityCircleHomePage activity = start(ActivityCircleHomePage.class, new Intent().putExtra("coterieId", "12"));
        click(activity, R.id.rb_circle_home_page_action);
        View list = Views.withText(activity.getWindow().getDecorView(), "香山夜爬");
        // Walks up the parents of the title's view until it reaches the refresh layout that wraps
        // the list, since a pull-up gesture has to be sent to that layout.
        while (!(list instanceof SmartRefreshLayout)) {
            list = (View) list.getParent();
        }

        // The previous reply is kept so it can be restored; the unparseable body makes the next
        // page fail.
        String full = replies.put("v1.2.0teamGroupIndex", "not json");
        Views.pullUp(list);
        settle();
        // After the failure the rows already loaded must still be on screen.
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "香山夜爬"));

        replies.put("v1.2.0teamGroupIndex", full);
        Views.pullUp(list);
        settle();
        List<String> sent = requests("v1.2.0teamGroupIndex");
        // Page 1 came from the first load and page 2 failed, so if the page counter had moved on
        // the failed attempt the retry would ask for page 3 instead of page=2.
        assertTrue(sent.get(sent.size() - 1).contains("page=2"));
    }
}
