package com.dalsaria.haqu.thirdparty.update.util;

import com.dalsaria.euthenia.util.Md5Utils;

public class TokenUtil {

    /**
     * The request token: the MD5 (hex) of the given text.
     */
    public static String makeToken(String text) {
        return Md5Utils.getInstance().md5(text);
    }
}
