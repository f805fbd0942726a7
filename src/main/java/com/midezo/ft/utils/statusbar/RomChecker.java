/*
 * Decides from the Build constants which status-bar icon-darkening path applies.
 */
package com.midezo.ft.utils.statusbar;

import android.os.Build;

/**
 * Tells the Android variants that have their own way of darkening the status bar icons.
 */
final class RomChecker {

    private RomChecker() {
    }

    /** Xiaomi's MIUI. */
    static boolean isMiui() {
        // The manufacturer is compared without regard to case.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Meizu's Flyme. */
    static boolean isFlyme() {
        // DISPLAY is checked for null before it is lower-cased and searched.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
