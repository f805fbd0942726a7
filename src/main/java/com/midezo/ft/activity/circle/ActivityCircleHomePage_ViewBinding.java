/*
 * Finds 25 views of the circle home page layout in a root view and assigns them to the fields of
 * ActivityCircleHomePage, then sets all 25 back to null on unbind. The constructor fills the
 * fields in one pass on the UI thread, and unbind nulls the same fields plus its own target
 * reference. Calls must come in the order construct, then unbind once; a second unbind throws
 * IllegalStateException because the target is already gone.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityCircleHomePage_ViewBinding<T extends ActivityCircleHomePage> implements Unbinder {
  /**
   * Holds the activity being bound. It is non-null from construction until unbind, and unbind uses
   * a null value here to detect that it has already run.
   */
  protected T target;

  @UiThread
  public ActivityCircleHomePage_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run top to bottom, and the first one that fails throws. Fields assigned before the
    // failure stay set on the activity, and the ones after it stay null.
    target.riCircleHomePageHeading = Utils.findRequiredViewAsType(source, R.id.ri_circle_home_page_heading, "field 'riCircleHomePageHeading'", RoundedImageView.class);
    target.tvCircleHomePageName = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_page_name, "field 'tvCircleHomePageName'", TextView.class);
    target.tvCircleHomePagePerson = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_page_person, "field 'tvCircleHomePagePerson'", TextView.class);
    target.tvCircleHomePageAmount = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_page_amount, "field 'tvCircleHomePageAmount'", TextView.class);
    // RoundedImageView comes from the makeramen library, so the layout must declare this id with
    // that class or a subclass of it, or the typed lookup fails.
    target.rvCircleFounderHead = Utils.findRequiredViewAsType(source, R.id.rv_circle_founder_head, "field 'rvCircleFounderHead'", RoundedImageView.class);
    target.tvCircleFounderName = Utils.findRequiredViewAsType(source, R.id.tv_circle_founder_name, "field 'tvCircleFounderName'", TextView.class);
    // This field and tv_base_more and fab_circle_home_page further down are bound as ImageView.
    // Their layout views and activity fields must therefore be ImageView-compatible, whatever
    // their prefixes suggest.
    target.tvCircleFounderIndex = Utils.findRequiredViewAsType(source, R.id.tv_circle_founder_index, "field 'tvCircleFounderIndex'", ImageView.class);
    target.tvCircleFounderRole = Utils.findRequiredViewAsType(source, R.id.tv_circle_founder_role, "field 'tvCircleFounderRole'", TextView.class);
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseShare = Utils.findRequiredViewAsType(source, R.id.iv_base_share, "field 'ivBaseShare'", ImageView.class);
    target.tvBaseMore = Utils.findRequiredViewAsType(source, R.id.tv_base_more, "field 'tvBaseMore'", ImageView.class);
    // The two radio buttons and their group are bound separately, so the activity can reach both
    // the single buttons and the group that holds them.
    target.rbCircleHomePageDynamic = Utils.findRequiredViewAsType(source, R.id.rb_circle_home_page_dynamic, "field 'rbCircleHomePageDynamic'", RadioButton.class);
    target.rbCircleHomePageAction = Utils.findRequiredViewAsType(source, R.id.rb_circle_home_page_action, "field 'rbCircleHomePageAction'", RadioButton.class);
    target.rgCircleHomePageLayout = Utils.findRequiredViewAsType(source, R.id.rg_circle_home_page_layout, "field 'rgCircleHomePageLayout'", RadioGroup.class);
    target.flCircleHomePageInfo = Utils.findRequiredViewAsType(source, R.id.fl_circle_home_page_info, "field 'flCircleHomePageInfo'", FrameLayout.class);
    // The app bar, collapsing toolbar and coordinator layout are support design library types. The
    // layout has to use exactly these classes or subclasses for the lookups to succeed.
    target.appCircleHomePageLayout = Utils.findRequiredViewAsType(source, R.id.app_circle_home_page_layout, "field 'appCircleHomePageLayout'", AppBarLayout.class);
    target.ivCircleHomePageBg = Utils.findRequiredViewAsType(source, R.id.iv_circle_home_page_bg, "field 'ivCircleHomePageBg'", ImageView.class);
    target.colCircleHomePageLayout = Utils.findRequiredViewAsType(source, R.id.col_circle_home_page_layout, "field 'colCircleHomePageLayout'", CollapsingToolbarLayout.class);
    target.llCircleHomePageLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle_home_page_layout, "field 'llCircleHomePageLayout'", LinearLayout.class);
    target.tvCircleHomePageAttention = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_page_attention, "field 'tvCircleHomePageAttention'", TextView.class);
    target.fabCircleHomePage = Utils.findRequiredViewAsType(source, R.id.fab_circle_home_page, "field 'fabCircleHomePage'", ImageView.class);
    target.cooCircleHomePageLayout = Utils.findRequiredViewAsType(source, R.id.coo_circle_home_page_layout, "field 'cooCircleHomePageLayout'", CoordinatorLayout.class);
    // tv_base_time is a title bar id like the others, but it is bound last. The order only decides
    // which missing view is reported first.
    target.tvBaseTime = Utils.findRequiredViewAsType(source, R.id.tv_base_time, "field 'tvBaseTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise pass silently and hide a lifecycle
    // mistake.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the view tree, so those views are not
    // kept alive through the activity after unbind.
    target.riCircleHomePageHeading = null;
    target.tvCircleHomePageName = null;
    target.tvCircleHomePagePerson = null;
    target.tvCircleHomePageAmount = null;
    target.rvCircleFounderHead = null;
    target.tvCircleFounderName = null;
    target.tvCircleFounderIndex = null;
    target.tvCircleFounderRole = null;
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseShare = null;
    target.tvBaseMore = null;
    target.rbCircleHomePageDynamic = null;
    target.rbCircleHomePageAction = null;
    target.rgCircleHomePageLayout = null;
    target.flCircleHomePageInfo = null;
    target.appCircleHomePageLayout = null;
    target.ivCircleHomePageBg = null;
    target.colCircleHomePageLayout = null;
    target.llCircleHomePageLayout = null;
    target.tvCircleHomePageAttention = null;
    target.fabCircleHomePage = null;
    target.cooCircleHomePageLayout = null;
    target.tvBaseTime = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
