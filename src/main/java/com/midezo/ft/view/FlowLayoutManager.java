/*
 * Places items in rows from the left, moving down a row when the next one would cross the right
 * padding. Each layout pass rebuilds every item from position 0 with no scrolling or recycling of
 * offscreen items.
 */
package com.midezo.ft.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right and starts a new row when the next item no longer fits the width,
 * like tags. All items are laid out at once; the list does not scroll by itself, so it belongs in a
 * wrap_content RecyclerView.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items with no layout params of their own wrap their content.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure makes RecyclerView run this layout while measuring, so a wrap_content list
        // grows to the height of all rows.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped first, so the loop below can lay out every position again from
        // the top.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // The first item of a row stays on it even when it is wider than the row.
            if (x + width > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            // Margins are outside the decorated bounds, so the view goes inside them.
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin,
                    x + width - lp.rightMargin, y + height - lp.bottomMargin);
            x += width;
            // A row is as tall as its tallest item, margins included, and the next row starts
            // below it.
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
