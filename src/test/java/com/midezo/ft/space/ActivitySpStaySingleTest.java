/*
 * Covers the host's side of a check-in slip. replySlip logs in as the host and stubs the waiting
 * slip along with the accept and refuse replies. The first test goes from the host's list to the
 * slip by tapping a row, which passes that row's requestno, and accepts the slip. The second
 * refuses it through ActivityCancellationOrder, which must have a reason picked before it sends.
 */
package com.midezo.ft.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.staysingle.ActivityCancellationOrder;
import com.midezo.ft.activity.myself.staysingle.ActivitySpStaySingle;
import com.midezo.ft.activity.myself.staysingle.ActivitySpaceStaySingle;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The host reviews the check-in slips of his spaces: opens one and accepts it, or refuses it with a reason. */
public class ActivitySpStaySingleTest extends JobTestCase {

    /**
     * Status 2 is the state from which both the accept and the refuse paths below start.
     */
    private void replySlip() {
        logIn("t1", "host1");
        replies.put("v1.1.6/letter.php", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"spaceId\":\"s1\",\"status\":\"2\","
                + "\"guest_name\":\"小李\",\"tod\":\"2\",\"cardno\":\"1101\",\"mobile\":\"139\",\"people_number\":\"2\","
                + "\"room_number\":\"1\",\"checkin\":\"2030-05-01\",\"checkout\":\"2030-05-03\",\"spaceName\":\"湖边\","
                + "\"spaceTitle\":\"小屋\",\"message\":\"你好\"}}");
        replies.put("v1.1.6/letter_accept.php", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":null}");
        replies.put("v1.1.6/letter_refuse.php", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":null}");
    }

    @Test
    public void theHostOpensASlipFromHisListAndAcceptsIt() {
        replySlip();
        replies.put("v1.1.6/mycheckorder.php", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":[{\"requestno\":\"R1\",\"status\":\"2\","
                + "\"guest_name\":\"小李\",\"people_number\":\"2\",\"checkin\":\"2030-05-01\",\"checkout\":\"2030-05-03\","
                + "\"spaceId\":\"s1\",\"spaceName\":\"湖边\",\"spaceTitle\":\"小屋\",\"tod\":\"2\",\"updateTime\":\"2030-04-01\"}]}");
        ActivitySpaceStaySingle list = start(ActivitySpaceStaySingle.class, null);
        RecyclerView rows = list.findViewById(R.id.rl_space_stay_single);
        // The tap target is the room layout inside the row, not the row itself.
        rows.getChildAt(0).findViewById(R.id.ll_my_stay_single_room_layout).performClick();
        Intent next = nextStarted(list);
        assertEquals(ActivitySpStaySingle.class.getName(), next.getComponent().getClassName());
        // The requestno extra comes from the list row's data, not from the slip reply.
        assertEquals("R1", next.getStringExtra("requestno"));

        ActivitySpStaySingle slip = start(ActivitySpStaySingle.class, next);
        // On the host's slip, the confirm button sends the accept directly, with no dialog in
        // between.
        click(slip, R.id.ll_check_in_text_cnfrim);
        List<String> sent = requests("v1.1.6/letter_accept.php");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("requestno=R1"));
        assertEquals("已接受", ShadowToast.getTextOfLatestToast());
        // After accepting, the button shows the next state without the slip being reloaded.
        assertEquals("待入住", text(slip, R.id.ll_check_in_text_cnfrim));
    }

    @Test
    public void theHostRefusesASlipWithAReason() {
        replySlip();
        ActivitySpStaySingle slip = start(ActivitySpStaySingle.class, new Intent().putExtra("requestno", "R1"));
        // The cancel button starts the refusal screen rather than calling the server.
        click(slip, R.id.ll_check_in_text_cancal);
        Intent next = nextStarted(slip);
        assertEquals(ActivityCancellationOrder.class.getName(), next.getComponent().getClassName());

        ActivityCancellationOrder refusal = start(ActivityCancellationOrder.class, next);
        click(refusal, R.id.tv_space_description_cnfrim);
        // Sending with no reason picked shows the toast and makes no request.
        assertEquals("请选择退货原图", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("v1.1.6/letter_refuse.php").size());

        click(refusal, R.id.tv_myself_orderform_seeall);
        // Confirming the dialog picks the reason whose id 1 and text are sent next; no reply is
        // stubbed for the reason list, so it comes from the screen itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        settle();
        click(refusal, R.id.tv_space_description_cnfrim);
        List<String> sent = requests("v1.1.6/letter_refuse.php");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("requestno=R1") && sent.get(0).contains("reasonid=1")
                && sent.get(0).contains("reason=无理由拒绝"));
        // A successful refusal closes the refusal screen.
        assertTrue(refusal.isFinishing());
    }
}
