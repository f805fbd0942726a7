/*
 * Gives subclasses a fixed setup sequence. View creation is handed to createView, and once the
 * framework reports the view created, six empty hooks run, which a subclass overrides only as it
 * needs.
 */
package com.midezo.ft.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments. The view is the one createView returns (or the one a subclass's own
 * onCreateView returns); once it exists the hooks run in order: initData, initView, initListener,
 * setListener, then the first load, loadNetworkData and loadData.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the inflater is passed on. The container and savedInstanceState are dropped, so
        // createView gets neither the parent nor any saved state.
        return createView(inflater);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super runs before any hook, so the Fragment base class finishes its own handling of the
        // new view first.
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        initListener();
        setListener();
        loadNetworkData();
        loadData();
    }

    /** Returns the fragment's view, inflated once and detached from an earlier parent. */
    public View createView(LayoutInflater inflater) {
        return null;
    }

    public void initData() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void setListener() {
    }

    public void loadNetworkData() {
    }

    public void loadData() {
    }
}
