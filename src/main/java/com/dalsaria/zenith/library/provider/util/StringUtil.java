package com.dalsaria.zenith.library.provider.util;

/** Another name of CommonUtil's text checks. */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return CommonUtil.isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return CommonUtil.isBlank(text);
    }
}
