/*
 * Glide bitmap transformation that paints the source through a shader into a rounded rectangle
 * covering its full bounds, with a fixed corner radius. The output has the source's dimensions,
 * and outWidth and outHeight are ignored. The radius is part of getId, so transformations with
 * different radii are cached separately.
 */
package com.dalsaria.zenith.library.control.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransformation extends BitmapTransformation {
    private float radius;

    public RoundedCornerTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    /**
     * Returns null for a null source instead of allocating.
     */
    private Bitmap roundCrop(BitmapPool mBitmapPool, Bitmap source) {
        if (source == null) {
            return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();

        // Takes a pooled bitmap of the source's size when one is available, and otherwise creates
        // one.
        Bitmap bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint shaderPaint = new Paint();
        shaderPaint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        shaderPaint.setAntiAlias(true);
        // Uses the same radius on both axes, so the corners are circular arcs.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, shaderPaint);
        return bitmap;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    @Override
    public String getId() {
        // Example: a radius of 12 gives the key class name plus "12". Radii that round to the same
        // integer share a key.
        return getClass().getName() + Math.round(radius);
    }
}
