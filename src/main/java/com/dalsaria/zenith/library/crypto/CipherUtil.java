package com.dalsaria.zenith.library.crypto;

import java.nio.charset.Charset;

public final class CipherUtil {
    private CipherUtil() {
    }

    /** The UTF-8 bytes of a key or an iv. */
    public static byte[] toBytes(String str) {
        return str.getBytes(Charset.forName("UTF-8"));
    }
}
