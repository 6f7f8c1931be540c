package com.dalsaria.euthenia.core.base.ad.callback;

/**
 * Told when the landing page of a triggered ad has started loading.
 */
public interface AdCallback {
    void onAdFinished();
}
