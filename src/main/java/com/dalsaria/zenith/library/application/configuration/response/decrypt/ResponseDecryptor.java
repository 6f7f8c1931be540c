package com.dalsaria.zenith.library.application.configuration.response.decrypt;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.crypto.DesCipher;
import com.wangjie.dal.request.core.DalRequest;
import com.wangjie.dal.request.interceptor.ResponseBodyInterceptor;

public class ResponseDecryptor implements ResponseBodyInterceptor {

    private static final String TAG = ResponseDecryptor.class.getSimpleName();

    public static DesCipher cipher = new DesCipher(getKey(), getKey().getBytes());

    @Override
    public byte[] intercept(DalRequest request, byte[] response) throws Throwable {

        Logger2.debug("db_response", "解密前 url = " + request.getUrl() + "  response = " + new String(response));
        byte[] bytes = cipher.decryptBytes(response);
        if (bytes == null) {
            bytes = new byte[0];
        }
        Logger2.debug("db_response", "解密后 url = " + request.getUrl() + "  response = " + new String(bytes));
        return bytes;
    }

    public static String getKey() {
        return "changeme";
    }

}
