/*
 * Links ActivitySetting to its layout: the constructor finds eighteen views by id in the given
 * root view and stores each in its activity field, and unbind sets the same eighteen fields back
 * to null. Binding happens once, when the activity calls ButterKnife.bind, and unbind is meant to
 * be called once afterwards.
 */
package com.midezo.ft.activity.myself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivitySetting_ViewBinding<T extends ActivitySetting> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public ActivitySetting_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is of
    // another type, so a layout that drops one of these views breaks binding at once instead of
    // leaving a null field behind.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.rlMyselfSettingAboutus = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_aboutus, "field 'rlMyselfSettingAboutus'", RelativeLayout.class);
    target.rlMyselfSettingLogout = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_logout, "field 'rlMyselfSettingLogout'", RelativeLayout.class);
    // The lookups are independent of each other, so the order of assignments does not matter; each
    // field only has to match its id and type.
    target.tv_setting_code = Utils.findRequiredViewAsType(source, R.id.tv_setting_code, "field 'tv_setting_code'", TextView.class);
    target.rlMyselfSettingSuggest = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_suggest, "field 'rlMyselfSettingSuggest'", RelativeLayout.class);
    target.rlMyselfSettingUpdate = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_update, "field 'rlMyselfSettingUpdate'", RelativeLayout.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.rlMyselfSettingCache = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_cache, "field 'rlMyselfSettingCache'", RelativeLayout.class);
    target.tvSettingBingding = Utils.findRequiredViewAsType(source, R.id.tv_setting_bingding, "field 'tvSettingBingding'", TextView.class);
    target.rlMyselfSettingBingding = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_bingding, "field 'rlMyselfSettingBingding'", RelativeLayout.class);
    target.tvSettingMessage = Utils.findRequiredViewAsType(source, R.id.tv_setting_message, "field 'tvSettingMessage'", TextView.class);
    target.rlMyselfSettingMessage = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_message, "field 'rlMyselfSettingMessage'", RelativeLayout.class);
    // The cache size label bound here is the one showCacheSize writes after each cache clearing.
    target.tvSettingCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'tvSettingCache'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field releases the views, so they can be collected even if something
    // still holds the activity.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.rlMyselfSettingAboutus = null;
    target.rlMyselfSettingLogout = null;
    target.tv_setting_code = null;
    target.rlMyselfSettingSuggest = null;
    target.rlMyselfSettingUpdate = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.rlMyselfSettingCache = null;
    target.tvSettingBingding = null;
    target.rlMyselfSettingBingding = null;
    target.tvSettingMessage = null;
    target.rlMyselfSettingMessage = null;
    target.tvSettingCache = null;

    // Dropping the target last is what makes any further unbind call fail the check above.
    this.target = null;
  }
}
