/*
 * Fills the six view fields of ActivityEstablishClub from a source layout by id and sets them back
 * to null on unbind. ButterKnife's required lookup throws if an id is missing or its view is not
 * of the stated type, so the layout must provide all six.
 */
package com.midezo.ft.activity.club;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityEstablishClub_ViewBinding<T extends ActivityEstablishClub> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityEstablishClub_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvEstablishClubConfirm = Utils.findRequiredViewAsType(source, R.id.tv_establish_club_confirm, "field 'tvEstablishClubConfirm'", TextView.class);
    target.tvEstablishPersonConfirm = Utils.findRequiredViewAsType(source, R.id.tv_establish_person_confirm, "field 'tvEstablishPersonConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: after target is cleared, a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.tvEstablishClubConfirm = null;
    target.tvEstablishPersonConfirm = null;

    this.target = null;
  }
}
