package com.dalsaria.euthenia.core.infra.net.http.response;

import com.dalsaria.euthenia.core.framework.net.http.response.Response;
import com.dalsaria.euthenia.util.JsonUtils;

import org.json.JSONObject;

/**
 * The licence answer: status 0 authorised, 1 denied; date is the server time.
 */
public class AuthResponse extends Response {

    private Integer status;
    private Long date;

    @Override
    protected void parseJson(JSONObject json) throws Throwable {
        status = JsonUtils.getInteger(json, "status");
        date = JsonUtils.getLong(json, "date");
    }

    public Integer getStatus() {
        return status;
    }

    public Long getDate() {
        return date;
    }
}
