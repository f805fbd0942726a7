// Stand-in for PictureSelector 2.2's LocalMediaLoader: reads the device's media from MediaStore (newest first) and groups
// it into albums: first the album of all media, then one per folder, the fullest first.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalMediaLoader {

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }

    private static final int VIDEO = 2;

    private final Activity activity;
    private final int type;
    private final boolean isGif;
    private final long videoMaxSecond;
    private final long videoMinSecond;

    /** type is a PictureMimeType kind (0 images and videos); durations in seconds, 0 for no limit. */
    public LocalMediaLoader(Activity activity, int type, boolean isGif, long videoMaxSecond, long videoMinSecond) {
        this.activity = activity;
        this.type = type;
        this.isGif = isGif;
        this.videoMaxSecond = videoMaxSecond;
        this.videoMinSecond = videoMinSecond;
    }

    /** Reads the media now and hands the albums to the listener in a later turn of the main thread. */
    public void loadAllMedia(final LocalMediaLoadListener listener) {
        // This stub runs the MediaStore queries on the calling thread before it posts the result,
        // unlike the library, which loads the media through the activity's LoaderManager off the
        // calling thread.
        List<Entry> entries = new ArrayList<>();
        if (type == PictureMimeType.ofAll() || type == PictureMimeType.ofImage()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofImage(), entries);
        }
        if (type == PictureMimeType.ofAll() || type == VIDEO) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO, entries);
        }
        if (type == PictureMimeType.ofAudio()) {
            query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofAudio(), entries);
        }
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Long.compare(b.dateAdded, a.dateAdded);
            }
        });
        LocalMediaFolder all = new LocalMediaFolder();
        all.setName(type == PictureMimeType.ofAudio() ? "所有音频" : "相机胶卷");
        Map<String, LocalMediaFolder> byDir = new LinkedHashMap<>();
        for (Entry entry : entries) {
            LocalMedia media = entry.media;
            add(all, media);
            File dir = new File(media.getPath()).getParentFile();
            String key = dir != null ? dir.getPath() : "";
            if (!byDir.containsKey(key)) {
                LocalMediaFolder folder = new LocalMediaFolder();
                folder.setName(dir != null ? dir.getName() : "");
                byDir.put(key, folder);
            }
            add(byDir.get(key), media);
        }
        final List<LocalMediaFolder> folders = new ArrayList<>(byDir.values());
        Collections.sort(folders, new Comparator<LocalMediaFolder>() {
            @Override
            public int compare(LocalMediaFolder a, LocalMediaFolder b) {
                return b.getImageNum() - a.getImageNum();
            }
        });
        if (all.getImageNum() > 0) {
            folders.add(0, all);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.loadComplete(folders);
            }
        });
    }

    private static void add(LocalMediaFolder folder, LocalMedia media) {
        if (folder.getImages().isEmpty()) {
            folder.setFirstImagePath(media.getPath());
        }
        folder.getImages().add(media);
        folder.setImageNum(folder.getImages().size());
    }

    private static class Entry {
        LocalMedia media;
        long dateAdded;
    }

    private void query(Uri uri, int kind, List<Entry> entries) {
        String[] projection = kind == PictureMimeType.ofImage()
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED, "duration"};
        Cursor cursor = activity.getContentResolver().query(uri, projection, MediaStore.MediaColumns.SIZE + " > 0", null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String mime = cursor.getString(1);
                long duration = kind == PictureMimeType.ofImage() ? 0 : cursor.getLong(3);
                if (path == null || (!isGif && "image/gif".equals(mime))
                        || (kind == VIDEO && videoMaxSecond > 0 && duration > videoMaxSecond * 1000)
                        || (kind == VIDEO && videoMinSecond > 0 && duration < videoMinSecond * 1000)) {
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                media.setPictureType(mime);
                media.setMimeType(kind);
                media.setDuration(duration);
                Entry entry = new Entry();
                entry.media = media;
                entry.dateAdded = cursor.getLong(2);
                entries.add(entry);
            }
        } finally {
            cursor.close();
        }
    }
}
