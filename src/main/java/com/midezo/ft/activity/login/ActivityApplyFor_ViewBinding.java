/*
 * Binds the apply screen's views into the matching fields of an ActivityApplyFor and later
 * releases them. The constructor looks up each id inside source and assigns the cast view.
 * unbind() then sets every one of those fields back to null before dropping its target, so a
 * second call throws.
 */
package com.midezo.ft.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityApplyFor_ViewBinding<T extends ActivityApplyFor> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityApplyFor_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.cbApplyHave = Utils.findRequiredViewAsType(source, R.id.cb_apply_have, "field 'cbApplyHave'", CheckBox.class);
    target.cbApplyNo = Utils.findRequiredViewAsType(source, R.id.cb_apply_no, "field 'cbApplyNo'", CheckBox.class);
    target.etApplyMoblie = Utils.findRequiredViewAsType(source, R.id.et_apply_moblie, "field 'etApplyMoblie'", EditText.class);
    target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
    target.etApplyReason = Utils.findRequiredViewAsType(source, R.id.et_apply_reason, "field 'etApplyReason'", EditText.class);
    target.tvSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_description_cnfrim, "field 'tvSpaceDescriptionCnfrim'", TextView.class);
    target.llSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Mirrors the constructor field for field, so a new binding needs a matching null here.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.cbApplyHave = null;
    target.cbApplyNo = null;
    target.etApplyMoblie = null;
    target.tvEmbodyUsable = null;
    target.etApplyReason = null;
    target.tvSpaceDescriptionCnfrim = null;
    target.llSpaceDescriptionCnfrim = null;

    // After this, the binding holds no reference to the activity.
    this.target = null;
  }
}
