package com.dalsaria.zenith.library.provider.support.network;

import java.io.IOException;

/** Whether a failure came from the network (no connection, timeout, refused, HTTP failure ...). */
public class NetworkExceptionChecker {
    protected NetworkExceptionChecker() {
    }

    public static boolean isNetworkException(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof IOException) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkError(Throwable e) {
        return isNetworkException(e);
    }
}
