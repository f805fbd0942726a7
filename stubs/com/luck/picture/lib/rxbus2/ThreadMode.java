// Stand-in for PictureSelector 2.2's rxbus2 ThreadMode: where a subscriber method runs.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    /** On the main thread. */
    MAIN
}
