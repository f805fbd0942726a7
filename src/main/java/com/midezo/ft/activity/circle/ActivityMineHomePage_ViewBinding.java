/*
 * Binds the views of the mine home-page layout to the matching fields of an ActivityMineHomePage
 * (or a subclass) and clears them again on request. The constructor runs first: it looks up each
 * view by resource id under the given root view and assigns it, cast to the declared type,
 * straight into the activity's fields. unbind() later sets every one of those fields to null and
 * drops the stored target, so the activity no longer holds the view tree. A second unbind() call
 * fails because the target is already gone.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter lets the same binder fill the fields of any subclass of ActivityMineHomePage.
 * Because the fields are assigned directly, the activity must declare them non-private with types
 * matching the classes passed below.
 */
public class ActivityMineHomePage_ViewBinding<T extends ActivityMineHomePage> implements Unbinder {
  /**
   * Holds the bound activity between construction and unbind(). It is null once unbind() has run,
   * and the guard there relies on that.
   */
  protected T target;

  @UiThread
  public ActivityMineHomePage_ViewBinding(T target, View source) {
    this.target = target;

    // The views come from source, not from the activity, so source must be the root that contains
    // every id below.
    target.riUserHomeInfoHeading = Utils.findRequiredViewAsType(source, R.id.ri_user_home_info_heading, "field 'riUserHomeInfoHeading'", RoundedImageView.class);
    target.ivMyselfIndex = Utils.findRequiredViewAsType(source, R.id.iv_myself_index, "field 'ivMyselfIndex'", ImageView.class);
    target.rlUserHomeInfoHeading = Utils.findRequiredViewAsType(source, R.id.rl_user_home_info_heading, "field 'rlUserHomeInfoHeading'", RelativeLayout.class);
    target.tvUserHomeInfoFollow = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_follow, "field 'tvUserHomeInfoFollow'", TextView.class);
    target.llUserHomeInfoFollow = Utils.findRequiredViewAsType(source, R.id.ll_user_home_info_follow, "field 'llUserHomeInfoFollow'", LinearLayout.class);
    target.tvUserHomeInfoAttention = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_attention, "field 'tvUserHomeInfoAttention'", TextView.class);
    // The class argument, not the field name's prefix, fixes the cast. This rl-prefixed field is a
    // LinearLayout, and the rl-prefixed field bound later is a RecyclerView.
    target.rlUserHomeInfoAttention = Utils.findRequiredViewAsType(source, R.id.rl_user_home_info_attention, "field 'rlUserHomeInfoAttention'", LinearLayout.class);
    target.tvUserHomeInfoPraise = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_praise, "field 'tvUserHomeInfoPraise'", TextView.class);
    target.llUserHomeInfoPraise = Utils.findRequiredViewAsType(source, R.id.ll_user_home_info_praise, "field 'llUserHomeInfoPraise'", LinearLayout.class);
    target.llUserHomePage = Utils.findRequiredViewAsType(source, R.id.ll_user_home_page, "field 'llUserHomePage'", LinearLayout.class);
    target.tvUserHomeInfoMessageButton = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_message_button, "field 'tvUserHomeInfoMessageButton'", TextView.class);
    target.tvUserHomeInfoCompileButton = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_compile_button, "field 'tvUserHomeInfoCompileButton'", TextView.class);
    target.tvUserHomeInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_introduce, "field 'tvUserHomeInfoIntroduce'", TextView.class);
    target.ivUserHomeInfoInterestedClose = Utils.findRequiredViewAsType(source, R.id.iv_user_home_info_interested_close, "field 'ivUserHomeInfoInterestedClose'", ImageView.class);
    // This is the RecyclerView for the interested list. Its enclosing RelativeLayout is bound on
    // the next line under a similar name.
    target.rlUserHomeInfoInterested = Utils.findRequiredViewAsType(source, R.id.rl_user_home_info_interested, "field 'rlUserHomeInfoInterested'", RecyclerView.class);
    target.rlUserHomeInfoInterestedLayout = Utils.findRequiredViewAsType(source, R.id.rl_user_home_info_interested_layout, "field 'rlUserHomeInfoInterestedLayout'", RelativeLayout.class);
    target.llUserHomeInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_home_info_layout, "field 'llUserHomeInfoLayout'", LinearLayout.class);
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.riCircleHomeInfoHeadingBar = Utils.findRequiredViewAsType(source, R.id.ri_circle_home_info_heading_bar, "field 'riCircleHomeInfoHeadingBar'", RoundedImageView.class);
    target.tvCircleHomeInfoNameBar = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_name_bar, "field 'tvCircleHomeInfoNameBar'", TextView.class);
    target.tvCircleHomeInfoAttentionBar = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_attention_bar, "field 'tvCircleHomeInfoAttentionBar'", TextView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    // The toolbar, its CollapsingToolbarLayout, the AppBarLayout and the CoordinatorLayout are all
    // bound as separate fields, so the activity can reach each level of the collapsing header
    // directly.
    target.tlCircleHomeInfoToolbar = Utils.findRequiredViewAsType(source, R.id.tl_circle_home_info_toolbar, "field 'tlCircleHomeInfoToolbar'", Toolbar.class);
    target.ctUserHomeInfoToolLayout = Utils.findRequiredViewAsType(source, R.id.ct_user_home_info_tool_layout, "field 'ctUserHomeInfoToolLayout'", CollapsingToolbarLayout.class);
    target.rbCircleHomeInfoDynamic = Utils.findRequiredViewAsType(source, R.id.rb_circle_home_info_dynamic, "field 'rbCircleHomeInfoDynamic'", RadioButton.class);
    target.rbCircleHomeInfoCircle = Utils.findRequiredViewAsType(source, R.id.rb_circle_home_info_circle, "field 'rbCircleHomeInfoCircle'", RadioButton.class);
    target.rgUserHomePage = Utils.findRequiredViewAsType(source, R.id.rg_user_home_page, "field 'rgUserHomePage'", RadioGroup.class);
    target.abMineHomeLayout = Utils.findRequiredViewAsType(source, R.id.ab_mine_home_layout, "field 'abMineHomeLayout'", AppBarLayout.class);
    target.flUserHomePage = Utils.findRequiredViewAsType(source, R.id.fl_user_home_page, "field 'flUserHomePage'", FrameLayout.class);
    target.cdCircleHomePage = Utils.findRequiredViewAsType(source, R.id.cd_circle_home_page, "field 'cdCircleHomePage'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: the first call sets this.target to null, so unbinding twice
    // raises an IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to the views. Code in the activity that
    // reads these fields after unbind() sees null.
    target.riUserHomeInfoHeading = null;
    target.ivMyselfIndex = null;
    target.rlUserHomeInfoHeading = null;
    target.tvUserHomeInfoFollow = null;
    target.llUserHomeInfoFollow = null;
    target.tvUserHomeInfoAttention = null;
    target.rlUserHomeInfoAttention = null;
    target.tvUserHomeInfoPraise = null;
    target.llUserHomeInfoPraise = null;
    target.llUserHomePage = null;
    target.tvUserHomeInfoMessageButton = null;
    target.tvUserHomeInfoCompileButton = null;
    target.tvUserHomeInfoIntroduce = null;
    target.ivUserHomeInfoInterestedClose = null;
    target.rlUserHomeInfoInterested = null;
    target.rlUserHomeInfoInterestedLayout = null;
    target.llUserHomeInfoLayout = null;
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.riCircleHomeInfoHeadingBar = null;
    target.tvCircleHomeInfoNameBar = null;
    target.tvCircleHomeInfoAttentionBar = null;
    target.ivBasePlus = null;
    target.tlCircleHomeInfoToolbar = null;
    target.ctUserHomeInfoToolLayout = null;
    target.rbCircleHomeInfoDynamic = null;
    target.rbCircleHomeInfoCircle = null;
    target.rgUserHomePage = null;
    target.abMineHomeLayout = null;
    target.flUserHomePage = null;
    target.cdCircleHomePage = null;

    // Dropping the target releases the activity from this binder and arms the already-cleared
    // check above.
    this.target = null;
  }
}
