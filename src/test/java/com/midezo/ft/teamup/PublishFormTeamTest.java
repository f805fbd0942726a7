/*
 * Runs ActivityPublishFormTeam for club 51 through an empty save, a cover upload and a filled
 * save. The upload goes through the photo popup, a picker result faked with a compressed
 * LocalMedia pointing at a small temp file, and the stocked uploadimg reply. Missing fields are
 * detected only through the toasts each save shows, so toasts are reset before the second save.
 */
package com.midezo.ft.teamup;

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
import com.midezo.ft.Views;
import com.midezo.ft.activity.richtext.ActivityPublishFormTeam;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/** I1b: the club's team activity form uploads its cover, takes a date, and refuses a save that lacks title, date or cover. */
public class PublishFormTeamTest extends JobTestCase {

    @Test
    public void uploadsTheCoverAndSavesOnlyAFullForm() throws IOException {
        logIn("tok", "7");
        // Granting camera, audio and storage up front keeps a permission request from stopping the
        // photo flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // url(...) comes from JobTestCase, and the upload reply hands that same value back as the
        // cover's address.
        replies.put("v1.1.6/uploadimg.php", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"url\":\"" + url("cover.jpg") + "\"}}");
        ActivityPublishFormTeam activity = start(ActivityPublishFormTeam.class, new Intent().putExtra("clubId", "51"));

        // An empty save must show all three missing-field toasts, not only the first.
        click(activity, R.id.tv_base_save);
        assertTrue(ShadowToast.showedToast("请输入标题") && ShadowToast.showedToast("请选择活动时间")
                && ShadowToast.showedToast("请上传封面"));

        click(activity, R.id.tv_rich_editor_cover);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        settle();
        File photo = File.createTempFile("cover", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        // The LocalMedia is marked compressed with a compressPath, and the upload reads the file
        // from that path.
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The result must be delivered against the intent the screen started for result, taken
        // from the shadow.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_result_media", picked));
        settle();
        // The three bytes written to the temp file must reach uploadimg.php as a base64 JPEG data
        // URL.
        assertTrue(requests("v1.1.6/uploadimg.php").get(0).contains("img=data:image/jpeg;base64,AQID"));

        ((EditText) activity.findViewById(R.id.et_rich_editor_title)).setText("周末溯溪");
        // The date is picked through the et_rich_editor_price field, which opens a dialog;
        // accepting it must fill the field.
        click(activity, R.id.et_rich_editor_price);
        Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertFalse(text(activity, R.id.et_rich_editor_price).isEmpty());
        // Without the reset, showedToast would still find the toasts from the first save.
        ShadowToast.reset();
        click(activity, R.id.tv_base_save);
        assertFalse(ShadowToast.showedToast("请输入标题") || ShadowToast.showedToast("请选择活动时间")
                || ShadowToast.showedToast("请上传封面"));
    }
}
