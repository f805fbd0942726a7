/*
 * Binds and clears the nine view fields of an ActivitySelectId. The constructor resolves each id
 * under the source view and stores the view in the target's field. unbind nulls those fields and
 * the stored target, so calling unbind twice throws IllegalStateException.
 */
package com.midezo.ft.activity.myself.attestation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivitySelectId_ViewBinding<T extends ActivitySelectId> implements Unbinder {
  protected T target;

  /**
   * A missing id, or a view whose class does not match, makes the lookup throw with the quoted
   * field name in the message, so the layout must contain all nine ids.
   */
  @UiThread
  public ActivitySelectId_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.rlPersonageBg = Utils.findRequiredViewAsType(source, R.id.rl_personage_bg, "field 'rlPersonageBg'", RelativeLayout.class);
    target.rlCompanyBg = Utils.findRequiredViewAsType(source, R.id.rl_company_bg, "field 'rlCompanyBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.rlPersonageBg = null;
    target.rlCompanyBg = null;

    // Clearing the target last is what makes a later unbind fail the null check above.
    this.target = null;
  }
}
