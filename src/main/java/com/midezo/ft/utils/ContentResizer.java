/*
 * Keeps the activity's root content view no taller than the window's visible frame, so nothing
 * ends up under whatever is covering the window. The constructor reads the status bar height once,
 * takes the first child of android.R.id.content and its FrameLayout params, and registers a global
 * layout listener. On each layout pass where the visible height has changed, the listener computes
 * how much of the content frame is hidden and passes a new height to applyHeight. applyHeight
 * either shrinks the child to a fixed height or resets it to MATCH_PARENT.
 */
package com.midezo.ft.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class ContentResizer {

    private static final String STATUS_BAR_HEIGHT_RES = "status_bar_height";
    private static final String NAVIGATION_BAR_HEIGHT_RES = "navigation_bar_height";
    private static final String NAVIGATION_BAR_WIDTH_RES = "navigation_bar_width";

    private int statusBarHeight = 0;
    /**
     * Starts at 0, so the first layout pass with any visible frame always runs the resize logic.
     */
    private int lastVisibleHeight = 0;
    private int extraOffset = 0;

    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    /**
     * No reference is returned; the instance stays reachable only through the layout listener it
     * registers.
     */
    public static void attach(Activity activity) {
        new ContentResizer(activity);
    }

    private ContentResizer(final Activity activity) {
        statusBarHeight = getStatusBarHeight(activity);

        final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);

        // Requires the content frame to already hold a child whose params are
        // FrameLayout.LayoutParams, so this must run after setContentView.
        this.contentView = content.getChildAt(0);
        this.contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int screenH = content.getRootView().getHeight();
                int contentH = content.getHeight();
                int rootH = getVisibleHeight();

                // Skipping unchanged heights keeps the layout pass triggered by requestLayout from
                // running the logic again.
                if (rootH != lastVisibleHeight) {
                    lastVisibleHeight = rootH;
                    // Example: contentH 1800 and visible height 1000 give a diff of 800.
                    int viewDiff = contentH - rootH;

                    // In multi-window mode on API 24 and later, any positive gap shrinks the view,
                    // with no quarter-height threshold and no status bar adjustment.
                    if (Build.VERSION.SDK_INT >= 24 && activity.isInMultiWindowMode()) {
                        if (viewDiff > 0) {
                            applyHeight(contentH - viewDiff);
                        } else {
                            applyHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        return;
                    }

                    // Only a gap larger than a quarter of the content height counts; with contentH
                    // 1800, diffs up to 450 restore MATCH_PARENT.
                    if (viewDiff > (contentH / 4)) {
                        if (Build.VERSION.SDK_INT >= 19) {
                            // Adds back the status bar height read in the constructor; for
                            // example, 1800 - 800 + 60 gives 1060.
                            applyHeight(contentH - viewDiff + statusBarHeight);
                        } else {
                            applyHeight(contentH - viewDiff);
                        }
                    } else {
                        applyHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
            }
        });
    }

    private void applyHeight(int newH) {
        // The equality check means requestLayout runs only when the height actually changes.
        if (contentParams.height != newH) {
            contentParams.height = newH;
            contentView.requestLayout();
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private int getVisibleWidth() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.right - r.left);
    }
    private static int getStatusBarHeight(Activity activity){
        return getSystemDimen(activity, STATUS_BAR_HEIGHT_RES);
    }
    private static int getNavigationBarHeight(Activity activity) {
        return hasNavigationBar(activity) ? getSystemDimen(activity, NAVIGATION_BAR_HEIGHT_RES) : 0;
    }
    private static int getNavigationBarWidth(Activity activity) {
        return hasNavigationBar(activity) ? getSystemDimen(activity, NAVIGATION_BAR_WIDTH_RES) : 0;
    }
    private static int getSystemDimen(Context context, String resName){
        int result = 0;
        // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier(resName, "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }
    private static boolean hasNavigationBar(Activity activity) {
        Display d = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Below API 19 the real metrics stay at their zero defaults, so both differences are
        // negative and the method returns false.
        if (Build.VERSION.SDK_INT >= 19) {
            d.getRealMetrics(realDisplayMetrics);
        }

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;


        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // Any gap between the full physical display and the app's display area, on either axis,
        // counts as a navigation bar.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }
}
