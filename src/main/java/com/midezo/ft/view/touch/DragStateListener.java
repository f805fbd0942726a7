/*
 * Callback for reporting which RecyclerView item holder became selected while dragging.
 */
package com.midezo.ft.view.touch;

import android.support.v7.widget.RecyclerView;

/**
 *拖动监听
 */

public interface DragStateListener {
    void onItemSelected(RecyclerView.ViewHolder viewHolder);
}
