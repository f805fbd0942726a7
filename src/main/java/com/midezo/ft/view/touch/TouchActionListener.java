/*
 * Receives drag moves and swipes that TouchCallback forwards as adapter positions.
 */
package com.midezo.ft.view.touch;

/**
 *拖拽回调
 */

public interface TouchActionListener {

    boolean onItemMoved(int fromPosition, int toPosition);

    void onFirstClassSelected(int position);
}
