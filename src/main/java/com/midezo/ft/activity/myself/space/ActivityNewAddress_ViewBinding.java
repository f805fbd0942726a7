/*
 * Attaches ActivityNewAddress's twenty-one @BindView fields to views in an inflated layout with
 * ButterKnife, and later detaches them. The constructor finds each resource id under source and
 * writes the view into the target's field. unbind() nulls those same fields and drops the target,
 * after which another unbind() throws. Both methods have to list the same fields, or a view would
 * stay referenced after unbinding.
 */
package com.midezo.ft.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityNewAddress_ViewBinding<T extends ActivityNewAddress> implements Unbinder {
  /**
   * Non-null from construction until unbind(), and the null check in unbind() relies on this.
   */
  protected T target;

  @UiThread
  public ActivityNewAddress_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is not found under
    // source or the view is not of the given class, so a renamed or removed layout id fails here
    // at bind time.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvMyselfNewaddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_myself_newaddress_phone, "field 'tvMyselfNewaddressPhone'", TextView.class);
    // The class passed must match the field's declared type in the activity. The phone, location
    // and name "et" views are bound as TextView because their fields are declared that way, and
    // only the door-number view is looked up as an EditText.
    target.etMyselfNewaddressPhone = Utils.findRequiredViewAsType(source, R.id.et_myself_newaddress_phone, "field 'etMyselfNewaddressPhone'", TextView.class);
    target.rlMyselfNewaddressPhone = Utils.findRequiredViewAsType(source, R.id.rl_myself_newaddress_phone, "field 'rlMyselfNewaddressPhone'", RelativeLayout.class);
    target.tvMyselfNewaddressLocation = Utils.findRequiredViewAsType(source, R.id.tv_myself_newaddress_location, "field 'tvMyselfNewaddressLocation'", TextView.class);
    target.etMyselfNewaddressLocation = Utils.findRequiredViewAsType(source, R.id.et_myself_newaddress_location, "field 'etMyselfNewaddressLocation'", TextView.class);
    target.tvMyselfManualLocation = Utils.findRequiredViewAsType(source, R.id.tv_myself_manual_location, "field 'tvMyselfManualLocation'", TextView.class);
    target.rlMyselfNewaddressLocation = Utils.findRequiredViewAsType(source, R.id.rl_myself_newaddress_location, "field 'rlMyselfNewaddressLocation'", RelativeLayout.class);
    target.tvMyselfNewaddressName = Utils.findRequiredViewAsType(source, R.id.tv_myself_newaddress_name, "field 'tvMyselfNewaddressName'", TextView.class);
    target.etMyselfNewaddressName = Utils.findRequiredViewAsType(source, R.id.et_myself_newaddress_name, "field 'etMyselfNewaddressName'", TextView.class);
    target.rlMyselfNewaddressName = Utils.findRequiredViewAsType(source, R.id.rl_myself_newaddress_name, "field 'rlMyselfNewaddressName'", RelativeLayout.class);
    target.tvMyselfNewaddressParticularlocation = Utils.findRequiredViewAsType(source, R.id.tv_myself_newaddress_particularlocation, "field 'tvMyselfNewaddressParticularlocation'", TextView.class);
    target.etMyselfNewaddressParticularlocation = Utils.findRequiredViewAsType(source, R.id.et_myself_newaddress_particularlocation, "field 'etMyselfNewaddressParticularlocation'", EditText.class);
    target.rlMyselfNewaddressParticularlocation = Utils.findRequiredViewAsType(source, R.id.rl_myself_newaddress_particularlocation, "field 'rlMyselfNewaddressParticularlocation'", RelativeLayout.class);
    target.txNewAddressCnfrim = Utils.findRequiredViewAsType(source, R.id.tx_new_address_cnfrim, "field 'txNewAddressCnfrim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvMyselfNewaddressPhone = null;
    target.etMyselfNewaddressPhone = null;
    target.rlMyselfNewaddressPhone = null;
    target.tvMyselfNewaddressLocation = null;
    target.etMyselfNewaddressLocation = null;
    target.tvMyselfManualLocation = null;
    target.rlMyselfNewaddressLocation = null;
    target.tvMyselfNewaddressName = null;
    target.etMyselfNewaddressName = null;
    target.rlMyselfNewaddressName = null;
    target.tvMyselfNewaddressParticularlocation = null;
    target.etMyselfNewaddressParticularlocation = null;
    target.rlMyselfNewaddressParticularlocation = null;
    target.txNewAddressCnfrim = null;

    // Dropping the target ends this object's hold on the activity once its views have been
    // cleared.
    this.target = null;
  }
}
