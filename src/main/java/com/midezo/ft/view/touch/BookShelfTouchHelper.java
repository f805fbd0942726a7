package com.midezo.ft.view.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * @desc 书架ItemTouchHelper
 */

public class BookShelfTouchHelper extends ItemTouchHelper {
    /**
     * Kept so the enable switches below reach the same callback the base helper was built with.
     */
    private TouchCallback mCallback;

    /**
     * Creates an ItemTouchHelper that will work with the given Callback.
     * <p>
     * You can attach ItemTouchHelper to a RecyclerView via
     * {@link #attachToRecyclerView(RecyclerView)}. Upon attaching, it will add an item decoration,
     * an onItemTouchListener and a Child attach / detach listener to the RecyclerView.
     *
     * @param callback The Callback which controls the behavior of this touch helper.
     */
    public BookShelfTouchHelper(TouchCallback callback) {
        super(callback);
        mCallback = callback;
    }

    //开始拖拽
    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        super.startDrag(viewHolder);
    }

    //处理长按拖拽开关状态
    public void setLongPressDragEnabled(boolean enabled) {
        // Changes the flag the callback returns from isLongPressDragEnabled, so it applies to the
        // next long press.
        mCallback.setLongPressDragEnabled(enabled);
    }

    //处理滑动开关状态
    public void setSwipeEnabled(boolean enabled) {
        mCallback.setItemViewSwipeEnabled(enabled);
    }
}
