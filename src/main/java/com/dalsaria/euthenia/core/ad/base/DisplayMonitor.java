package com.dalsaria.euthenia.core.ad.base;

import com.dalsaria.euthenia.util.Logger2;

/**
 * Logs how long the last ad took from open() to loaded and to bound.
 */
public class DisplayMonitor {

    private static final String TAG = DisplayMonitor.class.getSimpleName();
    private static final DisplayMonitor INSTANCE = new DisplayMonitor();

    private long openTime;

    public static DisplayMonitor getInstance() {
        return INSTANCE;
    }

    public void onOpen() {
        openTime = System.currentTimeMillis();
    }

    public void onAdLoaded() {
        Logger2.debug(TAG, "ad loaded after " + (System.currentTimeMillis() - openTime) + "ms");
    }

    public void onViewModelBound() {
        Logger2.debug(TAG, "ad bound after " + (System.currentTimeMillis() - openTime) + "ms");
    }
}
