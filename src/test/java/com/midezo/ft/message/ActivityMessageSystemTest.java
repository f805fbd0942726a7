/*
 * Checks the system notice list against canned msgIndex replies: one test renders a notice, checks
 * it has no answer buttons and follows its tap to the product page, and the other checks the page
 * number of the first load.
 */
package com.midezo.ft.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.activity.message.ActivityMessageSystem;

import org.junit.Test;

/** The system notices list, with no answer buttons on a notice that asks none, and a tap on one opens its target (here a product). */
public class ActivityMessageSystemTest extends JobTestCase {

    @Test
    public void listsNoticesAndOpensTheProduct() {
        logIn("tok", "200");
        // androidAction "7" with a productId param is the notice the test expects to open
        // ActivityCircleCommodityDetails for product 55.
        replies.put("v1.2.0msgIndex", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"time\":\"10:30\",\"subtitle\":\"新品上架\","
                + "\"jump\":\"\",\"androidAction\":\"7\",\"params\":{\"productId\":\"55\"}}]}");

        ActivityMessageSystem activity = start(ActivityMessageSystem.class, null);

        // contains is a substring check, so a pId=200 parameter would also satisfy it.
        assertTrue(requests("v1.2.0msgIndex").get(0).contains("pId=20"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl_client_list_layout);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("新品上架", ((TextView) row.findViewById(R.id.tv_message_subtitle)).getText().toString());
        // This notice asks nothing, so neither the cancel nor the confirm button may be shown.
        assertFalse(row.findViewById(R.id.tv_message_cancel).isShown());
        assertFalse(row.findViewById(R.id.tv_message_confirm).isShown());

        row.findViewById(R.id.rl_message_hint).performClick();
        Intent next = nextStarted(activity);
        assertEquals(ActivityCircleCommodityDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("productId"));
    }

    @Test
    public void theFirstLoadAsksForPageOneAsTheRefreshDoes() {
        logIn("tok", "200");
        replies.put("v1.2.0msgIndex", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[]}");

        start(ActivityMessageSystem.class, null);

        String sent = requests("v1.2.0msgIndex").get(0);
        // The first load must ask for page 1 explicitly.
        assertTrue(sent, sent.contains("page=1"));
    }
}
