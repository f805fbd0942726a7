/*
 * Draws a plain month grid in which each day cell has a thin border, the day number and, when the
 * status is "1", a price beneath it. Days with no price, or with any other status, are covered in
 * gray. The library calls onPreviewHook to size the circle radius, then for each cell the
 * background hooks followed by onDrawText. The shared library paints are recoloured inside the
 * draw hooks, so colours set there carry over to later cells and frames.
 */
package com.midezo.ft.activity.myself.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.midezo.ft.R;
import com.midezo.ft.utils.CommonUtils;
import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.Calendar;

public class TimePriceMonthView extends MonthView {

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
     * The paints are built once. mSelectedPaint starts at essential_colour, which is also the
     * colour the false branch of onDrawSelected writes back.
     */
    public TimePriceMonthView(Context context) {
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
        mSelectedPaint.setColor(getResources().getColor(R.color.essential_colour));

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
        // The flag picks the fill colour: true gives address_divide and false gives
        // essential_colour. Either way the whole cell is filled. The colour is stored in the
        // shared mSelectedPaint, so it stays set until the next call changes it.
        int cy = top + mItemHeight / 2;

        Log.i("qaz", "onDrawSelected: " + isSelected);
        if (isSelected) {
            mSelectedPaint.setColor(getResources().getColor(R.color.address_divide));
            canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, mSelectedPaint);
        } else {
            mSelectedPaint.setColor(getResources().getColor(R.color.essential_colour));
            canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, mSelectedPaint);

        }
        // Returning false tells the library not to draw the scheme outline on top.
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

        // The constructor sets mSchemePaint to stroke, so this draws an outline circle. The radius
        // is three fifths of the smaller cell side.
        canvas.drawCircle(cx, cy, radius, mSchemePaint);
    }

    @Override
    protected void onPreviewHook() {
        // For a 120 x 100 cell, 100 / 5 = 20 and 20 * 3 = 60, so the circle is 120 px across, as
        // wide as the cell.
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
        int suby = top - mItemHeight / 4;
        // isEnable is false when the intercept listener blocks the day. Such a day falls back to
        // the other-month paint.
        boolean isInRange = isInRange(calendar);
        //是否是合法日期
        boolean isEnable = !onCalendarIntercept(calendar);
        int py = top + mItemHeight / 2;

        canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, borderPaint);

        // The other-month and scheme paints are forced to unified_black on every cell, overriding
        // whatever colour they held before.
        this.mOtherMonthTextPaint.setColor(getResources().getColor(R.color.unified_black));
        this.mSchemeTextPaint.setColor(getResources().getColor(R.color.unified_black));
        if (hasScheme) {
            // No price, or a price with a status other than "1", covers the cell in gray. Status
            // "1" draws "¥" and the price one fifth of the cell height below the day baseline,
            // which is 20 px lower in a 100 px cell.
            if (CommonUtils.isEmpty(calendar.getPrice())) {
                canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, fillPaint);
            } else {

                if (!calendar.getStatus().equals("1")) {
                    canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, fillPaint);
                } else {
                    canvas.drawText("¥" + calendar.getPrice(), cx, baselineY + mItemHeight / 5, mPriceTextPaint);
                }

            }

            // Today's paint wins. Otherwise a day that is in the month, in range and not
            // intercepted uses the scheme paint here, and the current-month paint in the branch
            // below.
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
     * Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5,
     * giving 5 px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
