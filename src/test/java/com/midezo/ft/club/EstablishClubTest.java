/*
 * Walks a club application from the establish screen into the personal form, fills each field
 * through the screen that field opens for a result, and checks what commClubCreate sends. answer
 * is the shared bridge: it takes the form's next started-for-result intent, runs that screen, lets
 * a Fill act on it, and feeds the screen's result back to the form. openForm fills the name,
 * introduction, interests and city in that order and leaves the logo to each test.
 */
package com.midezo.ft.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.luck.picture.lib.entity.LocalMedia;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivitySelectionSort;
import com.midezo.ft.activity.club.ActivityClubInformation;
import com.midezo.ft.activity.club.ActivityEstablishClub;
import com.midezo.ft.activity.club.ActivityNewClubIntroduce;
import com.midezo.ft.activity.club.ActivityPersonInformation;
import com.midezo.ft.activity.myself.setting.ActivityNewNickName;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** A person applies to set up a club (a company's form opens beside it): logo, name, introduction, city and interests are sent. */
public class EstablishClubTest extends JobTestCase {

    /** Runs the screen the form opened for a result, lets fill act on it, and hands its result back to the form. */
    private interface Fill {
        void on(Activity screen);
    }

    /**
     * Fails at once if the form started a different screen than type, so a click on the wrong row
     * shows up here. The result code and intent are read only after fill.on has run, so fill must
     * trigger the result, here by clicking save.
     */
    private static <T extends Activity> void answer(Activity form, Class<T> type, Fill fill) {
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T screen = start(type, started.intent);
        fill.on(screen);
        // Returning the very intent the form started lets the form match this result to its own
        // request.
        shadowOf(form).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    private ActivityPersonInformation openForm() {
        logIn("tok", "7");
        replies.put("v1.2.0spaceCity", "{\"rescode\":\"0\",\"resdata\":[{\"id\":\"110000\",\"city\":\"北京\"}]}");
        // isReal "1" is passed in, and the code checks that it is carried into both the personal
        // form intent and the company form intent.
        ActivityEstablishClub establish = start(ActivityEstablishClub.class, new Intent().putExtra("isReal", "1"));
        click(establish, R.id.tv_establish_person_confirm);
        Intent next = nextStarted(establish);
        assertEquals("1", next.getStringExtra("isReal"));
        // The company button is clicked only to inspect its intent; that screen is never started.
        // The personal form is started from the intent captured before it.
        click(establish, R.id.tv_establish_club_confirm);
        Intent company = nextStarted(establish);
        assertEquals(ActivityClubInformation.class.getName(), company.getComponent().getClassName());
        assertEquals("1", company.getStringExtra("isReal"));
        ActivityPersonInformation form = start(ActivityPersonInformation.class, next);

        click(form, R.id.rl_club_name);
        answer(form, ActivityNewNickName.class, new Fill() {
            public void on(Activity screen) {
                ((EditText) screen.findViewById(R.id.et_new_nick_name)).setText("京郊徒步俱乐部");
                click(screen, R.id.tv_base_save_one);
            }
        });
        click(form, R.id.rl_club_introduce);
        answer(form, ActivityNewClubIntroduce.class, new Fill() {
            public void on(Activity screen) {
                ((EditText) screen.findViewById(R.id.et_new_signature)).setText("周末走山");
                click(screen, R.id.tv_base_save_one);
            }
        });
        // The class reply is registered only now, just before the interest screen that requests it
        // is opened.
        replies.put("v1.2.0commClubClass", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"coterieClassId\":\"1\",\"className\":\"户外\"}]}");
        click(form, R.id.rl_club_interested_type);
        answer(form, ActivitySelectionSort.class, new Fill() {
            public void on(Activity screen) {
                screen.findViewById(R.id.cb_report_select).performClick();
                click(screen, R.id.tv_base_save);
            }
        });
        click(form, R.id.rl_club_city_live);
        // The city picker is a popup window, not an activity, so it is reached through the
        // application's latest popup. The first title row in the province column is tapped, then
        // the first in the city column. The settle between them lets the city column fill from the
        // single-city spaceCity reply.
        android.view.View city = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        city.findViewById(R.id.rl_add_Location_province).findViewById(R.id.rl_Location_title).performClick();
        settle();
        city.findViewById(R.id.rl_add_Location_city).findViewById(R.id.rl_Location_title).performClick();
        city.findViewById(R.id.btnSubmit).performClick();
        settle();
        return form;
    }

    @Test
    public void sendsTheClubApplication() throws IOException {
        // The upload reply hands back the URL that must later appear as clubImage in the create
        // request.
        replies.put("v1.1.6/uploadimg.php", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"url\":\"" + url("logo.png") + "\"}}");
        replies.put("v1.2.0commClubCreate", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityPersonInformation form = openForm();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(form, R.id.rl_club_head);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // A real 4x4 PNG is written to a temp file, so the picked media's compress path points at
        // an existing image.
        File logo = File.createTempFile("logo", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", logo);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(logo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker's answer is faked: a one-item media list under extra_result_media is returned
        // with RESULT_OK against the intent the pick button started.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_result_media", picked));
        settle();

        // id=110000 is the id of the only city in the spaceCity reply, so the city request must
        // carry it.
        assertTrue(requests("v1.2.0spaceCity").toString().contains("id=110000"));
        assertTrue(form.findViewById(R.id.tv_create_circle_confirm).isEnabled());
        click(form, R.id.tv_create_circle_confirm);
        String create = requests("v1.2.0commClubCreate").get(0);
        // coterieClassId is sent as a JSON array of the checked class ids, here ["1"] from the
        // single class in the reply. The personal form sends isBusiness=0.
        assertTrue(create, create.contains("clubName=京郊徒步俱乐部") && create.contains("clubDesc=周末走山")
                && create.contains("clubImage=" + url("logo.png")) && create.contains("coterieClassId=[\"1\"]")
                && create.contains("cityName=北京") && create.contains("isBusiness=0"));
        // Confirming the dialog that follows a successful create finishes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void cannotBeSentWithoutALogo() {
        ActivityPersonInformation form = openForm();

        // openForm fills everything except the logo, so a disabled confirm button shows that the
        // logo alone is enough to block sending.
        assertFalse(form.findViewById(R.id.tv_create_circle_confirm).isEnabled());
    }
}
