package com.dalsaria.euthenia.core.infra.net.http;

/**
 * The ad server's endpoints.
 */
public final class ApiUrls {

    private static final String BASE_URL = "http://ad.example";

    private ApiUrls() {
    }

    public static String getAuthUrl() {
        return BASE_URL + "/v1/auth";
    }

    public static String getDeviceInfoUrl() {
        return BASE_URL + "/v1/device";
    }

    public static String getErrorReportUrl() {
        return BASE_URL + "/v1/error";
    }

    /**
     * Displays are reported under the placement's ad key.
     */
    public static String getTransmitUrl(String urlKey) {
        return BASE_URL + "/v1/transmit/" + urlKey;
    }
}
