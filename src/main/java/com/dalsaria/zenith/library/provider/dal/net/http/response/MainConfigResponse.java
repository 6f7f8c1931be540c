/*
 * Wraps a single MainConfig read from the "config" key. toString prints only that object and none
 * of the BaseHttpResponse fields.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.MainConfig;

public class MainConfigResponse extends BaseHttpResponse {
    private MainConfig config;

    public MainConfig getConfig() {
        return config;
    }

    public void setConfig(MainConfig config) {
        this.config = config;
    }

    @Override
    public String toString() {
        return "MainConfigResponse{" +
                "config=" + config +
                '}';
    }
}
