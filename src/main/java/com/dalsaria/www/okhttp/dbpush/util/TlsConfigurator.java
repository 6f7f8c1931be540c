package com.dalsaria.www.okhttp.dbpush.util;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the client's TLS set-up: the given certificates as trusted roots (the system's when null), and the
 * client key store when one is given.
 */
public class TlsConfigurator {

    public static class TlsSettings {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    public static TlsSettings createSettings(InputStream[] certificates, InputStream keyStore, String password) {
        try {
            KeyStore trusted = null;
            if (certificates != null) {
                trusted = KeyStore.getInstance(KeyStore.getDefaultType());
                trusted.load(null);
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                for (int i = 0; i < certificates.length; i++) {
                    Certificate certificate = factory.generateCertificate(certificates[i]);
                    trusted.setCertificateEntry("cert" + i, certificate);
                }
            }
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init(trusted);
            KeyManagerFactory keyFactory = null;
            if (keyStore != null) {
                KeyStore clientStore = KeyStore.getInstance("BKS");
                clientStore.load(keyStore, password.toCharArray());
                keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyFactory.init(clientStore, password.toCharArray());
            }
            TlsSettings settings = new TlsSettings();
            settings.trustManager = firstX509(trustFactory.getTrustManagers());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyFactory == null ? null : keyFactory.getKeyManagers(), new TrustManager[]{settings.trustManager}, null);
            settings.socketFactory = context.getSocketFactory();
            return settings;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static X509TrustManager firstX509(TrustManager[] managers) {
        for (TrustManager manager : managers) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }
}
