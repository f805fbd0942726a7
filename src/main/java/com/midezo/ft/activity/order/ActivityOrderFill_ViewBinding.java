/*
 * Connects each of ActivityOrderFill's 22 @BindView fields to a view found by id in a source view,
 * and releases them again as a ButterKnife Unbinder. The constructor sets every field at bind
 * time. unbind sets each field back to null and then clears target, so the activity no longer
 * holds its views and a second unbind fails.
 */
package com.midezo.ft.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
 * The type parameter lets a subclass of ActivityOrderFill be bound through the same class.
 */
public class ActivityOrderFill_ViewBinding<T extends ActivityOrderFill> implements Unbinder {
  /**
   * Not null from construction until unbind. Being null afterwards is what marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType call looks up an id in source and casts the view to the given
   * class. A missing view or a view of the wrong type fails at bind time, with the quoted field
   * description naming the field.
   */
  @UiThread
  public ActivityOrderFill_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rvOrderFilImage = Utils.findRequiredViewAsType(source, R.id.rv_order_fil_image, "field 'rvOrderFilImage'", RoundedImageView.class);
    target.tvOrderFilTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_title, "field 'tvOrderFilTitle'", TextView.class);
    target.tvOrderFillClub = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_club, "field 'tvOrderFillClub'", TextView.class);
    target.rlOrderFilLayout = Utils.findRequiredViewAsType(source, R.id.rl_order_fil_layout, "field 'rlOrderFilLayout'", RelativeLayout.class);
    target.rlOrderFilPeopleInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_fil_people_info, "field 'rlOrderFilPeopleInfo'", RecyclerView.class);
    target.tvOrderFillAddRegistrant = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_add_registrant, "field 'tvOrderFillAddRegistrant'", TextView.class);
    target.tvOrderFillPersonName = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_person_name, "field 'tvOrderFillPersonName'", EditText.class);
    target.tvOrderFillPersonMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_person_mobile, "field 'tvOrderFillPersonMobile'", EditText.class);
    target.tvOrderFillPersonRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_person_remark, "field 'tvOrderFillPersonRemark'", EditText.class);
    target.slOrderFilLayout = Utils.findRequiredViewAsType(source, R.id.sl_order_fil_layout, "field 'slOrderFilLayout'", ScrollInterceptScrollView.class);
    target.tvOrderFillTickets = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_tickets, "field 'tvOrderFillTickets'", TextView.class);
    target.tvOrderFillPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_price, "field 'tvOrderFillPrice'", TextView.class);
    target.tvOrderFillRelease = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_release, "field 'tvOrderFillRelease'", TextView.class);
    target.rlOrderFillMenus = Utils.findRequiredViewAsType(source, R.id.rl_order_fill_menus, "field 'rlOrderFillMenus'", RelativeLayout.class);
    target.llOrderFilLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_fil_layout, "field 'llOrderFilLayout'", LinearLayout.class);
    target.tvBaseSearch = Utils.findRequiredViewAsType(source, R.id.tv_base_search, "field 'tvBaseSearch'", TextView.class);
    target.tvOrderFillPersonModel = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_person_model, "field 'tvOrderFillPersonModel'", TextView.class);
    target.tvOrderFillPersonHint = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_person_hint, "field 'tvOrderFillPersonHint'", TextView.class);
    target.llOrderFillPersonLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_fill_person_layout, "field 'llOrderFillPersonLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rvOrderFilImage = null;
    target.tvOrderFilTitle = null;
    target.tvOrderFillClub = null;
    target.rlOrderFilLayout = null;
    target.rlOrderFilPeopleInfo = null;
    target.tvOrderFillAddRegistrant = null;
    target.tvOrderFillPersonName = null;
    target.tvOrderFillPersonMobile = null;
    target.tvOrderFillPersonRemark = null;
    target.slOrderFilLayout = null;
    target.tvOrderFillTickets = null;
    target.tvOrderFillPrice = null;
    target.tvOrderFillRelease = null;
    target.rlOrderFillMenus = null;
    target.llOrderFilLayout = null;
    target.tvBaseSearch = null;
    target.tvOrderFillPersonModel = null;
    target.tvOrderFillPersonHint = null;
    target.llOrderFillPersonLayout = null;

    // Clearing target last is what makes a later unbind fail the check above, instead of nulling
    // the fields a second time.
    this.target = null;
  }
}
