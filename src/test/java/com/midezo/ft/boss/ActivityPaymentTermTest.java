/*
 * Tests setting the boss's payout account. The boss host starts with isPayAuth turned to "0", the
 * hint next to the tickets amount opens ActivityPaymentTerm, and that screen's button opens
 * ActivitySettingAccounts. Each hop is checked through the intent it fires, and that intent then
 * starts the next screen. The tests then fill the account form and either expect one spacePayStyle
 * request followed by a success toast and finish, or a refusal toast with no request.
 */
package com.midezo.ft.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityBossTabHost;
import com.midezo.ft.activity.myself.space.ActivityPaymentTerm;
import com.midezo.ft.activity.myself.space.ActivitySettingAccounts;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The payout account, from the boss's "me" tab: an Alipay account is entered and sent; a missing name is refused. */
public class ActivityPaymentTermTest extends JobTestCase {

    private ActivitySettingAccounts openAlipayForm() {
        logIn("tok-1", "100");
        // The replace only takes effect if MY_INFO contains exactly "isPayAuth":"1". Otherwise the
        // string comes back unchanged and the host keeps its authorised state.
        replies.put("v1.2.0productbMyInfo", MainActivityBossTabHostTest.MY_INFO.replace("\"isPayAuth\":\"1\"", "\"isPayAuth\":\"0\""));
        // Empty accountName and accountNo make the form start blank.
        replies.put("v1.2.0spacePayStyleShow", "{\"rescode\":0,\"resdata\":{\"accountName\":\"\",\"accountNo\":\"\"}}");
        MainActivityBossTabHost boss = start(MainActivityBossTabHost.class, null);
        click(boss, R.id.tv_boss_myself_tickets_hint);
        Intent next = nextStarted(boss);
        assertEquals(ActivityPaymentTerm.class.getName(), next.getComponent().getClassName());
        // The payment screen is started with the spaceId extra set to "show".
        assertEquals("show", next.getStringExtra("spaceId"));

        ActivityPaymentTerm term = start(ActivityPaymentTerm.class, next);
        assertTrue(term.findViewById(R.id.tv_myself_homenum).isShown());
        // On this screen the same view id opens the account form.
        click(term, R.id.ll_space_description_copy);
        next = nextStarted(term);
        assertEquals(ActivitySettingAccounts.class.getName(), next.getComponent().getClassName());
        return start(ActivitySettingAccounts.class, next);
    }

    @Test
    public void alipayAccountIsSaved() {
        replies.put("v1.2.0spacePayStyle", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":null}");
        ActivitySettingAccounts form = openAlipayForm();
        ((EditText) form.findViewById(R.id.et_payment_name)).setText("王芳");
        ((EditText) form.findViewById(R.id.et_payment_number)).setText("wf@example.com");
        ((EditText) form.findViewById(R.id.et_payment_number_moblie)).setText("13600000000");
        ((CheckBox) form.findViewById(R.id.iv_payment_number_type)).setChecked(true);
        click(form, R.id.tv_base_save);

        String sent = requests("v1.2.0spacePayStyle").get(0);
        // One request carries the token and every field from the form, including the mobile typed
        // into the third field.
        assertTrue(sent, sent.contains("token=tok-1") && sent.contains("banlance_type=2") && sent.contains("account_name=王芳")
                && sent.contains("account_no=wf@example.com") && sent.contains("account_type=2")
                && sent.contains("account_mobile=13600000000"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The screen finishes only after the success toast.
        assertTrue(form.isFinishing());
    }

    @Test
    public void missingNameIsRefused() {
        // Only the account number is filled in; the name stays empty.
        ActivitySettingAccounts form = openAlipayForm();
        ((EditText) form.findViewById(R.id.et_payment_number)).setText("wf@example.com");
        click(form, R.id.tv_base_save);

        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        // The name check runs before any request is built, so nothing reaches spacePayStyle.
        assertTrue(requests("v1.2.0spacePayStyle").isEmpty());
    }
}
