/*
 * Holds a key string and an IV and passes them to the matching DesUtils method on every call.
 * encrypt and decrypt work on Base64 text. decryptBytes takes Base64 in byte form and returns the
 * raw plaintext bytes. Exceptions from DesUtils pass through unchanged.
 */
package com.dalsaria.zenith.library.crypto;

import android.support.annotation.NonNull;

/**
 * DES方式加 解密
 */

public class DesCipher {

    private String key;//密钥

    private byte[] iv;

    public DesCipher(@NonNull String key, @NonNull byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    /**
     * 获取编码后的值
     */
    public String encrypt(String str) throws Exception {
        return DesUtils.encrypt(key, iv, str);
    }

    /**
     * 获取解码后的值
     */
    public String decrypt(String str) throws Exception {
        return DesUtils.decrypt(key, iv, str);
    }


    public byte[] decryptBytes(byte[] str) throws Exception {
        return DesUtils.decryptBytes(key, iv, str);
    }

}
