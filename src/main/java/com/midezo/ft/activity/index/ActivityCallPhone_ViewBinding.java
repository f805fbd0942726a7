/*
 * Connects ActivityCallPhone's six view fields to views found by id inside a source view, and
 * clears them again on unbind. The constructor fills the fields in one pass. unbind nulls the same
 * fields and drops the target, so a second unbind throws.
 */
package com.midezo.ft.activity.index;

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

public class ActivityCallPhone_ViewBinding<T extends ActivityCallPhone> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityCallPhone_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not of the given class; the quoted field name
    // goes into that error message.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    target.tvConfrim = Utils.findRequiredViewAsType(source, R.id.tv_confrim, "field 'tvConfrim'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvContent = null;
    target.tvConfrim = null;
    target.ivClose = null;

    this.target = null;
  }
}
