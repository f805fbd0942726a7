/*
 * Connects an ActivitySelectionInterest screen to the views in its inflated layout. The
 * constructor looks up each view by resource id inside the source view, checks its widget type,
 * and stores it in the matching field of the target. unbind sets those fields back to null and
 * drops the target. The two calls are meant to come as a pair: after one unbind, any further
 * unbind throws.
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

public class ActivitySelectionInterest_ViewBinding<T extends ActivitySelectionInterest> implements Unbinder {
  /**
   * The bound screen; it becomes null once unbind has run.
   */
  protected T target;

  @UiThread
  public ActivitySelectionInterest_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong widget type makes this lookup throw an exception that uses the
    // quoted field description.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // The category list must be a RecyclerView in the layout, because the screen gives it a layout
    // manager and an adapter.
    target.rlSelectionSortList = Utils.findRequiredViewAsType(source, R.id.rl_selection_sort_list, "field 'rlSelectionSortList'", RecyclerView.class);
    target.tvSelectionSortHint = Utils.findRequiredViewAsType(source, R.id.tv_selection_sort_hint, "field 'tvSelectionSortHint'", TextView.class);
    target.tvSelectionSortCreate = Utils.findRequiredViewAsType(source, R.id.tv_selection_sort_create, "field 'tvSelectionSortCreate'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvEstablishPersonConfirm = Utils.findRequiredViewAsType(source, R.id.tv_establish_person_confirm, "field 'tvEstablishPersonConfirm'", TextView.class);
    target.tvEstablishClubConfirm = Utils.findRequiredViewAsType(source, R.id.tv_establish_club_confirm, "field 'tvEstablishClubConfirm'", TextView.class);
    target.llEstablishClubConfirm = Utils.findRequiredViewAsType(source, R.id.ll_establish_club_confirm, "field 'llEstablishClubConfirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is read once, so the guard and the clearing steps below use the same object.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rlSelectionSortList = null;
    target.tvSelectionSortHint = null;
    target.tvSelectionSortCreate = null;
    target.tvBaseSave = null;
    target.tvEstablishPersonConfirm = null;
    target.tvEstablishClubConfirm = null;
    target.llEstablishClubConfirm = null;

    // Clearing the target last makes any repeated unbind fail at the guard above.
    this.target = null;
  }
}
