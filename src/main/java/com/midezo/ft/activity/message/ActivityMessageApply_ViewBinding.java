/*
 * Assigns each bound field of an ActivityMessageApply the view with the matching id under a source
 * root, and clears those fields again in unbind. findRequiredViewAsType fails when an id is absent
 * or the view has the wrong type, and the quoted field name identifies the failing field.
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

/**
 * The type parameter lets the same binding serve subclasses of ActivityMessageApply.
 */
public class ActivityMessageApply_ViewBinding<T extends ActivityMessageApply> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityMessageApply_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.rlMessageSystemList = Utils.findRequiredViewAsType(source, R.id.rl_message_system_list, "field 'rlMessageSystemList'", RecyclerView.class);
    target.llNoApplyIcon = Utils.findRequiredViewAsType(source, R.id.ll_no_apply_icon, "field 'llNoApplyIcon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the view references held by the activity.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.rlMessageSystemList = null;
    target.llNoApplyIcon = null;

    this.target = null;
  }
}
