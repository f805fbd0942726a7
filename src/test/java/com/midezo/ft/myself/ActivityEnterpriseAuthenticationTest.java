/*
 * Checks the submit step of ActivityEnterpriseAuthentication. Started with type 1, it loads the
 * earlier company submission and must send all of it back. Started with type 2 with only the text
 * typed in, it must refuse to send because no images are set.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.attestation.ActivityEnterpriseAuthentication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The company attestation is prefilled with what was sent before and submitted again with its images. */
public class ActivityEnterpriseAuthenticationTest extends JobTestCase {

    @Test
    public void resubmitsThePrefilledCompany() {
        logIn("tok", "200");
        // The earlier submission, including the three image URLs that the resubmission must carry
        // unchanged.
        replies.put("v1.2.0newcommClubAuthShow", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"companyName\":\"山行公司\","
                + "\"companyNo\":\"91330000\",\"companyLicenceUrl\":\"licence.jpg\",\"companyNoUrl\":\"code.jpg\","
                + "\"companyInsuranceUrl\":\"insurance.jpg\"}}");
        replies.put("v1.2.0commClubRealnameCompany", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityEnterpriseAuthentication activity = start(ActivityEnterpriseAuthentication.class,
                new Intent().putExtra("type", "1"));
        assertEquals("山行公司", text(activity, R.id.et_real_name_company_name));

        click(activity, R.id.tv_base_save);

        String sent = requests("v1.2.0commClubRealnameCompany").get(0);
        // If any field is missing, the failure message shows the whole recorded request.
        assertTrue(sent, sent.contains("companyName=山行公司") && sent.contains("companyNo=91330000")
                && sent.contains("companyLicenceUrl=licence.jpg") && sent.contains("companyNoUrl=code.jpg")
                && sent.contains("companyInsuranceUrl=insurance.jpg"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesACompanyWithoutImages() {
        logIn("tok", "200");
        // No reply is registered for the earlier-submission request here, so only the typed name
        // and code are filled in.
        ActivityEnterpriseAuthentication activity = start(ActivityEnterpriseAuthentication.class,
                new Intent().putExtra("type", "2"));
        ((EditText) activity.findViewById(R.id.et_real_name_company_name)).setText("山行公司");
        ((EditText) activity.findViewById(R.id.et_real_name_company_code)).setText("91330000");

        click(activity, R.id.tv_base_save);

        assertEquals("图片未上传", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request is sent.
        assertTrue(requests("v1.2.0commClubRealnameCompany").isEmpty());
    }
}
