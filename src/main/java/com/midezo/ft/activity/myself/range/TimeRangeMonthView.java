/*
 * Draws a month grid that shows a price under each day with status "1" and grays out days that
 * have no price or another status. onPreviewHook sizes the circle radius. For each cell the
 * library calls onDrawSelected or onDrawScheme to paint the background, then onDrawText to draw
 * the border, the gray cover or the price, and the day number. The paints are created once in the
 * constructor and shared by every cell.
 */
package com.midezo.ft.activity.myself.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.midezo.ft.R;
import com.midezo.ft.utils.CommonUtils;
import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.Calendar;

public class TimeRangeMonthView extends MonthView {

    /**
     * 圆形半径
     */
    private int radius = 0;
    private Paint basePaint = new Paint();
    private Paint sparePaint;
    private Paint reservePaint;
    private Paint borderPaint;
    private Paint fillPaint;
    private int offsetPx;

    /**
     * This constructor sets up the border, fill and scheme paints and leaves mSelectedPaint's
     * colour untouched.
     */
    public TimeRangeMonthView(Context context) {
        super(context);
        basePaint.setAntiAlias(true);
        sparePaint = new Paint();
        basePaint.setAntiAlias(true);
        reservePaint = new Paint();
        basePaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(2);
        fillPaint.setColor(getResources().getColor(R.color.address_divide));
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(0xffEFEFEF);

    }

    /**
     * 点击日历回调
     *
     * @param canvas
     * @param calendar   日历日历
     * @param left       日历卡x起点坐标
     * @param top        日历卡y起点坐标
     * @param isSelected 是否选中日历
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int left, int top, boolean isSelected) {
        //绘制背景
        int cx = left + mItemWidth / 2;
        // Whatever the flag, the whole cell is filled with mSelectedPaint. Returning false tells
        // the library to skip the scheme outline on that day.
        int cy = top + mItemHeight / 2;
        canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, mSelectedPaint);
        return false;
    }

    /**
     * 标记圆圈绘画
     *
     * @param canvas
     * @param calendar
     * @param left
     * @param top
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int left, int top) {
        //绘制背景
        int cx = left + mItemWidth / 2;
        int cy = top + mItemHeight / 2;

        // mSchemePaint is set to stroke in the constructor, so this draws an outline, not a disc.
        canvas.drawCircle(cx, cy, radius, mSchemePaint);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first: a 90 x 90 cell gives 90 / 5 = 18, and 18 * 3 = 54. offsetPx
        // is 3 dp converted to pixels.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 3;
        offsetPx = dpToPx(getContext(), 3);
    }

    /**
     * 日历文字绘画
     *  @param canvas
     * @param calendar
     * @param left
     * @param top
     * @param hasScheme
     * @param isSelected
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int left, int top, boolean hasScheme, boolean isSelected) {
        //中心位置
        float baselineY = mTextBaseLine + top;
        //中心横坐标
        int cx = left + mItemWidth / 2;
        // isEnable is false when the intercept listener blocks the day. Such a day is drawn with
        // the other-month paint.
        boolean isInRange = isInRange(calendar);
        //是否是合法日期
        boolean isEnable = !onCalendarIntercept(calendar);

        canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, borderPaint);

        // Both paints are reset to unified_black on every cell, so their colour is fixed here
        // whatever was set before.
        this.mOtherMonthTextPaint.setColor(getResources().getColor(R.color.unified_black));
        this.mSchemeTextPaint.setColor(getResources().getColor(R.color.unified_black));

        if (hasScheme) {
            // An empty price, or a price with a status other than "1", fills the cell gray. Status
            // "1" shows "¥" and the price one fifth of the cell height below the number, which is
            // 18 px lower in a 90 px cell.
            if (CommonUtils.isEmpty(calendar.getPrice())) {
                canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, fillPaint);
            } else {

                if (!calendar.getStatus().equals("1")) {
                    canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, fillPaint);
                } else {
                    canvas.drawText("¥" + calendar.getPrice(), cx, baselineY + mItemHeight / 5, mPriceTextPaint);
                }

            }

            // Today's paint wins. Otherwise a day in the month, in range and not intercepted uses
            // the scheme paint here, and the current-month paint in the branch below. Every other
            // day gets the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            if (CommonUtils.isEmpty(calendar.getPrice())) {
                canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, fillPaint);
            } else {

                if (!calendar.getStatus().equals("1")) {
                    canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, fillPaint);
                } else {
                    canvas.drawText("¥" + calendar.getPrice(), cx, baselineY + mItemHeight / 5, mPriceTextPaint);
                }

            }

            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }


    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 2 is 6.5, which
     * becomes 6 px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
