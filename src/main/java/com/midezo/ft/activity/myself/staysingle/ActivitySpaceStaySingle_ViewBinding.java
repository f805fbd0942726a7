/*
 * Links ActivitySpaceStaySingle's annotated view fields to views found by id in a source view, and
 * clears them again. The constructor looks up each id and throws if a view is missing or has the
 * wrong type. unbind nulls every field and then target, so a second unbind throws.
 */
package com.midezo.ft.activity.myself.staysingle;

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

public class ActivitySpaceStaySingle_ViewBinding<T extends ActivitySpaceStaySingle> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitySpaceStaySingle_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field name goes into that error message.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.rlSpaceStaySingle = Utils.findRequiredViewAsType(source, R.id.rl_space_stay_single, "field 'rlSpaceStaySingle'", RecyclerView.class);
    target.rlSNobackgroud = Utils.findRequiredViewAsType(source, R.id.rl_no_backgroud, "field 'rlSNobackgroud'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a null value means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.rlSpaceStaySingle = null;
    target.rlSNobackgroud = null;

    // Releasing target is also what makes any later unbind call throw.
    this.target = null;
  }
}
