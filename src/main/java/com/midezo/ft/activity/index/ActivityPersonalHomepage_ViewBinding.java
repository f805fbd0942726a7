/*
 * Connects ActivityPersonalHomepage's annotated view fields to views in a layout and later
 * releases them. The constructor looks up each id under source with findRequiredViewAsType, which
 * fails if the view is missing or has another type, and stores it in the matching field of target.
 * unbind sets the same fields to null and then clears target, so each binding can be released only
 * once.
 */
package com.midezo.ft.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter lets a subclass of the activity be bound through the same class.
 */
public class ActivityPersonalHomepage_ViewBinding<T extends ActivityPersonalHomepage> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityPersonalHomepage_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.ivPersonalHomepageHead = Utils.findRequiredViewAsType(source, R.id.iv_personal_homepage_head, "field 'ivPersonalHomepageHead'", RoundedImageView.class);
    target.rlPersonalHomepageRelation = Utils.findRequiredViewAsType(source, R.id.rl_personal_homepage_relation, "field 'rlPersonalHomepageRelation'", RelativeLayout.class);
    target.tvPersonalHomepageName = Utils.findRequiredViewAsType(source, R.id.tv_personal_homepage_name, "field 'tvPersonalHomepageName'", TextView.class);
    target.rlPersonalHomepageAttention = Utils.findRequiredViewAsType(source, R.id.rl_personal_homepage_attention, "field 'rlPersonalHomepageAttention'", RelativeLayout.class);
    target.tvPersonalHomepageAttention = Utils.findRequiredViewAsType(source, R.id.tv_personal_homepage_attention, "field 'tvPersonalHomepageAttention'", TextView.class);
    target.roonTichetsTitle = Utils.findRequiredViewAsType(source, R.id.roon_tichets_title, "field 'roonTichetsTitle'", TextView.class);
    target.tvRoonTichetsAmount = Utils.findRequiredViewAsType(source, R.id.tv_roon_tichets_amount, "field 'tvRoonTichetsAmount'", TextView.class);
    target.tvPersonalHomepageMessage = Utils.findRequiredViewAsType(source, R.id.tv_personal_homepage_message, "field 'tvPersonalHomepageMessage'", TextView.class);
    target.rlPersonalHomepageSpace = Utils.findRequiredViewAsType(source, R.id.rl_personal_homepage_space, "field 'rlPersonalHomepageSpace'", RecyclerView.class);
    target.rlPersonalHomepageStory = Utils.findRequiredViewAsType(source, R.id.rl_personal_homepage_story, "field 'rlPersonalHomepageStory'", RecyclerView.class);
    target.llAutoAimScrollView = Utils.findRequiredViewAsType(source, R.id.ll_auto_aim_scrollView, "field 'llAutoAimScrollView'", ScrollInterceptScrollView.class);
    target.rlAutoAimCnfrim = Utils.findRequiredViewAsType(source, R.id.rl_auto_aim_cnfrim, "field 'rlAutoAimCnfrim'", RelativeLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.tvPersonalHomepageSpace = Utils.findRequiredViewAsType(source, R.id.tv_personal_homepage_space, "field 'tvPersonalHomepageSpace'", TextView.class);
    target.llPersonalHomepageSpace = Utils.findRequiredViewAsType(source, R.id.ll_personal_homepage_space, "field 'llPersonalHomepageSpace'", LinearLayout.class);
    target.tvPersonalHomepageStory = Utils.findRequiredViewAsType(source, R.id.tv_personal_homepage_story, "field 'tvPersonalHomepageStory'", TextView.class);
    target.llPersonalHomepageStory = Utils.findRequiredViewAsType(source, R.id.ll_personal_homepage_story, "field 'llPersonalHomepageStory'", LinearLayout.class);
    // The two empty-state views are looked up as LinearLayout to match the declared field types,
    // even though their names suggest text.
    target.tvnostory = Utils.findRequiredViewAsType(source, R.id.tv_no_story, "field 'tvnostory'", LinearLayout.class);
    target.tvnospace = Utils.findRequiredViewAsType(source, R.id.tv_no_space, "field 'tvnospace'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, or these fields stay set.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to every view assigned in the constructor, in the same
    // order.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseSave = null;
    target.ivPersonalHomepageHead = null;
    target.rlPersonalHomepageRelation = null;
    target.tvPersonalHomepageName = null;
    target.rlPersonalHomepageAttention = null;
    target.tvPersonalHomepageAttention = null;
    target.roonTichetsTitle = null;
    target.tvRoonTichetsAmount = null;
    target.tvPersonalHomepageMessage = null;
    target.rlPersonalHomepageSpace = null;
    target.rlPersonalHomepageStory = null;
    target.llAutoAimScrollView = null;
    target.rlAutoAimCnfrim = null;
    target.llButton = null;
    target.tvPersonalHomepageSpace = null;
    target.llPersonalHomepageSpace = null;
    target.tvPersonalHomepageStory = null;
    target.llPersonalHomepageStory = null;
    target.tvnostory = null;
    target.tvnospace = null;

    // Cleared last so the guard above trips on any later unbind call.
    this.target = null;
  }
}
