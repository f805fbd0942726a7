/*
 * Shows the fragment at one index of a fixed array and hides every other fragment that is already
 * added. Each call runs one transaction that shows or adds the chosen fragment and hides the rest.
 */
package com.midezo.ft.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows one fragment of a fixed set in a container and hides the others. A fragment is added the
 * first time it is shown and kept afterwards.
 */
public class FragmentSwitcher {

    /**
     * The caller's array itself is kept, and an index passed to showFragment refers to a position
     * in it.
     */
    private final Fragment[] fragments;
    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentSwitcher(Fragment[] fragments, FragmentManager fragmentManager, int containerId) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * An index outside the array hides every added fragment and adds none.
     */
    public void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (i == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(containerId, fragment);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // The transaction runs at once, so isAdded() is already true on the next call. It is also
        // allowed after the state is saved, when the change can be lost if the state is restored.
        transaction.commitNowAllowingStateLoss();
    }
}
