/*
 * Connects the new-contact form's annotated fields to the views of its layout. The constructor
 * finds each id beneath the source view, checks its type, and assigns it to the activity. unbind
 * sets every one of those fields back to null. All lookups are required, so a missing id or a view
 * of another type stops construction with an exception that names the field.
 */
package com.midezo.ft.activity.myself.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityNewContact_ViewBinding<T extends ActivityNewContact> implements Unbinder {
  /**
   * The activity being bound; it stays set from construction until unbind and is null once the
   * bindings are cleared.
   */
  protected T target;

  @UiThread
  public ActivityNewContact_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.llOrderFilTime = Utils.findRequiredViewAsType(source, R.id.ll_order_fil_time, "field 'llOrderFilTime'", LinearLayout.class);
    // The three inputs must be EditText views in the layout, because the type is checked here and
    // the activity reads their text when confirm is tapped.
    target.tvNewContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_new_contact_mobile, "field 'tvNewContactMobile'", EditText.class);
    target.rlNewContactMobile = Utils.findRequiredViewAsType(source, R.id.rl_new_contact_mobile, "field 'rlNewContactMobile'", RelativeLayout.class);
    target.tvNewContactName = Utils.findRequiredViewAsType(source, R.id.tv_new_contact_name, "field 'tvNewContactName'", EditText.class);
    target.rlNewContactName = Utils.findRequiredViewAsType(source, R.id.rl_new_contact_name, "field 'rlNewContactName'", RelativeLayout.class);
    target.tvNewContactIdentity = Utils.findRequiredViewAsType(source, R.id.tv_new_contact_identity, "field 'tvNewContactIdentity'", EditText.class);
    target.rlNewContactIdentity = Utils.findRequiredViewAsType(source, R.id.rl_new_contact_identity, "field 'rlNewContactIdentity'", RelativeLayout.class);
    target.rlNewContactConfirm = Utils.findRequiredViewAsType(source, R.id.rl_new_contact_confirm, "field 'rlNewContactConfirm'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs a second time, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.llOrderFilTime = null;
    target.tvNewContactMobile = null;
    target.rlNewContactMobile = null;
    target.tvNewContactName = null;
    target.rlNewContactName = null;
    target.tvNewContactIdentity = null;
    target.rlNewContactIdentity = null;
    target.rlNewContactConfirm = null;

    // Clearing the reference releases the activity and makes the check above fire on any later
    // call.
    this.target = null;
  }
}
