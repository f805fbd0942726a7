/*
 * Connects the view fields of ActivityCancellationOrder to the views in its layout and clears them
 * again. The constructor finds each id under source and stores it in the matching field. unbind
 * sets every field and the stored target to null, and calling it a second time throws
 * IllegalStateException. Each field assigned in the constructor must also be cleared in unbind, so
 * that no views stay reachable once the bindings are released.
 */
package com.midezo.ft.activity.myself.staysingle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

/**
 * The type parameter allows the same binding to fill a subclass of the activity.
 */
public class ActivityCancellationOrder_ViewBinding<T extends ActivityCancellationOrder> implements Unbinder {
    /**
     * target is kept so that unbind knows whose fields to clear; it becomes null afterwards.
     */
    protected T target;

    @UiThread
    public ActivityCancellationOrder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing under source or the view has another type, and
        // the quoted name identifies the field in that error.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvAcncelaitonSelect = Utils.findRequiredViewAsType(source, R.id.tv_acncelaiton_select, "field 'tvAcncelaitonSelect'", TextView.class);
        // This field is looked up as a RelativeLayout, so the view with this id in the layout must
        // be one.
        target.tvMyselfOrderformSeeall = Utils.findRequiredViewAsType(source, R.id.tv_myself_orderform_seeall, "field 'tvMyselfOrderformSeeall'", RelativeLayout.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.etApplyReason = Utils.findRequiredViewAsType(source, R.id.et_apply_reason, "field 'etApplyReason'", EditText.class);
        target.tvSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_description_cnfrim, "field 'tvSpaceDescriptionCnfrim'", TextView.class);
        target.llSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind already cleared target, so a repeated call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.tvBaseSave = null;
        target.tvAcncelaitonSelect = null;
        target.tvMyselfOrderformSeeall = null;
        target.tvBaseSaveOne = null;
        target.etApplyReason = null;
        target.tvSpaceDescriptionCnfrim = null;
        target.llSpaceDescriptionCnfrim = null;

        // Clearing target last makes any further unbind call fail instead of acting on stale
        // fields.
        this.target = null;
    }
}
