// Stand-in for the wangjie dal-request library's request (not served by any registry; member names
// as the callers use them): a() the url, a(name, value) adds a header, b(key, value) a parameter,
// a(flag, default) reads a flag the builder set, g() the parameters, a(map) replaces them.
package com.wangjie.dal.request.a.c;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class a_2 {
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, Boolean> flags;
    private TreeMap<String, String> parameters;

    public a_2(String url, TreeMap<String, String> parameters, Map<String, Boolean> flags) {
        this.url = url;
        this.parameters = parameters;
        this.flags = flags;
    }

    public String a() {
        return url;
    }

    public a_2 a(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public a_2 b(String key, Object value) {
        parameters.put(key, String.valueOf(value));
        return this;
    }

    public boolean a(String flag, boolean defaultValue) {
        Boolean value = flags.get(flag);
        return value == null ? defaultValue : value;
    }

    public TreeMap<String, String> g() {
        return parameters;
    }

    public void a(TreeMap<String, String> parameters) {
        this.parameters = parameters;
    }
}
