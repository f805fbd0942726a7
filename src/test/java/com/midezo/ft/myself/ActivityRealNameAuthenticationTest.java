/*
 * Fills and submits the real-name attestation form. With launch type 1, the form is prefilled from
 * newcommClubAuthShow, including an already uploaded photo URL. Save then skips uploadimg.php and
 * posts commClubRealname with all four fields. On success the screen shows a toast, stores isReal
 * and finishes. The second test leaves the ID number empty and checks that validation stops before
 * any upload.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.attestation.ActivityRealNameAuthentication;
import com.midezo.ft.net.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The real-name form is prefilled from the server, the ID photo uploaded and the attestation submitted. */
public class ActivityRealNameAuthenticationTest extends JobTestCase {

    @Test
    public void submitsThePrefilledAttestation() {
        logIn("tok", "200");
        // The reply already holds cardUrl card.jpg, so the form starts with a photo that needs no
        // upload.
        replies.put("v1.2.0newcommClubAuthShow", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"realname\":\"张三\","
                + "\"mobile\":\"13800000000\",\"cardno\":\"110101199001011234\",\"cardUrl\":\"card.jpg\"}}");
        replies.put("v1.1.6/uploadimg.php", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"imgurl\":\"card.jpg\"}}");
        replies.put("v1.2.0commClubRealname", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        // Type 1 with title 实名认证 is the launch under which the prefill is asserted.
        Intent intent = new Intent().putExtra("title", "实名认证").putExtra("type", "1");
        ActivityRealNameAuthentication activity = start(ActivityRealNameAuthentication.class, intent);
        assertEquals("张三", text(activity, R.id.et_real_name_username));

        click(activity, R.id.tv_base_save);

        // No upload happens because the photo URL came from the server. The submit reuses card.jpg
        // as cardUrl.
        assertTrue(requests("v1.1.6/uploadimg.php").isEmpty());
        String sent = requests("v1.2.0commClubRealname").get(0);
        assertTrue(sent, sent.contains("realname=张三") && sent.contains("mobile=13800000000")
                && sent.contains("cardno=110101199001011234") && sent.contains("cardUrl=card.jpg"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit stores isReal as "2" in AppPreferences.
        assertEquals("2", AppPreferences.getInstance().getIsReal());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAFormWithoutTheIdNumber() {
        logIn("tok", "200");
        // Name and phone are typed in and the ID number is left empty, so validation must stop on
        // it.
        Intent intent = new Intent().putExtra("title", "实名认证").putExtra("type", "2");
        ActivityRealNameAuthentication activity = start(ActivityRealNameAuthentication.class, intent);
        ((EditText) activity.findViewById(R.id.et_real_name_username)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_real_name_phone)).setText("13800000000");

        click(activity, R.id.tv_base_save);

        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        // Validation runs before the photo upload, so a missing ID number sends nothing at all.
        assertTrue(requests("v1.1.6/uploadimg.php").isEmpty());
    }
}
