/*
 * Covers the feedback screen reached from the settings row, with openFromSettings asserting that
 * the row starts ActivitySuggest. A filled form must send one feedback request carrying the
 * logged-in token, the contact as mobile and the text as content, then show the server's message
 * and close. The second test checks both guards in order. An empty contact is refused on the phone
 * with no request; once it is filled, an error reply shows resmsg while the screen stays open.
 */
package com.midezo.ft.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.ActivitySetting;
import com.midezo.ft.activity.myself.setting.ActivitySuggest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the settings screen: contact and text are sent; a missing contact is refused. */
public class ActivitySuggestTest extends JobTestCase {

    private ActivitySuggest openFromSettings() {
        ActivitySetting setting = start(ActivitySetting.class, null);
        click(setting, R.id.rl_myself_setting_suggest);
        Intent next = nextStarted(setting);
        assertEquals(ActivitySuggest.class.getName(), next.getComponent().getClassName());
        return start(ActivitySuggest.class, next);
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        logIn("tok-1", "100");
        replies.put("v1.2.0feedback", "{\"rescode\":\"0\",\"resmsg\":\"提交成功\",\"resdata\":null}");
        ActivitySuggest activity = openFromSettings();
        ((EditText) activity.findViewById(R.id.et_embody_title)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.tet_commodity_evaluation_text)).setText("列表加载太慢");
        click(activity, R.id.tx_payment_cnfrim);

        assertEquals(1, requests("v1.2.0feedback").size());
        String sent = requests("v1.2.0feedback").get(0);
        // The sent text is passed as the assertion message, so a failure prints the whole request.
        assertTrue(sent, sent.contains("token=tok-1") && sent.contains("mobile=13800000000")
                && sent.contains("content=列表加载太慢"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingContactIsRefusedAndAnErrorReplyKeepsTheForm() {
        // The error reply is stubbed up front but is only reached after the contact is filled in
        // below.
        replies.put("v1.2.0feedback", "{\"rescode\":\"1\",\"resmsg\":\"内容过短\",\"resdata\":null}");
        ActivitySuggest activity = openFromSettings();
        ((EditText) activity.findViewById(R.id.tet_commodity_evaluation_text)).setText("好");
        click(activity, R.id.tx_payment_cnfrim);
        // Without a contact the check stops before any request, so requests stays empty even
        // though a reply is waiting.
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("v1.2.0feedback").isEmpty());

        ((EditText) activity.findViewById(R.id.et_embody_title)).setText("13800000000");
        click(activity, R.id.tx_payment_cnfrim);
        assertEquals("内容过短", ShadowToast.getTextOfLatestToast());
        // A rescode of 1 leaves the form open with its typed values.
        assertFalse(activity.isFinishing());
    }
}
