package com.dalsaria.zenith.library.provider.support.bridge.core.impl.init;

import com.dalsaria.xlog.Logger2;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Sets up the Rx bridge once at start: an error that reaches no observer (one from a disposed
 * request, for example) is logged instead of ending the process.
 */
public final class BridgeInitializer {
    private BridgeInitializer() {
    }

    public static void init() {
        RxJavaPlugins.setErrorHandler(e -> Logger2.error("BridgeInitializer", "undelivered error", e));
    }
}
