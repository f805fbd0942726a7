/*
 * Binds the views of the user home page layout into fields of an ActivityUserHomePage and later
 * releases them. The constructor looks up each view by id inside a given root view and assigns it
 * to the matching field on the target. unbind() sets every one of those same fields back to null.
 * Calls must come in that order, and unbind() may run only once. The binding keeps its own
 * reference to the target between the two calls and drops it at the end, so a second unbind()
 * fails.
 */
package com.midezo.ft.activity.index;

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
 * Generic in T so the same binding also serves subclasses of ActivityUserHomePage. Through
 * Unbinder, the holder can release all views with one unbind() call without knowing the concrete
 * class.
 */
public class ActivityUserHomePage_ViewBinding<T extends ActivityUserHomePage> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind() and is null afterwards, which is how
   * unbind() detects a repeated call. It is protected so a subclass binding can reach it.
   */
  protected T target;

  /**
   * Must run on the UI thread, after the layout containing every listed id has been inflated under
   * source. The assignments write straight into the target's fields, so those fields cannot be
   * private.
   */
  @UiThread
  public ActivityUserHomePage_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source, checks it against the class argument and casts
    // it. The quoted string names the field, so a missing or mismatched view raises an error
    // pointing at it. The first failure stops the rest of the binding.
    target.riUserHomeInfoHeading = Utils.findRequiredViewAsType(source, R.id.ri_user_home_info_heading, "field 'riUserHomeInfoHeading'", RoundedImageView.class);
    target.tvUserHomeInfoFollow = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_follow, "field 'tvUserHomeInfoFollow'", TextView.class);
    target.llUserHomeInfoFollow = Utils.findRequiredViewAsType(source, R.id.ll_user_home_info_follow, "field 'llUserHomeInfoFollow'", LinearLayout.class);
    target.tvUserHomeInfoAttention = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_attention, "field 'tvUserHomeInfoAttention'", TextView.class);
    // The bound type comes from the class argument, not the name prefix: this field is bound as a
    // LinearLayout and rlUserHomeInfoInterested as a RecyclerView. The activity's field types must
    // match these classes.
    target.rlUserHomeInfoAttention = Utils.findRequiredViewAsType(source, R.id.rl_user_home_info_attention, "field 'rlUserHomeInfoAttention'", LinearLayout.class);
    target.tvUserHomeInfoPraise = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_praise, "field 'tvUserHomeInfoPraise'", TextView.class);
    target.llUserHomeInfoPraise = Utils.findRequiredViewAsType(source, R.id.ll_user_home_info_praise, "field 'llUserHomeInfoPraise'", LinearLayout.class);
    target.llUserHomePage = Utils.findRequiredViewAsType(source, R.id.ll_user_home_page, "field 'llUserHomePage'", LinearLayout.class);
    target.tvUserHomeInfoMessageButton = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_message_button, "field 'tvUserHomeInfoMessageButton'", TextView.class);
    target.tvUserHomeInfoAttentionButton = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_attention_button, "field 'tvUserHomeInfoAttentionButton'", TextView.class);
    target.tvUserHomeInfoCompileButton = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_compile_button, "field 'tvUserHomeInfoCompileButton'", TextView.class);
    target.tvUserHomeInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_introduce, "field 'tvUserHomeInfoIntroduce'", TextView.class);
    target.ivUserHomeInfoInterestedClose = Utils.findRequiredViewAsType(source, R.id.iv_user_home_info_interested_close, "field 'ivUserHomeInfoInterestedClose'", ImageView.class);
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
    target.tlCircleHomeInfoToolbar = Utils.findRequiredViewAsType(source, R.id.tl_circle_home_info_toolbar, "field 'tlCircleHomeInfoToolbar'", Toolbar.class);
    target.ctUserHomeInfoToolLayout = Utils.findRequiredViewAsType(source, R.id.ct_user_home_info_tool_layout, "field 'ctUserHomeInfoToolLayout'", CollapsingToolbarLayout.class);
    target.rbCircleHomeInfoDynamic = Utils.findRequiredViewAsType(source, R.id.rb_circle_home_info_dynamic, "field 'rbCircleHomeInfoDynamic'", RadioButton.class);
    target.rbCircleHomeInfoCircle = Utils.findRequiredViewAsType(source, R.id.rb_circle_home_info_circle, "field 'rbCircleHomeInfoCircle'", RadioButton.class);
    target.rgUserHomePage = Utils.findRequiredViewAsType(source, R.id.rg_user_home_page, "field 'rgUserHomePage'", RadioGroup.class);
    target.abUserHomePageLayout = Utils.findRequiredViewAsType(source, R.id.ab_user_home_page_layout, "field 'abUserHomePageLayout'", AppBarLayout.class);
    target.flUserHomePage = Utils.findRequiredViewAsType(source, R.id.fl_user_home_page, "field 'flUserHomePage'", FrameLayout.class);
    target.cdCircleHomePage = Utils.findRequiredViewAsType(source, R.id.cd_circle_home_page, "field 'cdCircleHomePage'", CoordinatorLayout.class);
    target.ivMyselfIndex = Utils.findRequiredViewAsType(source, R.id.iv_myself_index, "field 'ivMyselfIndex'", ImageView.class);
    target.rlUserHomeInfoHeading = Utils.findRequiredViewAsType(source, R.id.rl_user_home_info_heading, "field 'rlUserHomeInfoHeading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same fields the constructor filled, one for one. A field added to the constructor
    // needs a matching line here, or its view stays referenced.
    target.riUserHomeInfoHeading = null;
    target.tvUserHomeInfoFollow = null;
    target.llUserHomeInfoFollow = null;
    target.tvUserHomeInfoAttention = null;
    target.rlUserHomeInfoAttention = null;
    target.tvUserHomeInfoPraise = null;
    target.llUserHomeInfoPraise = null;
    target.llUserHomePage = null;
    target.tvUserHomeInfoMessageButton = null;
    target.tvUserHomeInfoAttentionButton = null;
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
    target.abUserHomePageLayout = null;
    target.flUserHomePage = null;
    target.cdCircleHomePage = null;
    target.ivMyselfIndex = null;
    target.rlUserHomeInfoHeading = null;

    // Dropping the target last makes any further unbind() throw and leaves the binding holding no
    // activity.
    this.target = null;
  }
}
