/*
 * Starts the app-wide services once per process in a fixed order: the static instance, the leak
 * watcher, analytics, the chat client, then push registration.
 */
package com.midezo.ft.base;

import android.app.Application;
import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.midezo.ft.net.AppPreferences;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * The application object. It starts the chat client and Umeng analytics, whose app key and channel come from the
 * manifest's UMENG_APPKEY and UMENG_CHANNEL meta-data (without a key Umeng sends nothing), registers with Umeng push
 * and keeps the device token it reports (sent with the login), and keeps the application context for the helpers that
 * have no other context.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code run by the later init calls already gets a non-null getInstance;
        // before onCreate, getInstance returns null.
        instance = this;
        refWatcher = LeakCanary.install(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        EMClient.getInstance().init(this, new EMOptions());
        // The token is stored only on success; a failure leaves whatever token was stored before.
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                AppPreferences.getInstance().setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /** The watcher that fragments hand themselves to in onDestroy. */
    public static RefWatcher getRefWatcher(Context context) {
        // Works only when the context's application object is this class; otherwise the cast
        // throws.
        return ((BaseApplication) context.getApplicationContext()).refWatcher;
    }
}
