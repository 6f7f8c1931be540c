/*
 * Glide bitmap transformation that paints the source through a shader into a circle inscribed in
 * the source's own bounds. The output keeps the source's width and height instead of cropping to a
 * square, and outWidth and outHeight are ignored. transform delegates to circleCrop, which returns
 * null for a null source.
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
import com.dalsaria.zenith.library.util.ResourceUtils;

public class CircleTransformation extends BitmapTransformation {
    private int borderWidth;

    public CircleTransformation(Context context) {
        super(context);
        borderWidth = ResourceUtils.adaptWidth(3);
    }

    private Bitmap circleCrop(BitmapPool mBitmapPool, Bitmap source) {
        if (source == null) {
            return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();

        // Asks the pool for a bitmap of the source's exact dimensions and falls back to a new
        // allocation.
        Bitmap bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint shaderPaint = new Paint();
        shaderPaint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        shaderPaint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());

        // Example: a 200x100 source gives a circle centered at (100, 50) with radius 50. The 50 px
        // strips to its left and right are not drawn.
        canvas.drawCircle(rectF.centerX(), rectF.centerY(),
                Math.min(rectF.width(), rectF.height()) / 2, shaderPaint);

        return bitmap;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform
            , int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public String getId() {
        // Math.round(90) is always 90, so every instance has the key class name plus "90".
        return getClass().getName() + Math.round(90);
    }
}
