/*
 * Decrypts a raw response body with a DES cipher built from getKey and logs the body before and
 * after. It returns an empty array when decryption yields null.
 */
package com.dalsaria.zenith.library.application.configuration.response.decrypt;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.crypto.DesCipher;
import com.wangjie.dal.request.a.c.a_2;

public class ResponseDecryptor implements com.wangjie.dal.request.a.b.a_2 {

    private static final String TAG = ResponseDecryptor.class.getSimpleName();

    public static DesCipher cipher = new DesCipher(getKey(), getKey().getBytes());

    @Override
    public byte[] a(a_2 request, byte[] response) throws Throwable {

        Logger2.debug("db_response", "解密前 url = " + request.a() + "  response = " + new String(response));
        byte[] bytes = cipher.decryptBytes(response);
        // Substituting an empty array keeps the second log line's new String call and the caller
        // from receiving null.
        if (bytes == null) {
            bytes = new byte[0];
        }
        Logger2.debug("db_response", "解密后 url = " + request.a() + "  response = " + new String(bytes));
        return bytes;
    }

    public static String getKey() {
        return "changeme";
    }

}
