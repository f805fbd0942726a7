/*
 * Binds the views of the my-circle-list layout to the matching fields of ActivityMyCircleList and
 * later clears them. The constructor looks up each id under the given root and assigns the cast
 * view straight into the activity's package-visible fields. unbind() nulls those same fields and
 * then the stored target, so a second call throws instead of running twice.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over subclasses of ActivityMyCircleList, so one binder fills the fields any of them
 * inherit.
 */
public class ActivityMyCircleList_ViewBinding<T extends ActivityMyCircleList> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread after the layout is set. Any missing id or mismatched view type
   * raises an IllegalStateException whose message uses the quoted field description.
   */
  @UiThread
  public ActivityMyCircleList_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvBasePicture = Utils.findRequiredViewAsType(source, R.id.tv_base_picture, "field 'tvBasePicture'", TextView.class);
    target.tvBaseTime = Utils.findRequiredViewAsType(source, R.id.tv_base_time, "field 'tvBaseTime'", TextView.class);
    target.tvBaseSearch = Utils.findRequiredViewAsType(source, R.id.tv_base_search, "field 'tvBaseSearch'", TextView.class);
    target.tvCircleListScreen = Utils.findRequiredViewAsType(source, R.id.tv_circle_list_screen, "field 'tvCircleListScreen'", TextView.class);
    target.rlCircleListScreen = Utils.findRequiredViewAsType(source, R.id.rl_circle_list_screen, "field 'rlCircleListScreen'", RelativeLayout.class);
    target.rlCircleList = Utils.findRequiredViewAsType(source, R.id.rl_circle_list, "field 'rlCircleList'", RecyclerView.class);
    // The id and the field name differ here: sf_circle_list_refresh fills mSmartR. The id argument
    // alone decides which view is bound.
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sf_circle_list_refresh, "field 'mSmartR'", SmartRefreshLayout.class);
    target.nestBlankPage = Utils.findRequiredViewAsType(source, R.id.nest_blank_page, "field 'nestBlankPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind() clears this.target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity's view fields are null, and any listener that touches them later
    // sees null.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvBasePicture = null;
    target.tvBaseTime = null;
    target.tvBaseSearch = null;
    target.tvCircleListScreen = null;
    target.rlCircleListScreen = null;
    target.rlCircleList = null;
    target.mSmartR = null;
    target.nestBlankPage = null;

    this.target = null;
  }
}
