/*
 * Registers a global-layout listener on root that, after each layout pass, compares the visible
 * window frame with the root view's height to tell whether the keyboard is up, then moves root
 * with scrollTo. The listener is never removed here, so it stays active as long as root's view
 * tree observer.
 */
package com.midezo.ft.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a view above the soft keyboard.
 */
public final class FocusScrollHelper {

    private FocusScrollHelper() {
    }

    /**
     * While the keyboard is up, scrolls root so that the bottom of target sits on the keyboard's
     * top edge; when it goes down, scrolls root back. The keyboard counts as up when it covers more
     * than a quarter of the screen height.
     */
    public static void keepViewAboveKeyboard(Context context, final View root, final View target) {
        // Fixed once from the screen height: on a 2000 px tall screen, more than 500 px hidden
        // counts as a keyboard.
        final int keyboardMinHeight = context.getResources().getDisplayMetrics().heightPixels / 4;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int hiddenHeight = root.getRootView().getHeight() - visible.bottom;
                if (hiddenHeight > keyboardMinHeight) {
                    int[] location = new int[2];
                    target.getLocationInWindow(location);
                    // With the target's bottom at 1400 and the visible bottom at 1100, root
                    // scrolls 300 px further; a target already above the keyboard gives a value of
                    // zero or less and no scroll.
                    int scrollBy = location[1] + target.getHeight() - visible.bottom;
                    if (scrollBy > 0) {
                        root.scrollTo(0, root.getScrollY() + scrollBy);
                    }
                } else if (root.getScrollY() != 0) {
                    // Resets only when root is scrolled, so layout passes without a keyboard do
                    // not call scrollTo each time.
                    root.scrollTo(0, 0);
                }
            }
        });
    }
}
