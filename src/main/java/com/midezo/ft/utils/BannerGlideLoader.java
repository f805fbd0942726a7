package com.midezo.ft.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner 图片加载类，使用 Glide 加载图片
 **/
public class BannerGlideLoader extends com.youth.banner.b.a_2 {
    @Override
    public void a(Context context, Object path, ImageView imageView) {
        // When this check is false nothing is loaded, and the image view keeps its current
        // content.
        if (com.bumptech.glide.h.k.c ()) {
            com.bumptech.glide.f.g_2 options = new com.bumptech.glide.f.g_2 ();
            com.bumptech.glide.d_2.c (context)
               .b (path)
               .a (options)
               .a (imageView);
        }
    }
}
