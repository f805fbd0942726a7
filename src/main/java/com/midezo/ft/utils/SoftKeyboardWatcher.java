package com.midezo.ft.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Infers soft keyboard visibility from how much of the root view's height the visible window frame
 * has lost, and notifies listeners only on a change.
 */
public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener{

	private final View rootView;
	private boolean keyboardShown;
	private int keyboardHeight;
	private final List<KeyboardStateListener> listeners = new LinkedList<KeyboardStateListener>();

	/**
	 * Manually set keyboard visibility state.
	 */
	public void setKeyboardShown(boolean shown) {
		// Changes the stored state without notifying anyone. The next layout pass compares against
		// this value.
		this.keyboardShown = shown;
	}

	/**
	 * @return true if keyboard is shown.
	 */
	public boolean isKeyboardShown() {
		return keyboardShown;
	}

	/**
	 * @return keyboard height in pixels. Keyboard height is known after first
	 *         appearance on the screen. Return 0 if keyboard wasn't shown yet.
	 */
	public int getKeyboardHeight() {
		// Holds the height from the last show. It is not reset when the keyboard hides.
		return keyboardHeight;
	}

	public SoftKeyboardWatcher(View rootView, boolean initialKeyboardShown) {
		this.rootView = rootView;
		this.keyboardShown = initialKeyboardShown;
		// Registers itself on construction, so changes are detected from the next global layout
		// onward.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	/**
	 * Assume keyboard is hidden at first.
	 */
	public SoftKeyboardWatcher(View rootView) {
		this(rootView, false);
	}

	/**
	 * Add KeyboardStateListener to the listeners list.
	 *
	 * @param listener
	 *            {@link KeyboardStateListener} object.
	 */
	public void addListener(KeyboardStateListener listener) {
		listeners.add(listener);
	}

	/**
	 * Remove KeyboardStateListener from the listeners list.
	 *
	 * @param listener
	 *            {@link KeyboardStateListener} object.
	 */
	public void removeListener(KeyboardStateListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		// r will be populated with the coordinates of your view that area still
		// visible.
		rootView.getWindowVisibleDisplayFrame(r);

		// Example: root height 1920 and visible frame 1100 give 820. The status bar and any other
		// reserved area are counted too.
		final int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);

		// Fixed 500 px threshold. A difference of exactly 500 changes nothing in either state.
		if (!keyboardShown && heightDiff > 500) {
			/* Check whether keyboard visibility state has really changed */
			keyboardShown = true;
			notifyShown(heightDiff);
		} else if (keyboardShown && heightDiff < 500) {
			/* Check whether keyboard visibility state has really changed */
			keyboardShown = false;
			notifyHidden();
		}
	}

	private void notifyShown(int keyboardHeight) {
		/* Save keyboard height each time keyboard is shown */
		this.keyboardHeight = keyboardHeight;

		// Null entries are skipped. Adding or removing a listener from inside a callback would
		// throw ConcurrentModificationException on this LinkedList.
		for (KeyboardStateListener listener : listeners) {
			if (listener != null) {
				listener.onKeyboardShown(keyboardHeight);
			}
		}
	}

	private void notifyHidden() {
		for (KeyboardStateListener listener : listeners) {
			if (listener != null) {
				listener.onKeyboardHidden();
			}
		}
	}

	/**
	 * Implement this interface to get notified about keyboard state changes.
	 */
	public interface KeyboardStateListener {
		void onKeyboardShown(int keyboardHeight);

		void onKeyboardHidden();
	}
}
