// Stand-in for Qiniu short video's PLUploadProgressListener: upload progress, from 0 to 1.
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    void onUploadProgress(String fileName, double percent);
}
