/*
 * Binds the views of the group-detail screen into fields of a GroupDetailActivity, then clears
 * them again. The constructor looks up each of the fourteen views by id under the given root view
 * and stores it in the matching field of the target. unbind nulls every one of those fields and
 * drops the target reference. The constructor needs the layout holding all fourteen ids to be in
 * place, and unbind may be called only once per binding.
 */
package com.midezo.ft.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.midezo.ft.view.MyGridView;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; it becomes null after unbind, which is how a
   * second call is detected.
   */
  protected T target;

  @UiThread
  public GroupDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once with an error quoting the field description if the id is absent
    // under source or the view is not of the given type. A layout edit that drops or retypes one
    // of these ids therefore breaks binding here rather than later.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.gv_groupdetail = Utils.findRequiredViewAsType(source, R.id.gv_groupdetail, "field 'gv_groupdetail'", MyGridView.class);
    target.bt_groupdetail_out = Utils.findRequiredViewAsType(source, R.id.bt_groupdetail_out, "field 'bt_groupdetail_out'", Button.class);
    target.tvGroupDetailName = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_name, "field 'tvGroupDetailName'", TextView.class);
    target.rlGroupDetailName = Utils.findRequiredViewAsType(source, R.id.rl_group_detail_name, "field 'rlGroupDetailName'", RelativeLayout.class);
    target.tvGroupDetailNickname = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_nickname, "field 'tvGroupDetailNickname'", TextView.class);
    target.rlGroupDetailNickname = Utils.findRequiredViewAsType(source, R.id.rl_group_detail_nickname, "field 'rlGroupDetailNickname'", RelativeLayout.class);
    target.tvGroupDetailIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_introduce, "field 'tvGroupDetailIntroduce'", TextView.class);
    target.rlGroupDetailIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_group_detail_introduce, "field 'rlGroupDetailIntroduce'", RelativeLayout.class);
    target.tvGroupDetailConfirm = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_confirm, "field 'tvGroupDetailConfirm'", TextView.class);
    target.rlGroupDetailConfirm = Utils.findRequiredViewAsType(source, R.id.rl_group_detail_confirm, "field 'rlGroupDetailConfirm'", RelativeLayout.class);
    target.tvGroupDetailHint = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_hint, "field 'tvGroupDetailHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the view tree, so the views are no
    // longer kept alive through these fields.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.gv_groupdetail = null;
    target.bt_groupdetail_out = null;
    target.tvGroupDetailName = null;
    target.rlGroupDetailName = null;
    target.tvGroupDetailNickname = null;
    target.rlGroupDetailNickname = null;
    target.tvGroupDetailIntroduce = null;
    target.rlGroupDetailIntroduce = null;
    target.tvGroupDetailConfirm = null;
    target.rlGroupDetailConfirm = null;
    target.tvGroupDetailHint = null;

    this.target = null;
  }
}
