/*
 * Sets up the analytics agent from a Context: of() captures the context, init() fetches the shared
 * AnalyticsImpl and starts it with the config and channel, and setLogEnabled() then switches
 * logging. init() must run before setLogEnabled(), since only init() assigns analyticsImpl.
 */
package com.dalsaria.haqu.thirdparty.analytics;

import android.content.Context;

import com.dalsaria.haqu.thirdparty.impl.analytics.AnalyticsImpl;

public class AnalyticsBuilder {
    private Context context;
    private AnalyticsImpl analyticsImpl;

    private AnalyticsBuilder(Context context) {
        this.context = context;
    }

    public static AnalyticsBuilder of(Context context) {
        return new AnalyticsBuilder(context);
    }

    public AnalyticsBuilder init(AnalyticsConfig analyticsConfig, String channel) {
        analyticsImpl = AnalyticsImpl.getInstance();
        analyticsImpl.init(context, analyticsConfig, channel);
        return this;
    }

    public AnalyticsBuilder setLogEnabled(boolean enabled) {
        analyticsImpl.setLogOn(enabled);
        return this;
    }

}
