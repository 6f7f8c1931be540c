/*
 * Replaces each request's values with DES-encrypted copies plus an MD5 sign value. The map from
 * request.g is walked in key order and each value is encrypted under the same key. The plain pairs
 * build a URL query that is hashed behind the getKey string. Both sets are logged, then the new
 * map goes to request.a.
 */
package com.dalsaria.zenith.library.application.configuration.request.params;

import android.net.Uri;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.provider.util.Md5Util;
import com.dalsaria.zenith.library.crypto.DesCipher;
import com.wangjie.dal.request.a.b.b;
import com.wangjie.dal.request.a.c.a_2;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class SignatureInterceptor implements b {

    public static DesCipher cipher = new DesCipher(getKey(), getKey().getBytes());

    @Override
    public void a(a_2 request) throws Throwable {
        TreeMap<String, String> params = request.g();
        // 签名之后的
        TreeMap<String, String> submitParams = new TreeMap<>();

        if (params != null) {
            // 对参数进行加密
            Uri.Builder builder = new Uri.Builder();
            // TreeMap iteration is ascending by key, so the hashed query has a fixed order: values
            // b=2 and a=1 give a=1&b=2.
            for (Map.Entry<String, String> en : params.entrySet()) {
                String key = en.getKey();
                String value = en.getValue();

                submitParams.put(key, cipher.encrypt(value));
                builder.appendQueryParameter(key, value);

            }

            // 计算签名
            submitParams.put("sign", Md5Util.md5(getKey() + builder.build().getQuery()));
        }

        Logger2.debug("db_request", "url params= " + buildQueryString(request.a(), params));
        Logger2.debug("db_request", "url submitParams= " + buildQueryString(request.a(), submitParams));

        request.a(submitParams);
    }

    public static String getKey() {
        return "changeme";
    }

    private String buildQueryString(String url, Map<String, String> params) {
        // Uses & when the URL already has a query and ? otherwise. deleteCharAt drops the trailing
        // separator, so with no parameters the result is the URL unchanged.
        StringBuffer sb = new StringBuffer(url).append(url.contains("?") ? "&" : "?");

        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                if (key.equals("md5")) {
                    sb.append(params.get(key)).append("&");
                } else if (key.equals("token")) {
                    // 日志中不输出token
                    sb.append(key).append("=***").append("&");
                } else {
                    sb.append(key).append("=").append(URLEncoder.encode(params.get(key)))
                            .append("&");
                }
            }

        }
        return sb.deleteCharAt(sb.length() - 1).toString();
    }
}
