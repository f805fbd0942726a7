/*
 * Reuses FragmentMessage's view and binds this subclass's annotated views onto that same root.
 */
package com.midezo.ft.fragment;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Messages tab of the boss (club) mode: the same hub as the user mode's FragmentMessage, on the
 * same layout, its views bound by FragmentBossMeaasge_ViewBinding.
 */
public class FragmentBossMeaasge extends FragmentMessage {

    @Override
    public View createView(LayoutInflater inflater) {
        View rootView = super.createView(inflater);
        // Binding needs the root that super.createView has just returned, so it can only run after
        // that call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
