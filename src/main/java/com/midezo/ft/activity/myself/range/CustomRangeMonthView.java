package com.midezo.ft.activity.myself.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.midezo.ft.R;
import com.midezo.ft.utils.CommonUtils;
import com.haibin.calendarview.RangeMonthView;
import com.haibin.calendarview.c_2;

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
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        n.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(0xffEFEFEF);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(2);
        fillPaint.setColor(getResources().getColor(R.color.address_divide));
        fillPaint.setStyle(Paint.Style.FILL);

    }


    @Override
    protected void a() {
        // Integer division happens before the multiply, so the radius steps in multiples of 3.
        // With min(y, x) = 98 it is 98 / 5 * 3 = 19 * 3 = 57. Any value below 5 gives 0.
        radius = Math.min(y, x) / 5 * 3;
        // At density 3.0 this is 9 px. It is recomputed every time a() runs.
        offsetPx = dpToPx(getContext(), 3);
    }

    @Override
    protected boolean a(Canvas canvas, c_2 calendar, int left, int top, boolean hasScheme, boolean isSelected, boolean isStp) {
        int cx = left + y / 2;
        int cy = top + x / 2;


        //绘制背景
        if (isSelected) {
            if (isStp) {
                // The band spans the full cell width and is 2 * radius tall, centred on cy. Every
                // branch below draws this same rectangle with o.
                canvas.drawRect(left, cy - radius, left + y, cy + radius, o);
            } else {
                canvas.drawRect(left, cy - radius, left + y, cy + radius, o);
            }
        } else {
            if (isStp) {
                canvas.drawRect(left, cy - radius, left + y, cy + radius, o);
            }

            //正常样式
            canvas.drawRect(left, cy - radius, left + y, cy + radius, o);
        }
        return false;
    }

    @Override
    protected void a(Canvas canvas, c_2 calendar, int left, int top, boolean isSelected) {
        //背景圆形
        int cx = left + y / 2;
        int cy = top + x / 2;
        canvas.drawCircle(cx, cy, radius, n);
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
    protected void a(Canvas canvas, c_2 calendar, int left, int top, boolean hasScheme, boolean isSelected) {

        //中心位置
        float baselineY = z + top;
        //中心横坐标
        int cx = left + y / 2;
        boolean isInRange = d(calendar);

        boolean isEnable = !c(calendar);


        //日历卡片背景样式
        canvas.drawRect(left, top, left + y, top + x, borderPaint);
        // u is recoloured on every cell draw, so any colour set on u elsewhere does not last into
        // the price text.
        u.setColor(Color.RED);

        //范围选择样式的实现
        if (isSelected) {

            // When a() is non-empty, c() is dereferenced directly, so it must not be null. Only
            // c() equal to "1" shows the price. Any other value fills the cell instead.
            if (!CommonUtils.isEmpty(calendar.a())) {
                if (!calendar.c().equals("1")) {
                    canvas.drawRect(left, top, left + y, top + x, fillPaint);
                } else {
                    // The price sits x / 5 below the day number's baseline. With x = 100 that is
                    // 20 px lower.
                    canvas.drawText("¥" + calendar.a(), cx, baselineY + x / 5, u);
                }
            }
            //选中
            canvas.drawText(String.valueOf(calendar.i()), cx, baselineY, q);
        } else if (hasScheme) {
            // Unlike the selected branch, an empty a() here fills the cell instead of leaving it
            // blank.
            if (CommonUtils.isEmpty(calendar.a())) {
                canvas.drawRect(left, top, left + y, top + x, fillPaint);
            } else {

                if (!calendar.c().equals("1")) {
                    canvas.drawRect(left, top, left + y, top + x, fillPaint);
                } else {
                    canvas.drawText("¥" + calendar.a(), cx, baselineY + x / 5, u);
                }

            }

            // k() wins over everything else. Paint p is used only when j(), isInRange and isEnable
            // all hold. Otherwise i is used.
            canvas.drawText(String.valueOf(calendar.i()), cx, baselineY,
                    calendar.k() ? r
                            : calendar.j() && isInRange && isEnable ? p : i);
        } else {
            if (CommonUtils.isEmpty(calendar.a())) {
                canvas.drawRect(left, top, left + y, top + x, fillPaint);
            } else {

                if (!calendar.c().equals("1")) {
                    canvas.drawRect(left, top, left + y, top + x, fillPaint);
                } else {
                    canvas.drawText("¥" + calendar.a(), cx, baselineY + x / 5, u);
                }

            }
            canvas.drawText(String.valueOf(calendar.i()), cx, baselineY,
                    calendar.k() ? r :
                            calendar.j() && isInRange && isEnable ? h : i);
        }
    }


    /**
     * The + 0.5f rounds to the nearest pixel before truncation. For example, 3 dp at density 2.625
     * gives 7.875 + 0.5 = 8.375, which becomes 8.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
