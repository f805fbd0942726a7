/*
 * Binds the views of the new-group form into a NewGroupActivity: back icons, title, name and
 * description inputs, two check boxes and the create button. The constructor resolves every field
 * from the source view by id and type, failing at once with the field's description if one is
 * missing or of another type. unbind nulls all eight fields and the target. A second call to
 * unbind throws IllegalStateException because target is already null.
 */
package com.midezo.ft.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class NewGroupActivity_ViewBinding<T extends NewGroupActivity> implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, and the only record of whether the
   * bindings are live.
   */
  protected T target;

  @UiThread
  public NewGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // The view found under each id must be assignable to the class given here, such as EditText or
    // CheckBox. Changing a widget's class in the layout without updating this type fails at
    // binding.
    target.et_newgroup_name = Utils.findRequiredViewAsType(source, R.id.et_newgroup_name, "field 'et_newgroup_name'", EditText.class);
    target.et_newgroup_desc = Utils.findRequiredViewAsType(source, R.id.et_newgroup_desc, "field 'et_newgroup_desc'", EditText.class);
    target.cb_newgroup_public = Utils.findRequiredViewAsType(source, R.id.cb_newgroup_public, "field 'cb_newgroup_public'", CheckBox.class);
    target.cb_newgroup_invite = Utils.findRequiredViewAsType(source, R.id.cb_newgroup_invite, "field 'cb_newgroup_invite'", CheckBox.class);
    target.bt_newgroup_create = Utils.findRequiredViewAsType(source, R.id.bt_newgroup_create, "field 'bt_newgroup_create'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.et_newgroup_name = null;
    target.et_newgroup_desc = null;
    target.cb_newgroup_public = null;
    target.cb_newgroup_invite = null;
    target.bt_newgroup_create = null;

    this.target = null;
  }
}
