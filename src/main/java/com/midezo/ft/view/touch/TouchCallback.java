/*
 * Drives ItemTouchHelper for a RecyclerView: it picks drag and swipe directions from the layout
 * manager and forwards moves and swipes to a TouchActionListener as adapter positions. Long-press
 * dragging and swiping both start disabled and are turned on through the setters, which
 * BookShelfTouchHelper calls. A null listener turns moves and swipes into no-ops.
 */
package com.midezo.ft.view.touch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * @desc 实现Callback范例
 */

public class TouchCallback extends ItemTouchHelper.Callback {
    private TouchActionListener listener;
    private boolean longPressDragEnabled;
    private boolean swipeEnabled;

    public TouchCallback(TouchActionListener listener) {
        this.listener = listener;
    }

    //通过这个方法标识拖动与滑动的方向：grid可向四个方向拖动，linear沿列表方向拖动、沿垂直方向滑动
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid is tested first because GridLayoutManager extends LinearLayoutManager, and a grid
        // gets drag in all four directions with no swipe flags.
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                    ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
        }
        // Any other layout manager leaves both masks at zero, so items can neither be dragged nor
        // swiped.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        if (listener != null) {
            listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        // false is returned whatever the listener reports, so ItemTouchHelper does not treat the
        // holder as moved to target's position.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        if (listener != null) {
            // A swipe in either allowed direction reports the swiped item's adapter position.
            listener.onFirstClassSelected(holder.getAdapterPosition());
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        //返回true时，可以长按进行拖拽。
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        //返回true时，可以滑动Item。
        return swipeEnabled;
    }

    public void setLongPressDragEnabled(boolean b) {
        this.longPressDragEnabled = b;
    }

    public void setItemViewSwipeEnabled(boolean b) {
        this.swipeEnabled = b;
    }

}
