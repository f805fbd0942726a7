/*
 * Connects ActivityRelationship's @BindView fields to real views. The constructor looks each id up
 * in the source view, checks its class and writes it into the activity's field, and unbind clears
 * the same fields again. The class sits in the activity's package because those fields are
 * package-visible rather than private. The constructor must run on the UI thread before any bound
 * field is used, and unbind may run only once per instance.
 */
package com.midezo.ft.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityRelationship_ViewBinding<T extends ActivityRelationship> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ActivityRelationship_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, naming the quoted field in the message. Lookups run top to bottom, so the first
    // missing view stops the rest.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    // The avatars are cast to RoundedImageView, so the layout must declare that class for these
    // ids; a plain ImageView would fail the type check.
    target.ivMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'ivMyHead'", RoundedImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.rlMyItem = Utils.findRequiredViewAsType(source, R.id.rl_my_item, "field 'rlMyItem'", RelativeLayout.class);
    target.tvNoRelationship = Utils.findRequiredViewAsType(source, R.id.tv_no_relationship, "field 'tvNoRelationship'", TextView.class);
    target.ivMyFriendHeadOne = Utils.findRequiredViewAsType(source, R.id.iv_my_friend_head_one, "field 'ivMyFriendHeadOne'", RoundedImageView.class);
    target.tvMyFriendNameOne = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_name_one, "field 'tvMyFriendNameOne'", TextView.class);
    target.rlMyFriendItemOne = Utils.findRequiredViewAsType(source, R.id.rl_my_friend_item_one, "field 'rlMyFriendItemOne'", RelativeLayout.class);
    target.ivMyFriendHead = Utils.findRequiredViewAsType(source, R.id.iv_my_friend_head, "field 'ivMyFriendHead'", RoundedImageView.class);
    target.tvMyFriendName = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_name, "field 'tvMyFriendName'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rlMyFriendItem = Utils.findRequiredViewAsType(source, R.id.rl_my_friend_item, "field 'rlMyFriendItem'", RelativeLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    // Cast to RecyclerView to match the field the activity gives a layout manager and adapter in
    // loadData.
    target.rlLayoutMore = Utils.findRequiredViewAsType(source, R.id.rl_layout_more, "field 'rlLayoutMore'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a repeat call is rejected here before any field
    // write.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the 20 fields set in the constructor is nulled, so the activity holds no view
    // references after teardown.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.ivMyHead = null;
    target.tvMyName = null;
    target.rlMyItem = null;
    target.tvNoRelationship = null;
    target.ivMyFriendHeadOne = null;
    target.tvMyFriendNameOne = null;
    target.rlMyFriendItemOne = null;
    target.ivMyFriendHead = null;
    target.tvMyFriendName = null;
    target.tvHint = null;
    target.rlMyFriendItem = null;
    target.rlLayout = null;
    target.rlLayoutMore = null;

    // Clearing the reference last is what makes the guard above fire on any later call.
    this.target = null;
  }
}
