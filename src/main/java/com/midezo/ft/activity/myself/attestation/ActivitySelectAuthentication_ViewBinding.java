/*
 * Wires the view fields of an ActivitySelectAuthentication to the views of its layout, and later
 * clears them. The constructor looks up each of the thirteen views by resource id under the given
 * root view and assigns it to the matching field of the target. unbind sets the same fields back
 * to null and drops the target, so unbind can succeed only once per binding.
 */
package com.midezo.ft.activity.myself.attestation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

/**
 * T lets the same binding serve ActivitySelectAuthentication or any subclass of it, since only the
 * fields that class declares are touched.
 */
public class ActivitySelectAuthentication_ViewBinding<T extends ActivitySelectAuthentication> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread. source is the root view whose subtree holds every id below, and a
   * missing id or a view of another class makes the lookup throw, naming the field in the message.
   */
  @UiThread
  public ActivitySelectAuthentication_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.cbSelectAuthenticationOne = Utils.findRequiredViewAsType(source, R.id.cb_select_authentication_one, "field 'cbSelectAuthenticationOne'", CheckBox.class);
    target.rlPersonageBg = Utils.findRequiredViewAsType(source, R.id.rl_personage_bg, "field 'rlPersonageBg'", RelativeLayout.class);
    target.cbSelectAuthenticationTwo = Utils.findRequiredViewAsType(source, R.id.cb_select_authentication_two, "field 'cbSelectAuthenticationTwo'", CheckBox.class);
    target.rlCompanyBg = Utils.findRequiredViewAsType(source, R.id.rl_company_bg, "field 'rlCompanyBg'", RelativeLayout.class);
    target.txRealNameIdentityCnfrim = Utils.findRequiredViewAsType(source, R.id.tx_real_name_identity_cnfrim, "field 'txRealNameIdentityCnfrim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here, because the first one nulled this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.cbSelectAuthenticationOne = null;
    target.rlPersonageBg = null;
    target.cbSelectAuthenticationTwo = null;
    target.rlCompanyBg = null;
    target.txRealNameIdentityCnfrim = null;

    this.target = null;
  }
}
