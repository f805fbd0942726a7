// Stand-in for Umeng share's ShareAction: share() reports to the UMShareListener: onStart, then (on the main thread)
// onResult when UMShareAPI counts the platform as installed, else onError ("not installed", as the real SDK does).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        final boolean installed = UMShareAPI.get(activity).isInstall(activity, platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    // An installed platform succeeds here at once, with no share screen and no
                    // cancel; Umeng's SDK reports what the user did in the platform app.
                    callback.onResult(platform);
                } else {
                    callback.onError(platform, new Throwable("2008: " + platform + " is not installed"));
                }
            }
        });
    }
}
