/*
 * Binds the views of ActivityPaymentTerm to its annotated fields and clears them again. The
 * constructor looks up each id under source, casts the view to the field's type and stores it
 * straight into the target's fields. The field names and widget types here must therefore stay in
 * step with the @BindView declarations and the layout. unbind releases every view reference, and
 * only once, because a second call throws.
 */
package com.midezo.ft.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityPaymentTerm_ViewBinding<T extends ActivityPaymentTerm> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityPaymentTerm_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the quoted field if the id is absent or
    // the view is of another type, so a layout mismatch shows up at bind time.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    // The plain View field needs no cast, so only the view's presence is checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.llSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'", RelativeLayout.class);
    target.llSpaceDescriptionCopy = Utils.findRequiredViewAsType(source, R.id.ll_space_description_copy, "field 'llSpaceDescriptionCopy'", RelativeLayout.class);
    target.tvPaymentTypeWeixin = Utils.findRequiredViewAsType(source, R.id.tv_payment_type_weixin, "field 'tvPaymentTypeWeixin'", TextView.class);
    target.tvPaymentNameWeixin = Utils.findRequiredViewAsType(source, R.id.tv_payment_name_weixin, "field 'tvPaymentNameWeixin'", TextView.class);
    target.tvPaymentTypeZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_payment_type_zhifubao, "field 'tvPaymentTypeZhifubao'", TextView.class);
    target.tvPaymentNameZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_payment_name_zhifubao, "field 'tvPaymentNameZhifubao'", TextView.class);
    target.tvMyselfHomenum = Utils.findRequiredViewAsType(source, R.id.tv_myself_homenum, "field 'tvMyselfHomenum'", TextView.class);
    target.tvSpaceNameCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_name_cnfrim, "field 'tvSpaceNameCnfrim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so unbind may be called only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.view = null;
    target.llSpaceDescriptionCnfrim = null;
    target.llSpaceDescriptionCopy = null;
    target.tvPaymentTypeWeixin = null;
    target.tvPaymentNameWeixin = null;
    target.tvPaymentTypeZhifubao = null;
    target.tvPaymentNameZhifubao = null;
    target.tvMyselfHomenum = null;
    target.tvSpaceNameCnfrim = null;

    // Dropping the target reference lets the activity be collected and arms the check above.
    this.target = null;
  }
}
