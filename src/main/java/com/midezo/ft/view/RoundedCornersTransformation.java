/*
 * Glide transformation that copies each bitmap, at its own size, onto an ARGB_8888 bitmap drawn as
 * an anti-aliased round rectangle filled by the source through a clamped shader, so the corners
 * are cut away.
 */
package com.midezo.ft.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation
{
	/**
	 * Static, so every constructor call sets the radius for all instances; 4 dp at density 2.0
	 * becomes 8 pixels.
	 */
	private static float radius = 50.0f;

	public RoundedCornersTransformation()
	{
		this(4);
	}

	public RoundedCornersTransformation(int dp)
	{
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		radius = dp * scale;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
	{
		// outWidth and outHeight are ignored; the result keeps the input's dimensions.
		return roundBitmap(pool, toTransform);
	}

	private static Bitmap roundBitmap(BitmapPool pool, Bitmap bmp)
	{
		if (bmp == null)
			return null;
		Bitmap result = pool.get(bmp.getWidth(), bmp.getHeight(), Config.ARGB_8888);
		if (result == null)
		{
			result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		paint.setAntiAlias(true);
		RectF rect = new RectF(0.0f, 0.0f, bmp.getWidth(), bmp.getHeight());
		canvas.drawRoundRect(rect, radius, radius, paint);
		return result;

	}
	
	/**
	 * Nothing is written to the digest, so the radius has no part in the disk cache key.
	 */
	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest)
	{
		
	}
}
