package com.midezo.ft.easeui;

import android.app.NotificationManager;
import android.content.Context;

import com.midezo.ft.base.BaseApplication;

/**
 * Entry singleton of the chat UI. Its notifier owns the new-message notification, which an open
 * chat screen clears.
 */
public class EaseUI {

    private static EaseUI instance;

    private final Notifier notifier = new Notifier();

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * The new-message notification, posted under NOTIFY_ID.
     */
    public static class Notifier {

        public static final int NOTIFY_ID = 341;

        /**
         * Removes the new-message notification.
         */
        public void reset() {
            NotificationManager manager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(NOTIFY_ID);
        }
    }
}
