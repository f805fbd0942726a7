// Stand-in for Qiniu short video's PLMediaFile: a video file whose frames are read with Android's
// MediaMetadataRetriever (under Robolectric, the frames its shadow has been given).
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;

public class PLMediaFile {
    private final String path;

    public PLMediaFile(String path) {
        this.path = path;
    }

    /** The frame at timeMs (the nearest key frame when isKeyFrame). Its bitmap is null when none can be decoded. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean isKeyFrame) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return new PLVideoFrame(retriever.getFrameAtTime(timeMs * 1000,
                    isKeyFrame ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST));
        } catch (RuntimeException e) {
            return new PLVideoFrame(null);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
