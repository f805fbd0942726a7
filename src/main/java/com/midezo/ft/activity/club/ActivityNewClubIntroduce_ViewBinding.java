/*
 * Connects the views of ActivityNewClubIntroduce to its annotated fields and later clears them.
 * The constructor looks up each of the six fields in the source view by id and checks its type. A
 * missing view or a view of the wrong type fails at that point and names the field in the error.
 * unbind nulls the same fields and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.midezo.ft.activity.club;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityNewClubIntroduce_ViewBinding<T extends ActivityNewClubIntroduce> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityNewClubIntroduce_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument is used only in the error message, so it should match the field name if
    // fields are renamed.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.etNewSignature = Utils.findRequiredViewAsType(source, R.id.et_new_signature, "field 'etNewSignature'", EditText.class);
    target.tvNewSignatureNum = Utils.findRequiredViewAsType(source, R.id.tv_new_signature_num, "field 'tvNewSignatureNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target being null means unbind already ran, so the second call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSaveOne = null;
    target.etNewSignature = null;
    target.tvNewSignatureNum = null;

    // Dropping the reference lets the activity be garbage-collected and arms the double-unbind
    // check above.
    this.target = null;
  }
}
