/*
 * Binds the six view fields of the circle search activity to views in a layout, and clears them
 * again. The constructor looks up each id in source and assigns the result to the matching field.
 * It fails if a view is missing or has another type. unbind nulls every field and then its own
 * target reference, so the views can be released.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityFindSearchCircle_ViewBinding<T extends ActivityFindSearchCircle> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityFindSearchCircle_ViewBinding(T target, View source) {
    this.target = target;

    target.etCircleSearch = Utils.findRequiredViewAsType(source, R.id.et_circle_search, "field 'etCircleSearch'", EditText.class);
    target.ivCircleSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_circle_search_clear, "field 'ivCircleSearchClear'", ImageView.class);
    target.tvCircleSearchClose = Utils.findRequiredViewAsType(source, R.id.tv_circle_search_close, "field 'tvCircleSearchClose'", TextView.class);
    target.rlClientListLayout = Utils.findRequiredViewAsType(source, R.id.rl_client_list_layout, "field 'rlClientListLayout'", RecyclerView.class);
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sr_client_list_layout, "field 'mSmartR'", SmartRefreshLayout.class);
    target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.ll_client_list_layout, "field 'nestBlankPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCircleSearch = null;
    target.ivCircleSearchClear = null;
    target.tvCircleSearchClose = null;
    target.rlClientListLayout = null;
    target.mSmartR = null;
    target.nestBlankPage = null;

    this.target = null;
  }
}
