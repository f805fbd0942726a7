/*
 * Wires the views of ActivityPublishSelectionSort. The constructor finds the list, the refresh
 * layout, the blank page and the three search-bar views by id in the given root, and stores each
 * in the matching target field. unbind sets them back to null. The quoted field names are used in
 * the error message when a lookup fails, so they should match the @BindView fields.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityPublishSelectionSort_ViewBinding<T extends ActivityPublishSelectionSort> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityPublishSelectionSort_ViewBinding(T target, View source) {
        this.target = target;

        // Any lookup throws straight away if its id is missing from the layout or the view has
        // another type, so the layout must contain all six.
        target.rlClientListLayout = Utils.findRequiredViewAsType(source, R.id.rl_client_list_layout, "field 'rlClientListLayout'", RecyclerView.class);
        target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sr_client_list_layout, "field 'mSmartR'", SmartRefreshLayout.class);
        target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.ll_client_list_layout, "field 'nestBlankPage'", LinearLayout.class);
        target.etCircleSearch = Utils.findRequiredViewAsType(source, R.id.et_circle_search, "field 'etCircleSearch'", EditText.class);
        target.ivCircleSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_circle_search_clear, "field 'ivCircleSearchClear'", ImageView.class);
        target.tvCircleSearchClose = Utils.findRequiredViewAsType(source, R.id.tv_circle_search_close, "field 'tvCircleSearchClose'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlClientListLayout = null;
        target.mSmartR = null;
        target.nestBlankPage = null;
        target.etCircleSearch = null;
        target.ivCircleSearchClear = null;
        target.tvCircleSearchClose = null;

        this.target = null;
    }
}
