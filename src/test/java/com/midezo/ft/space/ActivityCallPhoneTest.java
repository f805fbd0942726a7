/*
 * Covers ActivityCallPhone, started with the host's number in the mobile extra. The number the
 * caller types and the host's number go to huaweiAXBBind as callerNum and calleeNum. On rescode 0
 * the returned mobile is handed back in the phone extra of the result and the screen closes; on a
 * refusal the server's resmsg is shown and the screen stays.
 */
package com.midezo.ft.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityCallPhone;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A privacy number is bound between the caller's phone and the host's, and handed back to dial. */
public class ActivityCallPhoneTest extends JobTestCase {

    @Test
    public void bindsAPrivacyNumberForTheCall() {
        logIn("t1", "guest1");
        replies.put("v1.2.0huaweiAXBBind", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"mobile\":\"17000000000\"}}");
        ActivityCallPhone activity = start(ActivityCallPhone.class, new Intent().putExtra("mobile", "13800000000"));

        ((EditText) activity.findViewById(R.id.tv_content)).setText("13900000000");
        click(activity, R.id.tv_confrim);

        List<String> sent = requests("v1.2.0huaweiAXBBind");
        assertEquals(1, sent.size());
        // callerNum must be the typed number and calleeNum the extra, so swapping the two fields
        // fails here.
        assertTrue(sent.get(0), sent.get(0).contains("callerNum=13900000000") && sent.get(0).contains("calleeNum=13800000000"));
        assertTrue(activity.isFinishing());
        // The result intent carries the bound number from resdata.mobile under the phone key.
        assertEquals("17000000000", shadowOf(activity).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void aRefusedBindingShowsTheServersMessage() {
        logIn("t1", "guest1");
        replies.put("v1.2.0huaweiAXBBind", "{\"rescode\":3,\"resmsg\":\"号码无效\",\"resdata\":null}");
        ActivityCallPhone activity = start(ActivityCallPhone.class, new Intent().putExtra("mobile", "13800000000"));

        // Nothing is typed, yet the tap still reaches the server: the toast is the refusal text
        // from the rescode 3 reply.
        click(activity, R.id.tv_confrim);
        assertEquals("号码无效", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
