package com.dalsaria.zenith.library.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dalsaria.zenith.library.application.ZenithApplication;

/**
 * Bitmaps for the blurred dialog backgrounds.
 */
public final class BitmapUtils {
    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    private BitmapUtils() {
    }

    public static Bitmap toRgb565Copy(Bitmap source) {
        return source.copy(Bitmap.Config.RGB_565, false);
    }

    /** Scales the bitmap down by 8 and box-blurs it, so that it reads as a soft background. */
    public static Drawable scaleAndBlurDrawable(Bitmap bitmap) {
        int w = Math.max(1, bitmap.getWidth() / SCALE);
        int h = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        small.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int xx = x + dx, yy = y + dy;
                        if (xx >= 0 && xx < w && yy >= 0 && yy < h) {
                            int c = in[yy * w + xx];
                            a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                        }
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        small.setPixels(out, 0, w, 0, 0, w, h);
        return new BitmapDrawable(ZenithApplication.instance.getResources(), small);
    }
}
