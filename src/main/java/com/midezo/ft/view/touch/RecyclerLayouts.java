/*
 * Static helpers that give a RecyclerView a fresh layout manager: a non-reversed vertical or
 * horizontal list, or a vertical grid.
 */
package com.midezo.ft.view.touch;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerLayouts {

    public static void setLinearVertical(Context context, RecyclerView recyclerView) {

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public static void setLinearHorizontal(Context context, RecyclerView recyclerView) {

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * spanCount sets the number of columns, and because the result is a GridLayoutManager,
     * TouchCallback lets its items be dragged in all four directions.
     */
    public static void setGrid(Context context, int spanCount, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));

    }


}
