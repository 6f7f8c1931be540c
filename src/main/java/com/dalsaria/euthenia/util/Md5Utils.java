/*
 * Produces MD5 digests as 32-character lowercase hex strings for a UTF-8 string, a whole file or a
 * byte array. A single instance is created lazily through a holder class and reached by
 * getInstance; it holds no state, so its methods do not affect each other. Errors give null for
 * the string digest and "" for the file and byte digests.
 */
package com.dalsaria.euthenia.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Md5工具
 *
 */

public final class Md5Utils {

    private static final String TAG = Md5Utils.class.getSimpleName();

    /**
     * The holder class is loaded only on the first getInstance call, and class initialization
     * makes creating INSTANCE thread-safe without locking.
     */
    private static class InstanceHolder {
        private static Md5Utils INSTANCE = new Md5Utils();
    }

    public static Md5Utils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private Md5Utils() {
    }

    /**
     * 计算字符串(UTF-8)的MD5摘要
     *
     * @param digestMessage 要计算摘要的字符串
     * @return MD5摘要码，失败时返回null
     */
    public String md5(String digestMessage) {
        String md5 = null;
        try {
            // Any failure, including a null input, is swallowed and leaves md5 null.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(digestMessage.getBytes("UTF-8"));
            byte[] bytes = messageDigest.digest();
            StringBuilder md5Builder = new StringBuilder("");
            for (int i = 0; i < bytes.length; i++) {
                int j = bytes[i];
                if (j < 0) {
                    // Java bytes are signed, so adding 256 maps -1 to 255, which prints as "ff".
                    j = j + 256;
                }
                if (j < 16) {
                    // Values below 16 print as one hex digit, so a leading '0' keeps two per byte:
                    // 10 becomes "0a".
                    md5Builder.append('0');
                }
                md5Builder.append(Integer.toHexString(j));
            }
            md5 = md5Builder.toString();
        } catch (Throwable e) {
        }
        return md5;
    }

    /**
     * 对文件全文生成MD5摘要
     *
     * @param file 要计算摘要的文件
     * @return MD5摘要码
     */
    public String fileMd5(File file) {
        RandomAccessFile in = null;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            if (file == null || !file.exists()) {
                // A null or missing file gives "" rather than a digest.
                return "";
            }
            in = new RandomAccessFile(file, "r");
            // The file is read in 10 MB chunks, so memory use stays fixed whatever the file size.
            byte[] buffer = new byte[10 * 1024 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                messagedigest.update(buffer, 0, len);
            }
            // Signum 1 reads the digest as a positive number so high bytes do not make it
            // negative.
            BigInteger bigInt = new BigInteger(1, messagedigest.digest());
            String value = bigInt.toString(16);
            // BigInteger.toString drops leading zeros, so a digest starting with byte 0x0f prints
            // as "f..." and is padded back to 32 characters.
            while (value.length() < 32) {
                value = "0" + value;
            }
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log2.Logger2.error(TAG, e);
                }
            }
        }
        return "";
    }

    /**
     * 对字节数组生成MD5摘要
     *
     * @param bytes 要计算摘要的字节
     * @return MD5摘要码
     */
    public String md5(byte[] bytes) {
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // A null array throws here and is caught, giving "".
            messageDigest.update(bytes, 0, bytes.length);
            BigInteger bigInt = new BigInteger(1, messageDigest.digest());
            String value = bigInt.toString(16);
            while (value.length() < 32) {
                value = "0" + value;
            }
            result = value;
        } catch (Throwable e) {
            Log2.Logger2.error(TAG, e);
        }
        return result;
    }

}
