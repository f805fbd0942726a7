// Stand-in for GSYVideoPlayer's GSYVideoManager: the one android.media.MediaPlayer that all player views share (see
// VideoManagerBase, which plays it for the stand-in's player). It passes the media player's events to the view that
// plays (its listener) and keeps the view that played before a fullscreen.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.VideoManagerBase;

public class GSYVideoManager extends VideoManagerBase {

    private static GSYVideoManager sInstance;

    private GSYMediaPlayerListener mLastListener;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Stops the playing view (it goes back to its normal state) and releases the media player. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.mListener != null) {
            manager.mListener.onCompletion();
        }
        manager.mListener = null;
        manager.releaseMediaPlayer();
        manager.mPlayPosition = -1;
        manager.mPlayTag = "";
    }

    public static void onPause() {
        if (instance().mListener != null) {
            instance().mListener.onVideoPause();
        }
    }

    public static void onResume() {
        onResume(true);
    }

    public static void onResume(boolean seek) {
        if (instance().mListener != null) {
            instance().mListener.onVideoResume(seek);
        }
    }

    /** Closes the fullscreen player shown in this activity, if any; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity) || ((Activity) context).findViewById(FULLSCREEN_ID) == null) {
            return false;
        }
        if (instance().mLastListener != null) {
            instance().mLastListener.onBackFullscreen();
        }
        return true;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        mListener = listener;
    }

    public GSYMediaPlayerListener lastListener() {
        return mLastListener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        mLastListener = lastListener;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
        applyVolume();
    }

    /** The list position of the view that plays (-1 when none), as its builder set it. */
    public int getPlayPosition() {
        return mPlayPosition;
    }

    /** The tag of the view that plays ("" when none), as its builder set it. */
    public String getPlayTag() {
        return mPlayTag;
    }

    /** The media player streams and keeps no cache, so there is nothing to clear. */
    public void clearAllDefaultCache(Context context) {
    }
}
