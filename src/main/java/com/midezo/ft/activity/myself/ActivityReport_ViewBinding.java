/*
 * Connects the five view fields of ActivityReport to views under an inflated root and nulls them
 * again in unbind. Each required lookup throws if its id is missing or has the wrong type.
 */
package com.midezo.ft.activity.myself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityReport_ViewBinding<T extends ActivityReport> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeat call.
   */
  protected T target;

  @UiThread
  public ActivityReport_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvReportConfirm = Utils.findRequiredViewAsType(source, R.id.tv_report_confirm, "field 'tvReportConfirm'", TextView.class);
    target.rlReportList = Utils.findRequiredViewAsType(source, R.id.rl_report_list, "field 'rlReportList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvReportConfirm = null;
    target.rlReportList = null;

    this.target = null;
  }
}
