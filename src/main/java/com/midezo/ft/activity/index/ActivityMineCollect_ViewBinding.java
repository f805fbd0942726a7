/*
 * Binds the views of ActivityMineCollect by id: two back icons, a title, two radio buttons with a
 * radio group, a frame layout, and a list with its refresh layout and a linear layout. Every
 * lookup is required, so a missing id or a view of another type fails at construction and names
 * the field. unbind reverses every assignment and then releases target, so it may run only once.
 */
package com.midezo.ft.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMineCollect_ViewBinding<T extends ActivityMineCollect> implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  protected T target;

  @UiThread
  public ActivityMineCollect_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rbMineCollectDynamic = Utils.findRequiredViewAsType(source, R.id.rb_mine_collect_dynamic, "field 'rbMineCollectDynamic'", RadioButton.class);
    target.rbMineCollectCircle = Utils.findRequiredViewAsType(source, R.id.rb_mine_collect_circle, "field 'rbMineCollectCircle'", RadioButton.class);
    target.rgMineCollectGroup = Utils.findRequiredViewAsType(source, R.id.rg_mine_collect_group, "field 'rgMineCollectGroup'", RadioGroup.class);
    target.flMineCollectLayout = Utils.findRequiredViewAsType(source, R.id.fl_mine_collect_layout, "field 'flMineCollectLayout'", FrameLayout.class);
    target.rlMineLike = Utils.findRequiredViewAsType(source, R.id.rl_mine_like, "field 'rlMineLike'", RecyclerView.class);
    // Field names need not follow the ids: sr_mine_like goes to mSmartR and ll_mine_like to
    // LlMineLike, and the message carries the field name.
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sr_mine_like, "field 'mSmartR'", SmartRefreshLayout.class);
    target.LlMineLike = Utils.findRequiredViewAsType(source, R.id.ll_mine_like, "field 'LlMineLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field set in the constructor, in the same order, so the activity holds no views
    // after unbind.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rbMineCollectDynamic = null;
    target.rbMineCollectCircle = null;
    target.rgMineCollectGroup = null;
    target.flMineCollectLayout = null;
    target.rlMineLike = null;
    target.mSmartR = null;
    target.LlMineLike = null;

    this.target = null;
  }
}
