/*
 * Connects an ActivitySetRoomAvailability to its layout. The constructor looks up, inside source,
 * each view id used by the activity's @BindView fields and stores the typed view on the target;
 * unbind sets all of them back to null. It has to run after the layout is set. unbind may be
 * called only once, because it clears target and throws on a second call.
 */
package com.midezo.ft.activity.myself.range;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.haibin.calendarview.CalendarView;

/**
 * Generic over T so it can bind the activity or a subclass of it; target is the only state it
 * holds, and it is null after unbind.
 */
public class ActivitySetRoomAvailability_ViewBinding<T extends ActivitySetRoomAvailability> implements Unbinder {
    protected T target;

    @UiThread
    public ActivitySetRoomAvailability_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from source or the view is
        // not of the given class, so a layout that drops one of these ids fails as soon as binding
        // runs.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSpaceShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_share_title, "field 'tvSpaceShareTitle'", TextView.class);
        target.tvRoomAvailabilityAmount = Utils.findRequiredViewAsType(source, R.id.tv_room_availability_amount, "field 'tvRoomAvailabilityAmount'", TextView.class);
        target.tvRoomAvailabilityHint = Utils.findRequiredViewAsType(source, R.id.tv_room_availability_hint, "field 'tvRoomAvailabilityHint'", TextView.class);
        target.rlLayoutItem = Utils.findRequiredViewAsType(source, R.id.rl_layout_item, "field 'rlLayoutItem'", RelativeLayout.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.llLeftPrice = Utils.findRequiredViewAsType(source, R.id.ll_left_price, "field 'llLeftPrice'", LinearLayout.class);
        target.tvCloseSpace = Utils.findRequiredViewAsType(source, R.id.tv_close_space, "field 'tvCloseSpace'", TextView.class);
        target.rlCloseSpace = Utils.findRequiredViewAsType(source, R.id.rl_close_space, "field 'rlCloseSpace'", RelativeLayout.class);
        target.llSetLayout = Utils.findRequiredViewAsType(source, R.id.ll_set_layout, "field 'llSetLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding the views; any later use of them in
        // the activity will hit null.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.ivBasePlus = null;
        target.tvBaseSave = null;
        target.tvBaseSaveOne = null;
        target.tvTitle = null;
        target.tvSpaceShareTitle = null;
        target.tvRoomAvailabilityAmount = null;
        target.tvRoomAvailabilityHint = null;
        target.rlLayoutItem = null;
        target.ivClear = null;
        target.mCalendarView = null;
        target.llLeftPrice = null;
        target.tvCloseSpace = null;
        target.rlCloseSpace = null;
        target.llSetLayout = null;

        // Clearing target makes this binder single-use.
        this.target = null;
    }
}
