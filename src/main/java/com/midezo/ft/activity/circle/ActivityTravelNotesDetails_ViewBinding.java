/*
 * Connects the views of a travel-notes detail screen to fields of the activity passed in, and
 * later disconnects them. The constructor finds each view by resource id inside the given root
 * view, casts it to the expected widget type and assigns it to the matching field of the target.
 * unbind sets every one of those fields to null and then drops the target reference. The
 * constructor must run once before unbind, and unbind may run only once: a second call finds the
 * target already cleared and throws.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter lets subclasses of ActivityTravelNotesDetails be bound by the same code. The
 * target's fields are written directly, so they cannot be private.
 */
public class ActivityTravelNotesDetails_ViewBinding<T extends ActivityTravelNotesDetails> implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards marks the bindings as cleared, which is
   * what the guard in unbind checks.
   */
  protected T target;

  /**
   * Touches views, so it must run on the UI thread. The view argument is the root that every id
   * below is searched under.
   */
  @UiThread
  public ActivityTravelNotesDetails_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup searches the root for the id and casts the match to the given class. If the id
    // is absent or the type differs, it throws an exception that includes the quoted field
    // description, so a broken layout fails here at bind time rather than later through a null
    // field.
    target.ivTravelNotesDetailsCover = Utils.findRequiredViewAsType(view, R.id.iv_travel_notes_details_cover, "field 'ivTravelNotesDetailsCover'", ImageView.class);
    target.tvTravelNotesDetailsTitle = Utils.findRequiredViewAsType(view, R.id.tv_travel_notes_details_title, "field 'tvTravelNotesDetailsTitle'", TextView.class);
    // The avatar is cast to RoundedImageView, so the layout must declare that widget or a subclass
    // for the lookup to succeed.
    target.ivTravelNotesDetailsHead = Utils.findRequiredViewAsType(view, R.id.iv_travel_notes_details_head, "field 'ivTravelNotesDetailsHead'", RoundedImageView.class);
    target.tvTravelNotesDetailsNickname = Utils.findRequiredViewAsType(view, R.id.tv_travel_notes_details_nickname, "field 'tvTravelNotesDetailsNickname'", TextView.class);
    target.tvTravelNotesDetailsTime = Utils.findRequiredViewAsType(view, R.id.tv_travel_notes_details_time, "field 'tvTravelNotesDetailsTime'", TextView.class);
    target.tvTravelNotesDetailsAttention = Utils.findRequiredViewAsType(view, R.id.tv_travel_notes_details_attention, "field 'tvTravelNotesDetailsAttention'", TextView.class);
    target.rlTravelNotesDetailsGoodComments = Utils.findRequiredViewAsType(view, R.id.rl_travel_notes_details_good_comments, "field 'rlTravelNotesDetailsGoodComments'", RecyclerView.class);
    target.llTravelNotesDetailsGoodComments = Utils.findRequiredViewAsType(view, R.id.ll_travel_notes_details_good_comments, "field 'llTravelNotesDetailsGoodComments'", LinearLayout.class);
    target.rlTravelNotesDetailsComments = Utils.findRequiredViewAsType(view, R.id.rl_travel_notes_details_comments, "field 'rlTravelNotesDetailsComments'", RecyclerView.class);
    target.llTravelNotesDetailsComments = Utils.findRequiredViewAsType(view, R.id.ll_travel_notes_details_comments, "field 'llTravelNotesDetailsComments'", LinearLayout.class);
    target.etTravelNotesDetailsComments = Utils.findRequiredViewAsType(view, R.id.et_travel_notes_details_comments, "field 'etTravelNotesDetailsComments'", EditText.class);
    target.tvTravelNotesDetailsConfrim = Utils.findRequiredViewAsType(view, R.id.tv_travel_notes_details_confrim, "field 'tvTravelNotesDetailsConfrim'", TextView.class);
    target.rlTravelNotesDetailsMenu = Utils.findRequiredViewAsType(view, R.id.rl_travel_notes_details_menu, "field 'rlTravelNotesDetailsMenu'", RelativeLayout.class);
    // This field is bound as a RelativeLayout, so the element with this id must be a
    // RelativeLayout whatever the field's prefix suggests.
    target.llTravelNotesDetailsLayout = Utils.findRequiredViewAsType(view, R.id.ll_travel_notes_details_layout, "field 'llTravelNotesDetailsLayout'", RelativeLayout.class);
    target.ivBaseBackto = Utils.findRequiredViewAsType(view, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(view, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvTravelNotesDetailsLike = Utils.findRequiredViewAsType(view, R.id.tv_travel_notes_details_like, "field 'tvTravelNotesDetailsLike'", TextView.class);
    target.tvTravelNotesDetailsCollicon = Utils.findRequiredViewAsType(view, R.id.tv_travel_notes_details_collicon, "field 'tvTravelNotesDetailsCollicon'", TextView.class);
    target.tvTravelNotesDetailsComment = Utils.findRequiredViewAsType(view, R.id.tv_travel_notes_details_comment, "field 'tvTravelNotesDetailsComment'", TextView.class);
    // The layout must use ScrollInterceptScrollView or a subclass here; a plain ScrollView would
    // fail the cast.
    target.slTravelNotesDetailsLayout = Utils.findRequiredViewAsType(view, R.id.sl_travel_notes_details_layout, "field 'slTravelNotesDetailsLayout'", ScrollInterceptScrollView.class);
    // The body is a WebView found under the id tv_travel_notes_details_content but stored in
    // reRichEditoreditor. The field name and the id differ, so search by id when editing the
    // layout.
    target.reRichEditoreditor = Utils.findRequiredViewAsType(view, R.id.tv_travel_notes_details_content, "field 'reRichEditoreditor'", WebView.class);
    target.ivCircleDetailsLike = Utils.findRequiredViewAsType(view, R.id.iv_circle_details_like, "field 'ivCircleDetailsLike'", ImageView.class);
    target.rlCircleDetailsLikeLayout = Utils.findRequiredViewAsType(view, R.id.rl_circle_details_like_layout, "field 'rlCircleDetailsLikeLayout'", RelativeLayout.class);
    target.ivCircleDetailsCollicon = Utils.findRequiredViewAsType(view, R.id.iv_circle_details_collicon, "field 'ivCircleDetailsCollicon'", ImageView.class);
    target.rlCircleDetailsColliconLayout = Utils.findRequiredViewAsType(view, R.id.rl_circle_details_collicon_layout, "field 'rlCircleDetailsColliconLayout'", RelativeLayout.class);
    target.ivCircleDetailsComment = Utils.findRequiredViewAsType(view, R.id.iv_circle_details_comment, "field 'ivCircleDetailsComment'", ImageView.class);
    target.rlCircleDetailsCommentLayout = Utils.findRequiredViewAsType(view, R.id.rl_circle_details_comment_layout, "field 'rlCircleDetailsCommentLayout'", RelativeLayout.class);
    target.rlBaseLayout = Utils.findRequiredViewAsType(view, R.id.rl_base_layout, "field 'rlBaseLayout'", RelativeLayout.class);
    // A second avatar, nickname and attention set with the Bar suffix, separate from the views
    // bound above, each needing its own id.
    target.ivCircleDetailsHeadBar = Utils.findRequiredViewAsType(view, R.id.iv_circle_details_head_bar, "field 'ivCircleDetailsHeadBar'", RoundedImageView.class);
    target.tvCircleDetailsNicknameBar = Utils.findRequiredViewAsType(view, R.id.tv_circle_details_nickname_bar, "field 'tvCircleDetailsNicknameBar'", TextView.class);
    target.tvCircleDetailsAttentionBar = Utils.findRequiredViewAsType(view, R.id.tv_circle_details_attention_bar, "field 'tvCircleDetailsAttentionBar'", TextView.class);
    target.tvBaseShare = Utils.findRequiredViewAsType(view, R.id.tv_base_share, "field 'tvBaseShare'", TextView.class);
  }

  /**
   * CallSuper requires any overriding subclass to call this method, so the fields listed here
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the null check and every assignment below work on one reference.
    T target = this.target;
    // Reached on a second unbind, since the first sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor must be cleared here. A field added there but not
    // here would keep the activity holding its view after unbind. The order of these assignments
    // does not matter.
    target.ivTravelNotesDetailsCover = null;
    target.tvTravelNotesDetailsTitle = null;
    target.ivTravelNotesDetailsHead = null;
    target.tvTravelNotesDetailsNickname = null;
    target.tvTravelNotesDetailsTime = null;
    target.tvTravelNotesDetailsAttention = null;
    target.rlTravelNotesDetailsGoodComments = null;
    target.llTravelNotesDetailsGoodComments = null;
    target.rlTravelNotesDetailsComments = null;
    target.llTravelNotesDetailsComments = null;
    target.etTravelNotesDetailsComments = null;
    target.tvTravelNotesDetailsConfrim = null;
    target.rlTravelNotesDetailsMenu = null;
    target.llTravelNotesDetailsLayout = null;
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvTravelNotesDetailsLike = null;
    target.tvTravelNotesDetailsCollicon = null;
    target.tvTravelNotesDetailsComment = null;
    target.slTravelNotesDetailsLayout = null;
    target.reRichEditoreditor = null;
    target.ivCircleDetailsLike = null;
    target.rlCircleDetailsLikeLayout = null;
    target.ivCircleDetailsCollicon = null;
    target.rlCircleDetailsColliconLayout = null;
    target.ivCircleDetailsComment = null;
    target.rlCircleDetailsCommentLayout = null;
    target.rlBaseLayout = null;
    target.ivCircleDetailsHeadBar = null;
    target.tvCircleDetailsNicknameBar = null;
    target.tvCircleDetailsAttentionBar = null;
    target.tvBaseShare = null;

    // Cleared last, after the fields, so the guard above rejects any later call.
    this.target = null;
  }
}
