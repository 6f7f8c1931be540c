/*
 * Glide bitmap transformation that crops the central square of an image, draws it as a circle and
 * draws a white ring around it. transform ignores outWidth and outHeight: the output side always
 * equals the shorter side of the source. getId returns only the class name, so every instance
 * shares one cache key.
 */
package com.dalsaria.zenith.library.control.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆环转换器
 *
 */
public class CircleBorderTransformation extends BitmapTransformation {

    public CircleBorderTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Example: a 200x100 source gives size 100, x 50 and y 0, so the middle 100x100 square is
        // taken.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // Reuses a pooled bitmap of exactly size by size when the pool has one, and otherwise
        // allocates a new one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        // The image circle is 5 px short of half the size, which leaves room for the ring. For
        // size 100, r is 50 and the image radius is 45.
        canvas.drawCircle(r, r, r - 5, paint);//画内圆

        //画圆圈
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // The 4 px stroke is centered on radius r-2, so it covers radii r-4 to r. For r 50 that is
        // 46 to 50, about 1 px outside the image edge at 45.
        canvas.drawCircle(r, r, r - 2, paint);

        return result;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
