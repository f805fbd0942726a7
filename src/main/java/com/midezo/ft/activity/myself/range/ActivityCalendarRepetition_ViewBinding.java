/*
 * Binds nine views of ActivityCalendarRepetition's layout into its fields on construction and
 * nulls them again on unbind. The constructor is marked for the UI thread and takes the inflated
 * root as source. unbind also clears target, so a second call throws.
 */
package com.midezo.ft.activity.myself.range;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityCalendarRepetition_ViewBinding<T extends ActivityCalendarRepetition> implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind runs.
   */
  protected T target;

  @UiThread
  public ActivityCalendarRepetition_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when an id is absent or its view has
    // another class, so the layout must contain all nine ids.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvCalendarRepetitionTitle = Utils.findRequiredViewAsType(source, R.id.tv_calendar_repetition_title, "field 'tvCalendarRepetitionTitle'", TextView.class);
    target.tvCalendarRepetitionHint = Utils.findRequiredViewAsType(source, R.id.tv_calendar_repetition_hint, "field 'tvCalendarRepetitionHint'", TextView.class);
    target.tvCalendarRepetitionAmount = Utils.findRequiredViewAsType(source, R.id.tv_calendar_repetition_amount, "field 'tvCalendarRepetitionAmount'", TextView.class);
    // Both lists are bound as plain RecyclerViews; the activity sets their layout managers and
    // adapters afterwards.
    target.rlCalendarRepetitionWeek = Utils.findRequiredViewAsType(source, R.id.rl_calendar_repetition_week, "field 'rlCalendarRepetitionWeek'", RecyclerView.class);
    target.rlCalendarRepetitionMonth = Utils.findRequiredViewAsType(source, R.id.rl_calendar_repetition_month, "field 'rlCalendarRepetitionMonth'", RecyclerView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvCalendarRepetitionTitle = null;
    target.tvCalendarRepetitionHint = null;
    target.tvCalendarRepetitionAmount = null;
    target.rlCalendarRepetitionWeek = null;
    target.rlCalendarRepetitionMonth = null;
    target.tvBaseSave = null;

    // Dropping the reference releases the activity and marks this binding as used.
    this.target = null;
  }
}
