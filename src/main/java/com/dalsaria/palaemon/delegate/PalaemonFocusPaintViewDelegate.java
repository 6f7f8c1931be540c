package com.dalsaria.palaemon.delegate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.util.DensityUtils;

/**
 * Draws the focus frame of a FocusPaintView: the background's art stretched over the focus rect
 * grown by the background's paddings.
 */
public class PalaemonFocusPaintViewDelegate {

    /** How the frame art is cut: four corners, eight edge pieces, or a nine-patch. */
    public enum DrawType {
        four, eight, nine
    }

    private final View paintView;
    private Bitmap rectBitmap;
    private Bitmap roundBitmap;

    public PalaemonFocusPaintViewDelegate(View paintView) {
        this.paintView = paintView;
    }

    /** Art drawn instead of the resource for focus type 1 (rect) backgrounds. */
    public void setRectBitmap(Bitmap rect) {
        this.rectBitmap = rect;
    }

    /** Art drawn instead of the resource for focus type 2 (round) backgrounds. */
    public void setRoundBitmap(Bitmap round) {
        this.roundBitmap = round;
    }

    /**
     * @param rect the focused view's rect in the paint view's coordinates
     */
    public void draw(Canvas canvas, FocusBackground background, Rect rect) {
        if (background == null || rect == null || rect.isEmpty()) {
            return;
        }
        Drawable art = null;
        if (background.getFocusType() == 1 && rectBitmap != null) {
            art = new BitmapDrawable(paintView.getResources(), rectBitmap);
        } else if (background.getFocusType() == 2 && roundBitmap != null) {
            art = new BitmapDrawable(paintView.getResources(), roundBitmap);
        } else if (background.resId != 0) {
            art = paintView.getResources().getDrawable(background.resId);
        }
        if (art != null) {
            art.setBounds(rect.left - DensityUtils.scale(background.paddingLeft),
                    rect.top - DensityUtils.scale(background.paddingTop),
                    rect.right + DensityUtils.scale(background.paddingRight),
                    rect.bottom + DensityUtils.scale(background.paddingBottom));
            art.draw(canvas);
        }
    }
}
