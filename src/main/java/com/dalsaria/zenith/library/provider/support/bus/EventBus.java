package com.dalsaria.zenith.library.provider.support.bus;

import com.dalsaria.xlog.Logger2;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's one event bus: whatever is posted reaches every subscription registered for its type,
 * whichever of the bus's names (ZenithEventBus, AppDispatcher, rxbus.EventBus) posted or read it.
 */
public class EventBus {
    private static final String TAG = EventBus.class.getSimpleName();
    private static final EventBus INSTANCE = new EventBus();
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();
    private static boolean debug;

    protected EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus get() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static void setDebug(boolean debug) {
        EventBus.debug = debug;
    }

    public void post(Object event) {
        if (debug) {
            Logger2.debug(TAG, "post: " + event);
        }
        BUS.onNext(event);
    }

    public <T> EventBus2<T> register(Class<T> type) {
        return new EventBus2<>(BUS.ofType(type));
    }

    public <T> EventBus2<T> subscribe(Class<T> type) {
        return register(type);
    }

    public <T> EventBus2<T> forType(Class<T> type) {
        return register(type);
    }

    /** Disposes every subscriber of the subscription; the type is kept for the callers' symmetry. */
    public void unregister(Class<?> type, EventSubscription<?> subscription) {
        subscription.dispose();
    }

    public void unsubscribe(Class<?> type, EventSubscription<?> subscription) {
        unregister(type, subscription);
    }
}
