/*
 * Tests the space details screen through startSpace(), which logs in, registers canned replies for
 * details, other spaces, favouriting and following, and starts the activity. The details reply is
 * read from the homeDetails.json fixture, which supplies the title, price, host and location the
 * assertions expect. Tests click a control and then check the recorded request strings, the label
 * text, the latest toast or the next started intent. The booking test takes the intent the screen
 * fires, starts ActivityOrderFill with it and goes on to the payment intent.
 */
package com.midezo.ft.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.index.ActivitySeeStory;
import com.midezo.ft.activity.index.ActivitySpaceDetails;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.activity.order.ActivityOrderFill;
import com.midezo.ft.activity.order.ActivityOrderPayment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A space shows its details for today's night and the way there, also when a shared link opens it;
 * the guest favourites it, follows and unfollows its host, chats with the host, and books it up to its payment; a
 * swap-stay is refused while the guest lacks the right to swap.
 */
public class ActivitySpaceDetailsTest extends JobTestCase {

    /**
     * Opens space s1 through the plain spaceId extra.
     */
    private ActivitySpaceDetails startSpace() {
        return startSpace(new Intent().putExtra("spaceId", "s1"));
    }

    /**
     * Takes any intent, so a shared-link VIEW intent goes through the same setup.
     */
    private ActivitySpaceDetails startSpace(Intent intent) {
        logIn("t1", "guest1");
        replies.put("v1.2.0homeDetails", SpaceFixtures.read("homeDetails.json"));
        replies.put("v1.2.0spaceOther", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":[]}");
        replies.put("v1.2.0homeCollection", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":null}");
        replies.put("v1.2.0homeFollow", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":null}");
        return start(ActivitySpaceDetails.class, intent);
    }

    @Test
    public void showsTheSpaceForTonightAndOpensItsStories() {
        ActivitySpaceDetails activity = startSpace();

        // The expected checkin is today's date in yyyy-MM-dd, formatted the same way as the screen
        // does for a one-night stay from today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String sent = requests("v1.2.0homeDetails").get(0);
        assertTrue(sent, sent.contains("spaceId=s1") && sent.contains("checkin=" + today));
        assertEquals("湖边小屋", text(activity, R.id.tv_space_previe_title));
        // Title, price and host name all come from the homeDetails.json fixture.
        assertEquals("¥300", text(activity, R.id.tv_space_previe_price));
        assertEquals("老王", text(activity, R.id.tv_space_preview_title));

        click(activity, R.id.tv_space_preview_story_amount);
        // The story counter opens the stories screen for the same space id.
        Intent next = nextStarted(activity);
        assertEquals(ActivitySeeStory.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("spaceId"));
    }

    @Test
    public void aSharedLinkOpensItsSpace() {
        // A browsable VIEW link with spaceId s9 in its query must resolve to this activity through
        // the manifest's intent filter.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.spaces.example/shareSpaceDetail/Template/html/spaceDetail.html?spaceId=s9"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo opener = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(ActivitySpaceDetails.class.getName(), opener.activityInfo.name);

        startSpace(link);
        // The space id is taken from the link's query, not from an extra.
        assertTrue(requests("v1.2.0homeDetails").get(0).contains("spaceId=s9"));
    }

    @Test
    public void guidesToTheSpaceInAnInstalledMapApp() {
        // A PackageInfo with just that package name is enough for the package manager shadow to
        // report the map app as installed.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        ActivitySpaceDetails activity = startSpace();

        click(activity, R.id.mv_space_preview_Location);
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // With the app installed, the first chooser option starts it instead of showing a toast.
        chooser.getContentView().findViewById(R.id.btn_take_photo).performClick();
        Intent next = nextStarted(activity);
        assertEquals("com.autonavi.minimap", next.getPackage());
        // The navigation uri carries the fixture's latitude 30.25 and longitude 120.15.
        assertTrue(next.getDataString(), next.getDataString().startsWith("androidamap://navi?")
                && next.getDataString().contains("&lat=30.25&lon=120.15"));
    }

    @Test
    public void favouritesTheSpaceAndFollowsItsHost() {
        ActivitySpaceDetails activity = startSpace();

        // The favourite control sends isCollection=1 for s1 and raises its count label to 4.
        click(activity, R.id.tv_base_preview_uncollect);
        List<String> collected = requests("v1.2.0homeCollection");
        assertEquals(1, collected.size());
        assertTrue(collected.get(0), collected.get(0).contains("spaceId=s1") && collected.get(0).contains("isCollection=1"));
        assertEquals("4", text(activity, R.id.tv_base_preview_uncollect));
        // The escaped string is the toast the screen shows after a successful favourite.
        assertEquals("\u6536\u85cf\u6210\u529f", ShadowToast.getTextOfLatestToast());

        assertEquals("关注", text(activity, R.id.tv_space_preview_attention));
        // Each tap flips the follow label between its two texts and sends one follow request.
        click(activity, R.id.tv_space_preview_attention);
        assertEquals("已关注", text(activity, R.id.tv_space_preview_attention));
        click(activity, R.id.tv_space_preview_attention);
        List<String> followed = requests("v1.2.0homeFollow");
        assertEquals(2, followed.size());
        // The first request follows host1 with isFollow=1; the second, from the second tap, sends
        // isFollow=0.
        assertTrue(followed.get(0), followed.get(0).contains("isFollow=1") && followed.get(0).contains("userId=host1"));
        assertTrue(followed.get(1), followed.get(1).contains("isFollow=0"));
        assertEquals("关注", text(activity, R.id.tv_space_preview_attention));
    }

