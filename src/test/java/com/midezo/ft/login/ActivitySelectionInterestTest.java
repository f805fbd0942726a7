/*
 * Checks the interest screen against a canned list of three categories: it loads them into a
 * RecyclerView, toggles the rows a user picks, and sends the current selection with the person
 * confirm button. A refusal keeps the screen open, and the club confirm button closes it without a
 * second request.
 */
package com.midezo.ft.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.club.ActivitySelectionInterest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Interest categories: the server's categories are shown, the picked ones are sent as a JSON array of ids. */
public class ActivitySelectionInterestTest extends JobTestCase {

    /**
     * Three categories with ids 11, 12 and 13, in adapter positions 0 to 2.
     */
    private static final String CLASSES = "{\"rescode\":0,\"resdata\":["
            + "{\"coterieClassId\":\"11\",\"className\":\"徒步\",\"classImage\":\"\"},"
            + "{\"coterieClassId\":\"12\",\"className\":\"骑行\",\"classImage\":\"\"},"
            + "{\"coterieClassId\":\"13\",\"className\":\"露营\",\"classImage\":\"\"}]}";

    /**
     * Clicks the row's own layout; findViewHolderForAdapterPosition returns null for a position
     * that is not laid out, so only rows on screen can be picked.
     */
    private static void pick(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_selection_sort_layout).performClick();
    }

    @Test
    public void pickedInterestsAreSent() {
        logIn("tk1", "1");
        replies.put("v1.2.0commClubClass", CLASSES);
        replies.put("v1.2.0infoPartEdit", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":null}");
        ActivitySelectionInterest activity = start(ActivitySelectionInterest.class, null);
        RecyclerView list = activity.findViewById(R.id.rl_selection_sort_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("骑行", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_selection_sort_name)).getText().toString());

        // Picking row 0 twice deselects id 11 again, so only id 13 stays selected and the content
        // is sent as ["13"].
        pick(list, 0);
        pick(list, 2);
        pick(list, 0);
        click(activity, R.id.tv_establish_person_confirm);
        List<String> sent = requests("v1.2.0infoPartEdit");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("token=tk1 type=3 content=[\"13\"]"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusalShowsTheServersMessageAndTheClubButtonLeavesWithoutSending() {
        replies.put("v1.2.0commClubClass", CLASSES);
        replies.put("v1.2.0infoPartEdit", "{\"rescode\":\"1\",\"resmsg\":\"最多选5个\",\"resdata\":null}");
        ActivitySelectionInterest activity = start(ActivitySelectionInterest.class, null);
        pick((RecyclerView) activity.findViewById(R.id.rl_selection_sort_list), 1);
        click(activity, R.id.tv_establish_person_confirm);
        assertEquals("最多选5个", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        click(activity, R.id.tv_establish_club_confirm);
        // The count staying at 1 shows that the club button closed the screen without sending
        // again.
        assertEquals(1, requests("v1.2.0infoPartEdit").size());
        assertTrue(activity.isFinishing());
    }
}
