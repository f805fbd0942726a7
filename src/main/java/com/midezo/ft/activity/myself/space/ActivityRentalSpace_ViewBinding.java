/*
 * Attaches ActivityRentalSpace's views to its fields by id and detaches them in unbind. Each
 * lookup is required and typed, so the two option images must be ImageViews in this layout. unbind
 * nulls all seven fields and then the target, so a second call throws.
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

public class ActivityRentalSpace_ViewBinding<T extends ActivityRentalSpace> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityRentalSpace_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // These ids match the payment screen's but are cast to ImageView, as this screen's fields
    // declare.
    target.llSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'", ImageView.class);
    target.llSpaceDescriptionCopy = Utils.findRequiredViewAsType(source, R.id.ll_space_description_copy, "field 'llSpaceDescriptionCopy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.view = null;
    target.llSpaceDescriptionCnfrim = null;
    target.llSpaceDescriptionCopy = null;

    // Clearing the target releases the activity and makes any later unbind fail at once.
    this.target = null;
  }
}
