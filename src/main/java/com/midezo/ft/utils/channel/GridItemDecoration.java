/*
 * Gives every grid item the same offset on all four sides.
 */
package com.midezo.ft.utils.channel;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps in a grid: half the spacing on every side of each item, so neighbours are spacing
 * pixels apart.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A spacing of 10 gives 5 on each side, so neighbours are 10 apart and the outer edges 5.
        // An odd spacing of 9 gives 4 and gaps of 8.
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
