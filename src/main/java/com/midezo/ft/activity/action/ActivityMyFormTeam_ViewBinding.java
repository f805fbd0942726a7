/*
 * Binds each @BindView field of ActivityMyFormTeam to its view in the source tree when
 * constructed, and sets them all back to null on unbind. Every field is looked up as required, so
 * a missing id or a wrong view type fails during construction, not later when the field is used.
 * The binder keeps the activity as target until unbind, which can run only once.
 */
package com.midezo.ft.activity.action;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets the same binder serve ActivityMyFormTeam and its subclasses, writing straight into the
 * package-visible fields.
 */
public class ActivityMyFormTeam_ViewBinding<T extends ActivityMyFormTeam> implements Unbinder {
  protected T target;

  /**
   * The quoted field name given with each lookup is what the error reports when that id is absent
   * or has another type.
   */
  @UiThread
  public ActivityMyFormTeam_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rlCircleDrafts = Utils.findRequiredViewAsType(source, R.id.rl_client_list_layout, "field 'rlCircleDrafts'", RecyclerView.class);
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sr_client_list_layout, "field 'mSmartR'", SmartRefreshLayout.class);
    target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.ll_client_list_layout, "field 'nestBlankPage'", LinearLayout.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSave'", TextView.class);
    target.tvMyActionSponsor = Utils.findRequiredViewAsType(source, R.id.tv_my_action_sponsor, "field 'tvMyActionSponsor'", TextView.class);
    target.tvMyActionSponsorLin = Utils.findRequiredViewAsType(source, R.id.tv_my_action_sponsor_lin, "field 'tvMyActionSponsorLin'", TextView.class);
    target.tvMyActionTake = Utils.findRequiredViewAsType(source, R.id.tv_my_action_take, "field 'tvMyActionTake'", TextView.class);
    target.tvMyActionTakeLin = Utils.findRequiredViewAsType(source, R.id.tv_my_action_take_lin, "field 'tvMyActionTakeLin'", TextView.class);
    target.tvClientHint = Utils.findRequiredViewAsType(source, R.id.tv_client_list_layout_hint, "field 'tvClientHint'", TextView.class);
  }

  /**
   * target is cleared last, so a second unbind finds it null and throws instead of touching the
   * views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rlCircleDrafts = null;
    target.mSmartR = null;
    target.nestBlankPage = null;
    target.tvBaseSave = null;
    target.tvMyActionSponsor = null;
    target.tvMyActionSponsorLin = null;
    target.tvMyActionTake = null;
    target.tvMyActionTakeLin = null;
    target.tvClientHint = null;

    this.target = null;
  }
}
