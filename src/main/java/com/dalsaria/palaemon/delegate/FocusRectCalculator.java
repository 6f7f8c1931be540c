/*
 * Measures a view's rectangle in window coordinates and adjusts rectangles for scaling.
 * FocusDelegate calls calculateRect to measure the focused view and applyScale to grow that rect
 * to its focused size.
 */
package com.dalsaria.palaemon.delegate;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.palaemon.interfaces.RectCalculator;

public class FocusRectCalculator implements RectCalculator {

    @Override
    public Rect calculateRect(@NonNull View target) {
        Rect calcRectResult = new Rect();
        final int[] windowLoc = new int[2];
        target.getLocationInWindow(windowLoc);
        calcRectResult.left = windowLoc[0];
        calcRectResult.right = calcRectResult.left + target.getWidth();
        calcRectResult.top = windowLoc[1];
        calcRectResult.bottom = calcRectResult.top + target.getHeight();
        return calcRectResult;
    }

    @Override
    @Deprecated
    public Rect scaleRect(@NonNull Rect rect, float ratio) {
        int oldWidth = rect.right - rect.left;
        int newWidth = (int) (oldWidth * ratio);
        int deltaWidth = newWidth - oldWidth;

        int oldHeight = rect.bottom - rect.top;
        int newHeight = (int) (oldHeight * ratio);
        int deltaHeight = newHeight - oldHeight;

        rect.right = rect.left + newWidth;
        rect.bottom = rect.top + newHeight;
        rect.offset((int) -(deltaWidth / 2.0f + 0.5f), (int) -(deltaHeight / 2.0f + 0.5f));
        return rect;
    }


    @Override
    public Rect applyScale(@NonNull View view, @NonNull Rect rect, float ratio) {
        rect.left = (int) (rect.left - ((ratio - view.getScaleX()) * view.getWidth()) / 2);
        rect.top = (int) (rect.top - ((ratio - view.getScaleY()) * view.getHeight()) / 2);

        rect.right = (int) (rect.left + view.getWidth() * ratio);
        rect.bottom = (int) (rect.top + view.getHeight() * ratio);

        return rect;
    }

    @Override
    public Rect offsetRect(@NonNull Rect rect, int dx, int dy) {
        rect.offset(dx, dy);
        return rect;
    }
}
