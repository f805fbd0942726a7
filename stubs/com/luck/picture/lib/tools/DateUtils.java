// Stand-in for PictureSelector 2.2's DateUtils: formats a media duration.
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {
    /** A duration in milliseconds as "mm:ss". */
    public static String timeParse(long duration) {
        long seconds = Math.round(duration / 1000.0);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
