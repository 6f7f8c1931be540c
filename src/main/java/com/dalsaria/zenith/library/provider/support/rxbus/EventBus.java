package com.dalsaria.zenith.library.provider.support.rxbus;

/** Another name of the one bus.EventBus, whose subscriptions it hands out as rxbus.EventBus2. */
public class EventBus extends com.dalsaria.zenith.library.provider.support.bus.EventBus {
    private static final EventBus INSTANCE = new EventBus();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    @Override
    public <T> EventBus2<T> subscribe(Class<T> type) {
        return new EventBus2<>(register(type));
    }
}
