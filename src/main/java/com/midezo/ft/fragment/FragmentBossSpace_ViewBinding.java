/*
 * Connects each view field of FragmentBossSpace to the view with the matching id under the given
 * root, and clears those same fields again on unbind. The constructor fills all fourteen fields
 * and throws if any one is missing. unbind nulls them and then drops the target, so it can run
 * only once.
 */
package com.midezo.ft.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentBossSpace_ViewBinding<T extends FragmentBossSpace> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentBossSpace_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. The quoted text names the field
    // in that error message.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.rlSpaceMyslef = Utils.findRequiredViewAsType(source, R.id.rl_space_myslef, "field 'rlSpaceMyslef'", RecyclerView.class);
    target.tvSpaceMyslefHinttwo = Utils.findRequiredViewAsType(source, R.id.tv_space_myslef_hinttwo, "field 'tvSpaceMyslefHinttwo'", TextView.class);
    target.tvMyselfSpaceConfirm = Utils.findRequiredViewAsType(source, R.id.tv_myself_space_confirm, "field 'tvMyselfSpaceConfirm'", TextView.class);
    target.rlActivityMain = Utils.findRequiredViewAsType(source, R.id.rl_activity_main, "field 'rlActivityMain'", RelativeLayout.class);
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sl_space_myslef, "field 'mSmartR'", SmartRefreshLayout.class);
    target.V = Utils.findRequiredViewAsType(source, R.id.view, "field 'V'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field stops the fragment from holding on to views from a layout that has been
    // destroyed.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.rlSpaceMyslef = null;
    target.tvSpaceMyslefHinttwo = null;
    target.tvMyselfSpaceConfirm = null;
    target.rlActivityMain = null;
    target.mSmartR = null;
    target.V = null;

    // Marks this binding as spent.
    this.target = null;
  }
}
