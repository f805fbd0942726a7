/*
 * Crops an avatar to a circle. Glide caches the results under the fixed ID, so equal instances
 * share cache entries.
 */
package com.midezo.ft.view;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops an avatar to a circle that fills the requested size.
 */
public class AvatarTransformation extends BitmapTransformation {

    private static final String ID = "com.midezo.ft.view.AvatarTransformation";
    /**
     * The key bytes are computed once, in the charset Glide supplies for cache keys.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop scales the image to fill the output size, keeps the centre and leaves the
        // corners transparent.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Instances have no state, so all of them are equal. Glide compares them by equals and
        // hashCode for its memory cache.
        return o instanceof AvatarTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the ID goes into the disk cache key, which stays valid while the output of
        // transform is unchanged.
        messageDigest.update(ID_BYTES);
    }
}
