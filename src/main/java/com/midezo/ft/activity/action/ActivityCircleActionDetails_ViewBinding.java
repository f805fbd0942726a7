/*
 * Binds the detail screen's views into the fields of an ActivityCircleActionDetails instance and
 * later releases them. The constructor looks up each view under the given source view by its
 * resource id and stores it, checked against the expected type, in the matching target field.
 * unbind then clears the same fields and the stored target. The two methods must stay in step:
 * every field set in the constructor is nulled in unbind, so adding a bound field means editing
 * both.
 */
package com.midezo.ft.activity.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * T lets the binding serve the activity type or a subclass of it, while the field writes stay
 * typed against ActivityCircleActionDetails.
 */
public class ActivityCircleActionDetails_ViewBinding<T extends ActivityCircleActionDetails> implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks a binding that has already been
   * cleared, and unbind uses that to reject a second call.
   */
  protected T target;

  /**
   * Must run on the main thread because it reads the view hierarchy; every id looked up below must
   * exist somewhere under source.
   */
  @UiThread
  public ActivityCircleActionDetails_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an exception whose message carries the quoted field
    // description if the id is absent from source or the view cannot be cast to the given class,
    // so a layout missing any one of these ids stops the binding at that line.
    target.ivCommodityDetailsCover = Utils.findRequiredViewAsType(source, R.id.iv_commodity_details_cover, "field 'ivCommodityDetailsCover'", ImageView.class);
    target.tvCommodityDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_title, "field 'tvCommodityDetailsTitle'", TextView.class);
    target.tvActionDetailsCity = Utils.findRequiredViewAsType(source, R.id.tv_action_details_city, "field 'tvActionDetailsCity'", TextView.class);
    target.tvActionDetailsDay = Utils.findRequiredViewAsType(source, R.id.tv_action_details_day, "field 'tvActionDetailsDay'", TextView.class);
    target.tvActionDetailsCircle = Utils.findRequiredViewAsType(source, R.id.tv_action_details_circle, "field 'tvActionDetailsCircle'", TextView.class);
    target.tvCommodityAmount = Utils.findRequiredViewAsType(source, R.id.tv_commodity_amount, "field 'tvCommodityAmount'", TextView.class);
    target.ivCommodityDetailsHead = Utils.findRequiredViewAsType(source, R.id.iv_commodity_details_head, "field 'ivCommodityDetailsHead'", RoundedImageView.class);
    target.tvCommodityDetailsNickname = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_nickname, "field 'tvCommodityDetailsNickname'", TextView.class);
    target.ivCommodityDetailsCompany = Utils.findRequiredViewAsType(source, R.id.iv_commodity_details_index, "field 'ivCommodityDetailsCompany'", ImageView.class);
    target.rlCommodityDetailsCircle = Utils.findRequiredViewAsType(source, R.id.rl_commodity_details_circle, "field 'rlCommodityDetailsCircle'", RelativeLayout.class);
    target.tvActionDetailsProgress = Utils.findRequiredViewAsType(source, R.id.tv_action_details_progress, "field 'tvActionDetailsProgress'", TextView.class);
    target.rlActionDetailsProgressInfo = Utils.findRequiredViewAsType(source, R.id.rl_action_details_progress_info, "field 'rlActionDetailsProgressInfo'", RecyclerView.class);
    target.tvCommodityDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_content, "field 'tvCommodityDetailsContent'", WebView.class);
    target.rlCommodityDetailsRecommend = Utils.findRequiredViewAsType(source, R.id.rl_commodity_details_recommend, "field 'rlCommodityDetailsRecommend'", RecyclerView.class);
    // The scroll container is bound as the project's own ScrollInterceptScrollView, so the layout
    // element with this id must be that class or a subclass for the cast to succeed.
    target.slActionDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sl_action_details_layout, "field 'slActionDetailsLayout'", ScrollInterceptScrollView.class);
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvCommodityDetailsPhone = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_phone, "field 'tvCommodityDetailsPhone'", TextView.class);
    target.tvCommodityDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_price, "field 'tvCommodityDetailsPrice'", TextView.class);
    target.tvCommodityDetailsRelease = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_release, "field 'tvCommodityDetailsRelease'", TextView.class);
    target.rlCommodityDetailsMenus = Utils.findRequiredViewAsType(source, R.id.rl_commodity_details_menus, "field 'rlCommodityDetailsMenus'", RelativeLayout.class);
    target.llTravelNotesDetailsLayout = Utils.findRequiredViewAsType(source, R.id.ll_travel_notes_details_layout, "field 'llTravelNotesDetailsLayout'", RelativeLayout.class);
    target.ivCommodityDetailsLevel = Utils.findRequiredViewAsType(source, R.id.iv_commodity_details_level, "field 'ivCommodityDetailsLevel'", ImageView.class);
  }

  /**
   * Subclasses that bind more fields override this and, as CallSuper requires, must call it so
   * these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here with an exception instead of silently succeeding, because
    // target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the target's references to the views, so the destroyed layout is
    // not kept reachable through the activity.
    target.ivCommodityDetailsCover = null;
    target.tvCommodityDetailsTitle = null;
    target.tvActionDetailsCity = null;
    target.tvActionDetailsDay = null;
    target.tvActionDetailsCircle = null;
    target.tvCommodityAmount = null;
    target.ivCommodityDetailsHead = null;
    target.tvCommodityDetailsNickname = null;
    target.ivCommodityDetailsCompany = null;
    target.rlCommodityDetailsCircle = null;
    target.tvActionDetailsProgress = null;
    target.rlActionDetailsProgressInfo = null;
    target.tvCommodityDetailsContent = null;
    target.rlCommodityDetailsRecommend = null;
    target.slActionDetailsLayout = null;
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.ivBasePlus = null;
    target.tvCommodityDetailsPhone = null;
    target.tvCommodityDetailsPrice = null;
    target.tvCommodityDetailsRelease = null;
    target.rlCommodityDetailsMenus = null;
    target.llTravelNotesDetailsLayout = null;
    target.ivCommodityDetailsLevel = null;

    // Cleared last so the guard above fires on any later call.
    this.target = null;
  }
}
