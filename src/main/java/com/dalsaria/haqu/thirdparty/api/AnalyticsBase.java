package com.dalsaria.haqu.thirdparty.api;

/**
 * Base of the SDK configs: holds the key the SDK is set up with.
 */
public class AnalyticsBase {
    private String key;

    public AnalyticsBase(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
