/*
 * Connects the view fields of ActivityMyFans to views found under an inflated root and later
 * clears them. The constructor looks up each id and casts it to the field's type, and unbind nulls
 * the same fields. Both lists must stay in step with the activity's @BindView fields.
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

public class ActivityMyFans_ViewBinding<T extends ActivityMyFans> implements Unbinder {
  /**
   * Held from construction until unbind. A null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ActivityMyFans_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is absent under source or has
    // another view type. A layout missing any of these twelve ids therefore cannot be bound.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvMyFriendMore = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_more, "field 'tvMyFriendMore'", TextView.class);
    target.tvMyFriendNewnum = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_newnum, "field 'tvMyFriendNewnum'", TextView.class);
    target.rlMyselfSettingUpdate = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_update, "field 'rlMyselfSettingUpdate'", RelativeLayout.class);
    target.rlMyFriendList = Utils.findRequiredViewAsType(source, R.id.rl_my_friend_list, "field 'rlMyFriendList'", RecyclerView.class);
    target.rlSNobackgroud = Utils.findRequiredViewAsType(source, R.id.rl_no_backgroud, "field 'rlSNobackgroud'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, so the activity keeps no view
    // references after unbinding.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvMyFriendMore = null;
    target.tvMyFriendNewnum = null;
    target.rlMyselfSettingUpdate = null;
    target.rlMyFriendList = null;
    target.rlSNobackgroud = null;

    // Clearing target here is what makes the check above fire on a repeat call.
    this.target = null;
  }
}
