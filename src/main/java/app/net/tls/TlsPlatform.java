package app.net.tls;

import vendor.sdk.core.net.http.shaded.client.NoDataItem;
import vendor.sdk.core.net.http.shaded.client.Protocol;
import vendor.sdk.core.net.http.shaded.client.support.tls.ArrayTrustRootIndex;
import vendor.sdk.core.net.http.shaded.client.support.tls.BasicCertificateChainCleaner;
import vendor.sdk.core.net.http.shaded.client.support.tls.CertificateChainCleaner;
import vendor.sdk.core.net.http.shaded.client.support.tls.TrustRootIndex;
import vendor.sdk.core.net.http.shaded.io.Buffer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

/**
 * Access to platform-specific features. The instance in use is the first supported of
 * AndroidPlatform, Jdk9Platform and Jdk8Platform, else this default implementation.
 */
public class TlsPlatform {
    /**
     * Chosen once, when the class is initialised, and shared for the life of the process.
     */
    private static final TlsPlatform PLATFORM = findPlatform();

    /**
     * The logger is named after NoDataItem, so the FINE check in createStackTrace depends on that
     * logger's level.
     */
    private static final Logger logger = Logger.getLogger(NoDataItem.class.getName());

    public static TlsPlatform getPlatform() {
        return PLATFORM;
    }

    public void connectSocket(Socket socket, InetSocketAddress address, int connectTimeout) throws IOException {
        socket.connect(address, connectTimeout);
    }

    /**
     * Attempt to match the host runtime to a capable Platform implementation.
     */
    private static TlsPlatform findPlatform() {
        // The order matters because the first non-null result wins. If none applies, the base
        // class is used, whose TLS hooks do nothing.
        TlsPlatform android = AndroidPlatform.findPlatform();
        if (android != null) return android;

        TlsPlatform jdk9 = Jdk9Platform.findPlatform();
        if (jdk9 != null) return jdk9;

        TlsPlatform jdkWithJettyBoot = Jdk8Platform.findPlatform();
        if (jdkWithJettyBoot != null) return jdkWithJettyBoot;
        return new TlsPlatform();
    }

    /**
     * Configure TLS extensions on {@code sslSocket}. Does nothing by default.
     */
    public void configureTlsSocket(SSLSocket sslSocket) {
    }

    public void configureProtocols(SSLSocket sslSocket, String peerHostname,
                                   List<Protocol> protocols) {
    }

    /**
     * Returns the negotiated protocol, or null if no protocol was negotiated.
     */
    public String selectedProtocol(SSLSocket socket) {
        return null;
    }



    /**
     * By default cleartext is allowed for every host.
     */
    public boolean isCleartextPermitted(String hostname) {
        return true;
    }

    /**
     * Encodes the list of protocols as length-prefixed names, skipping HTTP/1.0.
     */
    static byte[] encodeProtocols(List<Protocol> protocols) {
        Buffer data = new Buffer();
        for (int i = 0, size = protocols.size(); i < size; i++) {
            Protocol protocol = protocols.get(i);
            if (protocol == Protocol.HTTP_1_0) continue; // HTTP/1.0 is left out.
            // The prefix is a single byte holding the character count. It equals the byte count
            // only for ASCII names. Example: an 8-character name gives 8 followed by 8 bytes, 9
            // bytes in total.
            data.writeByte(protocol.toString().length());
            data.writeUtf8(protocol.toString());
        }
        // Drains the buffer. An empty list, or one holding only HTTP/1.0, yields an empty array.
        return data.readByteArray();
    }


    /**
     * Logs {@code message} and optionally {@code t}; level 5 logs as a warning, any other
     * level as info.
     */
    public void log(int level, String message, Throwable t) {
        // Only 5 maps to WARNING. Every other value, unknown ones included, logs as INFO.
        Level logLevel = (level == 5) ? Level.WARNING : Level.INFO;
        logger.log(logLevel, message, t);
    }

    /**
     * Returns a throwable that records where {@code closer} was allocated if FINE logging
     * is enabled, else null.
     */
    public Object createStackTrace(String closer) {
        // The level is checked at creation time, so objects created before FINE was enabled carry
        // no trace.
        return logger.isLoggable(Level.FINE)
                ? new Throwable(closer) // These are expensive to allocate.
                : null;
    }

    /**
     * Logs {@code message} as a warning, with {@code stackTrace} (created by
     * {@link #createStackTrace}) if it is not null.
     */
    public void logCloseableLeak(String message, Object stackTrace) {
        int level = 5;
        if (stackTrace == null) {
            message += " To see where this was allocated, set the OkHttpClient logger level to "
                    + "FINE: Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);";
        }
        // The cast holds only for values from createStackTrace (a Throwable or null). Any other
        // object throws ClassCastException.
        log(level, message, (Throwable) stackTrace);
    }

    /**
     * Returns the names of the protocols, skipping HTTP/1.0.
     */
    public static List<String> protocolNames(List<Protocol> protocols) {
        // Keeps the input order. The list is sized for the worst case, where nothing is skipped.
        List<String> result = new ArrayList<>(protocols.size());
        for (int i = 0, size = protocols.size(); i < size; i++) {
            Protocol protocol = protocols.get(i);
            if (protocol == Protocol.HTTP_1_0) continue; // HTTP/1.0 is left out.
            result.add(protocol.toString());
        }
        return result;
    }

    public TrustRootIndex buildTrustRootIndex(X509TrustManager trustManager) {
        // The index holds the issuers accepted at the time of this call.
        return new ArrayTrustRootIndex(trustManager.getAcceptedIssuers());
    }

    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        return new BasicCertificateChainCleaner(buildTrustRootIndex(trustManager));
    }


}
