package com.dalsaria.zenith.library.provider.support.bus;

/** Another name of the one EventBus: AppDispatcher.getInstance() is EventBus.getInstance(). */
public final class AppDispatcher extends EventBus {
    private AppDispatcher() {
    }
}
