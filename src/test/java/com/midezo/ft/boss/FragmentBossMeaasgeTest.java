/*
 * Tests the boss messages tab. The boss host is started, the message tab is selected, and the
 * msgShow counts are checked on the badges: a non-zero like count is shown, a zero comment count
 * is hidden, and the notice text is shown. Then the like row must start ActivityLikeMessage.
 */
package com.midezo.ft.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityBossTabHost;
import com.midezo.ft.activity.message.ActivityLikeMessage;

import org.junit.Test;

/** The boss's messages tab: the unread counts from the server, and a notice row opening its list. */
public class FragmentBossMeaasgeTest extends JobTestCase {

    @Test
    public void unreadCountsAreShownAndLikesOpen() {
        logIn("tok-1", "100");
        // The host's own info request gets its reply before the tab is opened.
        replies.put("v1.2.0productbMyInfo", MainActivityBossTabHostTest.MY_INFO);
        replies.put("v1.2.0msgShow", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":{\"zan\":{\"num\":\"2\"},"
                + "\"comment\":{\"num\":\"0\"},\"fans\":{\"num\":\"0\"},\"ask\":{\"num\":\"0\"},"
                + "\"notice\":{\"num\":\"1\",\"text\":\"俱乐部审核通过\",\"time\":\"10:30\"}}}");
        MainActivityBossTabHost boss = start(MainActivityBossTabHost.class, null);
        // The msgShow request is sent after switching to this tab.
        click(boss, R.id.main_bottom_boss_message);

        assertTrue(requests("v1.2.0msgShow").get(0).contains("token=tok-1"));
        // zan num "2" becomes the like badge's text.
        assertEquals("2", text(boss, R.id.tv_message_like_red));
        assertTrue(boss.findViewById(R.id.tv_message_like_red).isShown());
        // A count of "0" hides the comment badge.
        assertFalse(boss.findViewById(R.id.tv_message_comment_red).isShown());
        assertEquals("俱乐部审核通过", text(boss, R.id.tv_message_system_info));

        click(boss, R.id.rl_message_like_layout);
        // The like row starts ActivityLikeMessage.
        assertEquals(ActivityLikeMessage.class.getName(), nextStarted(boss).getComponent().getClassName());
    }
}
