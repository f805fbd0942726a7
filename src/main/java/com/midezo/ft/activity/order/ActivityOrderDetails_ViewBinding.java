/*
 * Binds the view fields of an ActivityOrderDetails screen to widgets in an inflated layout and
 * later releases them. The constructor looks up each widget by its resource id under the given
 * root view, casts it to the stated class and writes it straight into the matching field of the
 * target. unbind clears those same fields to null and then drops its own reference to the target.
 * The calls must come in order: construct once after the layout exists, then unbind once when the
 * screen no longer needs its views, because a second unbind throws.
 */
package com.midezo.ft.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Generic over T so a subclass of ActivityOrderDetails can reuse the same binding. Fields are
 * assigned directly rather than through setters, so every field named here must be accessible from
 * this package.
 */
public class ActivityOrderDetails_ViewBinding<T extends ActivityOrderDetails> implements Unbinder {
  /**
   * Holds the bound screen until unbind runs, then becomes null, which is how unbind detects a
   * repeated call. It is protected so a subclass binding can reach the same target.
   */
  protected T target;

  /**
   * Marked for the main thread, the only thread on which Android views may be touched, so
   * construct this binding there.
   */
  @UiThread
  public ActivityOrderDetails_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the view tree under source for the id. If no view has that id, or the
    // view found is not an instance of the given class, findRequiredViewAsType throws and puts the
    // quoted field description in the message. A layout missing any one of these ids therefore
    // makes the whole construction fail.
    target.tvOrderDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_details_status, "field 'tvOrderDetailsStatus'", TextView.class);
    target.tvOrderDetailsHint = Utils.findRequiredViewAsType(source, R.id.tv_order_details_hint, "field 'tvOrderDetailsHint'", TextView.class);
    target.tvOrderDetailsStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_order_details_status_hint, "field 'tvOrderDetailsStatusHint'", TextView.class);
    target.tvOrderDetailsMin = Utils.findRequiredViewAsType(source, R.id.tv_order_details_min, "field 'tvOrderDetailsMin'", TextView.class);
    target.tvOrderDetailsSec = Utils.findRequiredViewAsType(source, R.id.tv_order_details_Sec, "field 'tvOrderDetailsSec'", TextView.class);
    target.tvOrderDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time, "field 'tvOrderDetailsTime'", LinearLayout.class);
    target.tvOrderDetailsDesignation = Utils.findRequiredViewAsType(source, R.id.tv_order_details_designation, "field 'tvOrderDetailsDesignation'", TextView.class);
    target.rlOrderDetailsHint = Utils.findRequiredViewAsType(source, R.id.rl_order_details_hint, "field 'rlOrderDetailsHint'", RelativeLayout.class);
    // Looked up as the third-party RoundedImageView, so the layout must declare this id with that
    // widget class or a subclass of it, or the type check fails.
    target.ivCommodityDetailsHead = Utils.findRequiredViewAsType(source, R.id.iv_commodity_details_head, "field 'ivCommodityDetailsHead'", RoundedImageView.class);
    target.tvCommodityDetailsNickname = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_nickname, "field 'tvCommodityDetailsNickname'", TextView.class);
    target.ivCommodityDetailsCompany = Utils.findRequiredViewAsType(source, R.id.iv_commodity_details_company, "field 'ivCommodityDetailsCompany'", ImageView.class);
    target.tvCommodityDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_status, "field 'tvCommodityDetailsStatus'", TextView.class);
    target.rlCommodityDetailsCircle = Utils.findRequiredViewAsType(source, R.id.rl_commodity_details_circle, "field 'rlCommodityDetailsCircle'", RelativeLayout.class);
    target.rvOrderDetailsImage = Utils.findRequiredViewAsType(source, R.id.rv_order_details_image, "field 'rvOrderDetailsImage'", RoundedImageView.class);
    target.tvOrderDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_details_title, "field 'tvOrderDetailsTitle'", TextView.class);
    target.tvOrderDetailsInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_details_info, "field 'tvOrderDetailsInfo'", TextView.class);
    target.tvOrderDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_details_price, "field 'tvOrderDetailsPrice'", TextView.class);
    // The payment views below are bound unconditionally like the rest, so they must be present in
    // the layout even on screens that hide them.
    target.tvPaymentNumber = Utils.findRequiredViewAsType(source, R.id.tv_payment_number, "field 'tvPaymentNumber'", TextView.class);
    target.tvPaymentName = Utils.findRequiredViewAsType(source, R.id.tv_payment_name, "field 'tvPaymentName'", TextView.class);
    target.etPaymentYue = Utils.findRequiredViewAsType(source, R.id.et_payment_yue, "field 'etPaymentYue'", TextView.class);
    target.etPaymentZhifubao = Utils.findRequiredViewAsType(source, R.id.et_payment_zhifubao, "field 'etPaymentZhifubao'", TextView.class);
    target.tvPaymentPhone = Utils.findRequiredViewAsType(source, R.id.tv_payment_phone, "field 'tvPaymentPhone'", TextView.class);
    // Bound as a RecyclerView; this lookup yields only the list view itself, and nothing in this
    // binding attaches an adapter or a layout manager to it.
    target.rlOrderFilPeopleInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_fil_people_info, "field 'rlOrderFilPeopleInfo'", RecyclerView.class);
    // Uses the app's own ScrollInterceptScrollView from the utils package; a plain ScrollView
    // under this id would not pass the instance check and construction would throw.
    target.slOrderDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sl_order_details_layout, "field 'slOrderDetailsLayout'", ScrollInterceptScrollView.class);
    target.ivOrderDetailsMobile = Utils.findRequiredViewAsType(source, R.id.iv_order_details_mobile, "field 'ivOrderDetailsMobile'", ImageView.class);
    target.ivOrderDetailsMessage = Utils.findRequiredViewAsType(source, R.id.iv_order_details_message, "field 'ivOrderDetailsMessage'", ImageView.class);
    target.tvOrderDetailsCancel = Utils.findRequiredViewAsType(source, R.id.tv_order_details_cancel, "field 'tvOrderDetailsCancel'", TextView.class);
    target.rlOrderDetailsRelease = Utils.findRequiredViewAsType(source, R.id.rl_order_details_release, "field 'rlOrderDetailsRelease'", RelativeLayout.class);
    target.tvOrderDetailsRelease = Utils.findRequiredViewAsType(source, R.id.tv_order_details_release, "field 'tvOrderDetailsRelease'", TextView.class);
    target.rlOrderDetailsReserve = Utils.findRequiredViewAsType(source, R.id.rl_order_details_reserve, "field 'rlOrderDetailsReserve'", RelativeLayout.class);
    target.rlOrderDetailsMenus = Utils.findRequiredViewAsType(source, R.id.rl_order_details_menus, "field 'rlOrderDetailsMenus'", RelativeLayout.class);
    // The header views (the two back icons and the title) are bound the same way as the order
    // views, so whatever layout is inflated for this screen must include the shared header ids
    // too.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvOrderDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_name, "field 'tvOrderDetailsName'", TextView.class);
    target.tvOrderDetailsMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_details_mobile, "field 'tvOrderDetailsMobile'", TextView.class);
    target.tvOrderDetailsRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_details_remark, "field 'tvOrderDetailsRemark'", TextView.class);
    target.tvOrderFillTickets = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_tickets, "field 'tvOrderFillTickets'", TextView.class);
    target.tvOrderFillPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_price, "field 'tvOrderFillPrice'", TextView.class);
    target.tvOrderFillRelease = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_release, "field 'tvOrderFillRelease'", TextView.class);
    target.tvOrderDetailsHour = Utils.findRequiredViewAsType(source, R.id.tv_order_details_hour, "field 'tvOrderDetailsHour'", TextView.class);
    target.rlOrderFillMenus = Utils.findRequiredViewAsType(source, R.id.rl_order_fill_menus, "field 'rlOrderFillMenus'", RelativeLayout.class);
    target.llPaymentName = Utils.findRequiredViewAsType(source, R.id.ll_payment_name, "field 'llPaymentName'", LinearLayout.class);
    target.llPaymentYue = Utils.findRequiredViewAsType(source, R.id.ll_payment_yue, "field 'llPaymentYue'", LinearLayout.class);
    target.tvOrderDetailsWait = Utils.findRequiredViewAsType(source, R.id.tv_order_details_wait, "field 'tvOrderDetailsWait'", ImageView.class);
    target.tvOrderDetailsModel = Utils.findRequiredViewAsType(source, R.id.tv_order_details_model, "field 'tvOrderDetailsModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the check, so the rest of the method works on one reference even
    // though the field itself is cleared at the end.
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each field the constructor set, in the same order. Any field added to the constructor
    // needs a matching line here, or the target keeps that view after unbind.
    target.tvOrderDetailsStatus = null;
    target.tvOrderDetailsHint = null;
    target.tvOrderDetailsStatusHint = null;
    target.tvOrderDetailsMin = null;
    target.tvOrderDetailsSec = null;
    target.tvOrderDetailsTime = null;
    target.tvOrderDetailsDesignation = null;
    target.rlOrderDetailsHint = null;
    target.ivCommodityDetailsHead = null;
    target.tvCommodityDetailsNickname = null;
    target.ivCommodityDetailsCompany = null;
    target.tvCommodityDetailsStatus = null;
    target.rlCommodityDetailsCircle = null;
    target.rvOrderDetailsImage = null;
    target.tvOrderDetailsTitle = null;
    target.tvOrderDetailsInfo = null;
    target.tvOrderDetailsPrice = null;
    target.tvPaymentNumber = null;
    target.tvPaymentName = null;
    target.etPaymentYue = null;
    target.etPaymentZhifubao = null;
    target.tvPaymentPhone = null;
    target.rlOrderFilPeopleInfo = null;
    target.slOrderDetailsLayout = null;
    target.ivOrderDetailsMobile = null;
    target.ivOrderDetailsMessage = null;
    target.tvOrderDetailsCancel = null;
    target.rlOrderDetailsRelease = null;
    target.tvOrderDetailsRelease = null;
    target.rlOrderDetailsReserve = null;
    target.rlOrderDetailsMenus = null;
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvOrderDetailsName = null;
    target.tvOrderDetailsMobile = null;
    target.tvOrderDetailsRemark = null;
    target.tvOrderFillTickets = null;
    target.tvOrderFillPrice = null;
    target.tvOrderFillRelease = null;
    target.tvOrderDetailsHour = null;
    target.rlOrderFillMenus = null;
    target.llPaymentName = null;
    target.llPaymentYue = null;
    target.tvOrderDetailsWait = null;
    target.tvOrderDetailsModel = null;

    // Cleared last, after every field, so any later call to unbind reaches the guard above and
    // throws instead of touching the target again.
    this.target = null;
  }
}
