/*
 * Connects ActivityShareTime's annotated view fields to views found under a given root. The
 * constructor looks up each id in source and stores the typed view in the matching field of
 * target, and unbind clears those fields and the target reference. unbind can succeed only once
 * per instance.
 */
package com.midezo.ft.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityShareTime_ViewBinding<T extends ActivityShareTime> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityShareTime_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.rlShareTimeMonth = Utils.findRequiredViewAsType(source, R.id.rl_share_time_month, "field 'rlShareTimeMonth'", RecyclerView.class);
        target.rlShareTimeWeek = Utils.findRequiredViewAsType(source, R.id.rl_share_time_week, "field 'rlShareTimeWeek'", RecyclerView.class);
    }

    /**
     * A subclass that overrides unbind must call this version so these fields still get cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets target be checked before clearing; a second unbind finds it null and
        // throws.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field drops the activity's references to the views once bindings are
        // cleared.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.tvBaseSave = null;
        target.tvBaseSaveOne = null;
        target.rlShareTimeMonth = null;
        target.rlShareTimeWeek = null;

        // Clearing target is what makes any later unbind call throw.
        this.target = null;
    }
}
