package com.midezo.ft.club;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Finds what a screen shows by its text. */
public final class Views {

    private Views() {
    }

    /**
     * Moves the clock past CommonUtils.isClickAllowed's one-second guard, which also remembers clicks of earlier tests
     * (its time is static, the clock starts anew in each test): each call goes a day past the latest time it reached.
     */
    public static void passClickGuard() {
        long now = SystemClock.uptimeMillis();
        long target = Math.max(now, reached) + Duration.ofDays(1).toMillis();
        ShadowSystemClock.advanceBy(Duration.ofMillis(target - now));
        reached = target;
    }

    private static long reached;

    /** The first shown TextView under root whose text is text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
