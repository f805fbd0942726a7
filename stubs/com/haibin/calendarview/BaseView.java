// Stand-in for haibin CalendarView's BaseView: what the app's month and week views inherit (cell size, paints, the range
// and intercept checks, the preview hook). It lays out its days in rows of seven and reports a tapped day to CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mPriceTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();

    CalendarView mCalendarView;
    List<Calendar> mItems = new ArrayList<>();
    // The month this view shows, as a page index of its CalendarView.
    int mPosition;
    private float mDownX;
    private float mDownY;

    BaseView(Context context) {
        super(context);
        // The text size and all paint colors are fixed in this stub, while the real CalendarView
        // takes them from its XML attributes.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        initTextPaint(mCurMonthTextPaint, 0xFF333333, textSize);
        initTextPaint(mOtherMonthTextPaint, 0xFFCCCCCC, textSize);
        initTextPaint(mSchemeTextPaint, 0xFF333333, textSize);
        initTextPaint(mSelectTextPaint, 0xFF333333, textSize);
        initTextPaint(mCurDayTextPaint, Color.RED, textSize);
        initTextPaint(mPriceTextPaint, Color.RED, textSize * 5 / 7);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFF3F8FE5);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x50CFCFCF);
    }

    private static void initTextPaint(Paint paint, int color, float textSize) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    void setup(CalendarView calendarView, int position, List<Calendar> items) {
        mCalendarView = calendarView;
        mPosition = position;
        mItems = items;
        invalidate();
    }

    /** Called before each drawing pass, once the cell size is known. */
    protected void onPreviewHook() {
    }

    /** Whether the day lies within the range set on the CalendarView. */
    protected final boolean isInRange(Calendar calendar) {
        return mCalendarView == null || mCalendarView.isInRange(calendar);
    }

    /** Whether the app's OnCalendarInterceptListener blocks this day. */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return mCalendarView != null && mCalendarView.intercepts(calendar);
    }

    boolean isSelected(Calendar calendar) {
        return mCalendarView != null && mCalendarView.isSelected(calendar);
    }

    // The subclass's own onDrawSelected / onDrawScheme / onDrawText, called by drawCell.
    abstract boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    abstract void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** A selected day gets its background first (and its scheme only if that asks for it); then the text. */
    private void drawCell(Canvas canvas, Calendar calendar, int x, int y) {
        boolean hasScheme = calendar.hasScheme();
        boolean isSelected = isSelected(calendar);
        boolean drawScheme = hasScheme;
        if (isSelected) {
            drawScheme = drawSelected(canvas, calendar, x, y, hasScheme) && hasScheme;
        }
        if (drawScheme) {
            // A day whose schemeColor is 0 keeps whatever color the paint last had in this stub,
            // whereas the real CalendarView resets the paint to the theme's scheme color.
            if (calendar.schemeColor != 0) {
                mSchemePaint.setColor(calendar.schemeColor);
            }
            drawScheme(canvas, calendar, x, y, isSelected);
        }
        drawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = (mItems.size() + 6) / 7;
        if (rows == 0) {
            return;
        }
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / rows;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            drawCell(canvas, mItems.get(i), (i % 7) * mItemWidth, (i / 7) * mItemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop
                        && mItemWidth > 0 && mItemHeight > 0) {
                    int index = (int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / mItemWidth));
                    if (index >= 0 && index < mItems.size() && mCalendarView != null) {
                        mCalendarView.onDayClick(mItems.get(index));
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
