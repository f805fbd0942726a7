// Stand-in for Umeng share's UMShareAPI: which platform apps count as installed, and the sign-in identity, come from
// the run's settings (system properties ft.umeng_installed and ft.umeng_identity).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * ft.umeng_installed lists SHARE_MEDIA names, comma-separated (none by default). ft.umeng_identity names a JSON file
 * holding one object of string fields (uid, openid, unionid, access_token, name, gender, iconurl) that getPlatformInfo
 * answers with; without it getPlatformInfo answers an error.
 */
public class UMShareAPI {

    private static final String INSTALLED_PROPERTY = "ft.umeng_installed";
    private static final String IDENTITY_PROPERTY = "ft.umeng_identity";
    /** The action getPlatformInfo reports, as the real SDK numbers it. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** True only for the platforms that ft.umeng_installed names. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String installed = System.getProperty(INSTALLED_PROPERTY, "");
        return Arrays.asList(installed.replace(" ", "").split(",")).contains(platform.name());
    }

    /** Answers (on the main thread) with the identity of ft.umeng_identity, or with an error when there is none. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final String path = System.getProperty(IDENTITY_PROPERTY);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (path == null || path.isEmpty()) {
                    listener.onError(platform, ACTION_GET_PROFILE,
                            new Throwable("no identity: the system property " + IDENTITY_PROPERTY + " is not set"));
                    return;
                }
                Map<String, String> data = new HashMap<String, String>();
                try {
                    JSONObject identity = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()),
                            StandardCharsets.UTF_8));
                    for (Iterator<String> keys = identity.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        data.put(key, identity.optString(key));
                    }
                } catch (Exception e) {
                    listener.onError(platform, ACTION_GET_PROFILE, e);
                    return;
                }
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** No platform app runs here, so no result comes back through the activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Does nothing here; Umeng's release frees what the SDK holds for the activity.
     */
    public void release() {
    }
}
