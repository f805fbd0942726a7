/*
 * Follows a channel edit end to end: from the home tab host into the channel editor, through edit
 * mode, and back with the saved order. The editor is built with its own controller so the code can
 * run pause, stop and destroy, which is when the edit request is checked. The editor's result is
 * then handed back to the host to check its tabs and current page.
 */
package com.midezo.ft.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.circle.ActivityChannelManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Managing the home channels: the editor opens from the home tab with my channels and, under 更多频道, the others
 * the server gives; a channel is dropped, the order is saved.
 */
public class ActivityChannelManagerTest extends JobTestCase {

    /**
     * The row at the given position must already be bound, or findViewHolderForAdapterPosition
     * returns null and the click throws.
     */
    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    @Test
    public void aDroppedChannelIsSavedAndTheHomeTabsFollow() {
        logIn("tk1", "1");
        // The last character of CHANNELS, its closing brace, is cut so a moreChannel array can be
        // appended inside the same JSON object, which is then closed again.
        String channels = HomeFeedTest.CHANNELS.substring(0, HomeFeedTest.CHANNELS.length() - 1);
        replies.put("v1.2.0commChannel", channels + ",\"moreChannel\":[{\"tid\":\"3\",\"tname\":\"摄影\"}]}");
        replies.put("v1.2.0commHome", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[]}");
        replies.put("v1.2.0commChannelEdit", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":null}");
        MainActivityTabHost host = start(MainActivityTabHost.class, null);
        ((ViewPager) host.findViewById(R.id.vp_home_channel)).setCurrentItem(1);
        settle();
        click(host, R.id.iv_home_channel_manager);
        Intent open = nextStarted(host);
        assertEquals(ActivityChannelManager.class.getName(), open.getComponent().getClassName());
        // Page 1 is the second of 推荐, 关注 and 户外, that is 关注. In the editor list it sits at adapter
        // position 2, behind the header row.
        assertEquals(1, open.getIntExtra("tabPosition", -1));

        ActivityController<ActivityChannelManager> controller = Robolectric.buildActivity(ActivityChannelManager.class, open).setup();
        settle();
        ActivityChannelManager editor = controller.get();
        RecyclerView list = editor.findViewById(R.id.id_tab_recycler_view);
        // The header's 编辑 label is stripped before comparing, leaving the mine header, three
        // channels, the more header and 摄影.
        assertEquals("[我的频道, 推荐, 关注, 户外, 更多频道, 摄影]", HomeFeedTest.texts(list).toString().replace(", 编辑", ""));
        // Edit mode is entered through the header row's edit label, which then reads 完成 in the
        // later listing.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_channel_edit).performClick();
        settle();
        tap(list, 2);   // the selected channel stays
        tap(list, 3);   // 户外 goes to the more channels
        assertEquals("[我的频道, 完成, 推荐, 关注, 更多频道, 户外, 摄影]", HomeFeedTest.texts(list).toString());

        click(editor, R.id.iv_base_back);
        assertTrue(editor.isFinishing());
        // The result carries NewTabPostion 1, because the selected channel 关注 is still the second
        // kept channel once 户外 has moved out.
        assertEquals(888, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(1, result.getIntExtra("NewTabPostion", -1));
        // The edit request is only checked after the editor is torn down. Exactly one must exist,
        // carrying the token and the ids of the two kept channels.
        controller.pause().stop().destroy();
        settle();
        List<String> saved = requests("v1.2.0commChannelEdit");
        assertEquals(1, saved.size());
        assertTrue(saved.get(0), saved.get(0).contains("token=tk1 channel=[\"0\",\"1\"]"));

        // Handing the editor's result back must drop 户外 from the host's tabs while leaving the
        // current page at 1.
        shadowOf(host).receiveResult(open, 888, result);
        settle();
        List<String> tabs = HomeFeedTest.texts(host.findViewById(R.id.tl_home_channel));
        assertFalse(tabs.toString(), tabs.contains("户外"));
        assertEquals(1, ((ViewPager) host.findViewById(R.id.vp_home_channel)).getCurrentItem());
    }
}
