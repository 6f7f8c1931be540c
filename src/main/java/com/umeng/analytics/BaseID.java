/*
 * Holds one id string given at construction and returns it unchanged; AnalyticsID builds on it.
 */
package com.umeng.analytics;

public class BaseID {

    private String baseId;

    public BaseID(String baseId){
        this.baseId = baseId;
    }

    public String getBaseId() {
        return baseId;
    }
}
