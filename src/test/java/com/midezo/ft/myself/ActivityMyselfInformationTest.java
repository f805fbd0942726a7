/*
 * Covers the profile screen and the nickname editor. The profile is filled from a canned myInfo
 * reply, the name row opens ActivityNewNickName with the current name, and the editor posts the
 * change to infoPartEdit. Each activity is started separately, so the editor's result is handed
 * back to the profile screen by hand through receiveResult.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.setting.ActivityMyselfInformation;
import com.midezo.ft.activity.myself.setting.ActivityNewNickName;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My profile is shown from the server; the nickname is edited, saved on the server and shown back. */
public class ActivityMyselfInformationTest extends JobTestCase {

    @Test
    public void editsTheNickname() {
        logIn("tok", "200");
        // This reply gives rescode as a number and has no resmsg.
        replies.put("v1.2.0myInfo", "{\"rescode\":0,\"resdata\":{\"nickname\":\"Me\",\"headimg\":\"\",\"sex\":\"1\","
                + "\"birthday\":\"1990-01-01\",\"cityName\":\"杭州\",\"personaldesc\":\"爱爬山\",\"mobile\":\"13800000000\","
                + "\"isReal\":\"0\",\"isPaymentBinding\":\"0\",\"weixin_isBind\":\"0\"}}");
        replies.put("v1.2.0infoPartEdit", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityMyselfInformation info = start(ActivityMyselfInformation.class, null);
        assertEquals("Me", text(info, R.id.myself_info_name));
        assertEquals("爱爬山", text(info, R.id.tv_myself_info_presentation));

        click(info, R.id.myself_info_name);
        Intent edit = nextStarted(info);
        assertEquals(ActivityNewNickName.class.getName(), edit.getComponent().getClassName());
        // The current name is passed under the extra key "name" and shown as the editor's starting
        // text.
        assertEquals("Me", edit.getStringExtra("name"));

        ActivityNewNickName editor = start(ActivityNewNickName.class, edit);
        assertEquals("Me", text(editor, R.id.et_new_nick_name));
        ((EditText) editor.findViewById(R.id.et_new_nick_name)).setText("Neo");
        click(editor, R.id.tv_base_save_one);
        String sent = requests("v1.2.0infoPartEdit").get(0);
        // The edit request must carry type=1, the new content and the token set by logIn.
        assertTrue(sent, sent.contains("type=1") && sent.contains("content=Neo") && sent.contains("token=tok"));
        // A successful save closes the editor.
        assertTrue(editor.isFinishing());

        // Passes the editor's result code and intent back to the profile screen against the
        // original request intent, which must update the shown name.
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Neo", text(info, R.id.myself_info_name));
    }

    @Test
    public void theCityRowTappedWithoutTheCityListDoesNothing() {
        logIn("tok", "200");
        // Only cityName is given, so the tap must leave the shown city unchanged.
        replies.put("v1.2.0myInfo", "{\"rescode\":0,\"resdata\":{\"nickname\":\"Me\",\"sex\":\"1\",\"cityName\":\"杭州\","
                + "\"isReal\":\"0\",\"isPaymentBinding\":\"0\",\"weixin_isBind\":\"0\"}}");
        ActivityMyselfInformation info = start(ActivityMyselfInformation.class, null);

        click(info, R.id.rl_myself_info_city);

        assertEquals("杭州", text(info, R.id.tv_myself_info_city));
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        logIn("tok", "200");
        // The editor is started directly rather than from the profile screen, with an empty title
        // and no name extra.
        Intent edit = new Intent().putExtra("title", "").putExtra("type", "2");
        ActivityNewNickName editor = start(ActivityNewNickName.class, edit);

        click(editor, R.id.tv_base_save_one);

        // The empty name is refused with a toast and nothing is sent.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("v1.2.0infoPartEdit").isEmpty());
    }
}
