/*
 * Keeps the login session, user profile, video playback choices and per-screen first-visit
 * counters in one private SharedPreferences file, reached through a lazily created singleton.
 * Every getter reads the file afresh through prefs(), so this object caches no value. Every setter
 * writes through one of three put helpers that use apply(). A value set is therefore seen by the
 * next getter at once, while the disk write finishes in the background. Each getter gives its own
 * default for a missing key, which is what a fresh install or a cleared file returns.
 */
package com.midezo.ft.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.midezo.ft.base.BaseApplication;

/**
 * The app's saved settings and session: login state and user, video playback choices, and the
 * first-visit flags of a few screens.
 */
public class AppPreferences {

    /**
     * Name of the preferences file; changing it leaves every saved value in the old file, so all
     * getters fall back to their defaults, such as an empty token.
     */
    private static final String PREFS_NAME = "app_preferences";

    /**
     * Keys each value is stored under; renaming one makes its getter return the default, since the
     * value under the old key is no longer read.
     */
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_HX_USER_ID = "hx_user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_HEAD = "user_head";
    private static final String KEY_IS_REAL = "is_real";
    private static final String KEY_LOGIN_SUCCESS = "login_success";
    private static final String KEY_ATTESTATION = "attestation";
    private static final String KEY_IDENTITY_MODE = "identity_mode";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_FROM_BROWSER = "from_browser";
    private static final String KEY_MUTE = "mute";
    private static final String KEY_PLAY_VIDEO = "play_video";
    private static final String KEY_CANCEL_VIDEO = "cancel_video";
    private static final String KEY_IS_VIDEO = "is_video";
    private static final String KEY_FIRST_INTO = "first_into";
    private static final String KEY_FIRST_SHELL = "first_shell";
    private static final String KEY_FIRST_HOME_PAGE = "first_home_page";
    private static final String KEY_FIRST_SPACE_DETAILS = "first_space_details";
    private static final String KEY_SPACE_GUIDE_COUNT = "space_guide_count";
    private static final String KEY_CIRCLE_STATE = "circle_state";
    private static final String KEY_ROOM_AMOUNT = "room_amount";

    /**
     * Created by the first getInstance call; holds no data of its own, only the way into the file.
     */
    private static AppPreferences instance;

    private AppPreferences() {
    }

