/*
 * Looks up each view of the search entry layout by id, assigns it to the matching field of the
 * target activity, and sets those fields back to null on unbind. The constructor must be given the
 * view that holds the layout; findRequiredViewAsType fails for any id that is missing or of the
 * wrong type, and its message names the field. unbind works once: a second call finds target null
 * and throws IllegalStateException.
 */
package com.midezo.ft.activity.index;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivityHomePageSearchInfo_ViewBinding<T extends ActivityHomePageSearchInfo> implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as released.
   */
  protected T target;

  @UiThread
  public ActivityHomePageSearchInfo_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup uses the same id as the @BindView on the activity's field, so an id changed in
    // one place must be changed in the other.
    target.etCircleSearch = Utils.findRequiredViewAsType(source, R.id.et_circle_search, "field 'etCircleSearch'", EditText.class);
    target.tvCircleSearchClose = Utils.findRequiredViewAsType(source, R.id.tv_circle_search_close, "field 'tvCircleSearchClose'", TextView.class);
    target.tfCircleSearchHot = Utils.findRequiredViewAsType(source, R.id.tf_circle_search_hot, "field 'tfCircleSearchHot'", TagFlowLayout.class);
    target.rlCircleSearchHot = Utils.findRequiredViewAsType(source, R.id.rl_circle_search_hot, "field 'rlCircleSearchHot'", LinearLayout.class);
    target.tvCircleSearchHisClose = Utils.findRequiredViewAsType(source, R.id.tv_circle_search_his_close, "field 'tvCircleSearchHisClose'", ImageView.class);
    target.tfCircleSearchHis = Utils.findRequiredViewAsType(source, R.id.tf_circle_search_his, "field 'tfCircleSearchHis'", TagFlowLayout.class);
    target.rlCircleSearchHis = Utils.findRequiredViewAsType(source, R.id.rl_circle_search_his, "field 'rlCircleSearchHis'", RelativeLayout.class);
    target.rlCircleSearchList = Utils.findRequiredViewAsType(source, R.id.rl_circle_search_list, "field 'rlCircleSearchList'", RecyclerView.class);
    target.srCircleSearchLayout = Utils.findRequiredViewAsType(source, R.id.sr_circle_search_layout, "field 'srCircleSearchLayout'", SmartRefreshLayout.class);
    target.llCircleSearchHint = Utils.findRequiredViewAsType(source, R.id.ll_circle_search_hint, "field 'llCircleSearchHint'", LinearLayout.class);
    target.ivCircleSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_circle_search_clear, "field 'ivCircleSearchClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this any use of these fields in the activity throws NullPointerException, so no
    // callback may touch them once unbind has run.
    target.etCircleSearch = null;
    target.tvCircleSearchClose = null;
    target.tfCircleSearchHot = null;
    target.rlCircleSearchHot = null;
    target.tvCircleSearchHisClose = null;
    target.tfCircleSearchHis = null;
    target.rlCircleSearchHis = null;
    target.rlCircleSearchList = null;
    target.srCircleSearchLayout = null;
    target.llCircleSearchHint = null;
    target.ivCircleSearchClear = null;

    this.target = null;
  }
}
