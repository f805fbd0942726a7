/*
 * Tests copying an existing space as a template. The rental screen's copy button opens
 * ActivitySpaceCopy, which lists one space from the spaceList reply. Tapping its row sends
 * spaceCopy for that space. On success the returned spaceId opens ActivityNewAddress; on a refusal
 * the server message is toasted and nothing is started.
 */
package com.midezo.ft.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.space.ActivityNewAddress;
import com.midezo.ft.activity.myself.space.ActivityRentalSpace;
import com.midezo.ft.activity.myself.space.ActivitySpaceCopy;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Copying one of my spaces as a template from the publish-space screen; the copy opens in the address step. */
public class ActivitySpaceCopyTest extends JobTestCase {

    private ActivitySpaceCopy open() {
        logIn("tok-1", "100");
        // One space, s1, is listed, so the first row is always that space.
        replies.put("v1.2.0spaceList", "{\"rescode\":0,\"resdata\":[{\"spaceId\":\"s1\",\"spaceTitle\":\"湖边小屋\","
                + "\"isWhole\":\"整套\",\"houseType\":\"两室\",\"image\":\"\"}]}");
        ActivityRentalSpace rental = start(ActivityRentalSpace.class, null);
        click(rental, R.id.ll_space_description_copy);
        Intent next = nextStarted(rental);
        assertEquals(ActivitySpaceCopy.class.getName(), next.getComponent().getClassName());
        return start(ActivitySpaceCopy.class, next);
    }

    private static View firstRow(ActivitySpaceCopy activity) {
        // Child 0 is the first laid-out row of the list.
        return ((RecyclerView) activity.findViewById(R.id.rl_space_myslef)).getChildAt(0);
    }

    @Test
    public void chosenSpaceIsCopiedAndOpened() {
        replies.put("v1.2.0spaceCopy", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":{\"spaceId\":\"s9\",\"isBinding\":\"0\"}}");
        ActivitySpaceCopy activity = open();
        // The list is requested with status=1.
        assertTrue(requests("v1.2.0spaceList").get(0).contains("status=1"));
        String row = BossScreens.shownTexts(firstRow(activity));
        // isWhole and houseType are joined by two spaces on the row.
        assertTrue(row, row.contains("湖边小屋") && row.contains("整套  两室"));

        firstRow(activity).findViewById(R.id.rl_layout_item).performClick();
        settle();
        // The copy request names the source space, s1.
        assertTrue(requests("v1.2.0spaceCopy").get(0).contains("spaceId=s1"));
        Intent next = nextStarted(activity);
        assertEquals(ActivityNewAddress.class.getName(), next.getComponent().getClassName());
        // The next screen gets the spaceId from the copy reply (s9), not the source s1.
        assertEquals("s9", next.getStringExtra("spaceId"));
        assertEquals("1", next.getStringExtra("status"));
        assertEquals("7", next.getStringExtra("tag"));
    }

    @Test
    public void refusedCopyShowsTheServerMessage() {
        replies.put("v1.2.0spaceCopy", "{\"rescode\":\"1\",\"resmsg\":\"房源审核中\",\"resdata\":null}");
        ActivitySpaceCopy activity = open();
        firstRow(activity).findViewById(R.id.rl_layout_item).performClick();
        settle();

        assertEquals("房源审核中", ShadowToast.getTextOfLatestToast());
        // A null next intent means the refusal started no screen.
        assertEquals(null, nextStarted(activity));
    }
}
