/*
 * Connects the nine view fields of ActivityGroupInvite to the views in an inflated layout, and
 * clears them again. The constructor looks up each view by id under source and casts it to the
 * field's type. unbind sets those same fields to null and drops the target, after which this
 * binder cannot be used again.
 */
package com.midezo.ft.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.midezo.ft.view.NineGridImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityGroupInvite_ViewBinding<T extends ActivityGroupInvite> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    protected T target;

    @UiThread
    public ActivityGroupInvite_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent from source or the view
        // has another type. The layout must therefore contain all nine ids, including the ones the
        // activity never reads.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvGroupInviteResult = Utils.findRequiredViewAsType(source, R.id.tv_group_invite_result, "field 'tvGroupInviteResult'", RelativeLayout.class);
        target.ngGroupInviteHead = Utils.findRequiredViewAsType(source, R.id.ng_group_invite_head, "field 'ngGroupInviteHead'", NineGridImageView.class);
        target.tvGroupInviteGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_invite_group_name, "field 'tvGroupInviteGroupName'", TextView.class);
        target.ivGroupInviteHead = Utils.findRequiredViewAsType(source, R.id.iv_group_invite_head, "field 'ivGroupInviteHead'", RoundedImageView.class);
        target.tvGroupInviteName = Utils.findRequiredViewAsType(source, R.id.tv_group_invite_name, "field 'tvGroupInviteName'", TextView.class);
        target.rlOrderFillMenus = Utils.findRequiredViewAsType(source, R.id.rl_order_fill_menus, "field 'rlOrderFillMenus'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvGroupInviteResult = null;
        target.ngGroupInviteHead = null;
        target.tvGroupInviteGroupName = null;
        target.ivGroupInviteHead = null;
        target.tvGroupInviteName = null;
        target.rlOrderFillMenus = null;

        // Dropping the reference keeps the activity from being reachable through this binder once
        // unbound.
        this.target = null;
    }
}
