/*
 * Connects ActivityWriteSstory's annotated fields to the views of its layout, and disconnects them
 * again. The constructor resolves each id against source, including the picture RecyclerView and
 * the two TagFlowLayout tag flows, and stops with an exception at the first view that is missing
 * or has another type. unbind sets every field and then target to null, so it can succeed only
 * once per binding.
 */
package com.midezo.ft.activity.myself.staysingle;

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
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivityWriteSstory_ViewBinding<T extends ActivityWriteSstory> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityWriteSstory_ViewBinding(T target, View source) {
    this.target = target;

    // Every field is required: a layout that lacks any of these ids makes the constructor throw,
    // so removing a view from the layout means removing its field as well.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.etWriteStoryReason = Utils.findRequiredViewAsType(source, R.id.et_write_story_reason, "field 'etWriteStoryReason'", EditText.class);
    target.rlWriteStoryPhone = Utils.findRequiredViewAsType(source, R.id.rl_write_story_phone, "field 'rlWriteStoryPhone'", RecyclerView.class);
    // The type is checked against the flow-layout library's class, so a plain layout carrying this
    // id would fail the lookup.
    target.flWriteStoryTag = Utils.findRequiredViewAsType(source, R.id.fl_write_story_tag, "field 'flWriteStoryTag'", TagFlowLayout.class);
    target.flWriteStoryTagOne = Utils.findRequiredViewAsType(source, R.id.fl_write_story_tag_one, "field 'flWriteStoryTagOne'", TagFlowLayout.class);
    target.tvWriteStoryTagAdd = Utils.findRequiredViewAsType(source, R.id.tv_write_story_tag_add, "field 'tvWriteStoryTagAdd'", TextView.class);
    target.tvWriteStoryCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_write_story_cnfrim, "field 'tvWriteStoryCnfrim'", TextView.class);
    target.llWriteStoryCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_write_story_cnfrim, "field 'llWriteStoryCnfrim'", LinearLayout.class);
    target.rlWriteStoryLayout = Utils.findRequiredViewAsType(source, R.id.rl_write_story_layout, "field 'rlWriteStoryLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, and a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind, the activity no longer holds its views, and any access to these fields sees
    // null.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.etWriteStoryReason = null;
    target.rlWriteStoryPhone = null;
    target.flWriteStoryTag = null;
    target.flWriteStoryTagOne = null;
    target.tvWriteStoryTagAdd = null;
    target.tvWriteStoryCnfrim = null;
    target.llWriteStoryCnfrim = null;
    target.rlWriteStoryLayout = null;

    // Clearing target last arms the check above for any later call.
    this.target = null;
  }
}
