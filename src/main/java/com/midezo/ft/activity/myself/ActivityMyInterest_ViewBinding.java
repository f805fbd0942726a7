/*
 * Connects the view fields of ActivityMyInterest to views found under an inflated root and later
 * clears them. The constructor looks up and casts each id, and unbind nulls the same fields. Both
 * must stay in step with the activity's @BindView fields, including nestBlankPage.
 */
package com.midezo.ft.activity.myself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityMyInterest_ViewBinding<T extends ActivityMyInterest> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null means the bindings are cleared.
   */
  protected T target;

  @UiThread
  public ActivityMyInterest_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing under source or has another view
    // type. A layout must therefore contain all twelve ids.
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
    // Typed as LinearLayout here, so the blank page view in the layout must be a LinearLayout or
    // the lookup fails.
    target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.nest_blank_page, "field 'nestBlankPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound above is nulled, so the activity keeps no view references.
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
    target.nestBlankPage = null;

    // Clearing target arms the check above for a repeat call.
    this.target = null;
  }
}
