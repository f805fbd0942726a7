// Stand-in for Hyphenate's EMClient: a small in-process chat service (no native library, no cloud server); login and
// logout set the current user, kept in the app's storage so that it stays logged in across a restart until logout.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Its chat and group managers keep every user's conversations and groups in memory. Callbacks and listeners run on
 * the caller's thread, before the call returns.
 */
public class EMClient {

    private static final EMClient instance = new EMClient();
    private static final String CURRENT_USER = "currentUser";

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private Context context;
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /** Must run once (in the Application) before login, as with the real SDK; takes back the user saved by login. */
    public void init(Context context, EMOptions options) {
        // options is ignored here, while the real SDK takes its app key and other settings from
        // it.
        this.context = context.getApplicationContext();
        synchronized (this) {
            currentUser = storage().getString(CURRENT_USER, null);
        }
    }

    private SharedPreferences storage() {
        return context.getSharedPreferences("hyphenate_client", Context.MODE_PRIVATE);
    }

    /** Any non-empty user name and password log in; the connection listeners then hear onConnected. */
    public void login(String userName, String password, EMCallBack callback) {
        if (context == null) {
            callback.onError(EMError.GENERAL_ERROR, "sdk is not initialized");
            return;
        }
        if (userName == null || userName.isEmpty()) {
            callback.onError(EMError.INVALID_USER_NAME, "invalid user name");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(EMError.INVALID_PASSWORD, "invalid password");
            return;
        }
        synchronized (this) {
            currentUser = userName;
        }
        storage().edit().putString(CURRENT_USER, userName).commit();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    /** The user's conversations and groups stay with the in-process service for the next login. */
    public int logout(boolean unbindToken) {
        synchronized (this) {
            currentUser = null;
        }
        storage().edit().remove(CURRENT_USER).commit();
        return EMError.EM_NO_ERROR;
    }

    /** The logged-in user, or null. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
