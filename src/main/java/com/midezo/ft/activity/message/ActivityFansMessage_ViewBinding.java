/*
 * Connects ActivityFansMessage's six @BindView fields to views under a root view and clears them
 * on unbind. The constructor gives each field the view found by its id, cast to the field's type.
 * unbind sets every field to null and then drops the target, after which a further unbind throws
 * IllegalStateException.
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

public class ActivityFansMessage_ViewBinding<T extends ActivityFansMessage> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityFansMessage_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // findRequiredViewAsType throws when the id is absent or the view has another class, so a
    // layout without the list ids fails here, when the views are bound.
    target.rlCircleDrafts = Utils.findRequiredViewAsType(source, R.id.rl_client_list_layout, "field 'rlCircleDrafts'", RecyclerView.class);
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sr_client_list_layout, "field 'mSmartR'", SmartRefreshLayout.class);
    target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.ll_client_list_layout, "field 'nestBlankPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rlCircleDrafts = null;
    target.mSmartR = null;
    target.nestBlankPage = null;

    this.target = null;
  }
}
