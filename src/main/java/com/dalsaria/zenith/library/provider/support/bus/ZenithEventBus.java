package com.dalsaria.zenith.library.provider.support.bus;

/** Another name of the one EventBus: ZenithEventBus.getInstance() is EventBus.getInstance(). */
public class ZenithEventBus extends EventBus {
    private ZenithEventBus() {
    }
}
