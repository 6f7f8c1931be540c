package com.dalsaria.zenith.library.provider.support.rxbus;

import io.reactivex.Observable;

/** The subscription type rxbus.EventBus.subscribe returns. */
public class EventBus2<T> extends com.dalsaria.zenith.library.provider.support.bus.EventBus2<T> {
    EventBus2(Observable<T> source) {
        super(source);
    }
}
