/*
 * Tests the circle's info and settings screen under Robolectric, reached by opening the home page
 * through ActivityCircleHomePageTest.open and tapping more. Members can pin the circle and quit
 * it, while the founder, user 9, can edit the introduction and change the avatar. Requests are
 * checked for coterieId 12 and the right status or field. Other tests confirm that a follow tap
 * before the details load sends nothing, and that an empty introduction is refused with a toast
 * and no request.
 */
package com.midezo.ft.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.luck.picture.lib.entity.LocalMedia;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircelHeadPreview;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityCircleIntroduce;
import com.midezo.ft.activity.circle.ActivityCircleSeeMore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Circle info and settings - pin, quit; the owner edits the introduction and the avatar. */
public class ActivityCircleSeeMoreTest extends JobTestCase {

    /** Opens the circle's home page as this user and taps "more". */
    private ActivityCircleSeeMore openAs(String userId) {
        // Opened as joined; a userId of 9 matches the founder in the details and enables the
        // owner's edits.
        ActivityCircleHomePage home = ActivityCircleHomePageTest.open(replies, "1", userId);
        click(home, R.id.tv_base_more);
        Intent next = nextStarted(home);
        assertEquals(ActivityCircleSeeMore.class.getName(), next.getComponent().getClassName());
        // Started from the Intent the home page built, so its extras are the ones the page passed.
        return start(ActivityCircleSeeMore.class, next);
    }

    @Test
    public void aMemberPinsAndQuitsTheCircle() {
        replies.put("v1.2.0commIsTop", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        replies.put("v1.2.0commIsjoin", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityCircleSeeMore activity = openAs("7");
        assertEquals("Night owls", text(activity, R.id.tv_circle_see_more_name));

        // The switch sends status=1 to pin the circle.
        click(activity, R.id.sw_circle_see_more_top);
        String pinned = requests("v1.2.0commIsTop").get(0);
        assertTrue(pinned, pinned.contains("coterieId=12") && pinned.contains("status=1"));

        // For a member, the follow button quits, so it sends status=0.
        click(activity, R.id.tv_circle_see_more_attention);
        String quit = requests("v1.2.0commIsjoin").get(0);
        assertTrue(quit, quit.contains("coterieId=12") && quit.contains("status=0"));
    }

    @Test
    public void theFollowButtonTappedBeforeTheDetailsHaveLoadedDoesNothing() {
        logIn("tk", "7");
        replies.put("v1.2.0commIsjoin", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        // Started directly with no details reply registered, so nothing is loaded when the button
        // is tapped.
        ActivityCircleSeeMore activity = start(ActivityCircleSeeMore.class,
                new Intent().putExtra("coterieId", "12").putExtra("isRole", "0"));

        click(activity, R.id.tv_circle_see_more_attention);

        assertTrue(requests("v1.2.0commIsjoin").isEmpty());
    }

    @Test
    public void theOwnerEditsTheIntroduction() {
        replies.put("v1.2.0coterieEdit", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        // User 9 is the founder, so the introduction row opens the editor.
        ActivityCircleSeeMore activity = openAs("9");

        click(activity, R.id.rl_circle_see_more_introduce);
        Intent next = nextStarted(activity);
        assertEquals(ActivityCircleIntroduce.class.getName(), next.getComponent().getClassName());
        ActivityCircleIntroduce introduce = start(ActivityCircleIntroduce.class, next);
        // The editor starts filled with the current description taken from the details.
        assertEquals("We walk at night", text(introduce, R.id.et_new_signature));
        ((EditText) introduce.findViewById(R.id.et_new_signature)).setText("We walk at dawn");
        click(introduce, R.id.tv_base_save_one);

        String sent = requests("v1.2.0coterieEdit").get(0);
        assertTrue(sent, sent.contains("coterieId=12") && sent.contains("coterieDesc=We walk at dawn"));
        assertTrue(introduce.isFinishing());
    }

    @Test
    public void anEmptyIntroductionIsRefused() {
        // Started directly with the introduction and circle id as extras; the text is then
        // cleared.
        ActivityCircleIntroduce introduce = start(ActivityCircleIntroduce.class,
                new Intent().putExtra("introduce", "x").putExtra("coterieId", "12"));
        ((EditText) introduce.findViewById(R.id.et_new_signature)).setText("");

        click(introduce, R.id.tv_base_save_one);

        assertEquals("请输入介绍内容", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("v1.2.0coterieEdit").isEmpty());
    }

    @Test
    public void theOwnerChangesTheAvatar() throws Exception {
        // The upload reply gives the full URL under url, which must then go out as coterieImage.
        replies.put("v1.1.6/uploadimg.php", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"url\":\"" + url("new.jpg") + "\"}}");
        replies.put("v1.2.0coterieEdit", "{\"rescode\":\"0\",\"resmsg\":\"saved\"}");
        ActivityCircleSeeMore activity = openAs("9");

        click(activity, R.id.ri_circle_see_more_heading);
        Intent next = nextStarted(activity);
        assertEquals(ActivityCircelHeadPreview.class.getName(), next.getComponent().getClassName());
        ActivityCircelHeadPreview preview = start(ActivityCircelHeadPreview.class, next);
        // The preview's button opens a popup whose pick-photo button starts the picker.
        click(preview, R.id.tv_picture_preview);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = nextStarted(preview);
        File picture = File.createTempFile("head", ".png");
        // A real 4x4 PNG is written so the picked file holds a decodable image.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker's result carries the picked list under extra_result_media; settling lets the
        // upload and the edit request run.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        settle();

        String sent = requests("v1.2.0coterieEdit").get(0);
        assertTrue(sent, sent.contains("coterieId=12") && sent.contains("coterieImage=" + url("new.jpg")));
        // The edit reply's resmsg is shown as a toast.
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
