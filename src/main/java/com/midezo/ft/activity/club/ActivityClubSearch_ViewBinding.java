/*
 * Connects the search field, clear icon, close text, result list, refresh layout and blank page of
 * ActivityClubSearch to views by id, and clears them on unbind. Each lookup uses ButterKnife's
 * required-view check, which throws if the id is missing or the view has another type.
 */
package com.midezo.ft.activity.club;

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

public class ActivityClubSearch_ViewBinding<T extends ActivityClubSearch> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityClubSearch_ViewBinding(T target, View source) {
    this.target = target;

    target.etCircleSearch = Utils.findRequiredViewAsType(source, R.id.et_circle_search, "field 'etCircleSearch'", EditText.class);
    target.ivCircleSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_circle_search_clear, "field 'ivCircleSearchClear'", ImageView.class);
    target.tvCircleSearchClose = Utils.findRequiredViewAsType(source, R.id.tv_circle_search_close, "field 'tvCircleSearchClose'", TextView.class);
    // The list, refresh layout and blank page use the same client-list ids that ActivityClubPerson
    // binds.
    target.rlCircleDynamic = Utils.findRequiredViewAsType(source, R.id.rl_client_list_layout, "field 'rlCircleDynamic'", RecyclerView.class);
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sr_client_list_layout, "field 'mSmartR'", SmartRefreshLayout.class);
    target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.ll_client_list_layout, "field 'nestBlankPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding has a null target, so calling unbind a second time throws
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCircleSearch = null;
    target.ivCircleSearchClear = null;
    target.tvCircleSearchClose = null;
    target.rlCircleDynamic = null;
    target.mSmartR = null;
    target.nestBlankPage = null;

    this.target = null;
  }
}
