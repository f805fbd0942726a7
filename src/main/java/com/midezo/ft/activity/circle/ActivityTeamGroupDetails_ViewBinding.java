/*
 * Assigns the fourteen view fields of ActivityTeamGroupDetails from views looked up by id under a
 * root view, and unbind sets them back to null. Each lookup also checks the view's type, so the
 * layout has to hold a matching view for every id, custom classes included.
 */
package com.midezo.ft.activity.circle;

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

public class ActivityTeamGroupDetails_ViewBinding<T extends ActivityTeamGroupDetails> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ActivityTeamGroupDetails_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type ends binding with an error naming the quoted field.
    target.ivCommodityDetailsCover = Utils.findRequiredViewAsType(source, R.id.iv_commodity_details_cover, "field 'ivCommodityDetailsCover'", ImageView.class);
    target.tvCommodityDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_title, "field 'tvCommodityDetailsTitle'", TextView.class);
    // The head view must be a RoundedImageView in the layout, not a plain ImageView, or the type
    // check fails.
    target.ivCommodityDetailsHead = Utils.findRequiredViewAsType(source, R.id.iv_commodity_details_head, "field 'ivCommodityDetailsHead'", RoundedImageView.class);
    target.tvCommodityDetailsNickname = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_nickname, "field 'tvCommodityDetailsNickname'", TextView.class);
    target.tvCommodityDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_time, "field 'tvCommodityDetailsTime'", TextView.class);
    // The content id must point at a WebView, since the activity loads HTML and runs scripts in
    // it.
    target.tvCommodityDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_content, "field 'tvCommodityDetailsContent'", WebView.class);
    target.rlCommodityDetailsRecommend = Utils.findRequiredViewAsType(source, R.id.rl_commodity_details_recommend, "field 'rlCommodityDetailsRecommend'", RecyclerView.class);
    // The scroll container must be the ScrollInterceptScrollView class itself or a subclass.
    target.slTravelNotesDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sl_travel_notes_details_layout, "field 'slTravelNotesDetailsLayout'", ScrollInterceptScrollView.class);
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.llTravelNotesDetailsLayout = Utils.findRequiredViewAsType(source, R.id.ll_travel_notes_details_layout, "field 'llTravelNotesDetailsLayout'", RelativeLayout.class);
    target.tvBaseShare = Utils.findRequiredViewAsType(source, R.id.tv_base_share, "field 'tvBaseShare'", ImageView.class);
    target.ivCommodityDetailsCompany = Utils.findRequiredViewAsType(source, R.id.iv_commodity_details_company, "field 'ivCommodityDetailsCompany'", ImageView.class);
    // The field ivCommodityDetailsCircle takes the RelativeLayout with id
    // rl_commodity_details_circle, the row whose tap opens the club page.
    target.ivCommodityDetailsCircle = Utils.findRequiredViewAsType(source, R.id.rl_commodity_details_circle, "field 'ivCommodityDetailsCircle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    // Clearing every field stops the activity from holding its views once unbound.
    target.ivCommodityDetailsCover = null;
    target.tvCommodityDetailsTitle = null;
    target.ivCommodityDetailsHead = null;
    target.tvCommodityDetailsNickname = null;
    target.tvCommodityDetailsTime = null;
    target.tvCommodityDetailsContent = null;
    target.rlCommodityDetailsRecommend = null;
    target.slTravelNotesDetailsLayout = null;
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.llTravelNotesDetailsLayout = null;
    target.tvBaseShare = null;
    target.ivCommodityDetailsCompany = null;
    target.ivCommodityDetailsCircle = null;

    // Set last, after all fields are cleared, so the check above catches any later call.
    this.target = null;
  }
}
