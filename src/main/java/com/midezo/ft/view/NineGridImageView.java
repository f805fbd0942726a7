/*
 * Turns a list of items into square image cells. setImagesData picks the column count from the
 * item count, has the ImageLoader adapter create and load one ImageView per item, and then
 * requests layout. onMeasure sizes each cell from the width and the column count and makes the
 * view as tall as its rows. onLayout places the cells row by row through the same cellSize, so
 * both passes depend on the columns value that setImagesData last set.
 */
package com.midezo.ft.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midezo.ft.adapter.ImageLoader;

import java.util.List;

/**
 * Square grid of up to nine images, as in a group avatar: one image fills the view, two to four
 * take two columns, five to nine take three. The adapter creates and loads each cell.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_COUNT = 9;

    /**
     * Gap between cells, in pixels.
     */
    private final int gap;
    /**
     * Must be set before setImagesData, which calls it for every cell.
     */
    private ImageLoader<T> adapter;
    private List<T> images;
    /**
     * Stays 0 until setImagesData sees data. Measure and layout only divide by it once children
     * exist, and that happens only after it has been set.
     */
    private int columns;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Two density-independent pixels, truncated; for example, density 3 gives 6 px.
        gap = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ImageLoader<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Replaces the cells. Only the first nine images are shown; setAdapter must have been called.
     */
    public void setImagesData(List<T> data) {
        // Old cells are dropped first, so null or empty data leaves the view empty.
        removeAllViews();
        images = data;
        if (data == null || data.isEmpty()) {
            return;
        }
        int count = Math.min(data.size(), MAX_COUNT);
        // For example, 1 item fills the whole width, 4 items give 2 columns in 2 rows, and 5 items
        // give 3 columns in 2 rows.
        columns = count == 1 ? 1 : (count <= 4 ? 2 : 3);
        for (int i = 0; i < count; i++) {
            ImageView imageView = adapter.createImageView(getContext());
            // Cells are added in data order, and onLayout maps that order to row-major positions.
            addView(imageView);
            adapter.load(getContext(), imageView, data.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // With no cells, the view is only as tall as its vertical padding.
        if (count == 0) {
            setMeasuredDimension(width, getPaddingTop() + getPaddingBottom());
            return;
        }
        int cell = cellSize(width);
        // Ceiling division: 5 cells in 3 columns give 2 rows.
        int rows = (count + columns - 1) / columns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Example: width 300, no padding, gap 6 and 3 columns give cell = (300 - 12) / 3 = 96, so
        // 5 cells make the view 2 * 96 + 6 = 198 px high.
        setMeasuredDimension(width, getPaddingTop() + getPaddingBottom() + rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Sizes the cells from the width the view was laid out at, which matches onMeasure when
        // the parent keeps the measured width.
        int cell = cellSize(r - l);
        for (int i = 0; i < count; i++) {
            // Cell i goes to column i % columns and row i / columns; for example, with 3 columns
            // the fifth cell (i = 4) lands in column 1, row 1.
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    private int cellSize(int width) {
        // Integer division drops the leftover pixels, which stay empty at the right edge.
        return (width - getPaddingLeft() - getPaddingRight() - (columns - 1) * gap) / columns;
    }
}
