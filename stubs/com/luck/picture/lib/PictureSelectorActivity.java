// Stand-in for PictureSelector 2.2's picking activities: an activity without a screen of its own that opens the system's
// picker (ACTION_GET_CONTENT) or camera, copies what comes back into files, compresses the images with Luban if asked,
// and returns them as LocalMedia to the caller (RESULT_OK, PictureSelector.obtainMultipleResult), or RESULT_CANCELED.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MULTIPLE = "multiple";
    static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_GIF = "gif";
    static final String EXTRA_OUTPUT_CAMERA_PATH = "outputCameraPath";

    private static final int REQUEST_PICK = 1;
    private static final int VIDEO = 2;
    private static final String STATE_CAMERA_URI = "cameraUri";

    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            return;
        }
        int mimeType = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage());
        Intent pick;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            boolean video = mimeType == VIDEO;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            cameraUri = getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            pick = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
            if (mimeType == PictureMimeType.ofAll()) {
                pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                pick.setType(mimeType == VIDEO ? "video/*" : mimeType == PictureMimeType.ofAudio() ? "audio/*" : "image/*");
            }
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK) {
            if (cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
            }
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        if (cameraUri != null) {
            uris.add(cameraUri);
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> medias = new ArrayList<>();
                try {
                    collect(uris, medias);
                } catch (IOException | RuntimeException e) {
                    medias.clear();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(medias.isEmpty() ? RESULT_CANCELED : RESULT_OK,
                                new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, (Serializable) medias));
                        finish();
                    }
                });
            }
        }).start();
    }

    private void collect(List<Uri> uris, List<LocalMedia> medias) throws IOException {
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false) ? 9 : 1);
        String outputPath = getIntent().getStringExtra(EXTRA_OUTPUT_CAMERA_PATH);
        File externalDir = getExternalFilesDir(null);
        File dir = cameraUri != null && outputPath != null
                ? new File(externalDir != null ? externalDir : getFilesDir(), outputPath) : PictureFileUtils.getCacheDir(this);
        dir.mkdirs();
        List<LocalMedia> images = new ArrayList<>();
        for (Uri uri : uris) {
            String mime = getContentResolver().getType(uri);
            if (mime == null) {
                mime = cameraUri != null && getIntent().getIntExtra(EXTRA_MIME_TYPE, 0) == VIDEO ? "video/mp4" : "image/jpeg";
            }
            // Picks beyond max, and GIFs unless gif is set, are dropped here without notice; the
            // library's album keeps them from being picked at all.
            if (medias.size() == max || (!getIntent().getBooleanExtra(EXTRA_GIF, false) && "image/gif".equals(mime))) {
                continue;
            }
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            File file = new File(dir, System.currentTimeMillis() + "_" + medias.size() + (extension != null ? "." + extension : ""));
            copy(uri, file);
            LocalMedia media = new LocalMedia();
            // The path is this private copy, not the file's place on the device as in the library.
            media.setPath(file.getPath());
            media.setPictureType(mime);
            media.setMimeType(PictureMimeType.pictureToVideo(mime));
            if (media.getMimeType() != PictureMimeType.ofImage()) {
                media.setDuration(duration(file));
            } else {
                images.add(media);
            }
            medias.add(media);
        }
        if (cameraUri != null) {
            getContentResolver().delete(cameraUri, null, null);
        }
        if (getIntent().getBooleanExtra(EXTRA_COMPRESS, false) && !images.isEmpty()) {
            List<File> files = Luban.with(this).loadLocalMedia(images).get();
            for (int i = 0; i < files.size(); i++) {
                images.get(i).setCompressed(true);
                images.get(i).setCompressPath(files.get(i).getPath());
            }
        }
    }

    private void copy(Uri uri, File file) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static long duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value != null ? Long.parseLong(value) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing more to free
            }
        }
    }
}
