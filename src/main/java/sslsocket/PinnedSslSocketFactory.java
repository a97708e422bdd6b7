/*
 * Adapts the Apache HTTP client's SSLSocketFactory. The keystore goes to the superclass
 * constructor, while the two overridden createSocket methods draw from a separate SSLContext. The
 * context-based constructor trusts through ContextTrustManager and the public stream constructor
 * through StreamTrustManager. In both cases, sockets from createSocket() or layered over an
 * existing socket pass through applySecurity. getInstance holds one lazily built shared instance,
 * keeping the keystore and context from its first call.
 */
package sslsocket;

import android.content.Context;

import com.huawei.secure.android.common.ssl.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

@Deprecated
public class PinnedSslSocketFactory extends SSLSocketFactory {
    public static final X509HostnameVerifier browserCompatVerifier = new BrowserCompatHostnameVerifier();
    public static final X509HostnameVerifier strictVerifier = new StrictHostnameVerifier();
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile PinnedSslSocketFactory factory = null;
    private Context context;
    private SSLContext sslContext;

    private PinnedSslSocketFactory(KeyStore localTrustStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(localTrustStore);
    }

    /**
     * Unlike the other factory, callers here make no instanceof check, so a socket that is not an
     * SSLSocket would throw ClassCastException.
     */
    private void applySecurity(Socket s) {
        SSLSocket sslSocket = (SSLSocket) s;
        f_2.g(sslSocket);
        f_2.f(sslSocket);
    }

    @Deprecated
    public static PinnedSslSocketFactory getInstance(KeyStore localTrustStore, Context context) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException, IOException, IllegalAccessException {
        // Once built, the instance is returned as is, and the keystore and context of later calls
        // are ignored.
        if (factory == null) {
            synchronized (PinnedSslSocketFactory.class) {
                if (factory == null) {
                    factory = new PinnedSslSocketFactory(localTrustStore, context);
                }
            }
        }
        return factory;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Wraps an existing connection in TLS, with autoClose controlling whether the inner socket
        // closes with the wrapper.
        Socket s = this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        applySecurity(s);
        return s;
    }

    /**
     * init gets null key managers, so the providers supply defaults while trust comes from
     * ContextTrustManager.
     */
    private PinnedSslSocketFactory(KeyStore localTrustStore, Context context) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException, IOException, IllegalAccessException {
        super(localTrustStore);
        this.context = context;
        this.sslContext = f_2.i();
        this.sslContext.init(null, new X509TrustManager[]{new ContextTrustManager(this.context)}, null);
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket for the caller to connect later, with the settings applied
        // before it is handed out.
        Socket s = this.sslContext.getSocketFactory().createSocket();
        this.applySecurity(s);
        return s;
    }

    @Deprecated
    public PinnedSslSocketFactory(KeyStore localTrustStore, InputStream inputStream, String pwd) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException, IOException {
        super(localTrustStore);

        // Context stays null here; trust comes only from the stream and password handed to
        // StreamTrustManager.
        this.sslContext = f_2.i();
        this.sslContext.init(null, new X509TrustManager[]{new StreamTrustManager(inputStream, pwd)}, null);
    }
}
