/*
 * Drives the space-publishing wizard under Robolectric from the ID selection screen through
 * address, info, name, description, price, photos and sharing time, then releases it from the
 * preview, asserting each step's request body along the way. Each screen is started from the
 * Intent its predecessor started, through next. Sub-screens opened for a result are run on their
 * own and their result is fed back through forResult and answer. The place data is written to a
 * temp JSON file whose path goes in the ft.places system property, and the @After method clears
 * that property. The other tests each pin one behaviour: the location fix's province and district,
 * server pictures kept beside a new upload, refund rules closed with nothing picked, and an empty
 * name refused.
 */
package com.midezo.ft.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.attestation.ActivitySelectId;
import com.midezo.ft.activity.myself.space.ActivityNewAddress;
import com.midezo.ft.activity.myself.space.ActivityRentalSpace;
import com.midezo.ft.activity.myself.space.ActivityShareTime;
import com.midezo.ft.activity.myself.space.ActivitySpaceDedClass;
import com.midezo.ft.activity.myself.space.ActivitySpaceDescription;
import com.midezo.ft.activity.myself.space.ActivitySpaceInfo;
import com.midezo.ft.activity.myself.space.ActivitySpaceName;
import com.midezo.ft.activity.myself.space.ActivitySpacePreview;
import com.midezo.ft.activity.myself.space.ActivitySpaceSetPrice;
import com.midezo.ft.activity.myself.space.ActivitySpaceUploadPhoto;
import com.midezo.ft.activity.myself.space.ActivityTheRefundRules;
import com.midezo.ft.activity.myself.space.InputTipsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Publishing a space (legacy wizard), every step as its caller opens it, to the publish request. */
public class PublishSpaceTest extends JobTestCase {

