/*
 * Fills the six view fields of an ActivityNewNickName from the given source view on construction
 * and sets them back to null in unbind. Each lookup is required, so a missing id or a wrong view
 * class fails at construction with the field named.
 */
package com.midezo.ft.activity.myself.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

/**
 * @Description 我 -> 设置 -> 添加昵称 ActivityNewNickName的ViewBind
 */

public class ActivityNewNickName_ViewBinding<T extends ActivityNewNickName> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  @UiThread
  public ActivityNewNickName_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    // The input is bound as an EditText, which the nickname screen's text watcher and save handler
    // read from.
    target.etNewNickName = Utils.findRequiredViewAsType(source, R.id.et_new_nick_name, "field 'etNewNickName'", EditText.class);
    target.tvNewNickNameNum = Utils.findRequiredViewAsType(source, R.id.tv_new_nick_name_num, "field 'tvNewNickNameNum'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSaveOne = null;
    target.etNewNickName = null;
    target.tvNewNickNameNum = null;

    this.target = null;
  }
}
