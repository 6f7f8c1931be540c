/*
 * Single-method source of the Proxy that ProxyProvider forwards to.
 */
package com.bridelor.downloader.b;

import java.net.Proxy;

public interface ProxySource {
    Proxy getProxy();
}
