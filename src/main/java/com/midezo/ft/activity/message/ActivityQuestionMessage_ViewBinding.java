/*
 * Binds the six views of ActivityQuestionMessage from the source view and clears them on unbind.
 * Each lookup checks that the id exists and casts the view to the field's declared type, naming
 * the field in the failure message. Some field names differ from their ids; for example,
 * rlCircleDrafts is bound to rl_client_list_layout. unbind nulls all six fields and then its own
 * target.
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

public class ActivityQuestionMessage_ViewBinding<T extends ActivityQuestionMessage> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null target means the bindings are already
   * gone.
   */
  protected T target;

  @UiThread
  public ActivityQuestionMessage_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rlCircleDrafts = Utils.findRequiredViewAsType(source, R.id.rl_client_list_layout, "field 'rlCircleDrafts'", RecyclerView.class);
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sr_client_list_layout, "field 'mSmartR'", SmartRefreshLayout.class);
    // The LinearLayout with id ll_client_list_layout, whose visibility is switched against the
    // refresh layout.
    target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.ll_client_list_layout, "field 'nestBlankPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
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
