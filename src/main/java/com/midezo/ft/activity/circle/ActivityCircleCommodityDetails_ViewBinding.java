/*
 * Fills twenty-four view fields of ActivityCircleCommodityDetails from ids under source and clears
 * them again on unbind. Each lookup goes through findRequiredViewAsType, so an id that is missing
 * from the layout, or that belongs to a view of another class, makes construction fail with the
 * quoted field name. Field names and ids do not always match, so go by the id when tracing a view.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

/**
 * Holds the activity only until unbind; the type bound also accepts subclasses of the activity.
 */
public class ActivityCircleCommodityDetails_ViewBinding<T extends ActivityCircleCommodityDetails> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityCircleCommodityDetails_ViewBinding(T target, View source) {
        this.target = target;

        target.tvCommodityDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_title, "field 'tvCommodityDetailsTitle'", TextView.class);
        // The head image must be a RoundedImageView, not a plain ImageView.
        target.ivCommodityDetailsHead = Utils.findRequiredViewAsType(source, R.id.iv_commodity_details_head, "field 'ivCommodityDetailsHead'", RoundedImageView.class);
        target.tvCommodityDetailsNickname = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_nickname, "field 'tvCommodityDetailsNickname'", TextView.class);
        target.tvCommodityDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_time, "field 'tvCommodityDetailsTime'", TextView.class);
        // tvCommodityDetailsContent is bound as a WebView, despite its prefix.
        target.tvCommodityDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_content, "field 'tvCommodityDetailsContent'", WebView.class);
        // rlCommodityDetailsRecommend is a RecyclerView, while rlCommodityDetailsMenus further
        // down is a RelativeLayout.
        target.rlCommodityDetailsRecommend = Utils.findRequiredViewAsType(source, R.id.rl_commodity_details_recommend, "field 'rlCommodityDetailsRecommend'", RecyclerView.class);
        // This view must be the project's ScrollInterceptScrollView.
        target.slTravelNotesDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sl_travel_notes_details_layout, "field 'slTravelNotesDetailsLayout'", ScrollInterceptScrollView.class);
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvCommodityDetailsPhone = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_phone, "field 'tvCommodityDetailsPhone'", TextView.class);
        target.tvCommodityDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_price, "field 'tvCommodityDetailsPrice'", TextView.class);
        target.rlCommodityDetailsMenus = Utils.findRequiredViewAsType(source, R.id.rl_commodity_details_menus, "field 'rlCommodityDetailsMenus'", RelativeLayout.class);
        // llTravelNotesDetailsLayout is bound as a RelativeLayout.
        target.llTravelNotesDetailsLayout = Utils.findRequiredViewAsType(source, R.id.ll_travel_notes_details_layout, "field 'llTravelNotesDetailsLayout'", RelativeLayout.class);
        target.tvCommodityDetailsRelease = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_release, "field 'tvCommodityDetailsRelease'", TextView.class);
        target.ivCommodityDetailsCompany = Utils.findRequiredViewAsType(source, R.id.iv_commodity_details_company, "field 'ivCommodityDetailsCompany'", ImageView.class);
        // ivCommodityDetailsCircle comes from the id rl_commodity_details_circle and is a
        // RelativeLayout, not an image.
        target.ivCommodityDetailsCircle = Utils.findRequiredViewAsType(source, R.id.rl_commodity_details_circle, "field 'ivCommodityDetailsCircle'", RelativeLayout.class);
        target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
        // The cover is a Banner view, bound under an iv_ id.
        target.ivCommodityDetailsCover = Utils.findRequiredViewAsType(source, R.id.iv_commodity_details_cover, "field 'ivCommodityDetailsCover'", Banner.class);
        target.tvCommodityCity = Utils.findRequiredViewAsType(source, R.id.tv_commodity_city, "field 'tvCommodityCity'", TextView.class);
        target.tvCommodityDay = Utils.findRequiredViewAsType(source, R.id.tv_commodity_day, "field 'tvCommodityDay'", TextView.class);
        target.tvCommodityClub = Utils.findRequiredViewAsType(source, R.id.tv_commodity_club, "field 'tvCommodityClub'", TextView.class);
        target.tvCommodityAmount = Utils.findRequiredViewAsType(source, R.id.tv_commodity_amount, "field 'tvCommodityAmount'", TextView.class);
        // rlCommodityTime is a RecyclerView, and llCommodityTimeLayout below is a LinearLayout.
        target.rlCommodityTime = Utils.findRequiredViewAsType(source, R.id.rl_commodity_time, "field 'rlCommodityTime'", RecyclerView.class);
        target.llCommodityTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_commodity_time_layout, "field 'llCommodityTimeLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Makes unbind single-use: the first call ends by clearing target, so a repeat throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled here in the same order; a field added there
        // needs a matching line here, or the activity keeps that view after unbind.
        target.tvCommodityDetailsTitle = null;
        target.ivCommodityDetailsHead = null;
        target.tvCommodityDetailsNickname = null;
        target.tvCommodityDetailsTime = null;
        target.tvCommodityDetailsContent = null;
        target.rlCommodityDetailsRecommend = null;
        target.slTravelNotesDetailsLayout = null;
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvCommodityDetailsPhone = null;
        target.tvCommodityDetailsPrice = null;
        target.rlCommodityDetailsMenus = null;
        target.llTravelNotesDetailsLayout = null;
        target.tvCommodityDetailsRelease = null;
        target.ivCommodityDetailsCompany = null;
        target.ivCommodityDetailsCircle = null;
        target.ivBasePlus = null;
        target.ivCommodityDetailsCover = null;
        target.tvCommodityCity = null;
        target.tvCommodityDay = null;
        target.tvCommodityClub = null;
        target.tvCommodityAmount = null;
        target.rlCommodityTime = null;
        target.llCommodityTimeLayout = null;

        // Dropping target last ends this binding's hold on the activity.
        this.target = null;
    }
}
