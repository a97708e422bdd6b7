/*
 * Stand-in for Huawei Mobile Services push (com.huawei.hms.*), served only from Huawei's own repository and working only with HMS Core on Huawei devices.
 * Base64 (from the HMS log support library): standard Base64 without line breaks.
 */
package com.huawei.hms.support.log.common;

public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return data == null ? "" : android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        if (text == null || text.isEmpty()) {
            return new byte[0];
        }
        try {
            return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException bad) {
            return new byte[0];
        }
    }
}
