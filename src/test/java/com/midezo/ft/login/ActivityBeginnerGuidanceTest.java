/*
 * Tests the first-login profile screen. fromLogin passes the avatar address and nickname from the
 * login, and the nickname fills the edit field. A gender checkbox chooses sex, and confirming
 * sends the profile edit and then starts the interests screen. An avatar can also come from the
 * photo picker; the picked file is uploaded as base64 and the returned address becomes the avatar.
 * Gender is checked before the avatar, and a non-zero rescode keeps the screen open with the
 * server's message.
 */
package com.midezo.ft.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.club.ActivitySelectionInterest;
import com.midezo.ft.activity.login.ActivityBeginnerGuidance;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** First-login profile: avatar and nickname from the login, a gender, then on to the interests. */
public class ActivityBeginnerGuidanceTest extends JobTestCase {

    /**
     * Holds the picked photo file for one test and is removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Either extra may be null or empty. The photo test passes a null avatar, and the refusal test
     * passes an empty one to reach the missing-avatar toast.
     */
    private Intent fromLogin(String headImage, String nickName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBeginnerGuidance.class);
        intent.putExtra("headImage", headImage);
        intent.putExtra("nickName", nickName);
        return intent;
    }

    @Test
    public void theProfileIsSavedAndTheInterestsFollow() {
        logIn("tk1", "1");
        replies.put("v1.2.0infoEdit", "{\"rescode\":\"0\",\"resmsg\":\"成功\",\"resdata\":null}");
        // An address on the stubbed server. It must be sent unchanged as headimg.
        String head = "http://127.0.0.1:" + server.getPort() + "/head.png";
        ActivityBeginnerGuidance activity = start(ActivityBeginnerGuidance.class, fromLogin(head, "Wei"));
        assertEquals("Wei", ((EditText) activity.findViewById(R.id.et_apply_moblie)).getText().toString());

        ((CheckBox) activity.findViewById(R.id.cb_apply_no)).setChecked(true);
        click(activity, R.id.tv_space_description_cnfrim);
        List<String> sent = requests("v1.2.0infoEdit");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("token=tk1 nickname=Wei headimg=" + head + " sex=2"));
        assertEquals(ActivitySelectionInterest.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        logIn("tk1", "1");
        replies.put("v1.1.6/uploadimg.php", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"url\":\"" + url("u/9.jpg") + "\"}}");
        replies.put("v1.2.0infoEdit", "{\"rescode\":\"0\",\"resmsg\":\"成功\",\"resdata\":null}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityBeginnerGuidance activity = start(ActivityBeginnerGuidance.class, fromLogin(null, "Wei"));
        click(activity, R.id.iv_apply_head);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        settle();
        // The picker intent, passed back as the request when the result is delivered.
        Intent pick = nextStarted(activity);

        // Writes the three bytes 1, 2 and 3. The upload is expected to carry their base64 text
        // after the jpeg data prefix.
        File photo = folder.newFile("head.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Path and compressed path both point at the same file, so whichever one the screen reads,
        // the uploaded bytes are the same.
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked list goes under "extra_result_media" with RESULT_OK, as the picker returns
        // it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        settle();
        List<String> uploaded = requests("v1.1.6/uploadimg.php");
        assertEquals(1, uploaded.size());
        assertTrue(uploaded.get(0), uploaded.get(0).contains("token=tk1 img=data:image/jpeg;base64,AQID"));
        // After the upload the avatar popup must be closed.
        assertFalse(popup.isShowing());

        ((CheckBox) activity.findViewById(R.id.cb_apply_have)).setChecked(true);
        click(activity, R.id.tv_space_description_cnfrim);
        // The uploaded address replaces the null avatar from the login, and cb_apply_have gives
        // sex=1.
        assertTrue(requests("v1.2.0infoEdit").get(0).contains("headimg=" + url("u/9.jpg") + " sex=1"));
    }

    @Test
    public void genderThenAvatarAreRequiredAndAnotherReplyKeepsTheScreen() {
        replies.put("v1.2.0infoEdit", "{\"rescode\":\"1\",\"resmsg\":\"昵称已存在\",\"resdata\":null}");
        // An empty avatar string counts as no avatar, so the second confirm is refused.
        ActivityBeginnerGuidance activity = start(ActivityBeginnerGuidance.class, fromLogin("", "Wei"));
        click(activity, R.id.tv_space_description_cnfrim);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.cb_apply_have)).setChecked(true);
        click(activity, R.id.tv_space_description_cnfrim);
        assertEquals("图片未上传", ShadowToast.getTextOfLatestToast());
        // Neither refusal may send anything to the server.
        assertTrue(server.getRequests().isEmpty());

        // A second screen with an avatar address, so only the server's refusal is left to test.
        activity = start(ActivityBeginnerGuidance.class, fromLogin("http://127.0.0.1:" + server.getPort() + "/h.png", "Wei"));
        ((CheckBox) activity.findViewById(R.id.cb_apply_have)).setChecked(true);
        click(activity, R.id.tv_space_description_cnfrim);
        assertTrue(requests("v1.2.0infoEdit").get(0).contains("sex=1"));
        assertEquals("昵称已存在", ShadowToast.getTextOfLatestToast());
        // rescode "1" keeps the screen open instead of moving on to the interests.
        assertFalse(activity.isFinishing());
    }
}
