/*
 * Binds the six views used by the member management screen into its fields and clears them again
 * on unbind. The constructor and unbind must list the same fields. Each id must exist under the
 * source view with the stated type, or binding fails with an exception naming the field.
 */
package com.midezo.ft.activity.action;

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

public class ActivityMemberManagement_ViewBinding<T extends ActivityMemberManagement> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityMemberManagement_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rlClientListLayout = Utils.findRequiredViewAsType(source, R.id.rl_client_list_layout, "field 'rlClientListLayout'", RecyclerView.class);
    // The refresh layout goes into mSmartR and the blank-page container into nestBlankPage, the
    // fields the activity uses for paging and the empty state.
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sr_client_list_layout, "field 'mSmartR'", SmartRefreshLayout.class);
    target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.ll_client_list_layout, "field 'nestBlankPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rlClientListLayout = null;
    target.mSmartR = null;
    target.nestBlankPage = null;

    this.target = null;
  }
}
