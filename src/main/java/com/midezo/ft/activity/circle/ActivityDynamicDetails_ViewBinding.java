/*
 * Connects views found under a source view to fields of an activity, and releases them again. The
 * constructor resolves each resource id under source, casts the view to the stated class and
 * assigns it to the matching target field. The first id that is missing or of the wrong type stops
 * binding with an exception. unbind() nulls the same fields in the same order and drops the
 * target, after which this binding cannot be used again. The two member lists must stay in step,
 * or a field bound but never nulled keeps its view reachable after unbinding.
 */
package com.midezo.ft.activity.circle;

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
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.view.video.SwitchVideo;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The bound is on T so a subclass can pass itself as target; each field named here must be
 * non-private and of a type that accepts the class it is cast to.
 */
public class ActivityDynamicDetails_ViewBinding<T extends ActivityDynamicDetails> implements Unbinder {
    /**
     * Non-null between construction and unbind(); null means the bindings are already cleared.
     */
    protected T target;

    /**
     * Must be called on the main thread, with source as the root holding every id below. Each
     * findRequiredViewAsType call takes the id, a description shown in its error message, and the
     * target class. It throws IllegalStateException when the view is missing or not castable;
     * fields are assigned one at a time, so a failure part way leaves the earlier ones set.
     */
    @UiThread
    public ActivityDynamicDetails_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
        target.tvBasePicture = Utils.findRequiredViewAsType(source, R.id.tv_base_picture, "field 'tvBasePicture'", TextView.class);
        target.rlCircleBarLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_bar_layout, "field 'rlCircleBarLayout'", RelativeLayout.class);
        // These bar views use their own ids, separate from the ones bound further down, so both
        // copies are required and both must exist in the layout.
        target.ivBaseBacktoBar = Utils.findRequiredViewAsType(source, R.id.iv_base_backto_bar, "field 'ivBaseBacktoBar'", ImageView.class);
        target.ivBaseBackBar = Utils.findRequiredViewAsType(source, R.id.iv_base_back_bar, "field 'ivBaseBackBar'", ImageView.class);
        target.ivCircleDetailsHeadBar = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_head_bar, "field 'ivCircleDetailsHeadBar'", RoundedImageView.class);
        target.tvCircleDetailsNicknameBar = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_nickname_bar, "field 'tvCircleDetailsNicknameBar'", TextView.class);
        target.tvCircleDetailsAttentionBar = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_attention_bar, "field 'tvCircleDetailsAttentionBar'", TextView.class);
        target.rlCircleBarLayoutInfo = Utils.findRequiredViewAsType(source, R.id.rl_circle_bar_layout_info, "field 'rlCircleBarLayoutInfo'", RelativeLayout.class);
        target.rlCircleLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_layout, "field 'rlCircleLayout'", RelativeLayout.class);
        target.ivCircleDetailsHead = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_head, "field 'ivCircleDetailsHead'", RoundedImageView.class);
        target.tvCircleDetailsNickname = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_nickname, "field 'tvCircleDetailsNickname'", TextView.class);
        target.tvCircleDetailsAttention = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_attention, "field 'tvCircleDetailsAttention'", TextView.class);
        // rlCircleDetailsPicture is cast to RecyclerView; the class argument, not the field
        // prefix, decides the type the field must hold.
        target.rlCircleDetailsPicture = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_picture, "field 'rlCircleDetailsPicture'", RecyclerView.class);
        target.llCircleDetailsPictureLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle_details_picture_layout, "field 'llCircleDetailsPictureLayout'", LinearLayout.class);
        // The field qsVideoView is filled from id dq_circle_details_video and cast to SwitchVideo,
        // so that layout entry must be a SwitchVideo or one of its subclasses.
        target.qsVideoView = Utils.findRequiredViewAsType(source, R.id.dq_circle_details_video, "field 'qsVideoView'", SwitchVideo.class);
        target.ivCircleCoverVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_circle_cover_video_cover, "field 'ivCircleCoverVideoCover'", ImageView.class);
        target.ivCircleDetailsVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_video_play, "field 'ivCircleDetailsVideoPlay'", ImageView.class);
        // llCircleDetailsVideoLayout is cast to RelativeLayout, as are
        // llCircleDetailsGoodComments, llCircleDetailsComments and llCircleDetailsLayout below. If
        // any of those layout entries became a LinearLayout, the cast would fail and binding would
        // throw.
        target.llCircleDetailsVideoLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle_details_video_layout, "field 'llCircleDetailsVideoLayout'", RelativeLayout.class);
        target.tvCircleDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_content, "field 'tvCircleDetailsContent'", TextView.class);
        target.tvCircleDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_time, "field 'tvCircleDetailsTime'", TextView.class);
        target.tvCircleDetailsLocation = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_location, "field 'tvCircleDetailsLocation'", TextView.class);
        // The like, comment and share groups each bind an icon, a label and a containing layout as
        // three required views; dropping any one from the layout makes this constructor throw.
        target.ivCircleLike = Utils.findRequiredViewAsType(source, R.id.iv_circle_like, "field 'ivCircleLike'", ImageView.class);
        target.tvCircleLike = Utils.findRequiredViewAsType(source, R.id.tv_circle_like, "field 'tvCircleLike'", TextView.class);
        target.rlCircleLikeLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_like_layout, "field 'rlCircleLikeLayout'", RelativeLayout.class);
        target.ivCircleComment = Utils.findRequiredViewAsType(source, R.id.iv_circle_comment, "field 'ivCircleComment'", ImageView.class);
        target.tvCircleComment = Utils.findRequiredViewAsType(source, R.id.tv_circle_comment, "field 'tvCircleComment'", TextView.class);
        target.rlCircleCommentLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_comment_layout, "field 'rlCircleCommentLayout'", RelativeLayout.class);
        target.ivCircleShare = Utils.findRequiredViewAsType(source, R.id.iv_circle_share, "field 'ivCircleShare'", ImageView.class);
        target.tvCircleShare = Utils.findRequiredViewAsType(source, R.id.tv_circle_share, "field 'tvCircleShare'", TextView.class);
        target.rlCircleShareLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_share_layout, "field 'rlCircleShareLayout'", RelativeLayout.class);
        target.ivCircleMore = Utils.findRequiredViewAsType(source, R.id.iv_circle_more, "field 'ivCircleMore'", ImageView.class);
        target.riCircleDetailsImage = Utils.findRequiredViewAsType(source, R.id.ri_circle_details_image, "field 'riCircleDetailsImage'", RoundedImageView.class);
        target.tvCircleDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_name, "field 'tvCircleDetailsName'", TextView.class);
        target.tvCircleDetailsPersonAmount = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_person_amount, "field 'tvCircleDetailsPersonAmount'", TextView.class);
        target.tvCircleAttention = Utils.findRequiredViewAsType(source, R.id.tv_circle_attention, "field 'tvCircleAttention'", TextView.class);
        target.rlCircleDetailsLayoutT = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_layout_t, "field 'rlCircleDetailsLayoutT'", RelativeLayout.class);
        // Two RecyclerViews are bound, each followed by its container. All four are required, so
        // they must stay in the layout even when a list has no items.
        target.rlCircleDetailsGoodComments = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_good_comments, "field 'rlCircleDetailsGoodComments'", RecyclerView.class);
        target.llCircleDetailsGoodComments = Utils.findRequiredViewAsType(source, R.id.ll_circle_details_good_comments, "field 'llCircleDetailsGoodComments'", RelativeLayout.class);
        target.rlCircleDetailsComments = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_comments, "field 'rlCircleDetailsComments'", RecyclerView.class);
        target.llCircleDetailsComments = Utils.findRequiredViewAsType(source, R.id.ll_circle_details_comments, "field 'llCircleDetailsComments'", RelativeLayout.class);
        // The scroll container is cast to ScrollInterceptScrollView, so the layout must declare
        // that class or a subclass for the cast to succeed.
        target.slCircleDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sl_circle_details_layout, "field 'slCircleDetailsLayout'", ScrollInterceptScrollView.class);
        target.etCircleDetailsComments = Utils.findRequiredViewAsType(source, R.id.et_circle_details_comments, "field 'etCircleDetailsComments'", EditText.class);
        target.tvCircleDetailsConfrim = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_confrim, "field 'tvCircleDetailsConfrim'", TextView.class);
        // tvCircleDetailsIndex and tvCircleDetailsIndexBar come from the ids tv_myself_index and
        // tv_myself_index_bar and are cast to ImageView, so their declared field types must accept
        // ImageView.
        target.tvCircleDetailsIndex = Utils.findRequiredViewAsType(source, R.id.tv_myself_index, "field 'tvCircleDetailsIndex'", ImageView.class);
        target.tvCircleDetailsIndexBar = Utils.findRequiredViewAsType(source, R.id.tv_myself_index_bar, "field 'tvCircleDetailsIndexBar'", ImageView.class);
        target.rlCircleDetailsLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_layout, "field 'rlCircleDetailsLayout'", RelativeLayout.class);
        target.llCircleDetailsLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle_details_layout, "field 'llCircleDetailsLayout'", RelativeLayout.class);
        // llCommentsLayout is bound to the id ll_no_comments_layout; the id, not the field name,
        // decides which view is found.
        target.llCommentsLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_comments_layout, "field 'llCommentsLayout'", LinearLayout.class);
        target.tvCircleDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_price, "field 'tvCircleDetailsPrice'", TextView.class);
        target.tvCircleDetailsTag = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_tag, "field 'tvCircleDetailsTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, so each binding instance can be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting every field to null ends the activity's hold on these views, including the video
        // view, so they can be released while the activity object is still reachable.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvBaseSaveOne = null;
        target.ivBasePlus = null;
        target.tvBasePicture = null;
        target.rlCircleBarLayout = null;
        target.ivBaseBacktoBar = null;
        target.ivBaseBackBar = null;
        target.ivCircleDetailsHeadBar = null;
        target.tvCircleDetailsNicknameBar = null;
        target.tvCircleDetailsAttentionBar = null;
        target.rlCircleBarLayoutInfo = null;
        target.rlCircleLayout = null;
        target.ivCircleDetailsHead = null;
        target.tvCircleDetailsNickname = null;
        target.tvCircleDetailsAttention = null;
        target.rlCircleDetailsPicture = null;
        target.llCircleDetailsPictureLayout = null;
        target.qsVideoView = null;
        target.ivCircleCoverVideoCover = null;
        target.ivCircleDetailsVideoPlay = null;
        target.llCircleDetailsVideoLayout = null;
        target.tvCircleDetailsContent = null;
        target.tvCircleDetailsTime = null;
        target.tvCircleDetailsLocation = null;
        target.ivCircleLike = null;
        target.tvCircleLike = null;
        target.rlCircleLikeLayout = null;
        target.ivCircleComment = null;
        target.tvCircleComment = null;
        target.rlCircleCommentLayout = null;
        target.ivCircleShare = null;
        target.tvCircleShare = null;
        target.rlCircleShareLayout = null;
        target.ivCircleMore = null;
        target.riCircleDetailsImage = null;
        target.tvCircleDetailsName = null;
        target.tvCircleDetailsPersonAmount = null;
        target.tvCircleAttention = null;
        target.rlCircleDetailsLayoutT = null;
        target.rlCircleDetailsGoodComments = null;
        target.llCircleDetailsGoodComments = null;
        target.rlCircleDetailsComments = null;
        target.llCircleDetailsComments = null;
        target.slCircleDetailsLayout = null;
        target.etCircleDetailsComments = null;
        target.tvCircleDetailsConfrim = null;
        target.tvCircleDetailsIndex = null;
        target.tvCircleDetailsIndexBar = null;
        target.rlCircleDetailsLayout = null;
        target.llCircleDetailsLayout = null;
        target.llCommentsLayout = null;
        target.tvCircleDetailsPrice = null;
        target.tvCircleDetailsTag = null;

        // Cleared after the fields, so the guard above fails on any later call.
        this.target = null;
    }
}
