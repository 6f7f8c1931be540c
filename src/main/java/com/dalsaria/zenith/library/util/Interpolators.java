/*
 * Factory for easing curves: quadInOut and backOut build a new instance on each call, while
 * elasticOut and quintOut return shared singletons from their own classes.
 */
package com.dalsaria.zenith.library.util;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public final class Interpolators {
    public static Interpolator quadInOut() {
        return new Interpolator() {
            private float ease(float input) {
                float x;
                // Input is doubled so each half is eased separately. 0.25 becomes 0.5 and gives
                // 0.125. 0.75 becomes 1.5, is decremented to 0.5, and gives -0.5 × (0.5 × -1.5 -
                // 1) = 0.875.
                if ((input *= 2.0f) < 1.0f) {
                    x = 0.5f * input * input;
                } else {
                    x = -0.5f * (--input * (input - 2.0f) - 1.0f);
                }
                return x;
            }

            @Override
            public float getInterpolation(float input) {
                return ease(input);
            }
        };
    }


    public static TimeInterpolator elasticOut() {
        return ElasticOutInterpolator.getInstance();
    }

    public static TimeInterpolator backOut() {
        return new TimeInterpolator() {
            private static final float OVERSHOOT = 1.70158f;

            @Override
            public float getInterpolation(float value) {
                value -= 1;
                // With value shifted to t - 1, the result is 0 at t = 0 and 1 at t = 1, rising
                // above 1 in between; OVERSHOOT sets how far.
                return (value * value * ((OVERSHOOT + 1) * value + OVERSHOOT) + 1);
            }
        };
    }

    public static TimeInterpolator quintOut() {
        return QuintOutInterpolator.getInstance();
    }
}
