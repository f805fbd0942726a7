// Stand-in for Umeng share's UMImage: an image (here a URL) to share, with its compression style.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final String url;

    /**
     * Only a URL image here; Umeng's UMImage also takes files, bitmaps and resource ids.
     */
    public UMImage(Context context, String url) {
        this.url = url;
    }
}
