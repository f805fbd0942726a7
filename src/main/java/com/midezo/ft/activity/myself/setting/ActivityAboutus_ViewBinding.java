/*
 * Connects each @BindView field of ActivityAboutus to the view with the matching id under a root
 * view, and later disconnects them. The constructor resolves every id through
 * Utils.findRequiredViewAsType, which throws IllegalStateException naming the quoted field if a
 * view is absent or of the wrong class, so a layout missing any of these ids fails at bind time
 * rather than later. unbind sets every field back to null and then drops the target, so the
 * activity's views can be collected; it may run once per binding object.
 */
package com.midezo.ft.activity.myself.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityAboutus_ViewBinding<T extends ActivityAboutus> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that the bindings
   * are already cleared.
   */
  protected T target;

  @UiThread
  public ActivityAboutus_ViewBinding(T target, View source) {
    this.target = target;

    // Every id is required, including ones the activity never reads, such as ivBaseBackto or
    // rlMyselfSettingCache; removing one from the layout makes binding throw.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvSettingCode = Utils.findRequiredViewAsType(source, R.id.tv_setting_code, "field 'tvSettingCode'", TextView.class);
    target.rlMyselfSettingUpdate = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_update, "field 'rlMyselfSettingUpdate'", RelativeLayout.class);
    target.rlMyselfSettingAboutus = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_aboutus, "field 'rlMyselfSettingAboutus'", RelativeLayout.class);
    target.tvSettingClearCahhe = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear_cahhe, "field 'tvSettingClearCahhe'", TextView.class);
    target.rlMyselfSettingCache = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_cache, "field 'rlMyselfSettingCache'", RelativeLayout.class);
    target.rlMyselfSettingSuggest = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_suggest, "field 'rlMyselfSettingSuggest'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind lands here and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvSettingCode = null;
    target.rlMyselfSettingUpdate = null;
    target.rlMyselfSettingAboutus = null;
    target.tvSettingClearCahhe = null;
    target.rlMyselfSettingCache = null;
    target.rlMyselfSettingSuggest = null;

    // Cleared last, after the fields, so the guard above catches any repeat call.
    this.target = null;
  }
}
