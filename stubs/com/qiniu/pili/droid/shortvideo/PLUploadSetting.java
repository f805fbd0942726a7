// Stand-in for Qiniu short video's PLUploadSetting: the upload's settings (the app keeps the defaults).
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {

    public PLUploadSetting() {
    }
}
