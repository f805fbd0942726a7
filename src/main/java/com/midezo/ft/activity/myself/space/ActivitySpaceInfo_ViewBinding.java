/*
 * Connects the views of ActivitySpaceInfo's layout to that activity's fields by resource id, and
 * later releases them. The constructor fills every field in one pass from the given root view, so
 * all ids must exist in the layout with compatible types before the activity can use any of them.
 * unbind reverses the work field by field and clears the stored target, which makes a second call
 * throw. The lookups and the clears list the same fields in the same order, so adding a view means
 * adding a line to both.
 */
package com.midezo.ft.activity.myself.space;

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

public class ActivitySpaceInfo_ViewBinding<T extends ActivitySpaceInfo> implements Unbinder {
    /**
     * The bound activity. It is null after unbind, and unbind itself checks for that.
     */
    protected T target;

    /**
     * findRequiredViewAsType throws when an id is missing from the layout under source or its view
     * can't be cast to the requested class, naming the quoted field in the message. Because the
     * lookups run in order, the first failing id stops the rest from being bound.
     */
    @UiThread
    public ActivitySpaceInfo_ViewBinding(T target, View source) {
        this.target = target;

        // Title bar views that also appear, with the same ids, in the description and name
        // bindings. This screen additionally binds ivBasePlus.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        // From here the form is bound as pairs of a TextView and a RelativeLayout whose ids share
        // the same suffix, for the sharing type, space type and house type.
        target.tvSpaceSharingType = Utils.findRequiredViewAsType(source, R.id.tv_space_sharing_type, "field 'tvSpaceSharingType'", TextView.class);
        target.rlSpaceSharingType = Utils.findRequiredViewAsType(source, R.id.rl_space_sharing_type, "field 'rlSpaceSharingType'", RelativeLayout.class);
        target.tvSpaceSpaceType = Utils.findRequiredViewAsType(source, R.id.tv_space_space_type, "field 'tvSpaceSpaceType'", TextView.class);
        target.rlSpaceSpaceType = Utils.findRequiredViewAsType(source, R.id.rl_space_space_type, "field 'rlSpaceSpaceType'", RelativeLayout.class);
        target.tvSpaceHouseType = Utils.findRequiredViewAsType(source, R.id.tv_space_house_type, "field 'tvSpaceHouseType'", TextView.class);
        target.rlSpaceHouseType = Utils.findRequiredViewAsType(source, R.id.rl_space_house_type, "field 'rlSpaceHouseType'", RelativeLayout.class);
        target.tvMyselfNewaddressParticularlocation = Utils.findRequiredViewAsType(source, R.id.tv_myself_newaddress_particularlocation, "field 'tvMyselfNewaddressParticularlocation'", TextView.class);
        // The requested class here is ImageView, so both the declared field in ActivitySpaceInfo
        // and the view with this id in the layout must fit that type.
        target.etMyselfNewaddressParticularlocation = Utils.findRequiredViewAsType(source, R.id.et_myself_newaddress_particularlocation, "field 'etMyselfNewaddressParticularlocation'", ImageView.class);
        target.rlBedClassNew = Utils.findRequiredViewAsType(source, R.id.rl_bed_class_new, "field 'rlBedClassNew'", RelativeLayout.class);
        target.rlSpaceBedTypeList = Utils.findRequiredViewAsType(source, R.id.rl_space_bed_type_list, "field 'rlSpaceBedTypeList'", RecyclerView.class);
        // The number and room counters are each bound as three views: a minus and a plus requested
        // as ImageView, around an amount requested as TextView.
        target.tvNumberMinus = Utils.findRequiredViewAsType(source, R.id.tv_number_minus, "field 'tvNumberMinus'", ImageView.class);
        target.tvNumberAmount = Utils.findRequiredViewAsType(source, R.id.tv_number_amount, "field 'tvNumberAmount'", TextView.class);
        target.tvNumberPlus = Utils.findRequiredViewAsType(source, R.id.tv_number_plus, "field 'tvNumberPlus'", ImageView.class);
        target.tvRoomMinus = Utils.findRequiredViewAsType(source, R.id.tv_room_minus, "field 'tvRoomMinus'", ImageView.class);
        target.tvRoomAmount = Utils.findRequiredViewAsType(source, R.id.tv_room_amount, "field 'tvRoomAmount'", TextView.class);
        target.tvRoomPlus = Utils.findRequiredViewAsType(source, R.id.tv_room_plus, "field 'tvRoomPlus'", ImageView.class);
        // The room-number container is bound separately from its three counter views above.
        target.rlSpaceRoomNum = Utils.findRequiredViewAsType(source, R.id.rl_space_room_num, "field 'rlSpaceRoomNum'", RelativeLayout.class);
        // Check-in and check-out are again TextView and RelativeLayout pairs sharing an id suffix.
        target.tvSpaceCheckinTime = Utils.findRequiredViewAsType(source, R.id.tv_space_checkin_time, "field 'tvSpaceCheckinTime'", TextView.class);
        target.rlSpaceCheckinTime = Utils.findRequiredViewAsType(source, R.id.rl_space_checkin_time, "field 'rlSpaceCheckinTime'", RelativeLayout.class);
        target.tvSpaceCheckoutTime = Utils.findRequiredViewAsType(source, R.id.tv_space_checkout_time, "field 'tvSpaceCheckoutTime'", TextView.class);
        target.rlSpaceCheckoutTime = Utils.findRequiredViewAsType(source, R.id.rl_space_checkout_time, "field 'rlSpaceCheckoutTime'", RelativeLayout.class);
        target.txNewAddressCnfrim = Utils.findRequiredViewAsType(source, R.id.tx_new_address_cnfrim, "field 'txNewAddressCnfrim'", TextView.class);
        target.llNewAddressCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_new_address_cnfrim, "field 'llNewAddressCnfrim'", LinearLayout.class);
        // The acreage value is requested as an EditText, with a separate TextView for its hint and
        // a RelativeLayout with the same suffix.
        target.tvSpaceHouseAcreage = Utils.findRequiredViewAsType(source, R.id.tv_space_house_acreage, "field 'tvSpaceHouseAcreage'", EditText.class);
        target.tvSpaceHouseAcreageHint = Utils.findRequiredViewAsType(source, R.id.tv_space_house_acreage_hint, "field 'tvSpaceHouseAcreageHint'", TextView.class);
        target.rlSpaceHouseAcreage = Utils.findRequiredViewAsType(source, R.id.rl_space_house_acreage, "field 'rlSpaceHouseAcreage'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran. The check makes a repeat call fail fast instead
        // of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field releases the activity's hold on the views, so code in the activity
        // that runs after unbinding must not assume they are set.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.ivBasePlus = null;
        target.tvBaseSave = null;
        target.tvBaseSaveOne = null;
        target.tvSpaceSharingType = null;
        target.rlSpaceSharingType = null;
        target.tvSpaceSpaceType = null;
        target.rlSpaceSpaceType = null;
        target.tvSpaceHouseType = null;
        target.rlSpaceHouseType = null;
        target.tvMyselfNewaddressParticularlocation = null;
        target.etMyselfNewaddressParticularlocation = null;
        target.rlBedClassNew = null;
        target.rlSpaceBedTypeList = null;
        target.tvNumberMinus = null;
        target.tvNumberAmount = null;
        target.tvNumberPlus = null;
        target.tvRoomMinus = null;
        target.tvRoomAmount = null;
        target.tvRoomPlus = null;
        target.rlSpaceRoomNum = null;
        target.tvSpaceCheckinTime = null;
        target.rlSpaceCheckinTime = null;
        target.tvSpaceCheckoutTime = null;
        target.rlSpaceCheckoutTime = null;
        target.txNewAddressCnfrim = null;
        target.llNewAddressCnfrim = null;
        target.tvSpaceHouseAcreage = null;
        target.tvSpaceHouseAcreageHint = null;
        target.rlSpaceHouseAcreage = null;

        // Clearing target last arms the guard above for any later call.
        this.target = null;
    }
}
