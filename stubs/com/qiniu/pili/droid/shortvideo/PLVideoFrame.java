// Stand-in for Qiniu short video's PLVideoFrame: one decoded frame of a video.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

public class PLVideoFrame {
    private final Bitmap bitmap;

    PLVideoFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The frame's image, or null when the platform's decoder gave none. */
    public Bitmap toBitmap() {
        return bitmap;
    }
}
