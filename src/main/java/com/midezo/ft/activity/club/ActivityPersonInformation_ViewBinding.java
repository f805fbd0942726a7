/*
 * Connects an ActivityPersonInformation screen to the views in its inflated layout. The
 * constructor looks up each view by resource id inside the given source view, checks that it has
 * the expected widget type, and stores it in the matching field of the target. unbind later sets
 * all of those fields back to null and drops the target. The two calls are meant to come as a
 * pair: after one unbind, any further unbind throws.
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

public class ActivityPersonInformation_ViewBinding<T extends ActivityPersonInformation> implements Unbinder {
  /**
   * The bound screen; it is set in the constructor and becomes null once unbind has run, which is
   * how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ActivityPersonInformation_ViewBinding(T target, View source) {
    // The target is stored before any lookup, so unbind can reach the same object later.
    this.target = target;

    // findRequiredViewAsType fails with an exception that uses the quoted field description when
    // the id is missing from source or the view has the wrong type, so every id listed here must
    // exist in the layout.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // This is the one field that expects a RoundedImageView, so the layout must declare that
    // widget for this id and not a plain ImageView.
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
    target.tvClubPersonalDetails = Utils.findRequiredViewAsType(source, R.id.tv_club_personal_details, "field 'tvClubPersonalDetails'", TextView.class);
    target.rlClubPersonalDetails = Utils.findRequiredViewAsType(source, R.id.rl_club_personal_details, "field 'rlClubPersonalDetails'", RelativeLayout.class);
    target.tvClubEnterpriseInformation = Utils.findRequiredViewAsType(source, R.id.tv_club_enterprise_information, "field 'tvClubEnterpriseInformation'", TextView.class);
    target.rlClubEnterpriseInformation = Utils.findRequiredViewAsType(source, R.id.rl_club_enterprise_information, "field 'rlClubEnterpriseInformation'", RelativeLayout.class);
    // The confirm text and its surrounding LinearLayout are bound as two separate fields, so
    // either one can be used on its own.
    target.tvCreateCircleConfirm = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_confirm, "field 'tvCreateCircleConfirm'", TextView.class);
    target.llCreateCircleConfirm = Utils.findRequiredViewAsType(source, R.id.ll_create_circle_confirm, "field 'llCreateCircleConfirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is read once, so the null check and all the clearing steps below work on the
    // same object.
    T target = this.target;
    // A second unbind, or an unbind with no bound target, fails at this point rather than clearing
    // anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is set to null here, so the screen keeps no references to
    // views after it is unbound.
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
    target.tvClubPersonalDetails = null;
    target.rlClubPersonalDetails = null;
    target.tvClubEnterpriseInformation = null;
    target.rlClubEnterpriseInformation = null;
    target.tvCreateCircleConfirm = null;
    target.llCreateCircleConfirm = null;

    // Clearing the target comes last, so the guard above rejects any later unbind call.
    this.target = null;
  }
}
