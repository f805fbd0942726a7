/*
 * Binds the create-circle screen's views to the fields of an ActivityCreateCircle, and later
 * clears them. The constructor finds each view under the source view by its resource id, casts it
 * to the field's type and stores it on the target. unbind then nulls the same fields and drops the
 * target. It must come after construction, and it can run only once.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityCreateCircle_ViewBinding<T extends ActivityCreateCircle> implements Unbinder {
  /**
   * Set only between construction and unbind. Once it is null, the bindings count as cleared, and
   * unbind uses that to reject a second call.
   */
  protected T target;

  @UiThread
  public ActivityCreateCircle_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType fails instead of returning null when
    // the id is missing under source or the view has another type. The quoted field name in the
    // message identifies the binding that failed.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvCreateCircleConfirm = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_confirm, "field 'tvCreateCircleConfirm'", TextView.class);
    target.riCreateCircleHead = Utils.findRequiredViewAsType(source, R.id.ri_create_circle_head, "field 'riCreateCircleHead'", RoundedImageView.class);
    target.etCreateCircleName = Utils.findRequiredViewAsType(source, R.id.et_create_circle_name, "field 'etCreateCircleName'", EditText.class);
    target.tvCreateCircleNameNum = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_name_num, "field 'tvCreateCircleNameNum'", TextView.class);
    target.etCreateCircleContent = Utils.findRequiredViewAsType(source, R.id.et_create_circle_content, "field 'etCreateCircleContent'", EditText.class);
    target.tvCreateCircleContentNum = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_content_num, "field 'tvCreateCircleContentNum'", TextView.class);
    target.tvCreateCircleSelectorName = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_selector_name, "field 'tvCreateCircleSelectorName'", TextView.class);
    target.rlCreateCircleSelector = Utils.findRequiredViewAsType(source, R.id.rl_create_circle_selector, "field 'rlCreateCircleSelector'", RelativeLayout.class);
    target.siSwitchIosThumb = Utils.findRequiredViewAsType(source, R.id.si_switch_ios_thumb, "field 'siSwitchIosThumb'", Switch.class);
    target.tvCreateCircleGradeName = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_grade_name, "field 'tvCreateCircleGradeName'", TextView.class);
    target.rlCreateCircleGrade = Utils.findRequiredViewAsType(source, R.id.rl_create_circle_grade, "field 'rlCreateCircleGrade'", RelativeLayout.class);
    target.cbCreateCircleConsent = Utils.findRequiredViewAsType(source, R.id.cb_create_circle_consent, "field 'cbCreateCircleConsent'", CheckBox.class);
    target.txLoginHintOne = Utils.findRequiredViewAsType(source, R.id.tx_login_hint_one, "field 'txLoginHintOne'", TextView.class);
    // ScrollInterceptScrollView is an app view class. For this cast to succeed, the layout must
    // declare that exact type at this id.
    target.slCreateCircleLayout = Utils.findRequiredViewAsType(source, R.id.sl_create_circle_layout, "field 'slCreateCircleLayout'", ScrollInterceptScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity keeps no references to
    // these views after unbinding.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvCreateCircleConfirm = null;
    target.riCreateCircleHead = null;
    target.etCreateCircleName = null;
    target.tvCreateCircleNameNum = null;
    target.etCreateCircleContent = null;
    target.tvCreateCircleContentNum = null;
    target.tvCreateCircleSelectorName = null;
    target.rlCreateCircleSelector = null;
    target.siSwitchIosThumb = null;
    target.tvCreateCircleGradeName = null;
    target.rlCreateCircleGrade = null;
    target.cbCreateCircleConsent = null;
    target.txLoginHintOne = null;
    target.slCreateCircleLayout = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
