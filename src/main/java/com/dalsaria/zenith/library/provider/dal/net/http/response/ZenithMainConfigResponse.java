package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;

public class ZenithMainConfigResponse extends BaseHttpResponse {
    /**
     * The field name config is the JSON key, so renaming it breaks parsing.
     */
    private ZenithMainConfig config;

    public ZenithMainConfig getConfig() {
        return config;
    }

    public void setConfig(ZenithMainConfig config) {
        this.config = config;
    }

    @Override
    public String toString() {
        return "ZenithMainConfigResponse{" +
                "config=" + config +
                '}';
    }
}
