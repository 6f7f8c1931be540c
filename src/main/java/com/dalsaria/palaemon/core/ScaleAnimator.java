package com.dalsaria.palaemon.core;

import android.view.View;

import com.dalsaria.palaemon.manager.FocusManager;

/**
 * Animates a view's scale from one ratio to another over FocusManager's duration.
 */
public class ScaleAnimator {

    public static void scale(View view, float from, float to) {
        view.animate().cancel();
        view.setScaleX(from);
        view.setScaleY(from);
        view.animate().scaleX(to).scaleY(to).setDuration(FocusManager.getInstance().getAnimDuration()).start();
    }
}
