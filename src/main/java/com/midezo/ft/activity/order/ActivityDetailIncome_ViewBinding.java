/*
 * Connects ActivityDetailIncome's annotated view fields to the views of its layout and releases
 * them again. The constructor looks up each of the 13 ids in source and assigns it straight into
 * the target's package-visible fields, so the names and types here must match the activity's
 * declarations. unbind nulls the same fields and can run only once per binding.
 */
package com.midezo.ft.activity.order;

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
 * T lets the same binding serve subclasses of the activity, whose inherited fields are filled the
 * same way.
 */
public class ActivityDetailIncome_ViewBinding<T extends ActivityDetailIncome> implements Unbinder {
  protected T target;

  /**
   * ButterKnife's findRequiredViewAsType throws if an id is missing from source or the view has
   * another type; the quoted field description goes into that error message.
   */
  @UiThread
  public ActivityDetailIncome_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvBaseTime = Utils.findRequiredViewAsType(source, R.id.tv_base_time, "field 'tvBaseTime'", TextView.class);
    target.rlMyselfStaySingle = Utils.findRequiredViewAsType(source, R.id.rl_myself_stay_single, "field 'rlMyselfStaySingle'", RecyclerView.class);
    target.tvOrderEmptyImage = Utils.findRequiredViewAsType(source, R.id.tv_order_empty_image, "field 'tvOrderEmptyImage'", TextView.class);
    target.llOrderEmptyImage = Utils.findRequiredViewAsType(source, R.id.ll_order_empty_image, "field 'llOrderEmptyImage'", LinearLayout.class);
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sl_myself_stay_single, "field 'mSmartR'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvBaseTime = null;
    target.rlMyselfStaySingle = null;
    target.tvOrderEmptyImage = null;
    target.llOrderEmptyImage = null;
    target.mSmartR = null;

    // Dropping the reference marks this binding as spent and stops it from holding the activity.
    this.target = null;
  }
}
