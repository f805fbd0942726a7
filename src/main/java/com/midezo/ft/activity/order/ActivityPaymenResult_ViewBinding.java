/*
 * Binds ActivityPaymenResult's seven annotated views by id in the constructor and sets them to
 * null again in unbind, which may run only once.
 */
package com.midezo.ft.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityPaymenResult_ViewBinding<T extends ActivityPaymenResult> implements Unbinder {
    /**
     * Kept until unbind, whose null check uses it to reject a second call.
     */
    protected T target;

    @UiThread
    public ActivityPaymenResult_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class, and names the field in the error message.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.cbPaymentHome = Utils.findRequiredViewAsType(source, R.id.cb_payment_home, "field 'cbPaymentHome'", RelativeLayout.class);
        target.cbPaymentCnfrim = Utils.findRequiredViewAsType(source, R.id.cb_payment_cnfrim, "field 'cbPaymentCnfrim'", RelativeLayout.class);
        target.tvResultPayment = Utils.findRequiredViewAsType(source, R.id.tv_result_payment, "field 'tvResultPayment'", TextView.class);
        target.tvResultPaymentHint = Utils.findRequiredViewAsType(source, R.id.tv_result_payment_hint, "field 'tvResultPaymentHint'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All seven fields are cleared so the activity holds no view references once it is
        // unbound.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.cbPaymentHome = null;
        target.cbPaymentCnfrim = null;
        target.tvResultPayment = null;
        target.tvResultPaymentHint = null;

        this.target = null;
    }
}
