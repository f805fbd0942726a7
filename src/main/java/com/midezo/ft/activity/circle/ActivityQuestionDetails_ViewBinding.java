/*
 * Connects each view field of ActivityQuestionDetails to its view in a layout and later clears
 * those references. The constructor looks up every view by id and expected type and writes it into
 * the target's fields. unbind sets the same fields to null and then forgets the target, so each
 * binding can be unbound only once.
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
 * The type parameter lets the binding serve ActivityQuestionDetails or a subclass, writing the
 * inherited fields directly.
 */
public class ActivityQuestionDetails_ViewBinding<T extends ActivityQuestionDetails> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each lookup throws if source lacks the id or the view has another type, and the quoted field
   * name goes into that error message. The fields are package-private, which lets this class in
   * the same package assign them.
   */
  @UiThread
  public ActivityQuestionDetails_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvBasePicture = Utils.findRequiredViewAsType(source, R.id.tv_base_picture, "field 'tvBasePicture'", TextView.class);
    target.rlCircleLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_layout, "field 'rlCircleLayout'", RelativeLayout.class);
    target.ivQuestionDetailsHead = Utils.findRequiredViewAsType(source, R.id.iv_question_details_head, "field 'ivQuestionDetailsHead'", RoundedImageView.class);
    target.ivQuestionDetailsIndex = Utils.findRequiredViewAsType(source, R.id.iv_question_details_index, "field 'ivQuestionDetailsIndex'", ImageView.class);
    target.rlQuestionDetailsHead = Utils.findRequiredViewAsType(source, R.id.rl_question_details_head, "field 'rlQuestionDetailsHead'", RelativeLayout.class);
    target.tvQuestionDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_question_details_name, "field 'tvQuestionDetailsName'", TextView.class);
    target.tvQuestionDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_question_details_time, "field 'tvQuestionDetailsTime'", TextView.class);
    target.tvQuestionDetailsInfo = Utils.findRequiredViewAsType(source, R.id.tv_question_details_info, "field 'tvQuestionDetailsInfo'", TextView.class);
    target.rlQuestionDetailsLayout = Utils.findRequiredViewAsType(source, R.id.rl_question_details_layout, "field 'rlQuestionDetailsLayout'", RelativeLayout.class);
    target.ivCircleQuestionsQuestionLayoutIcon = Utils.findRequiredViewAsType(source, R.id.iv_circle_questions_question_layout_icon, "field 'ivCircleQuestionsQuestionLayoutIcon'", ImageView.class);
    target.tvQuestionDetailsQuestionInfo = Utils.findRequiredViewAsType(source, R.id.tv_question_details_question_info, "field 'tvQuestionDetailsQuestionInfo'", TextView.class);
    target.rlQuestionDetailsAnswerAmount = Utils.findRequiredViewAsType(source, R.id.rl_question_details_answer_amount, "field 'rlQuestionDetailsAnswerAmount'", RecyclerView.class);
    target.llQuestionDetailsAnswerAmount = Utils.findRequiredViewAsType(source, R.id.ll_question_details_answer_amount, "field 'llQuestionDetailsAnswerAmount'", LinearLayout.class);
    target.slQuestionDetailsDetails = Utils.findRequiredViewAsType(source, R.id.sl_question_details_details, "field 'slQuestionDetailsDetails'", ScrollInterceptScrollView.class);
    target.etQuestionDetailsAnswerComments = Utils.findRequiredViewAsType(source, R.id.et_question_details_answer_comments, "field 'etQuestionDetailsAnswerComments'", EditText.class);
    target.tvQuestionDetailsAnswerConfirm = Utils.findRequiredViewAsType(source, R.id.tv_question_details_answer_confirm, "field 'tvQuestionDetailsAnswerConfirm'", TextView.class);
    // This field is bound from the tv_myself_index id, which does not match its name, so a change
    // to that id in the layout must be matched here.
    target.tvCircleDetailsIndex = Utils.findRequiredViewAsType(source, R.id.tv_myself_index, "field 'tvCircleDetailsIndex'", ImageView.class);
    target.tvQuestionEmptyConfirm = Utils.findRequiredViewAsType(source, R.id.tv_question_details_empty_info, "field 'tvQuestionEmptyConfirm'", TextView.class);
    target.rlQuestionDetailsAnswerMenu = Utils.findRequiredViewAsType(source, R.id.rl_question_details_answer_menu, "field 'rlQuestionDetailsAnswerMenu'", RelativeLayout.class);
    target.llQuestionDetailsLayout = Utils.findRequiredViewAsType(source, R.id.ll_question_details_layout, "field 'llQuestionDetailsLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSaveOne = null;
    target.tvBasePicture = null;
    target.rlCircleLayout = null;
    target.ivQuestionDetailsHead = null;
    target.ivQuestionDetailsIndex = null;
    target.rlQuestionDetailsHead = null;
    target.tvQuestionDetailsName = null;
    target.tvQuestionDetailsTime = null;
    target.tvQuestionDetailsInfo = null;
    target.rlQuestionDetailsLayout = null;
    target.ivCircleQuestionsQuestionLayoutIcon = null;
    target.tvQuestionDetailsQuestionInfo = null;
    target.rlQuestionDetailsAnswerAmount = null;
    target.llQuestionDetailsAnswerAmount = null;
    target.slQuestionDetailsDetails = null;
    target.etQuestionDetailsAnswerComments = null;
    target.tvQuestionDetailsAnswerConfirm = null;
    target.tvCircleDetailsIndex = null;
    target.tvQuestionEmptyConfirm = null;
    target.rlQuestionDetailsAnswerMenu = null;
    target.llQuestionDetailsLayout = null;

    // Clearing target last marks the binding as used up for the check at the top.
    this.target = null;
  }
}
