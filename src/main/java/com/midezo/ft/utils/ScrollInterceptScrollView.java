/*
 * Reports each scroll change to one optional listener. It also compares the drag against the down
 * point to decide whether the ScrollView may take the gesture.
 */
package com.midezo.ft.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position to a listener, and that takes over a drag only
 * when it is more vertical than horizontal, so horizontal lists and banners inside it keep their
 * swipes.
 */
public class ScrollInterceptScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollInterceptScrollView view, int x, int y, int oldX, int oldY);
    }

    private OnScrollChangedListener onScrollChangedListener;
    /**
     * This is the platform's minimum drag distance in pixels, scaled for the screen density.
     */
    private final int touchSlop;
    /**
     * These hold the down point between touch events, so each MOVE is measured from where the
     * finger landed.
     */
    private float downX;
    private float downY;

    public ScrollInterceptScrollView(Context context) {
        this(context, null);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Replaces the listener set before. */
    public void setOnScollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Calling super first keeps the view's own scroll handling ahead of the listener.
        super.onScrollChanged(x, y, oldX, oldY);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is only recorded here. It still falls through to super, so ScrollView
                // tracks the gesture from its start.
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                // With a slop of 8, a move of dx 20 and dy 5 returns false and the child keeps the
                // swipe. A move of dx 5 goes on to ScrollView's own vertical check.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
