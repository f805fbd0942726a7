/*
 * Connects 29 view fields of ActivityClubHomePage to views under a source view by id, checking the
 * type of each, and sets every one of them back to null on unbind. The binding holds the activity
 * in target between those two calls. Unbind clears that reference too, so a binding works once and
 * any later unbind throws. The field types range from plain text and image views to a collapsing
 * toolbar, radio buttons, a floating action button and a RecyclerView.
 */
package com.midezo.ft.activity.club;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.midezo.ft.view.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter lets the same binding serve ActivityClubHomePage or a subclass, with target
 * typed to match.
 */
public class ActivityClubHomePage_ViewBinding<T extends ActivityClubHomePage> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ActivityClubHomePage_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under source or the view has a different type, so the
    // layout behind source must contain all 29 ids with these classes; the first failing lookup
    // stops the rest.
    target.riCircleHomeInfoHeanding = Utils.findRequiredViewAsType(source, R.id.ri_circle_home_info_heanding, "field 'riCircleHomeInfoHeanding'", RoundedImageView.class);
    target.tvCircleHomeInfoName = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_name, "field 'tvCircleHomeInfoName'", TextView.class);
    target.tvCircleHomeInfoStick = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_stick, "field 'tvCircleHomeInfoStick'", TextView.class);
    target.llCircleHomeInfoTitle = Utils.findRequiredViewAsType(source, R.id.ll_circle_home_info_title, "field 'llCircleHomeInfoTitle'", LinearLayout.class);
    target.tvCircleHomeInfoPerson = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_person, "field 'tvCircleHomeInfoPerson'", TextView.class);
    target.tvCircleHomeInfoAttention = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_attention, "field 'tvCircleHomeInfoAttention'", TextView.class);
    // tvCircleHomeInfoIntroduce is bound as the app's own ExpandableTextView, so its id must point
    // at a view of that class, not a plain TextView.
    target.tvCircleHomeInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_introduce, "field 'tvCircleHomeInfoIntroduce'", ExpandableTextView.class);
    target.llCircleHomeInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle_home_info_layout, "field 'llCircleHomeInfoLayout'", LinearLayout.class);
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    // The fields ending in Bar are a second set of rounded image and text views with ids of their
    // own, bound independently of the similarly named fields above.
    target.riCircleHomeInfoHeandingBar = Utils.findRequiredViewAsType(source, R.id.ri_circle_home_info_heanding_bar, "field 'riCircleHomeInfoHeandingBar'", RoundedImageView.class);
    target.tvCircleHomeInfoNameBar = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_name_bar, "field 'tvCircleHomeInfoNameBar'", TextView.class);
    target.tvCircleHomeInfoAttentionBar = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_attention_bar, "field 'tvCircleHomeInfoAttentionBar'", TextView.class);
    // tvBaseShare is looked up as an ImageView despite its prefix, so the field must be declared
    // with a type that accepts an ImageView.
    target.tvBaseShare = Utils.findRequiredViewAsType(source, R.id.tv_base_share, "field 'tvBaseShare'", ImageView.class);
    // The Toolbar is the support v7 class and the collapsing layout comes from the design support
    // library, as the imports show.
    target.tlCircleHomeInfoToolbar = Utils.findRequiredViewAsType(source, R.id.tl_circle_home_info_toolbar, "field 'tlCircleHomeInfoToolbar'", Toolbar.class);
    target.ctCircleHomeToolLayout = Utils.findRequiredViewAsType(source, R.id.ct_circle_home_tool_layout, "field 'ctCircleHomeToolLayout'", CollapsingToolbarLayout.class);
    // These radio buttons and the group are bound by id alone; nothing here ties the buttons to
    // the group or reacts to a selection.
    target.rbCircleHomeInfoDynamic = Utils.findRequiredViewAsType(source, R.id.rb_circle_home_info_dynamic, "field 'rbCircleHomeInfoDynamic'", RadioButton.class);
    target.rbCircleHomeInfoCircle = Utils.findRequiredViewAsType(source, R.id.rb_circle_home_info_circle, "field 'rbCircleHomeInfoCircle'", RadioButton.class);
    target.rbCircleHomeInfoCommodity = Utils.findRequiredViewAsType(source, R.id.rb_circle_home_info_commodity, "field 'rbCircleHomeInfoCommodity'", RadioButton.class);
    target.rgUserHomePage = Utils.findRequiredViewAsType(source, R.id.rg_user_home_page, "field 'rgUserHomePage'", RadioGroup.class);
    target.abCircleHomeLayout = Utils.findRequiredViewAsType(source, R.id.ab_circle_home_layout, "field 'abCircleHomeLayout'", AppBarLayout.class);
    target.flUserHomePage = Utils.findRequiredViewAsType(source, R.id.fl_user_home_page, "field 'flUserHomePage'", FrameLayout.class);
    target.cdCircleHomePage = Utils.findRequiredViewAsType(source, R.id.cd_circle_home_page, "field 'cdCircleHomePage'", CoordinatorLayout.class);
    target.fabCircleHomePage = Utils.findRequiredViewAsType(source, R.id.fab_circle_home_page, "field 'fabCircleHomePage'", FloatingActionButton.class);
    // rbCircleHomeInfoShop is bound apart from the other radio buttons; the order of lookups
    // matters only for which missing id throws first.
    target.rbCircleHomeInfoShop = Utils.findRequiredViewAsType(source, R.id.rb_circle_home_info_shop, "field 'rbCircleHomeInfoShop'", RadioButton.class);
    // The RecyclerView and a RelativeLayout with a related id are bound as two separate fields of
    // different types.
    target.rlCircleHomeInfoInterested = Utils.findRequiredViewAsType(source, R.id.rl_circle_home_info_interested, "field 'rlCircleHomeInfoInterested'", RecyclerView.class);
    target.rlCircleHomeInfoInterestedLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_home_info_interested_layout, "field 'rlCircleHomeInfoInterestedLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked before anything is cleared, so a repeated unbind throws at once rather than part-way
    // through nulling fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity no longer holds the views
    // once unbound; a field added to the constructor needs a matching line here.
    target.riCircleHomeInfoHeanding = null;
    target.tvCircleHomeInfoName = null;
    target.tvCircleHomeInfoStick = null;
    target.llCircleHomeInfoTitle = null;
    target.tvCircleHomeInfoPerson = null;
    target.tvCircleHomeInfoAttention = null;
    target.tvCircleHomeInfoIntroduce = null;
    target.llCircleHomeInfoLayout = null;
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBasePlus = null;
    target.riCircleHomeInfoHeandingBar = null;
    target.tvCircleHomeInfoNameBar = null;
    target.tvCircleHomeInfoAttentionBar = null;
    target.tvBaseShare = null;
    target.tlCircleHomeInfoToolbar = null;
    target.ctCircleHomeToolLayout = null;
    target.rbCircleHomeInfoDynamic = null;
    target.rbCircleHomeInfoCircle = null;
    target.rbCircleHomeInfoCommodity = null;
    target.rgUserHomePage = null;
    target.abCircleHomeLayout = null;
    target.flUserHomePage = null;
    target.cdCircleHomePage = null;
    target.fabCircleHomePage = null;
    target.rbCircleHomeInfoShop = null;
    target.rlCircleHomeInfoInterested = null;
    target.rlCircleHomeInfoInterestedLayout = null;

    // Dropping target last is what makes any further unbind on this binding throw.
    this.target = null;
  }
}
