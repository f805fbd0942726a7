// Stand-in for LeakCanary 1.x's RefWatcher: an object handed to watch() that is still reachable some seconds later,
// after a garbage collection, is logged as a leak (no heap dump or analysis).
package com.squareup.leakcanary;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;

public class RefWatcher {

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
