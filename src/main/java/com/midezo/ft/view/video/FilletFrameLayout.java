/*
 * Frame layout that clips its children to a rounded rectangle with 5 dp corners before drawing
 * them.
 */
package com.midezo.ft.view.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.midezo.ft.utils.CommonUtils;

public class FilletFrameLayout extends FrameLayout {
    public FilletFrameLayout(@NonNull Context context) {
        super(context);
    }

    public FilletFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FilletFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        // The path is rebuilt on every draw from the measured size, so it follows resizes; for
        // example, a 300x200 view clips to that box with 5 dp radii.
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), CommonUtils.dpToPx(getContext(), 5.0F), CommonUtils.dpToPx(getContext(), 5.0F), Path.Direction.CW);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Clipping happens in dispatchDraw, so only the children are rounded; View.draw paints the
        // layout's own background earlier, and it stays unclipped.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
