/*
 * Taps confirm twice on the attestation chooser. With no box checked, confirm starts the company
 * form, which the test starts to check that it is empty and fetched nothing. With both boxes
 * checked, confirm starts the real-name form. The chooser stays open between the two taps, so its
 * second intent is read from the same activity.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.attestation.ActivityEnterpriseAuthentication;
import com.midezo.ft.activity.myself.attestation.ActivityRealNameAuthentication;
import com.midezo.ft.activity.myself.attestation.ActivitySelectAuthentication;

import org.junit.Test;

/** The chosen attestation type opens its form: personal opens real-name, otherwise the (empty) company form. */
public class ActivitySelectAuthenticationTest extends JobTestCase {

    @Test
    public void opensTheFormOfTheChosenType() {
        logIn("tok", "200");
        ActivitySelectAuthentication activity = start(ActivitySelectAuthentication.class, null);

        // No checkbox has been touched yet, and with that state confirm leads to the company form.
        click(activity, R.id.tx_real_name_identity_cnfrim);
        Intent company = nextStarted(activity);
        assertEquals(ActivityEnterpriseAuthentication.class.getName(), company.getComponent().getClassName());
        ActivityEnterpriseAuthentication form = start(ActivityEnterpriseAuthentication.class, company);
        // The company form starts with an empty name and sends no newcommClubAuthShow request.
        assertEquals("", text(form, R.id.et_real_name_company_name));
        assertEquals(0, requests("v1.2.0newcommClubAuthShow").size());

        ((CheckBox) activity.findViewById(R.id.cb_select_authentication_one)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.cb_select_authentication_two)).setChecked(true);
        // Both boxes are checked now, and with this choice the same confirm opens the real-name
        // form.
        click(activity, R.id.tx_real_name_identity_cnfrim);
        assertEquals(ActivityRealNameAuthentication.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
