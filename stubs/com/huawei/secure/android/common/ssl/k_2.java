/*
 * Stand-in for the Huawei secure-network library (com.huawei.secure.android.common.ssl), served only from Huawei's repository.
 * k_2: obfuscated name of its X509 trust manager. From a Context it trusts the system's CA certificates (the real
 * one adds Huawei's bundled CA file, which is absent here); from a key-store stream and password it trusts the
 * certificates in that store.
 */
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class k_2 implements X509TrustManager {
    private final X509TrustManager delegate;

    public k_2(Context context) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException,
            IllegalAccessException {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        delegate = fromKeyStore(null);
    }

    public k_2(InputStream inputStream, String password) throws CertificateException, NoSuchAlgorithmException,
            KeyStoreException, IOException {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            store.load(inputStream, password == null ? null : password.toCharArray());
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        delegate = fromKeyStore(store);
    }

    private static X509TrustManager fromKeyStore(KeyStore store) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("no X509 trust manager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
