/*
 * Plays one video full screen: onCreate attaches the system MediaController, sets the path from
 * the Intent and starts playback at once, onPause pauses it and onDestroy stops it.
 */
package com.midezo.ft.view.picture;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.midezo.ft.R;

/**
 * Plays the video at extra "video_path" with the system controls; back closes the screen.
 */
public class PictureVideoPlayActivity extends Activity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_video_play);
        videoView = (VideoView) findViewById(R.id.vv_picture_video);
        findViewById(R.id.tv_picture_video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("video_path"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback while the screen is hidden; no onResume starts it again, so
        // the user resumes through the controls.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and frees the view's player before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
