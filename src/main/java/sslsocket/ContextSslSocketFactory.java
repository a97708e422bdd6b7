/*
 * Builds SSL sockets from one SSLContext whose only trust manager is a ContextTrustManager made
 * from an Android context, or a StreamTrustManager when the public stream constructor is used.
 * Each socket the inner factory returns goes through applySecurity when it is an SSLSocket, so
 * these connections get the same adjustments before the caller sees them. getInstance keeps one
 * lazily created static instance, and the context from the first successful call is the one kept.
 * The three address and local-binding overloads all funnel into createSocket(String, int).
 */
package sslsocket;

import android.content.Context;

import com.huawei.secure.android.common.ssl.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

@Deprecated
public class ContextSslSocketFactory extends SSLSocketFactory {
    /**
     * These shared hostname verifiers are exposed for callers; nothing in this class applies them
     * itself.
     */
    public static final X509HostnameVerifier browserCompatVerifier = new BrowserCompatHostnameVerifier();
    public static final X509HostnameVerifier strictVerifier = new StrictHostnameVerifier();
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed factory
     * to other threads.
     */
    private static volatile ContextSslSocketFactory factory = null;
    private Context context;
    private SSLContext sslContext = null;

    private ContextSslSocketFactory(Context context) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException, IllegalAccessException {
        this.context = context;
        // init gets null key managers and a null random source, so the installed providers supply
        // those defaults and only trust is customised.
        this.sslContext = f_2.i();
        this.sslContext.init(null, new X509TrustManager[]{new ContextTrustManager(this.context)}, null);
    }

    /**
     * The cast assumes an SSLSocket; every caller in this class runs an instanceof check first.
     */
    private void applySecurity(Socket s) {
        SSLSocket sslSocket = (SSLSocket) s;
        f_2.g(sslSocket);
        f_2.f(sslSocket);
    }

    @Deprecated
    public static ContextSslSocketFactory getInstance(Context context) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, IllegalAccessException, KeyManagementException {
        // The unsynchronised check skips the lock once the factory is built, and the second check
        // inside stops two racing threads from each building one. If the constructor throws,
        // factory stays null and the next call tries again.
        if (factory == null) {
            synchronized (ContextSslSocketFactory.class) {
                if (factory == null) {
                    factory = new ContextSslSocketFactory(context);
                }
            }
        }
        return factory;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        // Connects through the configured context, then applies the settings; a socket that is not
        // an SSLSocket is returned untouched.
        Socket s = this.sslContext.getSocketFactory().createSocket(host, port);
        if (s instanceof SSLSocket) {
            this.applySecurity(s);
        }
        return s;
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        // Turns the address into its textual form so it follows the same path as a host name.
        return this.createSocket(address.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        // localHost and localPort are not passed on, so the socket is opened just as
        // createSocket(host, port) would open it.
        return this.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.createSocket(address.getHostAddress(), port);
    }

    @Deprecated
    public ContextSslSocketFactory(InputStream inputStream, String pwd) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException {
        // Unlike the private constructor, this leaves context null and is not stored as the shared
        // instance; trust comes from the stream and password alone.
        this.sslContext = f_2.i();
        this.sslContext.init(null, new X509TrustManager[]{new StreamTrustManager(inputStream, pwd)}, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the SSL
        // socket also closes the underlying one.
        Socket s = this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        if (s instanceof SSLSocket) {
            this.applySecurity(s);
        }
        return s;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }
}
