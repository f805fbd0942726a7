/*
 * Follows the guest's check-in slip through its two outcomes and the story screen that follows a
 * finished stay. startSlip logs in, stubs letter.php with the given status and the cancel reply,
 * and opens the slip for R1. Status 2 offers cancelling, which is confirmed in a dialog and then
 * changes the button text. Status 5 starts ActivityWriteSstory with the slip's request number and
 * spaceId. The story screen refuses to send without text and then without a photo; a photo added
 * through the gallery popup is uploaded, and its returned address goes into the story request.
 */
package com.midezo.ft.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.luck.picture.lib.entity.LocalMedia;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.staysingle.ActivityMyStaySingle;
import com.midezo.ft.activity.myself.staysingle.ActivityWriteSstory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The guest's check-in slip: a waiting one is cancelled, a finished stay goes on to writing its story. */
public class ActivityMyStaySingleTest extends JobTestCase {

    /**
     * The status string decides the button: 2 gives the cancel action and 5 the story action in
     * the tests below. letter_cancel is stubbed for both, though only the waiting slip uses it.
     */
    private ActivityMyStaySingle startSlip(String status) {
        logIn("t1", "guest1");
        replies.put("v1.1.6/letter.php", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"spaceId\":\"s1\",\"status\":\"" + status
                + "\",\"guest_name\":\"小李\",\"tod\":\"2\",\"cardno\":\"1101\",\"mobile\":\"139\",\"people_number\":\"2\","
                + "\"room_number\":\"1\",\"checkin\":\"2030-05-01\",\"checkout\":\"2030-05-03\",\"spaceName\":\"湖边\","
                + "\"spaceTitle\":\"小屋\",\"message\":\"你好\"}}");
        replies.put("v1.1.6/letter_cancel.php", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":null}");
        return start(ActivityMyStaySingle.class, new Intent().putExtra("requestno", "R1"));
    }

    @Test
    public void aWaitingSlipIsCancelled() {
        ActivityMyStaySingle activity = startSlip("2");
        // Check-in and check-out are joined with the separator into one line.
        assertEquals("2030-05-01 至 2030-05-03", text(activity, R.id.tv_stay_single_time_info));
        assertEquals("取消申请", text(activity, R.id.ll_check_in_text_cnfrim));

        click(activity, R.id.ll_check_in_text_cnfrim);
        // The cancel goes through a yes/no dialog, and settle lets the request and the label
        // change finish before they are checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();

        List<String> sent = requests("v1.1.6/letter_cancel.php");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("requestno=R1"));
        // The button text switches to the cancelled state without the slip being reopened.
        assertEquals("已取消", text(activity, R.id.ll_check_in_text_cnfrim));
    }

    @Test
    public void aFinishedStayGoesOnToItsStory() {
        ActivityMyStaySingle activity = startSlip("5");
        // The tag reply is an empty list, so the story screen opened next has no tags to offer.
        replies.put("v1.2.0myAddStoryTag", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":[]}");

        click(activity, R.id.ll_check_in_text_cnfrim);
        Intent next = nextStarted(activity);
        assertEquals(ActivityWriteSstory.class.getName(), next.getComponent().getClassName());
        // The slip reads its number from requestno but hands it on as requestNo; the two keys
        // differ in case and both must stay as they are.
        assertEquals("R1", next.getStringExtra("requestNo"));
        assertEquals("s1", next.getStringExtra("spaceId"));

        // the story needs its text and a photo before it is sent
        ActivityWriteSstory story = start(ActivityWriteSstory.class, next);
        // The checks run in order, text first and then photo, so each tap shows only the first
        // missing item.
        click(story, R.id.tv_write_story_cnfrim);
        assertEquals("请输入入住故事", ShadowToast.getTextOfLatestToast());
        ((EditText) story.findViewById(R.id.et_write_story_reason)).setText("湖景很美");
        click(story, R.id.tv_write_story_cnfrim);
        assertEquals("请添加故事图片", ShadowToast.getTextOfLatestToast());
        // Neither refusal may reach the server.
        assertEquals(0, requests("v1.2.0myAddStory").size());

        // add a photo from the gallery: it is uploaded, and the story goes out with its address
        replies.put("v1.1.6/uploadimg.php", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"imgurl\":\"img/1.jpg\"}}");
        replies.put("v1.2.0myAddStory", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":null}");
        RecyclerView photos = story.findViewById(R.id.rl_write_story_phone);
        // The first cell of the photo grid is tapped to open a popup whose pick-photo button
        // starts the gallery picker.
        photos.getChildAt(0).findViewById(R.id.fiv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent picker = nextStarted(story);
        LocalMedia photo = new LocalMedia();
        photo.setPath(photoFile());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo);
        // The picker's answer is faked by handing the story screen a result for the intent it
        // started, with the chosen media list under extra_result_media.
        shadowOf(story).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        settle();
        // The upload happens as soon as the photo is received, before the story is sent.
        assertEquals(1, requests("v1.1.6/uploadimg.php").size());

        click(story, R.id.tv_write_story_cnfrim);
        List<String> sent = requests("v1.2.0myAddStory");
        assertEquals(1, sent.size());
        // The uploaded address from imgurl is sent in image as a JSON array of strings, next to
        // the request number, text and spaceId.
        assertTrue(sent.get(0), sent.get(0).contains("requestNo=R1") && sent.get(0).contains("content=湖景很美")
                && sent.get(0).contains("image=[\"img/1.jpg\"]") && sent.get(0).contains("spaceId=s1"));
        assertEquals("故事发表成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoryPhotoCanBeTakenOutAgain() {
        // The story screen is started directly with the two extras, skipping the slip.
        replies.put("v1.2.0myAddStoryTag", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":[]}");
        replies.put("v1.1.6/uploadimg.php", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"imgurl\":\"img/1.jpg\"}}");
        ActivityWriteSstory story = start(ActivityWriteSstory.class,
                new Intent().putExtra("requestNo", "R1").putExtra("spaceId", "s1"));
        RecyclerView photos = story.findViewById(R.id.rl_write_story_phone);
        photos.getChildAt(0).findViewById(R.id.fiv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_pick_photo).performClick();
        LocalMedia photo = new LocalMedia();
        photo.setPath(photoFile());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo);
        shadowOf(story).receiveResult(nextStarted(story), Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        settle();

        // Once the photo is added, the first cell holds it and its ll_del removes it; the send
        // then fails on the missing photo, just as before any upload.
        photos.getChildAt(0).findViewById(R.id.ll_del).performClick();
        settle();
        ((EditText) story.findViewById(R.id.et_write_story_reason)).setText("湖景很美");
        click(story, R.id.tv_write_story_cnfrim);
        assertEquals("请添加故事图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("v1.2.0myAddStory").size());
    }

    /**
     * A real three-byte file backs the picked media path, and deleteOnExit removes it when the JVM
     * ends. An IOException is rethrown as AssertionError, so callers need no throws clause.
     */
    private static String photoFile() {
        try {
            File file = File.createTempFile("story", ".jpg");
            file.deleteOnExit();
            Files.write(file.toPath(), new byte[] {1, 2, 3});
            return file.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
