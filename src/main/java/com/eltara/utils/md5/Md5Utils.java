/*
 * Produces lowercase hex MD5 strings for files, strings and byte arrays through one class-wide
 * MessageDigest created in the static block. fileMd5 and bytesMd5 are static synchronized, so each
 * update-then-digest pair runs under the class lock and calls from these methods do not interleave
 * their input. stringMd5 reaches the digest only through bytesMd5. toHex turns each digest byte
 * into two characters via appendHexPair.
 */
package com.eltara.utils.md5;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 Util
 */

public class Md5Utils {

    /**
     * Lowercase hex digits
     */
    protected static char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Shared MD5 digest
     */
    protected static MessageDigest MESSAGE_DIGEST = null;

    static {

        try {
            MESSAGE_DIGEST = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Appends the two hex digits of a byte
     */
    private static void appendHexPair(byte b, StringBuffer stringBuffer) {

        // Masking with 0xf0 before shifting drops the sign extension, giving 0 to 15; e.g. 0xAB
        // yields 'a' here and 'b' from the low nibble.
        char c0 = HEX_CHARS[(b & 0xf0) >> 4];
        char c1 = HEX_CHARS[b & 0xf];

        stringBuffer.append(c0);
        stringBuffer.append(c1);
    }

    /**
     * ToHex
     */
    private static String toHex(byte[] b) {

        return toHex(b, 0, b.length);
    }

    /**
     * ToHex
     */
    private static String toHex(byte[] b, int off, int len) {

        StringBuffer stringBuffer = new StringBuffer(len * 2);

        for (int i = off; i < off + len; i++) {

            appendHexPair(b[i], stringBuffer);
        }

        return stringBuffer.toString();
    }

    /**
     * Get File Md5
     * Maps the file into memory instead of reading it in chunks
     */
    public static synchronized String fileMd5(File file) throws IOException {

        try (FileInputStream inputStream = new FileInputStream(file)) {

            // Maps the whole file read-only, from offset 0 to its length, in one buffer; digest()
            // below then resets the shared digest for the next caller.
            MappedByteBuffer byteBuffer = inputStream.getChannel().map(FileChannel.MapMode.READ_ONLY,0, file.length());
            MESSAGE_DIGEST.update(byteBuffer);
        }

        return toHex(MESSAGE_DIGEST.digest());
    }

    /**
     * Get String Md5
     */
    public static String stringMd5(String value) {

        byte[] bytes = value.getBytes();

        return bytesMd5(bytes);
    }

    /**
     * Get Bytes Md5
     */
    public static synchronized String bytesMd5(byte[] bytes) {

        MESSAGE_DIGEST.update(bytes);

        return toHex(MESSAGE_DIGEST.digest());
    }

}
