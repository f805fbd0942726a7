/*
 * Switches a CameraFragment between video and photo capture in response to EventBus events,
 * answering isVideo from a flag that starts in video mode.
 */
package com.midezo.ft.fragment;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Capture tab of ActivityPhotoGraph, shown by both its video and its photo tab: it records a video
 * until the "切换拍照片" event, and takes a picture until the "切换拍视频" event.
 */
public class VideoFragment extends CameraFragment {

    private boolean videoMode = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from creation to destruction, so switches arrive even while the view is
        // hidden. Sticky delivery also hands over a switch posted before creation.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass tears down, so no switch event reaches a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected boolean isVideo() {
        return videoMode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String event) {
        if ("切换拍视频".equals(event)) {
            videoMode = true;
            // The flag changes first, so the refreshed capture view reads the new mode through
            // isVideo.
            updateCaptureView();
        } else if ("切换拍照片".equals(event)) {
            videoMode = false;
            updateCaptureView();
        }
    }
}
