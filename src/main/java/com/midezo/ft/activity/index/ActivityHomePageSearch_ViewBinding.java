/*
 * Binds the views of ActivityHomePageSearch by id: the search box, its clear and close controls,
 * four radio buttons, a radio group and a frame layout, each assigned to the activity field named
 * in its message. Every lookup is required, so a layout without one of these ids, or with a view
 * of another type, fails at construction. unbind sets every field back to null and then drops
 * target, and calling it twice throws IllegalStateException.
 */
package com.midezo.ft.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityHomePageSearch_ViewBinding<T extends ActivityHomePageSearch> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public ActivityHomePageSearch_ViewBinding(T target, View source) {
    this.target = target;

    target.etCircleSearch = Utils.findRequiredViewAsType(source, R.id.et_circle_search, "field 'etCircleSearch'", EditText.class);
    target.ivCircleSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_circle_search_clear, "field 'ivCircleSearchClear'", ImageView.class);
    target.tvCircleSearchClose = Utils.findRequiredViewAsType(source, R.id.tv_circle_search_close, "field 'tvCircleSearchClose'", TextView.class);
    // The four radio buttons are bound one by one to separate fields, so a new button needs its
    // own field, id and lookup here.
    target.rbCircleSearchSynthesize = Utils.findRequiredViewAsType(source, R.id.rb_circle_search_synthesize, "field 'rbCircleSearchSynthesize'", RadioButton.class);
    target.rbCircleSearchCircle = Utils.findRequiredViewAsType(source, R.id.rb_circle_search_circle, "field 'rbCircleSearchCircle'", RadioButton.class);
    target.rbCircleSearchDynamic = Utils.findRequiredViewAsType(source, R.id.rb_circle_search_dynamic, "field 'rbCircleSearchDynamic'", RadioButton.class);
    target.rbCircleSearchPerson = Utils.findRequiredViewAsType(source, R.id.rb_circle_search_person, "field 'rbCircleSearchPerson'", RadioButton.class);
    target.rgCircleSearchPage = Utils.findRequiredViewAsType(source, R.id.rg_circle_search_page, "field 'rgCircleSearchPage'", RadioGroup.class);
    target.flCircleSearchPage = Utils.findRequiredViewAsType(source, R.id.fl_circle_search_page, "field 'flCircleSearchPage'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is cleared here; a field added above must be cleared
    // here as well.
    target.etCircleSearch = null;
    target.ivCircleSearchClear = null;
    target.tvCircleSearchClose = null;
    target.rbCircleSearchSynthesize = null;
    target.rbCircleSearchCircle = null;
    target.rbCircleSearchDynamic = null;
    target.rbCircleSearchPerson = null;
    target.rgCircleSearchPage = null;
    target.flCircleSearchPage = null;

    this.target = null;
  }
}
