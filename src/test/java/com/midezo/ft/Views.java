package com.midezo.ft;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Finds what a screen shows by its text (or an EditText by its id), passes the click guard within a test, and pulls a
 * list up to load its next page.
 */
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

    /** The EditText with this id under root (a list row may reuse the id for a plain TextView), or null. */
    public static EditText editText(View root, int id) {
        if (root instanceof EditText && root.getId() == id) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editText(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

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

    /**
     * Scrolls the list in this view (a refresh layout) to its end, then drags a finger up across the view and lets go,
     * as the user does to load the next page.
     */
    public static void pullUp(View view) {
        scrollToEnd(view);
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {300, 280, -300, -300};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + i * 50, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static void scrollToEnd(View view) {
        for (int i = 0; i < 1000 && view.canScrollVertically(1); i++) {
            view.scrollBy(0, view.getHeight());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrollToEnd(group.getChildAt(i));
            }
        }
    }
}
