/*
 * Finds the views of a rich-text publishing screen inside a root view and stores each one into the
 * matching field of the target activity, then sets those fields back to null when the binding is
 * released. The constructor does every lookup up front on the UI thread, and unbind may then run
 * at most once: a second call finds target already null and throws. Both methods work on the same
 * list of target fields, so a field added to one must also be added to the other.
 */
package com.midezo.ft.activity.richtext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qzb.richeditor.RichEditor;

import com.midezo.ft.R;

public class ActivityPublishFormTeam_ViewBinding<T extends ActivityPublishFormTeam> implements Unbinder {
  /**
   * Set at construction and kept until unbind. It becomes null afterwards, which is how unbind
   * detects a repeated call.
   */
  protected T target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. A missing view
   * or a wrong type ends construction with an IllegalStateException whose message names the quoted
   * field. Because target is stored first, a failure partway leaves the earlier fields already
   * assigned.
   */
  @UiThread
  public ActivityPublishFormTeam_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBasePreview = Utils.findRequiredViewAsType(source, R.id.tv_base_preview, "field 'tvBasePreview'", TextView.class);
    target.ivRichEditorCover = Utils.findRequiredViewAsType(source, R.id.iv_rich_editor_cover, "field 'ivRichEditorCover'", ImageView.class);
    target.etRichEditorTitle = Utils.findRequiredViewAsType(source, R.id.et_rich_editor_title, "field 'etRichEditorTitle'", EditText.class);
    target.llRichEditorLayout = Utils.findRequiredViewAsType(source, R.id.ll_rich_editor_layout, "field 'llRichEditorLayout'", LinearLayout.class);
    target.rlRichEditorLayout = Utils.findRequiredViewAsType(source, R.id.rl_rich_editor_layout, "field 'rlRichEditorLayout'", RelativeLayout.class);
    target.actionBold = Utils.findRequiredViewAsType(source, R.id.action_bold, "field 'actionBold'", ImageView.class);
    target.actionItalic = Utils.findRequiredViewAsType(source, R.id.action_italic, "field 'actionItalic'", ImageView.class);
    target.actionUnderline = Utils.findRequiredViewAsType(source, R.id.action_underline, "field 'actionUnderline'", ImageView.class);
    target.actionFontSize = Utils.findRequiredViewAsType(source, R.id.action_font_size, "field 'actionFontSize'", ImageView.class);
    target.actionFontColor = Utils.findRequiredViewAsType(source, R.id.action_font_color, "field 'actionFontColor'", ImageView.class);
    target.actionFontBackgroundColor = Utils.findRequiredViewAsType(source, R.id.action_font_background_color, "field 'actionFontBackgroundColor'", ImageView.class);
    target.actionImg = Utils.findRequiredViewAsType(source, R.id.action_img, "field 'actionImg'", ImageView.class);
    target.hsRichEditorBottom = Utils.findRequiredViewAsType(source, R.id.hs_rich_editor_bottom, "field 'hsRichEditorBottom'", RelativeLayout.class);
    // The field and id names differ here: actionParagraph takes the view whose id is
    // action_paragraph_size.
    target.actionParagraph = Utils.findRequiredViewAsType(source, R.id.action_paragraph_size, "field 'actionParagraph'", ImageView.class);
    // etRichEditorPrice is looked up only as a TextView, so any TextView subclass at that id is
    // accepted.
    target.etRichEditorPrice = Utils.findRequiredViewAsType(source, R.id.et_rich_editor_price, "field 'etRichEditorPrice'", TextView.class);
    target.reRichEditor = Utils.findRequiredViewAsType(source, R.id.re_rich_editor, "field 'reRichEditor'", RichEditor.class);
    target.tvRichEditorCover = Utils.findRequiredViewAsType(source, R.id.tv_rich_editor_cover, "field 'tvRichEditorCover'", TextView.class);
    target.actionCloseKeyboard = Utils.findRequiredViewAsType(source, R.id.action_close_keyboard, "field 'actionCloseKeyboard'", ImageView.class);
  }

  /**
   * Subclasses that override this must call this version (CallSuper). Reading target into a local
   * once lets the null check and the clearing use the same value.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every field to null means the activity no longer holds these views once the binding
    // is released.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseSave = null;
    target.tvBasePreview = null;
    target.ivRichEditorCover = null;
    target.etRichEditorTitle = null;
    target.llRichEditorLayout = null;
    target.rlRichEditorLayout = null;
    target.actionBold = null;
    target.actionItalic = null;
    target.actionUnderline = null;
    target.actionFontSize = null;
    target.actionFontColor = null;
    target.actionFontBackgroundColor = null;
    target.actionImg = null;
    target.hsRichEditorBottom = null;
    target.actionParagraph = null;
    target.etRichEditorPrice = null;
    target.reRichEditor = null;
    target.tvRichEditorCover = null;
    target.actionCloseKeyboard = null;

    // Clearing target last marks the binding as spent, so the check above throws on any later
    // call.
    this.target = null;
  }
}
