package com.dalsaria.msg.push.observer;

import android.database.Observable;

/**
 * Listeners are added through the inherited Observable methods, which keep them in mObservers.
 */
public class MessageNotifier extends Observable<MessageListener> {
    public static MessageNotifier instance;

    public static MessageNotifier getInstance() {
        if (instance == null) {
            synchronized (MessageNotifier.class) {
                if (instance == null) {
                    instance = new MessageNotifier();
                }
            }
        }

        return instance;
    }

    private MessageNotifier() {
    }

    /**
     * Calls every registered listener on the caller's thread, in the order they were added.
     */
    public void notifyMessage(String message) {
        MessageListener[] listeners;
        synchronized (mObservers) {
            listeners = mObservers.toArray(new MessageListener[0]);
        }
        for (MessageListener listener : listeners) {
            listener.onMessage(message);
        }
    }
}
