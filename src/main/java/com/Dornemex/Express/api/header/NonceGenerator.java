package com.Dornemex.Express.api.header;

import java.util.UUID;

/**
 * Nonce for the x-acs-signature-nonce header: a fresh random value for every signed request, so
 * the server can refuse a replayed one.
 */
public class NonceGenerator {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
