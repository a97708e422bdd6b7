/*
 * Decompresses a gzip byte array into raw bytes in memory.
 */
package com.jalravex.httplib.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * <gzip数据的解压>
 */
public class DataZipAndUnZip {

    /**
     * Returns null for null or empty input; otherwise it reads 256 bytes at a time until read
     * returns -1 and closes the gzip stream even when reading throws, while a bad gzip header
     * raises IOException from the constructor.
     */
    public static byte[] unZip(byte[] datas) throws IOException {
        if (datas == null || datas.length == 0)
            return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(datas);
        GZIPInputStream gunzip = new GZIPInputStream(in);
        try {
            byte[] buffer = new byte[256];
            int n;
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            gunzip.close();
        }
    }
}