    @Test
    public void sharingToWeChatNeedsTheWeChatApp() {
        ActivitySpaceDetails activity = startSpace();

        click(activity, R.id.tv_base_preview_share);
        // The share dialog's option checks for its app; none is installed here, so only a toast
        // results.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin).performClick();
        assertEquals("\u8bf7\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatsWithTheHost() {
        ActivitySpaceDetails activity = startSpace();

        click(activity, R.id.iv_space_preview_message);
        Intent next = nextStarted(activity);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat target id is the host id host1 with the prefix midezo_.
        assertEquals("midezo_host1", next.getStringExtra("to_userId"));
        assertEquals("老王", next.getStringExtra("to_nickName"));
    }

    @Test
    public void aGuestWhoDeniesTheCallPermissionStillDialsTheHost() {
        ActivitySpaceDetails activity = startSpace();

        click(activity, R.id.iv_space_preview_mobile);
        // Refusing CALL_PHONE still leads to ACTION_DIAL with the host's number from the fixture.
        denyTheCallPermissionAndConfirm(activity);

        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }

    @Test
    public void detailsThatDoNotLoadCloseTheSpinnerAndTheChatButtonWaits() {
        logIn("t1", "guest1");
        ActivitySpaceDetails activity = start(ActivitySpaceDetails.class, new Intent().putExtra("spaceId", "s1"));
        // The loading dialog must be dismissed even though the load failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(activity, R.id.iv_space_preview_message);
        // Without loaded host data the chat button starts nothing.
        assertNull(nextStarted(activity));
    }

    @Test
    public void reservesTheSpaceForTheChosenNightsAndGoesOnToPayment() {
        ActivitySpaceDetails activity = startSpace();
        // The book reply gives a total of 300 and one daily fee row; the submit reply gives order
        // number SP1.
        replies.put("v1.1.6/book.php", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"spaceName\":\"湖边小屋\",\"totalRmb\":\"300\","
                + "\"totalTod\":\"0\",\"costDetail\":{\"dailyFeeList\":[{\"date\":\"今晚\",\"feeDetail\":\"¥300\"}]}}}");
        replies.put("v1.1.6/orderSubmit.php", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"orderNo\":\"SP1\"}}");

        click(activity, R.id.rl_space_previe_reserve);
        Intent next = nextStarted(activity);
        assertEquals(ActivityOrderFill.class.getName(), next.getComponent().getClassName());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The checkout is read from the started intent, so the test does not depend on how the
        // screen picks it.
        String nights = "spaceId=s1 checkin=" + today + " checkout=" + next.getStringExtra("checkout");
        ActivityOrderFill form = start(ActivityOrderFill.class, next);
        String asked = requests("v1.1.6/book.php").get(0);
        // The price request carries the same nights followed by roomNumber=1.
        assertTrue(asked, asked.contains(nights + " roomNumber=1"));
        assertEquals("湖边小屋", text(form, R.id.tv_order_fil_title));
        // The total is shown as "¥ 300" with a space, unlike the per-day row's "¥300".
        assertNotNull(Views.withText(form.getWindow().getDecorView(), "¥ 300"));
        RecyclerView days = form.findViewById(R.id.rl_order_fil_people_info);
        assertEquals("¥300", ((TextView) days.getChildAt(0).findViewById(R.id.tv_order_fill_price)).getText().toString());

        // Guest name and phone are the fields the submit request needs; their values show up in it
        // as guests and linkPhone.
        Views.editText(form.getWindow().getDecorView(), R.id.tv_order_fill_person_name).setText("李四");
        Views.editText(form.getWindow().getDecorView(), R.id.tv_order_fill_person_mobile).setText("13900000000");
        click(form, R.id.tv_order_fill_release);
        String order = requests("v1.1.6/orderSubmit.php").get(0);
        // The submitted order repeats the nights and adds guest name, phone and the total from the
        // book reply.
        assertTrue(order, order.contains(nights) && order.contains("guests=李四 linkPhone=13900000000 totalRmb=300"));
        Intent payment = nextStarted(form);
        assertEquals(ActivityOrderPayment.class.getName(), payment.getComponent().getClassName());
        // The payment screen gets the order number from the submit reply.
        assertEquals("SP1", payment.getStringExtra("orderNo"));
    }

    @Test
    public void aSwapStayIsRefusedWithoutTheGuestsRightToSwap() {
        ActivitySpaceDetails activity = startSpace();

        // The swap-stay button only toasts and starts nothing while the logged-in guest lacks swap
        // rights.
        click(activity, R.id.rl_space_previe_release);
        assertEquals("\u60a8\u5c1a\u672a\u83b7\u5f97\u6362\u4f4f\u8d44\u683c", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(activity));
    }
}
