/*
 * Connects the bed-type screen's fields to the views in its layout and later releases them. The
 * constructor looks up each view id under the source view and writes the view into the target's
 * package-visible field. unbind sets all of those fields back to null. unbind may be called only
 * once per binding.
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

public class ActivitySpaceDedClass_ViewBinding<T extends ActivitySpaceDedClass> implements Unbinder {
    protected T target;

    @UiThread
    public ActivitySpaceDedClass_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name is used in that error message.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.tvDedClassOne = Utils.findRequiredViewAsType(source, R.id.tv_ded_class_one, "field 'tvDedClassOne'", TextView.class);
        target.tvDedClassTwo = Utils.findRequiredViewAsType(source, R.id.tv_ded_class_two, "field 'tvDedClassTwo'", TextView.class);
        target.tvDedClassThree = Utils.findRequiredViewAsType(source, R.id.tv_ded_class_three, "field 'tvDedClassThree'", TextView.class);
        target.rlDedClassListOne = Utils.findRequiredViewAsType(source, R.id.rl_ded_class_list_one, "field 'rlDedClassListOne'", RecyclerView.class);
        target.rlDedClassListTwo = Utils.findRequiredViewAsType(source, R.id.rl_ded_class_list_two, "field 'rlDedClassListTwo'", RecyclerView.class);
        target.rlDedClassListThree = Utils.findRequiredViewAsType(source, R.id.rl_ded_class_list_three, "field 'rlDedClassListThree'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call clears the target reference at
        // its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.tvBaseSave = null;
        target.tvBaseSaveOne = null;
        target.tvDedClassOne = null;
        target.tvDedClassTwo = null;
        target.tvDedClassThree = null;
        target.rlDedClassListOne = null;
        target.rlDedClassListTwo = null;
        target.rlDedClassListThree = null;

        // Dropping the reference releases the hold on the activity and marks this binding as
        // already unbound.
        this.target = null;
    }
}
