/*
 * Stand-in for the Huawei secure-network library (com.huawei.secure.android.common.ssl), served only from Huawei's repository.
 * f_2: obfuscated name of its SSL utility: i() makes a TLS context; g(socket) leaves only TLS 1.2/1.3 enabled and
 * f(socket) drops weak cipher suites (NULL, anonymous, export, RC4, DES, 3DES, MD5).
 */
package com.huawei.secure.android.common.ssl;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class f_2 {
    private static final String[] WEAK = {"NULL", "ANON", "EXPORT", "RC4", "_DES", "3DES", "MD5"};

    public static SSLContext i() throws NoSuchAlgorithmException {
        return SSLContext.getInstance("TLS");
    }

    public static void g(SSLSocket socket) {
        if (socket == null) {
            return;
        }
        List<String> kept = new ArrayList<>();
        for (String protocol : socket.getSupportedProtocols()) {
            if ("TLSv1.2".equals(protocol) || "TLSv1.3".equals(protocol)) {
                kept.add(protocol);
            }
        }
        if (!kept.isEmpty()) {
            socket.setEnabledProtocols(kept.toArray(new String[0]));
        }
    }

    public static void f(SSLSocket socket) {
        if (socket == null) {
            return;
        }
        List<String> kept = new ArrayList<>();
        for (String suite : socket.getEnabledCipherSuites()) {
            String upper = suite.toUpperCase(Locale.ROOT);
            boolean weak = false;
            for (String mark : WEAK) {
                if (upper.contains(mark)) {
                    weak = true;
                    break;
                }
            }
            if (!weak) {
                kept.add(suite);
            }
        }
        if (!kept.isEmpty()) {
            socket.setEnabledCipherSuites(kept.toArray(new String[0]));
        }
    }
}
