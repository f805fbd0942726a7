/*
 * Drives the screen that publishes a dynamic: its picture grid, its circle and place rows, and its
 * save button. Replies are queued for image upload, the video upload token and the publish call.
 * open logs in, grants every permission the screen may ask for, and starts the screen with a
 * circle and typed content. Other tests start it with articleId 31 and empty circle extras so that
 * it loads an existing post. Photos arrive as activity results, either from the album backed by
 * the OnePhoto provider or from the camera. Videos arrive through recordAVideo, which also
 * registers the frame used as the cover. Each test reads the bodies of the requests sent to check
 * the post's type, circle, content and media. The failure tests check that the loading dialog
 * closes and that saving works again.
 */
package com.midezo.ft.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.ListView;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityPublishSelectionSort;
import com.midezo.ft.activity.richtext.ActivityPhotoGraph;
import com.midezo.ft.activity.myself.space.InputTipsActivity;
import com.midezo.ft.activity.richtext.ActivityReleaseDynamic;
import com.midezo.ft.view.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** Publish a dynamic with a photo or a video into a circle; pick the circle and the place; finish a draft. */
public class ActivityReleaseDynamicTest extends JobTestCase {

    private ActivityReleaseDynamic open() {
        logIn("tk", "7");
        // Everything is granted up front, so no permission request intent comes between a tap and
        // the screen it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // as the circle home page's publish button opens it
        ActivityReleaseDynamic activity = start(ActivityReleaseDynamic.class, new Intent()
                .putExtra("articleId", "0").putExtra("coterieId", "12").putExtra("coterieName", "Night owls"));
        ((EditText) activity.findViewById(R.id.et_release_dynamic_content)).setText("Sunrise on the ridge");
        return activity;
    }

