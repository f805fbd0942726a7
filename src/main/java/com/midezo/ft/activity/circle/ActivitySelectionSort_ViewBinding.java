/*
 * Fills the seven view fields of ActivitySelectionSort from views found by id under a root view,
 * and sets them back to null on unbind.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivitySelectionSort_ViewBinding<T extends ActivitySelectionSort> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitySelectionSort_ViewBinding(T target, View source) {
    // Kept so unbind can reach the same activity; it is nulled afterwards to mark the bindings as
    // cleared.
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name only labels that error.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rlSelectionSortList = Utils.findRequiredViewAsType(source, R.id.rl_selection_sort_list, "field 'rlSelectionSortList'", RecyclerView.class);
    target.tvSelectionSortHint = Utils.findRequiredViewAsType(source, R.id.tv_selection_sort_hint, "field 'tvSelectionSortHint'", TextView.class);
    target.tvSelectionSortCreate = Utils.findRequiredViewAsType(source, R.id.tv_selection_sort_create, "field 'tvSelectionSortCreate'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    // Nulls each field so the activity no longer holds its views after unbinding.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rlSelectionSortList = null;
    target.tvSelectionSortHint = null;
    target.tvSelectionSortCreate = null;
    target.tvBaseSave = null;

    this.target = null;
  }
}
