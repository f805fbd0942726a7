/*
 * Fills ActivityRichEditor for circle 12 and publishes the team-up under two server answers.
 * openEditor does all input in screen order: title, cover through the photo popup and a faked
 * picker result, then head-count, start date, days and cost, each through its own dialog, so both
 * tests start from the same complete form. The success test checks the teamGroupStore request and
 * that confirming the dialog that follows opens the group chat; the refusal test checks that the
 * server message shows and the form stays open for another try.
 */
package com.midezo.ft.teamup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.luck.picture.lib.entity.LocalMedia;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.activity.richtext.ActivityRichEditor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/** A team-up is published in a circle with its cover, date, days, head-count and cost, then its group chat opens. */
public class RichEditorTest extends JobTestCase {

    private ActivityRichEditor openEditor() throws IOException {
        logIn("tok", "7");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        replies.put("v1.1.6/uploadimg.php", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"url\":\"" + url("cover.jpg") + "\"}}");
        ActivityRichEditor activity = start(ActivityRichEditor.class, new Intent().putExtra("coterieId", "12"));

        ((EditText) activity.findViewById(R.id.et_action_title)).setText("香山夜爬");
        click(activity, R.id.tv_rich_editor_cover);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        settle();
        File photo = File.createTempFile("cover", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        // Here the LocalMedia carries only a plain path, with no compressPath, and the upload
        // still reads the file from it.
        media.setPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_result_media", picked));
        settle();

        // The head-count dialog gets 20, which the store request later carries as number=20.
        click(activity, R.id.rl_action_person_layout);
        confirmDialog("20");
        click(activity, R.id.rl_action_start_layout);
        // The start-date dialog is accepted as offered, through the button found by its text.
        Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        click(activity, R.id.rl_action_day_layout);
        // Days are accepted as offered, which the store request later carries as day=1天.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        click(activity, R.id.rl_action_cost_layout);
        // The cost picker's tv_finish leads to a further dialog for the amount, so settle runs
        // first and confirmDialog then fills in 50.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        settle();
        confirmDialog("50");
        return activity;
    }

    /**
     * Works on whichever dialog is newest, so each call must follow the click that opened its
     * dialog; settle lets the confirm take effect before the next step.
     */
    private static void confirmDialog(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_edit)).setText(value);
        dialog.findViewById(R.id.tv_confrim).performClick();
        settle();
    }

    @Test
    public void publishesTheTeamUpAndOpensItsGroupChat() throws IOException {
        replies.put("v1.2.0teamGroupStore", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":{\"groupid\":\"g600\"}}");
        ActivityRichEditor activity = openEditor();

        assertTrue(requests("v1.1.6/uploadimg.php").get(0).contains("img=data:image/jpeg;base64,AQID"));
        // The confirm button is enabled only once the form is complete.
        assertTrue(activity.findViewById(R.id.tv_create_circle_confirm).isEnabled());
        click(activity, R.id.tv_create_circle_confirm);

        String store = requests("v1.2.0teamGroupStore").get(0);
        // coverUrl must equal the address the upload reply returned, tying the upload to the
        // publish.
        assertTrue(store, store.contains("title=香山夜爬") && store.contains("number=20") && store.contains("day=1天")
                && store.contains("coverUrl=" + url("cover.jpg")) && store.contains("coterieId=12"));
        // A dialog follows a successful publish, and its tv_confrim button opens the group chat.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confrim).performClick();
        Intent chat = nextStarted(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g600", chat.getStringExtra("to_userId"));
        // The chat gets the store reply's groupid as to_userId and chatType 2.
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }

    @Test
    public void aRefusedTeamUpShowsTheServerMessageAndCanBeSentAgain() throws IOException {
        // rescode 1 with a resmsg: the screen shows that resmsg as a toast.
        replies.put("v1.2.0teamGroupStore", "{\"rescode\":\"1\",\"resmsg\":\"标题含敏感词\"}");
        ActivityRichEditor activity = openEditor();

        click(activity, R.id.tv_create_circle_confirm);

        assertEquals("标题含敏感词", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The button is enabled again and the screen stays open, so the same form can be sent once
        // more.
        assertTrue(activity.findViewById(R.id.tv_create_circle_confirm).isEnabled());
        assertFalse(activity.isFinishing());
    }
}
