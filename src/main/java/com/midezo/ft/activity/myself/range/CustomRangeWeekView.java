package com.midezo.ft.activity.myself.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeWeekView;
import com.haibin.calendarview.c_2;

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
    protected void a() {
        // The factor here is two fifths, smaller than the three fifths used by the month views.
        // With min(y, x) = 100 it is 20 * 2 = 40.
        radius = Math.min(y, x) / 5 * 2;
        // n is switched to stroke style here, so the circle drawn with it is an outline.
        n.setStyle(Paint.Style.STROKE);
    }

    /**
     * 实现自定义 范围选择背景的效果
     */
    @Override
    protected boolean a(Canvas canvas, c_2 calendar, int left, boolean hasScheme, boolean isSelected, boolean isStp) {
        int cx = left + y / 2;
        // There is no top offset, so every cell is centred vertically at x / 2.
        int cy = x / 2;


        if (isSelected) {
            if (isStp) {
                canvas.drawRect(left, cy - radius, left + y, cy + radius, o);
            } else {
                // The band runs from the left edge to the centre, and the circle rounds off its
                // right end.
                canvas.drawRect(left, cy - radius, cx, cy + radius, o);
                canvas.drawCircle(cx, cy, radius, o);

            }
        } else {
            if (isStp) {
                // The band runs from the centre to the right edge, and the circle drawn next
                // rounds off its left end.
                canvas.drawRect(cx, cy - radius, left + y, cy + radius, o);
            }
            canvas.drawCircle(cx, cy, radius, o);
        }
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
    protected void a(Canvas canvas, c_2 calendar, int left, boolean isSelected) {
        //背景圆形
        int cx = left + y / 2;
        int cy = x / 2;


        canvas.drawCircle(cx, cy, radius, n);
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
    protected void a(Canvas canvas, c_2 calendar, int left, boolean hasScheme, boolean isSelected) {
        //中心位置
        float baselineY = z;
        //中心横坐标
        int cx = left + y / 2;
        boolean isInRange = d(calendar);

        boolean isEnable = !c(calendar);


        // All three branches draw only the day number. The paint is picked by selection, scheme
        // and the k()/j() checks.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.i()), cx, baselineY, q);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.i()), cx, baselineY,
                    calendar.k() ? r
                            : calendar.j() && isInRange && isEnable ? p : i);
        } else {
            canvas.drawText(String.valueOf(calendar.i()), cx, baselineY,
                    calendar.k() ? r :
                            calendar.j() && isInRange && isEnable ? h : i);
        }
    }
}
