/*
 * Binds the activity's RecyclerView and SmartRefreshLayout fields to views found by ID in a source
 * view, and clears them again on unbind.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityVerticalSliding_ViewBinding<T extends ActivityVerticalSliding> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityVerticalSliding_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the view is missing or of another type.
        target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rvPage2'", RecyclerView.class);
        target.mSmartR = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'mSmartR'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvPage2 = null;
        target.mSmartR = null;

        this.target = null;
    }
}
