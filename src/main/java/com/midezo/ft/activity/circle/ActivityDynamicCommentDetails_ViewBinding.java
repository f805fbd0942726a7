/*
 * Wires an activity's view fields to views found under a source view by resource id, and later
 * clears them again. The constructor looks up each id under source, casts the view it finds to the
 * given class and stores it in the target's field. It stops at the first id that is absent or of
 * another type. unbind() nulls the same fields and drops the target reference, so each binding can
 * be unbound only once. A field added to one method needs the matching line in the other.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The bound is on T so a subclass of the activity can pass itself as target; every field written
 * here must be non-private so this class can assign it.
 */
public class ActivityDynamicCommentDetails_ViewBinding<T extends ActivityDynamicCommentDetails> implements Unbinder {
    /**
     * Set from construction until unbind(); null afterwards is the marker that unbind() checks.
     */
    protected T target;

    /**
     * Must run on the main thread. Each lookup passes the id, a description used in the error
     * message, and the expected class. findRequiredViewAsType throws IllegalStateException if
     * source holds no view with that id or the view cannot be cast, and fields already assigned
     * stay set.
     */
    @UiThread
    public ActivityDynamicCommentDetails_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.tvBasePicture = Utils.findRequiredViewAsType(source, R.id.tv_base_picture, "field 'tvBasePicture'", TextView.class);
        target.rlCircleLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_layout, "field 'rlCircleLayout'", RelativeLayout.class);
        target.ivCircleCommentDetailsHead = Utils.findRequiredViewAsType(source, R.id.iv_circle_comment_details_head, "field 'ivCircleCommentDetailsHead'", RoundedImageView.class);
        target.tvCircleCommentDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_circle_comment_details_name, "field 'tvCircleCommentDetailsName'", TextView.class);
        target.tvCircleCommentDetailsLike = Utils.findRequiredViewAsType(source, R.id.tv_circle_comment_details_like, "field 'tvCircleCommentDetailsLike'", TextView.class);
        target.tvCircleCommentDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_circle_comment_details_time, "field 'tvCircleCommentDetailsTime'", TextView.class);
        target.tvCircleCommentDetailsInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_comment_details_info, "field 'tvCircleCommentDetailsInfo'", TextView.class);
        target.rlCircleCommentDetailsLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_comment_details_layout, "field 'rlCircleCommentDetailsLayout'", RelativeLayout.class);
        // The class argument, not the name prefix, sets the type: rlCircleCommentDetailsAmount is
        // cast to RecyclerView and llCircleDetailsLayout below to RelativeLayout, so the declared
        // field types must accept those classes.
        target.rlCircleCommentDetailsAmount = Utils.findRequiredViewAsType(source, R.id.rl_circle_comment_details_amount, "field 'rlCircleCommentDetailsAmount'", RecyclerView.class);
        target.llCircleCommentDetailsAmount = Utils.findRequiredViewAsType(source, R.id.ll_circle_comment_details_amount, "field 'llCircleCommentDetailsAmount'", LinearLayout.class);
        target.slCircleCommentDetails = Utils.findRequiredViewAsType(source, R.id.sl_circle_comment_details, "field 'slCircleCommentDetails'", ScrollInterceptScrollView.class);
        target.etCircleDetailsComments = Utils.findRequiredViewAsType(source, R.id.et_circle_details_comments, "field 'etCircleDetailsComments'", EditText.class);
        target.tvCircleDetailsConfrim = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_confrim, "field 'tvCircleDetailsConfrim'", TextView.class);
        target.rlCircleDetailsMenu = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_menu, "field 'rlCircleDetailsMenu'", RelativeLayout.class);
        target.llCircleDetailsLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle_details_layout, "field 'llCircleDetailsLayout'", RelativeLayout.class);
        target.ivCircleCommentDetailsIndex = Utils.findRequiredViewAsType(source, R.id.iv_circle_comment_details_index, "field 'ivCircleCommentDetailsIndex'", ImageView.class);
        // This field is filled from the id tv_myself_index and cast to ImageView, so its declared
        // type must accept an ImageView.
        target.tvCircleDetailsIndex = Utils.findRequiredViewAsType(source, R.id.tv_myself_index, "field 'tvCircleDetailsIndex'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each bound field lets the views be released even while the activity object
        // itself is still reachable.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvBaseSaveOne = null;
        target.tvBasePicture = null;
        target.rlCircleLayout = null;
        target.ivCircleCommentDetailsHead = null;
        target.tvCircleCommentDetailsName = null;
        target.tvCircleCommentDetailsLike = null;
        target.tvCircleCommentDetailsTime = null;
        target.tvCircleCommentDetailsInfo = null;
        target.rlCircleCommentDetailsLayout = null;
        target.rlCircleCommentDetailsAmount = null;
        target.llCircleCommentDetailsAmount = null;
        target.slCircleCommentDetails = null;
        target.etCircleDetailsComments = null;
        target.tvCircleDetailsConfrim = null;
        target.rlCircleDetailsMenu = null;
        target.llCircleDetailsLayout = null;
        target.ivCircleCommentDetailsIndex = null;
        target.tvCircleDetailsIndex = null;

        // Cleared after the fields; this null is what the guard above tests on any later call.
        this.target = null;
    }
}
