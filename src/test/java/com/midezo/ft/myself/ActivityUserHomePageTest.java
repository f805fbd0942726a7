/*
 * Opens another user's page from the commPersonal reply for userId 300. All three tests share the
 * PROFILE reply. A logged-in user can follow, which reloads the profile, and can open a chat. A
 * logged-in user can also report through the plus-icon dialog and sees the server's refusal. A
 * guest who taps follow sends nothing and is led to ActivityLogin through the dialog's yes button.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.activity.login.ActivityLogin;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.net.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Another user's page shows their profile; I follow them and open a chat; a guest is asked to log in. */
public class ActivityUserHomePageTest extends JobTestCase {

    /**
     * User 300, not followed (isFollower 0), with personal_desc 爱爬山. The page shows the
     * description with the prefix 签名：.
     */
    private static final String PROFILE = "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"userId\":\"300\",\"nickname\":\"Ann\","
            + "\"headimg\":\"\",\"personal_desc\":\"爱爬山\",\"isFollower\":\"0\",\"fans_number\":\"4\",\"like_number\":\"1\","
            + "\"userArticleNum\":\"2\",\"userFollowerNum\":\"3\",\"userLevel\":\"0\"}}";

    @Test
    public void showsTheProfileFollowsAndOpensTheChat() {
        logIn("tok", "200");
        replies.put("v1.2.0commPersonal", PROFILE);
        replies.put("v1.2.0homeFollow", "{\"rescode\":0,\"resmsg\":\"\"}");
        ActivityUserHomePage activity = start(ActivityUserHomePage.class, new Intent().putExtra("userId", "300"));

        // The profile is requested as uid=300, while the follow and report requests name the same
        // user as userId and id.
        assertTrue(requests("v1.2.0commPersonal").get(0).contains("uid=300"));
        assertEquals("Ann", text(activity, R.id.tv_base_title));
        assertEquals("签名：爱爬山", text(activity, R.id.tv_user_home_info_introduce));
        // isFollower 0 gives the label "+ 关注", unlike the plain 关注 of the personal page.
        assertEquals("+ 关注", text(activity, R.id.tv_user_home_info_attention_button));

        click(activity, R.id.tv_user_home_info_attention_button);
        String follow = requests("v1.2.0homeFollow").get(0);
        assertTrue(follow, follow.contains("isFollow=1") && follow.contains("userId=300"));
        // A successful follow makes the page fetch commPersonal again, giving two requests.
        assertEquals(2, requests("v1.2.0commPersonal").size());

        click(activity, R.id.tv_user_home_info_message_button);
        Intent chat = nextStarted(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Same chat target rule as the friend list: the prefix midezo_ plus the userId.
        assertEquals("midezo_300", chat.getStringExtra("to_userId"));
        assertEquals("Ann", chat.getStringExtra("to_nickName"));
    }

    @Test
    public void reportsTheUserAndShowsARefusal() {
        logIn("tok", "200");
        replies.put("v1.2.0commPersonal", PROFILE);
        // rescode "1" is a refusal, and its resmsg is what the user must see.
        replies.put("v1.2.0report", "{\"rescode\":\"1\",\"resmsg\":\"已举报过\"}");
        ActivityUserHomePage activity = start(ActivityUserHomePage.class, new Intent().putExtra("userId", "300"));

        // The plus icon opens a dialog whose report entry sends the request. settle lets the reply
        // be handled before it is checked.
        click(activity, R.id.iv_base_plus);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_report).performClick();
        settle();

        String report = requests("v1.2.0report").get(0);
        // The report names the user as id=300 and carries the token.
        assertTrue(report, report.contains("id=300") && report.contains("token=tok"));
        assertEquals("已举报过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestIsAskedToLogInBeforeFollowing() {
        // Guest case: there is no logIn call and the login flag is cleared, yet the profile still
        // loads.
        AppPreferences.getInstance().setLoginSuccess(false);
        replies.put("v1.2.0commPersonal", PROFILE);
        ActivityUserHomePage activity = start(ActivityUserHomePage.class, new Intent().putExtra("userId", "300"));

        click(activity, R.id.tv_user_home_info_attention_button);

        // The tap stops before any follow request and instead shows the dialog whose yes button
        // starts ActivityLogin.
        assertTrue(requests("v1.2.0homeFollow").isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        assertEquals(ActivityLogin.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
