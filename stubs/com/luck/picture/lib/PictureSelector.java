// Stand-in for PictureSelector 2.2's PictureSelector: starts a pick (PictureSelectionModel.forResult) from an activity and
// reads the picked media back from the result Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** The result extra holding the picked media (a Serializable list of LocalMedia). */
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Picks from the device's media of the given PictureMimeType kind. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    /** Takes a picture (or a video, for the video kind) with the camera. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data != null ? (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION) : null;
        return result != null ? result : new ArrayList<LocalMedia>();
    }
}
