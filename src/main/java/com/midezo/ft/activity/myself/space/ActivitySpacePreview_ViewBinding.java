/*
 * Connects an ActivitySpacePreview instance to the views of its inflated layout and later detaches
 * them, following the ButterKnife Unbinder contract. The constructor looks up each resource id
 * inside a given root view and writes the found view, cast to the declared widget type, straight
 * into the matching field of the target. unbind reverses this by setting the same fields to null.
 * The binder holds the target between the two calls, so construction comes first and unbind can
 * succeed only once. The target's fields must be accessible from this package, because they are
 * assigned directly rather than through setters.
 */
package com.midezo.ft.activity.myself.space;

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

import com.amap.api.maps2d.MapView;
import com.midezo.ft.R;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Bounding T by ActivitySpacePreview lets the same binder accept that class or any subclass, with
 * field access checked against T. Every field assigned in the constructor is listed again in
 * unbind, so adding or removing a bound view means editing both methods in step.
 */
public class ActivitySpacePreview_ViewBinding<T extends ActivitySpacePreview> implements Unbinder {
    /**
     * Reference to the bound object. It is non-null from construction until unbind succeeds, and
     * null afterwards marks the binding as already cleared. It is protected so subclasses of this
     * binder can reach it.
     */
    protected T target;

    /**
     * The annotation requires the UI thread, since this reads the view hierarchy under source.
     * Every lookup is by id within source, so a view that sits outside that tree is not found even
     * if it exists elsewhere.
     */
    @UiThread
    public ActivitySpacePreview_ViewBinding(T target, View source) {
        // Stored first; unbind later relies on this reference being non-null to tell that the
        // binding is still live.
        this.target = target;

        // Each call finds the view with the given id under source and casts it to the class named
        // last. findRequiredViewAsType throws IllegalStateException when the id is absent or the
        // view has another type, and uses the quoted field text in the message. A failure on any
        // line stops the constructor, leaving earlier fields of the target assigned and later ones
        // untouched.
        target.baSpacePrevieBanner = Utils.findRequiredViewAsType(source, R.id.ba_space_previe_banner, "field 'baSpacePrevieBanner'", Banner.class);
        target.tvSpacePrevieTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_title, "field 'tvSpacePrevieTitle'", TextView.class);
        target.tvSpacePreviewBedroom = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_bedroom, "field 'tvSpacePreviewBedroom'", TextView.class);
        target.tvSpacePreviewBed = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_bed, "field 'tvSpacePreviewBed'", TextView.class);
        target.tvSpacePreviewRoommate = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_roommate, "field 'tvSpacePreviewRoommate'", TextView.class);
        target.tvSpacePreviewLocation = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_location, "field 'tvSpacePreviewLocation'", TextView.class);
        // RecyclerView fields are only located here. No adapter or layout manager is set by this
        // class, so the target has to configure them after binding before any items can show.
        target.rlSpacePreviewMonthList = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_month_list, "field 'rlSpacePreviewMonthList'", RecyclerView.class);
        target.rlSpacePreviewWeekList = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_week_list, "field 'rlSpacePreviewWeekList'", RecyclerView.class);
        // The declared type is RoundedImageView, not ImageView, so the layout element for this id
        // must be that class or a subclass, or the type check throws.
        target.ivSpacePreviewHead = Utils.findRequiredViewAsType(source, R.id.iv_space_preview_head, "field 'ivSpacePreviewHead'", RoundedImageView.class);
        target.tvSpacePreviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_title, "field 'tvSpacePreviewTitle'", TextView.class);
        target.tvSpacePreviewInfluence = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_influence, "field 'tvSpacePreviewInfluence'", TextView.class);
        target.tvSpacePreviewLabel = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_label, "field 'tvSpacePreviewLabel'", TextView.class);
        target.tvSpacePreviewAttention = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_attention, "field 'tvSpacePreviewAttention'", TextView.class);
        target.tvSpacePreviewPartingLine = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_parting_line, "field 'tvSpacePreviewPartingLine'", TextView.class);
        target.tvSpacePreviewPresentation = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_presentation, "field 'tvSpacePreviewPresentation'", TextView.class);
        target.rlSpacePreviewBedType = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_bed_type, "field 'rlSpacePreviewBedType'", RecyclerView.class);
        target.rlSpacePreviewCheckNotes = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_check_notes, "field 'rlSpacePreviewCheckNotes'", RecyclerView.class);
        target.tvSpacePreviewCashPledge = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_cash_pledge, "field 'tvSpacePreviewCashPledge'", TextView.class);
        target.tvSpacePreviewSanitationFeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_sanitation_fee_title, "field 'tvSpacePreviewSanitationFeeTitle'", TextView.class);
        target.tvSpacePreviewSanitationFee = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_sanitation_fee, "field 'tvSpacePreviewSanitationFee'", TextView.class);
        target.tvSpacePreviewRemarks = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_remarks, "field 'tvSpacePreviewRemarks'", TextView.class);
        target.tvSpacePreviewPlace = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_place, "field 'tvSpacePreviewPlace'", TextView.class);
        // The MapView is only located here, and its lifecycle calls are not forwarded by this
        // binder, so the target has to make them itself. The resource name contains a capital L in
        // "Location", and the lookup must match it exactly.
        target.mvSpacePreviewLocation = Utils.findRequiredViewAsType(source, R.id.mv_space_preview_Location, "field 'mvSpacePreviewLocation'", MapView.class);
        target.rlSpacePreviewStory = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_story, "field 'rlSpacePreviewStory'", RecyclerView.class);
        target.rlSpacePreviewRecommendedSpace = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_recommended_space, "field 'rlSpacePreviewRecommendedSpace'", RecyclerView.class);
        // The view at this id must be declared in the layout as ScrollInterceptScrollView or a
        // subclass; a plain view of another scroll type fails the cast check.
        target.slSpacePrevieScrollview = Utils.findRequiredViewAsType(source, R.id.sl_space_previe_scrollview, "field 'slSpacePrevieScrollview'", ScrollInterceptScrollView.class);
        target.tvSpacePreviePrice = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_price, "field 'tvSpacePreviePrice'", TextView.class);
        target.tvSpacePrevieAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_amount, "field 'tvSpacePrevieAmount'", TextView.class);
        target.tvSpacePrevieRelease = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_release, "field 'tvSpacePrevieRelease'", TextView.class);
        target.rlSpacePrevieMenus = Utils.findRequiredViewAsType(source, R.id.rl_space_previe_menus, "field 'rlSpacePrevieMenus'", RelativeLayout.class);
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBasePreviewUncollect = Utils.findRequiredViewAsType(source, R.id.tv_base_preview_uncollect, "field 'tvBasePreviewUncollect'", TextView.class);
        target.tvBasePreviewShare = Utils.findRequiredViewAsType(source, R.id.tv_base_preview_share, "field 'tvBasePreviewShare'", TextView.class);
        target.rlSpacePreviewTitle = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_title, "field 'rlSpacePreviewTitle'", RelativeLayout.class);
        // Like the RecyclerViews, the TagFlowLayout is bound as a bare reference with no adapter
        // attached.
        target.tlSpacePrevieLabel = Utils.findRequiredViewAsType(source, R.id.tl_space_previe_label, "field 'tlSpacePrevieLabel'", TagFlowLayout.class);
        target.tvSpacePreviewBedroomAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_bedroom_amount, "field 'tvSpacePreviewBedroomAmount'", TextView.class);
        target.tvSpacePreviewBedAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_bed_amount, "field 'tvSpacePreviewBedAmount'", TextView.class);
        target.tvSpacePreviewRoommateAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_roommate_amount, "field 'tvSpacePreviewRoommateAmount'", TextView.class);
        target.tvSpacePreviewCorrelationList = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_correlation_list, "field 'tvSpacePreviewCorrelationList'", TextView.class);
        target.lvSpacePreviewCorrelationList = Utils.findRequiredViewAsType(source, R.id.lv_space_preview_correlation_list, "field 'lvSpacePreviewCorrelationList'", LinearLayout.class);
        target.rlSpacePreviewCorrelationList = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_correlation_list, "field 'rlSpacePreviewCorrelationList'", RelativeLayout.class);
        // The date and week text views from here through llSpacePreviewTime are bound
        // independently. This class sets no text, so keeping the left and right values and the
        // count between them consistent is the target's job.
        target.tvLeftDate = Utils.findRequiredViewAsType(source, R.id.tv_left_date, "field 'tvLeftDate'", TextView.class);
        target.tvLeftWeek = Utils.findRequiredViewAsType(source, R.id.tv_left_week, "field 'tvLeftWeek'", TextView.class);
        target.tvSpaceDateAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_date_amount, "field 'tvSpaceDateAmount'", TextView.class);
        target.tvRightDate = Utils.findRequiredViewAsType(source, R.id.tv_right_date, "field 'tvRightDate'", TextView.class);
        target.tvRightWeek = Utils.findRequiredViewAsType(source, R.id.tv_right_week, "field 'tvRightWeek'", TextView.class);
        target.llSpacePreviewTime = Utils.findRequiredViewAsType(source, R.id.ll_space_preview_time, "field 'llSpacePreviewTime'", LinearLayout.class);
        target.tvSpacePreviewInvoice = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_invoice, "field 'tvSpacePreviewInvoice'", TextView.class);
        target.tvSpacePreviewCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_check_in, "field 'tvSpacePreviewCheckIn'", TextView.class);
        target.tvSpacePreviewCheckOut = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_check_out, "field 'tvSpacePreviewCheckOut'", TextView.class);
        target.ivSpacePreviewRule = Utils.findRequiredViewAsType(source, R.id.iv_space_preview_rule, "field 'ivSpacePreviewRule'", ImageView.class);
        target.tvSpacePreviewRuleHint = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_rule_hint, "field 'tvSpacePreviewRuleHint'", TextView.class);
        target.tvSpacePreviewRuleDetails = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_rule_details, "field 'tvSpacePreviewRuleDetails'", TextView.class);
        target.tvSpacePreviewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_place_title, "field 'tvSpacePreviewPlaceTitle'", TextView.class);
        target.tvSpacePreviewStory = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_story, "field 'tvSpacePreviewStory'", TextView.class);
        target.tvSpacePreviewStoryAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_story_amount, "field 'tvSpacePreviewStoryAmount'", TextView.class);
        target.tvSpacePrevieTickets = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_tickets, "field 'tvSpacePrevieTickets'", TextView.class);
        // Last lookup. Once the constructor returns, every listed field of the target holds a
        // non-null view of the stated type, because any missing or mistyped one would already have
        // thrown.
        target.llSpacePreviewStory = Utils.findRequiredViewAsType(source, R.id.ll_space_preview_story, "field 'llSpacePreviewStory'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and all assignments below work on one reference,
        // even though this.target is cleared at the end.
        T target = this.target;
        // Guards against a second call. After a successful unbind this.target is null, so calling
        // again throws rather than silently doing nothing; for example, bind, unbind, unbind
        // raises IllegalStateException on the second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The order follows the constructor field by field. The order itself has no effect, but
        // keeping the two lists aligned makes a missed field easier to spot.
        target.baSpacePrevieBanner = null;
        target.tvSpacePrevieTitle = null;
        target.tvSpacePreviewBedroom = null;
        target.tvSpacePreviewBed = null;
        target.tvSpacePreviewRoommate = null;
        target.tvSpacePreviewLocation = null;
        target.rlSpacePreviewMonthList = null;
        target.rlSpacePreviewWeekList = null;
        target.ivSpacePreviewHead = null;
        target.tvSpacePreviewTitle = null;
        target.tvSpacePreviewInfluence = null;
        target.tvSpacePreviewLabel = null;
        target.tvSpacePreviewAttention = null;
        target.tvSpacePreviewPartingLine = null;
        target.tvSpacePreviewPresentation = null;
        target.rlSpacePreviewBedType = null;
        target.rlSpacePreviewCheckNotes = null;
        target.tvSpacePreviewCashPledge = null;
        target.tvSpacePreviewSanitationFeeTitle = null;
        target.tvSpacePreviewSanitationFee = null;
        target.tvSpacePreviewRemarks = null;
        target.tvSpacePreviewPlace = null;
        // Clearing this field does not pause or destroy the MapView; it only drops the target's
        // reference, so any map teardown has to happen in the target independently of this call.
        target.mvSpacePreviewLocation = null;
        target.rlSpacePreviewStory = null;
        target.rlSpacePreviewRecommendedSpace = null;
        target.slSpacePrevieScrollview = null;
        target.tvSpacePreviePrice = null;
        target.tvSpacePrevieAmount = null;
        target.tvSpacePrevieRelease = null;
        target.rlSpacePrevieMenus = null;
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBasePreviewUncollect = null;
        target.tvBasePreviewShare = null;
        target.rlSpacePreviewTitle = null;
        target.tlSpacePrevieLabel = null;
        target.tvSpacePreviewBedroomAmount = null;
        target.tvSpacePreviewBedAmount = null;
        target.tvSpacePreviewRoommateAmount = null;
        target.tvSpacePreviewCorrelationList = null;
        target.lvSpacePreviewCorrelationList = null;
        target.rlSpacePreviewCorrelationList = null;
        target.tvLeftDate = null;
        target.tvLeftWeek = null;
        target.tvSpaceDateAmount = null;
        target.tvRightDate = null;
        target.tvRightWeek = null;
        target.llSpacePreviewTime = null;
        target.tvSpacePreviewInvoice = null;
        target.tvSpacePreviewCheckIn = null;
        target.tvSpacePreviewCheckOut = null;
        target.ivSpacePreviewRule = null;
        target.tvSpacePreviewRuleHint = null;
        target.tvSpacePreviewRuleDetails = null;
        target.tvSpacePreviewPlaceTitle = null;
        target.tvSpacePreviewStory = null;
        target.tvSpacePreviewStoryAmount = null;
        target.tvSpacePrevieTickets = null;
        target.llSpacePreviewStory = null;

        // Cleared last, after every field reset, so the null check above reports the binding as
        // cleared only once all of those assignments have run.
        this.target = null;
    }
}
