/*
 * Exercises the frequent-contacts screen in the two ways the order flow uses it: picking a listed
 * contact, and adding a new one through ActivityNewContact. Picking a contact finishes the screen
 * with result code 1 and puts the chosen GuestListModel.ResdataBean in the "model" extra. Each
 * test logs in and registers its JSON replies before starting the activity, because the list is
 * loaded as the screen starts. The tests then read views, toasts and the requests recorded per
 * endpoint.
 */
package com.midezo.ft.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.friends.ActivityFrequentContacts;
import com.midezo.ft.activity.myself.friends.ActivityNewContact;
import com.midezo.ft.bean.GuestListModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The order's participant is picked from the frequent contacts, and a new contact can be added. */
public class ActivityFrequentContactsTest extends JobTestCase {

    @Test
    public void picksAContactForTheOrder() {
        logIn("t1", "buyer");
        replies.put("v1.2.0contactsIndex", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":["
                + "{\"contactsId\":\"c5\",\"userId\":\"u5\",\"name\":\"张三\",\"idCard\":\"110101199001011234\"}]}");
        // The "type" extra of 1 is the mode the assertions below rely on: checking a row hands the
        // contact back to the caller instead of staying on the screen.
        ActivityFrequentContacts activity = start(ActivityFrequentContacts.class, new Intent().putExtra("type", 1));

        RecyclerView list = activity.findViewById(R.id.rl_frequent_contacts_list);
        View row = list.getChildAt(0);
        assertEquals("张三", ((android.widget.TextView) row.findViewById(R.id.tv_frequent_contacts_name)).getText().toString());
        row.findViewById(R.id.cb_frequent_contacts_select).performClick();
        // settle() runs before the result is read, so that work posted by the click has completed.
        settle();

        assertTrue(activity.isFinishing());
        // Result code 1 together with the "model" extra is the shape ActivityOrderFillTest feeds
        // back through receiveResult, so the two tests must change together.
        assertEquals(1, shadowOf(activity).getResultCode());
        GuestListModel.ResdataBean picked = (GuestListModel.ResdataBean) shadowOf(activity).getResultIntent()
                .getSerializableExtra("model");
        assertEquals("c5", picked.getContactsId());
    }

    @Test
    public void addsANewContact() {
        logIn("t1", "buyer");
        // The contact list is empty here, and the "new contact" hint must still be visible, as
        // checked right after start.
        replies.put("v1.2.0contactsIndex", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":[]}");
        replies.put("v1.2.0contactsStore", "{\"rescode\":\"0\",\"resmsg\":\"添加成功\",\"resdata\":null}");
        ActivityFrequentContacts contacts = start(ActivityFrequentContacts.class, new Intent().putExtra("type", 1));
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.tv_frequent_contacts_new).getVisibility());
        click(contacts, R.id.iv_frequent_contacts);
        Intent next = nextStarted(contacts);
        assertEquals(ActivityNewContact.class.getName(), next.getComponent().getClassName());

        ActivityNewContact form = start(ActivityNewContact.class, next);
        ((android.widget.EditText) form.findViewById(R.id.tv_new_contact_name)).setText("王五");
        click(form, R.id.rl_new_contact_confirm);
        // With a name but no identity number, confirming only shows a toast asking for the ID
        // number.
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        // No store request is made, so the server is never asked to save a half-filled contact.
        assertEquals(0, requests("v1.2.0contactsStore").size());

        ((android.widget.EditText) form.findViewById(R.id.tv_new_contact_identity)).setText("110101199001011234");
        click(form, R.id.rl_new_contact_confirm);
        List<String> sent = requests("v1.2.0contactsStore");
        assertEquals(1, sent.size());
        // Exactly one store request is sent, and it carries both the typed name and the identity
        // number.
        assertTrue(sent.get(0), sent.get(0).contains("王五") && sent.get(0).contains("110101199001011234"));
        // The success toast is the reply's resmsg, and the form finishes after it.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }
}
