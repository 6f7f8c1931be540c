/*
 * A typed holder for the analytics app key, returning the stored base id as the key string.
 */
package com.umeng.analytics;

public class AnalyticsID extends BaseID {


    public AnalyticsID(String appKeyId) {
        super(appKeyId);
    }

    public String getKeyString() {
        return getBaseId();
    }

}
