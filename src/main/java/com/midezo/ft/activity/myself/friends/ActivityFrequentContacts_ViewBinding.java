/*
 * Binds the thirteen view fields of an ActivityFrequentContacts to its layout and clears them
 * again. The constructor looks each id up under the source view and assigns the result to the
 * target field. unbind nulls the same fields and then the target reference, so a second unbind
 * throws IllegalStateException.
 */
package com.midezo.ft.activity.myself.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityFrequentContacts_ViewBinding<T extends ActivityFrequentContacts> implements Unbinder {
  protected T target;

  /**
   * The source view must contain every id listed; a missing one makes the lookup throw with the
   * quoted field name in its message.
   */
  @UiThread
  public ActivityFrequentContacts_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    // This lookup has no type check, since the field is declared as a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // Cast to TextView to match the declared field type; a view of another class in the layout
    // makes the binding throw.
    target.ivFrequentContacts = Utils.findRequiredViewAsType(source, R.id.iv_frequent_contacts, "field 'ivFrequentContacts'", TextView.class);
    // The list field is a RecyclerView, which the activity later configures with a layout manager
    // and an adapter.
    target.rlFrequentContactsList = Utils.findRequiredViewAsType(source, R.id.rl_frequent_contacts_list, "field 'rlFrequentContactsList'", RecyclerView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvFrequentContactsNew = Utils.findRequiredViewAsType(source, R.id.tv_frequent_contacts_new, "field 'tvFrequentContactsNew'", TextView.class);
    target.tvFrequentContactsLine = Utils.findRequiredViewAsType(source, R.id.tv_frequent_contacts_line, "field 'tvFrequentContactsLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.view = null;
    target.ivFrequentContacts = null;
    target.rlFrequentContactsList = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSaveOne = null;
    target.tvFrequentContactsNew = null;
    target.tvFrequentContactsLine = null;

    this.target = null;
  }
}
