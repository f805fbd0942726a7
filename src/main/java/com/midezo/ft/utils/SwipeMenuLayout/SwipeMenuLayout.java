/*
 * The row scrolls itself sideways to show menu views laid out outside its own bounds. The touch
 * methods decide whether a drag is horizontal, follow the finger within the menu's width, and
 * animate to open or closed on release. One static field holds the open row and is shared by every
 * instance.
 */
package com.midezo.ft.utils.SwipeMenuLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row with a menu behind it: the first child is the row's content, the other children are
 * the menu buttons, laid out beside the content and shown by swiping it sideways. A swipe past
 * half of the menu opens it, a shorter one closes it again. Only one row's menu is open at a time.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static final long ANIMATION_DURATION_MS = 200;

    /** The row whose menu is open, if any. */
    private static SwipeMenuLayout openLayout;

    private final int touchSlop;
    /**
     * The iOS-like blocking is on unless setIos(false) is called.
     */
    private boolean ios = true;
    private boolean leftSwipe = true;
    /**
     * This is the sum of the widths of the visible menu views, worked out in onMeasure and used as
     * the scroll limit.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    /**
     * This is the x of the previous MOVE, so each step scrolls by the distance since the last
     * event, not since DOWN.
     */
    private float lastX;
    /**
     * It turns true once a horizontal drag passes the touch slop, and goes back to false on
     * release.
     */
    private boolean dragging;
    /**
     * When this is true, every event of the current gesture is swallowed. It is reset on each
     * DOWN.
     */
    private boolean blocked;
    /**
     * This animation is cancelled before a new one starts or the row closes at once, so two
     * animations never fight over scrollX.
     */
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * iOS-like blocking: while a row's menu is open, a touch anywhere else on the rows only closes
     * it, and a tap on the open row's content closes the menu instead of clicking.
     */
    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    /** True: the menu is on the right and opens with a swipe to the left. False: the other way. */
    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        return this;
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        if (animator != null) {
            animator.cancel();
        }
        // Scroll 0 puts the content back over the whole row and the menus outside it.
        scrollTo(0, 0);
        if (openLayout == this) {
            openLayout = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without children the row measures like a plain ViewGroup and has no menu.
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // The content measured with the parent's spec decides the row's width and height.
        int width = getDefaultSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // The content is then measured again at exactly the row's inner size, so it covers the
        // whole row while closed.
        content.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        menuWidth = 0;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // Each menu keeps its own layout width and takes the row's height. Two menus of 80 and
            // 120 px give a menuWidth of 200.
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int top = getPaddingTop();
        View content = getChildAt(0);
        int left = getPaddingLeft();
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        int right = left + content.getMeasuredWidth();
        int start = left;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // With leftSwipe the menus line up to the right of the content, and a positive scrollX
            // shows them. Otherwise they stack leftward from the content's left edge, and a
            // negative scrollX shows them.
            if (leftSwipe) {
                menu.layout(right, top, right + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
                right += menu.getMeasuredWidth();
            } else {
                menu.layout(start - menu.getMeasuredWidth(), top, start, top + menu.getMeasuredHeight());
                start -= menu.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            blocked = false;
            // A touch on any other row while one row is open closes that row. The whole gesture is
            // then swallowed, so nothing on this row reacts.
            if (ios && openLayout != null && openLayout != this) {
                openLayout.smoothScrollTo(0);
                blocked = true;
            }
        }
        if (blocked) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                dragging = false;
                // A tap on the content of an open row closes the menu.
                if (ios && getScrollX() != 0 && isOnContent(event.getX())) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                // A drag counts as a swipe only when it passes the slop and is more horizontal
                // than vertical.
                if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    // This stops the parent list from taking over the gesture while the row is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN is what sends the rest of the gesture here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // This catches drags that reach onTouchEvent directly without passing the
                // intercept check, judging them by horizontal distance only.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // With scrollX 50, lastX 300 and now 280, the target is 70, which is then
                    // clamped to [0, menuWidth] or [-menuWidth, 0].
                    int target = getScrollX() + (int) (lastX - event.getX());
                    scrollTo(leftSwipe ? clamp(target, 0, menuWidth) : clamp(target, -menuWidth, 0), 0);
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // A tap with no drag, such as one on the content of an open row, closes the menu.
                if (!dragging) {
                    smoothScrollTo(0);
                } else if (Math.abs(getScrollX()) > menuWidth / 2) {
                    smoothScrollTo(leftSwipe ? menuWidth : -menuWidth);
                } else {
                    smoothScrollTo(0);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the shared field keeps a removed row from being held or closed later.
        if (openLayout == this) {
            openLayout = null;
        }
        super.onDetachedFromWindow();
    }

    private boolean isOnContent(float x) {
        // Children sit at their unscrolled positions, so adding scrollX turns the event's x into
        // content coordinates.
        float contentX = x + getScrollX();
        View content = getChildAt(0);
        return contentX >= content.getLeft() && contentX < content.getRight();
    }

    private void smoothScrollTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        // Opening makes this row the open one and snaps any other open row shut without animation.
        // Closing only clears the field when this row holds it.
        if (x != 0) {
            if (openLayout != null && openLayout != this) {
                openLayout.quickClose();
            }
            openLayout = this;
        } else if (openLayout == this) {
            openLayout = null;
        }
        // The animation runs from the current scroll to the target over ANIMATION_DURATION_MS.
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
