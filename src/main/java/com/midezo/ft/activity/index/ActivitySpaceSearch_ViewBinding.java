/*
 * Connects ActivitySpaceSearch's annotated view fields to the views with matching ids inside a
 * source view, and nulls them again on unbind. The constructor must run before the activity reads
 * any of these fields, and unbind may run only once afterwards.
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

/**
 * Typed on any ActivitySpaceSearch so that the same binder also works for a subclass instance.
 */
public class ActivitySpaceSearch_ViewBinding<T extends ActivitySpaceSearch> implements Unbinder {
  /**
   * Stays set from construction until unbind, which uses null as its marker that the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Each lookup finds the view by id and casts it to the field's type, and fails when the view is
   * missing or has another type; the quoted field name identifies which binding failed.
   */
  @UiThread
  public ActivitySpaceSearch_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSpaceBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivSpaceBack'", ImageView.class);
    target.tvSpaceSerchUnfold = Utils.findRequiredViewAsType(source, R.id.tv_space_serch_unfold, "field 'tvSpaceSerchUnfold'", TextView.class);
    target.ivSpaceSerchEdit = Utils.findRequiredViewAsType(source, R.id.iv_space_serch_edit, "field 'ivSpaceSerchEdit'", EditText.class);
    target.imEditClear = Utils.findRequiredViewAsType(source, R.id.im_edit_clear, "field 'imEditClear'", ImageView.class);
    target.tvSpaceSerchFlow = Utils.findRequiredViewAsType(source, R.id.tv_space_serch_flow, "field 'tvSpaceSerchFlow'", TagFlowLayout.class);
    target.rlSpaceSerchHot = Utils.findRequiredViewAsType(source, R.id.rl_space_serch_hot, "field 'rlSpaceSerchHot'", LinearLayout.class);
    target.llSpaceSerchHint = Utils.findRequiredViewAsType(source, R.id.ll_space_serch_city_hint, "field 'llSpaceSerchHint'", LinearLayout.class);
    target.tvSpaceSerchTime = Utils.findRequiredViewAsType(source, R.id.tv_space_serch_time, "field 'tvSpaceSerchTime'", TextView.class);
    target.tvSpaceSerchLocation = Utils.findRequiredViewAsType(source, R.id.tv_space_serch_Location, "field 'tvSpaceSerchLocation'", TextView.class);
    target.tvSpaceSerchSort = Utils.findRequiredViewAsType(source, R.id.tv_space_serch_sort, "field 'tvSpaceSerchSort'", TextView.class);
    target.rlSpaceSerchList = Utils.findRequiredViewAsType(source, R.id.rl_space_serch_list, "field 'rlSpaceSerchList'", RecyclerView.class);
    target.rlSpaceSerchCityList = Utils.findRequiredViewAsType(source, R.id.rl_space_serch_city_list, "field 'rlSpaceSerchCityList'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_space_serch_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.spaceLine = Utils.findRequiredViewAsType(source, R.id.tv_space_serch_line, "field 'spaceLine'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the activity from holding references to its views after unbinding.
    target.ivSpaceBack = null;
    target.tvSpaceSerchUnfold = null;
    target.ivSpaceSerchEdit = null;
    target.imEditClear = null;
    target.tvSpaceSerchFlow = null;
    target.rlSpaceSerchHot = null;
    target.llSpaceSerchHint = null;
    target.tvSpaceSerchTime = null;
    target.tvSpaceSerchLocation = null;
    target.tvSpaceSerchSort = null;
    target.rlSpaceSerchList = null;
    target.rlSpaceSerchCityList = null;
    target.mSmartRefreshLayout = null;
    target.spaceLine = null;
    target.title = null;

    // Clearing target is what makes unbind a one-time call.
    this.target = null;
  }
}
