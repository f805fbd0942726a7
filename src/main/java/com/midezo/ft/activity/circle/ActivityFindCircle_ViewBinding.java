/*
 * Connects ActivityFindCircle's seven annotated fields (back buttons, title, search text, sliding
 * tab bar, view pager and refresh layout) to views found by id under a root view.
 * findRequiredViewAsType throws as soon as a view is missing or has another type, so the layout
 * must contain all seven ids. unbind sets the fields to null and drops the target.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityFindCircle_ViewBinding<T extends ActivityFindCircle> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityFindCircle_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSearch = Utils.findRequiredViewAsType(source, R.id.tv_base_search, "field 'tvBaseSearch'", TextView.class);
    // The tab bar and view pager are bound as separate fields; this class only looks them up and
    // does not link them to each other.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_find_circle_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mNewsViewpager = Utils.findRequiredViewAsType(source, R.id.vp_find_circle_layout, "field 'mNewsViewpager'", ViewPager.class);
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sm_find_circle_layout, "field 'mSmartR'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSearch = null;
    target.mTabLayout = null;
    target.mNewsViewpager = null;
    target.mSmartR = null;

    this.target = null;
  }
}
