/*
 * Hands out a Proxy through a replaceable ProxySource. getProxy forwards to the delegate set by
 * the constructor or by setDelegate, and returns null while none is set. The shared instance from
 * getInstance starts with no delegate.
 */
package com.bridelor.downloader.b;

import java.net.Proxy;

public class ProxyProvider implements ProxySource {

    private ProxySource delegate;
    private static ProxyProvider instance = null;

    public static ProxyProvider getInstance() {
        if (instance == null) {
            synchronized (ProxyProvider.class) {
                if (instance == null) {
                    instance = new ProxyProvider();
                }
            }
        }
        return instance;
    }

    public ProxyProvider() {

    }

    public ProxyProvider(ProxySource delegate) {
        this.delegate = delegate;
    }

    @Override
    public Proxy getProxy() {
        return delegate == null ? null : delegate.getProxy();
    }

    public void setDelegate(ProxySource delegate) {
        this.delegate = delegate;
    }
}
