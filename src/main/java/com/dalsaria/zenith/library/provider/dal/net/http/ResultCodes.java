/*
 * Two integer result codes; Endpoints.ResponseCode.LOGOUT reuses the second one.
 */
package com.dalsaria.zenith.library.provider.dal.net.http;

public final class ResultCodes {
    public static final int primaryCode = 101;
    public static final int secondaryCode = 6214;

    private ResultCodes() {
    }
}
