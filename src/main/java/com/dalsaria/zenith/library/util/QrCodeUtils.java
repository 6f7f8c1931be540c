/*
 * Renders a string as a black-on-white QR code bitmap of the requested pixel size with ZXing,
 * returning null when encoding fails.
 */
package com.dalsaria.zenith.library.util;

import android.graphics.Bitmap;

import com.dalsaria.xlog.Logger2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public final class QrCodeUtils {
  public static final String TAG = QrCodeUtils.class.getSimpleName();

  private QrCodeUtils() {
  }

  public static Bitmap createQrCode(String str, final int width, final int height) {
    Bitmap bitmap = null;
    try {
      Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
      // UTF-8 lets non-ASCII text be encoded. MARGIN 1 narrows the quiet zone to one module, down
      // from ZXing's default of 4.
      hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
      // 设置外边框的大小
      hints.put(EncodeHintType.MARGIN, 1);
      BitMatrix matrix =
          new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hints);
      // The matrix has exactly width by height cells, so each cell maps to one pixel at index y *
      // width + x in row-major order. For example, x 3 on row 2 of a 100-wide image lands at 203.
      int[] pixels = new int[width * height];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          if (matrix.get(x, y)) {
            pixels[y * width + x] = 0xff000000;
          } else {
            pixels[y * width + x] = 0xffffffff;
          }
        }
      }

      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      return bitmap;
    } catch (WriterException e) {
      // Only WriterException is caught, so other exceptions from encode reach the caller.
      Logger2.error(TAG, "error:", e);
      return null;
    }
  }
}
