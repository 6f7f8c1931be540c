package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng push SDK's message service (not served): it delivers only the intent it is started
 * with (a "body" extra holding the message JSON) to onMessage; nothing is received from a push server.
 */
public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    public abstract void onMessage(Context context, Intent intent);
}
