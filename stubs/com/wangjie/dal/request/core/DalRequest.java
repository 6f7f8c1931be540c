// Stand-in for the wangjie dal-request library: one request as the interceptors see it
// (url, headers, parameters and boolean flags).
package com.wangjie.dal.request.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class DalRequest {
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, Boolean> flags;
    private TreeMap<String, String> parameters;

    public DalRequest(String url, TreeMap<String, String> parameters, Map<String, Boolean> flags) {
        this.url = url;
        this.parameters = parameters;
        this.flags = flags;
    }

    public String getUrl() {
        return url;
    }

    public DalRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public DalRequest addParameter(String key, Object value) {
        parameters.put(key, String.valueOf(value));
        return this;
    }

    public TreeMap<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(TreeMap<String, String> parameters) {
        this.parameters = parameters;
    }

    public boolean getFlag(String name, boolean defaultValue) {
        Boolean value = flags.get(name);
        return value == null ? defaultValue : value;
    }
}
