/*
 * Turns the system's close-system-dialogs broadcast into two callbacks, one for the recent-apps
 * button and one for the home key, chosen by the broadcast's reason extra. A listener must be set
 * before register() does anything, because the receiver is only created in setListener. A flag
 * keeps register and unregister paired. The listener is read each time a broadcast arrives, so
 * replacing it takes effect without registering again.
 */
package com.dalsaria.euthenia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听系统对话框关闭广播，分发Home键与最近任务键事件
 */
public class SystemDialogWatcher {
    private Context mContext;
    private IntentFilter filter;
    private HomeKeyListener listener;
    private SystemDialogReceiver receiver;
    private boolean registered;

    public SystemDialogWatcher(Context context) {
        this.registered = false;
        this.mContext = context;
        filter = new IntentFilter(SystemDialogReceiver.ACTION);

    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
        // The receiver is created once and reused; later calls only swap the listener it reads.
        if (receiver == null) {
            receiver = new SystemDialogReceiver();
        }
    }

    public void register() {
        // The flag stops the receiver from being registered twice; calls made before setListener
        // are ignored.
        if (receiver != null && !registered) {
            mContext.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    public void unregister() {
        // Skipping when the receiver is not registered avoids the IllegalArgumentException Android
        // throws when an unknown receiver is unregistered.
        if (receiver != null && registered) {
            mContext.unregisterReceiver(receiver);
            registered = false;
        }
    }

    class SystemDialogReceiver extends BroadcastReceiver {

        private static final String ACTION = "android.intent.action.CLOSE_SYSTEM_DIALOGS";
        private static final String REASON_KEY = "reason";
        private static final String RECENT_APPS_VALUE = "recentapps";
        private static final String HOME_KEY_VALUE = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION.equals(action)) {
                String reason = intent.getStringExtra(REASON_KEY);
                // A broadcast with no reason, or with any reason other than the two below, is
                // ignored.
                if (reason != null && listener != null) {
                    switch (reason) {
                        case RECENT_APPS_VALUE:
                            listener.onRecentApps();
                            break;
                        case HOME_KEY_VALUE:
                            listener.onHomeKey();
                            break;
                        default:
                            break;

                    }
                }
            }
        }
    }

    public interface HomeKeyListener {
        void onRecentApps();

        void onHomeKey();
    }

}
