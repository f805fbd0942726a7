/*
 * Connects the five view fields of ActivityActionFillInformation to views under a given root view
 * and clears them again. The constructor looks up each id and casts the view to the field's type.
 * unbind nulls every field and drops the target, so calling it a second time throws.
 */
package com.midezo.ft.activity.action;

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

public class ActivityActionFillInformation_ViewBinding<T extends ActivityActionFillInformation> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityActionFillInformation_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view has a different type. The
    // quoted text names the field in that error.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rlFillInformationInfo = Utils.findRequiredViewAsType(source, R.id.rl_fill_information_info, "field 'rlFillInformationInfo'", RecyclerView.class);
    target.rlFillInformationMenus = Utils.findRequiredViewAsType(source, R.id.rl_fill_information_menus, "field 'rlFillInformationMenus'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is refused because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rlFillInformationInfo = null;
    target.rlFillInformationMenus = null;

    // Dropping the reference releases the activity and marks this binding as used up.
    this.target = null;
  }
}
