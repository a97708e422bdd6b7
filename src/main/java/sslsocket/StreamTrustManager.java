/*
 * A trust manager built from an input stream and a password, both passed unchanged to the k_2
 * constructor, whose IO, certificate and keystore exceptions reach the caller.
 */
package sslsocket;

import com.huawei.secure.android.common.ssl.k_2;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

@Deprecated
public class StreamTrustManager extends k_2 {
    @Deprecated
    public StreamTrustManager(InputStream inputStream, String pwd) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        super(inputStream, pwd);
    }
}
