/*
 * Connects ActivityMessageSystem's ten view fields to views found by id under a root view, and
 * disconnects them again. The constructor looks up each id with findRequiredViewAsType and stores
 * the result straight into the target's package-visible fields. unbind nulls every field and then
 * the target reference, so a second unbind fails.
 */
package com.midezo.ft.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound T lets the same binding serve ActivityMessageSystem or any subclass of it.
 */
public class ActivityMessageSystem_ViewBinding<T extends ActivityMessageSystem> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityMessageSystem_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist under source and to have the stated class. The quoted
    // field name identifies the field when a lookup fails.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    // The RecyclerView and its SmartRefreshLayout parent are found under the client_list_layout
    // ids that initData inflates.
    target.rlMessageSystemList = Utils.findRequiredViewAsType(source, R.id.rl_client_list_layout, "field 'rlMessageSystemList'", RecyclerView.class);
    target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.ll_client_list_layout, "field 'nestBlankPage'", LinearLayout.class);
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sr_client_list_layout, "field 'mSmartR'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.rlMessageSystemList = null;
    target.nestBlankPage = null;
    target.mSmartR = null;

    // Clearing the target arms the guard above and drops this binding's reference to the activity.
    this.target = null;
  }
}
