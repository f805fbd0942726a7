// Stand-in for LeakCanary 1.x (com.squareup.leakcanary:leakcanary-android; not served whole: its analyzer is missing):
// install gives the application's RefWatcher.
package com.squareup.leakcanary;

import android.app.Application;

public final class LeakCanary {

    private LeakCanary() {
    }

    public static RefWatcher install(Application application) {
        // Watches no destroyed activities by itself, unlike LeakCanary's install.
        return new RefWatcher();
    }
}
