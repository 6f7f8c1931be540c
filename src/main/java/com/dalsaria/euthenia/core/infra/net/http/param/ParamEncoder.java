package com.dalsaria.euthenia.core.infra.net.http.param;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 (url-safe, unwrapped) of a parameter's UTF-8 text; null stays null.
 */
public final class ParamEncoder {

    private ParamEncoder() {
    }

    public static String encode(String value) {
        return value == null ? null
                : Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
