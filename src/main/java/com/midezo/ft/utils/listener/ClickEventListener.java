/*
 * A callback for one list item that passes its position and an id string.
 */
package com.midezo.ft.utils.listener;

/**
 * A tap on an item of a list, e.g. the delete button of a swipe menu: the item's position and the
 * id of what it shows.
 */
public interface ClickEventListener {

    void onItemClick(int position, String id);
}
