/*
 * Covers the drafts list. open logs in, stubs two drafts (31, then 32), starts the screen and lays
 * the list out so both rows exist. One test opens the second draft and checks the editor intent
 * and that the list closes itself; the other deletes the first draft and checks the request, the
 * server's message and the smaller adapter.
 */
package com.midezo.ft.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityDynamicDrafts;
import com.midezo.ft.activity.richtext.ActivityReleaseDynamic;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Manage drafts - open one to continue it, delete one. */
public class ActivityDynamicDraftsTest extends JobTestCase {

    /**
     * Kept by open so tests can address rows by position: 0 is draft 31 and 1 is draft 32.
     */
    private RecyclerView list;

    private ActivityDynamicDrafts open() {
        logIn("tk", "7");
        replies.put("v1.2.0commMyDrafts", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":["
                + "{\"articleId\":\"31\",\"content\":\"first\",\"updateTime\":\"today\",\"typeId\":\"1\",\"cover\":\"\"},"
                + "{\"articleId\":\"32\",\"content\":\"second\",\"updateTime\":\"today\",\"typeId\":\"2\",\"cover\":\"\"}]}");
        // Started with a null intent, since the list comes from the server alone.
        ActivityDynamicDrafts activity = start(ActivityDynamicDrafts.class, null);
        list = activity.findViewById(R.id.rl_client_list_layout);
        list.measure(0, 0);
        list.layout(0, 0, 360, 800);
        // Guards the fixture: both stubbed drafts must be in the adapter before any test acts.
        assertEquals(2, list.getAdapter().getItemCount());
        return activity;
    }

    @Test
    public void opensADraftInTheEditor() {
        ActivityDynamicDrafts activity = open();

        // Row 1 is the second draft, so the editor must receive articleId 32.
        list.getChildAt(1).findViewById(R.id.rl_circle_drafts_layout).performClick();

        Intent next = nextStarted(activity);
        assertEquals(ActivityReleaseDynamic.class.getName(), next.getComponent().getClassName());
        assertEquals("32", next.getStringExtra("articleId"));
        // The drafts screen finishes itself after starting the editor.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletesADraft() {
        replies.put("v1.2.0commReleaseDynamicDel", "{\"rescode\":\"0\",\"resmsg\":\"deleted\"}");
        open();

        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        settle();

        assertTrue(requests("v1.2.0commReleaseDynamicDel").get(0).contains("articleId=31"));
        // The toast repeats resmsg from the delete reply.
        assertEquals("deleted", ShadowToast.getTextOfLatestToast());
        // The deleted row is removed from the adapter, taking the count from 2 to 1.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
