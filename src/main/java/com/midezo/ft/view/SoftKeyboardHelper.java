/*
 * Static helper that adapts SoftKeyboardWatcher to a two-method listener for one activity. attach
 * builds a watcher on the window's decor view and forwards both callbacks. The hidden callback
 * also carries the height the watcher stored.
 */
package com.midezo.ft.view;

import android.app.Activity;

import com.midezo.ft.utils.SoftKeyboardWatcher;

/**
 * Reports the soft keyboard of an activity's window showing and hiding, through SoftKeyboardWatcher.
 */
final class SoftKeyboardHelper {

    private SoftKeyboardHelper() {
    }

    static void attach(Activity activity, final OnKeyboardStateListener listener) {
        final SoftKeyboardWatcher watcher = new SoftKeyboardWatcher(activity.getWindow().getDecorView());
        watcher.addListener(new SoftKeyboardWatcher.KeyboardStateListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                listener.onKeyboardShown(keyboardHeight);
            }

            @Override
            public void onKeyboardHidden() {
                // The height the keyboard had when it was last shown.
                listener.onKeyboardHidden(watcher.getKeyboardHeight());
            }
        });
    }

    interface OnKeyboardStateListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }
}