    /**
     * Canned success reply shared by every save step; its spaceId s5 is what the later steps are
     * asserted to send back, so the id is carried forward from the first save.
     */
    private static final String SAVED = "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":{\"spaceId\":\"s5\",\"isBinding\":\"1\"}}";

    @After
    public void forgetThePlaces() {
        // Cleared after every test so a later test in the same JVM never reads a temp file left by
        // this one.
        System.clearProperty("ft.places");
    }

    /** The screen that from started last, checked to be of type and started with the Intent from built. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Must be called after the tap that starts the screen, since the Intent is read from what
        // from has already started.
        Intent next = nextStarted(from);
        // Comparing class names makes a wrong jump in the wizard fail here with both names shown,
        // instead of failing later on a missing view.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Starting with the exact Intent the caller built keeps whatever extras it passed, such as
        // the space id.
        return start(type, next);
    }

    /** The Intent that from started for a result, checked to be for type. */
    private static Intent forResult(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // The intent and its request code are kept so that answer can return the result to the
        // matching onActivityResult call.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the result of screen, started with intent, back to from. */
    private static void answer(Activity from, Intent intent, Activity screen) {
        // The result code and data are read only once the screen has finished, so they are final.
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Lets the work posted by the caller's onActivityResult run before the test asserts on it.
        settle();
    }

    private static void tapRow(Activity activity, int list, int row, int id) {
        ((RecyclerView) activity.findViewById(list)).getChildAt(row).findViewById(id).performClick();
        settle();
    }

    @Test
    public void spaceIsPublishedThroughEveryStep() throws Exception {
        logIn("tok-1", "100");
        // Every save endpoint of the seven steps answers with SAVED, so each step succeeds and
        // moves on.
        for (String path : new String[]{"spaceAddress", "spaceClass", "spaceName", "spaceDesc", "spacePrice", "spaceImage",
                "spaceShareTime"}) {
            replies.put("v1.2.0" + path, SAVED);
        }
        replies.put("v1.2.0spaceCity", "{\"rescode\":\"0\",\"resdata\":[{\"id\":\"110000\",\"city\":\"北京\"}]}");
        // One class with id 1 and a single child with id 11; the info step is later asserted to
        // send classId=11.
        replies.put("v1.2.0spaceClassList", "{\"rescode\":0,\"resdata\":{\"classList\":[{\"id\":\"1\",\"className\":\"民宿\","
                + "\"childlist\":[{\"id\":\"11\",\"className\":\"木屋\"}]}]}}");
        // The upload returns img/cover.jpg, which the photo step must then submit.
        replies.put("v1.1.6/uploadimg.php", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"imgurl\":\"img/cover.jpg\"}}");
        replies.put("v1.2.0spaceRelease", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        // One place with latitude 40.4 and longitude 115.9; the address request is later checked
        // for lat=40.4 and lng=115.9.
        File places = File.createTempFile("places", ".json");
        Files.write(places.toPath(), ("[{\"id\":\"p1\",\"name\":\"湖滨路8号\",\"address\":\"湖滨路\",\"province\":\"北京\","
                + "\"city\":\"北京\",\"district\":\"延庆\",\"adcode\":\"110119\",\"latitude\":40.4,\"longitude\":115.9}]")
                .getBytes("UTF-8"));
        System.setProperty("ft.places", places.getPath());

        // Starts with a null Intent, the way the wizard's first screen is reached here.
        ActivitySelectId select = start(ActivitySelectId.class, null);
        click(select, R.id.tv_base_save);
        ActivityRentalSpace rental = next(select, ActivityRentalSpace.class);
        click(rental, R.id.ll_space_description_cnfrim);

        // the address: a city from the picker, the street from the input tips, the door typed in
        ActivityNewAddress address = next(rental, ActivityNewAddress.class);
        click(address, R.id.et_myself_newaddress_location);
        View city = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicks the title of the province, city and county columns in turn, settling after each
        // click so every selection lands before the next column is used.
        for (int list : new int[]{R.id.rl_add_Location_province, R.id.rl_add_Location_city, R.id.rl_add_Location_county}) {
            city.findViewById(list).findViewById(R.id.rl_Location_title).performClick();
            settle();
        }
        city.findViewById(R.id.btnSubmit).performClick();
        click(address, R.id.et_myself_newaddress_name);
        // The same Intent is used to start the tips screen and to answer it, so the request code
        // of the returned result matches.
        Intent where = forResult(address, InputTipsActivity.class);
        InputTipsActivity tips = start(InputTipsActivity.class, where);
        ((SearchView) tips.findViewById(R.id.keyWord)).setQuery("湖滨", false);
        // Lets the search started by the query fill the list before its first row is clicked.
        settle();
        ((ListView) tips.findViewById(R.id.inputtip_list)).performItemClick(null, 0, 0);
        answer(address, where, tips);
        assertEquals("湖滨路8号", text(address, R.id.et_myself_newaddress_name));
        ((EditText) address.findViewById(R.id.et_myself_newaddress_particularlocation)).setText("3单元");
        click(address, R.id.tx_new_address_cnfrim);
        // The first request recorded for the path, so an earlier save is the one checked.
        String sent = requests("v1.2.0spaceAddress").get(0);
        // The body is passed as the failure message so a mismatch shows what was actually sent.
        assertTrue(sent, sent.contains("address=湖滨路8号") && sent.contains("lat=40.4") && sent.contains("lng=115.9")
                && sent.contains("door=3单元"));

        ActivitySpaceInfo info = next(address, ActivitySpaceInfo.class);
        pick(info, R.id.rl_space_sharing_type, 0);
        pick(info, R.id.rl_space_space_type, 0);
        click(info, R.id.rl_space_house_type);
        // The house type popup is submitted with its default selection.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnSubmit).performClick();
        ((EditText) info.findViewById(R.id.tv_space_house_acreage)).setText("60");
        click(info, R.id.rl_bed_class_new);
        Intent bedIntent = forResult(info, ActivitySpaceDedClass.class);
        ActivitySpaceDedClass bed = start(ActivitySpaceDedClass.class, bedIntent);
        // Row 1 of the first list and row 0 of the other two lists; together they yield classId=11
        // in the request.
        tapRow(bed, R.id.rl_ded_class_list_one, 1, R.id.tv_bed_class_title);
        tapRow(bed, R.id.rl_ded_class_list_two, 0, R.id.tv_bed_class_title);
        tapRow(bed, R.id.rl_ded_class_list_three, 0, R.id.tv_bed_class_title);
        click(bed, R.id.tv_base_save_one);
        answer(info, bedIntent, bed);
        // Check-in index 13 is expected to go out as citime=14:00; check-out uses index 11.
        pick(info, R.id.rl_space_checkin_time, 13);
        pick(info, R.id.rl_space_checkout_time, 11);
        click(info, R.id.tx_new_address_cnfrim);
        sent = requests("v1.2.0spaceClass").get(0);
        // typeId is checked in quoted JSON form, so it travels as a JSON fragment inside the form
        // body.
        assertTrue(sent, sent.contains("spaceId=s5") && sent.contains("classId=11") && sent.contains("citime=14:00")
                && sent.contains("\"typeId\":\"201\"") && sent.contains("area=60"));

        ActivitySpaceName name = next(info, ActivitySpaceName.class);
        ((EditText) name.findViewById(R.id.et_space_name)).setText("湖边小屋");
        ((EditText) name.findViewById(R.id.et_space_title)).setText("推窗见湖");
        click(name, R.id.tv_space_name_cnfrim);
        sent = requests("v1.2.0spaceName").get(0);
        assertTrue(sent, sent.contains("spaceId=s5") && sent.contains("spaceName=湖边小屋") && sent.contains("spaceTitle=推窗见湖"));

        ActivitySpaceDescription description = next(name, ActivitySpaceDescription.class);
        ((EditText) description.findViewById(R.id.tet_commodity_evaluation_text)).setText("湖边的木屋");
        ((EditText) description.findViewById(R.id.myself_info_phone)).setText("13600000000");
        // No request is asserted for the description; the next call only checks that the price
        // screen follows.
        click(description, R.id.ll_space_description_cnfrim);

        // the price: the single price shown, no price mode ticked; a refund rule of 10 days
        ActivitySpaceSetPrice price = next(description, ActivitySpaceSetPrice.class);
        ((EditText) price.findViewById(R.id.tv_space_house_price)).setText("199");
        click(price, R.id.rl_space_house_refund);
        Intent ruleIntent = forResult(price, ActivityTheRefundRules.class);
        ActivityTheRefundRules rules = start(ActivityTheRefundRules.class, ruleIntent);
        // Day index 10 and percentage index 2 give the summary checked below, with 10 days and
        // 50%, and the request values refund_day=10 and refund_per=50%.
        pick(rules, R.id.et_space_name, 10);
        pick(rules, R.id.et_space_title, 2);
        click(rules, R.id.tv_space_name_cnfrim);
        answer(price, ruleIntent, rules);
        assertEquals("入住前10天12点前可退50%房费", text(price, R.id.tv_space_house_refund));
        click(price, R.id.ll_new_address_cnfrim);
        sent = requests("v1.2.0spacePrice").get(0);
        assertTrue(sent, sent.contains("price=199") && sent.contains("refund_day=10") && sent.contains("refund_per=50%"));

        // the photos: the cover picked from the device, compressed and uploaded
        ActivitySpaceUploadPhoto photos = next(price, ActivitySpaceUploadPhoto.class);
        tapRow(photos, R.id.rl_space_pictures_cover, 0, R.id.fiv);
        // The cover row opens a popup whose pick-photo button starts the picture selector for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent pickIntent = forResult(photos, PictureSelectorActivity.class);
        PictureSelectorActivity picker = start(PictureSelectorActivity.class, pickIntent);
        File photo = File.createTempFile("cover", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The selector itself starts a screen for a result; that result is answered with a URI to
        // a three-byte temp file, and then the selector's own result is handed back to the photo
        // step.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        settle();
        answer(photos, pickIntent, picker);
        // Exactly one upload is made for the single cover picture.
        assertEquals(1, requests("v1.1.6/uploadimg.php").size());
        click(photos, R.id.ll_space_description_cnfrim);
        assertTrue(requests("v1.2.0spaceImage").get(0).contains("img/cover.jpg"));

        ActivityShareTime time = next(photos, ActivityShareTime.class);
        tapRow(time, R.id.rl_share_time_month, 0, R.id.tv_share_time);
        // Month row 0 and week row 5 are the selections that the request must contain.
        tapRow(time, R.id.rl_share_time_week, 5, R.id.tv_share_time);
        click(time, R.id.tv_base_save_one);
        sent = requests("v1.2.0spaceShareTime").get(0);
        assertTrue(sent, sent.contains("一月") && sent.contains("周六"));

        ActivitySpacePreview preview = next(time, ActivitySpacePreview.class);
        click(preview, R.id.tv_space_previe_release);
        assertTrue(requests("v1.2.0spaceRelease").get(0).contains("spaceId=s5"));
        assertEquals("发布成功，正在审核", ShadowToast.getTextOfLatestToast());
        // A successful release toasts and closes the preview.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theCityOfTheLocationFixIsSentWithTheAddress() throws Exception {
        logIn("tok-1", "100");
        replies.put("v1.2.0spaceAddress", SAVED);
        File places = File.createTempFile("places", ".json");
        Files.write(places.toPath(), ("[{\"id\":\"p1\",\"name\":\"湖滨路8号\",\"address\":\"湖滨路\",\"province\":\"北京\","
                + "\"city\":\"北京\",\"district\":\"延庆\",\"adcode\":\"110119\",\"latitude\":40.4,\"longitude\":115.9}]")
                .getBytes("UTF-8"));
        System.setProperty("ft.places", places.getPath());
        // A GPS fix at the place's coordinates, set as the last known location so the
        // manual-location button can use it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.4);
        here.setLongitude(115.9);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Started directly with status show rather than through the wizard.
        ActivityNewAddress address = start(ActivityNewAddress.class, new Intent().putExtra("status", "show"));

        click(address, R.id.tv_myself_manual_location);
        // The location text joins the province and the district, without the city.
        assertEquals("北京延庆", text(address, R.id.et_myself_newaddress_location));
        click(address, R.id.et_myself_newaddress_name);
        // The tips result is delivered straight away with result code 6 and an Address extra,
        // without running the tips screen.
        shadowOf(address).receiveResult(forResult(address, InputTipsActivity.class), 6, new Intent().putExtra("Address", "湖滨路8号"));
        ((EditText) address.findViewById(R.id.et_myself_newaddress_particularlocation)).setText("3单元");
        click(address, R.id.tx_new_address_cnfrim);

        String sent = requests("v1.2.0spaceAddress").get(0);
        // The province goes out as regionId and the district as cityId.
        assertTrue(sent, sent.contains("regionId=北京") && sent.contains("cityId=延庆"));
    }

    @Test
    public void aPictureAddedToASectionKeepsTheServersPicturesInTheSubmission() throws Exception {
        logIn("tok-1", "100");
        // The space has two sections, typeId 1 and typeId 2, each with one picture already on the
        // server.
        replies.put("v1.2.0spaceShow", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"typeId\":\"1\",\"image\":[\""
                + url("img/cover.jpg") + "\"]},{\"typeId\":\"2\",\"image\":[\"" + url("img/door.jpg") + "\"]}]}");
        replies.put("v1.1.6/uploadimg.php", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"imgurl\":\"img/hall.jpg\"}}");
        replies.put("v1.2.0spaceImage", SAVED);
        ActivitySpaceUploadPhoto photos = start(ActivitySpaceUploadPhoto.class, new Intent()
                .putExtra("spaceId", "s5").putExtra("status", "7").putExtra("tag", "tag"));

        tapRow(photos, R.id.rl_space_pictures_facade, 1, R.id.fiv);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // the picker hands back the section's server picture it was given, uncompressed, and the new one, compressed
        LocalMedia door = new LocalMedia();
        door.setPath(url("img/door.jpg"));
        door.setPictureType("image/jpeg");
        File photo = File.createTempFile("hall", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia hall = new LocalMedia();
        hall.setPath(photo.getPath());
        hall.setPictureType("image/jpeg");
        hall.setCompressed(true);
        hall.setCompressPath(photo.getPath());
        // The picked list comes back under extra_result_media.
        shadowOf(photos).receiveResult(forResult(photos, PictureSelectorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("extra_result_media", new ArrayList<>(Arrays.asList(door, hall))));
        settle();
        click(photos, R.id.ll_space_description_cnfrim);

        String sent = requests("v1.2.0spaceImage").get(0);
        // The submission must carry the kept server picture and the newly uploaded one together.
        assertTrue(sent, sent.contains("img/door.jpg") && sent.contains("img/hall.jpg"));
    }

    @Test
    public void refundRulesWithNoDayPickedCloseWithoutARule() {
        // With no Intent and nothing picked, confirming must close the screen and report
        // RESULT_CANCELED.
        ActivityTheRefundRules rules = start(ActivityTheRefundRules.class, null);
        click(rules, R.id.tv_space_name_cnfrim);

        assertTrue(rules.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(rules).getResultCode());
    }

    /**
     * Logs in and opens the name step directly, with spaceId, status and tag extras in an explicit
     * Intent.
     */
    private ActivitySpaceName nameStep() {
        logIn("tok-1", "100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySpaceName.class);
        intent.putExtra("spaceId", "s5");
        intent.putExtra("status", "show");
        intent.putExtra("tag", "tag");
        return start(ActivitySpaceName.class, intent);
    }

    @Test
    public void nameStepRefusesAnEmptyName() {
        ActivitySpaceName activity = nameStep();
        click(activity, R.id.tv_space_name_cnfrim);

        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        // The toast is shown and no save request goes out.
        assertTrue(requests("v1.2.0spaceName").isEmpty());
    }
}
