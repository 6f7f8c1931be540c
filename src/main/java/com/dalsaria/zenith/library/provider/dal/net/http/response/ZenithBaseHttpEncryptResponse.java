package com.dalsaria.zenith.library.provider.dal.net.http.response;

/**
 * Red packet replies: value is the DES-encrypted JSON reply, key the DES-encrypted key that value was encrypted with.
 */
public class ZenithBaseHttpEncryptResponse extends ZenithBaseHttpResponse {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
