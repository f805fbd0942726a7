/*
 * Connects ActivityOrderPayment's annotated view fields to the views of its layout and later
 * releases them. ButterKnife.bind in the activity creates an instance of this class. Its
 * constructor looks up each view id in source and assigns the view to the matching field on
 * target. unbind sets every field back to null and drops target.
 */
package com.midezo.ft.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityOrderPayment_ViewBinding<T extends ActivityOrderPayment> implements Unbinder {
    /**
     * Holds the activity until unbind runs; a null value afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public ActivityOrderPayment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the requested class, and the quoted field name appears in the error message.
        // iv_order_payment_line is requested as a TextView, so the layout must declare it as one.
        target.tvOrderPaymentPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_price, "field 'tvOrderPaymentPrice'", TextView.class);
        target.tvOrderPaymentMin = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_min, "field 'tvOrderPaymentMin'", TextView.class);
        target.tvOrderPaymentSec = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_Sec, "field 'tvOrderPaymentSec'", TextView.class);
        target.tvOrderPaymentHour = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_hour, "field 'tvOrderPaymentHour'", TextView.class);
        target.rlOrderPaymentHint = Utils.findRequiredViewAsType(source, R.id.rl_order_payment_hint, "field 'rlOrderPaymentHint'", RelativeLayout.class);
        target.ivOrderPaymentLine = Utils.findRequiredViewAsType(source, R.id.iv_order_payment_line, "field 'ivOrderPaymentLine'", TextView.class);
        target.ivOrderPaymentZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_order_payment_zhifubao, "field 'ivOrderPaymentZhifubao'", ImageView.class);
        target.cbOrderPaymentZhifubao = Utils.findRequiredViewAsType(source, R.id.cb_order_payment_zhifubao, "field 'cbOrderPaymentZhifubao'", CheckBox.class);
        target.rlOrderPaymentZhifubao = Utils.findRequiredViewAsType(source, R.id.rl_order_payment_zhifubao, "field 'rlOrderPaymentZhifubao'", RelativeLayout.class);
        target.ivOrderPaymentWeixin = Utils.findRequiredViewAsType(source, R.id.iv_order_payment_weixin, "field 'ivOrderPaymentWeixin'", ImageView.class);
        target.cbOrderPaymentWeixin = Utils.findRequiredViewAsType(source, R.id.cb_order_payment_weixin, "field 'cbOrderPaymentWeixin'", CheckBox.class);
        target.rlOrderPaymentWeixin = Utils.findRequiredViewAsType(source, R.id.rl_order_payment_weixin, "field 'rlOrderPaymentWeixin'", RelativeLayout.class);
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvOrderPaymentRelease = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_release, "field 'tvOrderPaymentRelease'", TextView.class);
        target.rlOrderPaymentMenus = Utils.findRequiredViewAsType(source, R.id.rl_order_payment_menus, "field 'rlOrderPaymentMenus'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field removes the activity's references to its views once it is unbound.
        target.tvOrderPaymentPrice = null;
        target.tvOrderPaymentMin = null;
        target.tvOrderPaymentSec = null;
        target.tvOrderPaymentHour = null;
        target.rlOrderPaymentHint = null;
        target.ivOrderPaymentLine = null;
        target.ivOrderPaymentZhifubao = null;
        target.cbOrderPaymentZhifubao = null;
        target.rlOrderPaymentZhifubao = null;
        target.ivOrderPaymentWeixin = null;
        target.cbOrderPaymentWeixin = null;
        target.rlOrderPaymentWeixin = null;
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvOrderPaymentRelease = null;
        target.rlOrderPaymentMenus = null;

        // target is cleared last, after all the fields, so the check above can detect a repeated
        // call.
        this.target = null;
    }
}
