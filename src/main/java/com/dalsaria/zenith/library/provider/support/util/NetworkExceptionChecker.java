package com.dalsaria.zenith.library.provider.support.util;

/** Another name of support.network.NetworkExceptionChecker. */
public final class NetworkExceptionChecker extends com.dalsaria.zenith.library.provider.support.network.NetworkExceptionChecker {
    private NetworkExceptionChecker() {
    }
}
