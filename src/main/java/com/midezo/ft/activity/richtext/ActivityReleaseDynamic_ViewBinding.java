/*
 * Binds the views of a dynamic-post screen (text content, a video player, a picture list and
 * location rows) from a root view into fields of the target activity, and sets them back to null
 * on unbind. The constructor performs every lookup at once on the UI thread. unbind may run only
 * once per binding, because it clears target and then throws if it finds target null. The
 * assignment list and the clearing list name the same fields and must be kept in step.
 */
package com.midezo.ft.activity.richtext;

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
import com.midezo.ft.view.video.SwitchVideo;

public class ActivityReleaseDynamic_ViewBinding<T extends ActivityReleaseDynamic> implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is the guard against a repeated
   * unbind.
   */
  protected T target;

  /**
   * Utils.findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
   * is absent from source or the view is not of the requested class. target is assigned before the
   * lookups, so a failure leaves some fields already set.
   */
  @UiThread
  public ActivityReleaseDynamic_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBasePicture = Utils.findRequiredViewAsType(source, R.id.tv_base_picture, "field 'tvBasePicture'", TextView.class);
    target.tvReleaseDynamicCircle = Utils.findRequiredViewAsType(source, R.id.tv_release_dynamic_circle, "field 'tvReleaseDynamicCircle'", TextView.class);
    target.rlReleaseDynamicInfo = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic_info, "field 'rlReleaseDynamicInfo'", RelativeLayout.class);
    target.etReleaseDynamicContent = Utils.findRequiredViewAsType(source, R.id.et_release_dynamic_content, "field 'etReleaseDynamicContent'", EditText.class);
    // qsVideoView is filled from the id rl_release_dynamic_video and must be a SwitchVideo from
    // this app's video package, not a plain layout.
    target.qsVideoView = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic_video, "field 'qsVideoView'", SwitchVideo.class);
    target.ivCircleCoverVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_circle_cover_video_cover, "field 'ivCircleCoverVideoCover'", ImageView.class);
    target.llReleaseDynamicVideoDel = Utils.findRequiredViewAsType(source, R.id.ll_release_dynamic_video_del, "field 'llReleaseDynamicVideoDel'", LinearLayout.class);
    target.rlReleaseDynamic = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic, "field 'rlReleaseDynamic'", RelativeLayout.class);
    // Despite its rl prefix, rlReleaseDynamicPicture is a RecyclerView.
    target.rlReleaseDynamicPicture = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic_picture, "field 'rlReleaseDynamicPicture'", RecyclerView.class);
    target.tvReleaseDynamicLocation = Utils.findRequiredViewAsType(source, R.id.tv_release_dynamic_location, "field 'tvReleaseDynamicLocation'", TextView.class);
    target.tvReleaseDynamicHint = Utils.findRequiredViewAsType(source, R.id.tv_release_dynamic_hint, "field 'tvReleaseDynamicHint'", TextView.class);
    target.tvReleaseDynamicLocationPresent = Utils.findRequiredViewAsType(source, R.id.tv_release_dynamic_location_present, "field 'tvReleaseDynamicLocationPresent'", TextView.class);
    target.rlReleaseDynamicLocation = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic_location, "field 'rlReleaseDynamicLocation'", RelativeLayout.class);
    // rlReleaseDynamicLocationInfo is also looked up as a RecyclerView, while
    // rlReleaseDynamicLocation above is a RelativeLayout.
    target.rlReleaseDynamicLocationInfo = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic_location_info, "field 'rlReleaseDynamicLocationInfo'", RecyclerView.class);
    target.llReleaseDynamicLocation = Utils.findRequiredViewAsType(source, R.id.ll_release_dynamic_location, "field 'llReleaseDynamicLocation'", LinearLayout.class);
    // rlActivityMain is cast to LinearLayout, so the layout must use a LinearLayout or a subclass
    // at that id.
    target.rlActivityMain = Utils.findRequiredViewAsType(source, R.id.rl_activity_main, "field 'rlActivityMain'", LinearLayout.class);
  }

  /**
   * Overrides must call super (CallSuper). The local copy of target is checked once, so a second
   * call throws before any field is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is set to null so the activity keeps no references to the views after unbinding.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.tvBasePicture = null;
    target.tvReleaseDynamicCircle = null;
    target.rlReleaseDynamicInfo = null;
    target.etReleaseDynamicContent = null;
    target.qsVideoView = null;
    target.ivCircleCoverVideoCover = null;
    target.llReleaseDynamicVideoDel = null;
    target.rlReleaseDynamic = null;
    target.rlReleaseDynamicPicture = null;
    target.tvReleaseDynamicLocation = null;
    target.tvReleaseDynamicHint = null;
    target.tvReleaseDynamicLocationPresent = null;
    target.rlReleaseDynamicLocation = null;
    target.rlReleaseDynamicLocationInfo = null;
    target.llReleaseDynamicLocation = null;
    target.rlActivityMain = null;

    // Nulling target last is what makes the guard above reject any later call.
    this.target = null;
  }
}
