/*
 * Assigns the views of ActivityCellphonebinding's layout to its @BindView fields and clears them
 * again. The constructor looks up each id under source with Utils.findRequiredViewAsType, which
 * throws IllegalStateException naming the quoted field if the view is missing or has another type.
 * Field names need not match ids: mView and mCode are bound to the verification-code label and the
 * code input. unbind nulls each field and then the target, so a second call throws rather than
 * repeating the work.
 */
package com.midezo.ft.activity.myself.setting;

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

public class ActivityCellphonebinding_ViewBinding<T extends ActivityCellphonebinding> implements Unbinder {
  /**
   * Stays set from construction until unbind; null afterwards marks that the bindings are gone.
   */
  protected T target;

  @UiThread
  public ActivityCellphonebinding_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvMyselfBindingPhone = Utils.findRequiredViewAsType(source, R.id.tv_myself_binding_phone, "field 'tvMyselfBindingPhone'", EditText.class);
    // The countdown label that handleCountdownMessage writes to; its field name does not follow
    // the id.
    target.mView = Utils.findRequiredViewAsType(source, R.id.tv_myself_binding_verificationcode, "field 'mView'", TextView.class);
    target.rlMyselfBindingVerificationcode = Utils.findRequiredViewAsType(source, R.id.rl_myself_binding_verificationcode, "field 'rlMyselfBindingVerificationcode'", RelativeLayout.class);
    // The code input read by submitBinding and focused after a successful send.
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_myself_binding_verificationcode, "field 'mCode'", EditText.class);
    target.tvMyselfBindingError = Utils.findRequiredViewAsType(source, R.id.tv_myself_binding_error, "field 'tvMyselfBindingError'", TextView.class);
    target.rlMyselfBindingConfirm = Utils.findRequiredViewAsType(source, R.id.rl_myself_binding_confirm, "field 'rlMyselfBindingConfirm'", RelativeLayout.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    // After this, any pending countdown message that reaches the activity would find its views
    // null.
    target.tvMyselfBindingPhone = null;
    target.mView = null;
    target.rlMyselfBindingVerificationcode = null;
    target.mCode = null;
    target.tvMyselfBindingError = null;
    target.rlMyselfBindingConfirm = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;

    // Released last, so the activity is no longer reachable from this binding object.
    this.target = null;
  }
}
