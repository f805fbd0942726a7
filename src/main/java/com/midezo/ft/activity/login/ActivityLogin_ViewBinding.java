/*
 * Connects each view field of ActivityLogin to the view with the matching id in a given root view,
 * and disconnects them again. The constructor assigns every field at once, so a missing id or a
 * mismatched type fails at binding time rather than at first use. The description string passed
 * with each lookup names the field in that error. unbind sets every field back to null and then
 * drops the target, so calling unbind a second time throws IllegalStateException.
 */
package com.midezo.ft.activity.login;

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

public class ActivityLogin_ViewBinding<T extends ActivityLogin> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; the guard in unbind checks it.
   */
  protected T target;

  /**
   * Annotated to run on the UI thread; it overwrites each listed view field of target.
   */
  @UiThread
  public ActivityLogin_ViewBinding(T target, View source) {
    this.target = target;

    // Each class argument must match both the field's declared type and the class of the view in
    // the layout, or binding fails.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginYzm = Utils.findRequiredViewAsType(source, R.id.et_login_yzm, "field 'etLoginYzm'", EditText.class);
    target.tvLoginYzm = Utils.findRequiredViewAsType(source, R.id.tv_login_yzm, "field 'tvLoginYzm'", TextView.class);
    target.rlLoginGet = Utils.findRequiredViewAsType(source, R.id.rl_login_get, "field 'rlLoginGet'", RelativeLayout.class);
    target.etLoginYqm = Utils.findRequiredViewAsType(source, R.id.et_login_yqm, "field 'etLoginYqm'", EditText.class);
    target.llLoginYqm = Utils.findRequiredViewAsType(source, R.id.ll_login_yqm, "field 'llLoginYqm'", RelativeLayout.class);
    target.layout_keyboard = Utils.findRequiredViewAsType(source, R.id.layout_keyboard, "field 'layout_keyboard'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.rlLoginConfirm = Utils.findRequiredViewAsType(source, R.id.rl_login_confirm, "field 'rlLoginConfirm'", RelativeLayout.class);
    target.txLoginHintOne = Utils.findRequiredViewAsType(source, R.id.tx_login_hint_one, "field 'txLoginHintOne'", TextView.class);
    target.txLoginHintTwo = Utils.findRequiredViewAsType(source, R.id.tx_login_hint_two, "field 'txLoginHintTwo'", TextView.class);
    target.ivLoginWx = Utils.findRequiredViewAsType(source, R.id.iv_login_wx, "field 'ivLoginWx'", ImageView.class);
    target.tvNoneInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_none_invitation_code, "field 'tvNoneInvitationCode'", TextView.class);
    target.llLoginHint = Utils.findRequiredViewAsType(source, R.id.ll_login_hint, "field 'llLoginHint'", LinearLayout.class);
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
    target.ivLoginQq = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    target.llLoginWx = Utils.findRequiredViewAsType(source, R.id.ll_login_wx, "field 'llLoginWx'", LinearLayout.class);
  }

  /**
   * CallSuper requires any override to call this, so the fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views, so the view tree no longer
    // stays reachable through them.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.etLoginPhone = null;
    target.etLoginYzm = null;
    target.tvLoginYzm = null;
    target.rlLoginGet = null;
    target.etLoginYqm = null;
    target.llLoginYqm = null;
    target.layout_keyboard = null;
    target.textView = null;
    target.rlLoginConfirm = null;
    target.txLoginHintOne = null;
    target.txLoginHintTwo = null;
    target.ivLoginWx = null;
    target.tvNoneInvitationCode = null;
    target.llLoginHint = null;
    target.tvLoginTitle = null;
    target.ivLoginQq = null;
    target.llLoginWx = null;

    // Cleared last, so a later unbind call hits the guard above.
    this.target = null;
  }
}
