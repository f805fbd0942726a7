// Stand-in for GSYVideoPlayer's GSYVideoType: how every player fits the video in its view (process-wide).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** The whole video fits in the view, keeping its aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** The video fills the view, keeping its aspect ratio and cropping the overflow. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }
}
