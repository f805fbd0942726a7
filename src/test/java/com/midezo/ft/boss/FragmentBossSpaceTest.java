/*
 * Tests the products tab of the boss main screen. openProductsTab logs in, sets the main screen's
 * info reply and a product list reply built from the given rows, starts the screen and taps the
 * products tab. Each row button sends a status change to productUpStatus: -9 takes a product off
 * the shelf, 9 puts it up and -1 deletes it. After a success the row changes its buttons or leaves
 * the list. A failed further page is asked for again, and the edit button copies the store address
 * to the clipboard.
 */
package com.midezo.ft.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.MainActivityBossTabHost;
import com.midezo.ft.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The boss's products: listed, taken off the shelf, deleted; editing points to the web store. */
public class FragmentBossSpaceTest extends JobTestCase {

    /**
     * The name joins a fixed text with the id, so rows can be told apart. status and statusName
     * follow the argument, so "9" gives "状态9".
     */
    private static String product(String id, String status) {
        return "{\"productId\":\"" + id + "\",\"productName\":\"雪山徒步" + id + "\",\"productClassId\":\"1\","
                + "\"productClassName\":\"活动\",\"price\":\"199\",\"coverUrl\":\"\",\"status\":\"" + status + "\","
                + "\"statusName\":\"状态" + status + "\",\"failDesc\":\"\"}";
    }

    private MainActivityBossTabHost openProductsTab(String products) {
        logIn("tok-1", "100");
        replies.put("v1.2.0productbMyInfo", MainActivityBossTabHostTest.MY_INFO);
        // products is a comma-joined list of row objects placed inside the resdata array; rescode
        // is the string "0".
        replies.put("v1.2.0myProductIndex", "{\"rescode\":\"0\",\"resdata\":[" + products + "]}");
        MainActivityBossTabHost boss = start(MainActivityBossTabHost.class, null);
        click(boss, R.id.main_bottom_boss_space);
        return boss;
    }

    private static RecyclerView list(MainActivityBossTabHost boss) {
        return boss.findViewById(R.id.rl_space_myslef);
    }

    /**
     * Settles after the click so the request's reply and the list update have run before the next
     * check.
     */
    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        settle();
    }

    @Test
    public void productIsTakenOffTheShelf() {
        replies.put("v1.2.0productUpStatus", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":null}");
        MainActivityBossTabHost boss = openProductsTab(product("p7", "9"));
        assertTrue(requests("v1.2.0myProductIndex").get(0).contains("page=1"));
        View row = list(boss).getChildAt(0);
        String texts = BossScreens.shownTexts(row);
        assertTrue(texts, texts.contains("雪山徒步p7") && texts.contains("¥199"));
        // A row in status 9 offers the off-shelf button.
        assertTrue(row.findViewById(R.id.tv_space_list_out).isShown());

        tap(row, R.id.tv_space_list_out);
        String sent = requests("v1.2.0productUpStatus").get(0);
        assertTrue(sent, sent.contains("productId=p7") && sent.contains("status=-9"));
        // After -9 succeeds, the same row offers the put-up button instead.
        assertTrue(list(boss).getChildAt(0).findViewById(R.id.tv_space_list_put).isShown());
    }

    @Test
    public void deletedProductLeavesTheListAndARefusalShowsItsMessage() {
        replies.put("v1.2.0productUpStatus", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":null}");
        // Two rows, both off the shelf; the first one is deleted.
        MainActivityBossTabHost boss = openProductsTab(product("p7", "-9") + "," + product("p8", "-9"));
        tap(list(boss).getChildAt(0), R.id.tv_space_list_del);

        assertTrue(requests("v1.2.0productUpStatus").get(0).contains("status=-1"));
        // The item count drops from 2 to 1, so the deleted row is gone.
        assertEquals(1, list(boss).getAdapter().getItemCount());

        replies.put("v1.2.0productUpStatus", "{\"rescode\":\"1\",\"resmsg\":\"审核中不可上架\",\"resdata\":null}");
        // Row 0 is now p8. Putting it up sends status 9, and the refusal's message is shown.
        tap(list(boss).getChildAt(0), R.id.tv_space_list_put);
        assertTrue(requests("v1.2.0productUpStatus").get(1).contains("status=9"));
        assertEquals("审核中不可上架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProductPutUpAfterADeletionShowsAsOnTheShelf() {
        replies.put("v1.2.0productUpStatus", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":null}");
        MainActivityBossTabHost boss = openProductsTab(product("p7", "-9") + "," + product("p8", "-9"));
        tap(list(boss).getChildAt(0), R.id.tv_space_list_del);
        tap(list(boss).getChildAt(0), R.id.tv_space_list_put);

        // After the deletion, row position 0 must map to p8 and not to the deleted p7; a
        // successful put-up then shows the off-shelf button.
        assertTrue(requests("v1.2.0productUpStatus").get(1).contains("productId=p8"));
        assertTrue(list(boss).getChildAt(0).findViewById(R.id.tv_space_list_out).isShown());
    }

    @Test
    public void aFurtherPageThatFailsIsAskedForAgain() {
        // Ten rows make a full page, so pulling up asks for page 2.
        MainActivityBossTabHost boss = openProductsTab(String.join(",", Collections.nCopies(10, product("p7", "9"))));
        View refresh = boss.findViewById(R.id.sl_space_myslef);

        // put returns the previous reply, so it can be restored. The unparsable reply makes the
        // page-2 load fail, and the next pull must ask for page 2 again rather than page 3.
        String full = replies.put("v1.2.0myProductIndex", "not json");
        Views.pullUp(refresh);
        settle();
        replies.put("v1.2.0myProductIndex", full);
        Views.pullUp(refresh);
        settle();

        List<String> sent = requests("v1.2.0myProductIndex");
        assertTrue(sent.toString(), sent.get(sent.size() - 1).contains("page=2"));
    }

    @Test
    public void editingCopiesTheStoreAddress() {
        MainActivityBossTabHost boss = openProductsTab(product("p7", "-9"));
        tap(list(boss).getChildAt(0), R.id.tv_space_list_compile);
        // Confirming the dialog puts the store address on the clipboard as its first item.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        ClipboardManager clipboard = (ClipboardManager) boss.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://store.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aProductsReplyWithoutBodyClosesTheSpinner() {
        // No product list reply is set, so the products request gets no usable body.
        logIn("tok-1", "100");
        replies.put("v1.2.0productbMyInfo", MainActivityBossTabHostTest.MY_INFO);
        MainActivityBossTabHost boss = start(MainActivityBossTabHost.class, null);
        click(boss, R.id.main_bottom_boss_space);

        assertFalse(requests("v1.2.0myProductIndex").isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // The spinner that the request opened must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
