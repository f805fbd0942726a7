/*
 * Connects ActivityChannelManager's three view fields to views found by id under source, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails with the
 * quoted field name if the id is missing or the view has another type.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityChannelManager_ViewBinding<T extends ActivityChannelManager> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityChannelManager_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_tab_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works once: the first call ends by nulling target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
