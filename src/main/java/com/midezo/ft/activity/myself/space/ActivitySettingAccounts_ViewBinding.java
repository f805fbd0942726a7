/*
 * Connects ActivitySettingAccounts' fields to the views of its layout and disconnects them again.
 * The constructor finds each id under source, checks that the view is the field's widget type
 * (EditText, CheckBox, ImageView or TextView) and assigns it, so the activity's fields must be
 * reachable from this package. unbind nulls all fourteen fields and then the target, and calling
 * it again throws.
 */
package com.midezo.ft.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivitySettingAccounts_ViewBinding<T extends ActivitySettingAccounts> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitySettingAccounts_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another class fails here with a
    // message naming the field, before any click handler runs.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.etPaymentName = Utils.findRequiredViewAsType(source, R.id.et_payment_name, "field 'etPaymentName'", EditText.class);
    target.tvPaymentNumber = Utils.findRequiredViewAsType(source, R.id.tv_payment_number, "field 'tvPaymentNumber'", TextView.class);
    target.etPaymentNumber = Utils.findRequiredViewAsType(source, R.id.et_payment_number, "field 'etPaymentNumber'", EditText.class);
    // Both type boxes must be CheckBoxes, because the activity attaches OnCheckedChangeListener to
    // them.
    target.ivPaymentNumberType = Utils.findRequiredViewAsType(source, R.id.iv_payment_number_type, "field 'ivPaymentNumberType'", CheckBox.class);
    target.ivPaymentNumberTypeTwo = Utils.findRequiredViewAsType(source, R.id.iv_payment_number_type_two, "field 'ivPaymentNumberTypeTwo'", CheckBox.class);
    target.etPaymentNumberMoblie = Utils.findRequiredViewAsType(source, R.id.et_payment_number_moblie, "field 'etPaymentNumberMoblie'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.etPaymentName = null;
    target.tvPaymentNumber = null;
    target.etPaymentNumber = null;
    target.ivPaymentNumberType = null;
    target.ivPaymentNumberTypeTwo = null;
    target.etPaymentNumberMoblie = null;

    // Clearing the target lets the activity be collected after it is destroyed.
    this.target = null;
  }
}
