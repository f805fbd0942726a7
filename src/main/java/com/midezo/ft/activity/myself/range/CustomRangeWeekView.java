/*
 * Draws one week row of the calendar in range-selection mode. onPreviewHook sizes the radius,
 * onDrawSelected joins neighbouring selected days into a rounded band, and onDrawScheme outlines
 * marked days. onDrawText then chooses the paint for the day number. All shapes are centred
 * vertically on the row, because the week hooks receive no top offset.
 */
package com.midezo.ft.activity.myself.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeWeekView;
import com.haibin.calendarview.Calendar;

/**
 * 范围选择周视图
 */
public class CustomRangeWeekView extends RangeWeekView {

    //参与 范围选择的背景
    private int radius;
    public CustomRangeWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // The radius is two fifths of the smaller cell side, so 80 px gives 16 * 2 = 32. The
        // scheme circle is drawn as an outline.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 实现自定义 范围选择背景的效果
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int left, boolean hasScheme, boolean isSelected, boolean isStp) {
        // With left 200 and width 100, cx is 250. When both flags are true the method draws a
        // full-width strip. With only the first flag, it draws a strip from the left edge to the
        // centre plus a circle, rounding the right end. With only the second flag, it draws a
        // strip from the centre to the right edge plus a circle, rounding the left end. With
        // neither flag it draws a lone circle.
        int cx = left + mItemWidth / 2;
        int cy = mItemHeight / 2;


        if (isSelected) {
            if (isStp) {
                canvas.drawRect(left, cy - radius, left + mItemWidth, cy + radius, mSelectedPaint);
            } else {
                canvas.drawRect(left, cy - radius, cx, cy + radius, mSelectedPaint);
                canvas.drawCircle(cx, cy, radius, mSelectedPaint);

            }
        } else {
            if (isStp) {
                canvas.drawRect(cx, cy - radius, left + mItemWidth, cy + radius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        }
        // Returning false keeps the library from also drawing the scheme outline on this day.
        return false;
    }

    /**
     * 选中的背景等样式
     *
     * @param canvas
     * @param calendar
     * @param left
     * @param isSelected
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int left, boolean isSelected) {
        //背景圆形
        int cx = left + mItemWidth / 2;
        int cy = mItemHeight / 2;


        canvas.drawCircle(cx, cy, radius, mSchemePaint);
    }

    /**
     * 日历文字绘画
     *
     * @param canvas
     * @param calendar
     * @param left
     * @param hasScheme
     * @param isSelected
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int left, boolean hasScheme, boolean isSelected) {
        //中心位置
        float baselineY = mTextBaseLine;
        //中心横坐标
        int cx = left + mItemWidth / 2;
        boolean isInRange = isInRange(calendar);

        boolean isEnable = !onCalendarIntercept(calendar);


        // Selected days use the select paint. Otherwise today's paint wins, then a day that is in
        // the month, in range and not intercepted, and every other day gets the other-month paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
