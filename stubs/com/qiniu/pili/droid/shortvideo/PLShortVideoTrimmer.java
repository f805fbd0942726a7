// Stand-in for Qiniu short video's PLShortVideoTrimmer: the app only declares an (unused) field of this type.
package com.qiniu.pili.droid.shortvideo;

public class PLShortVideoTrimmer {

    private PLShortVideoTrimmer() {
    }
}
