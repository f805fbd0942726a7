package com.midezo.ft.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;

/**
 * The application object. It starts the chat client and Umeng analytics, whose app key and channel come from the
 * manifest's UMENG_APPKEY and UMENG_CHANNEL meta-data (without a key Umeng sends nothing), and
 * keeps the application context for the helpers that have no other context.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        refWatcher = new RefWatcher();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        EMClient.getInstance().init(this, new EMOptions());
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /** The watcher that fragments hand themselves to in onDestroy. */
    public static RefWatcher getRefWatcher(Context context) {
        return ((BaseApplication) context.getApplicationContext()).refWatcher;
    }

    /**
     * Reports objects that should have been released: one still reachable some seconds after it
     * was handed over, and after a garbage collection, is logged as a leak.
     */
    public static class RefWatcher {
        private static final long WATCH_DELAY_MS = 5000;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void watch(Object watched) {
            final WeakReference<Object> reference = new WeakReference<>(watched);
            final String name = watched.getClass().getName();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Runtime.getRuntime().gc();
                    if (reference.get() != null) {
                        Log.w("RefWatcher", name + " is still reachable after it was destroyed");
                    }
                }
            }, WATCH_DELAY_MS);
        }
    }
}
