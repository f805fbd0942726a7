/*
 * Attaches the views of ActivitySpaceName's layout to its @BindView fields and later detaches
 * them. The constructor looks up each id under the root view and assigns the cast result to the
 * target. unbind sets the same fields to null and clears target, so it can run only once.
 */
package com.midezo.ft.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivitySpaceName_ViewBinding<T extends ActivitySpaceName> implements Unbinder {
    /**
     * The activity being bound; it is null once unbind has run.
     */
    protected T target;

    /**
     * findRequiredViewAsType throws if an id is missing under source or its view is not of the
     * requested class, quoting the field name in the message. So every id used here has to be
     * present in the layout the activity sets.
     */
    @UiThread
    public ActivitySpaceName_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.tvSpaceName = Utils.findRequiredViewAsType(source, R.id.tv_space_name, "field 'tvSpaceName'", TextView.class);
        target.etSpaceName = Utils.findRequiredViewAsType(source, R.id.et_space_name, "field 'etSpaceName'", EditText.class);
        target.tvSpaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_title, "field 'tvSpaceTitle'", TextView.class);
        target.etSpaceTitle = Utils.findRequiredViewAsType(source, R.id.et_space_title, "field 'etSpaceTitle'", EditText.class);
        target.tvSpaceNameCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_name_cnfrim, "field 'tvSpaceNameCnfrim'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Second and later calls throw because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields keeps the activity from holding the views after unbinding.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.tvBaseSave = null;
        target.tvBaseSaveOne = null;
        target.tvSpaceName = null;
        target.etSpaceName = null;
        target.tvSpaceTitle = null;
        target.etSpaceTitle = null;
        target.tvSpaceNameCnfrim = null;

        this.target = null;
    }
}
