/*
 * Links ActivityRoomTickets to its layout: the constructor looks up each annotated view by id in
 * the given root view and stores it in the matching field, and unbind clears those fields again.
 * The constructor and unbind are meant to be called once each, in that order.
 */
package com.midezo.ft.activity.myself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityRoomTickets_ViewBinding<T extends ActivityRoomTickets> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on it to detect a second call.
   */
  protected T target;

  @UiThread
  public ActivityRoomTickets_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so a layout change shows up as soon as the activity binds.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.roonTichetsNumber = Utils.findRequiredViewAsType(source, R.id.roon_tichets_number, "field 'roonTichetsNumber'", TextView.class);
    target.roonTichetsTitle = Utils.findRequiredViewAsType(source, R.id.roon_tichets_title, "field 'roonTichetsTitle'", TextView.class);
    target.roonTichetsProblem = Utils.findRequiredViewAsType(source, R.id.roon_tichets_problem, "field 'roonTichetsProblem'", TextView.class);
    target.rlRoomTicketsList = Utils.findRequiredViewAsType(source, R.id.rl_room_tickets_list, "field 'rlRoomTicketsList'", RecyclerView.class);
    target.rlRoomTicketsConfirm = Utils.findRequiredViewAsType(source, R.id.rl_room_tickets_confirm, "field 'rlRoomTicketsConfirm'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the views be collected even while the activity object is
    // still referenced.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.roonTichetsNumber = null;
    target.roonTichetsTitle = null;
    target.roonTichetsProblem = null;
    target.rlRoomTicketsList = null;
    target.rlRoomTicketsConfirm = null;

    // Dropping the target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
