/*
 * Wires an ActivityMyselfInformation screen to its layout. The constructor looks up each view by
 * id in the given source view and stores it straight into the matching field of the target. unbind
 * later sets those same fields back to null. The binding keeps the target between the two calls,
 * so unbind must come after construction and may run only once. A field added for a new layout
 * view needs both a lookup here and a null assignment in unbind; without them the view is never
 * set or is kept after unbind.
 */
package com.midezo.ft.activity.myself.setting;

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

/**
 * @Description 我 -> 设置 -> 个人信息 ActivityMyselfInformation的ViewBind
 */

public class ActivityMyselfInformation_ViewBinding<T extends ActivityMyselfInformation> implements Unbinder {
  /**
   * Holds the screen whose fields were filled. It is non-null from construction until unbind, and
   * its null value marks the binding as spent.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is missing from source, or the
   * view there is not of the stated class, Utils throws at once with the quoted field name, so the
   * screen fails on open instead of later with a null field.
   */
  @UiThread
  public ActivityMyselfInformation_ViewBinding(T target, View source) {
    this.target = target;

    // These first lookups cover the shared title-bar ids prefixed iv_base_ and tv_base_, which the
    // other settings screens also bind.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvBasePicture = Utils.findRequiredViewAsType(source, R.id.tv_base_picture, "field 'tvBasePicture'", TextView.class);
    target.tvBaseTime = Utils.findRequiredViewAsType(source, R.id.tv_base_time, "field 'tvBaseTime'", TextView.class);
    target.tvBaseSearch = Utils.findRequiredViewAsType(source, R.id.tv_base_search, "field 'tvBaseSearch'", TextView.class);
    // The head image is looked up as a RoundedImageView, so the layout must use that class at this
    // id.
    target.ivMyselfInfoHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_myself_info_headimg, "field 'ivMyselfInfoHeadimg'", RoundedImageView.class);
    target.rlMyselfInfoHeadimg = Utils.findRequiredViewAsType(source, R.id.rl_myself_info_headimg, "field 'rlMyselfInfoHeadimg'", RelativeLayout.class);
    target.tvMyselfInfoDatum = Utils.findRequiredViewAsType(source, R.id.tv_myself_info_datum, "field 'tvMyselfInfoDatum'", TextView.class);
    target.myselfInfoName = Utils.findRequiredViewAsType(source, R.id.myself_info_name, "field 'myselfInfoName'", TextView.class);
    // Field name and id differ here: myselfInfoSex takes the view with id tv_myself_info_sex,
    // unlike its neighbours.
    target.myselfInfoSex = Utils.findRequiredViewAsType(source, R.id.tv_myself_info_sex, "field 'myselfInfoSex'", TextView.class);
    target.rlMyselfInfoSex = Utils.findRequiredViewAsType(source, R.id.rl_myself_info_sex, "field 'rlMyselfInfoSex'", RelativeLayout.class);
    target.tvMyselfInfoCity = Utils.findRequiredViewAsType(source, R.id.tv_myself_info_city, "field 'tvMyselfInfoCity'", TextView.class);
    target.rlMyselfInfoCity = Utils.findRequiredViewAsType(source, R.id.rl_myself_info_city, "field 'rlMyselfInfoCity'", RelativeLayout.class);
    target.tvMyselfInfoBirthday = Utils.findRequiredViewAsType(source, R.id.tv_myself_info_birthday, "field 'tvMyselfInfoBirthday'", TextView.class);
    target.rlMyselfInfoBirthday = Utils.findRequiredViewAsType(source, R.id.rl_myself_info_birthday, "field 'rlMyselfInfoBirthday'", RelativeLayout.class);
    target.tvMyselfInfoPresentation = Utils.findRequiredViewAsType(source, R.id.tv_myself_info_presentation, "field 'tvMyselfInfoPresentation'", TextView.class);
    // Two separate phone views are bound: tvMyselfInfoPhone from tv_myself_info_phone and
    // myselfInfoPhone from myself_info_phone. Setting one does not touch the other.
    target.tvMyselfInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_myself_info_phone, "field 'tvMyselfInfoPhone'", TextView.class);
    target.myselfInfoPhone = Utils.findRequiredViewAsType(source, R.id.myself_info_phone, "field 'myselfInfoPhone'", TextView.class);
    target.myselfInfoWatch = Utils.findRequiredViewAsType(source, R.id.myself_info_watch, "field 'myselfInfoWatch'", TextView.class);
    target.rlMyselfInfoWatch = Utils.findRequiredViewAsType(source, R.id.rl_myself_info_watch, "field 'rlMyselfInfoWatch'", RelativeLayout.class);
    target.myselfInfoAttestation = Utils.findRequiredViewAsType(source, R.id.myself_info_attestation, "field 'myselfInfoAttestation'", TextView.class);
    target.rlMyselfInfoAttestation = Utils.findRequiredViewAsType(source, R.id.rl_myself_info_attestation, "field 'rlMyselfInfoAttestation'", RelativeLayout.class);
    target.tvMyselfInfoProceeds = Utils.findRequiredViewAsType(source, R.id.tv_myself_info_proceeds, "field 'tvMyselfInfoProceeds'", TextView.class);
    target.myselfInfoAproceeds = Utils.findRequiredViewAsType(source, R.id.myself_info_aproceeds, "field 'myselfInfoAproceeds'", TextView.class);
    target.rlMyselfInfoProceeds = Utils.findRequiredViewAsType(source, R.id.rl_myself_info_proceeds, "field 'rlMyselfInfoProceeds'", RelativeLayout.class);
    target.rlMyselfInfoPresentation = Utils.findRequiredViewAsType(source, R.id.rl_myself_info_presentation, "field 'rlMyselfInfoPresentation'", RelativeLayout.class);
    // The root container is bound as a LinearLayout, so changing the root class in the layout
    // breaks this lookup.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is nulled so the target no longer holds its views after unbind; this list mirrors
    // the constructor one for one.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvBasePicture = null;
    target.tvBaseTime = null;
    target.tvBaseSearch = null;
    target.ivMyselfInfoHeadimg = null;
    target.rlMyselfInfoHeadimg = null;
    target.tvMyselfInfoDatum = null;
    target.myselfInfoName = null;
    target.myselfInfoSex = null;
    target.rlMyselfInfoSex = null;
    target.tvMyselfInfoCity = null;
    target.rlMyselfInfoCity = null;
    target.tvMyselfInfoBirthday = null;
    target.rlMyselfInfoBirthday = null;
    target.tvMyselfInfoPresentation = null;
    target.tvMyselfInfoPhone = null;
    target.myselfInfoPhone = null;
    target.myselfInfoWatch = null;
    target.rlMyselfInfoWatch = null;
    target.myselfInfoAttestation = null;
    target.rlMyselfInfoAttestation = null;
    target.tvMyselfInfoProceeds = null;
    target.myselfInfoAproceeds = null;
    target.rlMyselfInfoProceeds = null;
    target.rlMyselfInfoPresentation = null;
    target.activityMain = null;

    // Cleared last, so the guard above rejects any later call and the binding no longer holds the
    // target.
    this.target = null;
  }
}
