/*
 * Connects ActivityCircleSeeMore to its layout. The constructor looks up each bound view by
 * resource id in the source view and assigns it, cast to the field's declared type. unbind sets
 * those fields back to null and clears the target.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.midezo.ft.view.SDAvatarListLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityCircleSeeMore_ViewBinding<T extends ActivityCircleSeeMore> implements Unbinder {
    /**
     * Holds the activity being bound; it is set to null at the end of unbind.
     */
    protected T target;

    @UiThread
    public ActivityCircleSeeMore_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.riCircleSeeMoreHeading = Utils.findRequiredViewAsType(source, R.id.ri_circle_see_more_heading, "field 'riCircleSeeMoreHeading'", RoundedImageView.class);
        target.tvCircleSeeMoreName = Utils.findRequiredViewAsType(source, R.id.tv_circle_see_more_name, "field 'tvCircleSeeMoreName'", TextView.class);
        target.sdCircleSeeMoreHead = Utils.findRequiredViewAsType(source, R.id.sd_circle_see_more_head, "field 'sdCircleSeeMoreHead'", SDAvatarListLayout.class);
        target.tvCircleSeeMoreAmount = Utils.findRequiredViewAsType(source, R.id.tv_circle_see_more_amount, "field 'tvCircleSeeMoreAmount'", TextView.class);
        target.rlCircleSeeMorePerson = Utils.findRequiredViewAsType(source, R.id.rl_circle_see_more_person, "field 'rlCircleSeeMorePerson'", RelativeLayout.class);
        target.swCircleSeeMoreTop = Utils.findRequiredViewAsType(source, R.id.sw_circle_see_more_top, "field 'swCircleSeeMoreTop'", Switch.class);
        target.tvCircleSeeMoreIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_circle_see_more_introduce, "field 'tvCircleSeeMoreIntroduce'", TextView.class);
        target.rlCircleSeeMoreIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_circle_see_more_introduce, "field 'rlCircleSeeMoreIntroduce'", RelativeLayout.class);
        target.rlCircleSeeMoreTop = Utils.findRequiredViewAsType(source, R.id.rl_circle_see_more_top, "field 'rlCircleSeeMoreTop'", RelativeLayout.class);
        target.llCircleSeeMoreAttention = Utils.findRequiredViewAsType(source, R.id.ll_circle_see_more_attention, "field 'llCircleSeeMoreAttention'", LinearLayout.class);
        target.tvCircleSeeMoreAttention = Utils.findRequiredViewAsType(source, R.id.tv_circle_see_more_attention, "field 'tvCircleSeeMoreAttention'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After a first unbind, target is null, so a second call fails here instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.riCircleSeeMoreHeading = null;
        target.tvCircleSeeMoreName = null;
        target.sdCircleSeeMoreHead = null;
        target.tvCircleSeeMoreAmount = null;
        target.rlCircleSeeMorePerson = null;
        target.swCircleSeeMoreTop = null;
        target.tvCircleSeeMoreIntroduce = null;
        target.rlCircleSeeMoreIntroduce = null;
        target.rlCircleSeeMoreTop = null;
        target.llCircleSeeMoreAttention = null;
        target.tvCircleSeeMoreAttention = null;

        // Clearing the reference is what lets a repeated unbind be detected by the check above.
        this.target = null;
    }
}
