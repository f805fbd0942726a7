/*
 * Connects the five view fields of ActivityCircelHeadPreview to views found by id under source,
 * and nulls them on unbind. findRequiredViewAsType fails with the quoted field name when an id is
 * missing or its view has another class, so the layout must give iv_picture_preview as a PhotoView
 * and left_back as an ImageButton.
 */
package com.midezo.ft.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.luck.picture.lib.photoview.PhotoView;

public class ActivityCircelHeadPreview_ViewBinding<T extends ActivityCircelHeadPreview> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityCircelHeadPreview_ViewBinding(T target, View source) {
        this.target = target;

        target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageButton.class);
        target.pictureTitle = Utils.findRequiredViewAsType(source, R.id.picture_title, "field 'pictureTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivPicturePreview = Utils.findRequiredViewAsType(source, R.id.iv_picture_preview, "field 'ivPicturePreview'", PhotoView.class);
        target.tvPicturePreview = Utils.findRequiredViewAsType(source, R.id.tv_picture_preview, "field 'tvPicturePreview'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one ends by setting target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is cleared here, so after unbind the activity no
        // longer holds these views.
        target.leftBack = null;
        target.pictureTitle = null;
        target.rlTitle = null;
        target.ivPicturePreview = null;
        target.tvPicturePreview = null;

        this.target = null;
    }
}
