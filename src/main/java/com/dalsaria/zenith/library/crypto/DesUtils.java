/*
 * Stateless DES helpers in CBC mode with PKCS5 padding. Encryption emits Base64 without line
 * breaks, and decryption expects that encoding. Key bytes come from key.getBytes in the platform
 * default charset. The IV must be 8 bytes, the DES block length, or Cipher.init throws.
 */
package com.dalsaria.zenith.library.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES方式加密工具
 */

public class DesUtils {

    private static byte[] defaultKey = "YOUR_KEY".getBytes();

    public static String encrypt(String key,byte[] iv,String data) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, zeroIv);
        // Plaintext is encoded in the default charset, and NO_WRAP keeps the Base64 output on one
        // line.
        byte[] encryptedData = cipher.doFinal(data.getBytes());
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }

    public static String decrypt(String key,byte[] iv,String data) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIv);
        // A wrong key, a wrong IV or damaged input usually fails with a padding exception here.
        // The result is decoded in the default charset.
        byte[] encryptedData = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(encryptedData);
    }


    public static byte[] decryptBytes(String key, byte[] iv, byte[] data) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIv);
        // Unlike decrypt, the input is Base64 in byte form rather than raw ciphertext, and the
        // plaintext is returned as bytes.
        return cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
    }
}
