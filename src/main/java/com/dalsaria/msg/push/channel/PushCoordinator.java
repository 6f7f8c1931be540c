package com.dalsaria.msg.push.channel;

import android.content.Context;

/**
 * Holds the application context the push store opens its database and preferences with.
 */
public class PushCoordinator {
    private static final PushCoordinator instance = new PushCoordinator();
    private Context context;

    public static PushCoordinator getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    public Context getContext() {
        return context;
    }
}
