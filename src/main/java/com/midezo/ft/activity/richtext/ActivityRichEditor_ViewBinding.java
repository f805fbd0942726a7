/*
 * Binds the views of an activity-editing screen from a root view into fields of the target
 * activity: title, cost, person, start and day rows, a tag list, a checkbox, a rich-text editor
 * with its formatting toolbar, and a confirm button. The constructor must run first on the UI
 * thread and looks up every view at once. unbind then clears each field and the stored target, so
 * a second unbind throws. The same fields appear in both methods, and any field added or removed
 * must change in both places.
 */
package com.midezo.ft.activity.richtext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qzb.richeditor.RichEditor;

import com.midezo.ft.R;

public class ActivityRichEditor_ViewBinding<T extends ActivityRichEditor> implements Unbinder {
  /**
   * Holds the activity between construction and unbind. Its becoming null is the only signal that
   * the binding has been released.
   */
  protected T target;

  /**
   * Each call finds the view by id under source and casts it to the given class. A missing id or a
   * mismatched type stops construction with an IllegalStateException whose message includes the
   * quoted field. Since target is stored first, fields set before the failure stay set.
   */
  @UiThread
  public ActivityRichEditor_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBasePreview = Utils.findRequiredViewAsType(source, R.id.tv_base_preview, "field 'tvBasePreview'", TextView.class);
    target.ivRichEditorCover = Utils.findRequiredViewAsType(source, R.id.iv_rich_editor_cover, "field 'ivRichEditorCover'", ImageView.class);
    target.tvRichEditorCover = Utils.findRequiredViewAsType(source, R.id.tv_rich_editor_cover, "field 'tvRichEditorCover'", TextView.class);
    // The title here is an EditText under the id et_action_title, not the et_rich_editor_title id
    // used by the sibling publish screen.
    target.etActionTitle = Utils.findRequiredViewAsType(source, R.id.et_action_title, "field 'etActionTitle'", EditText.class);
    target.tvActionCostInfo = Utils.findRequiredViewAsType(source, R.id.tv_action_cost_info, "field 'tvActionCostInfo'", TextView.class);
    target.rlActionCostLayout = Utils.findRequiredViewAsType(source, R.id.rl_action_cost_layout, "field 'rlActionCostLayout'", RelativeLayout.class);
    target.tvActionPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_action_person_info, "field 'tvActionPersonInfo'", TextView.class);
    target.rlActionPersonLayout = Utils.findRequiredViewAsType(source, R.id.rl_action_person_layout, "field 'rlActionPersonLayout'", RelativeLayout.class);
    target.tvActionStartInfo = Utils.findRequiredViewAsType(source, R.id.tv_action_start_info, "field 'tvActionStartInfo'", TextView.class);
    target.rlActionStartLayout = Utils.findRequiredViewAsType(source, R.id.rl_action_start_layout, "field 'rlActionStartLayout'", RelativeLayout.class);
    target.tvActionDayInfo = Utils.findRequiredViewAsType(source, R.id.tv_action_day_info, "field 'tvActionDayInfo'", TextView.class);
    target.rlActionDayLayout = Utils.findRequiredViewAsType(source, R.id.rl_action_day_layout, "field 'rlActionDayLayout'", RelativeLayout.class);
    // rlActionTagInfo is a RecyclerView despite its rl prefix, unlike the RelativeLayout rows
    // above it.
    target.rlActionTagInfo = Utils.findRequiredViewAsType(source, R.id.rl_action_tag_info, "field 'rlActionTagInfo'", RecyclerView.class);
    // cbActionCheckbox must be a CheckBox or a subclass of it.
    target.cbActionCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_action_checkbox, "field 'cbActionCheckbox'", CheckBox.class);
    target.llRichEditorLayout = Utils.findRequiredViewAsType(source, R.id.ll_rich_editor_layout, "field 'llRichEditorLayout'", LinearLayout.class);
    // reRichEditor is cast to RichEditor from the cn.qzb.richeditor package. The toolbar icons
    // bound below are separate ImageViews, and this binding does not link them to it.
    target.reRichEditor = Utils.findRequiredViewAsType(source, R.id.re_rich_editor, "field 'reRichEditor'", RichEditor.class);
    target.rlRichEditorLayout = Utils.findRequiredViewAsType(source, R.id.rl_rich_editor_layout, "field 'rlRichEditorLayout'", RelativeLayout.class);
    target.actionBold = Utils.findRequiredViewAsType(source, R.id.action_bold, "field 'actionBold'", ImageView.class);
    target.actionItalic = Utils.findRequiredViewAsType(source, R.id.action_italic, "field 'actionItalic'", ImageView.class);
    target.actionUnderline = Utils.findRequiredViewAsType(source, R.id.action_underline, "field 'actionUnderline'", ImageView.class);
    target.actionFontSize = Utils.findRequiredViewAsType(source, R.id.action_font_size, "field 'actionFontSize'", ImageView.class);
    target.actionFontColor = Utils.findRequiredViewAsType(source, R.id.action_font_color, "field 'actionFontColor'", ImageView.class);
    target.actionFontBackgroundColor = Utils.findRequiredViewAsType(source, R.id.action_font_background_color, "field 'actionFontBackgroundColor'", ImageView.class);
    target.actionImg = Utils.findRequiredViewAsType(source, R.id.action_img, "field 'actionImg'", ImageView.class);
    // Here the id action_paragraph_size fills a field named actionParagraphSize, matching the id
    // name.
    target.actionParagraphSize = Utils.findRequiredViewAsType(source, R.id.action_paragraph_size, "field 'actionParagraphSize'", ImageView.class);
    target.actionCloseKeyboard = Utils.findRequiredViewAsType(source, R.id.action_close_keyboard, "field 'actionCloseKeyboard'", ImageView.class);
    // hsRichEditorBottom is cast to RelativeLayout, so the layout must hold a RelativeLayout or
    // subclass at this id.
    target.hsRichEditorBottom = Utils.findRequiredViewAsType(source, R.id.hs_rich_editor_bottom, "field 'hsRichEditorBottom'", RelativeLayout.class);
    // tvCreateCircleConfirm is the last lookup, so if it fails, every field above is already
    // assigned.
    target.tvCreateCircleConfirm = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_confirm, "field 'tvCreateCircleConfirm'", TextView.class);
  }

  /**
   * Overrides must call super (CallSuper). The single local read of target means a second call
   * throws IllegalStateException before any field changes.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null lets the views be released even if the activity object itself
    // lives on.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBasePreview = null;
    target.ivRichEditorCover = null;
    target.tvRichEditorCover = null;
    target.etActionTitle = null;
    target.tvActionCostInfo = null;
    target.rlActionCostLayout = null;
    target.tvActionPersonInfo = null;
    target.rlActionPersonLayout = null;
    target.tvActionStartInfo = null;
    target.rlActionStartLayout = null;
    target.tvActionDayInfo = null;
    target.rlActionDayLayout = null;
    target.rlActionTagInfo = null;
    target.cbActionCheckbox = null;
    target.llRichEditorLayout = null;
    target.reRichEditor = null;
    target.rlRichEditorLayout = null;
    target.actionBold = null;
    target.actionItalic = null;
    target.actionUnderline = null;
    target.actionFontSize = null;
    target.actionFontColor = null;
    target.actionFontBackgroundColor = null;
    target.actionImg = null;
    target.actionParagraphSize = null;
    target.actionCloseKeyboard = null;
    target.hsRichEditorBottom = null;
    target.tvCreateCircleConfirm = null;

    // Clearing target last arms the guard above, so the binding cannot be unbound twice.
    this.target = null;
  }
}
