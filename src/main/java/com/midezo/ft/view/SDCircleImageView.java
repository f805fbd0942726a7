/*
 * Image view that always clips to an oval, which is a circle in a square view; the clip is set in
 * both constructors so that inflated and code-built views match.
 */
package com.midezo.ft.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Avatar drawn as a circle.
 */
public class SDCircleImageView extends RoundedImageView {

    public SDCircleImageView(Context context) {
        super(context);
        setOval(true);
    }

    public SDCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }
}
