/*
 * Adds no behaviour to GridLayoutManager. The constructor passes the span count, orientation and
 * reverse order on unchanged.
 */
package com.midezo.ft.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The grid for RecyclerViews inside a ScrollView, where they must be as tall as all their rows.
 * Given an unbounded height, as a ScrollView gives, RecyclerView's auto-measure lays out and
 * measures every row, so no measuring of its own is needed.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * spanCount is the number of columns for a vertical grid and the number of rows for a
     * horizontal one.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
