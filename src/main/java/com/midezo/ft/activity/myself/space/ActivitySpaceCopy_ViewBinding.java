/*
 * Connects ActivitySpaceCopy's annotated view fields to views found under a given root. The
 * constructor looks up each id in source and assigns the view to the matching field of target, and
 * unbind nulls those fields and the target reference. unbind can succeed only once per instance.
 */
package com.midezo.ft.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivitySpaceCopy_ViewBinding<T extends ActivitySpaceCopy> implements Unbinder {
    protected T target;

    @UiThread
    public ActivitySpaceCopy_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        // The field is declared as a plain View, so this lookup needs no type argument.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.rlSpaceMyslef = Utils.findRequiredViewAsType(source, R.id.rl_space_myslef, "field 'rlSpaceMyslef'", RecyclerView.class);
        target.rlActivityMain = Utils.findRequiredViewAsType(source, R.id.rl_activity_main, "field 'rlActivityMain'", RelativeLayout.class);
    }

    /**
     * A subclass that overrides unbind must call this version so these fields are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets target be checked first; a second unbind finds it null and throws.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every bound field is set back to null, so the activity keeps no references to these
        // views after unbinding.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.ivBasePlus = null;
        target.tvBaseSave = null;
        target.tvBaseSaveOne = null;
        target.view = null;
        target.rlSpaceMyslef = null;
        target.rlActivityMain = null;

        // Clearing target is what makes any later unbind call throw.
        this.target = null;
    }
}
