/*
 * Gives a view an outline shaped as a rounded rectangle, sized to the view's width and height at
 * the moment the outline is asked for.
 */
package com.midezo.ft.view.video;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline with rounded corners over the whole view. The view clips to it only with
 * setClipToOutline(true).
 */
public class RoundOutlineProvider extends ViewOutlineProvider {

    /**
     * Corner radius in pixels.
     */
    private final float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // In the view's own coordinates from 0,0, covering the full bounds without regard to
        // padding.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
