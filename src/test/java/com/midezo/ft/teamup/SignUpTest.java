/*
 * Drives the team-up sign-up form against scripted server replies. openForm logs in as user 7 and
 * starts ActivityActionFillInformation for team-up 77 with one empty 姓名 field. Each test stores
 * its v1.2.0teamGroupSignUp reply before opening the form, because the reply is read when the
 * form's button is clicked. On success the test follows each started intent from the form to
 * ActivityGroupInvite and then to ChatActivity; on a refusal it checks the toast and that nothing
 * starts.
 */
package com.midezo.ft.teamup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.action.ActivityActionFillInformation;
import com.midezo.ft.activity.message.ActivityGroupInvite;
import com.midezo.ft.bean.uploadActionModel;
import com.midezo.ft.activity.message.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The sign-up form sends the filled-in fields; the team-up's group chat invitation then opens the group chat. */
public class SignUpTest extends JobTestCase {

    /**
     * The 姓名 option starts with an empty value; the first test types into the form's message field
     * and then finds that text sent as the option's value.
     */
    private ActivityActionFillInformation openForm() {
        logIn("tok", "7");
        ArrayList<uploadActionModel> options = new ArrayList<>();
        uploadActionModel name = new uploadActionModel();
        name.setKey("姓名");
        name.setValue("");
        options.add(name);
        return start(ActivityActionFillInformation.class,
                new Intent().putExtra("teamGroupId", "77").putExtra("tagOptions", options));
    }

    @Test
    public void sendsTheSignUpAndJoinsTheGroupChat() {
        replies.put("v1.2.0teamGroupSignUp", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"huanxinGroupId\":\"g500\","
                + "\"huanxinGroupName\":\"香山夜爬群\",\"users\":[\"\"],\"createUser\":{\"nickname\":\"安\",\"headimg\":\"\"}}}");
        ActivityActionFillInformation form = openForm();

        ((EditText) form.findViewById(R.id.et_fill_information_message)).setText("李雷");
        click(form, R.id.rl_fill_information_menus);

        String signUp = requests("v1.2.0teamGroupSignUp").get(0);
        // Both the id from the intent and the typed name as a key/value JSON pair must be in the
        // one request; the message argument prints the whole request if either is missing.
        assertTrue(signUp, signUp.contains("teamGroupId=77") && signUp.contains("\"key\":\"姓名\",\"value\":\"李雷\""));
        Intent next = nextStarted(form);
        assertEquals(ActivityGroupInvite.class.getName(), next.getComponent().getClassName());
        assertTrue(form.isFinishing());

        ActivityGroupInvite invite = start(ActivityGroupInvite.class, next);
        // The heading joins the reply's createUser nickname 安 with 邀请你加入群聊, giving 安邀请你加入群聊.
        assertEquals("安邀请你加入群聊", text(invite, R.id.tv_group_invite_name));
        assertEquals("香山夜爬群", text(invite, R.id.tv_group_invite_group_name));
        click(invite, R.id.rl_order_fill_menus);
        Intent chat = nextStarted(invite);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The reply's huanxinGroupId g500 arrives as to_userId; the 0 is only the default if
        // chatType were absent, so the assertion needs the 2 the invite actually sets.
        assertEquals("g500", chat.getStringExtra("to_userId"));
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }

    @Test
    public void aRefusedSignUpShowsTheServerMessage() {
        replies.put("v1.2.0teamGroupSignUp", "{\"rescode\":1,\"resmsg\":\"名额已满\"}");
        ActivityActionFillInformation form = openForm();

        // The button is clicked without typing a name; the scripted rescode 1 reply comes back
        // whatever is sent.
        click(form, R.id.rl_fill_information_menus);

        assertEquals("名额已满", ShadowToast.getTextOfLatestToast());
        // On a refusal only the server's resmsg is shown and no activity starts.
        assertNull(nextStarted(form));
    }
}
