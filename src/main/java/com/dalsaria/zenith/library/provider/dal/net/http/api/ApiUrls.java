package com.dalsaria.zenith.library.provider.dal.net.http.api;

/**
 * The older name of HostConfig's url helpers.
 */
public final class ApiUrls {
    private ApiUrls() {
    }

    public static String withHttpBase(String url) {
        return HostConfig.withHttpBase(url);
    }
}
