/*
 * Drives the circle member screen through stubbed network replies and checks the request strings
 * each tap sends. open() logs in as user 9, stubs a two-member list, and starts the screen with
 * circle 12 and a role flag. It also stores the member list view in a field the tests share, so it
 * must run before any row lookup. Bob is always row 1, because he is second in the stub.
 */
package com.midezo.ft.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.circle.ActivityCirclePerson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A circle's members - browse, follow one, and (owner) remove members. */
public class ActivityCirclePersonTest extends JobTestCase {

    private RecyclerView list;

    /**
     * The role flag is passed through as given; tests use "0" for the plain-member case and "1"
     * for the owner, who gets the remove action.
     */
    private ActivityCirclePerson open(String isRole) {
        logIn("tk", "9");
        // Two members in a fixed order: row 0 is Ann (9, the logged-in user and owner) and row 1
        // is Bob (21). Every row index in these tests depends on this order.
        replies.put("v1.2.0commCoterieMember", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"coterieTotalNum\":\"2\","
                + "\"coterieMember\":["
                + "{\"userId\":\"9\",\"nickname\":\"Ann\",\"headimg\":\"\",\"userIndex\":\"1\",\"isCoterieOwner\":\"1\",\"relation\":\"0\"},"
                + "{\"userId\":\"21\",\"nickname\":\"Bob\",\"headimg\":\"\",\"userIndex\":\"1\",\"isCoterieOwner\":\"0\",\"relation\":\"0\"}]}}");
        // as ActivityCircleSeeMore opens it
        ActivityCirclePerson activity = start(ActivityCirclePerson.class,
                new Intent().putExtra("coterieId", "12").putExtra("isRole", isRole));
        // Looked up once after start, so tests read and tap rows without searching the view tree
        // again.
        list = activity.findViewById(R.id.rl_client_list_layout);
        return activity;
    }

    @Test
    public void listsAndFollowsMembers() {
        // Stubbed before open(), so the follow reply is already in place when Bob's button is
        // tapped.
        replies.put("v1.2.0homeFollow", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"relation\":\"1\"}}");
        open("0");

        assertTrue(requests("v1.2.0commCoterieMember").get(0).contains("coterieId=12"));
        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(R.id.tv_my_friend_name)).getText().toString());
        list.getChildAt(1).findViewById(R.id.tv_my_friend_send_message).performClick();
        // settle() lets the follow request and its reply finish before the request log and the
        // button label are read.
        settle();

        String sent = requests("v1.2.0homeFollow").get(0);
        assertTrue(sent, sent.contains("isFollow=1") && sent.contains("userId=21"));
        assertEquals("已关注", ((TextView) list.getChildAt(1).findViewById(R.id.tv_my_friend_send_message)).getText().toString());
    }

    @Test
    public void theOwnerRemovesAMember() {
        replies.put("v1.2.0usersCoterieEdit", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityCirclePerson activity = open("1");

        // The owner's header button switches the list into remove mode. Ticking Bob's box then
        // brings up a confirm popup, which is read as the application's latest popup window.
        click(activity, R.id.tv_base_save_one);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_report_select)).setChecked(true);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_delete_members_confirm).performClick();
        settle();

        String sent = requests("v1.2.0usersCoterieEdit").get(0);
        assertTrue(sent, sent.contains("coterieId=12") && sent.contains("users=21") && sent.contains("action=1"));
        // Two member-list requests prove that a successful removal reloads the list: one at open
        // and one after the edit.
        assertEquals(2, requests("v1.2.0commCoterieMember").size());
    }

    @Test
    public void theOwnerCanRemoveAgainAfterARemoval() {
        replies.put("v1.2.0usersCoterieEdit", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityCirclePerson activity = open("1");
        click(activity, R.id.tv_base_save_one);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_report_select)).setChecked(true);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete_members_confirm).performClick();
        settle();

        // passClickGuard runs before each of the two header taps after a removal. The final
        // assertion requires a popup to be showing afterwards, so the remove action must still be
        // reachable once a removal has completed.
        Views.passClickGuard();
        click(activity, R.id.tv_base_save_one);
        Views.passClickGuard();
        click(activity, R.id.tv_base_save_one);

        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
