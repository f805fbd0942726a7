// Stand-in for PictureSelector 2.2's PictureMimeType: the media kinds (0 all, 1 image, 2 video, 3 audio) and the checks on
// a media's MIME type ("image/jpeg", "video/mp4", ...) and path.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofAudio() {
        return 3;
    }

    /** 2 for a video type, 3 for an audio type, otherwise 1 (image). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }

    /** The kind of a MIME type, as pictureToVideo gives it. */
    public static int isPictureType(String pictureType) {
        return pictureToVideo(pictureType);
    }

    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video");
    }

    public static boolean isHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
}
