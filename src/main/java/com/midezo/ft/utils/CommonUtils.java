/*
 * Static helpers with no instance, all stateless except for click throttling. isClickAllowed keeps
 * one timestamp shared by every caller in the process, so a click on one screen also holds back
 * clicks on another within the interval.
 */
package com.midezo.ft.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.midezo.ft.activity.login.ActivityLogin;
import com.midezo.ft.base.BaseApplication;

/**
 * Small helpers used all over the app.
 */
public final class CommonUtils {

    /** Two clicks closer together than this count as one. */
    private static final long MIN_CLICK_INTERVAL_MS = 1000;

    /**
     * Starts at minus the interval so that the first click is allowed even when elapsedRealtime is
     * still below 1000 ms.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL_MS;

    private CommonUtils() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Short toast, shown with the application context. */
    public static void showToast(String message) {
        // The application context lets this run after an activity has finished; the call still
        // needs a thread with a looper, normally the main one.
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus, so there is always a window token
        // to pass.
        View view = focused != null ? focused : activity.getWindow().getDecorView();
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Opens the login screen. */
    public static void navigateToLogin(Context context) {
        Intent intent = new Intent(context, ActivityLogin.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** True when the activity is gone or going, so that no more images or views should be set on it. */
    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    /** Short grow-and-back animation on a like or favourite button. */
    public static void playLikeAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes go 1 to 1.3 and back to 1 together over 300 ms, so the view ends at its normal
        // size.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f, 1f));
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /** Text of the toast shown after a like went through. */
    public static String getLikeSuccessText() {
        return "点赞成功";
    }

    /** The image at path, or null when the file is missing or is no image. */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15, and 3 dp gives 4.5, rounded
        // to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** False for a second click within MIN_CLICK_INTERVAL_MS of the last allowed one. */
    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        // With the last allowed click at 5000 ms, a click at 5600 is refused and leaves
        // lastClickTime alone, so a click at 6000 is allowed.
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** True for a six-digit area code such as "110100". */
    public static boolean isAreaCode(String text) {
        // matches needs the whole string to be six digits: "110100" passes, while "1101000" and
        // "11010a" fail.
        return text != null && text.matches("\\d{6}");
    }

    public static void log(String message) {
        Log.d("CommonUtils", message);
    }
}
