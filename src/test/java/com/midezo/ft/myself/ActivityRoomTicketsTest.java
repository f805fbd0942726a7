/*
 * Checks the lucky bag screen against canned myFd and fdReceive replies. The total and rows come
 * from myFd, tapping a row's amount sends a claim for that bag, and the save button opens
 * ActivityShell. In the second test a claim is followed by a fresh myFd load, which the test swaps
 * before tapping so the refreshed total and empty list can be checked.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.ActivityRoomTickets;
import com.midezo.ft.activity.myself.ActivityShell;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My lucky bags are listed with my points; claiming one asks the server; the history opens. */
public class ActivityRoomTicketsTest extends JobTestCase {

    @Test
    public void listsBagsClaimsOneAndOpensTheHistory() {
        logIn("tok", "200");
        // One unclaimed bag (isReceive "0") with fdId 5.
        replies.put("v1.2.0myFd", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"totalFd\":\"120\",\"fdDetail\":["
                + "{\"fdId\":\"5\",\"className\":\"每日签到\",\"fd\":\"+10\",\"isReceive\":\"0\"}]}}");
        // rescode "1" refuses the claim, and its resmsg must appear as the toast.
        replies.put("v1.2.0fdReceive", "{\"rescode\":\"1\",\"resmsg\":\"今天已领取\"}");
        ActivityRoomTickets activity = start(ActivityRoomTickets.class, null);

        assertEquals("120", text(activity, R.id.roon_tichets_number));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl_room_tickets_list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("每日签到", ((TextView) row.findViewById(R.id.tv_room_tickets_project)).getText().toString());

        row.findViewById(R.id.tv_room_tickets_arithmetic).performClick();
        settle();
        String claim = requests("v1.2.0fdReceive").get(0);
        // The claim names the bag by fdId and carries the logged-in token.
        assertTrue(claim, claim.contains("fdId=5") && claim.contains("token=tok"));
        assertEquals("今天已领取", ShadowToast.getTextOfLatestToast());

        // tv_base_save opens the history screen.
        click(activity, R.id.tv_base_save);
        assertEquals(ActivityShell.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void theLastBagClaimedLeavesTheListEmpty() {
        logIn("tok", "200");
        replies.put("v1.2.0myFd", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"totalFd\":\"120\",\"fdDetail\":["
                + "{\"fdId\":\"5\",\"className\":\"每日签到\",\"fd\":\"+10\",\"isReceive\":\"0\"}]}}");
        replies.put("v1.2.0fdReceive", "{\"rescode\":\"\",\"resmsg\":\"\"}");
        ActivityRoomTickets activity = start(ActivityRoomTickets.class, null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl_room_tickets_list);
        assertEquals(1, list.getAdapter().getItemCount());

        // Swapped in before the tap so the reload after the claim sees a total of 130 and no bags.
        replies.put("v1.2.0myFd", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"totalFd\":\"130\",\"fdDetail\":[]}}");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_room_tickets_arithmetic).performClick();
        settle();

        // Both the new total and the empty list must come from that reload.
        assertEquals("130", text(activity, R.id.roon_tichets_number));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
