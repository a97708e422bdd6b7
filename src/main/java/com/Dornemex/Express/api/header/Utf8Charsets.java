/*
 * Supplies the UTF-8 charset that request-body decoding falls back on.
 */
package com.Dornemex.Express.api.header;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Utf8Charsets {

    public static Charset getUtf8() {
        return StandardCharsets.UTF_8;
    }
}
