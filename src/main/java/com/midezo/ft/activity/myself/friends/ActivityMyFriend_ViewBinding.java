/*
 * Wires the friend-list screen's annotated view fields. The constructor looks up each id under the
 * source view and stores the view on the target, and unbind clears them again. Every lookup is
 * required, so a layout lacking any of these ids makes construction throw, with the field named in
 * the message.
 */
package com.midezo.ft.activity.myself.friends;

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

public class ActivityMyFriend_ViewBinding<T extends ActivityMyFriend> implements Unbinder {
  /**
   * Holds the bound activity until unbind; once it is null, the binding counts as cleared.
   */
  protected T target;

  @UiThread
  public ActivityMyFriend_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.rlMyFriendList = Utils.findRequiredViewAsType(source, R.id.rl_my_friend_list, "field 'rlMyFriendList'", RecyclerView.class);
    target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.nest_blank_page, "field 'nestBlankPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of running again on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.rlMyFriendList = null;
    target.nestBlankPage = null;

    // Dropping the reference releases the activity and makes any later unbind call throw.
    this.target = null;
  }
}
