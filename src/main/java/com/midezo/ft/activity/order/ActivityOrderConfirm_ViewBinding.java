/*
 * Binds the view fields of an ActivityOrderConfirm screen to widgets found in a source view, and
 * later clears them through the ButterKnife Unbinder contract. The constructor looks up each view
 * by id and assigns it straight into the target's fields. unbind then nulls those same fields and
 * drops the target. The bind step must come first, and unbind may run only once per binding.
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

import com.amap.api.maps2d.MapView;
import com.midezo.ft.R;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The generic bound lets the binding take any ActivityOrderConfirm subtype, but every field it
 * writes is declared on ActivityOrderConfirm, so those fields must stay reachable from this
 * package, not private.
 */
public class ActivityOrderConfirm_ViewBinding<T extends ActivityOrderConfirm> implements Unbinder {
  /**
   * Holds the bound screen until unbind. A null value here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread. source must be the root that contains every id below, because each
   * lookup is required: a missing id or a widget of another type throws rather than leaving a null
   * field. The quoted "field '...'" text names the field in that error message.
   */
  @UiThread
  public ActivityOrderConfirm_ViewBinding(T target, View source) {
    this.target = target;

    // These top-bar views and the order views are found in the same source, so one layout must
    // supply all 34 ids.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvOrderConfirmLine = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_line, "field 'tvOrderConfirmLine'", TextView.class);
    // Despite its prefix, this view is bound as a RoundedImageView, so the layout widget with this
    // id must be one.
    target.rvOrderConfirmImage = Utils.findRequiredViewAsType(source, R.id.rv_order_confirm_image, "field 'rvOrderConfirmImage'", RoundedImageView.class);
    target.tvOrderConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_title, "field 'tvOrderConfirmTitle'", TextView.class);
    target.tvOrderConfirmInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_info, "field 'tvOrderConfirmInfo'", TextView.class);
    target.tvOrderConfirmPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_price, "field 'tvOrderConfirmPrice'", TextView.class);
    target.tvOrderConfirmTicket = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_ticket, "field 'tvOrderConfirmTicket'", TextView.class);
    // The rl prefix covers two kinds of view here: this one and rlOrderConfirmCheckNotes are
    // RecyclerViews, while rlOrderConfirmInfo and rlOrderConfirmMenus are RelativeLayouts. Each
    // class argument must match the widget in the layout.
    target.rlOrderConfirmPeopleInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_confirm_people_info, "field 'rlOrderConfirmPeopleInfo'", RecyclerView.class);
    target.tvOrderConfirmInfoMore = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_info_more, "field 'tvOrderConfirmInfoMore'", TextView.class);
    target.rlOrderConfirmInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_confirm_info, "field 'rlOrderConfirmInfo'", RelativeLayout.class);
    target.tvOrderConfirmRoomCashPledge = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_room_cash_pledge, "field 'tvOrderConfirmRoomCashPledge'", TextView.class);
    target.tvOrderConfirmRoomInvoice = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_room_invoice, "field 'tvOrderConfirmRoomInvoice'", TextView.class);
    target.rlOrderConfirmCheckNotes = Utils.findRequiredViewAsType(source, R.id.rl_order_confirm_check_notes, "field 'rlOrderConfirmCheckNotes'", RecyclerView.class);
    target.llOrderConfirmInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_confirm_info, "field 'llOrderConfirmInfo'", LinearLayout.class);
    target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
    target.tvOrderConfirmText = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_text, "field 'tvOrderConfirmText'", TextView.class);
    target.tvOrderConfirmPlaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_place_title, "field 'tvOrderConfirmPlaceTitle'", TextView.class);
    // Only the AMap MapView reference is bound here. Nothing in this binding forwards lifecycle
    // calls to the map.
    target.mvOrderConfirmLocation = Utils.findRequiredViewAsType(source, R.id.mv_order_confirm_Location, "field 'mvOrderConfirmLocation'", MapView.class);
    target.tvOrderConfirmPlace = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_place, "field 'tvOrderConfirmPlace'", TextView.class);
    // The scroll container is bound as the app's own ScrollInterceptScrollView, so a plain
    // ScrollView in the layout would fail the type check.
    target.slOrderConfirmLayout = Utils.findRequiredViewAsType(source, R.id.sl_order_confirm_layout, "field 'slOrderConfirmLayout'", ScrollInterceptScrollView.class);
    target.llOrderConfirmLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_confirm_layout, "field 'llOrderConfirmLayout'", LinearLayout.class);
    target.tvOrderConfirmPriceAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_price_amount, "field 'tvOrderConfirmPriceAmount'", TextView.class);
    target.tvOrderConfirmRelease = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_release, "field 'tvOrderConfirmRelease'", TextView.class);
    target.rlOrderConfirmMenus = Utils.findRequiredViewAsType(source, R.id.rl_order_confirm_menus, "field 'rlOrderConfirmMenus'", RelativeLayout.class);
    target.tvOrderConfirmRefundDay = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_refund_day, "field 'tvOrderConfirmRefundDay'", TextView.class);
    target.tvOrderConfirmRefundPer = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_refund_per, "field 'tvOrderConfirmRefundPer'", TextView.class);
    target.llOrderConfirmRefund = Utils.findRequiredViewAsType(source, R.id.ll_order_confirm_refund, "field 'llOrderConfirmRefund'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the guard and every reset below act on one reference.
    T target = this.target;
    // Refuses a repeated unbind instead of silently writing nulls into nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Resetting each field drops the screen's references to the old widgets, so they can be
    // collected once nothing else holds them. Any later read of these fields on the screen returns
    // null.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvOrderConfirmLine = null;
    target.rvOrderConfirmImage = null;
    target.tvOrderConfirmTitle = null;
    target.tvOrderConfirmInfo = null;
    target.tvOrderConfirmPrice = null;
    target.tvOrderConfirmTicket = null;
    target.rlOrderConfirmPeopleInfo = null;
    target.tvOrderConfirmInfoMore = null;
    target.rlOrderConfirmInfo = null;
    target.tvOrderConfirmRoomCashPledge = null;
    target.tvOrderConfirmRoomInvoice = null;
    target.rlOrderConfirmCheckNotes = null;
    target.llOrderConfirmInfo = null;
    target.tvEmbodyUsable = null;
    target.tvOrderConfirmText = null;
    target.tvOrderConfirmPlaceTitle = null;
    target.mvOrderConfirmLocation = null;
    target.tvOrderConfirmPlace = null;
    target.slOrderConfirmLayout = null;
    target.llOrderConfirmLayout = null;
    target.tvOrderConfirmPriceAmount = null;
    target.tvOrderConfirmRelease = null;
    target.rlOrderConfirmMenus = null;
    target.tvOrderConfirmRefundDay = null;
    target.tvOrderConfirmRefundPer = null;
    target.llOrderConfirmRefund = null;

    // Clearing target is what makes the guard above fire on any repeated call.
    this.target = null;
  }
}
