/*
 * Connects the view fields of ActivityCirclePerson to the views found by id under a source view,
 * and clears them again. The constructor assigns each of the ten annotated fields from a required
 * typed lookup. unbind sets the same ten fields and the stored target to null, so a second unbind
 * call throws instead of running twice.
 */
package com.midezo.ft.activity.circle;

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
import com.midezo.ft.view.CenterEdittext;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityCirclePerson_ViewBinding<T extends ActivityCirclePerson> implements Unbinder {
  /**
   * Activity whose fields were filled; it becomes null after unbind, which is how a repeated call
   * is detected.
   */
  protected T target;

  @UiThread
  public ActivityCirclePerson_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view has another type; the quoted text is used only in that message.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rlCirclePerson = Utils.findRequiredViewAsType(source, R.id.rl_client_list_layout, "field 'rlCirclePerson'", RecyclerView.class);
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sr_client_list_layout, "field 'mSmartR'", SmartRefreshLayout.class);
    target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.ll_client_list_layout, "field 'nestBlankPage'", LinearLayout.class);
    target.etCirclePersonSearch = Utils.findRequiredViewAsType(source, R.id.et_circle_person_search, "field 'etCirclePersonSearch'", CenterEdittext.class);
    target.ivCirclePersonClear = Utils.findRequiredViewAsType(source, R.id.iv_circle_person_clear, "field 'ivCirclePersonClear'", ImageView.class);
    target.tvCirclePersonClose = Utils.findRequiredViewAsType(source, R.id.tv_circle_person_close, "field 'tvCirclePersonClose'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rlCirclePerson = null;
    target.mSmartR = null;
    target.nestBlankPage = null;
    target.etCirclePersonSearch = null;
    target.ivCirclePersonClear = null;
    target.tvCirclePersonClose = null;
    target.tvBaseSaveOne = null;

    // Clearing the target last, after the fields, is what arms the guard above for any later call.
    this.target = null;
  }
}
