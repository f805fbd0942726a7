/*
 * Blurs a copy of the source bitmap with RenderScript's intrinsic blur. The radius is part of
 * equality and of both cache keys, so each radius is cached separately.
 */
package com.midezo.ft.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Gaussian blur for header backgrounds. The radius is in pixels and RenderScript accepts at most
 * 25.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.midezo.ft.view.BlurTransformation";

    private final Context context;
    private final float radius;

    public BlurTransformation(Context context, float radius) {
        // The application context is kept so that a cached transformation never holds on to an
        // activity.
        this.context = context.getApplicationContext();
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A pooled bitmap of the source's size receives both the copy and the blur, and the source
        // itself is left untouched.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        // The source is drawn into an ARGB_8888 copy first, the only format the blur script reads.
        new Canvas(result).drawBitmap(toTransform, 0, 0, null);

        // A RenderScript context is created and destroyed on every call, so nothing outlives the
        // transform.
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, result);
        Allocation output = Allocation.createTyped(rs, input.getType());
        // U8_4 means four 8-bit channels per pixel, which matches ARGB_8888.
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // setRadius throws for a radius outside (0, 25].
        blur.setRadius(radius);
        blur.setInput(input);
        blur.forEach(output);
        // Copying back writes the blurred pixels over the unblurred copy in result.
        output.copyTo(result);
        rs.destroy();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two blurs are equal only when their radii match exactly.
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // A radius of 12.5 adds 125 to the hash. Radii closer than 0.1 can share a hash, and
        // equals still tells them apart.
        return ID.hashCode() + (int) (radius * 10);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius text goes into the disk key, for example the ID followed by "12.5".
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
