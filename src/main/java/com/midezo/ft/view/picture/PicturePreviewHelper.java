/*
 * Wraps PictureSelector for one activity. openGallery or openCamera returns a SelectionBuilder
 * that passes each option on to the library's PictureSelectionModel and ends with forResult, which
 * either starts the picker or first asks for storage permission. preview and previewVideo start
 * the app's own AlbumPreviewActivity and PictureVideoPlayActivity with the extras those screens
 * read. The static obtainMultipleResult reads the picked media back in onActivityResult.
 */
package com.midezo.ft.view.picture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry to the picture picker and to the app's picture preview and video screens, for one
 * activity. Picking goes through PictureSelector, whose result obtainMultipleResult reads.
 */
public final class PicturePreviewHelper {

    /**
     * The caller's activity: the context for the Intents and the one that receives results and
     * permission callbacks.
     */
    private final Activity activity;

    private PicturePreviewHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new helper; the activity is its only state.
     */
    public static PicturePreviewHelper create(Activity activity) {
        return new PicturePreviewHelper(activity);
    }

    /**
     * The media picked, from the result Intent of forResult; empty when there are none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return PictureSelector.obtainMultipleResult(data);
    }

    public SelectionBuilder openGallery(int mimeType) {
        // Each call creates a fresh PictureSelector model, so the options of one pick do not carry
        // over into the next.
        return new SelectionBuilder(activity, PictureSelector.create(activity).openGallery(mimeType));
    }

    public SelectionBuilder openCamera(int mimeType) {
        return new SelectionBuilder(activity, PictureSelector.create(activity).openCamera(mimeType));
    }

    /**
     * Shows the pictures full screen, starting at position, without selection controls.
     */
    public void preview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        // Copied into an ArrayList because an Intent extra must be Serializable and List itself is
        // not; AlbumPreviewActivity reads it back with getSerializableExtra.
        intent.putExtra("previewSelectList", new ArrayList<>(medias));
        // Makes AlbumPreviewActivity read "previewSelectList" instead of the album's cached list;
        // with no "selectList" extra the screen hides its selection controls.
        intent.putExtra("bottom_preview", true);
        // Not clamped here; AlbumPreviewActivity guards against an index past the list.
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    /**
     * Plays the video at path.
     */
    public void previewVideo(String path) {
        Intent intent = new Intent(activity, PictureVideoPlayActivity.class);
        // The key must match the one PictureVideoPlayActivity reads.
        intent.putExtra("video_path", path);
        activity.startActivity(intent);
    }

    /**
     * Options of one pick, ended by forResult.
     */
    public static final class SelectionBuilder {

        private final Activity activity;
        private final PictureSelectionModel model;
        /**
         * This option belongs to the builder and not to the library model; only forResult reads
         * it, and it is false until set.
         */
        private boolean checkStoragePermission;

        SelectionBuilder(Activity activity, PictureSelectionModel model) {
            this.activity = activity;
            this.model = model;
        }

        public SelectionBuilder theme(int themeStyleId) {
            model.theme(themeStyleId);
            return this;
        }

        public SelectionBuilder maxSelectNum(int maxSelectNum) {
            model.maxSelectNum(maxSelectNum);
            return this;
        }

        public SelectionBuilder minSelectNum(int minSelectNum) {
            model.minSelectNum(minSelectNum);
            return this;
        }

        public SelectionBuilder imageSpanCount(int imageSpanCount) {
            model.imageSpanCount(imageSpanCount);
            return this;
        }

        /**
         * 1 single choice, 2 multiple choice.
         */
        public SelectionBuilder selectionMode(int selectionMode) {
            model.selectionMode(selectionMode);
            return this;
        }

        public SelectionBuilder previewImage(boolean enable) {
            model.previewImage(enable);
            return this;
        }

        public SelectionBuilder previewVideo(boolean enable) {
            model.previewVideo(enable);
            return this;
        }

        /**
         * Whether the crop screen shows its bottom toolbar.
         */
        public SelectionBuilder showCropToolbar(boolean show) {
            // Inverted for the library, which takes "hide": show true passes
            // hideBottomControls(false).
            model.hideBottomControls(!show);
            return this;
        }

        public SelectionBuilder enableCrop(boolean enableCrop) {
            model.enableCrop(enableCrop);
            return this;
        }

        public SelectionBuilder compress(boolean compress) {
            model.compress(compress);
            return this;
        }

        public SelectionBuilder isCamera(boolean isCamera) {
            model.isCamera(isCamera);
            return this;
        }

        public SelectionBuilder isZoomAnim(boolean zoomAnim) {
            model.isZoomAnim(zoomAnim);
            return this;
        }

        /**
         * Size the grid's thumbnails are loaded at, in pixels.
         */
        public SelectionBuilder overrideSize(int width, int height) {
            model.glideOverride(width, height);
            return this;
        }

        /**
         * With true, forResult first makes sure the app may read the device's storage.
         */
        public SelectionBuilder checkStoragePermission(boolean check) {
            this.checkStoragePermission = check;
            return this;
        }

        public SelectionBuilder openClickSound(boolean openClickSound) {
            model.openClickSound(openClickSound);
            return this;
        }

        /**
         * Media shown as already chosen.
         */
        public SelectionBuilder selectionMedia(List<LocalMedia> selectionMedia) {
            model.selectionMedia(selectionMedia);
            return this;
        }

        /**
         * Opens the picker; the result reaches the activity's onActivityResult under requestCode.
         * When storage must be checked and is not granted yet, the permission is requested instead
         * and the picker is not opened.
         */
        public void forResult(int requestCode) {
            // The permission is checked only when checkStoragePermission(true) was set; otherwise
            // the picker opens directly.
            if (checkStoragePermission && ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // requestCode doubles as the permission request code, so the activity's
                // onRequestPermissionsResult sees the same number; nothing here reopens the picker
                // after a grant, so forResult has to be called again.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                return;
            }
            model.forResult(requestCode);
        }
    }
}
