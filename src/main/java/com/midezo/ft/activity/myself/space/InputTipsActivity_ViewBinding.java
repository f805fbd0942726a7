/*
 * Connects the view fields of InputTipsActivity to the views in its layout and clears them again.
 * The constructor finds each id under source and assigns it to the matching field. unbind sets
 * every field and the stored target to null, so it can run only once.
 */
package com.midezo.ft.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

/**
 * target holds the activity whose fields were filled; it is null after unbind.
 */
public class InputTipsActivity_ViewBinding<T extends InputTipsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InputTipsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup fails when a view is missing or has another type, and the quoted field name
        // identifies the failing field in the error.
        target.keyWord = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'keyWord'", SearchView.class);
        target.linSeach = Utils.findRequiredViewAsType(source, R.id.lin_seach, "field 'linSeach'", RelativeLayout.class);
        target.mInputListView = Utils.findRequiredViewAsType(source, R.id.inputtip_list, "field 'mInputListView'", ListView.class);
        target.rlReleaseDynamicLocationInfo = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic_location_info, "field 'rlReleaseDynamicLocationInfo'", RecyclerView.class);
        target.llReleaseDynamicLocation = Utils.findRequiredViewAsType(source, R.id.ll_release_dynamic_location, "field 'llReleaseDynamicLocation'", LinearLayout.class);
        target.tvReleaseDynamicLocation = Utils.findRequiredViewAsType(source, R.id.tv_release_dynamic_location_info, "field 'tvReleaseDynamicLocation'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_circle_search_close, "field 'tvClose'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.keyWord = null;
        target.linSeach = null;
        target.mInputListView = null;
        target.rlReleaseDynamicLocationInfo = null;
        target.llReleaseDynamicLocation = null;
        target.tvReleaseDynamicLocation = null;
        target.tvClose = null;

        // Clearing target is what makes any later unbind call fail.
        this.target = null;
    }
}
