/*
 * Binds the views of the enterprise authentication layout to fields of an
 * ActivityEnterpriseAuthentication, and clears them again. The constructor looks up each view ID
 * under the given source view and assigns the result straight into the target's field. unbind()
 * nulls those same fields and then the stored target, so it can run only once per binding. Calls
 * must go constructor first, then at most one unbind(). The two lists of fields must stay in step
 * whenever a view is added or removed.
 */
package com.midezo.ft.activity.myself.attestation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

/**
 * The generic bound lets one binding class serve ActivityEnterpriseAuthentication and any subclass
 * of it, with the same view fields.
 */
public class ActivityEnterpriseAuthentication_ViewBinding<T extends ActivityEnterpriseAuthentication> implements Unbinder {
  /**
   * The target is non-null from construction until unbind(). The null afterwards is how unbind()
   * detects a second call.
   */
  protected T target;

  @UiThread
  public ActivityEnterpriseAuthentication_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the ID is not under source or the view
    // is not the requested class. The quoted field description is used in that error message. Each
    // lookup is independent, so the order of these lines does not matter.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvRealNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_real_name_title, "field 'tvRealNameTitle'", TextView.class);
    target.etRealNameCompanyName = Utils.findRequiredViewAsType(source, R.id.et_real_name_company_name, "field 'etRealNameCompanyName'", EditText.class);
    target.etRealNameCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_real_name_company_code, "field 'etRealNameCompanyCode'", EditText.class);
    target.ivRealNameCompanyFront = Utils.findRequiredViewAsType(source, R.id.iv_real_name_company_front, "field 'ivRealNameCompanyFront'", ImageView.class);
    target.ivRealNameCompanyReverse = Utils.findRequiredViewAsType(source, R.id.iv_real_name_company_reverse, "field 'ivRealNameCompanyReverse'", ImageView.class);
    target.tvRealNameUsername = Utils.findRequiredViewAsType(source, R.id.tv_real_name_username, "field 'tvRealNameUsername'", TextView.class);
    target.etRealNameUsername = Utils.findRequiredViewAsType(source, R.id.et_real_name_username, "field 'etRealNameUsername'", EditText.class);
    target.tvRealNameIdentity = Utils.findRequiredViewAsType(source, R.id.tv_real_name_identity, "field 'tvRealNameIdentity'", TextView.class);
    target.etRealNameIdentity = Utils.findRequiredViewAsType(source, R.id.et_real_name_identity, "field 'etRealNameIdentity'", EditText.class);
    target.tvRealNamePosition = Utils.findRequiredViewAsType(source, R.id.tv_real_name_position, "field 'tvRealNamePosition'", TextView.class);
    target.etRealNameIposition = Utils.findRequiredViewAsType(source, R.id.et_real_name_iposition, "field 'etRealNameIposition'", EditText.class);
    target.ivRealNameIdentityFront = Utils.findRequiredViewAsType(source, R.id.iv_real_name_identity_front, "field 'ivRealNameIdentityFront'", ImageView.class);
    target.ivRealNameIdentityReverse = Utils.findRequiredViewAsType(source, R.id.iv_real_name_identity_reverse, "field 'ivRealNameIdentityReverse'", ImageView.class);
    // The root LinearLayout is bound like any other view, so the layout must give it this ID.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.ivRealNamePolicyOfInsurance = Utils.findRequiredViewAsType(source, R.id.iv_real_name_policy_of_insurance, "field 'ivRealNamePolicyOfInsurance'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() on the same binding throws here instead of silently nulling fields that
    // may belong to a later binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, so the activity keeps no view
    // references after unbinding. A field added above and forgotten here would keep its view.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvRealNameTitle = null;
    target.etRealNameCompanyName = null;
    target.etRealNameCompanyCode = null;
    target.ivRealNameCompanyFront = null;
    target.ivRealNameCompanyReverse = null;
    target.tvRealNameUsername = null;
    target.etRealNameUsername = null;
    target.tvRealNameIdentity = null;
    target.etRealNameIdentity = null;
    target.tvRealNamePosition = null;
    target.etRealNameIposition = null;
    target.ivRealNameIdentityFront = null;
    target.ivRealNameIdentityReverse = null;
    target.activityMain = null;
    target.ivRealNamePolicyOfInsurance = null;

    // Clearing the target last makes any later unbind() call hit the guard above.
    this.target = null;
  }
}
