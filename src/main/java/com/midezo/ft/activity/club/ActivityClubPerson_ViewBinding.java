/*
 * Connects the six view fields of ActivityClubPerson to views in a source layout by id, and clears
 * them again on unbind. Each field is filled by ButterKnife's required-view lookup, which throws
 * if a view is absent or of another type, so the layout must contain all six ids.
 */
package com.midezo.ft.activity.club;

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

public class ActivityClubPerson_ViewBinding<T extends ActivityClubPerson> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityClubPerson_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // The list, refresh layout and blank page use the shared client-list ids, which
    // ActivityClubSearch also binds.
    target.rlCirclePerson = Utils.findRequiredViewAsType(source, R.id.rl_client_list_layout, "field 'rlCirclePerson'", RecyclerView.class);
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sr_client_list_layout, "field 'mSmartR'", SmartRefreshLayout.class);
    target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.ll_client_list_layout, "field 'nestBlankPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: target is set to null at the end, so a second call fails this check and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rlCirclePerson = null;
    target.mSmartR = null;
    target.nestBlankPage = null;

    this.target = null;
  }
}