    /**
     * synchronized so that two threads calling this for the first time at once still share one
     * object.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * Looks the file up through the application object on every call, so
     * BaseApplication.getInstance() must already be set, and no Context is held here. Android
     * returns the same SharedPreferences object for the same name within a process, so all calls
     * share one in-memory copy.
     */
    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk later without reporting
     * failure, so these helpers return before the write lands.
     */
    private void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** Server token of the logged-in user, "" when logged out. */
    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public String getUserId() {
        return prefs().getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    /** The user's id on the chat service. */
    public String getHxUserId() {
        return prefs().getString(KEY_HX_USER_ID, "");
    }

    public void setHxUserId(String hxUserId) {
        putString(KEY_HX_USER_ID, hxUserId);
    }

    /** The user's nickname. */
    public String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    /** URL of the user's head image. */
    public String getUserHead() {
        return prefs().getString(KEY_USER_HEAD, "");
    }

    public void setUserHead(String userHead) {
        putString(KEY_USER_HEAD, userHead);
    }

    /** Real-name status as the server gives it; "2" once an authentication has been sent. */
    public String getIsReal() {
        return prefs().getString(KEY_IS_REAL, "");
    }

    public void setIsReal(String isReal) {
        putString(KEY_IS_REAL, isReal);
    }

    /**
     * False until setLoginSuccess(true) has been stored, including on a fresh install.
     */
    public boolean isLoginSuccess() {
        return prefs().getBoolean(KEY_LOGIN_SUCCESS, false);
    }

    public void setLoginSuccess(boolean loginSuccess) {
        putBoolean(KEY_LOGIN_SUCCESS, loginSuccess);
    }

    /** Set once a real-name or enterprise authentication has been submitted. */
    public void setAttestation(boolean attestation) {
        putBoolean(KEY_ATTESTATION, attestation);
    }

    /** Which side of the app the user is on: 0 tenant, 1 landlord. */
    public int getIdentityMode() {
        return prefs().getInt(KEY_IDENTITY_MODE, 0);
    }

    public void setIdentityMode(int identityMode) {
        putInt(KEY_IDENTITY_MODE, identityMode);
    }

    /** Push token of this device, sent with the login. */
    public String getDeviceToken() {
        return prefs().getString(KEY_DEVICE_TOKEN, "");
    }

    public void setDeviceToken(String deviceToken) {
        putString(KEY_DEVICE_TOKEN, deviceToken);
    }

    /** Whether the app was opened from a link in a web page. */
    public boolean isFromBrowser() {
        return prefs().getBoolean(KEY_FROM_BROWSER, false);
    }

    /** Whether list and detail videos play without sound. */
    public boolean isMute() {
        // Defaults to true, so videos start silent until setMute(false) is stored.
        return prefs().getBoolean(KEY_MUTE, true);
    }

    public void setMute(boolean mute) {
        putBoolean(KEY_MUTE, mute);
    }

    /** Whether to ask before playing on mobile data. */
    public boolean isPlayVideo() {
        // Also defaults to true, so the question is asked until setPlayVideo(false) is stored.
        return prefs().getBoolean(KEY_PLAY_VIDEO, true);
    }

    public void setPlayVideo(boolean playVideo) {
        putBoolean(KEY_PLAY_VIDEO, playVideo);
    }

    /** Whether the mobile data question has been answered. */
    public boolean isCancelVideo() {
        // False until setCancelVideo(true) is stored.
        return prefs().getBoolean(KEY_CANCEL_VIDEO, false);
    }

    public void setCancelVideo(boolean cancelVideo) {
        putBoolean(KEY_CANCEL_VIDEO, cancelVideo);
    }

    /** Whether the capture screen is on its video tab. */
    public void setIsVideo(boolean isVideo) {
        putBoolean(KEY_IS_VIDEO, isVideo);
    }

    public void setFirstInto(int firstInto) {
        putInt(KEY_FIRST_INTO, firstInto);
    }

    public void setFirstShell(int firstShell) {
        putInt(KEY_FIRST_SHELL, firstShell);
    }

    /**
     * Returns 0 when nothing is stored; the setter keeps whatever int it is given, so callers
     * decide which numbers mean visited.
     */
    public int getFirstHomePage() {
        return prefs().getInt(KEY_FIRST_HOME_PAGE, 0);
    }

    public void setFirstHomePage(int firstHomePage) {
        putInt(KEY_FIRST_HOME_PAGE, firstHomePage);
    }

    public int getFirstSpaceDetails() {
        return prefs().getInt(KEY_FIRST_SPACE_DETAILS, 0);
    }

    public void setFirstSpaceDetails(int firstSpaceDetails) {
        putInt(KEY_FIRST_SPACE_DETAILS, firstSpaceDetails);
    }

    /**
     * Starts at 0; there is no increment method, so a caller that counts must read, add and set
     * the new value itself.
     */
    public int getSpaceGuideCount() {
        return prefs().getInt(KEY_SPACE_GUIDE_COUNT, 0);
    }

    public void setSpaceGuideCount(int spaceGuideCount) {
        putInt(KEY_SPACE_GUIDE_COUNT, spaceGuideCount);
    }

    public int getCircleState() {
        return prefs().getInt(KEY_CIRCLE_STATE, 0);
    }

    public void setCircleState(int circleState) {
        putInt(KEY_CIRCLE_STATE, circleState);
    }

    /** Number of rooms of the space being edited. */
    public int getRoomAmount() {
        return prefs().getInt(KEY_ROOM_AMOUNT, 0);
    }

    public void setRoomAmount(int roomAmount) {
        putInt(KEY_ROOM_AMOUNT, roomAmount);
    }
}
