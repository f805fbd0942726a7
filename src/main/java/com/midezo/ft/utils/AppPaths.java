/*
 * Constant folder path for camera photos; the private constructor keeps the class from being
 * instantiated.
 */
package com.midezo.ft.utils;

/**
 * Paths the app writes to.
 */
public final class AppPaths {

    /** Folder for photos taken with the picture selector's camera, below the external storage root. */
    public static final String OUTPUT_CAMERA_PATH = "/midezo/camera";

    private AppPaths() {
    }
}
