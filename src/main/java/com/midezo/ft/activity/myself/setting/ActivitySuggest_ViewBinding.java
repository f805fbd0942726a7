/*
 * Connects the suggestion screen's fields to views in an inflated layout with ButterKnife. The
 * constructor looks up eleven views by resource id and stores each one in the matching field of
 * the target. unbind() later sets those same fields back to null and drops the target, so the two
 * calls form a pair and a second unbind() fails.
 */
package com.midezo.ft.activity.myself.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivitySuggest_ViewBinding<T extends ActivitySuggest> implements Unbinder {
  /**
   * Non-null only between construction and unbind(). Being null afterwards is how unbind() detects
   * a repeated call.
   */
  protected T target;

  @UiThread
  public ActivitySuggest_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is not found
    // under source or the view is not of the given class. A layout change therefore fails here,
    // not later as a null field.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
    target.tetCommodityEvaluationText = Utils.findRequiredViewAsType(source, R.id.tet_commodity_evaluation_text, "field 'tetCommodityEvaluationText'", EditText.class);
    target.etEmbodyTitle = Utils.findRequiredViewAsType(source, R.id.et_embody_title, "field 'etEmbodyTitle'", EditText.class);
    target.txPaymentCnfrim = Utils.findRequiredViewAsType(source, R.id.tx_payment_cnfrim, "field 'txPaymentCnfrim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing the fields lets the views be collected while the target lives on. The guard makes a
    // second call an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvEmbodyUsable = null;
    target.tetCommodityEvaluationText = null;
    target.etEmbodyTitle = null;
    target.txPaymentCnfrim = null;

    this.target = null;
  }
}
