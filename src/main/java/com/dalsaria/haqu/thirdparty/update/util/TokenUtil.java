package com.dalsaria.haqu.thirdparty.update.util;

import java.security.MessageDigest;

public class TokenUtil {

    /**
     * The request token: the MD5 (hex) of the given text.
     */
    public static String makeToken(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
