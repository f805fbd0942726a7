/*
 * Tests circle creation from an empty form to the new circle's home page. fillIn() logs in as user
 * 7 and stubs the categories and the image upload. It then types a name and description, picks the
 * second category through the sort screen, and picks an avatar that is uploaded at once. Each test
 * then stubs coterieCreate as a success or a refusal, ticks consent and taps confirm. On success
 * every filled field must be sent and the home page must open with the id from the reply; on
 * refusal the server message is shown and the form stays open.
 */
package com.midezo.ft.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.luck.picture.lib.entity.LocalMedia;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityCircleSelectionSort;
import com.midezo.ft.activity.circle.ActivityCreateCircle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Create a circle - avatar, name, introduction, category, consent - and land on its home page. */
public class ActivityCreateCircleTest extends JobTestCase {

    private ActivityCreateCircle fillIn() throws Exception {
        logIn("tk", "7");
        replies.put("v1.2.0commClubClass", "{\"rescode\":0,\"resdata\":[{\"coterieClassId\":\"3\",\"className\":\"Running\"},"
                + "{\"coterieClassId\":\"4\",\"className\":\"Hiking\"}]}");
        replies.put("v1.1.6/uploadimg.php", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"url\":\"" + url("c.jpg") + "\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The form is started with a null intent, because it needs no extras.
        ActivityCreateCircle activity = start(ActivityCreateCircle.class, null);

        ((EditText) activity.findViewById(R.id.et_create_circle_name)).setText("Night owls");
        ((EditText) activity.findViewById(R.id.et_create_circle_content)).setText("We walk at night");

        click(activity, R.id.rl_create_circle_selector);
        Intent sort = nextStarted(activity);
        assertEquals(ActivityCircleSelectionSort.class.getName(), sort.getComponent().getClassName());
        ActivityCircleSelectionSort categories = start(ActivityCircleSelectionSort.class, sort);
        RecyclerView list = categories.findViewById(R.id.rl_selection_sort_list);
        // Row 1 is Hiking (class 4), second in the category stub. Both the label assertion below
        // and the coterieClassId=4 check in the create request depend on that order.
        list.getChildAt(1).findViewById(R.id.ll_selection_sort_layout).performClick();
        assertTrue(categories.isFinishing());
        // The sort screen finishes itself when a row is picked; its result code and intent are
        // passed back to the form by hand through receiveResult.
        shadowOf(activity).receiveResult(sort, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("Hiking", text(activity, R.id.tv_create_circle_selector_name));

        click(activity, R.id.ri_create_circle_head);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        settle();
        Intent pick = nextStarted(activity);
        File picture = File.createTempFile("avatar", ".jpg");
        // Three raw bytes are enough here; only the number of upload requests is checked, not the
        // image.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        settle();
        // Exactly one upload before confirm is tapped: picking the avatar uploads it straight
        // away.
        assertEquals(1, requests("v1.1.6/uploadimg.php").size());
        return activity;
    }

    @Test
    public void createsTheCircleAndOpensIt() throws Exception {
        replies.put("v1.2.0coterieCreate", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"coterieId\":\"88\"}}");
        ActivityCreateCircle activity = fillIn();
        // Confirm stays disabled while consent is unticked, even with every other field filled in.
        assertFalse(activity.findViewById(R.id.tv_create_circle_confirm).isEnabled());

        ((CheckBox) activity.findViewById(R.id.cb_create_circle_consent)).setChecked(true);
        click(activity, R.id.tv_create_circle_confirm);

        String sent = requests("v1.2.0coterieCreate").get(0);
        // The image field carries the URL returned by the upload, not the local file path.
        assertTrue(sent, sent.contains("coterieName=Night owls") && sent.contains("coterieClassId=4")
                && sent.contains("coterieImage=" + url("c.jpg")) && sent.contains("coterieDesc=We walk at night"));
        Intent next = nextStarted(activity);
        assertEquals(ActivityCircleHomePage.class.getName(), next.getComponent().getClassName());
        // The id given to the home page is the 88 from the create reply; the form had no id of its
        // own.
        assertEquals("88", next.getStringExtra("coterieId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedCreationShowsTheServerMessage() throws Exception {
        // rescode 3 marks the refusal, and its resmsg is the text the toast must show.
        replies.put("v1.2.0coterieCreate", "{\"rescode\":3,\"resmsg\":\"name taken\"}");
        ActivityCreateCircle activity = fillIn();
        ((CheckBox) activity.findViewById(R.id.cb_create_circle_consent)).setChecked(true);

        click(activity, R.id.tv_create_circle_confirm);

        assertEquals("name taken", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
