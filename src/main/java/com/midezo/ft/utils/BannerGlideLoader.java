/*
 * Loads banner images with Glide into the given ImageView, passing the path object to Glide
 * unchanged with default request options; a call made off the main thread is skipped and loads
 * nothing.
 */
package com.midezo.ft.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner 图片加载类，使用 Glide 加载图片
 **/
public class BannerGlideLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (com.bumptech.glide.util.Util.isOnMainThread ()) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions ();
            com.bumptech.glide.Glide.with (context)
               .load (path)
               .apply (options)
               .into (imageView);
        }
    }
}
