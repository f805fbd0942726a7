/*
 * Binds the real-name authentication layout's views to fields of an
 * ActivityRealNameAuthentication. The constructor looks up each ID under the source view and
 * assigns it into the target. unbind() nulls the same fields and then the stored target, so it
 * runs once per binding, after the constructor. The field list must match the @BindView fields
 * declared on that activity, including the phone row and the save button used by its save flow.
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
 * The generic bound lets a subclass of ActivityRealNameAuthentication reuse this binding.
 */
public class ActivityRealNameAuthentication_ViewBinding<T extends ActivityRealNameAuthentication> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityRealNameAuthentication_ViewBinding(T target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong class makes findRequiredViewAsType throw, and the quoted
    // field description names the field in the error.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvRealNameUsername = Utils.findRequiredViewAsType(source, R.id.tv_real_name_username, "field 'tvRealNameUsername'", TextView.class);
    target.etRealNameUsername = Utils.findRequiredViewAsType(source, R.id.et_real_name_username, "field 'etRealNameUsername'", EditText.class);
    target.tvRealNameIdentity = Utils.findRequiredViewAsType(source, R.id.tv_real_name_identity, "field 'tvRealNameIdentity'", TextView.class);
    target.etRealNameIdentity = Utils.findRequiredViewAsType(source, R.id.et_real_name_identity, "field 'etRealNameIdentity'", EditText.class);
    target.ivRealNameIdentityFront = Utils.findRequiredViewAsType(source, R.id.iv_real_name_identity_front, "field 'ivRealNameIdentityFront'", ImageView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.tvRealNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_real_name_phone, "field 'tvRealNamePhone'", TextView.class);
    target.etRealNamePhone = Utils.findRequiredViewAsType(source, R.id.et_real_name_phone, "field 'etRealNamePhone'", EditText.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvRealNameUsername = null;
    target.etRealNameUsername = null;
    target.tvRealNameIdentity = null;
    target.etRealNameIdentity = null;
    target.ivRealNameIdentityFront = null;
    target.activityMain = null;
    target.tvRealNamePhone = null;
    target.etRealNamePhone = null;
    target.tvBaseSave = null;

    // With the target cleared, this binding keeps no reference to the activity or its views.
    this.target = null;
  }
}
