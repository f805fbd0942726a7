// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity to landscape and back for a player's fullscreen, on
// the app's request (resolveByClick, backToProtVideo) or, while enabled, as the device turns.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private final OrientationEventListener mOrientationEventListener;
    private boolean mRotateWithSystem = true;
    private boolean mIsLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        mActivity = activity;
        mOrientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // With setRotateWithSystem(true) the device turns the video only while the system's auto-rotate is on.
                if (rotation == ORIENTATION_UNKNOWN || (mRotateWithSystem && Settings.System.getInt(
                        mActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1)) {
                    return;
                }
                if (rotation <= 30 || rotation >= 330) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
                } else if (rotation >= 240 && rotation <= 300) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
                } else if (rotation >= 60 && rotation <= 120) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, true);
                }
            }
        };
        mOrientationEventListener.enable();
    }

    private void setOrientation(int orientation, boolean land) {
        if (mActivity.getRequestedOrientation() != orientation) {
            mActivity.setRequestedOrientation(orientation);
        }
        mIsLand = land;
    }

    /** Turns to landscape, or back to portrait when already in landscape. */
    public void resolveByClick() {
        if (mIsLand) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
        }
    }

    public void backToProtVideo() {
        if (mIsLand) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
        }
    }

    /** Whether the device's turning turns the activity. */
    public void setEnable(boolean enable) {
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public void releaseListener() {
        mOrientationEventListener.disable();
    }
}
