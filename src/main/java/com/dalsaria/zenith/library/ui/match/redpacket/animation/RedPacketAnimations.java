/*
 * Slides a view vertically over 400 ms with translationY, using a distance of 1.5 times its
 * current height: slideIn drops it from above into place, and slideOut pushes it down and out.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.dalsaria.zenith.library.util.Interpolators;

public final class RedPacketAnimations {

    public static void slideIn(View view) {
        // A view 100 px tall starts at -150 px. Before layout the height is 0, so the view does
        // not move.
        ObjectAnimator slideIn = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("translationY", -view.getHeight() * 1.5f, 0)
        );
        slideIn.setInterpolator(Interpolators.backOut());
        slideIn.setDuration(400).start();
    }

    public static void slideOut(View view) {
        ObjectAnimator slideOut = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("translationY", 0, view.getHeight() * 1.5f)
        );
        slideOut.setInterpolator(Interpolators.quintOut());
        slideOut.setDuration(400).start();
    }
}
