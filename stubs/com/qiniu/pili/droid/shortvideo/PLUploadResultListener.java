// Stand-in for Qiniu short video's PLUploadResultListener: the upload's result (the storage's JSON answer, or an error).
package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

public interface PLUploadResultListener {
    void onUploadVideoSuccess(JSONObject response);

    void onUploadVideoFailed(int statusCode, String error);
}
