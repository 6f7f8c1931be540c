package com.dalsaria.haqu.thirdparty.update;

import java.util.Map;

public class UrlBuilder {

    /**
     * Appends the params as key=value pairs joined by "&" to base, which ends where the query starts
     * ("...?"). The values are used as given (ParamCodec.encode makes them safe).
     */
    public static String build(String base, Map<String, String> params) {
        StringBuilder url = new StringBuilder(base);
        String separator = "";
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(separator).append(param.getKey()).append('=').append(param.getValue());
            separator = "&";
        }
        return url.toString();
    }
}
