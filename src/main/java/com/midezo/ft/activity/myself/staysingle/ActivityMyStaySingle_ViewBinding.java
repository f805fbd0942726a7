/*
 * Connects the activity's annotated view fields to the views in its layout and clears them again.
 * The constructor looks up each field's view by id inside the given source view and casts it to
 * the field's type, as a findViewById and cast would. unbind nulls the same fields and can run
 * only once. Both methods must cover the same set of fields as the @BindView annotations in the
 * activity, because the binding writes those fields directly.
 */
package com.midezo.ft.activity.myself.staysingle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Generic over subclasses of the activity, so the same binding can fill the fields they inherit.
 * The fields it writes are package-private, so this class must stay in the activity's package.
 */
public class ActivityMyStaySingle_ViewBinding<T extends ActivityMyStaySingle> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread with a view tree that already holds the inflated layout, since every
   * lookup here is required.
   */
  @UiThread
  public ActivityMyStaySingle_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted field name goes into that error message. For example, a layout without
    // R.id.iv_base_back fails here and names field 'ivBaseBack', instead of failing later with a
    // null reference.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvDedClassConfrim = Utils.findRequiredViewAsType(source, R.id.tv_ded_class_confrim, "field 'tvDedClassConfrim'", TextView.class);
    target.ivMyFriendHead = Utils.findRequiredViewAsType(source, R.id.iv_my_friend_head, "field 'ivMyFriendHead'", RoundedImageView.class);
    target.tvMyFriendName = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_name, "field 'tvMyFriendName'", TextView.class);
    target.tvMyFriendSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_send_message, "field 'tvMyFriendSendMessage'", TextView.class);
    target.childItemLinear = Utils.findRequiredViewAsType(source, R.id.child_item_linear, "field 'childItemLinear'", RelativeLayout.class);
    target.tvStaySingleIdentity = Utils.findRequiredViewAsType(source, R.id.tv_stay_single_identity, "field 'tvStaySingleIdentity'", TextView.class);
    target.tvStaySingleIdentityInfo = Utils.findRequiredViewAsType(source, R.id.tv_stay_single_identity_info, "field 'tvStaySingleIdentityInfo'", TextView.class);
    target.tvStaySinglePhone = Utils.findRequiredViewAsType(source, R.id.tv_stay_single_phone, "field 'tvStaySinglePhone'", TextView.class);
    target.tvStaySinglePhoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_stay_single_phone_info, "field 'tvStaySinglePhoneInfo'", TextView.class);
    target.tvStaySinglePeople = Utils.findRequiredViewAsType(source, R.id.tv_stay_single_people, "field 'tvStaySinglePeople'", TextView.class);
    target.tvStaySinglePeopleInfo = Utils.findRequiredViewAsType(source, R.id.tv_stay_single_people_info, "field 'tvStaySinglePeopleInfo'", TextView.class);
    target.tvStaySingleRoom = Utils.findRequiredViewAsType(source, R.id.tv_stay_single_room, "field 'tvStaySingleRoom'", TextView.class);
    target.tvStaySingleRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_stay_single_room_info, "field 'tvStaySingleRoomInfo'", TextView.class);
    target.tvStaySingleTime = Utils.findRequiredViewAsType(source, R.id.tv_stay_single_time, "field 'tvStaySingleTime'", TextView.class);
    target.tvStaySingleTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_stay_single_time_info, "field 'tvStaySingleTimeInfo'", TextView.class);
    target.tvStaySingleRoomName = Utils.findRequiredViewAsType(source, R.id.tv_stay_single_room_name, "field 'tvStaySingleRoomName'", TextView.class);
    target.tvStaySingleRoomNameInfo = Utils.findRequiredViewAsType(source, R.id.tv_stay_single_room_name_info, "field 'tvStaySingleRoomNameInfo'", TextView.class);
    target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
    target.etCheckInText = Utils.findRequiredViewAsType(source, R.id.et_check_in_text, "field 'etCheckInText'", TextView.class);
    target.llCheckInTextCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_check_in_text_cnfrim, "field 'llCheckInTextCnfrim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views; any later use of these
    // fields in the activity sees null.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvDedClassConfrim = null;
    target.ivMyFriendHead = null;
    target.tvMyFriendName = null;
    target.tvMyFriendSendMessage = null;
    target.childItemLinear = null;
    target.tvStaySingleIdentity = null;
    target.tvStaySingleIdentityInfo = null;
    target.tvStaySinglePhone = null;
    target.tvStaySinglePhoneInfo = null;
    target.tvStaySinglePeople = null;
    target.tvStaySinglePeopleInfo = null;
    target.tvStaySingleRoom = null;
    target.tvStaySingleRoomInfo = null;
    target.tvStaySingleTime = null;
    target.tvStaySingleTimeInfo = null;
    target.tvStaySingleRoomName = null;
    target.tvStaySingleRoomNameInfo = null;
    target.tvEmbodyUsable = null;
    target.etCheckInText = null;
    target.llCheckInTextCnfrim = null;

    // Cleared last, so the check above rejects any repeated call.
    this.target = null;
  }
}
