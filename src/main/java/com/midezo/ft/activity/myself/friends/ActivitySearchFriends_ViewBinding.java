/*
 * Binds eleven views from an activity's inflated layout into its fields and clears them again on
 * unbind. The constructor looks up each view by id under source and casts it to the field's type.
 * unbind nulls all eleven fields and then drops target, so this binding can be used only once.
 */
package com.midezo.ft.activity.myself.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivitySearchFriends_ViewBinding<T extends ActivitySearchFriends> implements Unbinder {
  /**
   * The bound activity. It stays non-null until unbind, and unbind uses that null to detect a
   * second call.
   */
  protected T target;

  @UiThread
  public ActivitySearchFriends_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when an id is absent from source or
    // its view has another class, so the layout must hold all eleven ids.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    // The field ivSpaceSerchEdit takes the EditText with id keyWord; the id and field names
    // differ, so a search for either name alone misses the other.
    target.ivSpaceSerchEdit = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'ivSpaceSerchEdit'", EditText.class);
    target.linSeach = Utils.findRequiredViewAsType(source, R.id.lin_seach, "field 'linSeach'", LinearLayout.class);
    target.ivMyFriendHead = Utils.findRequiredViewAsType(source, R.id.iv_my_friend_head, "field 'ivMyFriendHead'", RoundedImageView.class);
    target.tvMyFriendName = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_name, "field 'tvMyFriendName'", TextView.class);
    target.tvMyFriendSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_send_message, "field 'tvMyFriendSendMessage'", TextView.class);
    target.tvMyFriendLabel = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_label, "field 'tvMyFriendLabel'", TextView.class);
    target.childItemLinear = Utils.findRequiredViewAsType(source, R.id.child_item_linear, "field 'childItemLinear'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.ivSpaceSerchEdit = null;
    target.linSeach = null;
    target.ivMyFriendHead = null;
    target.tvMyFriendName = null;
    target.tvMyFriendSendMessage = null;
    target.tvMyFriendLabel = null;
    target.childItemLinear = null;

    // Clearing target here is what makes any later unbind throw.
    this.target = null;
  }
}
