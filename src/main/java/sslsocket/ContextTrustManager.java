/*
 * A trust manager built from an Android context, which is handed straight to the k_2 constructor;
 * its IO, keystore, certificate and access exceptions propagate unchanged.
 */
package sslsocket;

import android.content.Context;

import com.huawei.secure.android.common.ssl.k_2;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

@Deprecated
public class ContextTrustManager extends k_2 {
    @Deprecated
    public ContextTrustManager(Context context) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, IllegalAccessException {
        super(context);
    }
}
