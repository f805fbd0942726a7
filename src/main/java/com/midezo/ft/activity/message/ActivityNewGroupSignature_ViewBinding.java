/*
 * Binds the six views of ActivityNewGroupSignature by resource id and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type, failing with
 * the field name in the message if the view is missing or has the wrong type. unbind nulls every
 * field and then its own target.
 */
package com.midezo.ft.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityNewGroupSignature_ViewBinding<T extends ActivityNewGroupSignature> implements Unbinder {
  /**
   * Holds the activity while bound; it becomes null after unbind, which makes a second unbind
   * throw.
   */
  protected T target;

  @UiThread
  public ActivityNewGroupSignature_ViewBinding(T target, View source) {
    this.target = target;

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
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSaveOne = null;
    target.etNewSignature = null;
    target.tvNewSignatureNum = null;

    this.target = null;
  }
}
