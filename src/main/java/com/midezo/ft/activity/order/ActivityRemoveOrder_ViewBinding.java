/*
 * Connects each bound field of the cancellation screen to its view in a given root view, and
 * clears those connections again. The constructor looks up every id in source, checks the view's
 * type, and assigns it to the matching field of target. unbind sets all 25 fields back to null and
 * then drops target, so a second unbind fails instead of silently doing nothing.
 */
package com.midezo.ft.activity.order;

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
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter lets this binding serve ActivityRemoveOrder and its subclasses, since only
 * fields declared on ActivityRemoveOrder are assigned.
 */
public class ActivityRemoveOrder_ViewBinding<T extends ActivityRemoveOrder> implements Unbinder {
  /**
   * Holds the bound object between construction and unbind; null afterwards, and that null marks
   * the binding as cleared.
   */
  protected T target;

  /**
   * Must run on the main thread; a missing id or a view of the wrong class stops the whole binding
   * with an exception.
   */
  @UiThread
  public ActivityRemoveOrder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view cannot be cast to
    // the requested class; the quoted field name goes into that error message.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvBaseTime = Utils.findRequiredViewAsType(source, R.id.tv_base_time, "field 'tvBaseTime'", TextView.class);
    target.rvOrderRemoveImage = Utils.findRequiredViewAsType(source, R.id.rv_order_remove_image, "field 'rvOrderRemoveImage'", RoundedImageView.class);
    target.tvOrderRemoveTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_title, "field 'tvOrderRemoveTitle'", TextView.class);
    target.tvOrderRemoveInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_info, "field 'tvOrderRemoveInfo'", TextView.class);
    target.tvOrderRemovePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_price, "field 'tvOrderRemovePrice'", TextView.class);
    target.tvOrderRemoveTicket = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_ticket, "field 'tvOrderRemoveTicket'", TextView.class);
    target.tvOrderRemoveRefundDay = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_refund_day, "field 'tvOrderRemoveRefundDay'", TextView.class);
    target.tvOrderRemoveRefundPer = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_refund_per, "field 'tvOrderRemoveRefundPer'", TextView.class);
    target.llOrderRemoveRefund = Utils.findRequiredViewAsType(source, R.id.ll_order_remove_refund, "field 'llOrderRemoveRefund'", LinearLayout.class);
    target.tvOrderRemoveReason = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_reason, "field 'tvOrderRemoveReason'", TextView.class);
    target.rlOrderRemoveReason = Utils.findRequiredViewAsType(source, R.id.rl_order_remove_reason, "field 'rlOrderRemoveReason'", RelativeLayout.class);
    target.tvOrderRemoveDedit = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_dedit, "field 'tvOrderRemoveDedit'", TextView.class);
    target.tvOrderRemoveRefund = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_refund, "field 'tvOrderRemoveRefund'", TextView.class);
    target.slOrderRemoveLayout = Utils.findRequiredViewAsType(source, R.id.sl_order_remove_layout, "field 'slOrderRemoveLayout'", ScrollInterceptScrollView.class);
    target.tvOrderRemoveCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_cnfrim, "field 'tvOrderRemoveCnfrim'", TextView.class);
    target.llOrderRemoveMenu = Utils.findRequiredViewAsType(source, R.id.ll_order_remove_menu, "field 'llOrderRemoveMenu'", LinearLayout.class);
    target.llOrderRemoveConfrim = Utils.findRequiredViewAsType(source, R.id.ll_order_remove_confrim, "field 'llOrderRemoveConfrim'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, otherwise the fields bound here keep their view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the views, so the bound object no longer keeps the view tree
    // reachable after unbinding.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvBaseTime = null;
    target.rvOrderRemoveImage = null;
    target.tvOrderRemoveTitle = null;
    target.tvOrderRemoveInfo = null;
    target.tvOrderRemovePrice = null;
    target.tvOrderRemoveTicket = null;
    target.tvOrderRemoveRefundDay = null;
    target.tvOrderRemoveRefundPer = null;
    target.llOrderRemoveRefund = null;
    target.tvOrderRemoveReason = null;
    target.rlOrderRemoveReason = null;
    target.tvOrderRemoveDedit = null;
    target.tvOrderRemoveRefund = null;
    target.slOrderRemoveLayout = null;
    target.tvOrderRemoveCnfrim = null;
    target.llOrderRemoveMenu = null;
    target.llOrderRemoveConfrim = null;

    // Cleared last, which makes the guard above reject any later unbind call.
    this.target = null;
  }
}
