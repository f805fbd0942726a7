/*
 * Draws each day cell of a month grid in range-selection mode, with a price under the day number.
 * The library calls onPreviewHook to size the shape radius. For each cell it then calls the
 * background hooks, onDrawSelected or onDrawScheme, followed by onDrawText. onDrawText paints a
 * light border, grays out days that have no price or whose status is not "1", and picks the
 * day-number paint from selection, today, month membership, range and interception. The paints
 * built in the constructor are reused for every cell.
 */
package com.midezo.ft.activity.myself.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.midezo.ft.R;
import com.midezo.ft.utils.CommonUtils;
import com.haibin.calendarview.RangeMonthView;
import com.haibin.calendarview.Calendar;

/**
 * 范围选择月视图
 */
public class CustomRangeMonthView extends RangeMonthView {

    private int radius = 0;
    private Paint basePaint = new Paint();
    private Paint sparePaint;
    private Paint reservePaint;
    private Paint borderPaint;
    private Paint fillPaint;
    private int offsetPx;
    public CustomRangeMonthView(Context context) {
        super(context);
        basePaint.setAntiAlias(true);
        sparePaint = new Paint();
        basePaint.setAntiAlias(true);
        reservePaint = new Paint();
        basePaint.setAntiAlias(true);
        // borderPaint outlines every cell in onDrawText with a 2 px stroke.
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The scheme paint draws an outline circle, not a disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(0xffEFEFEF);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(2);
        // fillPaint is the solid cover that onDrawText puts over days with no price or with a
        // status other than "1".
        fillPaint.setColor(getResources().getColor(R.color.address_divide));
        fillPaint.setStyle(Paint.Style.FILL);

    }


    @Override
    protected void onPreviewHook() {
        // Integer division runs first: for a cell 100 wide and 80 high, 80 / 5 = 16, and 16 * 3 =
        // 48. offsetPx is 3 dp converted to pixels.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 3;
        offsetPx = dpToPx(getContext(), 3);
    }

    /**
     * Every branch paints the same full-width band, 2 * radius tall, centred on the cell. With
     * radius 48 the band is 96 px, taller than an 80 px cell. Returning false tells the library
     * not to draw the scheme outline on this selected day.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int left, int top, boolean hasScheme, boolean isSelected, boolean isStp) {
        int cx = left + mItemWidth / 2;
        int cy = top + mItemHeight / 2;


        //绘制背景
        if (isSelected) {
            if (isStp) {
                canvas.drawRect(left, cy - radius, left + mItemWidth, cy + radius, mSelectedPaint);
            } else {
                canvas.drawRect(left, cy - radius, left + mItemWidth, cy + radius, mSelectedPaint);
            }
        } else {
            if (isStp) {
                canvas.drawRect(left, cy - radius, left + mItemWidth, cy + radius, mSelectedPaint);
            }

            //正常样式
            canvas.drawRect(left, cy - radius, left + mItemWidth, cy + radius, mSelectedPaint);
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int left, int top, boolean isSelected) {
        //背景圆形
        int cx = left + mItemWidth / 2;
        int cy = top + mItemHeight / 2;
        canvas.drawCircle(cx, cy, radius, mSchemePaint);
    }


    /**
     * 日历文字绘画
     *
     * @param canvas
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
        // isEnable is false when the activity's intercept listener blocks the day. Such a day then
        // falls back to the other-month paint.
        boolean isInRange = isInRange(calendar);

        boolean isEnable = !onCalendarIntercept(calendar);


        //日历卡片背景样式
        canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, borderPaint);
        // The shared price paint is reset to red on every cell before any price is drawn.
        mPriceTextPaint.setColor(Color.RED);

        //范围选择样式的实现
        if (isSelected) {

            // A selected day with no price gets no gray cover. With a price, status "1" shows "¥"
            // and the price one fifth of the cell height below the number. Any other status fills
            // the cell gray over the selection band drawn before the text.
            if (!CommonUtils.isEmpty(calendar.getPrice())) {
                if (!calendar.getStatus().equals("1")) {
                    canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, fillPaint);
                } else {
                    canvas.drawText("¥" + calendar.getPrice(), cx, baselineY + mItemHeight / 5, mPriceTextPaint);
                }
            }
            //选中
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            // For unselected days, either no price or a status other than "1" fills the cell gray.
            // Only status "1" shows the price.
            if (CommonUtils.isEmpty(calendar.getPrice())) {
                canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, fillPaint);
            } else {

                if (!calendar.getStatus().equals("1")) {
                    canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, fillPaint);
                } else {
                    canvas.drawText("¥" + calendar.getPrice(), cx, baselineY + mItemHeight / 5, mPriceTextPaint);
                }

            }

            // Today's paint wins. Next comes a day in the shown month that is inside the allowed
            // range and not intercepted. Every other day gets the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);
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
     * Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
     * 0.5, giving 5 px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
