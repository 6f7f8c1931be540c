package com.dalsaria.zenith.library.provider.support.bus;

import io.reactivex.Observable;

/** The subscription type EventBus.register returns. */
public class EventBus2<T> extends EventSubscription<T> {
    protected EventBus2(Observable<T> source) {
        super(source);
    }
}
