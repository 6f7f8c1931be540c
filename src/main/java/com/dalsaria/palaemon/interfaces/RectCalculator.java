package com.dalsaria.palaemon.interfaces;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Works out the focus frame's rect for a view.
 */
public interface RectCalculator {

    Rect calculateRect(@NonNull View target);

    Rect scaleRect(@NonNull Rect rect, float ratio);

    Rect applyScale(@NonNull View view, @NonNull Rect rect, float ratio);

    Rect offsetRect(@NonNull Rect rect, int dx, int dy);
}
