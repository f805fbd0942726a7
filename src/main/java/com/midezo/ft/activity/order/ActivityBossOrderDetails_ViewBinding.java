/*
 * Connects the order-detail activity's annotated fields to the views in its layout and releases
 * them again. The constructor looks up each id in the given source view, checks its type, and
 * assigns the result directly to the target's field. unbind nulls those same fields and the stored
 * target, so it can run only once. Every field the constructor assigns is cleared in unbind, and
 * the two lists must stay in step when a field is added or removed.
 */
package com.midezo.ft.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter lets this binder serve the activity or any subclass of it, with the fields
 * reached through the target reference.
 */
public class ActivityBossOrderDetails_ViewBinding<T extends ActivityBossOrderDetails> implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Expects to be called on the UI thread with a source view that contains every id below. A
   * single missing or mistyped view stops the binding with an exception.
   */
  @UiThread
  public ActivityBossOrderDetails_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class. The quoted
    // field description is used in the error message when the view is absent or of another type.
    target.tvBossOrderDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_price, "field 'tvBossOrderDetailsPrice'", TextView.class);
    target.tvBossOrderDetailsHint = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_hint, "field 'tvBossOrderDetailsHint'", TextView.class);
    target.tvBossOrderDetailsDesignation = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_designation, "field 'tvBossOrderDetailsDesignation'", TextView.class);
    target.ivBossOrderDetailsHead = Utils.findRequiredViewAsType(source, R.id.iv_boss_order_details_head, "field 'ivBossOrderDetailsHead'", RoundedImageView.class);
    target.tvBossOrderDetailsNickname = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_nickname, "field 'tvBossOrderDetailsNickname'", TextView.class);
    target.ivBossOrderDetailsCompany = Utils.findRequiredViewAsType(source, R.id.iv_boss_order_details_company, "field 'ivBossOrderDetailsCompany'", ImageView.class);
    target.tvBossOrderDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_status, "field 'tvBossOrderDetailsStatus'", TextView.class);
    target.rvBossOrderDetailsImage = Utils.findRequiredViewAsType(source, R.id.rv_boss_order_details_image, "field 'rvBossOrderDetailsImage'", RoundedImageView.class);
    target.tvBossOrderDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_title, "field 'tvBossOrderDetailsTitle'", TextView.class);
    target.tvBossOrderDetailsAmount = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_amount, "field 'tvBossOrderDetailsAmount'", TextView.class);
    target.tvBossOrderDetailsPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_payment_amount, "field 'tvBossOrderDetailsPaymentAmount'", TextView.class);
    target.tvBossOrderDetailsOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_order_number, "field 'tvBossOrderDetailsOrderNumber'", TextView.class);
    target.tvBossOrderDetailsCreationTime = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_creation_time, "field 'tvBossOrderDetailsCreationTime'", TextView.class);
    // The RecyclerView is only assigned here; the activity adds its layout manager and adapter
    // later, in loadData.
    target.rlBossOrderDetailsPerson = Utils.findRequiredViewAsType(source, R.id.rl_boss_order_details_person, "field 'rlBossOrderDetailsPerson'", RecyclerView.class);
    target.tvBossOrderDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_name, "field 'tvBossOrderDetailsName'", TextView.class);
    target.tvBossOrderDetailsMobile = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_mobile, "field 'tvBossOrderDetailsMobile'", TextView.class);
    target.tvBossOrderDetailsRemarkHint = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_remark_hint, "field 'tvBossOrderDetailsRemarkHint'", TextView.class);
    target.tvBossOrderDetailsRemark = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_remark, "field 'tvBossOrderDetailsRemark'", TextView.class);
    target.tvBossOrderDetailsClientMobileIcon = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_client_mobile_icon, "field 'tvBossOrderDetailsClientMobileIcon'", ImageView.class);
    target.slBossOrderDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sl_boss_order_details_layout, "field 'slBossOrderDetailsLayout'", ScrollInterceptScrollView.class);
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rlBossOrderDetailsLayout = Utils.findRequiredViewAsType(source, R.id.rl_boss_order_details_layout, "field 'rlBossOrderDetailsLayout'", RelativeLayout.class);
    target.rlOrderDetailsTitle = Utils.findRequiredViewAsType(source, R.id.rl_order_details_title, "field 'rlOrderDetailsTitle'", RelativeLayout.class);
    target.tvBossOrderDetailsModel = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_details_model, "field 'tvBossOrderDetailsModel'", TextView.class);
    target.rlBossOrderDetailsMenus = Utils.findRequiredViewAsType(source, R.id.rl_boss_order_details_menus, "field 'rlBossOrderDetailsMenus'", RelativeLayout.class);
  }

  /**
   * Subclasses overriding unbind must call this method so the fields listed here are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing, because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views, and any later use of a
    // field in the activity would then find null.
    target.tvBossOrderDetailsPrice = null;
    target.tvBossOrderDetailsHint = null;
    target.tvBossOrderDetailsDesignation = null;
    target.ivBossOrderDetailsHead = null;
    target.tvBossOrderDetailsNickname = null;
    target.ivBossOrderDetailsCompany = null;
    target.tvBossOrderDetailsStatus = null;
    target.rvBossOrderDetailsImage = null;
    target.tvBossOrderDetailsTitle = null;
    target.tvBossOrderDetailsAmount = null;
    target.tvBossOrderDetailsPaymentAmount = null;
    target.tvBossOrderDetailsOrderNumber = null;
    target.tvBossOrderDetailsCreationTime = null;
    target.rlBossOrderDetailsPerson = null;
    target.tvBossOrderDetailsName = null;
    target.tvBossOrderDetailsMobile = null;
    target.tvBossOrderDetailsRemarkHint = null;
    target.tvBossOrderDetailsRemark = null;
    target.tvBossOrderDetailsClientMobileIcon = null;
    target.slBossOrderDetailsLayout = null;
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rlBossOrderDetailsLayout = null;
    target.rlOrderDetailsTitle = null;
    target.tvBossOrderDetailsModel = null;
    target.rlBossOrderDetailsMenus = null;

    // Clearing target last makes any further unbind call fail at the check above.
    this.target = null;
  }
}
