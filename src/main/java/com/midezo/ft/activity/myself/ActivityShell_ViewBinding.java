/*
 * Copies the five bound views of ActivityShell out of a source view into its fields, and nulls
 * them again on unbind.
 */
package com.midezo.ft.activity.myself;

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

public class ActivityShell_ViewBinding<T extends ActivityShell> implements Unbinder {
  protected T target;

  /**
   * Holds the target until unbind so that the fields can be cleared later.
   */
  @UiThread
  public ActivityShell_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five ids.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rlRoomTicketsList = Utils.findRequiredViewAsType(source, R.id.rl_room_tickets_list, "field 'rlRoomTicketsList'", RecyclerView.class);
    target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.nest_blank_page, "field 'nestBlankPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rlRoomTicketsList = null;
    target.nestBlankPage = null;

    this.target = null;
  }
}
