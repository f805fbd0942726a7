/*
 * Starts MipushTestActivity with a push body and expects it to open the screen the body names and
 * then finish itself.
 */
package com.midezo.ft.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.activity.message.MipushTestActivity;
import com.midezo.ft.activity.myself.ActivityMyFans;

import org.junit.Test;

/** A tapped push notification opens the screen its type names, with the id it carries. */
public class MipushTestActivityTest extends JobTestCase {

    @Test
    public void aNewFanPushOpensMyFans() {
        Intent intent = new Intent();
        // The body is a JSON string. With type 2, the screen must start ActivityMyFans and pass
        // userId 300 on as a string extra.
        intent.putExtra("body", "{\"type\":2,\"userId\":\"300\"}");

        MipushTestActivity activity = start(MipushTestActivity.class, intent);

        Intent next = nextStarted(activity);
        assertEquals(ActivityMyFans.class.getName(), next.getComponent().getClassName());
        assertEquals("300", next.getStringExtra("userId"));
        assertTrue(activity.isFinishing());
    }
}
