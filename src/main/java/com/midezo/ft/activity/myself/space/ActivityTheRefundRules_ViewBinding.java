/*
 * Connects ActivityTheRefundRules's annotated view fields to the views found under a source view,
 * and clears them again. The constructor assigns eleven fields, each by id and type. unbind sets
 * the same eleven fields to null and then drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.midezo.ft.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityTheRefundRules_ViewBinding<T extends ActivityTheRefundRules> implements Unbinder {
  /**
   * Held only between construction and unbind.
   */
  protected T target;

  @UiThread
  public ActivityTheRefundRules_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in its message, when the id is absent
    // under source or the view is not of the stated class. etSpaceName and etSpaceTitle are bound
    // as TextView, matching the fields' declared type.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.etSpaceName = Utils.findRequiredViewAsType(source, R.id.et_space_name, "field 'etSpaceName'", TextView.class);
    target.etSpaceTitle = Utils.findRequiredViewAsType(source, R.id.et_space_title, "field 'etSpaceTitle'", TextView.class);
    target.tvSpaceNameCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_name_cnfrim, "field 'tvSpaceNameCnfrim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so the activity no longer reaches these
    // views after unbind. Adding a binding means adding a line in both places.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.etSpaceName = null;
    target.etSpaceTitle = null;
    target.tvSpaceNameCnfrim = null;

    this.target = null;
  }
}
