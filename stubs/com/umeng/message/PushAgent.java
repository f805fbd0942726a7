// Stand-in for Umeng push's PushAgent: registering this device for push. The real SDK has Umeng's servers issue the
// device token and reports it after register has returned; here the report is posted to the main thread, and the token
// is made from this device's id (Settings.Secure.ANDROID_ID), so each device keeps one token of its own. A device
// without an id gets a failure.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushAgent {

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        // Each call builds a new PushAgent here, while Umeng's getInstance hands back one shared
        // instance.
        return new PushAgent(context);
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (deviceId == null || deviceId.isEmpty()) {
                    callback.onFailure("-1", "no device id");
                } else {
                    callback.onSuccess(UUID.nameUUIDFromBytes(deviceId.getBytes(StandardCharsets.UTF_8)).toString());
                }
            }
        });
    }
}
