/*
 * Checks four runtime permissions needed to capture and choose media, and asks the system only for
 * those not yet granted. The user's answer reaches the activity later, through
 * onRequestPermissionsResult under REQUEST_CODE. The caller must wait for that answer, or call
 * requestRequiredPermissions again, before it uses camera, microphone or storage.
 */
package com.midezo.ft.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions for taking and picking photos and videos: camera, microphone and
 * storage.
 */
public class PermissionRequester {

    /**
     * Public so that the activity can match it in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 100;

    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when all are granted. Otherwise asks for the missing ones (the answer goes to the
     * activity's onRequestPermissionsResult with REQUEST_CODE) and returns false.
     */
    public boolean requestRequiredPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Asks only for the missing permissions; with the camera already granted, for example, the
        // dialog covers the other three.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }
}
