package com.dalsaria.euthenia.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5) of the request parameters; the key is the MD5 of the app secret. The result is Base64.
 */
public final class AESUtil {

    private AESUtil() {
    }

    public static String encrypt(String secret, String plainText) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(secret.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
