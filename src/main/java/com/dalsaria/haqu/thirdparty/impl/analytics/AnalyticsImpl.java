/*
 * Single shared wrapper over TCAgent that starts it with the app id and channel and switches its
 * logging.
 */
package com.dalsaria.haqu.thirdparty.impl.analytics;

import android.content.Context;

import com.dalsaria.haqu.thirdparty.analytics.AnalyticsConfig;
import com.tendcloud.tenddata.TCAgent;

public class AnalyticsImpl {
    private static AnalyticsImpl INSTANCE = new AnalyticsImpl();

    public static AnalyticsImpl getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AnalyticsConfig analyticsConfig, String channel) {
        TCAgent.init(context, analyticsConfig.getAppId(), channel);
    }

    /**
     * Logging and uncaught-exception reporting are set opposite: enabling logs turns reporting
     * off, and disabling logs turns it on.
     */
    public void setLogOn(boolean enabled) {
        TCAgent.LOG_ON = enabled;
        TCAgent.setReportUncaughtExceptions(!enabled);
    }

}
