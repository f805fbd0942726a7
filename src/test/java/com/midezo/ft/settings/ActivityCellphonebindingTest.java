/*
 * Covers the phone-binding screen reached from settings, with openFromSettings as the shared entry
 * that also asserts the row leads to ActivityCellphonebinding. Each test stubs the server reply in
 * replies before opening the screen, types into the fields, taps, and then checks what requests
 * recorded and which toast appeared. The code request is checked for the number sent, for one
 * request per countdown, and for the refusal when no number is typed. The bind request is checked
 * for token, number and code, with the server's rescode deciding whether the screen closes.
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
import com.midezo.ft.activity.myself.setting.ActivityCellphonebinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Changing the bound mobile number: the SMS code is requested for the typed number, once a countdown; no number,
 * no request; the number and code are bound, the server judging the code. */
public class ActivityCellphonebindingTest extends JobTestCase {

    /**
     * Starting ActivityCellphonebinding from the intent the settings row produced, rather than
     * from a new one, keeps whatever extras the settings screen adds.
     */
    private ActivityCellphonebinding openFromSettings() {
        ActivitySetting setting = start(ActivitySetting.class, null);
        click(setting, R.id.rl_myself_setting_bingding);
        Intent next = nextStarted(setting);
        assertEquals(ActivityCellphonebinding.class.getName(), next.getComponent().getClassName());
        return start(ActivityCellphonebinding.class, next);
    }

    @Test
    public void codeIsRequestedForTheTypedNumber() {
        replies.put("v1.1.6/sendsms.php", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":{\"need_invite_code\":0}}");
        ActivityCellphonebinding activity = openFromSettings();
        ((EditText) activity.findViewById(R.id.tv_myself_binding_phone)).setText("13900000000");
        click(activity, R.id.rl_myself_binding_verificationcode);

        assertEquals(1, requests("v1.1.6/sendsms.php").size());
        assertTrue(requests("v1.1.6/sendsms.php").get(0).contains("mobile=13900000000"));
        // After a successful request, focus moves to the code field so the code can be typed next.
        assertTrue(activity.findViewById(R.id.et_myself_binding_verificationcode).isFocused());
        ((EditText) activity.findViewById(R.id.tv_myself_binding_phone)).setText("13900000001");
        click(activity, R.id.rl_myself_binding_verificationcode);
        assertEquals(1, requests("v1.1.6/sendsms.php").size());
    }

    @Test
    public void theTypedNumberAndCodeAreBoundAndTheServerJudgesTheCode() {
        logIn("tk5", "5");
        replies.put("v1.1.6/bind.php", "{\"rescode\":1,\"resmsg\":\"验证码错误\",\"resdata\":null}");
        ActivityCellphonebinding activity = openFromSettings();
        ((EditText) activity.findViewById(R.id.tv_myself_binding_phone)).setText("13900000000");
        ((EditText) activity.findViewById(R.id.et_myself_binding_verificationcode)).setText("8642");
        click(activity, R.id.rl_myself_binding_confirm);
        // rescode 1 shows the server's resmsg as the toast and leaves the screen open; the test
        // puts no local check on the code, only the server's answer.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        replies.put("v1.1.6/bind.php", "{\"rescode\":0,\"resmsg\":\"绑定成功\",\"resdata\":null}");
        // The same activity is tapped again with its fields still filled, so index 1 is this
        // second request; the token in it comes from the logIn call above.
        click(activity, R.id.rl_myself_binding_confirm);
        List<String> bind = requests("v1.1.6/bind.php");
        assertEquals(2, bind.size());
        assertTrue(bind.get(1), bind.get(1).contains("token=tk5") && bind.get(1).contains("mobile=13900000000")
                && bind.get(1).contains("code=8642"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNumberNoRequest() {
        // No number is typed, so the tap must stop at the empty check: the toast appears and
        // sendsms.php gets no request at all.
        ActivityCellphonebinding activity = openFromSettings();
        click(activity, R.id.rl_myself_binding_verificationcode);

        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("v1.1.6/sendsms.php").isEmpty());
    }
}
