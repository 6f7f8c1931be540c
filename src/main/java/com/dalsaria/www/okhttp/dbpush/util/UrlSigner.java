package com.dalsaria.www.okhttp.dbpush.util;

import com.dalsaria.euthenia.util.Md5Utils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request urls: the signature is the "sign" query parameter.
 */
public class UrlSigner {

    /**
     * Appends the params to the url as a query, keys in sorted order, and signs it with the MD5 (hex)
     * of that query.
     */
    public static String sign(String url, Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
                query.append(query.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(encode(param.getValue()));
            }
        }
        if (query.length() == 0) {
            return url;
        }
        return sign(url + (url.contains("?") ? "&" : "?") + query, Md5Utils.getInstance().md5(query.toString()));
    }

    /**
     * Appends the given MD5 as the url's signature.
     */
    public static String sign(String url, String md5) {
        return url + (url.contains("?") ? "&" : "?") + "sign=" + encode(md5);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
