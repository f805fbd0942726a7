/*
 * Looks up each view the feedback screen uses inside the given root view and assigns it to the
 * matching package-visible field of ActivityCircleFeedback, and unbind sets those same five fields
 * back to null. The constructor runs on the UI thread once the layout exists, and unbind works
 * only once because it clears target.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityCircleFeedback_ViewBinding<T extends ActivityCircleFeedback> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityCircleFeedback_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has the wrong
    // type, so binding stops at the first such view.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tetCommodityEvaluationText = Utils.findRequiredViewAsType(source, R.id.tet_commodity_evaluation_text, "field 'tetCommodityEvaluationText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSaveOne = null;
    target.tetCommodityEvaluationText = null;

    this.target = null;
  }
}
