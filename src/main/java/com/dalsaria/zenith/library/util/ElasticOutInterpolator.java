/*
 * Shared singleton easing curve that decays as 2 to the power -10t while oscillating with period
 * 0.3, swinging above 1 before settling on it.
 */
package com.dalsaria.zenith.library.util;

import android.animation.TimeInterpolator;

final class ElasticOutInterpolator implements TimeInterpolator {

    private static final ElasticOutInterpolator INSTANCE;
    static {
        INSTANCE = new ElasticOutInterpolator();
    }

    private ElasticOutInterpolator() {

    }

    public static TimeInterpolator getInstance() {
        return INSTANCE;
    }

    @Override public float getInterpolation(float t) {
        // The endpoints are returned exactly, since the formula gives about 1.0005 rather than 1
        // at t = 1.
        if (t == 0
            || t == 1) return t;
        float p = 0.3f;
        double a = 1.0f;
        float s = p / 4;

        return (float) (a * Math.pow(2, -10 * t) * Math.sin(2 * Math.PI / p * (t - s)) + 1);
    }
}