    /**
     * Records a clip through the add tile's camera, with the replies that upload its cover (its first frame) and the
     * video and that publish the post; returns the clip's file.
     */
    private File recordAVideo(ActivityReleaseDynamic activity) throws IOException {
        // The cover goes through uploadimg.php, and the url in this reply becomes the post's
        // coverImage.
        replies.put("v1.1.6/uploadimg.php", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"url\":\"" + url("cover.png") + "\"}}");
        // Saving a video asks for one upload token, as publishesAVideo counts.
        replies.put("v1.2.0qiNiuUploadToken", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"uploadToken\":\"qt\"}}");
        replies.put("v1.2.0commReleaseDynamic", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registers a 4×4 frame at time 0 for this path, so a first frame can be read for the
        // cover.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        RecyclerView pictures = activity.findViewById(R.id.rl_release_dynamic_picture);
        // Measuring and laying out the grid at 360×400 creates its child views, so getChildAt(0)
        // returns the add tile instead of nothing.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 360, 400);
        pictures.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent record = nextStarted(activity);
        // The clip comes back as the result of the request the tile started, with its path under
        // MP4_PATH. settle then lets the cover upload run.
        shadowOf(activity).receiveResult(record, 2, new Intent().putExtra("MP4_PATH", video.getPath()));
        settle();
        return video;
    }

    /** The device's media store, holding one photo. */
    public static class OnePhoto extends ContentProvider {
        /**
         * Path of the file that query reports as the store's only image.
         */
        private final String path;

        OnePhoto(String path) {
            this.path = path;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are the caller's projection, and the row below has three
            // values: path, MIME type and a long. If the projection has any other number of
            // columns, MatrixCursor.addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the external images URI gets the row. Any other query gets an empty cursor, so
            // videos and other tables look empty.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{path, "image/png", 1L});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The store takes no writes: insert returns null, and delete and update report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void publishesTextAndAPhoto() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // Writes a real 8×8 PNG so that the file decodes as an image wherever it is read.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers OnePhoto under the media store authority, so the album's query finds this
        // photo.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new OnePhoto(photo.getPath()));
        replies.put("v1.1.6/uploadimg.php", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":{\"url\":\"" + url("p1.jpg") + "\"}}");
        replies.put("v1.2.0commReleaseDynamic", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        ActivityReleaseDynamic activity = open();

        RecyclerView pictures = activity.findViewById(R.id.rl_release_dynamic_picture);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 360, 400);
        pictures.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent pick = nextStarted(activity);
        assertEquals(ActivityPhotoGraph.class.getName(), pick.getComponent().getClassName());
        // The album starts from the exact intent the tile started, so it receives the same extras.
        ActivityPhotoGraph album = start(ActivityPhotoGraph.class, pick);
        RecyclerView grid = album.findViewById(R.id.picture_recycler_s);
        grid.getChildAt(1).findViewById(R.id.cb_album_check).performClick(); // after the camera cell
        click(album, R.id.id_ll_ok_s);
        assertTrue(album.isFinishing());
        // Passes the album's own result code and data back to the publish screen as the answer to
        // its pick request.
        shadowOf(activity).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        click(activity, R.id.tv_base_save);
        // Runs queued work so the upload finishes and the publish request goes out.
        settle();

        assertEquals(1, requests("v1.1.6/uploadimg.php").size());
        String sent = requests("v1.2.0commReleaseDynamic").get(0);
        // The body must carry the typed content, circle 12, typeId 1, status 1, articleId 0 and
        // the url returned by the upload.
        assertTrue(sent, sent.contains("content=Sunrise on the ridge") && sent.contains("coterieId=12")
                && sent.contains("typeId=1") && sent.contains("status=1") && sent.contains("articleId=0")
                && sent.contains(url("p1.jpg")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhotoThatFailsToUploadClosesTheLoadingAndGivesTheSaveButtonBack() throws Exception {
        // A body that is not JSON takes the path where the upload reply cannot be parsed.
        savePhotoWithUploadReply("not json");
    }

    @Test
    public void aPhotoTheServerRefusesClosesTheLoadingAndGivesTheSaveButtonBack() throws Exception {
        // Rescode 1 with a message takes the refusal path, and the message must show as a toast.
        savePhotoWithUploadReply("{\"rescode\":1,\"resmsg\":\"图片过大\"}");
        assertEquals("图片过大", ShadowToast.getTextOfLatestToast());
    }

    private void savePhotoWithUploadReply(String reply) throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        replies.put("v1.1.6/uploadimg.php", reply);
        ActivityReleaseDynamic activity = open();
        RecyclerView pictures = activity.findViewById(R.id.rl_release_dynamic_picture);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 360, 400);
        pictures.getChildAt(0).findViewById(R.id.fiv).performClick();
        // Delivers the photo as the result of the tile's request, with its path under
        // CAMERA_RESULT and result code 4.
        shadowOf(activity).receiveResult(nextStarted(activity), 4, new Intent().putExtra("CAMERA_RESULT", photo.getPath()));

        click(activity, R.id.tv_base_save);

        assertEquals(1, requests("v1.1.6/uploadimg.php").size());
        // The loading dialog shown for the upload must be dismissed and save enabled again, so the
        // user can retry.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.findViewById(R.id.tv_base_save).isEnabled());
    }

    @Test
    public void aDynamicWithoutPhotoOrVideoIsRefused() {
        ActivityReleaseDynamic activity = open();

        // open has already filled in the content, so only the missing photo or video can cause the
        // refusal.
        click(activity, R.id.tv_base_save);

        assertEquals("图片或视频不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("v1.2.0commReleaseDynamic").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void publishesADraftWithItsUploadedPhoto() {
        logIn("tk", "7");
        // The draft already holds an uploaded image url, so publishing it needs no new upload.
        replies.put("v1.2.0commReleaseDynamicShow", "{\"rescode\":0,\"resdata\":{\"content\":\"Half written\","
                + "\"typeId\":\"1\",\"coterieId\":\"12\",\"coterieName\":\"Night owls\",\"image\":[\"" + url("d.jpg") + "\"],"
                + "\"video\":\"\",\"cover\":\"\"}}");
        replies.put("v1.2.0commReleaseDynamic", "{\"rescode\":\"0\",\"resmsg\":\"\"}");
        // as the drafts list opens a draft
        ActivityReleaseDynamic activity = start(ActivityReleaseDynamic.class, new Intent()
                .putExtra("articleId", "31").putExtra("coterieId", "").putExtra("coterieName", ""));
        assertEquals("Half written", text(activity, R.id.et_release_dynamic_content));

        click(activity, R.id.tv_base_save);
        settle();

        assertTrue(requests("v1.1.6/uploadimg.php").isEmpty());
        String sent = requests("v1.2.0commReleaseDynamic").get(0);
        // The circle comes from the draft (12), since the circle extras were empty.
        assertTrue(sent, sent.contains("articleId=31") && sent.contains("coterieId=12") && sent.contains(url("d.jpg"))
                && sent.contains("content=Half written"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void picksTheCircleToPublishIn() {
        logIn("tk", "7");
        // One circle, which the selection screen shows as its first row.
        replies.put("v1.2.0commReleaseDynamicCoterie", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":["
                + "{\"coterieId\":\"12\",\"coterieName\":\"Night owls\",\"coterieImage\":\"\"}]}");
        // as a club's publish button opens it, with no circle
        ActivityReleaseDynamic activity = start(ActivityReleaseDynamic.class, new Intent()
                .putExtra("articleId", "0").putExtra("coterieId", "").putExtra("coterieName", ""));

        click(activity, R.id.rl_release_dynamic_info);
        Intent choose = nextStarted(activity);
        assertEquals(ActivityPublishSelectionSort.class.getName(), choose.getComponent().getClassName());
        ActivityPublishSelectionSort sort = start(ActivityPublishSelectionSort.class, choose);
        RecyclerView circles = sort.findViewById(R.id.rl_client_list_layout);
        // Tapping the first row must finish the selection screen with that circle as its result.
        circles.getChildAt(0).findViewById(R.id.ll_selection_sort_layout).performClick();
        assertTrue(sort.isFinishing());
        shadowOf(activity).receiveResult(choose, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());

        assertEquals("Night owls", text(activity, R.id.tv_release_dynamic_circle));
    }

    @After
    public void forgetPlaces() {
        // Removes the places file path that picksThePlaceOfThePost sets, so later tests see no
        // places.
        System.clearProperty("ft.places");
    }

    @Test
    public void picksThePlaceOfThePost() throws Exception {
        File places = File.createTempFile("places", ".json");
        // One place, written as JSON to a temp file; its path goes into the ft.places property
        // before the screen opens.
        Files.write(places.toPath(), ("[{\"id\":\"p1\",\"name\":\"Peak Inn\",\"address\":\"1 Ridge Rd\",\"province\":\"Beijing\","
                + "\"city\":\"Beijing\",\"district\":\"Yanqing\",\"adcode\":\"110119\",\"latitude\":40.4,"
                + "\"longitude\":115.9}]").getBytes("UTF-8"));
        System.setProperty("ft.places", places.getPath());
        ActivityReleaseDynamic activity = open();

        click(activity, R.id.rl_release_dynamic_location);
        Intent where = nextStarted(activity);
        assertEquals(InputTipsActivity.class.getName(), where.getComponent().getClassName());
        InputTipsActivity tips = start(InputTipsActivity.class, where);
        ((SearchView) tips.findViewById(R.id.keyWord)).setQuery("peak", false);
        settle();
        ListView list = tips.findViewById(R.id.inputtip_list);
        // Clicks the first tip by position. The view and id arguments are not needed for that.
        list.performItemClick(null, 0, 0);
        assertTrue(tips.isFinishing());
        shadowOf(activity).receiveResult(where, shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());

        // The name of the chosen place must show on the location row.
        assertEquals("Peak Inn", text(activity, R.id.tv_release_dynamic_location));
    }

    @Test
    public void publishesAVideo() throws Exception {
        ActivityReleaseDynamic activity = open();

        recordAVideo(activity);
        assertEquals(1, requests("v1.1.6/uploadimg.php").size()); // the cover, the video's first frame

        click(activity, R.id.tv_base_save);

        // Save asks for exactly one upload token before publishing.
        assertEquals(1, requests("v1.2.0qiNiuUploadToken").size());
        String sent = requests("v1.2.0commReleaseDynamic").get(0);
        // typeId 2 marks a video post, and the cover is the url from the uploadimg reply. The
        // regex needs a space, then video= with a non-empty value, then another space, so an empty
        // video value fails.
        assertTrue(sent, sent.contains("typeId=2") && sent.contains("coverImage=" + url("cover.png"))
                && sent.matches(".* video=[^ ]+ .*") && sent.contains("coterieId=12"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoThatFailsToUploadClosesTheLoading() throws Exception {
        ActivityReleaseDynamic activity = open();
        File video = recordAVideo(activity);
        assertTrue(video.delete()); // the uploader can no longer read it

        click(activity, R.id.tv_base_save);

        // The toast shows, the loading dialog closes and no publish request is sent.
        assertEquals("视频上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(requests("v1.2.0commReleaseDynamic").isEmpty());
    }

    @Test
    public void aFailedUploadTokenGivesThePublishButtonBack() throws Exception {
        ActivityReleaseDynamic activity = open();
        recordAVideo(activity);
        // The token reply is replaced after recording, so the cover upload has already succeeded
        // and only the token request fails.
        replies.put("v1.2.0qiNiuUploadToken", "not json");

        click(activity, R.id.tv_base_save);

        // After the token failure, save must be enabled again.
        assertTrue(activity.findViewById(R.id.tv_base_save).isEnabled());
    }

    @Test
    public void aVideoPickedWhileEditingIsUploadedAndSavedInThePost() throws Exception {
        logIn("tk", "7");
        // An existing video post with an old video and an old cover.
        replies.put("v1.2.0commReleaseDynamicShow", "{\"rescode\":0,\"resdata\":{\"content\":\"Old clip\",\"typeId\":\"2\","
                + "\"coterieId\":\"12\",\"coterieName\":\"Night owls\",\"image\":[],\"video\":\"" + url("old.mp4") + "\","
                + "\"cover\":\"" + url("old.png") + "\"}}");
        // as the user's posts open one for editing
        ActivityReleaseDynamic activity = start(ActivityReleaseDynamic.class, new Intent()
                .putExtra("articleId", "31").putExtra("coterieId", "").putExtra("coterieName", ""));

        // Deletes the old video, then records a new clip in its place.
        click(activity, R.id.ll_release_dynamic_video_del);
        File video = recordAVideo(activity);
        click(activity, R.id.tv_base_save);

        assertEquals(1, requests("v1.2.0qiNiuUploadToken").size());
        String sent = requests("v1.2.0commReleaseDynamic").get(0);
        // The body must hold an uploaded video value instead of the local file path, which shows
        // the new clip was uploaded before publishing.
        assertTrue(sent, sent.contains("articleId=31") && sent.contains("typeId=2") && !sent.contains(video.getPath())
                && sent.matches(".* video=[^ ]+ .*"));
        assertTrue(activity.isFinishing());
    }
}
