// Stand-in for PictureSelector 2.2's ImagesObservable: holds the media list handed from the album grid to its preview
// (too long for an Intent).
package com.luck.picture.lib.observable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImagesObservable {
    private static final ImagesObservable INSTANCE = new ImagesObservable();
    private List<LocalMedia> medias = new ArrayList<>();

    public static ImagesObservable getInstance() {
        return INSTANCE;
    }

    public void saveLocalMedia(List<LocalMedia> list) {
        medias = list;
    }

    /** The list last saved, for the preview to read. */
    public List<LocalMedia> readLocalMedias() {
        return medias;
    }
}
