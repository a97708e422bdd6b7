package com.jalravex.httplib.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * <关闭流>
 * Closes each stream given, skipping nulls; a failure to close one does not stop the others.
 */
public class CloseableUtils {

    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
