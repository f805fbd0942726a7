/*
 * Binds views from an inflated space-details layout to fields of an ActivitySpaceDetails instance
 * with the Butterknife Unbinder contract, and later releases them. The constructor looks up 70
 * view ids under a source view and assigns each one to a field of the target. unbind() clears
 * those same 70 fields and then drops its own target reference. The call order is fixed: construct
 * once after the layout exists, use the fields, then call unbind() exactly once.
 */
package com.midezo.ft.activity.index;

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
 * The bound type may be ActivitySpaceDetails or any subclass, because T is declared as extending
 * it. The fields are written directly with no setters, so each must stay visible to this package.
 */
public class ActivitySpaceDetails_ViewBinding<T extends ActivitySpaceDetails> implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It is set once in the constructor and set to null
   * only at the end of unbind(). A null value is how a second unbind() call is detected.
   */
  protected T target;

  /**
   * This must run on the main thread, after the layout holding every id below has been inflated
   * under source. For an activity that usually means after setContentView. The lookups run in
   * source order. If an id is missing, or its view is not the requested class, Butterknife throws
   * an IllegalStateException whose message includes the quoted field description. For example, if
   * tv_left_date were missing, every field bound before it would stay assigned, and every field
   * after it, from tvSpaceDateAmount on, would stay null.
   */
  @UiThread
  public ActivitySpaceDetails_ViewBinding(T target, View source) {
    // The target is stored before any lookup so that unbind() can reach the same instance later.
    this.target = target;

    // Each call searches the source hierarchy for one id and casts the match to the given class.
    // The quoted text only appears in the error message and plays no part in the lookup.
    target.baSpacePrevieBanner = Utils.findRequiredViewAsType(source, R.id.ba_space_previe_banner, "field 'baSpacePrevieBanner'", Banner.class);
    // tvSpacePrevieTitle and tvSpacePreviewTitle, bound further down, are two different fields.
    // They are tied to two different ids, so changing one has no effect on the other.
    target.tvSpacePrevieTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_title, "field 'tvSpacePrevieTitle'", TextView.class);
    target.tvSpacePreviewBedroom = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_bedroom, "field 'tvSpacePreviewBedroom'", TextView.class);
    target.tvSpacePreviewBed = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_bed, "field 'tvSpacePreviewBed'", TextView.class);
    target.tvSpacePreviewRoommate = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_roommate, "field 'tvSpacePreviewRoommate'", TextView.class);
    target.tvSpacePreviewLocation = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_location, "field 'tvSpacePreviewLocation'", TextView.class);
    // The month and week lists are bound only as RecyclerView instances. No layout manager or
    // adapter is set here, so the activity must set those before either list shows anything.
    target.rlSpacePreviewMonthList = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_month_list, "field 'rlSpacePreviewMonthList'", RecyclerView.class);
    target.rlSpacePreviewWeekList = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_week_list, "field 'rlSpacePreviewWeekList'", RecyclerView.class);
    // The view is requested as RoundedImageView, so the layout has to declare that class or a
    // subclass of it. A plain ImageView under this id would fail the cast.
    target.ivSpacePreviewHead = Utils.findRequiredViewAsType(source, R.id.iv_space_preview_head, "field 'ivSpacePreviewHead'", RoundedImageView.class);
    target.tvSpacePreviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_title, "field 'tvSpacePreviewTitle'", TextView.class);
    target.tvSpacePreviewInfluence = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_influence, "field 'tvSpacePreviewInfluence'", TextView.class);
    target.tvSpacePreviewLabel = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_label, "field 'tvSpacePreviewLabel'", TextView.class);
    target.tvSpacePreviewPartingLine = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_parting_line, "field 'tvSpacePreviewPartingLine'", TextView.class);
    // This field is requested as an ImageView under an iv_ id despite its tv prefix. Keep the
    // layout element an ImageView, or this cast throws.
    target.tvSpacePreviewMobile = Utils.findRequiredViewAsType(source, R.id.iv_space_preview_mobile, "field 'tvSpacePreviewMobile'", ImageView.class);
    target.tvSpacePreviewPresentation = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_presentation, "field 'tvSpacePreviewPresentation'", TextView.class);
    target.rlSpacePreviewBedType = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_bed_type, "field 'rlSpacePreviewBedType'", RecyclerView.class);
    target.rlSpacePreviewCheckNotes = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_check_notes, "field 'rlSpacePreviewCheckNotes'", RecyclerView.class);
    target.tvSpacePreviewCashPledge = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_cash_pledge, "field 'tvSpacePreviewCashPledge'", TextView.class);
    target.tvSpacePreviewSanitationFeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_sanitation_fee_title, "field 'tvSpacePreviewSanitationFeeTitle'", TextView.class);
    target.tvSpacePreviewSanitationFee = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_sanitation_fee, "field 'tvSpacePreviewSanitationFee'", TextView.class);
    target.tvSpacePreviewRemarks = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_remarks, "field 'tvSpacePreviewRemarks'", TextView.class);
    target.tvSpacePreviewPlace = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_place, "field 'tvSpacePreviewPlace'", TextView.class);
    // The binding stores only the map reference. It never calls any MapView lifecycle method, so
    // forwarding those calls is the activity's job.
    target.mvSpacePreviewLocation = Utils.findRequiredViewAsType(source, R.id.mv_space_preview_Location, "field 'mvSpacePreviewLocation'", MapView.class);
    target.rlSpacePreviewStory = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_story, "field 'rlSpacePreviewStory'", RecyclerView.class);
    target.rlSpacePreviewRecommendedSpace = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_recommended_space, "field 'rlSpacePreviewRecommendedSpace'", RecyclerView.class);
    // The scroll container is requested as the app's own ScrollInterceptScrollView class, so the
    // layout must declare that class rather than a stock ScrollView.
    target.slSpacePrevieScrollview = Utils.findRequiredViewAsType(source, R.id.sl_space_previe_scrollview, "field 'slSpacePrevieScrollview'", ScrollInterceptScrollView.class);
    target.tvSpacePreviePrice = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_price, "field 'tvSpacePreviePrice'", TextView.class);
    target.tvSpacePrevieAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_amount, "field 'tvSpacePrevieAmount'", TextView.class);
    target.rlSpacePrevieMenus = Utils.findRequiredViewAsType(source, R.id.rl_space_previe_menus, "field 'rlSpacePrevieMenus'", RelativeLayout.class);
    // ivBaseBackto and ivBaseBack are separate image views with separate ids, and both are bound.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBasePreviewUncollect = Utils.findRequiredViewAsType(source, R.id.tv_base_preview_uncollect, "field 'tvBasePreviewUncollect'", TextView.class);
    target.tvBasePreviewShare = Utils.findRequiredViewAsType(source, R.id.tv_base_preview_share, "field 'tvBasePreviewShare'", TextView.class);
    target.rlSpacePreviewTitle = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_title, "field 'rlSpacePreviewTitle'", RelativeLayout.class);
    target.llSpacePreviewStory = Utils.findRequiredViewAsType(source, R.id.ll_space_preview_story, "field 'llSpacePreviewStory'", LinearLayout.class);
    target.tvSpacePreviewBedroomAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_bedroom_amount, "field 'tvSpacePreviewBedroomAmount'", TextView.class);
    target.tvSpacePreviewBedAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_bed_amount, "field 'tvSpacePreviewBedAmount'", TextView.class);
    target.tvSpacePreviewRoommateAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_roommate_amount, "field 'tvSpacePreviewRoommateAmount'", TextView.class);
    // Three fields with almost the same name point to different views.
    // tvSpacePreviewCorrelationList is a TextView, lvSpacePrevieCorrelationlist below is a
    // LinearLayout, and rlSpacePreviewCorrelationList below is a RelativeLayout.
    target.tvSpacePreviewCorrelationList = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_correlation_list, "field 'tvSpacePreviewCorrelationList'", TextView.class);
    // The left and right week and date text views, together with the date count between them, are
    // bound as individual TextViews. The week-info views at the end of the constructor are bound
    // separately.
    target.tvLeftWeek = Utils.findRequiredViewAsType(source, R.id.tv_left_week, "field 'tvLeftWeek'", TextView.class);
    target.tvLeftDate = Utils.findRequiredViewAsType(source, R.id.tv_left_date, "field 'tvLeftDate'", TextView.class);
    target.tvSpaceDateAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_date_amount, "field 'tvSpaceDateAmount'", TextView.class);
    target.tvRightWeek = Utils.findRequiredViewAsType(source, R.id.tv_right_week, "field 'tvRightWeek'", TextView.class);
    target.tvRightDate = Utils.findRequiredViewAsType(source, R.id.tv_right_date, "field 'tvRightDate'", TextView.class);
    target.tvSpacePreviewAttention = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_attention, "field 'tvSpacePreviewAttention'", TextView.class);
    target.tvSpacePreviewInvoice = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_invoice, "field 'tvSpacePreviewInvoice'", TextView.class);
    target.tvSpacePreviewCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_check_in, "field 'tvSpacePreviewCheckIn'", TextView.class);
    target.tvSpacePreviewCheckOut = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_check_out, "field 'tvSpacePreviewCheckOut'", TextView.class);
    target.tvSpacePreviewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_place_title, "field 'tvSpacePreviewPlaceTitle'", TextView.class);
    target.ivSpacePreviewMessage = Utils.findRequiredViewAsType(source, R.id.iv_space_preview_message, "field 'ivSpacePreviewMessage'", ImageView.class);
    // The id spelling shoping_selector must match the layout exactly, because the lookup compares
    // ids and not names.
    target.shopingSelector = Utils.findRequiredViewAsType(source, R.id.shoping_selector, "field 'shopingSelector'", LinearLayout.class);
    target.tvSpacePrevieTickets = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_tickets, "field 'tvSpacePrevieTickets'", TextView.class);
    target.rlSpacePrevieRelease = Utils.findRequiredViewAsType(source, R.id.rl_space_previe_release, "field 'rlSpacePrevieRelease'", RelativeLayout.class);
    target.rlSpacePrevieReserve = Utils.findRequiredViewAsType(source, R.id.rl_space_previe_reserve, "field 'rlSpacePrevieReserve'", RelativeLayout.class);
    target.lvSpacePrevieCorrelationlist = Utils.findRequiredViewAsType(source, R.id.lv_space_preview_correlation_list, "field 'lvSpacePrevieCorrelationlist'", LinearLayout.class);
    target.tvSpacePrevieOld = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_old, "field 'tvSpacePrevieOld'", TextView.class);
    target.ivSpacePreviewRule = Utils.findRequiredViewAsType(source, R.id.iv_space_preview_rule, "field 'ivSpacePreviewRule'", ImageView.class);
    target.tvSpacePreviewRuleHint = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_rule_hint, "field 'tvSpacePreviewRuleHint'", TextView.class);
    target.tvSpacePreviewRuleDetails = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_rule_details, "field 'tvSpacePreviewRuleDetails'", TextView.class);
    target.rlSpacePreviewCorrelationList = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_correlation_list, "field 'rlSpacePreviewCorrelationList'", RelativeLayout.class);
    target.tvSpacePreviewStory = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_story, "field 'tvSpacePreviewStory'", TextView.class);
    target.tvSpacePreviewStoryAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_story_amount, "field 'tvSpacePreviewStoryAmount'", TextView.class);
    // The field names here say preview while the ids say previe. Each lookup depends only on the
    // R.id constant, so renaming a field does not change which view it receives.
    target.tvSpacePreviewTicketsDay = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_tickets_day, "field 'tvSpacePreviewTicketsDay'", TextView.class);
    target.tvSpacePreviewTicketscomfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_tickets_comfrim, "field 'tvSpacePreviewTicketscomfrim'", TextView.class);
    target.llSpacePreviewTime = Utils.findRequiredViewAsType(source, R.id.ll_space_preview_time, "field 'llSpacePreviewTime'", LinearLayout.class);
    target.llSpaceDateSelect = Utils.findRequiredViewAsType(source, R.id.ll_space_date_select, "field 'llSpaceDateSelect'", LinearLayout.class);
    // The label area is requested as a TagFlowLayout. The binding sets no tag adapter, so the tags
    // stay empty until the activity provides one.
    target.tlSpacePrevieLabel = Utils.findRequiredViewAsType(source, R.id.tl_space_previe_label, "field 'tlSpacePrevieLabel'", TagFlowLayout.class);
    target.tvSpacePreviewFriend = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_friend, "field 'tvSpacePreviewFriend'", TextView.class);
    // The doubled tvTv prefix belongs to the field name. The view is found through
    // tv_right_week_info, as the next line does for the left side.
    target.tvTvRightWeekInfo = Utils.findRequiredViewAsType(source, R.id.tv_right_week_info, "field 'tvTvRightWeekInfo'", TextView.class);
    target.tvTvLeftWeekInfo = Utils.findRequiredViewAsType(source, R.id.tv_left_week_info, "field 'tvTvLeftWeekInfo'", TextView.class);
  }

  /**
   * Subclasses that override this method must call super because of CallSuper, or the fields here
   * stay set. Once this method finishes, the target no longer holds any of these views.
   */
  @CallSuper
  @Override
  public void unbind() {
    // The field is copied to a local so the null check and the clearing below all work on one
    // instance.
    T target = this.target;
    // A second call finds target already null and throws. For example, the first call clears all
    // 70 fields and the target, and the next call stops here with "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same order they were bound, one for one, so a field added to
    // the constructor needs a matching line here.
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
    target.tvSpacePreviewPartingLine = null;
    target.tvSpacePreviewMobile = null;
    target.tvSpacePreviewPresentation = null;
    target.rlSpacePreviewBedType = null;
    target.rlSpacePreviewCheckNotes = null;
    target.tvSpacePreviewCashPledge = null;
    target.tvSpacePreviewSanitationFeeTitle = null;
    target.tvSpacePreviewSanitationFee = null;
    target.tvSpacePreviewRemarks = null;
    target.tvSpacePreviewPlace = null;
    // Clearing the reference does not stop or destroy the map, because this method calls nothing
    // on the view itself.
    target.mvSpacePreviewLocation = null;
    target.rlSpacePreviewStory = null;
    target.rlSpacePreviewRecommendedSpace = null;
    target.slSpacePrevieScrollview = null;
    target.tvSpacePreviePrice = null;
    target.tvSpacePrevieAmount = null;
    target.rlSpacePrevieMenus = null;
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBasePreviewUncollect = null;
    target.tvBasePreviewShare = null;
    target.rlSpacePreviewTitle = null;
    target.llSpacePreviewStory = null;
    target.tvSpacePreviewBedroomAmount = null;
    target.tvSpacePreviewBedAmount = null;
    target.tvSpacePreviewRoommateAmount = null;
    target.tvSpacePreviewCorrelationList = null;
    target.tvLeftWeek = null;
    target.tvLeftDate = null;
    target.tvSpaceDateAmount = null;
    target.tvRightWeek = null;
    target.tvRightDate = null;
    target.tvSpacePreviewAttention = null;
    target.tvSpacePreviewInvoice = null;
    target.tvSpacePreviewCheckIn = null;
    target.tvSpacePreviewCheckOut = null;
    target.tvSpacePreviewPlaceTitle = null;
    target.ivSpacePreviewMessage = null;
    target.shopingSelector = null;
    target.tvSpacePrevieTickets = null;
    target.rlSpacePrevieRelease = null;
    target.rlSpacePrevieReserve = null;
    target.lvSpacePrevieCorrelationlist = null;
    target.tvSpacePrevieOld = null;
    target.ivSpacePreviewRule = null;
    target.tvSpacePreviewRuleHint = null;
    target.tvSpacePreviewRuleDetails = null;
    target.rlSpacePreviewCorrelationList = null;
    target.tvSpacePreviewStory = null;
    target.tvSpacePreviewStoryAmount = null;
    target.tvSpacePreviewTicketsDay = null;
    target.tvSpacePreviewTicketscomfrim = null;
    target.llSpacePreviewTime = null;
    target.llSpaceDateSelect = null;
    target.tlSpacePrevieLabel = null;
    target.tvSpacePreviewFriend = null;
    target.tvTvRightWeekInfo = null;
    target.tvTvLeftWeekInfo = null;

    // Setting this last turns any later unbind() call into the exception above and releases this
    // binding's hold on the activity.
    this.target = null;
  }
}
