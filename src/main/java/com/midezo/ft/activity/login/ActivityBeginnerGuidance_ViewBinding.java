/*
 * Binds and releases the twelve view fields of ActivityBeginnerGuidance for ButterKnife. The
 * constructor finds and casts each id under the source view, and unbind nulls them all and then
 * drops the target.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Created when ButterKnife.bind(this) runs in ActivityBeginnerGuidance.initData, with the activity
 * as both target and source.
 */
public class ActivityBeginnerGuidance_ViewBinding<T extends ActivityBeginnerGuidance> implements Unbinder {
  /**
   * Stays set until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ActivityBeginnerGuidance_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // has another view type.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvApplyHead = Utils.findRequiredViewAsType(source, R.id.tv_apply_head, "field 'tvApplyHead'", RoundedImageView.class);
    target.ivApplyHead = Utils.findRequiredViewAsType(source, R.id.iv_apply_head, "field 'ivApplyHead'", ImageView.class);
    target.etApplyMoblie = Utils.findRequiredViewAsType(source, R.id.et_apply_moblie, "field 'etApplyMoblie'", EditText.class);
    target.cbApplyHave = Utils.findRequiredViewAsType(source, R.id.cb_apply_have, "field 'cbApplyHave'", CheckBox.class);
    target.cbApplyNo = Utils.findRequiredViewAsType(source, R.id.cb_apply_no, "field 'cbApplyNo'", CheckBox.class);
    target.tvSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_description_cnfrim, "field 'tvSpaceDescriptionCnfrim'", TextView.class);
    target.llSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'", LinearLayout.class);
    target.llBrglayout = Utils.findRequiredViewAsType(source, R.id.ll_beg_layout, "field 'llBrglayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field lets the activity stop holding its views after unbind.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.tvApplyHead = null;
    target.ivApplyHead = null;
    target.etApplyMoblie = null;
    target.cbApplyHave = null;
    target.cbApplyNo = null;
    target.tvSpaceDescriptionCnfrim = null;
    target.llSpaceDescriptionCnfrim = null;
    target.llBrglayout = null;

    this.target = null;
  }
}
