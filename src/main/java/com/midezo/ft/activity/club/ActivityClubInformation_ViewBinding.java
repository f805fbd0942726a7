/*
 * Connects ActivityClubInformation's @BindView fields to the views of an inflated layout and
 * releases them again. The constructor looks up each id under source and casts the view to the
 * field's type. unbind nulls every field, so the activity no longer holds its views, and the
 * binding cannot be cleared twice.
 */
package com.midezo.ft.activity.club;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityClubInformation_ViewBinding<T extends ActivityClubInformation> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws IllegalStateException.
   */
  protected T target;

  @UiThread
  public ActivityClubInformation_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type, so a layout change that drops or retypes one of these ids breaks
    // binding when the screen is created.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rvClubHead = Utils.findRequiredViewAsType(source, R.id.rv_club_head, "field 'rvClubHead'", RoundedImageView.class);
    target.tvClubHead = Utils.findRequiredViewAsType(source, R.id.tv_club_head, "field 'tvClubHead'", TextView.class);
    target.rlClubHead = Utils.findRequiredViewAsType(source, R.id.rl_club_head, "field 'rlClubHead'", RelativeLayout.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
    target.rlClubName = Utils.findRequiredViewAsType(source, R.id.rl_club_name, "field 'rlClubName'", RelativeLayout.class);
    target.tvClubIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_club_introduce, "field 'tvClubIntroduce'", TextView.class);
    target.rlClubIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_club_introduce, "field 'rlClubIntroduce'", RelativeLayout.class);
    target.tvClubCityLive = Utils.findRequiredViewAsType(source, R.id.tv_club_city_live, "field 'tvClubCityLive'", TextView.class);
    target.rlClubCityLive = Utils.findRequiredViewAsType(source, R.id.rl_club_city_live, "field 'rlClubCityLive'", RelativeLayout.class);
    target.tvClubInterestedType = Utils.findRequiredViewAsType(source, R.id.tv_club_interested_type, "field 'tvClubInterestedType'", TextView.class);
    target.rlClubInterestedType = Utils.findRequiredViewAsType(source, R.id.rl_club_interested_type, "field 'rlClubInterestedType'", RelativeLayout.class);
    target.tvClubEnterpriseInformation = Utils.findRequiredViewAsType(source, R.id.tv_club_enterprise_information, "field 'tvClubEnterpriseInformation'", TextView.class);
    target.rlClubEnterpriseInformation = Utils.findRequiredViewAsType(source, R.id.rl_club_enterprise_information, "field 'rlClubEnterpriseInformation'", RelativeLayout.class);
    target.tvClubPersonalDetails = Utils.findRequiredViewAsType(source, R.id.tv_club_personal_details, "field 'tvClubPersonalDetails'", TextView.class);
    target.rlClubPersonalDetails = Utils.findRequiredViewAsType(source, R.id.rl_club_personal_details, "field 'rlClubPersonalDetails'", RelativeLayout.class);
    target.tvCreateCircleConfirm = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_confirm, "field 'tvCreateCircleConfirm'", TextView.class);
    target.llCreateCircleConfirm = Utils.findRequiredViewAsType(source, R.id.ll_create_circle_confirm, "field 'llCreateCircleConfirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here, so adding a binding means adding a line in
    // both places.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rvClubHead = null;
    target.tvClubHead = null;
    target.rlClubHead = null;
    target.tvClubName = null;
    target.rlClubName = null;
    target.tvClubIntroduce = null;
    target.rlClubIntroduce = null;
    target.tvClubCityLive = null;
    target.rlClubCityLive = null;
    target.tvClubInterestedType = null;
    target.rlClubInterestedType = null;
    target.tvClubEnterpriseInformation = null;
    target.rlClubEnterpriseInformation = null;
    target.tvClubPersonalDetails = null;
    target.rlClubPersonalDetails = null;
    target.tvCreateCircleConfirm = null;
    target.llCreateCircleConfirm = null;

    this.target = null;
  }
}
