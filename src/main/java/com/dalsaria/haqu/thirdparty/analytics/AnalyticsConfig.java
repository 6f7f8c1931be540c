/*
 * Holds the analytics app id, stored through AnalyticsBase as its key and read back by getAppId().
 */
package com.dalsaria.haqu.thirdparty.analytics;

import com.dalsaria.haqu.thirdparty.api.AnalyticsBase;

/**
 * 统计配置
 */
public class AnalyticsConfig extends AnalyticsBase {

    public AnalyticsConfig(String appId) {
        super(appId);
    }

    public String getAppId() {
        return getKey();
    }

}
