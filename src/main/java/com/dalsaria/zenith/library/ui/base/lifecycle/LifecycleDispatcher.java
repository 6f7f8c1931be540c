/*
 * Fans out host lifecycle calls to registered LifecycleListener objects: the owner calls a
 * dispatch method, and each listener receives the matching callback in registration order. The
 * list has no locking. A listener must not add or remove listeners from inside a callback, because
 * the for-each loop over the ArrayList would then throw ConcurrentModificationException.
 */
package com.dalsaria.zenith.library.ui.base.lifecycle;

import android.os.Bundle;

import com.dalsaria.xlog.Logger2;

import java.util.ArrayList;
import java.util.List;

public class LifecycleDispatcher {

    private static final String TAG = LifecycleDispatcher.class.getSimpleName();

    /**
     * Insertion order is dispatch order, and duplicates are judged by the listener's equals.
     */
    private List<LifecycleListener> listeners = new ArrayList<>();

    public void addListener(LifecycleListener listener) {
        // Re-registering an equal listener is a no-op, so each listener is called at most once per
        // dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LifecycleListener listener) {
        // Removing a listener that was never added leaves the list unchanged; any error is logged,
        // not thrown.
        try {
            listeners.remove(listener);
        } catch (Throwable err) {
            Logger2.error(TAG, err);
        }
    }

    public void dispatchCreate(Bundle savedInstanceState) {
        for (LifecycleListener listener : listeners) {
            listener.onCreate(savedInstanceState);
        }
    }

    public void dispatchStart() {
        for (LifecycleListener listener : listeners) {
            listener.onStart();
        }
    }

    public void dispatchResume() {
        for (LifecycleListener listener : listeners) {
            listener.onResume();
        }
    }

    public void dispatchPause() {
        for (LifecycleListener listener : listeners) {
            listener.onPause();
        }
    }

    public void dispatchStop() {
        for (LifecycleListener listener : listeners) {
            listener.onStop();
        }
    }

    /**
     * Every listener receives the same Bundle instance, so values written by one are visible to
     * the listeners after it.
     */
    public void dispatchSaveState(Bundle outState) {
        for (LifecycleListener listener : listeners) {
            listener.onSaveState(outState);
        }
    }

    public void dispatchDestroy() {
        for (LifecycleListener listener : listeners) {
            listener.onDestroy();
        }
    }

}
