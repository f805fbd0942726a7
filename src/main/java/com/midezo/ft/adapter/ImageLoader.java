/*
 * Lets callers plug in how an image of type T is drawn into an ImageView: subclasses implement
 * load, and createImageView supplies a centre-cropped ImageView to load into.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader<T> {

    public abstract void load(Context context, ImageView imageView, T uri);

    public ImageView createImageView(Context context){
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

}
