/*
 * Holds one mutable set of album options in a process-wide singleton whose public fields are
 * written and read directly, with no copying or synchronisation. Values set for one opening of the
 * album stay until someone overwrites them. AlbumPreviewActivity reads selectionMode and
 * maxSelectNum from it when a picture is toggled.
 */
package com.midezo.ft.view.picture;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the in-app album (ActivityPhotoGraph's album tab), shared by the screen that opens
 * it and the album itself. One instance per process; the opener writes the fields before starting
 * the album.
 */
public final class SelectionAlbumConfig {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final SelectionAlbumConfig INSTANCE = new SelectionAlbumConfig();

    /**
     * PictureMimeType kind: 0 all, 1 image, 2 video, 3 audio.
     */
    public int mimeType = 0;
    /**
     * 1 single choice, 2 multiple choice.
     */
    public int selectionMode = 2;
    /**
     * The upper bound in multiple mode; AlbumPreviewActivity refuses to add once the selection
     * holds this many.
     */
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    /**
     * Limits for the videos the album lists, in seconds; 0 means no limit.
     */
    public int videoMaxSecond = 0;
    public int videoMinSecond = 0;
    public int cropWidth = 0;
    public int cropHeight = 0;
    /**
     * Whether the grid starts with a camera cell.
     */
    public boolean isCamera = true;
    public boolean enableCrop = false;
    public boolean enableCompress = false;
    /**
     * Whether chosen images are compressed before they are returned, and whether that runs on a
     * worker thread in one go (syncCompress) or through Luban's own callback.
     */
    public boolean isCompress = false;
    public boolean syncCompress = false;
    public boolean isGif = false;
    /**
     * Whether the preselected media are added to the returned selection.
     */
    public boolean appendSelected = false;
    /**
     * Folder for compressed copies; empty for Luban's default.
     */
    public String compressSavePath = "";
    /**
     * Media already chosen, shown as checked when the album opens.
     */
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private SelectionAlbumConfig() {
    }

    public static SelectionAlbumConfig getInstance() {
        return INSTANCE;
    }
}
