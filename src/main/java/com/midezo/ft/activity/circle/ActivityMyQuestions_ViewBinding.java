/*
 * Wires the views of ActivityMyQuestions. The constructor finds each view by id in the given root
 * and stores it in the matching field of the target, and unbind nulls those fields again. The
 * field names quoted in each lookup appear in the error raised when a view is missing or of
 * another type. They should therefore stay in step with the @BindView fields.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMyQuestions_ViewBinding<T extends ActivityMyQuestions> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityMyQuestions_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is absent from the layout or the view is not of the
        // given class, so the layout must hold all seven.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.rlCircleDrafts = Utils.findRequiredViewAsType(source, R.id.rl_client_list_layout, "field 'rlCircleDrafts'", RecyclerView.class);
        target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sr_client_list_layout, "field 'mSmartR'", SmartRefreshLayout.class);
        target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.ll_client_list_layout, "field 'nestBlankPage'", LinearLayout.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.rlCircleDrafts = null;
        target.mSmartR = null;
        target.nestBlankPage = null;
        target.tvBaseSave = null;

        this.target = null;
    }
}
