package com.dalsaria.zenith.library.provider.dal.net.http.response;

/**
 * What the visitor has won so far.
 */
public class ZenithVisitorAwardResponse extends ZenithBaseHttpResponse {
    private Float account;

    public Float getAccount() {
        return account;
    }

    public float getAccount(float defaultAccount) {
        return account != null ? account : defaultAccount;
    }
}
