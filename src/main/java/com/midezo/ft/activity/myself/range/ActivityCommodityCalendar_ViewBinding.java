/*
 * Connects ActivityCommodityCalendar's view fields to the views in its layout and disconnects them
 * again. The constructor looks up each id under source, checks its type and stores it in the
 * matching package-visible field of target. unbind then sets all of those fields, and its own
 * target reference, to null. Each instance is unbound once, because a second unbind throws.
 */
package com.midezo.ft.activity.myself.range;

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
import com.haibin.calendarview.CalendarView;

/**
 * Holds the activity from construction until unbind, and is null afterwards.
 */
public class ActivityCommodityCalendar_ViewBinding<T extends ActivityCommodityCalendar> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityCommodityCalendar_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and the quoted field text names the field in that message.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.rlCommodityCalendarModel = Utils.findRequiredViewAsType(source, R.id.rl_commodity_calendar_model, "field 'rlCommodityCalendarModel'", RecyclerView.class);
        target.tvCommodityCalendarMinus = Utils.findRequiredViewAsType(source, R.id.tv_commodity_calendar_minus, "field 'tvCommodityCalendarMinus'", ImageView.class);
        target.tvCommodityCalendarNum = Utils.findRequiredViewAsType(source, R.id.tv_commodity_calendar_num, "field 'tvCommodityCalendarNum'", TextView.class);
        target.tvCommodityCalendarPlus = Utils.findRequiredViewAsType(source, R.id.tv_commodity_calendar_plus, "field 'tvCommodityCalendarPlus'", ImageView.class);
        target.tvCommodityCalendarPhone = Utils.findRequiredViewAsType(source, R.id.tv_commodity_calendar_phone, "field 'tvCommodityCalendarPhone'", TextView.class);
        target.tvCommodityCalendarPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_calendar_price, "field 'tvCommodityCalendarPrice'", TextView.class);
        target.tvCommodityCalendarRelease = Utils.findRequiredViewAsType(source, R.id.tv_commodity_calendar_release, "field 'tvCommodityCalendarRelease'", TextView.class);
        target.rlCommodityCalendarMenus = Utils.findRequiredViewAsType(source, R.id.rl_commodity_calendar_menus, "field 'rlCommodityCalendarMenus'", RelativeLayout.class);
        target.llCommodityCalendarLayout = Utils.findRequiredViewAsType(source, R.id.ll_commodity_calendar_layout, "field 'llCommodityCalendarLayout'", RelativeLayout.class);
        // The Java type given here must match the view type declared in the layout, or the lookup
        // throws.
        target.llCommodityCalendarLayoutTwo = Utils.findRequiredViewAsType(source, R.id.ll_commodity_calendar_layout_two, "field 'llCommodityCalendarLayoutTwo'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the first one clears target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled here, so the activity keeps no reference to
        // these views after unbinding.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvTitle = null;
        target.ivClear = null;
        target.mCalendarView = null;
        target.rlCommodityCalendarModel = null;
        target.tvCommodityCalendarMinus = null;
        target.tvCommodityCalendarNum = null;
        target.tvCommodityCalendarPlus = null;
        target.tvCommodityCalendarPhone = null;
        target.tvCommodityCalendarPrice = null;
        target.tvCommodityCalendarRelease = null;
        target.rlCommodityCalendarMenus = null;
        target.llCommodityCalendarLayout = null;
        target.llCommodityCalendarLayoutTwo = null;

        // Clearing target last is what makes a repeated unbind fail the check above.
        this.target = null;
    }
}
