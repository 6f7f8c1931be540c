package com.dalsaria.euthenia.core.framework.net.http.response;

import com.dalsaria.euthenia.util.JsonUtils;

import org.json.JSONObject;

/**
 * A JSON answer of the ad server: {"code": 0 for success, "message": ..., plus the fields of the answer}.
 * Subclasses read their own fields in parseJson.
 */
public abstract class Response {

    private Integer code;
    private String message;

    public void parse(String content, Class<?> type) throws Throwable {
        JSONObject json = new JSONObject(content);
        code = JsonUtils.getInteger(json, "code");
        message = JsonUtils.getString(json, "message");
        parseJson(json);
    }

    protected void parseJson(JSONObject json) throws Throwable {
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
