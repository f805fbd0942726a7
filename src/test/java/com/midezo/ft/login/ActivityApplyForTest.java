/*
 * Covers the invitation code flow. On the login screen a link fetches the explanation text and
 * shows it in a dialog, and the dialog's confirm button starts the application screen. The
 * application form sends whether the user has idle space, a phone number and a reason. It then
 * confirms success with a dialog that closes the form, or shows the server's message as a toast.
 */
package com.midezo.ft.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.login.ActivityApplyFor;
import com.midezo.ft.activity.login.ActivityLogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Applying for an invitation code: the login screen's "no invitation code" dialog, then the application form. */
public class ActivityApplyForTest extends JobTestCase {

    @Test
    public void theLoginScreenExplainsInvitationCodesAndOpensTheApplication() {
        // The Java literal's four backslashes become two in the JSON, which parse to a backslash
        // followed by n. The dialog must show a real line break instead, as the expected text has.
        replies.put("v1.2.0aboutInviteCode", "{\"rescode\":0,\"resdata\":\"邀请码说明\\\\n第二行\"}");
        ActivityLogin login = start(ActivityLogin.class, null);
        click(login, R.id.tv_none_invitation_code);
        assertEquals(1, requests("v1.2.0aboutInviteCode").size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("邀请码说明\n第二行", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        // tv_confrim is the dialog's confirm button; tapping it must start the application screen.
        dialog.findViewById(R.id.tv_confrim).performClick();
        settle();
        Intent next = nextStarted(login);
        assertEquals(ActivityApplyFor.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFilledApplicationIsSentAndConfirmed() {
        // rescode is the string "0" here, while other endpoints' replies use a number.
        replies.put("v1.2.0applyInviteCode", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":null}");
        ActivityApplyFor activity = start(ActivityApplyFor.class, null);
        ((CheckBox) activity.findViewById(R.id.cb_apply_have)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_apply_moblie)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_apply_reason)).setText("想加入");
        click(activity, R.id.tv_space_description_cnfrim);

        List<String> sent = requests("v1.2.0applyInviteCode");
        assertEquals(1, sent.size());
        // The checked cb_apply_have is sent as isShare=1, followed by the typed phone number and
        // reason.
        assertTrue(sent.get(0), sent.get(0).contains("isShare=1 mobile=13800000000 applyReason=想加入"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confrim).performClick();
        settle();
        // Confirming the success dialog finishes the form.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIncompleteApplicationIsRefusedAndARefusalShowsTheServersMessage() {
        replies.put("v1.2.0applyInviteCode", "{\"rescode\":\"1\",\"resmsg\":\"已申请过\",\"resdata\":null}");
        ActivityApplyFor activity = start(ActivityApplyFor.class, null);
        ((EditText) activity.findViewById(R.id.et_apply_moblie)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_apply_reason)).setText("想加入");
        // With neither checkbox checked, the form must be refused with a toast before any request
        // is sent.
        click(activity, R.id.tv_space_description_cnfrim);
        assertEquals("请选择有无闲置空间", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests().isEmpty());

        ((CheckBox) activity.findViewById(R.id.cb_apply_no)).setChecked(true);
        click(activity, R.id.tv_space_description_cnfrim);
        // cb_apply_no is sent as isShare=0. rescode "1" makes the screen show the server's resmsg
        // as the toast.
        assertTrue(requests("v1.2.0applyInviteCode").get(0).contains("isShare=0"));
        assertEquals("已申请过", ShadowToast.getTextOfLatestToast());
    }
}
